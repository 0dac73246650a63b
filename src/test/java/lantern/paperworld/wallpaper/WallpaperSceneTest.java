package lantern.paperworld.wallpaper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rajawali.renderer.RajawaliRenderer;

import static lantern.paperworld.wallpaper.WallpaperStart.runFrames;
import static lantern.paperworld.wallpaper.WallpaperStart.showWallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSceneTest {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static float[] heights(RajawaliRenderer renderer) {
		float[] y = new float[renderer.getNumChildren()];
		for (int i = 0; i < y.length; i++) {
			y[i] = renderer.getChildAt(i).getY();
		}
		return y;
	}

	@Test
	public void wallpaperBuildsTheStoredNumberOfLanternsAndFramesLiftThem() {
		prefs().edit().putInt("numberOfLanterns", 60).commit();
		RajawaliRenderer renderer = showWallpaper().getRenderer();
		assertEquals(60, renderer.getNumChildren());

		float[] before = heights(renderer);
		runFrames(300);
		float[] after = heights(renderer);
		// Default settings put the top at 43.4; lanterns well below it only rise.
		for (int i = 0; i < before.length; i++) {
			if (before[i] < 40.0f) {
				assertTrue("lantern " + i + " rose", after[i] > before[i]);
			}
		}
	}
}
