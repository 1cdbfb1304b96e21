// Stand-in for the game engine's buffer draw type.
package c3;

public enum a_2 {
    STATIC, DYNAMIC, STREAM
}
