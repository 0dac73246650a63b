// Stand-in for the 3D engine's camera (the engine is not in this repo): keeps what it is given.
package rajawali;

import rajawali.math.Number3D;

public class Camera {
	protected Number3D mPosition = new Number3D();
	protected Number3D mLookAt = new Number3D();
	protected float mFarPlane = 120.0f;

	public void setPosition(float x, float y, float z) {
		mPosition = new Number3D(x, y, z);
	}

	public Number3D getPosition() {
		return mPosition;
	}

	public void setLookAt(float x, float y, float z) {
		mLookAt = new Number3D(x, y, z);
	}

	public void setLookAt(Number3D lookAt) {
		setLookAt(lookAt.x, lookAt.y, lookAt.z);
	}

	public Number3D getLookAt() {
		return mLookAt;
	}

	public void setFarPlane(float farPlane) {
		mFarPlane = farPlane;
	}
}
