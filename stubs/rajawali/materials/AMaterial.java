// Stand-in for the 3D engine's material (the engine is not in this repo): keeps its shader
// sources; no GL program is compiled, so every location is -1, which GL ignores.
package rajawali.materials;

public abstract class AMaterial {
	protected String mUntouchedVertexShader;
	protected String mUntouchedFragmentShader;
	protected String mVertexShader;
	protected String mFragmentShader;
	protected boolean mIsAnimated;

	public AMaterial(String vertexShader, String fragmentShader, boolean isAnimated) {
		mUntouchedVertexShader = vertexShader;
		mUntouchedFragmentShader = fragmentShader;
		mIsAnimated = isAnimated;
	}

	public void setShaders() {
		setShaders(mUntouchedVertexShader, mUntouchedFragmentShader);
	}

	public void setShaders(String vertexShader, String fragmentShader) {
		mVertexShader = vertexShader;
		mFragmentShader = fragmentShader;
	}

	protected int getUniformLocation(String name) {
		return -1;
	}

	protected int getAttribLocation(String name) {
		return -1;
	}
}
