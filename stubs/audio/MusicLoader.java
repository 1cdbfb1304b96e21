/*
 * context is unused; only basePath plus fileName is recorded.
 */
package audio;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the missing engine: makes music tracks for files under a base path in the assets.
 * No file is opened (the stand-in plays no audio), so it never throws.
 */
public class MusicLoader {
    private static String basePath = "";

    public static void setBasePath(String path) {
        basePath = path;
    }

    public static Music load(MusicManager manager, Context context, String fileName) throws IOException {
        return new Music(manager, basePath + fileName);
    }
}
