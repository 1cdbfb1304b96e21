// Stand-in for the game engine's vertex buffer: a float array (Q) with a write index (S); nothing is uploaded.
package e2;

public class a_2 {
    protected final float[] Q;
    protected int S;
    protected final d3.c_2 attributes;

    public a_2(c3.e_2 vertexBufferObjectManager, int capacity, c3.a_2 drawType, boolean autoDispose,
            d3.c_2 attributes) {
        this.Q = new float[capacity];
        this.attributes = attributes;
    }

    public void setWriteIndex(int index) {
        S = index;
    }
}
