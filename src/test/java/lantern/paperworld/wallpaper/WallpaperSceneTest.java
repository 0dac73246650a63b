/*
 * Builds the live wallpaper through showWallpaper as the host would, then advances the main looper
 * with runFrames so that the engine's posted draw runnable renders frames. The tests read the
 * scene back from the renderer: lantern count, heights, positions, model vertex counts, skybox
 * faces, camera position and look-at point. Settings are written to the default preferences before
 * showWallpaper, because the scene is built when the surface is created. Touch tests send
 * MotionEvents to the engine, which passes them to the renderer. The engine's visibility and
 * surface calls decide when the scene is rebuilt and when frames stop.
 */
package lantern.paperworld.wallpaper;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rajawali.BaseObject3D;
import rajawali.math.Number3D;
import rajawali.renderer.RajawaliRenderer;
import rajawali.wallpaper.Wallpaper;

import static lantern.paperworld.wallpaper.WallpaperStart.runFrames;
import static lantern.paperworld.wallpaper.WallpaperStart.showWallpaper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSceneTest {

	/**
	 * This is the store the settings screen writes to. It is package-visible so that SettingsTest
	 * can import it.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static float[] heights(RajawaliRenderer renderer) {
		// Heights are listed in child order; the children are the lanterns alone, as the count
		// check below shows.
		float[] y = new float[renderer.getNumChildren()];
		for (int i = 0; i < y.length; i++) {
			y[i] = renderer.getChildAt(i).getY();
		}
		return y;
	}

	@Test
	public void wallpaperBuildsTheStoredNumberOfLanternsAndFramesLiftThem() {
		// Written before the wallpaper is built, because the count is read when the scene is
		// built.
		prefs().edit().putInt("numberOfLanterns", 60).commit();
		RajawaliRenderer renderer = showWallpaper().getRenderer();
		assertEquals(60, renderer.getNumChildren());

		float[] before = heights(renderer);
		// Idles 300 ms of main-looper time, so every draw frame posted in that span runs.
		runFrames(300);
		float[] after = heights(renderer);
		// Default settings put the top at 43.4; lanterns well below it only rise.
		for (int i = 0; i < before.length; i++) {
			// A lantern near the top may wrap to the bottom during those frames and end up lower,
			// so only lanterns well below the top are checked.
			if (before[i] < 40.0f) {
				assertTrue("lantern " + i + " rose", after[i] > before[i]);
			}
		}
	}

	@Test
	public void lanternAndSkyTypesLoadTheirOwnModelAndFacesAndUnknownTypesFallBack() {
		int[] sunset = { R.drawable.skybox_sunset2_front, R.drawable.skybox_sunset2_right, R.drawable.skybox_sunset2_back,
				R.drawable.skybox_sunset2_left, R.drawable.skybox_sunset2_top, R.drawable.skybox_sunset2_bottom };
		int[] space = { R.drawable.skybox_space_front, R.drawable.skybox_space_right, R.drawable.skybox_space_back,
				R.drawable.skybox_space_left, R.drawable.skybox_space_top, R.drawable.skybox_space_bottom };
		// lanternType, vertices of its model (box 8, diamond 6, pyramid 5), skyType, its faces
		Object[][] cases = { { 1, 8, 1, sunset }, { 2, 6, 2, space }, { 3, 5, 1, sunset }, { 7, 8, 5, sunset } };
		// Unknown types fall back: lanternType 7 gives the 8-vertex box and skyType 5 gives
		// sunset.
		for (Object[] c : cases) {
			prefs().edit().putInt("lanternType", (Integer) c[0]).putInt("skyType", (Integer) c[2]).commit();
			RajawaliRenderer renderer = showWallpaper().getRenderer();
			// The vertex count is the number of vertex floats divided by 3, taken from the first
			// lantern's model.
			assertEquals("lanternType " + c[0], c[1], renderer.getChildAt(0).getGeometry().getNumVertices());
			// Faces are given in setSkybox order: front, right, back, left, up, down.
			assertArrayEquals("skyType " + c[2], (int[]) c[3], renderer.getSkyboxTextures());
		}
	}

	@Test
	public void surfaceDestroyedAndCreatedAgainRebuildsTheScene() {
		Wallpaper.WallpaperEngine engine = showWallpaper();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onVisibilityChanged(false);
		// Destroying the surface clears the renderer's initialized flag, so the next
		// onSurfaceCreated builds the scene again.
		engine.onSurfaceDestroyed(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		runFrames(100);
		// 120 is the default count. Building a second time must replace the lanterns, not add to
		// them.
		assertEquals(120, engine.getRenderer().getNumChildren());
	}

	@Test
	public void materialWithItsOwnShadersTakesTheCameraPosition() {
		// Passes if no exception is thrown; the material only needs to accept a camera position.
		new LanternMaterial(LanternMaterial.mVShader, LanternMaterial.mFShader).setCameraPosition(new Number3D(1.0f, 2.0f, 3.0f));
	}

	@Test
	public void innerRatioPlacesItsShareInsideAndTheRestOnTheRing() {
		// 40 lanterns at a 25 % inner ratio put 10 inside and 30 on the ring. Wind 0 keeps the
		// lanterns from drifting.
		prefs().edit().putInt("numberOfLanterns", 40).putFloat("innerRatio", 25.0f).putFloat("radius1", 10.0f)
				.putFloat("spread", 5.0f).putFloat("wind", 0.0f).commit();
		RajawaliRenderer renderer = showWallpaper().getRenderer();
		for (int i = 0; i < 40; i++) {
			BaseObject3D lantern = renderer.getChildAt(i);
			if (i < 10) {
				// Inside: z steps evenly across [-radius, radius), x within half the radius.
				assertEquals(2.0f * i - 10.0f, lantern.getZ(), 1e-4f);
				assertTrue(Math.abs(lantern.getX()) <= 5.0f);
			} else {
				// Ring: between radius and radius * (1 + 1 + spread / 5).
				double distance = Math.hypot(lantern.getX(), lantern.getZ());
				assertTrue("lantern " + i + " at " + distance, distance >= 10.0 - 1e-4 && distance < 30.0);
			}
		}
	}

	@Test
	public void lanternAboveTheTopComesBackAtTheBottom() {
		RajawaliRenderer renderer = showWallpaper().getRenderer();
		renderer.getChildAt(0).setY(100.0f);
		// The bottom is the negative of the top, and 10 ms allows only a small rise after the
		// wrap.
		runFrames(10);
		// Default settings put the top at 35 + 42 / 5 = 43.4.
		float y = renderer.getChildAt(0).getY();
		assertTrue("wrapped to " + y, y > -43.4f && y < -43.0f);
	}

	@Test
	public void cameraOrbitsAtTheComputedDistanceAndAutoRotationOffStopsIt() {
		// radius1 15 and cameradistance 60 give 2 * 15 + 60 / 2 = 60.
		prefs().edit().putFloat("radius1", 15.0f).putFloat("cameradistance", 60.0f).commit();
		Wallpaper.WallpaperEngine rotating = showWallpaper();
		// 10 s gives the camera time to settle onto its orbit.
		runFrames(10000);
		Number3D before = position(rotating);
		assertEquals(60.0, Math.hypot(before.x, before.z), 1e-3);
		runFrames(1000);
		assertNotEquals(before.x, position(rotating).x, 1e-3f);
		// Hiding this engine removes its draw runnable, so only the next engine draws on the
		// shared looper.
		rotating.onVisibilityChanged(false);

		prefs().edit().putBoolean("autoRotation", false).commit();
		Wallpaper.WallpaperEngine still = showWallpaper();
		runFrames(10000);
		before = position(still);
		assertEquals(60.0, Math.hypot(before.x, before.z), 1e-3);
		runFrames(1000);
		// With autoRotation off, a full extra second must leave x and z where they were.
		assertEquals(before.x, position(still).x, 1e-5f);
		assertEquals(before.z, position(still).z, 1e-5f);
	}

	private static Number3D position(Wallpaper.WallpaperEngine engine) {
		return engine.getRenderer().getCamera().getPosition();
	}

	private static void touch(Wallpaper.WallpaperEngine engine, int action, float x, float y) {
		// The arguments are downTime, eventTime, action, x, y and metaState.
		engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/**
	 * Down, a move after 100 ms and the lift a second later, then frames until the camera settles.
	 * Gives the camera's position and look-at point while the finger was still down.
	 */
	private static Number3D[] swipe(Wallpaper.WallpaperEngine engine, float fromX, float toX, float toY) {
		touch(engine, MotionEvent.ACTION_DOWN, fromX, 500.0f);
		runFrames(100);
		touch(engine, MotionEvent.ACTION_MOVE, toX, toY);
		runFrames(1000);
		// Read before the lift, while the drag still holds the camera.
		Number3D[] held = { position(engine), engine.getRenderer().getCamera().getLookAt() };
		touch(engine, MotionEvent.ACTION_UP, toX, toY);
		runFrames(10000);
		return held;
	}

	@Test
	public void dragTurnsTheCameraShortSlowSwipeSnapsBackAndLongSwipesNudgeTheOrbit() {
		// autoRotation is off, so only touches move the camera.
		prefs().edit().putBoolean("autoRotation", false).commit();
		Wallpaper.WallpaperEngine engine = showWallpaper();
		runFrames(10000);
		Number3D start = position(engine);

		// A 100 px drag: the camera turns while held and, once released and settled, is back at
		// the start.
		Number3D[] held = swipe(engine, 500.0f, 600.0f, 500.0f);
		assertNotEquals("the drag turns the camera", start.x, held[0].x, 1e-3f);
		assertEquals(start.x, position(engine).x, 1e-3f);
		assertEquals(start.z, position(engine).z, 1e-3f);

		// A 700 px swipe leaves the orbit shifted, and the swipe back shifts it again.
		swipe(engine, 100.0f, 800.0f, 500.0f);
		Number3D right = position(engine);
		assertNotEquals(start.x, right.x, 1e-2f);
		swipe(engine, 800.0f, 100.0f, 500.0f);
		assertNotEquals(right.x, position(engine).x, 1e-2f);
	}

	@Test
	public void onlyVerticalDragsOver50PixelsTiltTheLook() {
		Wallpaper.WallpaperEngine engine = showWallpaper();
		// A 40 px vertical drag leaves the look-at y exactly 0, while a 200 px drag raises it
		// above 1.
		assertEquals(0.0f, swipe(engine, 500.0f, 500.0f, 540.0f)[1].y, 0.0f);
		assertTrue(swipe(engine, 500.0f, 500.0f, 700.0f)[1].y > 1.0f);
	}

	@Test
	public void allowRotationOffIgnoresTouches() {
		// autoRotation is off as well, so any change in the camera could only come from the
		// touches.
		prefs().edit().putBoolean("allowRotation", false).putBoolean("autoRotation", false).commit();
		Wallpaper.WallpaperEngine engine = showWallpaper();
		runFrames(10000);
		Number3D start = position(engine);
		Number3D[] held = swipe(engine, 100.0f, 800.0f, 900.0f);
		// Zero tolerance: the drag must not move the camera at all.
		assertEquals(start.x, held[0].x, 0.0f);
		assertEquals(0.0f, held[1].y, 0.0f);
		assertEquals(start.x, position(engine).x, 0.0f);
		assertEquals(start.z, position(engine).z, 0.0f);
	}

	@Test
	public void preferenceChangedWhileHiddenRebuildsTheSceneWhenShownAgain() {
		Wallpaper.WallpaperEngine engine = showWallpaper();
		RajawaliRenderer renderer = engine.getRenderer();
		runFrames(100);
		BaseObject3D first = renderer.getChildAt(0);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// Showing again calls onSurfaceCreated, but the scene is not rebuilt, so the first lantern
		// is the same object.
		assertSame("nothing changed, same scene", first, renderer.getChildAt(0));

		engine.onVisibilityChanged(false);
		prefs().edit().putInt("numberOfLanterns", 40).putInt("lanternType", 2).commit();
		// The preferences changed while hidden, so showing again must rebuild with 40 lanterns of
		// the 6-vertex diamond model.
		engine.onVisibilityChanged(true);
		assertEquals(40, renderer.getNumChildren());
		assertEquals(6, renderer.getChildAt(0).getGeometry().getNumVertices());
		// Runs frames on the rebuilt scene to check that drawing it does not throw.
		runFrames(100);
	}
}
