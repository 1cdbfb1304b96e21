package initializer;

/** Stand-in for the missing engine: readable name of the blend-function particle initializer v1.e_2; no logic of its own. */
public class BlendFunc extends v1.e_2 {
    public BlendFunc(int source, int destination) {
        super(source, destination);
    }
}
