package app.geometry;

import camera.Camera;
import graphics.Transformation;
import shape.RectangularShape;
import transform.Transforms;

/**
 * Координатно-геометрическая пересечение фигур.
 *
 * Класс для геометрических операций над полигонами.
 */
public abstract class ShapeCollision extends PolygonOverlap {

    /**
     * These are static scratch buffers of 8 floats, holding four x,y corners each. Concurrent
     * calls from several threads would overwrite each other's corners.
     */
    private static final float[] rectVerts = new float[8];
    // Временные буферы переиспользуются.
    private static final float[] cameraVerts = new float[8];
    private static final float[] shapeVerts = new float[8];

    /* =========================================================
     * VERTEX HELPERS
     * ========================================================= */

    /**
     * Заполняет вершины прямоугольника и применяет трансформацию.
     */
    public static void fillRectVertices(
            final float x,
            final float y,
            final float w,
            final float h,
            final Transformation transformation,
            final float[] out) {

        // Corners are filled as (x,y), (x+w,y), (x+w,y+h), (x,y+h) around the rectangle, so
        // consecutive pairs form its edges. out needs at least 8 entries.
        out[0] = x;
        out[1] = y;
        out[2] = x + w;
        out[3] = y;
        out[4] = x + w;
        out[5] = y + h;
        out[6] = x;
        out[7] = y + h;

        // применяем трансформацию к вершинам
        transformation.mapPoints(out);
    }

    /**
     * Первоначально заполняет буфер вершин прямоугольника + трансформация.
     */
    public static void fillVertices(
            final RectangularShape rect,
            final float[] out) {
        // Corners start in local space from the origin, and the shape's own transformation then
        // places them.
        fillRectVertices(0, 0, rect.getWidth(), rect.getHeight(), rect.getSceneTransformation(), out);
    }

    /* =========================================================
     * CAMERA / SHAPE OVERLAPPING
     * ========================================================= */

    private static void fillCameraVertices(
            final Camera camera,
            final float[] out) {

        // axis-aligned base box
        float left = camera.getLeft();
        float top = camera.getTop();
        float right = camera.getRight();
        float bottom = camera.getBottom();

        // Uses the same corner order as fillRectVertices, rotated by getRotation about the
        // camera's centre rather than its origin.
        out[0] = left;
        out[1] = top;
        out[2] = right;
        out[3] = top;
        out[4] = right;
        out[5] = bottom;
        out[6] = left;
        out[7] = bottom;

        // применяем поворот камеры о центр
        Transforms.rotateAroundPoint(out,
                              camera.getRotation(),
                              camera.getCenterX(),
                              camera.getCenterY()
        );
    }

    public static boolean overlaps(
            final Camera camera,
            final RectangularShape shape) {

        float[] cameraVerts = ShapeCollision.cameraVerts;
        fillCameraVertices(camera, cameraVerts);

        // A second buffer is used so the shape's corners do not overwrite the camera's corners
        // filled just above.
        float[] shapeVerts = ShapeCollision.shapeVerts;
        fillVertices(shape, shapeVerts);

        // Both are four-corner polygons stored as interleaved x,y pairs.
        return PolygonOverlap.polygonsIntersect(
                cameraVerts, 4,
                shapeVerts, 4);
    }


    /* =========================================================
     * POINT EXCLUSION / INCLUSION
     * ========================================================= */

    public static boolean containsPoint(
            final RectangularShape rect,
            final float px,
            final float py) {

        // The point is tested against the shape in its transformed position, not its axis-aligned
        // box.
        float[] verts = ShapeCollision.rectVerts;
        fillVertices(rect, verts);

        return PolygonOverlap.pointInPolygon(verts, 4, px, py);
    }
}
