package w1;

/** Stand-in for the missing engine: particle modifier for rotation (from time, to time, from degrees, to degrees). */
public class f_2 extends SpanModifier {
    public f_2(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }

    @Override
    protected void apply(t1.Particle particle, float value) {
        particle.setRotation(value);
    }
}
