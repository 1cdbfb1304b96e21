// Stand-in for the game engine's rectangular shape: an entity with a width and a height, hit-tested
// through app.geometry.ShapeCollision.
package shape;

import app.geometry.ShapeCollision;
import camera.Camera;
import entity.Entity;
import input.TouchEvent;

public class RectangularShape extends Entity {
    protected float width;
    protected float height;

    public RectangularShape(float x, float y, float width, float height) {
        super(x, y);
        this.width = width;
        this.height = height;
        this.scaleCenterX = width / 2f;
        this.scaleCenterY = height / 2f;
        this.rotationCenterX = width / 2f;
        this.rotationCenterY = height / 2f;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    protected boolean isCulled(Camera camera) {
        return !ShapeCollision.overlaps(camera, this);
    }

    /** A scene point inside the shape, as drawn (transformed). */
    public boolean contains(float sceneX, float sceneY) {
        return ShapeCollision.containsPoint(this, sceneX, sceneY);
    }

    /** Scene point to local coordinates (translation and scale only). */
    public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
        float[] origin = {0f, 0f};
        getSceneTransformation().mapPoints(origin);
        float[] unit = {1f, 1f};
        getSceneTransformation().mapPoints(unit);
        float sx = unit[0] - origin[0];
        float sy = unit[1] - origin[1];
        // Rotation is ignored and a zero scale divides by 1; the engine inverts the full scene
        // transformation.
        return new float[]{(sceneX - origin[0]) / (sx == 0f ? 1f : sx), (sceneY - origin[1]) / (sy == 0f ? 1f : sy)};
    }

    /** Touch on this area (scene coordinates in the event); true when handled. */
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
