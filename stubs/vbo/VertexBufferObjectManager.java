// Stand-in for the game engine's vertex buffer object manager: handed to every shape; there is no GPU.
package vbo;

public class VertexBufferObjectManager {
}
