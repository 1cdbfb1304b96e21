package v1;

/** Stand-in for the missing engine: particle initializer that gives a random velocity (min x, max x, min y, max y). */
public class h_2 implements t1.ParticleInitializer {
    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public h_2(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void a(t1.Particle particle) {
        particle.velocityX = t1.c_2.random(minX, maxX);
        particle.velocityY = t1.c_2.random(minY, maxY);
    }
}
