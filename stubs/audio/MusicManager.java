/*
 * Tracks are collected only, never released.
 */
package audio;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the missing engine: the engine's music manager, which knows the tracks loaded through it. */
public class MusicManager {
    private final List<Music> tracks = new ArrayList<>();

    void add(Music track) {
        tracks.add(track);
    }
}
