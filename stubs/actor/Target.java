// Stand-in for the game engine's chase target of the camera: something with a centre point.
package actor;

public interface Target {
    float[] getCenter();
}
