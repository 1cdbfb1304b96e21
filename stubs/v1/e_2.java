package v1;

/** Stand-in for the missing engine: particle initializer that sets the blend function (source, destination). */
public class e_2 implements t1.ParticleInitializer {
    private final int source;
    private final int destination;

    public e_2(int source, int destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public void a(t1.Particle particle) {
        particle.setBlendFunction(source, destination);
    }
}
