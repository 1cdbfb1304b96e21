package s1;

/** Stand-in for the missing engine: sequence modifier, runs its children one after another. */
public class p_2 extends f_2 {
    private final f_2[] children;
    private int current;

    public p_2(f_2... children) {
        super(0, null);
        this.children = children;
    }

    @Override
    public float b(float secondsElapsed, Object item) {
        if (finished) {
            return secondsElapsed;
        }
        float rest = secondsElapsed;
        while (current < children.length) {
            rest = children[current].b(rest, item);
            if (!children[current].isFinished()) {
                return 0;
            }
            current++;
        }
        finished = true;
        return rest;
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (f_2 child : children) {
            child.reset();
        }
    }

    @Override
    public p_2 h() {
        f_2[] copies = new f_2[children.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = children[i].h();
        }
        return new p_2(copies);
    }
}
