/*
 * context is unused; only basePath plus fileName is recorded.
 */
package audio;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the missing engine: makes sound effects for files under a base path in the assets.
 * No file is opened (the stand-in plays no audio), so it never throws.
 */
public class SoundLoader {
    private static String basePath = "";

    public static void setBasePath(String path) {
        basePath = path;
    }

    public static Sound load(SoundManager manager, Context context, String fileName) throws IOException {
        return new Sound(manager, basePath + fileName);
    }
}
