// Stand-in for the game engine's textured-quad shader program (a singleton; nothing is compiled).
package p2;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    public static d_2 k() {
        return INSTANCE;
    }
}
