// Stand-in for the game engine's vertex attribute list (names, sizes and types of a vertex's parts).
package vbo;

import java.util.ArrayList;
import java.util.List;

public class VertexBufferObjectAttributes {
    private final List<String> names;
    private final int floatsPerVertex;

    VertexBufferObjectAttributes(List<String> names, int floatsPerVertex) {
        this.names = new ArrayList<String>(names);
        this.floatsPerVertex = floatsPerVertex;
    }

}
