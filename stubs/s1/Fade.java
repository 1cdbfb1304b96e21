package s1;

/** Stand-in for the missing engine: readable name of the horizontal move modifier s1.j_2; no logic of its own. */
public class Fade extends s1.j_2 {
    public Fade(float duration, float from, float to) {
        super(duration, from, to);
    }

    public Fade(float duration, float from, float to, y3.Ease ease) {
        super(duration, from, to, ease);
    }
}
