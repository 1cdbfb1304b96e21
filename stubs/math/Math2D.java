// Stand-in for the game engine's 2D maths helper.
package math;

public final class Math2D {
    private Math2D() {
    }

    /** Rotates the points (x,y pairs) of the array by angle degrees about (cx, cy), in place. */
    public static float[] rotatePoint(float[] points, float angle, float cx, float cy) {
        double radians = Math.toRadians(angle);
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        for (int i = 0; i + 1 < points.length; i += 2) {
            float dx = points[i] - cx;
            float dy = points[i + 1] - cy;
            points[i] = cx + cos * dx - sin * dy;
            points[i + 1] = cy + sin * dx + cos * dy;
        }
        return points;
    }
}
