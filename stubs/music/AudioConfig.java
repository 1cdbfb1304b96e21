package music;

/** Stand-in for the missing engine: readable name of the music loader bgm.MusicLoader (its base path); no logic of its own. */
public class AudioConfig extends bgm.MusicLoader {
}
