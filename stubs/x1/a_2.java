// Stand-in for the game engine's rectangle: a solid-colour quad.
package x1;

public class a_2 extends shape.BarBase {
    public a_2(float x, float y, float width, float height, c3.e_2 vertexBufferObjectManager) {
        super(x, y, width, height);
    }

    @Override
    protected String describe() {
        return String.format(java.util.Locale.ROOT, "Rectangle rgb=%.2f,%.2f,%.2f", red, green, blue);
    }
}
