// Stand-in for the game engine's text options: the horizontal alignment of the lines.
package g2;

public class c_2 {
    private final i3.b_2 horizontalAlign;

    public c_2(i3.b_2 horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public c_2(alignments.Alignment alignment) {
        this(i3.b_2.valueOf(alignment.name()));
    }

    public c_2() {
        this(i3.b_2.LEFT);
    }

    public i3.b_2 getHorizontalAlign() {
        return horizontalAlign;
    }
}
