// Stand-in for the game engine's rotatable interface that the camera (camera.Camera) implements.
package camera;

public interface Rotatable {
    void setRotation(float rotation);
}
