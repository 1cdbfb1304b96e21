package particles;

import sprite.Sprite;
import vbo.VertexBufferObjectManager;

/**
 * Stand-in for the missing engine: one particle, a sprite that a particle system moves by its
 * velocity and acceleration and removes when its lifetime is over.
 */
public class Particle extends Sprite {
    public float age;
    public float lifetime = Float.MAX_VALUE;
    public float velocityX;
    public float velocityY;
    public float accelerationX;
    public float accelerationY;

    public Particle(float x, float y, region.Region textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
    }

    @Override
    protected String kind() {
        return "Particle";
    }
}
