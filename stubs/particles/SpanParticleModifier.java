package particles;

/**
 * Stand-in for the missing engine: base of particle modifiers that change a value from one figure
 * to another while the particle's age goes from one time to another.
 */
public abstract class SpanParticleModifier implements ParticleModifier {
    private final float fromTime;
    private final float toTime;
    private final float from;
    private final float to;

    protected SpanParticleModifier(float fromTime, float toTime, float from, float to) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onUpdateParticle(Particle particle) {
        if (particle.age < fromTime) {
            return;
        }
        float share = particle.age >= toTime || toTime <= fromTime ? 1 : (particle.age - fromTime) / (toTime - fromTime);
        apply(particle, from + (to - from) * share);
    }

    protected abstract void apply(Particle particle, float value);
}
