// Stand-in for the 3D engine's OBJ parser (the engine is not in this repo): reads the vertices
// ("v x y z") and faces ("f a b c ...", 1-based, "a/t/n" forms allowed, polygons split into a fan
// of triangles) of a raw resource into the parsed object's geometry; other lines are skipped.
package rajawali.parser;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rajawali.BaseObject3D;
import rajawali.materials.TextureManager;

public class ObjParser {
	protected Resources mResources;
	protected TextureManager mTextureManager;
	protected int mResourceId;
	protected BaseObject3D mRootObject;

	public ObjParser(Resources resources, TextureManager textureManager, int resourceId) {
		mResources = resources;
		mTextureManager = textureManager;
		mResourceId = resourceId;
	}

	public void parse() {
		List<Float> vertices = new ArrayList<>();
		List<Integer> indices = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(mResources.openRawResource(mResourceId)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts[0].equals("v")) {
					for (int i = 1; i <= 3; i++) {
						vertices.add(Float.parseFloat(parts[i]));
					}
				} else if (parts[0].equals("f")) {
					for (int i = 2; i < parts.length - 1; i++) {
						indices.add(vertexIndex(parts[1]));
						indices.add(vertexIndex(parts[i]));
						indices.add(vertexIndex(parts[i + 1]));
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read OBJ resource " + mResourceId, e);
		}
		float[] vertexArray = new float[vertices.size()];
		for (int i = 0; i < vertexArray.length; i++) {
			vertexArray[i] = vertices.get(i);
		}
		int[] indexArray = new int[indices.size()];
		for (int i = 0; i < indexArray.length; i++) {
			indexArray[i] = indices.get(i);
		}
		mRootObject = new BaseObject3D();
		mRootObject.setData(vertexArray, new float[0], new float[0], new float[0], indexArray);
	}

	private static int vertexIndex(String face) {
		return Integer.parseInt(face.split("/")[0]) - 1;
	}

	public BaseObject3D getParsedObject() {
		return mRootObject;
	}
}
