// Stand-in for the game engine's sprite batch: an entity that draws copies of given sprites from one
// texture. draw(sprite) records the sprite as it is now (the subclass's drawWithoutChecks hook writes
// it into the buffer); the text screen lists the recorded sprites under the batch.
package sprite;

import camera.Camera;
import entity.Entity;
import shader.PositionTextureCoordinatesShaderProgram;
import texture.ITexture;
import vbo.VertexBufferObject;

import java.util.ArrayList;
import java.util.List;

public class SpriteBatch extends Entity {
    protected final ITexture texture;
    protected final int capacity;
    protected final VertexBufferObject vertexBufferObject;
    protected int spriteCount;
    private final List<String> drawn = new ArrayList<String>();

    public SpriteBatch(ITexture texture, int capacity, VertexBufferObject vertexBuffer, PositionTextureCoordinatesShaderProgram shader) {
        this.texture = texture;
        this.capacity = capacity;
        // The shader is dropped; the engine draws the batch with it.
        this.vertexBufferObject = vertexBuffer;
    }

    /** Writes one sprite into the batch's buffer. */
    public void drawWithoutChecks(Sprite sprite) {
        // Only counts the sprite; the engine's version also writes the sprite's vertices into the
        // buffer.
        spriteCount++;
    }

    public void draw(Sprite sprite) {
        if (spriteCount >= capacity) {
            throw new IllegalStateException("sprite batch is full: " + capacity);
        }
        drawWithoutChecks(sprite);
        drawn.add(String.format(java.util.Locale.ROOT, "  BatchSprite %s x=%.0f y=%.0f w=%.0f h=%.0f",
                sprite.getTextureRegion() == null ? "-" : sprite.getTextureRegion().getKey(), sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight()));
    }

    /** Forgets what was drawn. */
    public void reset() {
        spriteCount = 0;
        vertexBufferObject.setWriteIndex(0);
        drawn.clear();
    }

    protected void onUpdateVertices() {
    }

    public int getCount() {
        return spriteCount;
    }

    @Override
    protected String describe() {
        return "SpriteBatch " + spriteCount;
    }

    @Override
    public void printTree(StringBuilder out, Camera camera) {
        super.printTree(out, camera);
        if (visible) {
            for (String line : drawn) {
                out.append(line).append('\n');
            }
        }
    }
}
