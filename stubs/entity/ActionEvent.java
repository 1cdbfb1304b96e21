// Stand-in for the game engine's rotatable interface that the camera (sprite.Sprite) implements.
package entity;

public interface ActionEvent {
    void setRotation(float rotation);
}
