/*
 * Three horizontal alignment options: left, center and right.
 */
package alignments;

public enum Alignment
{
    LEFT, CENTER, RIGHT;
}
