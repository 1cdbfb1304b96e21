// Stand-in for the game engine's HUD (heads-up display) of the camera: a scene drawn over the scene.
package entity;

public class Sprite extends scene.TouchEvent {
}
