/*
 * Mutable holder with no methods: the fields above the marker carry ITEM columns, those below it
 * are filled only at run time, and every field stays 0 or null until something sets it.
 */
package model;

/**
 * An ITEM row (ItemDao), and the per-battle copies made from it.
 */
public class Item {

    // ITEM columns
    public int id;
    public int miseFlg;
    public int stage;
    /** GOLD */
    public int price;
    /** JUEL */
    public int jewels;
    /** KIND, 1..8, an index into GameData.itemNames */
    public int category;
    /** NUM */
    public int number;
    public String name;
    /** INFO */
    public String description;
    /** PATTERN */
    public int effectType;
    /** KOUGEKI */
    public int power;
    /** TAIKYU */
    public int durability;
    /** BP */
    public int cost;
    /** GEJI_SPEED */
    public int cooldown;
    public int speed;
    public int zokusei;

    // not stored
    public int level;
    public int tier;
    public int mode;
    public int amount;
    public int hits;
    public int remainingHits;
    public int value;
    public int maxValue;
    public int weight;
    public int base;
    /**
     * BattleActionTest reads this on an enemy projectile's copy and expects 0 once two knives of
     * durability 2 have clashed.
     */
    public int counter;
    public int rarity;
    public int maxDurability;
    public int maxPower;
    public int duration;
    public int iconId;
    public int soundId;
    public int effectId;
    public int bonus;
    public int weaponType;
    public int entryId;
    public int phase;
}
