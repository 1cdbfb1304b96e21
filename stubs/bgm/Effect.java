package bgm;

/** Stand-in for the missing engine: the music track e1.a_2 as AssetCache names it; no logic of its own. */
public class Effect extends e1.a_2 {
    public Effect(e1.b_2 manager, String path) {
        super(manager, path);
    }
}
