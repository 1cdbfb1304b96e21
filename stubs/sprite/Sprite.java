// Stand-in for the game engine's sprite: a textured quad showing one texture region (no drawing; the
// text screen names the region's asset key).
package sprite;

import shape.RectangularShape;
import vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
    protected region.Region textureRegion;

    public Sprite(float x, float y, region.Region textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, vertexBufferObjectManager);
    }

    public Sprite(float x, float y, float width, float height, region.Region textureRegion,
            VertexBufferObjectManager vertexBufferObjectManager) {
        // Ignores the vertex buffer manager, which the engine's Sprite uses to build its vertex
        // buffer.
        super(x, y, width, height);
        this.textureRegion = textureRegion;
    }

    public region.Region getTextureRegion() {
        return textureRegion;
    }

    protected String kind() {
        return "Sprite";
    }

    @Override
    protected String describe() {
        return kind() + " " + (textureRegion == null ? "-" : textureRegion.getKey());
    }
}
