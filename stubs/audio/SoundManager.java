/*
 * Sounds are collected only, never released.
 */
package audio;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the missing engine: the engine's sound manager, which knows the sounds loaded through it. */
public class SoundManager {
    private final List<Sound> sounds = new ArrayList<>();

    void add(Sound sound) {
        sounds.add(sound);
    }
}
