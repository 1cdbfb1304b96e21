// Stand-in for the game engine's vertex buffer: a float array (bufferData) with a write index
// (writeIndex); nothing is uploaded.
package vbo;

public class VertexBufferObject {
    protected final float[] bufferData;
    protected int writeIndex;
    protected final VertexBufferObjectAttributes attributes;

    public VertexBufferObject(VertexBufferObjectManager vertexBufferObjectManager, int capacity, DrawType drawType, boolean autoDispose,
            VertexBufferObjectAttributes attributes) {
        // Ignores the manager, the draw type and autoDispose.
        this.bufferData = new float[capacity];
        this.attributes = attributes;
    }

    public void setWriteIndex(int index) {
        writeIndex = index;
    }
}
