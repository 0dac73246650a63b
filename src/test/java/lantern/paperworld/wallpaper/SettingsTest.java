/*
 * Drives the settings screen under Robolectric and checks what each row writes to the app's
 * default shared preferences. A row is tapped by finding its position in the screen's flattened
 * adapter. Slider rows are checked through the dialog shown last. Chooser rows are checked by
 * taking the intent the screen started and building that chooser activity with it, so a tap must
 * come before getNextStartedActivity. Several tests assert that a key is absent, so they rely on
 * each test starting with empty preferences.
 */
package lantern.paperworld.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static lantern.paperworld.wallpaper.WallpaperSceneTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the preference screen and its
	 * list view exist before any tap.
	 */
	private static MyWallpaperSettings openSettings() {
		return Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
	}

	/** Taps the row of that preference in the settings list. */
	private static void tap(MyWallpaperSettings settings, String key) {
		// The root adapter lists every preference of the screen, categories included, one per row,
		// so the row index is the position to click; rows are matched by identity with
		// findPreference.
		ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) == settings.findPreference(key)) {
				// A click with a null view still reaches the list's item click listener, which is
				// how the preference receives a tap.
				settings.getListView().performItemClick(null, i, rows.getItemId(i));
				return;
			}
		}
		// Reached only when no row holds that preference.
		fail("no row for " + key);
	}

	/** Taps the preference and opens the chooser it starts, as the system would. */
	private static <T extends Activity> T openChooser(MyWallpaperSettings settings, String key, Class<T> chooser) {
		tap(settings, key);
		// Started intents are queued, and this takes the oldest one not yet read.
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(chooser.getName(), intent.getComponent().getClassName());
		// Building the chooser with the started intent hands it the same extras the settings
		// screen put in.
		return Robolectric.buildActivity(chooser, intent).setup().get();
	}

	private static ListView rows(Activity chooser) {
		// All three choosers put their rows in a list with this same id.
		return (ListView) chooser.findViewById(R.id.themeList);
	}

	private static void pick(Activity chooser, int row) {
		rows(chooser).performItemClick(null, row, row);
		// A pick must end the chooser; isFinishing turns true once finish() has been called.
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void sliderDialogsShowTheStoredValueFollowTheSliderAndStoreWithTheirOffsetOnOk() {
		// The stored values differ from any default, so the dialogs must read what is stored. fps
		// and numberOfLanterns are ints and the rest are floats, which is why the expected labels
		// read "40" but "20.0".
		prefs().edit().putInt("fps", 40).putInt("numberOfLanterns", 200).putFloat("cameradistance", 20.0f)
				.putFloat("wind", 10.0f).putFloat("radius1", 20.0f).putFloat("spread", 3.0f)
				.putFloat("innerRatio", 70.0f).putFloat("rotationSpeed", 8.0f).commit();
		MyWallpaperSettings settings = openSettings();
		// key, title, shown, progress, moved to, label, stored: what the label shows is stored
		Object[][] cases = {
				{ "fps", R.string.settings_fps_title, "40", 25, 45, "60", 60 },
				{ "numberOfLanterns", R.string.settings_numberOfLanterns_title, "200", 190, 115, "125", 125 },
				{ "cameradistance", R.string.settings_cameradistance_title, "20.0", 10, 37, "40", 40.0f },
				{ "wind", R.string.settings_wind_title, "10.0", 10, 45, "45", 45.0f },
				{ "radius1", R.string.settings_radius_title, "20.0", 15, 10, "15", 15.0f },
				{ "spread", R.string.settings_spread_title, "3.0", 2, 9, "10", 10.0f },
				{ "innerRatio", R.string.settings_compactness_title, "70.0", 60, 30, "40", 40.0f },
				{ "rotationSpeed", R.string.settings_camera_rotationSpeed_title, "8.0", 7, 2, "3", 3.0f } };
		// Each slider sits at the stored value minus an offset for its key. For fps, 40 shows
		// progress 25, so the offset is 15, and moving to 45 shows and stores 60. For spread, 3.0
		// shows 2, and moving to 9 shows 10.
		for (Object[] c : cases) {
			String key = (String) c[0];
			tap(settings, key);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The title is matched to each preference's own title string, so every row is checked
			// to open its own dialog.
			assertEquals(key, settings.getText((Integer) c[1]).toString(), shadowOf(dialog).getTitle().toString());
			TextView label = (TextView) dialog.findViewById(R.id.seek_value);
			SeekBar slider = (SeekBar) dialog.findViewById(R.id.seek_vertical_align);
			assertEquals(key, c[2], label.getText().toString());
			assertEquals(key, c[3], slider.getProgress());
			// setProgress calls the change listener with fromUser false, so the label has to
			// follow changes that do not come from the user.
			slider.setProgress((Integer) c[4]);
			assertEquals(key, c[5], label.getText().toString());
			dialog.findViewById(R.id.vAlign_btn_ok).performClick();
			// The comparison includes the boxed type, so fps must be stored as Integer 60 and not
			// as a float.
			assertEquals(key, c[6], prefs().getAll().get(key));
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void cancelStoresNothing() {
		MyWallpaperSettings settings = openSettings();
		tap(settings, "fps");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seek_vertical_align)).setProgress(40);
		dialog.findViewById(R.id.vAlign_btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel must close the dialog without writing, and opening the screen does not write a
		// default for fps.
		assertFalse(prefs().contains("fps"));
	}

	@Test
	public void rotationCheckboxesToggleTheirBooleans() {
		MyWallpaperSettings settings = openSettings();
		for (String key : new String[] { "allowRotation", "autoRotation" }) {
			tap(settings, key);
			// The fallback of true makes this pass only if false was actually stored by the first
			// tap.
			assertFalse(key, prefs().getBoolean(key, true));
			tap(settings, key);
			// The fallback of false makes this pass only if the second tap stored true.
			assertTrue(key, prefs().getBoolean(key, false));
		}
	}

	@Test
	public void presetPickedInTheThemeChooserWritesItsValues() {
		MyWallpaperSettings settings = openSettings();
		// Row 2 is the third row, and the value stored is the row position plus one.
		pick(openChooser(settings, "preset", ThemeChooseActivity.class), 2);
		SharedPreferences prefs = prefs();
		assertEquals(3, prefs.getInt("preset", 0));
		assertEquals(3, prefs.getInt("lanternType", 0));
		assertEquals(2, prefs.getInt("skyType", 0));
		// Choosing a preset also writes that preset's scene values, not only the preset key.
		assertEquals(25, prefs.getInt("numberOfLanterns", 0));
		assertEquals(50.0f, prefs.getFloat("wind", 0), 0.0f);
		assertEquals(2.0f, prefs.getFloat("spread", 0), 0.0f);
	}

	@Test
	public void eachPresetWritesItsOwnValuesAndAnUnknownOneChangesNothing() {
		// The settings screen stays open so that it sees the preset writes below, which go
		// straight through an editor and not through a chooser.
		openSettings();
		prefs().edit().putInt("preset", 1).commit();
		assertEquals(140, prefs().getInt("numberOfLanterns", 0));
		assertEquals(50.0f, prefs().getFloat("cameradistance", 0), 0.0f);
		assertEquals(13.0f, prefs().getFloat("spread", 0), 0.0f);
		prefs().edit().putInt("preset", 2).commit();
		assertEquals(2, prefs().getInt("lanternType", 0));
		assertEquals(1, prefs().getInt("skyType", 0));
		assertEquals(10.0f, prefs().getFloat("cameradistance", 0), 0.0f);
		// Presets leave fps untouched.
		assertFalse(prefs().contains("fps"));

		// Preset 4 must change only the preset key itself. All earlier values, including those
		// written by preset 2, must stay as they were.
		Map<String, Object> expected = new HashMap<>(prefs().getAll());
		expected.put("preset", 4);
		prefs().edit().putInt("preset", 4).commit();
		assertEquals(expected, prefs().getAll());
	}

	@Test
	public void lanternAndSkyChoosersShowTheirImagesAndStoreTheRowPicked() {
		MyWallpaperSettings settings = openSettings();
		Object[][] cases = {
				{ "lanternType", LanternChooseActivity.class, new int[] { R.drawable.lantern_standard, R.drawable.lantern_heart, R.drawable.lantern_droid } },
				{ "skyType", SkyChooseActivity.class, new int[] { R.drawable.sunset_thumbnail, R.drawable.space_thumbnail } } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Activity chooser = openChooser(settings, (String) c[0], (Class<Activity>) c[1]);
			ListView list = rows(chooser);
			int[] images = (int[]) c[2];
			assertEquals(images.length, list.getAdapter().getCount());
			for (int i = 0; i < images.length; i++) {
				// getView with a null convertView inflates the row fresh, so each row's image is
				// checked on its own.
				ImageView image = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.themeImage);
				assertEquals(c[0] + " row " + i, images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			}
			pick(chooser, 1);
			// Row 1 stores 2 in both choosers, the position plus one again.
			assertEquals(2, prefs().getInt((String) c[0], 0));
		}
	}

	@Test
	public void rateVisitAndShareStartTheStorePageThePublisherSearchAndAShareChooser() {
		MyWallpaperSettings settings = openSettings();
		tap(settings, "rate");
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate row opens this app's own details page in the store.
		assertEquals("market://details?id=lantern.paperworld.wallpaper", rate.getDataString());
		tap(settings, "visit");
		Intent visit = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visit.getAction());
		assertEquals("market://search?q=pub:Example+Studio", visit.getDataString());

		tap(settings, "share");
		// Share is not sent directly. It is wrapped in a system chooser whose title is the
		// share_via string.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(settings.getText(R.string.share_via), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		// The wrapped send intent carries the subject and the body as text/plain.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(settings.getText(R.string.share_subject), share.getCharSequenceExtra(Intent.EXTRA_SUBJECT));
		assertEquals(settings.getText(R.string.share_body), share.getCharSequenceExtra(Intent.EXTRA_TEXT));
	}
}
