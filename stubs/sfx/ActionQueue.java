package sfx;

/** Stand-in for the missing engine: the sound effect g1.a_2 as AssetCache names it; no logic of its own. */
public class ActionQueue extends g1.a_2 {
    public ActionQueue(g1.b_2 manager, String path) {
        super(manager, path);
    }
}
