/*
 * Renders the wallpaper scene: lantern models rising through a skybox while the camera orbits the
 * centre. Settings come from the default SharedPreferences. onSurfaceCreated runs initScene, which
 * loads settings, material, OBJ template and sky, and then recreateScene, which clones and places
 * the lanterns. It does so only while bPreferencesChanged is set, which the preference listener
 * and onSurfaceDestroyed raise. Each onDrawFrame moves every lantern and advances an orbit offset
 * that touch gestures also change, and the Camera instance eases that offset smoothly. Per-frame
 * steps divide by fps, so speeds per second hold only when frames arrive at that rate.
 */
package lantern.paperworld.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.math.Number3D;
import rajawali.parser.ObjParser;
import rajawali.renderer.RajawaliRenderer;

public class LanternRenderer extends RajawaliRenderer {
    /**
     * Base X of each lantern, chosen at placement; every frame X is recomputed from this value
     * plus sway and drift.
     */
    private float[] fLanternXPos;
    float swing;
    float swayPattern;
    private BaseObject3D laternenTemplate;
    private ObjParser objParser;
    private SharedPreferences prefs;
    private LanternMaterial mLanternMaterial;
    BaseObject3D[] mLanterns;
    private long lastTimestamp;
    private long currentTimestamp;
    /**
     * Target orbit offset; the camera angle in radians is 25 times the eased value, so 0.13 starts
     * near 3.25 rad.
     */
    private float currentOffset = 0.13f;
    private float currentOffsetY = 0.0f;
    private float lastOffset = 0.0f;
    private boolean currentlyTouching = false;
    /**
     * Surface width in pixels, used to turn swipe length into a fraction of the screen.
     */
    private float width = 720.0f;
    private float cameraposition = 1.41f;
    private float rotationSpeed = 0.005f;
    private boolean allowRotation = true;
    private boolean autoRotation = true;
    private float animationframe = 30.0f;
    private int numberOfLanterns = 120;
    /**
     * Vertical half-extent: lanterns that rise above it wrap to its negative.
     */
    private float yAusdehnung = 35.0f;
    private float radius1 = 20.0f;
    private float innerOuterRatio = 0.5f;
    private float spread = 0.9f;
    private float wind = 0.0f;
    private int fps = 30;
    private int lanternType = 1;
    private int skyType = 1;
    /**
     * Starts true so the first surface builds the scene; while it is true onDrawFrame skips all
     * lantern and camera updates.
     */
    private boolean bPreferencesChanged = true;
    private boolean bReloadLantern = true;
    private boolean bReloadSky = true;
    private boolean skyboxInit = false;
    private GalaxyCamera myGalaxyCam = new GalaxyCamera();
    public boolean isPreview = false;
    private float currentOffsetYtmp;
    /**
     * Used as the loop counter by both placement loops in recreateScene.
     */
    private int i;
    public boolean useGalaxyFix = false;
    private float CameraDistance = 60.0f;
    private Camera myCamera = new Camera();
    /**
     * Any key change marks the scene stale, so the next onSurfaceCreated reloads settings and
     * rebuilds everything.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
            if ("lanternType" == key) {
                LanternRenderer.this.bReloadLantern = true;
            }
            if ("skyType" == key) {
                LanternRenderer.this.bReloadSky = true;
            }
            LanternRenderer.this.bPreferencesChanged = true;
        }
    };

    public LanternRenderer(Context context) {
        super(context);
        setSceneCachingEnabled(true);
        setFrameRate(this.fps);
        this.skyboxInit = false;
        Log.i("Sky Lantern", "LanternRenderer()");
    }

    /**
     * Needs mLanternMaterial to exist already, since the parsed template takes it as its material.
     */
    private void createLantern(int ressource) {
        this.objParser = new ObjParser(this.mContext.getResources(), this.mTextureManager, ressource);
        this.objParser.parse();
        this.laternenTemplate = this.objParser.getParsedObject();
        this.laternenTemplate.setMaterial(this.mLanternMaterial);
        this.objParser = null;
        Log.i("Sky Lantern", "createLantern()");
    }

