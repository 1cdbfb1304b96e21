package t1;

/** Stand-in for the missing engine: sets up a particle when it is emitted. */
public interface ParticleInitializer {
    void a(Particle particle);
}
