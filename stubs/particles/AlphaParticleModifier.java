package particles;

/** Stand-in for the missing engine: particle modifier for alpha (from time, to time, from alpha, to alpha). */
public class AlphaParticleModifier extends SpanParticleModifier {
    public AlphaParticleModifier(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }

    @Override
    protected void apply(Particle particle, float value) {
        particle.setAlpha(value);
    }
}
