// Stand-in for the 3D engine's vector class (the engine is not in this repo): three floats.
package rajawali.math;

public class Number3D {
	public float x;
	public float y;
	public float z;

	public Number3D() {
	}

	public Number3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
