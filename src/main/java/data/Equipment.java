/*
 * Holds the eleven SOUBI ids as plain ints. EquipmentDao.load sets every field and save writes
 * every field back, so a field that was never set is stored as 0.
 */
package data;

/**
 * The SOUBI row (EquipmentDao): the MOTIMONO ids of what is equipped, five weapons (BUKI), the
 * body (KARADA), four accessories (AKUSE) and the companion (OTOMO).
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
