// Stand-in for the 3D engine's scene object (the engine is not in this repo): keeps its
// position, rotation, geometry and material; nothing is drawn.
package rajawali;

import rajawali.materials.AMaterial;

public class BaseObject3D {
	protected Geometry3D mGeometry = new Geometry3D();
	protected AMaterial mMaterial;
	protected float mX, mY, mZ;
	protected float mRotX, mRotY, mRotZ;
	protected boolean mDoubleSided;
	protected boolean mTransparent;
	protected int mBlendFuncSFactor, mBlendFuncDFactor;

	public void setData(float[] vertices, float[] normals, float[] textureCoords, float[] colors, int[] indices) {
		mGeometry.setData(vertices, normals, textureCoords, colors, indices);
	}

	public Geometry3D getGeometry() {
		return mGeometry;
	}

	public void setMaterial(AMaterial material) {
		mMaterial = material;
	}

	public void setPosition(float x, float y, float z) {
		mX = x;
		mY = y;
		mZ = z;
	}

	public float getX() {
		return mX;
	}

	public void setX(float x) {
		mX = x;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		mY = y;
	}

	public float getZ() {
		return mZ;
	}

	public void setRotX(float rotX) {
		mRotX = rotX;
	}

	public float getRotY() {
		return mRotY;
	}

	public void setRotY(float rotY) {
		mRotY = rotY;
	}

	public void setRotZ(float rotZ) {
		mRotZ = rotZ;
	}

	public void setDoubleSided(boolean doubleSided) {
		mDoubleSided = doubleSided;
	}

	public void setTransparent(boolean transparent) {
		mTransparent = transparent;
	}

	public void setBlendFunc(int sFactor, int dFactor) {
		mBlendFuncSFactor = sFactor;
		mBlendFuncDFactor = dFactor;
	}

	/** Called when the GL context comes back; the stand-in holds no GL buffers to upload. */
	public void reload() {
	}

	/** Called before each draw; the stand-in draws nothing. */
	protected void setShaderParams(Camera camera) {
	}

	/** An independent copy that shares this object's geometry and material. */
	@Override
	public BaseObject3D clone() {
		BaseObject3D copy = new BaseObject3D();
		copy.mGeometry = mGeometry;
		copy.mMaterial = mMaterial;
		copy.setPosition(mX, mY, mZ);
		copy.mRotX = mRotX;
		copy.mRotY = mRotY;
		copy.mRotZ = mRotZ;
		copy.mDoubleSided = mDoubleSided;
		copy.mTransparent = mTransparent;
		copy.mBlendFuncSFactor = mBlendFuncSFactor;
		copy.mBlendFuncDFactor = mBlendFuncDFactor;
		return copy;
	}
}
