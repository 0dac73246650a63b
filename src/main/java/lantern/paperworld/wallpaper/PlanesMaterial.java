/*
 * Shader material that animates the ManyPlanes quads entirely on the GPU. The vertex shader spins
 * each quad about its vertical axis with a small tilt wobble, adds its centre from aPlanePosition,
 * and drifts the result in clip space on a repeating path. The fragment shader scales the texture
 * color by a fog factor. setShaders caches the uniform and attribute locations that
 * setPlanePositions, setRotationSpeeds, setCameraPosition and setFrame then feed.
 */
package lantern.paperworld.wallpaper;

import android.opengl.GLES20;

import rajawali.materials.AMaterial;
import rajawali.math.Number3D;

public class PlanesMaterial extends AMaterial
{
    protected int maPlanePositionHandle;
    protected int maRotationSpeedHandle;
    protected int muTimeHandle;
    protected int muCamPosHandle;
    /**
     * A reused three-float array, so each camera update needs no allocation.
     */
    protected float[] mCamPos;

    /**
     * Only rgb is multiplied by vFog; alpha stays as sampled from the texture.
     */
    protected static final String mFShader =
            "precision mediump float;\n"
           + "varying vec2 vTextureCoord;\n"
           + "uniform sampler2D uDiffuseTexture;\n"
           + "varying float vFog;\n"
           + "varying float opacity;\n"
           + "void main() {\n"
           + "\tgl_FragColor = texture2D(uDiffuseTexture, vTextureCoord);\n"
           + "\tgl_FragColor.rgb *= vFog;\n"
           + "}\n";

    /**
     * translation = (fract(rotation / 80) - 0.5) * 300 is a sawtooth from -150 to 150 that jumps
     * back every 80 units of rotation; for example, rotation 60 gives 0.25 * 300 = 75. vFog falls
     * by 1/30 per unit of distance between uCamPos and the clip-space position, plus a flicker of
     * at most ±0.2, so at distance 15 it is about 0.5.
     */
    protected static final String mVShader =
            "uniform mat4 uMVPMatrix;\n"
            + "uniform vec3 uCamPos;\n"
            + "uniform float uTime;"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "attribute vec4 aColor;\n"
            + "attribute vec4 aPlanePosition;\n"
            + "attribute float aRotationSpeed;\n"
            + "varying vec2 vTextureCoord;\n"
            + "varying float vFog;\n"
            + "varying float opacity;\n"
            + "varying float translation;\n"
            + "void main() {\n"
            + "\tfloat rotation = uTime * aRotationSpeed;"
            +"\tfloat translation = (-0.5+rotation/80.0 - floor(rotation/80.0)) *300.0;"
            + "\tmat4 mz = mat4(1.0);"
            + "\tmz[0][1] = 0.1*sin(rotation);"
            + "\tmz[1][0] = -0.1*sin(rotation);"
            + "\tmat4 my = mat4(1.0);"
            + "\tmy[0][0] = cos(rotation);"
            + "\tmy[0][2] = sin(rotation);"
            + "\tmy[2][0] = -sin(rotation);"
            + "\tmy[2][2] = cos(rotation);"
            + "\tvec4 rotPos = aPosition * mz * my;"
            + "\tgl_Position = uMVPMatrix * (rotPos + aPlanePosition);\n"
            +"gl_Position.x += sin(rotation/5.0)*7.0+translation/4.0 ;\n"
            +"gl_Position.y += translation ;\n"
            + "\tvTextureCoord = aTextureCoord;\n"
            + "\tfloat pdist = length(uCamPos - gl_Position.xyz);\n"
            + "\tvFog =1.0+(sin(rotation)+cos(rotation *6.0))/10.0  - ((1.0 / 30.0)*pdist);"
            + "}\n";

    public PlanesMaterial()
    {
        super(mVShader, mFShader, false);
        mCamPos = new float[3];
        setShaders(mUntouchedVertexShader, mUntouchedFragmentShader);
    }

    public PlanesMaterial(String vertexShader, String fragShader)
    {
        super(vertexShader, fragShader, false);
        mCamPos = new float[3];
        setShaders(mUntouchedVertexShader, mUntouchedFragmentShader);
    }

	/**
	 * Locations are looked up after super.setShaders so they refer to the program it sets up.
	 */
	@Override
	public void setShaders(String vertexShader, String fragmentShader)
	{
		super.setShaders(vertexShader, fragmentShader);
		muTimeHandle = getUniformLocation("uTime");
        muCamPosHandle = getUniformLocation("uCamPos");
		maPlanePositionHandle = getAttribLocation("aPlanePosition");
		maRotationSpeedHandle = getAttribLocation("aRotationSpeed");
	}

    public void setPlanePositions(int planePosBufferHandle)
    {
	    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, planePosBufferHandle);
	    GLES20.glEnableVertexAttribArray(maPlanePositionHandle);
	    // Reads 3 floats per vertex, and the vec4 attribute gets w = 1. With a buffer bound, the
	    // final 0 is a byte offset into that buffer.
	    fix.android.opengl.GLES20.glVertexAttribPointer(maPlanePositionHandle, 3,
                GLES20.GL_FLOAT, false, 0, 0);
    }

    public void setRotationSpeeds(int rotSpeedsBufferHandle)
    {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, rotSpeedsBufferHandle);
        GLES20.glEnableVertexAttribArray(maRotationSpeedHandle);
        // Reads 1 float per vertex from the speeds buffer.
        fix.android.opengl.GLES20.glVertexAttribPointer(maRotationSpeedHandle, 1, 
                GLES20.GL_FLOAT, false, 0, 0);
    }

    
    public void setCameraPosition(Number3D cameraPos)
    { 
        mCamPos[0] = cameraPos.x;
        mCamPos[1] = cameraPos.y;
        mCamPos[2] = cameraPos.z;
        // glUniform writes to whichever program is in use, so this must run while this material's
        // program is bound.
        GLES20.glUniform3fv(muCamPosHandle, 1, mCamPos, 0);
    }

    public void setFrame(float time)
    {
        // In the shader, uTime times each vertex's speed gives its rotation angle in radians.
        GLES20.glUniform1f(muTimeHandle, time);
    }
}
