package particlefx;

import particles.ExpireInitializer;

/** Stand-in for the missing engine: readable name of the lifetime particle initializer w1.d_2; no logic of its own. */
public class LineWidth extends ExpireInitializer {
    public LineWidth(float lifetime) {
        super(lifetime);
    }
}
