package effect;

import modifier.JumpModifier;

/** Stand-in for the missing engine: readable name of the jump modifier s1.g_2; no logic of its own. */
public class JumpAnimation extends JumpModifier {
    public JumpAnimation(float duration, float fromX, float toX, float fromY, float toY, float height) {
        super(duration, fromX, toX, fromY, toY, height);
    }
}
