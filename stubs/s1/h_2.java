package s1;

/** Stand-in for the missing engine: loop modifier, repeats its child for ever. */
public class h_2 extends f_2 {
    private final f_2 child;

    public h_2(f_2 child) {
        super(0, null);
        this.child = child;
    }

    @Override
    public float b(float secondsElapsed, Object item) {
        float rest = secondsElapsed;
        while (true) {
            float left = child.b(rest, item);
            if (!child.isFinished()) {
                return 0;
            }
            child.reset();
            if (left <= 0 || left >= rest) {
                // all time used, or a child that takes no time: go on at the next tick
                return 0;
            }
            rest = left;
        }
    }

    @Override
    public void reset() {
        super.reset();
        child.reset();
    }

    @Override
    public h_2 h() {
        return new h_2(child.h());
    }
}
