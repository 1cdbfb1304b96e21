package initializer;

/** Stand-in for the missing engine: readable name of the velocity particle initializer v1.h_2; no logic of its own. */
public class OrthoProjection extends v1.h_2 {
    public OrthoProjection(float minX, float maxX, float minY, float maxY) {
        super(minX, maxX, minY, maxY);
    }
}
