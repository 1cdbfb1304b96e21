// Stand-in for the game engine's font factory: fonts from a typeface, or from a font file under the base path.
package fonts;

import android.content.Context;
import android.graphics.Typeface;

public final class FontFactory {
    private static String basePath = "";

    private FontFactory() {
    }

    public static void setBasePath(String path) {
        basePath = path;
    }

    public static Font createFont(FontManager fontManager, texture.Texture texture, Typeface typeface, float size,
            boolean antiAlias, int color) {
        return new Font(fontManager, texture, typeface, size, antiAlias, color);
    }

    public static Font createFromAsset(FontManager fontManager, texture.Texture texture, Context context,
            String file, float size, boolean antiAlias, int color) {
        return createFont(fontManager, texture, Typeface.createFromAsset(context.getAssets(), basePath + file), size,
                antiAlias, color);
    }
}
