package effect;

import modifier.AlphaModifier;

/** Stand-in for the missing engine: readable name of the alpha modifier s1.a_2; no logic of its own. */
public class FadeAnimation extends AlphaModifier {
    public FadeAnimation(float duration, float from, float to) {
        super(duration, from, to);
    }
}
