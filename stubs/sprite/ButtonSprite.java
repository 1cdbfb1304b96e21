// Stand-in for the game engine's button sprite: normal / pressed / disabled regions, a click listener
// called when a touch goes down and comes up on it while enabled.
package sprite;

import input.TouchEvent;
import vbo.VertexBufferObjectManager;

/**
 * Extends Sprite and swaps in a whole region for each state, unlike AndEngine's ButtonSprite,
 * which extends TiledSprite and shows one tile of a tiled region for each state.
 */
public class ButtonSprite extends Sprite {
    /** Click listener. */
    public interface OnClickListener {
        void onClick(ButtonSprite button, float touchX, float touchY);
    }

    private static final int NORMAL = 0;
    private static final int PRESSED = 1;
    private static final int DISABLED = 2;

    private final region.Region[] stateRegions;
    private int state = NORMAL;
    private boolean enabled = true;
    private OnClickListener listener;

    public ButtonSprite(float x, float y, region.Region normal, VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, normal, normal, normal, vertexBufferObjectManager);
    }

    public ButtonSprite(float x, float y, region.Region normal, region.Region pressed, VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, normal, pressed, normal, vertexBufferObjectManager);
    }

    public ButtonSprite(float x, float y, region.Region normal, region.Region pressed, region.Region disabled,
            VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, normal, vertexBufferObjectManager);
        stateRegions = new region.Region[]{normal, pressed == null ? normal : pressed, disabled == null ? normal : disabled};
    }

    public ButtonSprite(float x, float y, region.Region normal, VertexBufferObjectManager vertexBufferObjectManager, OnClickListener listener) {
        this(x, y, normal, vertexBufferObjectManager);
        this.listener = listener;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        showState(enabled ? NORMAL : DISABLED);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Shows the region of the given state (0 normal, 1 pressed, 2 disabled). */
    public void setCurrentTileIndex(int index) {
        showState(index);
    }

    public int getCurrentTileIndex() {
        return state;
    }

    private void showState(int newState) {
        state = Math.max(0, Math.min(newState, stateRegions.length - 1));
        textureRegion = stateRegions[state];
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        if (!enabled) {
            showState(DISABLED);
        } else if (event.isActionDown()) {
            showState(PRESSED);
        } else if (event.isActionCancel() || !contains(event.getX(), event.getY())) {
            showState(NORMAL);
        } else if (event.isActionUp() && state == PRESSED) {
            showState(NORMAL);
            if (listener != null) {
                listener.onClick(this, localX, localY);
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
