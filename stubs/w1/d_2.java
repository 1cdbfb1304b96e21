package w1;

/** Stand-in for the missing engine: particle initializer that sets the lifetime in seconds. */
public class d_2 implements t1.ParticleInitializer {
    private final float lifetime;

    public d_2(float lifetime) {
        this.lifetime = lifetime;
    }

    @Override
    public void a(t1.Particle particle) {
        particle.lifetime = lifetime;
    }
}
