// Stand-in for the game engine's texture options (filtering and wrapping); nothing samples them.
package texture;

public class TextureOptions {
    public static final TextureOptions NEAREST = new TextureOptions(false);
    public static final TextureOptions BILINEAR = new TextureOptions(true);
    public static final TextureOptions DEFAULT = NEAREST;

    /**
     * One flag replaces the engine's filter and wrap settings.
     */
    private final boolean smooth;

    public TextureOptions(boolean smooth) {
        this.smooth = smooth;
    }

}
