// Stand-in for the game engine's texture region class: a rectangle placed on a texture by the atlas builder.
package region;

public class ImageRegion implements Region {
    protected final texture.Texture texture;
    protected final String key;
    protected int textureX;
    protected int textureY;
    protected final int width;
    protected final int height;

    public ImageRegion(texture.Texture texture, String key, int textureX, int textureY, int width, int height) {
        this.texture = texture;
        this.key = key;
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
    }

    public void setTexturePosition(int textureX, int textureY) {
        this.textureX = textureX;
        this.textureY = textureY;
    }

    /** Width and height of the whole source image, in pixels. */
    public int getSourceWidth() {
        return width;
    }

    public int getSourceHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public texture.Texture getTexture() {
        return texture;
    }

    @Override
    public float getU() {
        return (float) textureX / texture.getWidth();
    }

    @Override
    public float getV() {
        return (float) textureY / texture.getHeight();
    }

    @Override
    public float getU2() {
        return (float) (textureX + width) / texture.getWidth();
    }

    @Override
    public float getV2() {
        return (float) (textureY + height) / texture.getHeight();
    }

    @Override
    public ImageRegion deepCopy() {
        return new ImageRegion(texture, key, textureX, textureY, width, height);
    }
}
