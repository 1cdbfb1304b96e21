// Stand-in for the game engine's rectangle: a solid-colour quad.
package x1;

public class a_2 extends shape.BarBase {
    /** The draw type a rectangle gets unless told otherwise. */
    public static final c3.a_2 DEFAULT = c3.a_2.STATIC;

    public a_2(float x, float y, float width, float height, c3.e_2 vertexBufferObjectManager) {
        super(x, y, width, height);
    }

    public void setValue(float alpha) {
        b(alpha);
    }

    @Override
    protected String describe() {
        return String.format(java.util.Locale.ROOT, "Rectangle rgb=%.2f,%.2f,%.2f", red, green, blue);
    }
}
