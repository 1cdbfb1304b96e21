// Stand-in for the game engine's texture-region factory: reads an image's size from the assets (under the
// base path) and adds a region of that size to a buildable atlas.
package atlas;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.asset.AssetStreamSource;
import app.asset.StreamSource;
import region.ImageRegion;
import region.TiledImageRegion;

public final class RegionFactory {
    private static String basePath = "";

    private RegionFactory() {
    }

    public static void setBasePath(String path) {
        basePath = path;
    }

    public static ImageRegion createRegion(BuildableTextureAtlas atlas, Context context, String file) {
        int[] size = imageSize(new AssetStreamSource(context.getAssets(), basePath + file));
        ImageRegion region = new ImageRegion(atlas, keyOf(file), 0, 0, size[0], size[1]);
        atlas.addSource(region);
        return region;
    }

    public static TiledImageRegion createTiledRegion(BuildableTextureAtlas atlas, Context context, String file,
            int columns, int rows) {
        int[] size = imageSize(new AssetStreamSource(context.getAssets(), basePath + file));
        TiledImageRegion region = new TiledImageRegion(atlas, keyOf(file), 0, 0, size[0], size[1], columns, rows);
        atlas.addSource(region);
        return region;
    }

    /** The asset key: the file name before the first '_' or '.'. */
    static String keyOf(String file) {
        return file.split("[_.]")[0];
    }

    /** Width and height of the image: a PNG's header is read directly, anything else is decoded for its bounds. */
    static int[] imageSize(StreamSource source) {
        try (InputStream in = source.openStream()) {
            DataInputStream data = new DataInputStream(in);
            byte[] signature = new byte[16];
            data.readFully(signature);
            // A PNG starts with one byte and then "PNG"; the 16 bytes read span its 8-byte
            // signature and the IHDR chunk's length and type, so the next two big-endian ints are
            // width and height.
            if ((signature[1] & 0xff) == 'P' && (signature[2] & 0xff) == 'N' && (signature[3] & 0xff) == 'G') {
                return new int[]{data.readInt(), data.readInt()};
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + source, e);
        }
        try (InputStream in = source.openStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + source, e);
        }
    }
}
