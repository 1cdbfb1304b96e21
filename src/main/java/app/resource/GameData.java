/*
 * Holds constant lookup tables and frame sequences as interface fields, which Java makes public,
 * static and final. Any class that implements the interface, such as KeyHandler, reads them by
 * their plain names, and every reader shares the same objects. The FrameAnimation values come in
 * two forms. One pairs a duration array with an explicit array of frame indices, position by
 * position. The other gives three durations, a start and end index, and a boolean.
 */
package app.resource;

import anim.Animation;
import anim.FrameAnimation;

public interface GameData {
    /**
     * Nine entries, indices 0 to 8; index 9 or above throws ArrayIndexOutOfBoundsException.
     */
    String[] itemNames = {"", "tanken", "ken", "ono", "item", "karada", "akuse", "enemy", "otomo"};
    /**
     * Seven entries, indices 0 to 6, in the same layout as itemNames.
     */
    String[] statNames = {"", "HP", "BP", "Power", "Defense", "Speed", "Fortune"};

    /**
     * Durations and frame indices pair by position, so both arrays must be the same length; here
     * four durations of 300 sum to 1200 over one pass through frames 0, 1, 2, 1.
     */
    Animation skillCombo1 = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 1}, 9999);
    Animation skillCombo2 = new FrameAnimation(new long[]{400, 400, 400, 400}, new int[]{3, 4, 5, 4}, 9999);
    Animation skillCombo3 = new FrameAnimation(new long[]{400, 400, 400, 400, 400, 400}, new int[]{6, 7, 8, 9, 10, 11}, 9999);
    Animation skillCombo4 = new FrameAnimation(new long[]{400, 400, 400, 400}, new int[]{12, 15, 16, 17}, 9999);
    /**
     * Same arguments as skillCombo1, as is skillCombo16, yet each is a separate object created by
     * its own new.
     */
    Animation skillCombo5 = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 1}, 9999);
    /**
     * Range form: indices 3 to 5 span three values, matching the three durations.
     */
    Animation skillCombo6 = new FrameAnimation(new long[]{180, 180, 180}, 3, 5, false);
    Animation skillCombo7 = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{6, 7, 8, 7}, 9999);
    Animation skillCombo8 = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{9, 10, 11, 10}, 9999);
    /**
     * Ends on frame 12 after 15 to 17 and, like skillCombo28 and 29, passes 0 rather than 9999 as
     * its last argument.
     */
    Animation skillCombo9 = new FrameAnimation(new long[]{250, 250, 250, 300}, new int[]{15, 16, 17, 12}, 0);
    Animation skillCombo10 = new FrameAnimation(new long[]{20, 20, 200}, 15, 17, false);
    Animation skillCombo11 = new FrameAnimation(new long[]{100, 100, 100, 100}, new int[]{18, 19, 20, 19}, 9999);
    Animation skillCombo12 = new FrameAnimation(new long[]{200, 200, 200}, 21, 23, true);
    Animation skillCombo13 = new FrameAnimation(new long[]{700, 700, 700, 700}, new int[]{24, 25, 26, 25}, 9999);
    /**
     * The uneven durations 20, 80 and 350 make the last frame of 27 to 29 hold longest;
     * skillCombo17 uses the same timing over 15 to 17.
     */
    Animation skillCombo14 = new FrameAnimation(new long[]{20, 80, 350}, 27, 29, false);
    Animation skillCombo15 = new FrameAnimation(new long[]{100, 100, 100, 100}, new int[]{9, 10, 11, 10}, 9999);
    Animation skillCombo16 = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 1}, 9999);
    Animation skillCombo17 = new FrameAnimation(new long[]{20, 80, 350}, 15, 17, false);
    Animation skillCombo18 = new FrameAnimation(new long[]{100, 100, 100, 100}, new int[]{3, 4, 5, 4}, 9999);
    Animation skillCombo19 = new FrameAnimation(new long[]{100, 100, 100, 100}, new int[]{0, 1, 2, 1}, 9999);
    Animation skillCombo20 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{18, 19, 20, 19}, 9999);
    Animation skillCombo21 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{21, 22, 23, 22}, 9999);
    Animation skillCombo22 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{12, 13, 14, 13}, 9999);
    Animation skillCombo23 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{9, 10, 11, 10}, 9999);
    Animation skillCombo24 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{0, 1, 2, 1}, 9999);
    Animation skillCombo25 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{3, 4, 5, 4}, 9999);
    Animation skillCombo26 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{6, 7, 8, 7}, 9999);
    Animation skillCombo27 = new FrameAnimation(new long[]{200, 200, 200, 200}, new int[]{15, 16, 17, 16}, 9999);
    /**
     * Nine steps of 80, 720 in total, visiting the starting index of each three-frame group the
     * other combos use; skillCombo29 differs only in its final index, 3 instead of 0.
     */
    Animation skillCombo28 = new FrameAnimation(new long[]{80, 80, 80, 80, 80, 80, 80, 80, 80}, new int[]{0, 3, 6, 15, 18, 21, 12, 9, 0}, 0);
    Animation skillCombo29 = new FrameAnimation(new long[]{80, 80, 80, 80, 80, 80, 80, 80, 80}, new int[]{0, 3, 6, 15, 18, 21, 12, 9, 3}, 0);
    /**
     * Looping idle and walk cycles of the battle, menu and shop sprites, in the {0, 1, 2, 1} form the
     * combos use; the shop attendant's sheet has four tiles in one row.
     */
    Animation playerFrames = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 1}, 9999);
    Animation enemyFrames = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 1}, 9999);
    Animation slideInAnim = new FrameAnimation(new long[]{150, 150, 150, 150}, new int[]{0, 1, 2, 1}, 9999);
    Animation INFO_ANIMATION = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 1}, 9999);
    /**
     * Unlike its neighbours it runs 0, 1, 2, 3 without stepping back to the middle frame.
     */
    Animation attendantAnim = new FrameAnimation(new long[]{300, 300, 300, 300}, new int[]{0, 1, 2, 3}, 9999);
    Animation walkAnim = new FrameAnimation(new long[]{150, 150, 150, 150}, new int[]{0, 1, 2, 1}, 9999);
    /**
     * Nineteen values in strictly increasing order.
     */
    int[] OFFSETS = {20, 33, 55, 68, 85, 92, 105, 121, 140, 155, 167, 180, 195, 213, 231, 243, 261, 351, 365};

    long[] baseValues = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
}
