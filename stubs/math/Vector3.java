package math;

/** Stand-in for the missing engine: readable name of the colour value t3.a_2; no logic of its own. */
public class Vector3 extends t3.a_2 {
    public Vector3(float a, float b, float c) {
        super(a, b, c);
    }
}
