// Stand-in for the game engine's rotatable interface that the camera (sprite.Sprite) implements.
package camera;

public interface Rotatable {
    void setRotation(float rotation);
}
