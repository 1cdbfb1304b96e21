// Stand-in for the game engine's text entity: lines split at '\n', sized by the font's measurements,
// aligned within the widest line; shown on the text screen by its text.
package g2;

import java.util.ArrayList;
import java.util.List;

import alignments.StringSplitter;

public class b_2 extends shape.BarBase {
    /** Read by callers as a placeholder value. */
    public static final c_2 K0 = new c_2();
    public static final c_2 DEFAULT = K0;
    public static final c_2 DEFAULTS = K0;

    private final n2.b_2 font;
    private final c_2 options;
    private final int maxCharacters;
    private CharSequence text = "";
    private final List<CharSequence> lines = new ArrayList<CharSequence>();
    private final List<Float> lineWidths = new ArrayList<Float>();
    private float leading;

    public b_2(float x, float y, n2.b_2 font, CharSequence text, int maxCharacters, c_2 options,
            c3.e_2 vertexBufferObjectManager) {
        super(x, y, 0f, 0f);
        this.font = font;
        this.options = options;
        this.maxCharacters = maxCharacters;
        y1(text);
    }

    public b_2(float x, float y, n2.b_2 font, CharSequence text, int maxCharacters, c3.e_2 vertexBufferObjectManager) {
        this(x, y, font, text, maxCharacters, new c_2(), vertexBufferObjectManager);
    }

    public b_2(float x, float y, n2.b_2 font, CharSequence text, c3.e_2 vertexBufferObjectManager) {
        this(x, y, font, text, text.length(), new c_2(), vertexBufferObjectManager);
    }

    public n2.b_2 getFont() {
        return font;
    }

    public void y1(CharSequence text) {
        this.text = text == null ? "" : text;
        lines.clear();
        lineWidths.clear();
        StringSplitter.splitInto(this.text, '\n', lines);
        float widest = 0f;
        for (CharSequence line : lines) {
            float w = font.getStringWidth(line);
            lineWidths.add(w);
            widest = Math.max(widest, w);
        }
        width = widest;
        height = lines.size() * font.getLineHeight() + Math.max(0, lines.size() - 1) * leading;
        scaleCenterX = width / 2f;
        scaleCenterY = height / 2f;
        rotationCenterX = width / 2f;
        rotationCenterY = height / 2f;
    }

    public void setText(CharSequence text) {
        y1(text);
    }

    public CharSequence t1() {
        return text;
    }

    public CharSequence getText() {
        return t1();
    }

    /** Extra space between lines. */
    public void x1(float leading) {
        this.leading = leading;
        y1(text);
    }

    public float p1() {
        return leading;
    }

    @Override
    protected String describe() {
        return "Text \"" + text.toString().replace("\n", "|") + "\"";
    }
}
