/*
 * Traces (1,0): scaling gives (2,0), rotating 90 degrees gives (0,2), translating gives (10,7);
 * the trailing third float is left at 7.
 */
package graphics;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class TransformationTest {

    @Test
    public void mapsAPointThroughScaleRotateAndTranslate() {
        Transformation t = new Transformation();
        t.scale(2, 2);
        t.rotate(90);
        t.translate(10, 5);
        float[] point = {1, 0, 7};
        t.mapPoints(point);
        assertArrayEquals(new float[] {10, 7, 7}, point, 1e-4f);
    }
}
