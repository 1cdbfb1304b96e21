package emitter;

/** Stand-in for the missing engine: readable name of the particle emitter u1.c_2; no logic of its own. */
public class Emitter extends u1.c_2 {
    public Emitter(float centerX, float centerY, float radius) {
        super(centerX, centerY, radius);
    }
}
