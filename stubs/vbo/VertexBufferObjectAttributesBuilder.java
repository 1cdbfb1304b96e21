// Stand-in for the game engine's vertex attribute list builder.
package vbo;

import java.util.ArrayList;
import java.util.List;

public class VertexBufferObjectAttributesBuilder {
    private final List<String> names = new ArrayList<String>();
    private int size;

    public VertexBufferObjectAttributesBuilder(int capacity) {
    }

    /** Adds an attribute: location, name, component count, GL type, normalized. */
    public VertexBufferObjectAttributesBuilder add(int location, String name, int components, int glType, boolean normalized) {
        // Keeps only the name and component count; location, GL type and normalized are dropped.
        names.add(name);
        size += components;
        return this;
    }

    public VertexBufferObjectAttributes build() {
        return new VertexBufferObjectAttributes(names, size);
    }
}
