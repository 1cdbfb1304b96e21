// Stand-in for the game engine's sprite batch: an entity that draws copies of given sprites from one
// texture. p1(sprite) records the sprite as it is now (the subclass's i1 hook writes it into the buffer);
// the text screen lists the recorded sprites under the batch.
package d2;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends r1.a_2 {
    protected final s2.a_2 texture;
    protected final int capacity;
    protected final e2.a_2 y0;
    protected int z0;
    private final List<String> drawn = new ArrayList<String>();

    public c_2(s2.a_2 texture, int capacity, e2.a_2 vertexBuffer, p2.d_2 shader) {
        this.texture = texture;
        this.capacity = capacity;
        this.y0 = vertexBuffer;
    }

    /** Writes one sprite into the batch's buffer. */
    public void i1(c2.e_2 sprite) {
        z0++;
    }

    public void p1(c2.e_2 sprite) {
        if (z0 >= capacity) {
            throw new IllegalStateException("sprite batch is full: " + capacity);
        }
        i1(sprite);
        drawn.add(String.format(java.util.Locale.ROOT, "  BatchSprite %s x=%.0f y=%.0f w=%.0f h=%.0f",
                sprite.m1() == null ? "-" : sprite.m1().getKey(), sprite.T(), sprite.f0(), sprite.h1(), sprite.g1()));
    }

    public void draw(c2.e_2 sprite) {
        p1(sprite);
    }

    /** Forgets what was drawn. */
    public void reset() {
        z0 = 0;
        y0.setWriteIndex(0);
        drawn.clear();
    }

    protected void e1() {
    }

    public int getCount() {
        return z0;
    }

    @Override
    protected String describe() {
        return "SpriteBatch " + z0;
    }

    @Override
    public void printTree(StringBuilder out, sprite.Sprite camera) {
        super.printTree(out, camera);
        if (visible) {
            for (String line : drawn) {
                out.append(line).append('\n');
            }
        }
    }
}
