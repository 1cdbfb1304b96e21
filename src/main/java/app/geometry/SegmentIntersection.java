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
            // A product of zero counts as a hit, so an endpoint lying on the other segment's line
            // is reported as touching.
            return true;
        }

        // Otherwise segments are disjoint
        return false;
    }
}
