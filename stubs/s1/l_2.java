package s1;

/** Stand-in for the missing engine: parallel modifier, runs its children at the same time. */
public class l_2 extends f_2 {
    private final f_2[] children;

    public l_2(f_2... children) {
        super(0, null);
        this.children = children;
    }

    @Override
    public float b(float secondsElapsed, Object item) {
        if (finished) {
            return secondsElapsed;
        }
        float rest = secondsElapsed;
        boolean all = true;
        for (f_2 child : children) {
            if (!child.isFinished()) {
                rest = Math.min(rest, child.b(secondsElapsed, item));
                all &= child.isFinished();
            }
        }
        if (!all) {
            return 0;
        }
        finished = true;
        return rest;
    }

    @Override
    public void reset() {
        super.reset();
        for (f_2 child : children) {
            child.reset();
        }
    }

    @Override
    public l_2 h() {
        f_2[] copies = new f_2[children.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = children[i].h();
        }
        return new l_2(copies);
    }
}
