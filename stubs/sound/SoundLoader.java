package sound;

/** Stand-in for the missing engine: readable name of the sound loader sfx.SoundLoader (its base path); no logic of its own. */
public class SoundLoader extends sfx.SoundLoader {
}
