// Stand-in for the game engine's tiled texture region: a sheet of equal tiles.
package a3;

public interface c_2 extends region.Region {
    int getTileCount();

    int getCurrentTileIndex();

    void setCurrentTileIndex(int index);

    @Override
    c_2 deepCopy();
}
