// Stand-in for the game engine's scene: the root entity of the screen. It keeps the touch areas
// (hit-tested back to front in scene coordinates) and the scene touch listener that gets touches no area took.
package scene;

import java.util.ArrayList;
import java.util.List;

public class TouchEvent extends r1.a_2 {
    private final List<r1.a_2> touchAreas = new ArrayList<r1.a_2>();
    private z1.b_2 touchListener;
    private boolean enabled = true;

    public TouchEvent() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // ---- children (scene spellings)
    public void addActor(r1.a_2 child) {
        o0(child);
    }

    public void addToScene(r1.a_2 child) {
        o0(child);
    }

    public void addOverlay(r1.a_2 child) {
        o0(child);
    }

    // ---- touch areas
    public void g1(r1.a_2 area) {
        touchAreas.add(area);
    }

    public void registerTouchArea(r1.a_2 area) {
        g1(area);
    }

    public void attachButton(r1.a_2 area) {
        g1(area);
    }

    public void addButton(r1.a_2 area) {
        g1(area);
    }

    public void registerButton(r1.a_2 area) {
        g1(area);
    }

    public void attachSprite(r1.a_2 area) {
        g1(area);
    }

    public boolean j1(r1.a_2 area) {
        return touchAreas.remove(area);
    }

    public boolean unregisterTouchArea(r1.a_2 area) {
        return j1(area);
    }

    public boolean detachButton(r1.a_2 area) {
        return j1(area);
    }

    public boolean detachSprite(r1.a_2 area) {
        return j1(area);
    }

    // ---- update handlers (scene spellings)
    public void schedule(l1.d_2 handler) {
        N0(handler);
    }

    public void registerHandler(l1.d_2 handler) {
        N0(handler);
    }

    public void scheduleEvent(l1.d_2 handler) {
        N0(handler);
    }

    public void registerTimedEvent(l1.d_2 handler) {
        N0(handler);
    }

    public void startAction(l1.d_2 handler) {
        N0(handler);
    }

    /** Callers hand it elements of a raw list. */
    public void startEvent(Object handler) {
        N0((l1.d_2) handler);
    }

    public void addEvent(l1.d_2 handler) {
        N0(handler);
    }

    public void runEvent(l1.d_2 handler) {
        N0(handler);
    }

    public void scheduleAction(l1.d_2 handler) {
        N0(handler);
    }

    // ---- touch listener
    public void setOnSceneTouchListener(z1.b_2 listener) {
        touchListener = listener;
    }

    public void setTouchListener(z1.b_2 listener) {
        setOnSceneTouchListener(listener);
    }

    public void setTouchHandler(z1.b_2 listener) {
        setOnSceneTouchListener(listener);
    }

    /** A touch in scene coordinates: the areas, last registered first, then the scene listener. */
    public boolean onSceneTouchEvent(input.MotionEvent event) {
        if (!enabled) {
            return false;
        }
        List<r1.a_2> areas = new ArrayList<r1.a_2>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            r1.a_2 area = areas.get(i);
            if (area instanceof shape.BarBase) {
                shape.BarBase shape = (shape.BarBase) area;
                if (shape.contains(event.getX(), event.getY())) {
                    float[] local = shape.convertSceneToLocalCoordinates(event.getX(), event.getY());
                    if (shape.onAreaTouched(event, local[0], local[1])) {
                        return true;
                    }
                }
            }
        }
        return touchListener != null && touchListener.e(this, event);
    }
}
