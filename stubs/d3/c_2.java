// Stand-in for the game engine's vertex attribute list (names, sizes and types of a vertex's parts).
package d3;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<String> names;
    private final int floatsPerVertex;

    c_2(List<String> names, int floatsPerVertex) {
        this.names = new ArrayList<String>(names);
        this.floatsPerVertex = floatsPerVertex;
    }

}
