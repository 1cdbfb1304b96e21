// Stand-in for the game engine's buffer draw type.
package vbo;

public enum DrawType {
    STATIC, DYNAMIC, STREAM
}
