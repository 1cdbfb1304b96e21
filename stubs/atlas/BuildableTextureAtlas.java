// Stand-in for the game engine's buildable texture atlas: regions are added from image files, then
// build() places them all with a builder.
package atlas;

import java.util.ArrayList;
import java.util.List;

import packing.Packer;
import region.ImageRegion;
import texture.TextureManager;
import texture.TextureOptions;

public class BuildableTextureAtlas extends texture.Texture {
    private final List<ImageRegion> sources = new ArrayList<ImageRegion>();

    public BuildableTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        super(textureManager, width, height, options);
    }

    public void addSource(ImageRegion region) {
        sources.add(region);
    }

    public void build(Packer builder) throws Packer.PackException {
        // The sources stay listed after packing, so a second build packs them again.
        builder.pack(this, sources);
    }

    @Override
    public void clearSources() {
        sources.clear();
    }
}
