/*
 * Shows a two-entry sky list and stores the tapped choice under "skyType" in the default shared
 * preferences, then closes. The stored value is the list position plus one, so Sunset saves 1 and
 * Space saves 2.
 */
package lantern.paperworld.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.ArrayList;

public class SkyChooseActivity extends Activity {
    private Context context;
    private ArrayList<ThemeChoose> SkyList;

    public SkyChooseActivity()
    {
        SkyList = new ArrayList<ThemeChoose>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preset_list);
        context = this;

        SkyList.add(new ThemeChoose("Sunset", "sunset_thumbnail"));
        SkyList.add(new ThemeChoose("Space", "space_thumbnail"));

        ListView listView = (ListView)findViewById(R.id.themeList);
        listView.setAdapter(new SkyChooseListAdapter(context, SkyList));
        listView.setOnItemClickListener((sender, view, position, id) ->
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // Position 0 is stored as 1, so readers of "skyType" see 1-based values.
            editor.putInt("skyType", position + 1);
            // commit writes synchronously, so the value is saved before finish closes the
            // activity.
            editor.commit();
            finish();
        });
    }

}
