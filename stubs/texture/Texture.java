// Stand-in for the game engine's bitmap texture atlas: a width x height page that regions are placed on.
// Loading only registers it with the texture manager.
package texture;

public class Texture implements s2.a_2 {
    protected final s2.e_2 textureManager;
    protected final int width;
    protected final int height;
    protected final option.TextureFormat options;
    private boolean loaded;

    public Texture(s2.e_2 textureManager, int width, int height, option.TextureFormat options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public Texture(s2.e_2 textureManager, int width, int height) {
        this(textureManager, width, height, option.TextureFormat.DEFAULT);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void load() {
        loaded = true;
        if (textureManager != null) {
            textureManager.loadTexture(this);
        }
    }

    public void h() {
        load();
    }

    @Override
    public void unload() {
        loaded = false;
        if (textureManager != null) {
            textureManager.unloadTexture(this);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** Forgets the bitmaps it was built from (they are not kept here anyway). */
    public void clearSources() {
    }
}
