package data;

/**
 * The SOUBI row (Settings): MOTIMONO ids of what is equipped. slot1..slot5 are the weapons,
 * slot6 the body, slot7..slot10 the accessories, companionId the companion (otomo).
 */
public class ResourceCache {
    public int slot1;
    public int slot2;
    public int slot3;
    public int slot4;
    public int slot5;
    public int slot6;
    public int slot7;
    public int slot8;
    public int slot9;
    public int slot10;
    public int companionId;
}
