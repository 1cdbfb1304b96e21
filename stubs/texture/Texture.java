// Stand-in for the game engine's bitmap texture atlas: a width x height page that regions are placed on.
// Loading only registers it with the texture manager.
package texture;

public class Texture implements ITexture {
    protected final TextureManager textureManager;
    protected final int width;
    protected final int height;
    protected final TextureOptions options;
    private boolean loaded;

    public Texture(TextureManager textureManager, int width, int height, TextureOptions options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public Texture(TextureManager textureManager, int width, int height) {
        this(textureManager, width, height, TextureOptions.DEFAULT);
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
        // Counts as loaded at once; the engine marks a texture loaded only after its upload.
        loaded = true;
        if (textureManager != null) {
            textureManager.loadTexture(this);
        }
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
