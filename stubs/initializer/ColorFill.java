package initializer;

/** Stand-in for the missing engine: readable name of the colour particle initializer v1.f_2; no logic of its own. */
public class ColorFill extends v1.f_2 {
    public ColorFill(t3.a_2 color) {
        super(color);
    }
}
