package particles;

/** Stand-in for the missing engine: particle initializer that sets the acceleration (x, y). */
public class AccelerationInitializer implements ParticleInitializer {
    private final float x;
    private final float y;

    public AccelerationInitializer(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void onInitializeParticle(Particle particle) {
        particle.accelerationX = x;
        particle.accelerationY = y;
    }
}
