// Stand-in for the game engine's texture manager: the set of loaded textures (no GPU memory).
package texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
    private final Set<ITexture> loaded = new LinkedHashSet<ITexture>();

    public void loadTexture(ITexture texture) {
        loaded.add(texture);
    }

    public void unloadTexture(ITexture texture) {
        loaded.remove(texture);
    }

}
