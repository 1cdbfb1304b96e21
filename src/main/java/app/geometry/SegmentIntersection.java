package app.geometry;

/**
 * Segment intersection test for 2D geometry.
 */
public abstract class SegmentIntersection extends PolygonOverlap {

    /* =========================================================
     * PUBLIC API
     * ========================================================= */

    /**
     * Checks whether two line segments intersect.
     *
     * Segment A: (x1, y1) - (x2, y2)
     * Segment B: (x3, y3) - (x4, y4)
     *
     * @return true if segments intersect or touch, false otherwise
     */
    public static boolean segmentsIntersect(
            final float x1, final float y1,
            final float x2, final float y2,
            final float x3, final float y3,
            final float x4, final float y4) {

        // Determine orientation of the ordered triplets
        float d1 = GeometryBase.orientation(x1, y1, x2, y2, x3, y3);
        // Only the signs of these four orientation values matter for the test below.
        float d2 = GeometryBase.orientation(x1, y1, x2, y2, x4, y4);
        float d3 = GeometryBase.orientation(x3, y3, x4, y4, x1, y1);
        float d4 = GeometryBase.orientation(x3, y3, x4, y4, x2, y2);

        // General case:
        // segments straddle each other (orientations differ)
        if ((d1 * d2) <= 0 && (d3 * d4) <= 0) {
            // Collinear segments meet only where their x and y ranges overlap.
            if (d1 == 0 && d2 == 0 && d3 == 0 && d4 == 0) {
                return Math.max(Math.min(x1, x2), Math.min(x3, x4)) <= Math.min(Math.max(x1, x2), Math.max(x3, x4))
                        && Math.max(Math.min(y1, y2), Math.min(y3, y4)) <= Math.min(Math.max(y1, y2), Math.max(y3, y4));
            }
            return true;
        }

        // Otherwise segments are disjoint
        return false;
    }
}
