// Stand-in for the 3D engine's wallpaper service (the engine is not in this repo). Its engine
// does the part of the host's GL thread: it hands surface and touch events to the renderer and,
// while visible, draws frames at the renderer's frame rate on the main looper. Shown again after
// being hidden, it gives the renderer onSurfaceCreated and onSurfaceChanged again, as a GL
// surface does when its context comes back.
package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.renderer.RajawaliRenderer;

public abstract class Wallpaper extends WallpaperService {

	public class WallpaperEngine extends Engine {
		protected SharedPreferences mPreferences;
		protected Context mContext;
		protected RajawaliRenderer mRenderer;
		protected boolean mUseMultisampling;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mSurfaceReady;
		private boolean mDrawing;
		private boolean mWasHidden;
		private int mWidth, mHeight;

		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				mRenderer.onDrawFrame(null);
				mHandler.postDelayed(this, 1000 / Math.max(1, mRenderer.getFrameRate()));
			}
		};

		public WallpaperEngine(SharedPreferences preferences, Context context, RajawaliRenderer renderer, boolean useMultisampling) {
			mPreferences = preferences;
			mContext = context;
			mRenderer = renderer;
			mUseMultisampling = useMultisampling;
		}

		public RajawaliRenderer getRenderer() {
			return mRenderer;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mRenderer.onSurfaceCreated(null, null);
			mSurfaceReady = true;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mWidth = width;
			mHeight = height;
			mRenderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (!visible) {
				mWasHidden = true;
				stopDrawing();
			} else if (mSurfaceReady && !mDrawing) {
				if (mWasHidden) {
					mWasHidden = false;
					mRenderer.onSurfaceCreated(null, null);
					mRenderer.onSurfaceChanged(null, mWidth, mHeight);
				}
				mDrawing = true;
				mHandler.post(mDrawFrame);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			mRenderer.onTouchEvent(event);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			stopDrawing();
			mSurfaceReady = false;
			mRenderer.onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			stopDrawing();
			super.onDestroy();
		}

		private void stopDrawing() {
			mDrawing = false;
			mHandler.removeCallbacks(mDrawFrame);
		}
	}
}
