/*
 * FrameAnimation fills these from its two constructors.
 */
package anim;

/**
 * Stand-in for the missing engine: frame-animation data that an animated sprite plays. Frame i
 * shows tile getFrames()[i] (or getFirstFrameIndex() + i when getFrames() is null) for
 * getFrameDurations()[i] milliseconds; the whole run repeats getLoopCount() more times, or for ever
 * when that is -1.
 */
public interface Animation {
    long[] getFrameDurations();

    int[] getFrames();

    int getFirstFrameIndex();

    int getLoopCount();
}
