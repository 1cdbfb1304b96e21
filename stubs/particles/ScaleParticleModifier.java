package particles;

/** Stand-in for the missing engine: particle modifier for scale (from time, to time, from scale, to scale). */
public class ScaleParticleModifier extends SpanParticleModifier {
    public ScaleParticleModifier(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }

    @Override
    protected void apply(Particle particle, float value) {
        particle.setScale(value);
    }
}
