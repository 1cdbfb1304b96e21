// Stand-in for the game engine's scene touch listener: told of a touch no touch area took.
package z1;

public interface b_2 {
    boolean e(scene.TouchEvent scene, input.MotionEvent event);
}
