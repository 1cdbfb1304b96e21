// Stand-in for the game engine's vertex transform helper.
package transform;

public final class Transforms {
    private Transforms() {
    }

    /** Rotates every x,y pair of the vertices by angle degrees about (cx, cy), in place. */
    public static float[] rotateAroundPoint(float[] vertices, float angle, float cx, float cy) {
        return math.Math2D.rotatePoint(vertices, angle, cx, cy);
    }
}
