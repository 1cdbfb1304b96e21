/*
 * Tests 2D polygons for overlap and points for containment, reading each vertex from a float array
 * by an x offset, a y offset and a stride. polygonsIntersectCounted first checks every edge of one
 * polygon against every edge of the other through SegmentIntersection. Only when no edges meet
 * does it test one vertex of each polygon against the other with isPointInside. Touching counts as
 * meeting, so shared edges or corners count as overlap.
 */
package app.geometry;

import vertex.VertexMath;

/**
 * Polygon intersection tests (2D).
 */
public abstract class PolygonOverlap extends GeometryBase {

    /* =========================================================
     * PUBLIC API
     * ========================================================= */

    /**
     * Checks whether two polygons intersect.
     *
     * Each polygon is given as {@code float[]} with its vertex count,
     * the x and y offsets and the stride of a vertex.
     */
    public static boolean polygonsIntersectCounted(
            final float[] polyA, final int countA, final int stepXA, final int stepYA, final int stepA,
            final float[] polyB, final int countB, final int stepXB, final int stepYB, final int stepB) {

        // 1) Edge-edge intersection
        for (int i = countA - 2; i >= 0; i--) {
             // Edges run from vertex i to i + 1 for i from countA - 2 down to 0; the wrap-around
             // edge is tested after the loop.
             if (edgeCrossesPolygon(
                    polyA, stepXA, stepYA, stepA, i, i + 1,
                    polyB, countB, stepXB, stepYB, stepB)) {
                return true;
            }
        }

        // Last edge (wrap-around)
        if (edgeCrossesPolygon(
                polyA, stepXA, stepYA, stepA, countA - 1, 0,
                polyB, countB, stepXB, stepYB, stepB)) {
            return true;
        }

        // 2) One polygon fully inside another
        if (isPointInside(polyA, countA, stepXA, stepYA, stepA,
                           VertexMath.getVertexValue(polyB, stepXB, stepB, 0),
                           VertexMath.getVertexValue(polyB, stepYB, stepB, 0))) {
            // No edges meet here, so each polygon lies wholly inside or wholly outside the other;
            // one vertex of B decides for all of B, and the return below does the same for A.
            return true;
        }

        return isPointInside(polyB, countB, stepXB, stepYB, stepB,
                                     VertexMath.getVertexValue(polyA, stepXA, stepA, 0),
                                     VertexMath.getVertexValue(polyA, stepYA, stepA, 0));
    }

    public static boolean polygonsIntersect(final float[] polyA, final int countA,
                                            final float[] polyB, final int countB) {

        // Offsets 0 and 1 with stride 2 select x,y pairs packed one after another, the layout
        // ShapeCollision fills.
        return polygonsIntersectCounted(
                polyA, countA, 0, 1, 2,
                polyB, countB, 0, 1, 2);
    }

    /* =========================================================
     * INTERNAL HELPERS
     * ========================================================= */

    private static boolean edgeCrossesPolygon(
            final float[] poly,
            final int stepXA, final int stepYA, final int stepA,
            final int i1, final int i2,
            final float[] other, final int countB,
            final int stepXB, final int stepYB, final int stepB) {

        final float ax1 = VertexMath.getVertexValue(poly, stepXA, stepA, i1);
        final float ay1 = VertexMath.getVertexValue(poly, stepYA, stepA, i1);
        final float ax2 = VertexMath.getVertexValue(poly, stepXA, stepA, i2);
        final float ay2 = VertexMath.getVertexValue(poly, stepYA, stepA, i2);

        for (int j = countB - 2; j >= 0; j--) {
            if (SegmentIntersection.segmentsIntersect(
                    ax1, ay1, ax2, ay2,
                    VertexMath.getVertexValue(other, stepXB, stepB, j),
                    VertexMath.getVertexValue(other, stepYB, stepB, j),
                    VertexMath.getVertexValue(other, stepXB, stepB, j + 1),
                    VertexMath.getVertexValue(other, stepYB, stepB, j + 1))) {
                return true;
            }
        }

        // last edge
        return SegmentIntersection.segmentsIntersect(
                ax1, ay1, ax2, ay2,
                VertexMath.getVertexValue(other, stepXB, stepB, countB - 1),
                VertexMath.getVertexValue(other, stepYB, stepB, countB - 1),
                VertexMath.getVertexValue(other, stepXB, stepB, 0),
                VertexMath.getVertexValue(other, stepYB, stepB, 0));
    }

    /* =========================================================
     * POINT-IN-POLYGON (ray casting)
     * ========================================================= */

    /**
     * Counts the edges crossed by a horizontal ray from the point
     * to the right; an odd count means the point is inside.
     */
    public static boolean pointInPolygon(final float[] poly, final int count, final float px, final float py) {
        return isPointInside(poly, count, 0, 1, 2, px, py);
    }

    public static boolean isPointInside(final float[] poly, final int count,
                                        final int stepX, final int stepY, final int stepP,
                                        final float px, final float py) {
        boolean inside = false;
        // j trails i by one vertex, so each step takes edge (j, i), starting with the closing edge
        // from the last vertex to vertex 0. A count of 0 skips the loop and returns false.
        int j = count - 1;
 
        for (int i = 0; i < count; i++) {
            float xi = VertexMath.getVertexValue(poly, stepX, stepP, i);
            float yi = VertexMath.getVertexValue(poly, stepY, stepP, i);
            float xj = VertexMath.getVertexValue(poly, stepX, stepP, j);
            float yj = VertexMath.getVertexValue(poly, stepY, stepP, j);
 
            // An edge counts only if it crosses the line y = py, with one end strictly below and
            // the other at or above, so a vertex on that line is counted once; this also keeps yj
            // - yi nonzero in the division below.
            if (((yi < py) && (yj >= py)
            || ((yj < py) && (yi >= py)))
            && ((xi <= px) || (xj <= px))) {
                // Toggles when the crossing x is left of px. For square (0,0),(2,0),(2,2),(0,2)
                // and point (1,1), edge (0,2)-(0,0) crosses at x 0 < 1 and flips inside to true.
                // Edge (2,0)-(2,2) is skipped because both x exceed 1, and the horizontal edges
                // never straddle, so the result is true.
                inside ^= xi + (py - yi) / (yj - yi) * (xj - xi) < px;
            }
 
            j = i;
        }
 
        return inside;
    }
}
