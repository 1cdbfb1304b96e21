// Stand-in for the game engine's scene touch listener: told of a touch no touch area took.
package scene;

import input.TouchEvent;

public interface OnSceneTouchListener {
    boolean onSceneTouchEvent(Scene scene, TouchEvent event);
}
