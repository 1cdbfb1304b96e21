package particles;

/** Stand-in for the missing engine: changes a particle over its age, on each tick. */
public interface ParticleModifier {
    void onUpdateParticle(Particle particle);
}
