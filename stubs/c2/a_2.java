// Stand-in for the game engine's animated sprite: a sprite over a tiled region whose current tile steps
// through frame-animation data on each engine tick.
package c2;

public class a_2 extends e_2 {
    private static final int LOOP_FOREVER = -1;

    private int currentTileIndex;
    private long[] frameDurations;
    private int[] frames;
    private int firstFrame;
    private int loopsLeft;
    private boolean animationRunning;
    private long elapsedMs;
    private float pendingMs;

    public a_2(float x, float y, a3.c_2 tiledTextureRegion, c3.e_2 vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
        currentTileIndex = tiledTextureRegion.getCurrentTileIndex();
    }

    public a_2(float x, float y, a3.c_2 tiledTextureRegion, c3.e_2 vertexBufferObjectManager, c3.a_2 drawType) {
        this(x, y, tiledTextureRegion, vertexBufferObjectManager);
    }

    public a3.c_2 getTiledTextureRegion() {
        return (a3.c_2) textureRegion;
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
    public void A1(anim.Animation animation) {
        frameDurations = animation.getFrameDurations();
        frames = animation.getFrames();
        firstFrame = animation.getFirstFrameIndex();
        start(animation.getLoopCount());
    }

    public void setAnimation(anim.Animation animation) {
        A1(animation);
    }

    public void animate(anim.Animation animation) {
        A1(animation);
    }

    public void setColor(anim.Animation animation) {
        A1(animation);
    }

    public void setFrame(anim.Animation animation) {
        A1(animation);
    }

    public void setImageKey(anim.Animation animation) {
        A1(animation);
    }

    public void playMotion(anim.Animation animation) {
        A1(animation);
    }

    /** Every tile in turn, each shown for frameMs; looping or once. */
    public void y1(long frameMs, boolean loop) {
        long[] durations = new long[getTileCount()];
        java.util.Arrays.fill(durations, frameMs);
        frameDurations = durations;
        frames = null;
        firstFrame = 0;
        start(loop ? LOOP_FOREVER : 0);
    }

    public void w1(long frameMs) {
        y1(frameMs, true);
    }

    public void animate(long frameMs) {
        w1(frameMs);
    }

    public void animate(long frameMs, boolean loop) {
        y1(frameMs, loop);
    }

    public void setTiming(long frameMs, boolean loop) {
        y1(frameMs, loop);
    }

    public void setDuration(long frameMs, boolean loop) {
        y1(frameMs, loop);
    }

    public void setDuration(long frameMs) {
        w1(frameMs);
    }

    /** Stops the animation on the given tile. */
    public void D1(int tileIndex) {
        animationRunning = false;
        currentTileIndex = tileIndex;
    }

    public void setFrame(int tileIndex) {
        D1(tileIndex);
    }

    public int getTotalTime() {
        return getTileCount();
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
