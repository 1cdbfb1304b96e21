package particles;

/** Stand-in for the missing engine: particle modifier for rotation (from time, to time, from degrees, to degrees). */
public class RotationParticleModifier extends SpanParticleModifier {
    public RotationParticleModifier(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }

    @Override
    protected void apply(Particle particle, float value) {
        particle.setRotation(value);
    }
}
