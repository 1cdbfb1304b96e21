// Stand-in for the game engine's horizontal text alignment.
package i3;

public enum b_2 {
    LEFT, CENTER, RIGHT
}
