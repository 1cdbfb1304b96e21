package particles;

/** Stand-in for the missing engine: three floats, used as a colour (red, green, blue). */
public class RgbColor {
    public final float red;
    public final float green;
    public final float blue;

    public RgbColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
