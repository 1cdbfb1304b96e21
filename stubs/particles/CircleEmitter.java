package particles;

import java.util.Random;

/** Stand-in for the missing engine: a particle emitter, a circle (centre, radius) that particles start in. */
public class CircleEmitter {
    private final float centerX;
    private final float centerY;
    private final float radius;

    public CircleEmitter(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    /** A random point inside the circle. */
    public float[] randomPoint(Random random) {
        double angle = random.nextDouble() * 2 * Math.PI;
        double distance = radius * Math.sqrt(random.nextDouble());
        return new float[] {centerX + (float) (distance * Math.cos(angle)), centerY + (float) (distance * Math.sin(angle))};
    }
}
