// Stand-in for the game engine's vertex attribute list builder.
package d3;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final List<String> names = new ArrayList<String>();
    private int size;

    public d_2(int capacity) {
    }

    /** Adds an attribute: location, name, component count, GL type, normalized. */
    public d_2 a(int location, String name, int components, int glType, boolean normalized) {
        names.add(name);
        size += components;
        return this;
    }

    public c_2 b() {
        return new c_2(names, size);
    }
}
