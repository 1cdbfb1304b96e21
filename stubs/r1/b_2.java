// Stand-in for the game engine: the interface through which entity modifiers reach their target entity.
package r1;

public interface b_2 {
    float T();

    float f0();

    void B(float x, float y);

    void b(float alpha);

    void Q0(float scale);
}