    private void createSky() {
        // Type 2 selects the space skybox; 1 and any other value fall back to the sunset set.
        switch (this.skyType) {
            case 1:
                setSkybox(R.drawable.skybox_sunset2_front, R.drawable.skybox_sunset2_right, R.drawable.skybox_sunset2_back, R.drawable.skybox_sunset2_left, R.drawable.skybox_sunset2_top, R.drawable.skybox_sunset2_bottom);
                break;
            case 2:
                setSkybox(R.drawable.skybox_space_front, R.drawable.skybox_space_right, R.drawable.skybox_space_back, R.drawable.skybox_space_left, R.drawable.skybox_space_top, R.drawable.skybox_space_bottom);
                break;
            default:
                setSkybox(R.drawable.skybox_sunset2_front, R.drawable.skybox_sunset2_right, R.drawable.skybox_sunset2_back, R.drawable.skybox_sunset2_left, R.drawable.skybox_sunset2_top, R.drawable.skybox_sunset2_bottom);
                break;
        }
        this.skyboxInit = true;
    }

    @Override
    protected void initScene() {
        Log.i("Sky Lantern", "InitScene()");
        // Releases children and textures from any earlier scene before new ones are loaded.
        cleanup("initScene()");
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        getSettingsfromPreferences();
        this.mLanterns = null;
        // The material must exist before createLantern, which attaches it to the template.
        this.mLanternMaterial = new LanternMaterial();
        switch (this.lanternType) {
            case 1:
                createLantern(R.raw.laterne4_obj);
                break;
            case 2:
                createLantern(R.raw.heart_obj);
                break;
            case 3:
                createLantern(R.raw.droidlantern_obj);
                break;
            default:
                createLantern(R.raw.laterne4_obj);
                break;
        }
        createSky();
        // Temporary placement; the first drawn frame moves the camera onto its orbit.
        this.mCamera.setPosition(0.0f, 0.0f, 0.0f);
        this.mCamera.setLookAt(new Number3D(0.0f, 0.0f, 0.0f));
        this.mCamera.setFarPlane(10000.0f);
    }

