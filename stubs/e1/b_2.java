package e1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the missing engine: the engine's music manager, which knows the tracks loaded through it. */
public class b_2 {
    private final List<a_2> tracks = new ArrayList<>();

    void add(a_2 track) {
        tracks.add(track);
    }
}
