/*
 * Builds one mesh of 250 textured quads scattered on a ring around the origin, plus two extra
 * per-vertex buffers that the shader uses to animate each quad on its own. init fills the vertex,
 * normal, UV, color and index arrays and hands them to setData. It then copies each quad's centre
 * and rotation speed into direct buffers, which createBuffers uploads as GL array buffers.
 * setShaderParams passes those buffer handles to PlanesMaterial, which binds them as the
 * aPlanePosition and aRotationSpeed attributes.
 */
package lantern.paperworld.wallpaper;

import android.opengl.GLES10;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import rajawali.BaseObject3D;
import rajawali.BufferInfo;
import rajawali.Camera;
import rajawali.Geometry3D;
import rajawali.util.BufferUtil;

public class ManyPlanes extends BaseObject3D
{
    /**
     * The same object as mMaterial, kept with its concrete type so the extra attribute setters can
     * be called on it.
     */
    protected PlanesMaterial mGaloreMat;
    protected BufferInfo mPlanePositionsBufferInfo;
    protected BufferInfo mRotationSpeedsBufferInfo;
    /**
     * Holds each quad's centre repeated for all four of its vertices, so it stays index-aligned
     * with the geometry's vertex positions.
     */
    protected FloatBuffer mPlanePositions;
    /**
     * Holds one speed per vertex, with the same value on all four vertices of a quad.
     */
    protected FloatBuffer mRotationSpeeds;

    public ManyPlanes()
    {
        super();
        mPlanePositionsBufferInfo = new BufferInfo();
        mRotationSpeedsBufferInfo = new BufferInfo();
        init();
    }

