// Stand-in for the game engine: another name of the scene touch listener (z1.b_2), called onTouch.
package scene;

public interface TouchListener extends z1.b_2 {
    boolean onTouch(TouchEvent scene, input.MotionEvent event);

    @Override
    default boolean e(TouchEvent scene, input.MotionEvent event) {
        return onTouch(scene, event);
    }
}
