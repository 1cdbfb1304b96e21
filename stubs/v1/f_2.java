package v1;

/** Stand-in for the missing engine: particle initializer that sets the colour; null leaves it as it is. */
public class f_2 implements t1.ParticleInitializer {
    private final t3.a_2 color;

    public f_2(t3.a_2 color) {
        this.color = color;
    }

    @Override
    public void a(t1.Particle particle) {
        if (color != null) {
            particle.setColor(color.a, color.b, color.c);
        }
    }
}