    public void init()
    {
        mMaterial = mGaloreMat = new PlanesMaterial();
        setTransparent(true);
        setBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDisable(GLES10.GL_LIGHTING);

        // Counts vertices, not quads. The loop runs 1000 / 4 = 250 times and each pass writes one
        // quad of 4 vertices, so the arrays hold 250 quads of 12 position floats, 8 UV floats, 16
        // color floats, 6 indices and 4 speeds each.
        int nbOfPlanes = 1000;
        float[] vertices = new float[nbOfPlanes * 3];
        float[] uv = new float[2000];
        float[] normals = new float[3000];
        planePositions = new float[3000];
        float[] rotationSpeeds = new float[1000];
        float[] colors = new float[4000];
        int[] indices = new int[1500];

        float sizex = 100;
        float sizey = 40;
        float sizez = 100;

        for (int i = 0; i < nbOfPlanes / 4; i++)
        {
            /** place the plane on a circle around the centre at a random angle 0...2*PI,
             * with a small random jitter in x and z
             */
            float zrand = (float)(Math.random() * Math.PI * 2);
            float x = (float)(sizex * Math.sin(zrand) + Math.random() * 10);
            float z = (float)(sizez * Math.cos(zrand) + Math.random() * 10);
            // 2 * round(r) - 1 is either -1 or 1, so y falls in (-40, 40), above or below the ring
            // with equal chance.
            float y = (2 * Math.round(Math.random()) - 1) * sizey * (float)Math.random();
            // Gives a speed in [0.5, 1.5).
            float rotationSpeed = 0.5f + (float)Math.random() * 1;

            // Strides for quad i, per vertex and per attribute. For example, quad 2 starts at
            // vertex 8, position float 24, index 12, UV float 16 and color float 32.
            int i4i = i * 4;
            int i12i = i * 4 * 3;
            int i6i = i * 6;
            int i8i = i * 4 * 2;
            int i16i = i * 4 * 4;

            // Every quad uses the same 10.4-unit square in its local xy-plane; only the
            // planePositions attribute moves it in the shader.
            vertices[i12i + 0] = -5.2f;
            vertices[i12i + 1] = 5.2f;
            vertices[i12i + 2] = 0.0f;

            vertices[i12i + 3] = 5.2f;
            vertices[i12i + 4] = 5.2f;
            vertices[i12i + 5] = 0.0f;

            vertices[i12i + 6] = 5.2f;
            vertices[i12i + 7] = -5.2f;
            vertices[i12i + 8] = 0.0f;

            vertices[i12i + 9] = -5.2f;
            vertices[i12i + 10] = -5.2f;
            vertices[i12i + 11] = 0.0f;

            for (int j = 0; j < 12; j += 3)
            {
                normals[i12i + j + 0] = 0.0f;
                normals[i12i + j + 1] = 0.0f;
                normals[i12i + j + 2] = 1.0f;

                // The centre is written once per vertex because vertex attributes are read per
                // vertex, not per quad.
                planePositions[i12i + j + 0] = x;
                planePositions[i12i + j + 1] = y;
                planePositions[i12i + j + 2] = z;
            }
            for (int j = 0; j < 16; j += 4)
            {
                colors[i16i + j + 0] = 1;
                colors[i16i + j + 1] = 0;
                colors[i16i + j + 2] = 1;
                colors[i16i + j + 3] = 1;
            }
            // which is 0 to 3 and picks one of four 0.25-wide columns of the texture.
            int which = (int)Math.floor(Math.random() * 4);

            float leftOffset = .25f * which;
            float topOffset;

            // The row depends on how far the quad sits along z. With the jitter, z / sizez can
            // reach about 1.1. For example, z = 85 gives 0.85 and row 0.5, while z = -50 falls
            // through to row 0.75.
            if (z / sizez > .8f)
            {
                topOffset = 0.5f;
            }
            else if (z / sizez > .6f)
            {
                topOffset = .25f;
            }
            else if (z / sizez > .5f)
            {
                topOffset = 0.25f;
            }
            else
            {
                topOffset = 0.75f;
            }
            // The cell is mirrored in u against x: the vertex at x = -5.2 gets the right edge. For
            // example, which = 1 and row 0.25 map the quad to u 0.25 to 0.5 and v 0.25 to 0.5.
            uv[i8i + 0] = leftOffset + .25f;
            uv[i8i + 1] = topOffset;
            uv[i8i + 2] = (leftOffset);
            uv[i8i + 3] = topOffset;
            uv[i8i + 4] = (leftOffset);
            uv[i8i + 5] = topOffset + .25f;
            uv[i8i + 6] = (leftOffset + 0.25f);
            uv[i8i + 7] = topOffset + .25f;



            // Two triangles, (0,1,3) and (1,2,3), share the diagonal from vertex 1 to vertex 3.
            // They are offset by 4i, so quad 2 uses vertices 8 to 11.
            indices[i6i + 0] = (short)(i4i+ 0);
            indices[i6i + 1] = (short)(i4i+ 1);
            indices[i6i + 2] = (short)(i4i+ 3);

            indices[i6i + 3] = (short)(i4i+ 1);
            indices[i6i + 4] = (short)(i4i+ 2);
            indices[i6i + 5] = (short)(i4i+ 3);

            rotationSpeeds[i4i + 0] = rotationSpeed;
            rotationSpeeds[i4i + 1] = rotationSpeed;
            rotationSpeeds[i4i + 2] = rotationSpeed;
            rotationSpeeds[i4i + 3] = rotationSpeed;

        }

        setData(vertices, normals, uv, colors, indices);
        // Direct buffers in native byte order, at 4 bytes per float, are what GL reads vertex data
        // from.
        mPlanePositions = ByteBuffer.allocateDirect(planePositions.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        BufferUtil.copy(planePositions, mPlanePositions, planePositions.length, 0);
        mRotationSpeeds = ByteBuffer.allocateDirect(rotationSpeeds.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        BufferUtil.copy(rotationSpeeds, mRotationSpeeds, rotationSpeeds.length, 0);
        createBuffers();
    }


    private void createBuffers()
    {
        // The buffer is unbound after each upload so later GL_ARRAY_BUFFER calls do not touch it.
        mGeometry.createBuffer(mPlanePositionsBufferInfo, Geometry3D.BufferType.FLOAT_BUFFER, mPlanePositions, GLES20.GL_ARRAY_BUFFER);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        mGeometry.createBuffer(mRotationSpeedsBufferInfo, Geometry3D.BufferType.FLOAT_BUFFER, mRotationSpeeds, GLES20.GL_ARRAY_BUFFER);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    float[] planePositions;

    /**
     * Recreates the two extra buffers from the CPU-side FloatBuffers that init kept, after the
     * base class reloads its own geometry.
     */
    @Override
    public void reload()
    {
        super.reload();
        createBuffers();
    }

    @Override
    protected void setShaderParams(Camera camera)
    {
        super.setShaderParams(camera);

        // The material binds each handle and points its attribute at it before the mesh is drawn.
        mGaloreMat.setPlanePositions(mPlanePositionsBufferInfo.bufferHandle);
        mGaloreMat.setRotationSpeeds(mRotationSpeedsBufferInfo.bufferHandle);
    }

}
