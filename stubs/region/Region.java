// Stand-in for the game engine's texture region: a named rectangle of a texture.
package region;

public interface Region {
    float getWidth();

    float getHeight();

    /** The asset key the region was loaded under (file name before '_' or '.'), for the text screen. */
    String getKey();

    texture.Texture getTexture();

    /** u, v, u2, v2 in the texture (0..1). */
    float getU();

    float getV();

    float getU2();

    float getV2();

    Region deepCopy();
}
