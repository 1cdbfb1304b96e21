// Stand-in for the game engine's buildable texture atlas: regions are added from image files, then
// build() places them all with a builder.
package atlas;

import java.util.ArrayList;
import java.util.List;

import packing.Packer;
import region.ImageRegion;

public class ScreenNavigator extends texture.Texture {
    private final List<ImageRegion> sources = new ArrayList<ImageRegion>();

    public ScreenNavigator(s2.e_2 textureManager, int width, int height, option.TextureFormat options) {
        super(textureManager, width, height, options);
    }

    public void addSource(ImageRegion region) {
        sources.add(region);
    }

    public void build(Packer builder) throws Packer.PackException {
        builder.pack(this, sources);
    }

    public void t(Packer builder) throws Packer.PackException {
        build(builder);
    }

    @Override
    public void clearSources() {
        sources.clear();
    }
}
