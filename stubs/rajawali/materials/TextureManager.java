// Stand-in for the 3D engine's texture manager (the engine is not in this repo): the stand-in
// uploads no textures, so there is nothing to release.
package rajawali.materials;

public class TextureManager {
	public void reset() {
	}
}
