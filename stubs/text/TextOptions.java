// Stand-in for the game engine's text options: the horizontal alignment of the lines.
package text;

import alignments.Alignment;

/**
 * Only alignment is held; the engine's options also hold auto-wrap and leading.
 */
public class TextOptions {
    private final Alignment horizontalAlign;

    public TextOptions(Alignment horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public TextOptions() {
        this(Alignment.LEFT);
    }

    public Alignment getHorizontalAlign() {
        return horizontalAlign;
    }
}
