package particlefx;

import particles.AlphaParticleModifier;

/** Stand-in for the missing engine: readable name of the alpha particle modifier w1.a_2; no logic of its own. */
public class Rotate extends AlphaParticleModifier {
    public Rotate(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }
}
