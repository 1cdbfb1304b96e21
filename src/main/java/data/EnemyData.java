/*
 * Mutable record for one enemy. The stored fields mirror a MON row, and the battle code keeps the
 * live and maximum values beside them. EnemyKilledAction treats any kind other than 0 as a boss,
 * giving it a longer fade and its own drop rule.
 */
package data;

import java.util.List;

/**
 * A MON row (MonsterDao), scaled per battle.
 */
public class EnemyData {

    // MON columns
    public int stage;
    /** NUM */
    public int number;
    /** BOSS, 0..5 */
    public int kind;
    public String name;
    /** HP; the live value while fighting */
    public int hp;
    /** BP; the live value while fighting */
    public float bp;
    /** TIKARA */
    public int attack;
    /** SHUBI */
    public int defense;
    /** HAYASA */
    public int speed;
    /** UN */
    public int luck;
    public int exp;
    public int gold;
    public int itemId;
    public int itemEncounter;
    public int itemId2;
    public int itemEncounter2;
    /** BUKI1_ITEM_ID .. BUKI5_ITEM_ID */
    public int skill1;
    public int skill2;
    public int skill3;
    public int skill4;
    public int skill5;

    // not stored
    public int maxHp;
    public int maxBp;
    public List skills;
}
