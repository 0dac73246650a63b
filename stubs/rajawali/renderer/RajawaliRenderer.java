// Stand-in for the 3D engine's renderer (the engine is not in this repo): keeps the scene's
// children, camera, skybox ids and frame rate; it draws nothing. onSurfaceCreated builds the
// scene with initScene() the first time, and again each time only while scene caching is off.
package rajawali.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

public abstract class RajawaliRenderer implements GLSurfaceView.Renderer {
	protected Context mContext;
	protected TextureManager mTextureManager = new TextureManager();
	protected Camera mCamera = new Camera();
	protected final List<BaseObject3D> mChildren = new ArrayList<>();
	protected int[] mSkyboxTextures;
	protected int mFrameRate = 60;
	protected boolean mSceneCachingEnabled;
	protected boolean mSceneInitialized;
	protected int mViewportWidth, mViewportHeight;

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	protected abstract void initScene();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!mSceneInitialized || !mSceneCachingEnabled) {
			initScene();
			mSceneInitialized = true;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mViewportWidth = width;
		mViewportHeight = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}

	public void onSurfaceDestroyed() {
		mSceneInitialized = false;
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public Context getContext() {
		return mContext;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setSceneCachingEnabled(boolean enabled) {
		mSceneCachingEnabled = enabled;
	}

	public void setFrameRate(int frameRate) {
		mFrameRate = frameRate;
	}

	public int getFrameRate() {
		return mFrameRate;
	}

	/** Front, right, back, left, up and down faces, as drawable ids. */
	public void setSkybox(int front, int right, int back, int left, int up, int down) {
		mSkyboxTextures = new int[] { front, right, back, left, up, down };
	}

	public int[] getSkyboxTextures() {
		return mSkyboxTextures;
	}

	public void addChild(BaseObject3D child) {
		mChildren.add(child);
	}

	public void clearChildren() {
		mChildren.clear();
	}

	public int getNumChildren() {
		return mChildren.size();
	}

	public BaseObject3D getChildAt(int index) {
		return mChildren.get(index);
	}
}
