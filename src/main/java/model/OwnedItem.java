/*
 * Mutable holder whose first fields carry stored columns; item, baseItem and battle counters such
 * as hits are set only while the program runs.
 */
package model;

/**
 * A MOTIMONO row (MotimonoDao): an owned item, with its ITEM row once looked up.
 */
public class OwnedItem {

    // MOTIMONO columns
    public int id;
    public int itemId;
    public int level;
    public int exp;

    // not stored
    public Item item;
    public Item baseItem;
    public int hits;
    public int power;
    public int speed;
}
