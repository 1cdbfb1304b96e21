package effect;

import modifier.EntityModifier;
import modifier.LoopModifier;

/** Stand-in for the missing engine: readable name of the loop modifier s1.h_2; no logic of its own. */
public class EffectAction extends LoopModifier {
    public EffectAction(EntityModifier child) {
        super(child);
    }
}
