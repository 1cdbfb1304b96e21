/*
 * Fixed at construction; the range constructor ignores lastFrameIndex, so the durations array
 * alone sets how many frames play.
 */
package anim;

/**
 * Stand-in for the missing engine: frame-animation data, either as a list of tiles with a repeat
 * count or as a run of consecutive tiles that loops or plays once.
 */
public class FrameAnimation implements Animation {
    private final long[] frameDurations;
    private final int[] frames;
    private final int firstFrameIndex;
    private final int loopCount;

    public FrameAnimation(long[] frameDurations, int[] frames, int loopCount) {
        this.frameDurations = frameDurations;
        this.frames = frames;
        this.firstFrameIndex = 0;
        this.loopCount = loopCount;
    }

    /** Tiles firstFrameIndex to lastFrameIndex, one per duration. */
    public FrameAnimation(long[] frameDurations, int firstFrameIndex, int lastFrameIndex, boolean loop) {
        this.frameDurations = frameDurations;
        this.frames = null;
        this.firstFrameIndex = firstFrameIndex;
        this.loopCount = loop ? -1 : 0;
    }

    @Override
    public long[] getFrameDurations() {
        return frameDurations;
    }

    @Override
    public int[] getFrames() {
        return frames;
    }

    @Override
    public int getFirstFrameIndex() {
        return firstFrameIndex;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
