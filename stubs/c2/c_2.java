// Stand-in for the game engine's button sprite: normal / pressed / disabled regions, a click listener
// called when a touch goes down and comes up on it while enabled.
package c2;

public class c_2 extends e_2 {
    /** Click listener. */
    public interface a_2 {
        void d0(c_2 button, float touchX, float touchY);
    }

    private static final int NORMAL = 0;
    private static final int PRESSED = 1;
    private static final int DISABLED = 2;

    private final region.Region[] stateRegions;
    private int state = NORMAL;
    private boolean enabled = true;
    private a_2 listener;

    public c_2(float x, float y, region.Region normal, c3.e_2 vertexBufferObjectManager) {
        this(x, y, normal, normal, normal, vertexBufferObjectManager);
    }

    public c_2(float x, float y, region.Region normal, region.Region pressed, c3.e_2 vertexBufferObjectManager) {
        this(x, y, normal, pressed, normal, vertexBufferObjectManager);
    }

    public c_2(float x, float y, region.Region normal, region.Region pressed, region.Region disabled,
            c3.e_2 vertexBufferObjectManager) {
        super(x, y, normal, vertexBufferObjectManager);
        stateRegions = new region.Region[]{normal, pressed == null ? normal : pressed, disabled == null ? normal : disabled};
    }

    public c_2(float x, float y, region.Region normal, c3.e_2 vertexBufferObjectManager, a_2 listener) {
        this(x, y, normal, vertexBufferObjectManager);
        this.listener = listener;
    }

    public void z1(a_2 listener) {
        this.listener = listener;
    }

    public void setOnClickListener(a_2 listener) {
        z1(listener);
    }

    public void setListener(a_2 listener) {
        z1(listener);
    }

    public void y1(boolean enabled) {
        this.enabled = enabled;
        showState(enabled ? NORMAL : DISABLED);
    }

    @Override
    public void setEnabled(boolean enabled) {
        y1(enabled);
    }

    public boolean x1() {
        return enabled;
    }

    /** Shows the region of the given state (0 normal, 1 pressed, 2 disabled). */
    public void v1(int index) {
        showState(index);
    }

    public void setCurrentTileIndex(int index) {
        v1(index);
    }

    public int getCurrentTileIndex() {
        return state;
    }

    private void showState(int newState) {
        state = Math.max(0, Math.min(newState, stateRegions.length - 1));
        textureRegion = stateRegions[state];
    }

    @Override
    public boolean onAreaTouched(input.MotionEvent event, float localX, float localY) {
        if (!enabled) {
            showState(DISABLED);
        } else if (event.isActionDown()) {
            showState(PRESSED);
        } else if (event.isActionCancel() || !contains(event.getX(), event.getY())) {
            showState(NORMAL);
        } else if (event.isActionUp() && state == PRESSED) {
            showState(NORMAL);
            if (listener != null) {
                listener.d0(this, localX, localY);
            }
        }
        return true;
    }

    @Override
    protected String kind() {
        return "Button";
    }

    @Override
    protected String describe() {
        return super.describe() + (enabled ? "" : " disabled") + (state == PRESSED ? " pressed" : "");
    }
}
