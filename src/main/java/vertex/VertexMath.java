/*
 * With stride 3 and offset 1, vertex 2 reads element 2*3+1 = 7; there are no bounds checks beyond
 * Java's own.
 */
package vertex;

/** Reads packed vertex arrays. */
public abstract class VertexMath {

    /** The value at offset within vertex index, for vertices of stride floats each. */
    public static float getVertexValue(final float[] vertices, final int offset, final int stride, final int index) {
        return vertices[index * stride + offset];
    }
}
