package particles;

/** Stand-in for the missing engine: three floats, used as a colour (red, green, blue). */
public class RgbColor {
    public final float red;
    public final float green;
    public final float blue;

    public RgbColor(float a, float b, float c) {
        this.red = a;
        this.green = b;
        this.blue = c;
    }
}
