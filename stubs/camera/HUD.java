// Stand-in for the game engine's HUD (heads-up display) of the camera: a scene drawn over the scene.
package camera;

import scene.Scene;

public class HUD extends Scene {
}
