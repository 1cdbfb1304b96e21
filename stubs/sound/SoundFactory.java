package sound;

/** Stand-in for the missing engine: readable name of the sound loader sfx.SoundLoader, with its base-path setter spelled setAssetBasePath. */
public class SoundFactory extends sfx.SoundLoader {
    public static void setAssetBasePath(String path) {
        setBasePath(path);
    }
}
