// Stand-in for the 3D engine's buffer helper (the engine is not in this repo).
package rajawali.util;

import java.nio.FloatBuffer;

public class BufferUtil {
	public static void copy(float[] src, FloatBuffer dst, int numElements, int dstOffset) {
		dst.position(dstOffset);
		dst.put(src, 0, numElements);
		dst.position(0);
	}
}
