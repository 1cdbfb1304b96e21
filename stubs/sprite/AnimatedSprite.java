// Stand-in for the game engine's animated sprite: a sprite over a tiled region whose current tile steps
// through frame-animation data on each engine tick.
package sprite;

import region.TiledRegion;
import vbo.DrawType;
import vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private static final int LOOP_FOREVER = -1;

    private int currentTileIndex;
    private long[] frameDurations;
    private int[] frames;
    private int firstFrame;
    private int loopsLeft;
    private boolean animationRunning;
    private long elapsedMs;
    private float pendingMs;

    public AnimatedSprite(float x, float y, TiledRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
        currentTileIndex = tiledTextureRegion.getCurrentTileIndex();
    }

    public AnimatedSprite(float x, float y, TiledRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager, DrawType drawType) {
        // The draw type is dropped; the engine uses it to create the vertex buffer.
        this(x, y, tiledTextureRegion, vertexBufferObjectManager);
    }

    public TiledRegion getTiledTextureRegion() {
        return (TiledRegion) textureRegion;
    }

    public int getTileCount() {
        return getTiledTextureRegion().getTileCount();
    }

    public int getCurrentTileIndex() {
        return currentTileIndex;
    }

    public void setCurrentTileIndex(int index) {
        currentTileIndex = index;
    }

    // ---- starting and stopping
    public void animate(anim.Animation animation) {
        frameDurations = animation.getFrameDurations();
        frames = animation.getFrames();
        firstFrame = animation.getFirstFrameIndex();
        start(animation.getLoopCount());
    }

    /** Every tile in turn, each shown for frameMs; looping or once. */
    public void animate(long frameMs, boolean loop) {
        long[] durations = new long[getTileCount()];
        java.util.Arrays.fill(durations, frameMs);
        frameDurations = durations;
        frames = null;
        firstFrame = 0;
        start(loop ? LOOP_FOREVER : 0);
    }

    public void animate(long frameMs) {
        animate(frameMs, true);
    }

    /** Stops the animation on the given tile. */
    public void stopAnimation(int tileIndex) {
        animationRunning = false;
        currentTileIndex = tileIndex;
    }

    private long totalDurationMs() {
        long total = 0;
        if (frameDurations != null) {
            for (long d : frameDurations) {
                total += d;
            }
        }
        return total;
    }

    private void start(int loopCount) {
        loopsLeft = loopCount;
        elapsedMs = 0;
        pendingMs = 0f;
        animationRunning = frameDurations != null && frameDurations.length > 0;
        if (animationRunning) {
            currentTileIndex = tileAt(0);
        }
    }

    private int tileAt(int frame) {
        return frames != null ? frames[frame] : firstFrame + frame;
    }

    @Override
    protected void advance(float dt) {
        super.advance(dt);
        if (!animationRunning) {
            return;
        }
        pendingMs += dt * 1000f;
        long step = (long) pendingMs;
        pendingMs -= step;
        elapsedMs += step;
        long total = totalDurationMs();
        if (total <= 0) {
            return;
        }
        while (elapsedMs >= total) {
            if (loopsLeft == LOOP_FOREVER) {
                elapsedMs -= total;
            } else if (loopsLeft > 0) {
                loopsLeft--;
                elapsedMs -= total;
            } else {
                animationRunning = false;
                currentTileIndex = tileAt(frameDurations.length - 1);
                return;
            }
        }
        long t = elapsedMs;
        int frame = 0;
        while (t >= frameDurations[frame]) {
            t -= frameDurations[frame];
            frame++;
        }
        currentTileIndex = tileAt(frame);
    }

    @Override
    protected String kind() {
        return "AnimatedSprite";
    }

    @Override
    protected String describe() {
        return super.describe() + " tile=" + currentTileIndex;
    }
}
