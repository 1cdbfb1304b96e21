package particlefx;

import particles.RotationParticleModifier;

/** Stand-in for the missing engine: readable name of the rotation particle modifier w1.f_2; no logic of its own. */
public class RotateY extends RotationParticleModifier {
    public RotateY(float fromTime, float toTime, float from, float to) {
        super(fromTime, toTime, from, to);
    }
}
