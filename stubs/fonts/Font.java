// Stand-in for the game engine's font: a typeface at a size, measured with android.graphics.Paint.
// Loading only marks its glyph texture loaded.
package fonts;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
    protected final texture.Texture texture;
    protected final Paint paint = new Paint();
    private boolean loaded;

    public Font(FontManager fontManager, texture.Texture texture, Typeface typeface, float size,
            boolean antiAlias, int color) {
        this.texture = texture;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
        if (fontManager != null) {
            fontManager.loadFont(this);
        }
    }

    public float getSize() {
        return paint.getTextSize();
    }

    /** Height of one line of text. */
    public float getLineHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        return height > 0f ? height : paint.getTextSize();
    }

    /** Width of one line of text. */
    public float getStringWidth(CharSequence line) {
        return paint.measureText(line, 0, line.length());
    }

    public texture.Texture getTexture() {
        return texture;
    }

    public void load() {
        loaded = true;
        if (texture != null) {
            texture.load();
        }
    }

    public void unload() {
        loaded = false;
        if (texture != null) {
            texture.unload();
        }
    }

}
