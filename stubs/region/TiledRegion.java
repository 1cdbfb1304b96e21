// Stand-in for the game engine's tiled texture region: a sheet of equal tiles.
package region;

public interface TiledRegion extends Region {
    int getTileCount();

    int getCurrentTileIndex();

    void setCurrentTileIndex(int index);

    @Override
    TiledRegion deepCopy();
}
