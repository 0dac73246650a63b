// Stand-in for the engine's GLES20 fix (the engine is not in this repo): the buffer-offset form
// of glVertexAttribPointer, handed on to android.opengl.GLES20's int-offset overload.
package fix.android.opengl;

public class GLES20 {
	public static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) {
		android.opengl.GLES20.glVertexAttribPointer(index, size, type, normalized, stride, offset);
	}
}
