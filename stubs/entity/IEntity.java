// Stand-in for the game engine: the interface through which entity modifiers reach their target entity.
package entity;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float x, float y);

    void setAlpha(float alpha);

    void setScale(float scale);
}
