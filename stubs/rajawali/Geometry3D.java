// Stand-in for the 3D engine's geometry (the engine is not in this repo): keeps the mesh data
// in memory; a buffer only gets a handle, since nothing is uploaded without a GL context.
package rajawali;

import java.nio.Buffer;

public class Geometry3D {
	public enum BufferType {
		FLOAT_BUFFER
	}

	private static int sNextHandle = 1;

	protected float[] mVertices = new float[0];
	protected float[] mNormals = new float[0];
	protected float[] mTextureCoords = new float[0];
	protected float[] mColors = new float[0];
	protected int[] mIndices = new int[0];

	public void setData(float[] vertices, float[] normals, float[] textureCoords, float[] colors, int[] indices) {
		mVertices = vertices;
		mNormals = normals;
		mTextureCoords = textureCoords;
		mColors = colors;
		mIndices = indices;
	}

	public void createBuffer(BufferInfo bufferInfo, BufferType type, Buffer buffer, int target) {
		bufferInfo.bufferHandle = sNextHandle++;
	}

	public int getNumVertices() {
		return mVertices.length / 3;
	}
}
