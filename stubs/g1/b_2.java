package g1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the missing engine: the engine's sound manager, which knows the sounds loaded through it. */
public class b_2 {
    private final List<a_2> sounds = new ArrayList<>();

    void add(a_2 sound) {
        sounds.add(sound);
    }
}
