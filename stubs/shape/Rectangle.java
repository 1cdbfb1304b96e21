// Stand-in for the game engine's rectangle: a solid-colour quad.
package shape;

import vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
    /**
     * The buffer manager is ignored; the engine's rectangle creates its vertex buffer from it.
     */
    public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height);
    }

    @Override
    protected String describe() {
        return String.format(java.util.Locale.ROOT, "Rectangle rgb=%.2f,%.2f,%.2f", red, green, blue);
    }
}
