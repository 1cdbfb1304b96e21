package particles;

/** Stand-in for the missing engine: particle initializer that sets the colour; null leaves it as it is. */
public class ColorInitializer implements ParticleInitializer {
    private final RgbColor color;

    public ColorInitializer(RgbColor color) {
        this.color = color;
    }

    @Override
    public void onInitializeParticle(Particle particle) {
        if (color != null) {
            particle.setColor(color.red, color.green, color.blue);
        }
    }
}
