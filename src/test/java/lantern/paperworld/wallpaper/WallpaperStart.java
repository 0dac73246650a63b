package lantern.paperworld.wallpaper;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import rajawali.math.Number3D;
import rajawali.wallpaper.Wallpaper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part only. Run with mvn -B test -Dtest=WallpaperStart; the default
 * test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

	@Test
	public void start() {
		// Routes Android log output to standard out so the run shows the app's log lines.
		ShadowLog.stream = System.out;
		Wallpaper.WallpaperEngine engine = showWallpaper();
		// Three seconds of frames before the camera and scene are printed.
		runFrames(3000);

		Number3D camera = engine.getRenderer().getCamera().getPosition();
		System.out.println("Lanterns in the scene: " + engine.getRenderer().getNumChildren());
		System.out.println("Camera at: " + camera.x + ", " + camera.y + ", " + camera.z);

		MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
		System.out.println("Settings:");
		printTitles(settings.getPreferenceScreen(), "  ");
	}

	/** As the host does: creates the service and its engine, gives it a surface and shows it. */
	static Wallpaper.WallpaperEngine showWallpaper() {
		// Steps run in the host's order; the engine starts drawing only once its surface exists
		// and it is visible.
		MyWallpaper wallpaper = Robolectric.buildService(MyWallpaper.class).create().get();
		// onCreateEngine is declared to return a plain WallpaperService.Engine.
		Wallpaper.WallpaperEngine engine = (Wallpaper.WallpaperEngine) wallpaper.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// A 1080 x 1920 portrait surface, used by every test.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Lets the main looper run the frames of that many milliseconds. */
	static void runFrames(long millis) {
		// Advances the paused main looper's clock and runs everything due, including frames
		// reposted meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void printTitles(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			System.out.println(indent + preference.getTitle());
			// Nested groups are printed two more spaces in.
			if (preference instanceof PreferenceGroup) {
				printTitles((PreferenceGroup) preference, indent + "  ");
			}
		}
	}
}
