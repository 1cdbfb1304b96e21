package modifier;

/** Stand-in for the missing engine: readable name of the centred scale modifier s1.n_2; no logic of its own. */
public class TintEffect extends s1.n_2 {
    public TintEffect(float duration, float fromX, float toX, float fromY, float toY, float centreX, float centreY) {
        super(duration, fromX, toX, fromY, toY, centreX, centreY);
    }
}
