// Stand-in for the game engine's atlas builder: shelf packing, left to right in rows, with the given
// border spacing (round the page), source spacing (between regions) and source padding.
package packing;

import java.util.ArrayList;
import java.util.List;

import region.ImageRegion;

public class ShelfPacker implements Packer {
    private final int borderSpacing;
    private final int sourceSpacing;
    private final int sourcePadding;

    public ShelfPacker(int borderSpacing, int sourceSpacing, int sourcePadding) {
        this.borderSpacing = borderSpacing;
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
    }

    @Override
    public void pack(texture.Texture atlas, List<ImageRegion> regions) throws PackException {
        List<ImageRegion> sorted = new ArrayList<ImageRegion>(regions);
        sorted.sort((a, b) -> Float.compare(fullHeight(b), fullHeight(a)));
        int x = borderSpacing;
        int y = borderSpacing;
        int rowHeight = 0;
        int right = atlas.getWidth() - borderSpacing;
        int bottom = atlas.getHeight() - borderSpacing;
        for (ImageRegion r : sorted) {
            int w = (int) fullWidth(r) + 2 * sourcePadding;
            int h = (int) fullHeight(r) + 2 * sourcePadding;
            if (x + w > right) {
                x = borderSpacing;
                y += rowHeight + sourceSpacing;
                rowHeight = 0;
            }
            if (x + w > right || y + h > bottom) {
                throw new PackException("does not fit on " + atlas.getWidth() + "x" + atlas.getHeight() + ": " + r.getKey());
            }
            r.setTexturePosition(x + sourcePadding, y + sourcePadding);
            x += w + sourceSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private static float fullWidth(ImageRegion r) {
        return r.getSourceWidth();
    }

    private static float fullHeight(ImageRegion r) {
        return r.getSourceHeight();
    }
}
