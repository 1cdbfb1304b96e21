package t1;

/** Stand-in for the missing engine: changes a particle over its age, on each tick. */
public interface ParticleModifier {
    void a(Particle particle);
}
