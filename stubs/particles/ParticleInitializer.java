package particles;

/** Stand-in for the missing engine: sets up a particle when it is emitted. */
public interface ParticleInitializer {
    void onInitializeParticle(Particle particle);
}
