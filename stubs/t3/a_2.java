package t3;

/** Stand-in for the missing engine: three floats, used as a colour (red, green, blue). */
public class a_2 {
    public final float a;
    public final float b;
    public final float c;

    public a_2(float a, float b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
