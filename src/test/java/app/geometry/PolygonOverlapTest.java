/*
 * Checks polygon overlap on flat x, y arrays given with vertex counts, and segment intersection
 * for touching, parallel and collinear cases.
 */
package app.geometry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PolygonOverlapTest {
    private static final float[] SQUARE = {0, 0, 4, 0, 4, 4, 0, 4};

    @Test
    public void crossingAndNestedPolygonsOverlapAndApartOnesDoNot() {
        float[] crossing = {2, 2, 6, 2, 6, 6, 2, 6};
        float[] inside = {1, 1, 2, 1, 2, 2, 1, 2};
        float[] apart = {5, 5, 7, 5, 7, 7, 5, 7};
        assertTrue(PolygonOverlap.polygonsIntersect(SQUARE, 4, crossing, 4));
        // No edges cross here, so the overlap has to come from containment, and it holds in both
        // argument orders.
        assertTrue(PolygonOverlap.polygonsIntersect(SQUARE, 4, inside, 4));
        assertTrue(PolygonOverlap.polygonsIntersect(inside, 4, SQUARE, 4));
        // x and y at offsets 1 and 2 of a 3-float vertex, in both polygons.
        float[] square3 = {9, 0, 0, 9, 4, 0, 9, 4, 4, 9, 0, 4};
        float[] inside3 = {9, 1, 1, 9, 2, 1, 9, 2, 2, 9, 1, 2};
        // Arguments per polygon: vertex count 4, x offset 1, y offset 2, stride 3; the 9s are
        // filler that must be skipped.
        assertTrue(PolygonOverlap.polygonsIntersectCounted(square3, 4, 1, 2, 3, inside3, 4, 1, 2, 3));
        assertTrue(PolygonOverlap.polygonsIntersectCounted(inside3, 4, 1, 2, 3, square3, 4, 1, 2, 3));
        assertFalse(PolygonOverlap.polygonsIntersect(SQUARE, 4, apart, 4));
        assertFalse(PolygonOverlap.polygonsIntersect(SQUARE, 4, new float[] {6, 0, 8, 0, 8, 2, 6, 2}, 4));
    }

    @Test
    public void segmentsThatTouchIntersectAndParallelOnesDoNot() {
        assertTrue(SegmentIntersection.segmentsIntersect(0, 0, 4, 4, 4, 4, 8, 0));
        assertFalse(SegmentIntersection.segmentsIntersect(0, 0, 4, 0, 0, 1, 4, 1));
        // The collinear pieces [0,1] and [2,3] are disjoint, while [0,2] and [1,3] overlap on
        // [1,2].
        assertFalse(SegmentIntersection.segmentsIntersect(0, 0, 1, 0, 2, 0, 3, 0));
        assertTrue(SegmentIntersection.segmentsIntersect(0, 0, 2, 0, 1, 0, 3, 0));
    }
}
