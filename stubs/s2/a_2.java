// Stand-in for the game engine's texture interface.
package s2;

public interface a_2 {
    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoaded();
}
