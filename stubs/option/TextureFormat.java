// Stand-in for the game engine's texture options (filtering and wrapping); nothing samples them.
package option;

public class TextureFormat {
    public static final TextureFormat NEAREST = new TextureFormat(false);
    public static final TextureFormat BILINEAR = new TextureFormat(true);
    public static final TextureFormat DEFAULT = NEAREST;
    public static final TextureFormat g = NEAREST;
    public static final TextureFormat j = BILINEAR;
    public static final TextureFormat k = BILINEAR;

    private final boolean smooth;

    public TextureFormat(boolean smooth) {
        this.smooth = smooth;
    }

}
