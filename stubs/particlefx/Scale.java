package particlefx;

/** Stand-in for the missing engine: particle modifier for scale (from time, to time, from scale, to scale). */
public class Scale extends w1.SpanModifier {
    public Scale(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }

    @Override
    protected void apply(t1.Particle particle, float value) {
        particle.setScale(value);
    }
}
