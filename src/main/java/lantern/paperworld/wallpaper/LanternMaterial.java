/*
 * GLSL material for lanterns that dims and flickers their colour over time. The vertex shader
 * derives a brightness factor vFog from clip-space height, a time uniform and a distance to the
 * camera uniform. The fragment shader multiplies the texture or vertex colour by that factor, with
 * the TEXTURED define choosing which. Uniform handles are looked up when shaders are set.
 * setCameraPosition and setFrame upload per-frame values, and as with any glUniform call they
 * reach the program currently in use.
 */
package lantern.paperworld.wallpaper;

import android.opengl.GLES20;

import rajawali.materials.AMaterial;
import rajawali.math.Number3D;

public class LanternMaterial extends AMaterial {
    /**
     * Worked value: at clip y = 0 vFog is 1.0 plus 1.2 times a sum of a sine and a cosine over 15,
     * so between about 0.84 and 1.16. At |y| = 50 it centres on 0.5 with a swing of under 0.03.
     */
    protected static final String mVShader = "uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nattribute vec4 aColor;\nvarying vec2 vTextureCoord;\nvarying vec4 vColor;\nuniform float uTime;uniform vec3 uCamPos;\nvarying float vFog;\nvoid main() {\n\tfloat speed = (uTime) * 0.7;\tgl_Position = uMVPMatrix * aPosition;\n\tvTextureCoord = aTextureCoord;\n\tfloat pdist = length((uCamPos - gl_Position.xyz));\n\tvFog =1.0-0.5*abs(gl_Position.y)/50.0  + (1.2-abs(gl_Position.y)/50.0)*(sin(speed * 3.0)+cos(uTime *10.0+pdist/5.0))/15.0 ;}\n";
    protected static final String mFShader = "precision mediump float;\nvarying vec2 vTextureCoord;\nvarying float vFog;\nuniform sampler2D uDiffuseTexture;\nvarying vec4 vColor;\nvoid main() {\n#ifdef TEXTURED\n\tgl_FragColor = texture2D(uDiffuseTexture, vTextureCoord);\n   gl_FragColor.rgb *= vFog;\n#else\n\tgl_FragColor = vColor;\n   gl_FragColor.rgb *= vFog;\n#endif\n}\n";
    protected int muTimeHandle;
    protected int muSpeedHandle;
    protected int maRotationSpeedHandle;
    protected int muCamPosHandle;
    protected float[] mCamPos;

    /**
     * The camera-position scratch array is allocated here and refilled on every setCameraPosition
     * call, so no array is created per frame.
     */
    public LanternMaterial() {
        super(mVShader, mFShader, false);
        setShaders();
        this.mCamPos = new float[3];
    }

    public LanternMaterial(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader, false);
        // Compiles the passed shaders, then setShaders() runs again.
        setShaders(this.mUntouchedVertexShader, this.mUntouchedFragmentShader);
        setShaders();
        this.mCamPos = new float[3];
    }

    @Override
    public void setShaders(String vertexShader, String fragmentShader) {
        super.setShaders(vertexShader, fragmentShader);
        // Handles are only valid after super.setShaders has built the program, which is why the
        // lookups follow that call.
        this.muTimeHandle = getUniformLocation("uTime");
        this.muCamPosHandle = getUniformLocation("uCamPos");
    }

    public void setCameraPosition(Number3D cameraPos) {
        this.mCamPos[0] = cameraPos.x;
        this.mCamPos[1] = cameraPos.y;
        this.mCamPos[2] = cameraPos.z;
        // Uploads one vec3 from offset 0 of the array just filled.
        GLES20.glUniform3fv(this.muCamPosHandle, 1, this.mCamPos, 0);
    }

    /**
     * The value becomes uTime, which drives both flicker terms in the vertex shader.
     */
    public void setFrame(float frame) {
        GLES20.glUniform1f(this.muTimeHandle, frame);
    }

    public void setRotationSpeeds(int rotSpeedsBufferHandle) {
        // One float per vertex, read from the bound buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, rotSpeedsBufferHandle);
        GLES20.glEnableVertexAttribArray(this.maRotationSpeedHandle);
        fix.android.opengl.GLES20.glVertexAttribPointer(this.maRotationSpeedHandle, 1, GLES20.GL_FLOAT, false, 0, 0);
    }
}
