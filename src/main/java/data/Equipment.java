package data;

/**
 * The SOUBI row (Settings): MOTIMONO ids of what is equipped. slot1..slot5 are the weapons,
 * slot6 the body, slot7..slot10 the accessories, companionId the companion (otomo).
 */
public class Equipment {
    public int weapon1Id;
    public int weapon2Id;
    public int weapon3Id;
    public int weapon4Id;
    public int weapon5Id;
    public int bodyId;
    public int accessory1Id;
    public int accessory2Id;
    public int accessory3Id;
    public int accessory4Id;
    public int companionId;
}
