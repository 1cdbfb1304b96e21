/*
 * Plain holder of two public ints, with no behaviour or checks.
 */
package model;

/**
 * An EXP row (ExpDao): the experience needed at a level.
 */
public class ExpRecord {
    public int level;
    public int exp;
}
