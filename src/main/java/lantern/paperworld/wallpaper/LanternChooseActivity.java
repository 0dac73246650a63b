/*
 * Shows a list of three lantern styles and saves the tapped one. Its position is stored under the
 * "lanternType" preference, and then the screen closes. The renderer reads that integer in
 * initScene and picks a model with a switch. The preference listener flags the scene for
 * rebuilding on the next surface creation.
 */
package lantern.paperworld.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class LanternChooseActivity extends Activity {
    private Context context;
    private ArrayList<ThemeChoose> LanternList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preset_list);
        this.context = this;
        // Insertion order fixes the stored number: Standard is row 0 and is saved as 1, Hearts as
        // 2, Droids as 3. These match the renderer's cases for the standard, heart and droid
        // models, so reordering these calls changes which model each row loads.
        this.LanternList.add(new ThemeChoose("Standard", "lantern_standard"));
        this.LanternList.add(new ThemeChoose("Hearts", "lantern_heart"));
        this.LanternList.add(new ThemeChoose("Droids", "lantern_droid"));
        ListView listView = (ListView) findViewById(R.id.themeList);
        listView.setAdapter(new ThemeListAdapter(this.context, this.LanternList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                // Lantern types are stored 1-based
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LanternChooseActivity.this.context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("lanternType", row + 1);
                // commit() writes the value synchronously, so it is stored before finish() closes
                // the activity.
                editor.commit();
                LanternChooseActivity.this.finish();
            }
        });
    }
}
