// Stand-in for the game engine's textured-quad shader program (a singleton; nothing is compiled).
package shader;

/**
 * Holds no shader code and never compiles anything, unlike the engine's program, which builds GLSL
 * shaders.
 */
public class PositionTextureCoordinatesShaderProgram {
    private static final PositionTextureCoordinatesShaderProgram INSTANCE = new PositionTextureCoordinatesShaderProgram();

    private PositionTextureCoordinatesShaderProgram() {
    }

    public static PositionTextureCoordinatesShaderProgram getInstance() {
        return INSTANCE;
    }
}
