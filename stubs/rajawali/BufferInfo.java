// Stand-in for the 3D engine's buffer record (the engine is not in this repo).
package rajawali;

public class BufferInfo {
	public int bufferHandle;
}
