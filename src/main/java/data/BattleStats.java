/*
 * Mutable record for one character. CharacterDao fills the stored fields from PLAYER by position
 * and writes most of them back, while the battle code keeps the live hp and bp here, with bp as a
 * float.
 */
package data;

/**
 * A PLAYER row (CharacterDao), and the live stats of a battle.
 */
public class BattleStats {

    // PLAYER columns
    public int id;
    public String name;
    /** HP */
    public int maxHp;
    /** BP */
    public int maxBp;
    /** TIKARA */
    public int attack;
    /** SHUBI */
    public int defense;
    /** HAYASA */
    public int speed;
    /** UN */
    public int luck;
    public int level;
    /** EXP */
    public int jobPoints;
    /** LV1, LV2 (an index into GameData.statNames), LV3, LV4 */
    public String effectName1;
    public int effectStat1;
    public String effectName2;
    public int effectStat2;

    // not stored
    public int hp;
    public float bp;
}
