package particles;

/** Stand-in for the missing engine: particle initializer that gives a random velocity (min x, max x, min y, max y). */
public class VelocityInitializer implements ParticleInitializer {
    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public VelocityInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void onInitializeParticle(Particle particle) {
        particle.velocityX = ParticleSystem.random(minX, maxX);
        particle.velocityY = ParticleSystem.random(minY, maxY);
    }
}
