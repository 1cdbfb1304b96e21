/*
 * Static geometry helper shared by the 2D tests; for example, orientation of (0,0), (1,0), (0,1)
 * gives 1 * 1 - 0 * 0 = 1, a counter-clockwise turn.
 */
package app.geometry;

/**
 * Base of the 2D geometry tests.
 */
public abstract class GeometryBase {

    /**
     * Cross product of (x2-x1, y2-y1) and (x3-x1, y3-y1): positive when the three points turn
     * counter-clockwise, negative when clockwise, zero when they are in one line.
     */
    public static float orientation(final float x1, final float y1,
                                    final float x2, final float y2,
                                    final float x3, final float y3) {
        return (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
    }
}
