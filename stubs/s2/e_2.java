// Stand-in for the game engine's texture manager: the set of loaded textures (no GPU memory).
package s2;

import java.util.LinkedHashSet;
import java.util.Set;

public class e_2 {
    private final Set<a_2> loaded = new LinkedHashSet<a_2>();

    public void loadTexture(a_2 texture) {
        loaded.add(texture);
    }

    public void unloadTexture(a_2 texture) {
        loaded.remove(texture);
    }

}
