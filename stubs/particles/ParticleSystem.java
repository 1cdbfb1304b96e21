package particles;

import entity.Entity;
import vbo.VertexBufferObjectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the missing engine: a particle system, an entity that emits particles (sprites of
 * one region) from its emitter at a rate between min and max per second, up to a maximum alive at
 * once. Initializers set each new particle up; particle modifiers change it as it ages; a particle
 * moves by its velocity and acceleration and is removed when its lifetime is over.
 */
public class ParticleSystem extends Entity {
    private final CircleEmitter emitter;
    private final float minRate;
    private final float maxRate;
    private final int maxParticles;
    private final region.Region textureRegion;
    private final VertexBufferObjectManager vertexBufferObjectManager;
    private final List<ParticleInitializer> initializers = new ArrayList<ParticleInitializer>();
    private final List<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();
    private final List<Particle> particles = new ArrayList<Particle>();
    /**
     * Seeded with 0 and shared by every system and by VelocityInitializer, so each run of the
     * process draws the same emission points, rates and velocities; the engine's random source is
     * seeded from the clock.
     */
    private static final Random RANDOM = new Random(0);
    private float due;

    public ParticleSystem(CircleEmitter emitter, float minRate, float maxRate, int maxParticles, region.Region textureRegion,
            VertexBufferObjectManager vertexBufferObjectManager) {
        this.emitter = emitter;
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.maxParticles = maxParticles;
        this.textureRegion = textureRegion;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
    }

    /** Adds an initializer. */
    public void addParticleInitializer(ParticleInitializer initializer) {
        initializers.add(initializer);
    }

    /** Adds a particle modifier. */
    public void addParticleModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
    }

    @Override
    protected void onManagedUpdate(float dt) {
        super.onManagedUpdate(dt);
        for (Particle particle : new ArrayList<Particle>(particles)) {
            particle.age += dt;
            if (particle.age >= particle.lifetime) {
                particles.remove(particle);
                particle.detachSelf();
                continue;
            }
            particle.velocityX += particle.accelerationX * dt;
            particle.velocityY += particle.accelerationY * dt;
            particle.setPosition(particle.getX() + particle.velocityX * dt, particle.getY() + particle.velocityY * dt);
            for (ParticleModifier modifier : modifiers) {
                modifier.onUpdateParticle(particle);
            }
        }
        due += dt * (minRate + RANDOM.nextFloat() * (maxRate - minRate));
        while (due >= 1) {
            due -= 1;
            if (particles.size() < maxParticles) {
                emit();
            }
        }
    }

    private void emit() {
        float[] point = emitter.randomPoint(RANDOM);
        Particle particle = new Particle(0, 0, textureRegion, vertexBufferObjectManager);
        particle.setPosition(point[0] - particle.getWidth() / 2, point[1] - particle.getHeight() / 2);
        for (ParticleInitializer initializer : initializers) {
            initializer.onInitializeParticle(particle);
        }
        for (ParticleModifier modifier : modifiers) {
            modifier.onUpdateParticle(particle);
        }
        particles.add(particle);
        attachChild(particle);
    }

    /** A random value from min to max, for initializers. */
    public static float random(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
