// Stand-in for the game engine's text entity: lines split at '\n', sized by the font's measurements,
// aligned within the widest line; shown on the text screen by its text.
package text;

import java.util.ArrayList;
import java.util.List;

import alignments.StringSplitter;
import fonts.Font;
import shape.RectangularShape;
import vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
    private final Font font;
    private final TextOptions options;
    private final int maxCharacters;
    private CharSequence text = "";
    private final List<CharSequence> lines = new ArrayList<CharSequence>();
    private final List<Float> lineWidths = new ArrayList<Float>();
    private float leading;

    public Text(float x, float y, Font font, CharSequence text, int maxCharacters, TextOptions options,
            VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, 0f, 0f);
        this.font = font;
        this.options = options;
        this.maxCharacters = maxCharacters;
        setText(text);
    }

    public Text(float x, float y, Font font, CharSequence text, int maxCharacters, VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, font, text, maxCharacters, new TextOptions(), vertexBufferObjectManager);
    }

    public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, font, text, text.length(), new TextOptions(), vertexBufferObjectManager);
    }

    public Font getFont() {
        return font;
    }

    public void setText(CharSequence text) {
        // maxCharacters is never checked; the engine throws when the text has more characters than
        // that.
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

    public CharSequence getText() {
        return text;
    }

    /** Extra space between lines. */
    public void setLeading(float leading) {
        this.leading = leading;
        setText(text);
    }

    public float getLeading() {
        return leading;
    }

    @Override
    protected String describe() {
        return "Text \"" + text.toString().replace("\n", "|") + "\"";
    }
}
