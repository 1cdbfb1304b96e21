// Stand-in for the game engine's bitmap font (an AngelCode .fnt text descriptor): its line height and glyph
// advances are read from the descriptor; characters it does not list are measured with the default
// typeface at its size. A font file (TrueType) under the .fnt name is measured with that typeface instead.
package fonts;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import texture.TextureManager;
import texture.TextureOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BitmapFont extends Font {
    private static final float DEFAULT_SIZE = 24f;

    private final Map<Integer, Float> advances = new HashMap<Integer, Float>();
    private float lineHeight;

    public BitmapFont(TextureManager textureManager, AssetManager assets, String path, texture.TextureFormat pixelFormat,
            TextureOptions options) {
        super(null, new texture.Texture(textureManager, 256, 256, options), Typeface.DEFAULT, DEFAULT_SIZE, true,
                Color.WHITE);
        if (!isDescriptor(assets, path)) {
            // a font file under the .fnt name: measured with that typeface
            paint.setTypeface(Typeface.createFromAsset(assets, path));
            return;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(path), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                Map<String, String> fields = fields(line);
                if (line.startsWith("info ") && fields.containsKey("size")) {
                    paint.setTextSize(Math.abs(Float.parseFloat(fields.get("size"))));
                } else if (line.startsWith("common ") && fields.containsKey("lineHeight")) {
                    lineHeight = Float.parseFloat(fields.get("lineHeight"));
                } else if (line.startsWith("char ") && fields.containsKey("id") && fields.containsKey("xadvance")) {
                    advances.put(Integer.parseInt(fields.get("id")), Float.parseFloat(fields.get("xadvance")));
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read font " + path, e);
        }
    }

    /** An AngelCode text descriptor starts with its "info" line. */
    private static boolean isDescriptor(AssetManager assets, String path) {
        byte[] head = new byte[5];
        try (java.io.InputStream in = assets.open(path)) {
            int n = in.read(head);
            return n == 5 && new String(head, StandardCharsets.US_ASCII).equals("info ");
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read font " + path, e);
        }
    }

    private static Map<String, String> fields(String line) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String part : line.trim().split("\\s+")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(part.substring(0, eq), part.substring(eq + 1).replace("\"", ""));
            }
        }
        return fields;
    }

    @Override
    public float getLineHeight() {
        return lineHeight > 0f ? lineHeight : super.getLineHeight();
    }

    @Override
    public float getStringWidth(CharSequence line) {
        float width = 0f;
        for (int i = 0; i < line.length(); i++) {
            Float advance = advances.get((int) line.charAt(i));
            width += advance != null ? advance : super.getStringWidth(line.subSequence(i, i + 1));
        }
        return width;
    }

    public void reset() {
        unload();
        load();
    }
}
