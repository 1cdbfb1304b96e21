// Stand-in for the game engine's scene: the root entity of the screen. It keeps the touch areas
// (hit-tested back to front in scene coordinates) and the scene touch listener that gets touches no area took.
package scene;

import entity.Entity;
import input.TouchEvent;
import shape.RectangularShape;

import java.util.ArrayList;
import java.util.List;

public class Scene extends Entity {
    private final List<Entity> touchAreas = new ArrayList<Entity>();
    private OnSceneTouchListener touchListener;
    private boolean enabled = true;

    public Scene() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // ---- touch areas
    public void registerTouchArea(Entity area) {
        touchAreas.add(area);
    }

    public boolean unregisterTouchArea(Entity area) {
        return touchAreas.remove(area);
    }

    // ---- touch listener
    public void setOnSceneTouchListener(OnSceneTouchListener listener) {
        touchListener = listener;
    }

    /** A touch in scene coordinates: the areas, last registered first, then the scene listener. */
    public boolean onSceneTouchEvent(TouchEvent event) {
        if (!enabled) {
            return false;
        }
        List<Entity> areas = new ArrayList<Entity>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            Entity area = areas.get(i);
            if (area instanceof RectangularShape) {
                RectangularShape shape = (RectangularShape) area;
                if (shape.contains(event.getX(), event.getY())) {
                    float[] local = shape.convertSceneToLocalCoordinates(event.getX(), event.getY());
                    if (shape.onAreaTouched(event, local[0], local[1])) {
                        return true;
                    }
                }
            }
        }
        return touchListener != null && touchListener.onSceneTouchEvent(this, event);
    }
}
