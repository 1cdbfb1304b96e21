/*
 * Holds one STAGE row as plain ints; StageDao.update writes back only cleared, matched by id.
 */
package data;

/**
 * A STAGE row (StageDao).
 */
public class StageRecord {
    public int id;
    /** STAGE: the area code */
    public int stage;
    public int rank;
    public int level;
    /** KYORI */
    public int waveCount;
    /** KODO_P */
    public int actionCost;
    /** CLEAR_FLG */
    public int cleared;
}
