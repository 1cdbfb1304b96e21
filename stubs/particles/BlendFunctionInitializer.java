package particles;

/** Stand-in for the missing engine: particle initializer that sets the blend function (source, destination). */
public class BlendFunctionInitializer implements ParticleInitializer {
    private final int source;
    private final int destination;

    public BlendFunctionInitializer(int source, int destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public void onInitializeParticle(Particle particle) {
        particle.setBlendFunction(source, destination);
    }
}
