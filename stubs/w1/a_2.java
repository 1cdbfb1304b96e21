package w1;

/** Stand-in for the missing engine: particle modifier for alpha (from time, to time, from alpha, to alpha). */
public class a_2 extends SpanModifier {
    public a_2(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }

    @Override
    protected void apply(t1.Particle particle, float value) {
        particle.setAlpha(value);
    }
}
