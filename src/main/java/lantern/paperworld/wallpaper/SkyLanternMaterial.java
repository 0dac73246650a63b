/*
 * Shades sky lanterns that drift and flicker over time. The vertex shader moves each vertex by an
 * offset computed from uTime and darkens it with its distance to uCamPos. The fragment shader
 * scales the texture colour by that factor. Callers push the time and the camera position through
 * setFrame and setCameraPosition.
 */
package lantern.paperworld.wallpaper;

import android.opengl.GLES20;

import rajawali.materials.AMaterial;
import rajawali.math.Number3D;

public class SkyLanternMaterial extends AMaterial {

	protected int muTimeHandle;
	protected int muCamPosHandle ;
	protected int maRotationSpeedHandle;
	protected int maPlanePositionHandle;
	/**
	 * Reused buffer for the camera position, so setCameraPosition allocates nothing per call.
	 */
	protected float[] mCamPos;

	/**
	 * Translation is a sawtooth: rotation/80 minus its floor lies in [0,1), so translation runs
	 * from -150 up to just under 150 and wraps every 80 units of rotation, about 114 time units;
	 * uTime 0 gives -150. vFog starts at 1, wobbles by up to 0.2 either way and falls by
	 * pdist/600, so a distance of 300 takes off 0.5.
	 */
	protected static final String mVShader =
			"uniform mat4 uMVPMatrix;\n" +
			"uniform vec3 uCamPos;\n" +
			"uniform float uTime;" +

					"attribute vec4 aPosition;\n" +
					"attribute vec2 aTextureCoord;\n" +
					"attribute vec4 aColor;\n" +
					"varying vec2 vTextureCoord;\n" +
					"varying float vFog;\n" +
					"varying float translation;\n" +
					"void main() {\n" +
					"\tfloat rotation = uTime * 0.7;" +
					"\tfloat translation = (-0.5+rotation/80.0 - floor(rotation/80.0)) *300.0;" +

					"\tgl_Position = uMVPMatrix * aPosition;\n" +
					"\tvTextureCoord = aTextureCoord;\n" +

					"\tgl_Position.x += sin(rotation/5.0)*7.0+translation/4.0 ;\n" +
					"\tgl_Position.y += translation ;\n" +

					"\tfloat pdist = length(uCamPos - gl_Position.xyz);\n" +
					"\tvFog =" +
					"1.0+(sin(rotation)+cos(rotation *6.0))/10.0  - ((1.0 / 400.0)*pdist)/1.5" +
					";" +
					"}\n";


	/**
	 * Only rgb is scaled by vFog, so the texture's alpha is kept.
	 */
	protected static final String mFShader = "precision mediump float;\n" +
			"varying vec2 vTextureCoord;\n" +
			"uniform sampler2D uDiffuseTexture;\n" +
			"varying float vFog;\n" +
			"varying float opacity;\n" +
			"void main() {\n" +
			"\tgl_FragColor = texture2D(uDiffuseTexture, vTextureCoord);\n" +
			"\tgl_FragColor.rgb *= vFog;\n" +
			"}\n";

	public SkyLanternMaterial()
	{
		super(mVShader, mFShader, false);
		mCamPos = new float[3];
		setShaders(mUntouchedVertexShader, mUntouchedFragmentShader);
	}

	public SkyLanternMaterial(String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader, false);
		mCamPos = new float[3];
		setShaders(mUntouchedVertexShader, mUntouchedFragmentShader);
	}

	/**
	 * Uniform handles are looked up after the parent sets the shaders, so every change of shaders
	 * refreshes them.
	 */
	@Override
	public void setShaders(String vertexShader, String fragmentShader) {
		super.setShaders(vertexShader, fragmentShader);
		muTimeHandle = getUniformLocation("uTime");
		muCamPosHandle = getUniformLocation("uCamPos");
	}

	/**
	 * glUniform writes to the currently bound program, so call this on the GL thread while this
	 * material's program is in use.
	 */
	public void setCameraPosition(Number3D cameraPos)
	{
		mCamPos[0] = cameraPos.x;
		mCamPos[1] = cameraPos.y;
		mCamPos[2] = cameraPos.z;

		GLES20.glUniform3fv(muCamPosHandle, 1, mCamPos, 0);
	}

	/**
	 * The same binding rule as setCameraPosition applies; this time value drives all motion and
	 * flicker in the vertex shader.
	 */
	public void setFrame(float time) {
		GLES20.glUniform1f(muTimeHandle, time);
	}
}
