/*
 * Scene object for one lantern model that carries its own material and can be scattered at random.
 * Its speed fields are only stored here; nothing in this class reads them back.
 */
package lantern.paperworld.wallpaper;

import java.nio.FloatBuffer;

import rajawali.BaseObject3D;

public class Lantern extends BaseObject3D {
    protected SkyLanternMaterial mGaloreMat;
    protected FloatBuffer mPlanePositions;
    float[] planePositions;
    protected float fRotationSpeed;
    protected float fMovementSpeed;

    public void init() {
        this.mGaloreMat = new SkyLanternMaterial();
        // Assigning the inherited mMaterial field is what makes the base object draw with this
        // material.
        this.mMaterial = this.mGaloreMat;
    }

    @Override
    public void setPosition(float x, float y, float z) {
        super.setPosition(x, y, z);
    }

    /**
     * Random x in [-20, 20) and y in [-10, 10), while z spreads evenly by index. Example: 10
     * planes, index 5 gives z = 0.5 * 40 - 20 = 0.
     */
    public void setPosition(float numberOfPlanes, float index) {
        setPosition((float) ((Math.random() * 40.0d) - 20.0d), (float) ((Math.random() * 20.0d) - 10.0d), ((index / numberOfPlanes) * 40.0f) - 20.0f);
    }

    public void setRotationSpeed(float rotSpeed) {
        this.fRotationSpeed = rotSpeed;
    }

    public void setMovementSpeed(float moveSpeed) {
        this.fMovementSpeed = moveSpeed;
    }
}
