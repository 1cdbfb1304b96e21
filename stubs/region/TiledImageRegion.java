// Stand-in for the game engine's tiled texture region class: a sheet of columns x rows equal tiles;
// its width and height are those of one tile.
package region;

public class TiledImageRegion extends ImageRegion implements TiledRegion {
    private final int columns;
    private final int rows;
    /**
     * Only stored: getU to getV2 still span the whole sheet, while the engine's tiled region gives
     * the current tile's corners.
     */
    private int currentTileIndex;

    public TiledImageRegion(texture.Texture texture, String key, int textureX, int textureY, int width, int height,
            int columns, int rows) {
        super(texture, key, textureX, textureY, width, height);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public float getWidth() {
        return (float) width / columns;
    }

    @Override
    public float getHeight() {
        return (float) height / rows;
    }

    @Override
    public int getTileCount() {
        return columns * rows;
    }

    @Override
    public int getCurrentTileIndex() {
        return currentTileIndex;
    }

    @Override
    public void setCurrentTileIndex(int index) {
        currentTileIndex = index;
    }

    @Override
    public TiledImageRegion deepCopy() {
        TiledImageRegion copy = new TiledImageRegion(texture, key, textureX, textureY, width, height, columns, rows);
        copy.currentTileIndex = currentTileIndex;
        return copy;
    }
}
