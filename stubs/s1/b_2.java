package s1;

/** Stand-in for the missing engine: delay modifier, changes nothing for its duration. */
public class b_2 extends f_2 {
    public b_2(float duration) {
        super(duration, null);
    }

    @Override
    public b_2 h() {
        return new b_2(duration);
    }
}
