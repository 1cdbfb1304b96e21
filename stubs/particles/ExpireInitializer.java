package particles;

/** Stand-in for the missing engine: particle initializer that sets the lifetime in seconds. */
public class ExpireInitializer implements ParticleInitializer {
    private final float lifetime;

    public ExpireInitializer(float lifetime) {
        this.lifetime = lifetime;
    }

    @Override
    public void onInitializeParticle(Particle particle) {
        particle.lifetime = lifetime;
    }
}
