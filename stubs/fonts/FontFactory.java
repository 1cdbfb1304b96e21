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

    public static void c(String path) {
        setBasePath(path);
    }

    public static n2.b_2 createFont(FontManager fontManager, texture.Texture texture, Typeface typeface, float size,
            boolean antiAlias, int color) {
        return new n2.b_2(fontManager, texture, typeface, size, antiAlias, color);
    }

    public static n2.b_2 a(FontManager fontManager, texture.Texture texture, Typeface typeface, float size,
            boolean antiAlias, int color) {
        return createFont(fontManager, texture, typeface, size, antiAlias, color);
    }

    public static n2.b_2 createFromAsset(FontManager fontManager, texture.Texture texture, Context context,
            String file, float size, boolean antiAlias, int color) {
        return createFont(fontManager, texture, Typeface.createFromAsset(context.getAssets(), basePath + file), size,
                antiAlias, color);
    }
}