    /**
     * Requires laternenTemplate from initScene, since every lantern is a clone of it.
     */
    private void recreateScene() {
        clearChildren();
        getSettingsfromPreferences();
        this.mLanterns = null;
        this.lastTimestamp = System.currentTimeMillis();
        this.mLanterns = new BaseObject3D[this.numberOfLanterns];
        this.fLanternXPos = new float[this.numberOfLanterns];
        float radius1half = this.radius1 / 2.0f;
        // Inner lanterns: spread along z within a box around the centre
        for (this.i = 0; this.i < ((int) (this.numberOfLanterns * this.innerOuterRatio)); this.i++) {
            this.mLanterns[this.i] = this.laternenTemplate.clone();
            this.mLanterns[this.i].setDoubleSided(true);
            float fLanternYPos = (float) ((Math.random() * 2.0d * this.yAusdehnung) - this.yAusdehnung);
            // With radius 11 and wind 0.6 the factor is 1.3, so x falls in [-7.15, 7.15); more
            // wind widens the band.
            this.fLanternXPos[this.i] = (float) (Math.random() * (1.0f + this.wind / 2.0f) * this.radius1 - (1.0f + this.wind / 2.0f) * radius1half);
            // z steps evenly from -radius1 up to just under +radius1 as the index grows.
            this.mLanterns[this.i].setPosition(this.fLanternXPos[this.i], fLanternYPos, ((this.i / (this.numberOfLanterns * this.innerOuterRatio)) * 2.0f * this.radius1) - this.radius1);
            this.mLanterns[this.i].setRotY(((float) Math.random()) * 180.0f * (float) Math.PI);
            addChild(this.mLanterns[this.i]);
        }
        // Outer lanterns: placed on a ring around the centre
        for (this.i = (int) (this.numberOfLanterns * this.innerOuterRatio); this.i < this.numberOfLanterns; this.i++) {
            this.mLanterns[this.i] = this.laternenTemplate.clone();
            this.mLanterns[this.i].setDoubleSided(true);
            float positionRad = (float) ((Math.random() * Math.PI) * 2.0d);
            // Distance ranges from radius1 to radius1 * (1 + spread); defaults 11 and 2.4 give
            // [11, 37.4).
            float positionDistance = (float) ((this.radius1 * Math.random() * this.spread) + this.radius1);
            // Math.round(Math.random()) is 0 or 1, so the first factor is -1 or +1, and y lands in
            // [-yAusdehnung, yAusdehnung].
            float myY = (2 * Math.round(Math.random()) - 1) * this.yAusdehnung * ((float) Math.random());
            this.fLanternXPos[this.i] = ((float) Math.sin(positionRad)) * positionDistance;
            float myZ = (float) (positionDistance * Math.cos(positionRad));
            this.mLanterns[this.i].setPosition(this.fLanternXPos[this.i], myY, myZ);
            this.mLanterns[this.i].setRotY(((float) Math.random()) * 180.0f * (float) Math.PI);
            addChild(this.mLanterns[this.i]);
        }
        Log.i("Sky Lantern", "recreateScene()");
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Only rebuilds when settings changed or the surface was destroyed, so a surface recreated
        // with no changes keeps the scene it has.
        if (this.bPreferencesChanged) {
            // Removing first keeps the listener registered once across repeated surface creations.
            this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
            this.prefs.registerOnSharedPreferenceChangeListener(this.prefListener);
            // initScene must run first so recreateScene has settings and a template to clone.
            initScene();
            recreateScene();
            this.bPreferencesChanged = false;
            Log.i("Sky Lantern", "onSurfaceCreated()");
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int x, int y) {
        super.onSurfaceChanged(gl, x, y);
        this.width = x;
    }

    @Override
    public void onSurfaceDestroyed() {
        super.onSurfaceDestroyed();
        cleanup("onSurfaceDestroyed");
        // Dropped here and rebuilt by initScene on the next creation.
        this.mLanternMaterial = null;
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
        // The scene is gone, so the next onSurfaceCreated must build it again.
        this.bPreferencesChanged = true;
        Log.i("Sky Lantern", "OnSurfaceDestroyed()");
    }

    public void cleanup(String source) {
        Log.i("Sky Lantern", "cleanup() von" + source);
        if (this.mLanterns != null) {
            // Children are cleared only when lanterns exist, but the texture reset below runs
            // every time.
            clearChildren();
            this.mLanterns = null;
        }
        this.mTextureManager.reset();
    }

    /**
     * Converts raw preference values into scene units; with defaults, rotationSpeed is 0.005, wind
     * 0.6, radius1 11, innerOuterRatio 0.5 and spread 2.4.
     */
    private void getSettingsfromPreferences() {
        this.allowRotation = this.prefs.getBoolean("allowRotation", true);
        this.autoRotation = this.prefs.getBoolean("autoRotation", true);
        this.rotationSpeed = this.prefs.getFloat("rotationSpeed", 5.0f) / 1000.0f;
        this.numberOfLanterns = this.prefs.getInt("numberOfLanterns", 120);
        this.lanternType = this.prefs.getInt("lanternType", 1);
        this.skyType = this.prefs.getInt("skyType", 1);
        this.wind = this.prefs.getFloat("wind", 30.0f) / 50.0f;
        this.radius1 = this.prefs.getFloat("radius1", 11.0f);
        // Defaults give 11 * 2 + 40 / 2 = 42.
        this.CameraDistance = (this.radius1 * 2.0f) + (this.prefs.getFloat("cameradistance", 40.0f) / 2.0f);
        this.innerOuterRatio = this.prefs.getFloat("innerRatio", 50.0f) / 100.0f;
        this.spread = 1.0f + (this.prefs.getFloat("spread", 7.0f) / 5.0f);
        this.fps = this.prefs.getInt("fps", 30);
        // Applies an fps change at once, keeping the per-frame divisions in onDrawFrame in step
        // with the real rate.
        setFrameRate(this.fps);
        // Defaults give 35 + 42 / 5 = 43.4.
        this.yAusdehnung = 35.0f + (this.CameraDistance / 5.0f);
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.myGalaxyCam.lastX = ev.getX();
            // preLastX starts equal to the press point, so a release with no move measures
            // velocity from there.
            this.myGalaxyCam.preLastX = this.myGalaxyCam.lastX;
            this.myGalaxyCam.firstX = ev.getX();
            this.myGalaxyCam.lastY = ev.getY();
            this.myGalaxyCam.preLastY = this.myGalaxyCam.lastY;
            this.myGalaxyCam.firstY = ev.getY();
            this.lastOffset = this.currentOffset;
            this.currentlyTouching = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.myGalaxyCam.endTime = System.currentTimeMillis();
            float distance = ev.getX() - this.myGalaxyCam.firstX;
            // Pixels per millisecond over the last move step; startTime is only set by MOVE
            // events, so a release with no move measures against the previous gesture's last move.
            float velocity = (ev.getX() - this.myGalaxyCam.preLastX) / (this.myGalaxyCam.endTime - this.myGalaxyCam.startTime);
            if (this.allowRotation) {
                // A long or fast swipe nudges the rotation, otherwise snap back
                if ((distance / this.width > 0.39f) || (velocity >= 0.3f)) {
                    this.currentOffset += 0.01f;
                } else if (!((distance / this.width < -0.39f) | (velocity <= -0.3f))) {
                    if (velocity < 10.0f) {
                        this.currentOffset = this.lastOffset;
                    }
                } else {
                    this.currentOffset -= 0.01f;
                }
                // Resetting the vertical target lets the look-at height ease back to centre.
                this.currentOffsetY = 0.0f;
            }
            this.currentlyTouching = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && this.allowRotation) {
            this.myGalaxyCam.offset = (ev.getX() - this.myGalaxyCam.lastX) / 2000.0f;
            // Builds on the eased camera's last target; a 100-pixel step adds 100 / 2000 / 5 =
            // 0.01.
            this.currentOffset = this.myCamera.getOffset() + (this.myGalaxyCam.offset / 5.0f);
            this.myGalaxyCam.preLastX = this.myGalaxyCam.lastX;
            this.myGalaxyCam.lastX = ev.getX();
            this.currentOffsetYtmp = ev.getY() - this.myGalaxyCam.lastY;
            // The vertical change is measured from the touch-down point, because lastY is only set
            // on press; it takes effect only beyond 50 pixels, and 100 pixels gives a look-at
            // target of 2.
            if (this.currentOffsetYtmp > 50.0f || this.currentOffsetYtmp < -50.0f) {
                this.currentOffsetY = (ev.getY() - this.myGalaxyCam.lastY) / 50.0f;
            }
            this.myGalaxyCam.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        super.onDrawFrame(glUnused);
        this.currentTimestamp = System.currentTimeMillis();
        // Seconds elapsed, starting from 30; it feeds the sway phase here and uTime in the shader.
        this.animationframe += (this.currentTimestamp - this.lastTimestamp) / 1000.0f;
        if (!this.bPreferencesChanged) {
            for (int i = 0; i < this.numberOfLanterns; i++) {
                // The -i shifts each lantern's phase, so the lanterns do not swing in unison.
                this.swing = 4.0f * ((float) Math.sin(this.animationframe - i));
                // Fixed per lantern. Rounded, it is 1, 0 or -1: sin(1) 0.84 gives 1, sin(3) 0.14
                // gives 0, and sin(4) -0.76 gives -1. This sets the direction of tilt and yaw.
                this.swayPattern = (float) Math.sin(i);
                // With wind 0.6 and a rounded pattern of 1, yaw grows by 1.1 * 0.2 * 1.2 = 0.264
                // each frame.
                this.mLanterns[i].setRotY(this.mLanterns[i].getRotY() + ((0.5f + this.wind) * 0.2f * (Math.round(this.swayPattern) + 0.2f)));
                this.mLanterns[i].setRotX((this.wind + 0.2f) * this.swing * Math.round(this.swayPattern));
                this.mLanterns[i].setRotZ((this.wind + 0.2f) * this.swing);
                // Lanterns that rose above the top wrap around to the bottom
                if (this.mLanterns[i].getY() > this.yAusdehnung) {
                    this.mLanterns[i].setY(-this.yAusdehnung);
                    this.mLanterns[i].setX(this.fLanternXPos[i]);
                }
                // With wind 0.6 and pattern 0 the rise is 1.2 * 1.2 / 30 = 0.048 per frame at 30
                // fps.
                float newY = this.mLanterns[i].getY() + (((0.6f + this.wind) * (0.9f + (0.3f * (1.0f + this.swayPattern)))) / this.fps);
                // Sideways drift grows with height, so with wind lanterns lean further out as they
                // climb.
                this.mLanterns[i].setX(this.fLanternXPos[i] + ((((this.wind * 3.0f) + 3.75f) * this.swing + 40.0f * this.wind * newY) / this.fps));
                this.mLanterns[i].setY(newY);
            }
            if (this.autoRotation && !this.currentlyTouching) {
                // With default speed 0.005 at 30 fps the target grows 0.005 per second, an orbit
                // of 0.125 rad per second.
                this.currentOffset += this.rotationSpeed / this.fps;
            }
            this.cameraposition = 25.0f * this.myCamera.getPosition(this.currentOffset);
            // Places the camera on a circle of radius CameraDistance in the horizontal plane at
            // the eased angle.
            this.mCamera.setPosition(this.CameraDistance * ((float) Math.sin(this.cameraposition)), 0.0f, this.CameraDistance * ((float) Math.cos(this.cameraposition)));
            this.mCamera.setLookAt(0.0f, this.myCamera.getPositionY(this.currentOffsetY), 0.0f);
            this.mLanternMaterial.setCameraPosition(this.mCamera.getPosition());
            this.mLanternMaterial.setFrame(this.animationframe);
        }
        // Updated even while updates are skipped, so the next active frame does not add a large
        // time jump.
        this.lastTimestamp = System.currentTimeMillis();
    }
}
