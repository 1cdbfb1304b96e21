package v1;

/** Stand-in for the missing engine: particle initializer that sets the acceleration (x, y). */
public class a_2 implements t1.ParticleInitializer {
    private final float x;
    private final float y;

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void a(t1.Particle particle) {
        particle.accelerationX = x;
        particle.accelerationY = y;
    }
}
