/*
 * Shows a list of three theme presets. When one is tapped, it saves that choice under the "preset"
 * key of the default shared preferences and closes.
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

public class ThemeChooseActivity extends Activity {
	private Context context;
	private ArrayList<ThemeChoose> ThemeList = new ArrayList<ThemeChoose>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preset_list);		
		context = this;

		ThemeList.add(new ThemeChoose("Standard","preset_standard"));
		ThemeList.add(new ThemeChoose("Valentine","preset_heart"));
		ThemeList.add(new ThemeChoose("Droids","preset_droid"));

		ListView themeList = (ListView)findViewById(R.id.themeList);
		themeList.setAdapter(new ThemeListAdapter(context, ThemeList));
		themeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
				// Stored values are 1-based: Standard is saved as 1, Valentine as 2 and Droids as
				// 3, so the order of the list must match whatever reads this key.
				editor.putInt("preset", position + 1);
				// commit writes synchronously, so the value is stored before finish closes the
				// screen.
				editor.commit();
				finish();
			}
		});

	} 
}
