// Stand-in for the game engine's pixel format of a texture.
package texture;

public enum TextureFormat {
    RGBA_8888, RGBA_4444, RGB_565, A_8
}
