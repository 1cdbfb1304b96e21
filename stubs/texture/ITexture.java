// Stand-in for the game engine's texture interface.
package texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoaded();
}
