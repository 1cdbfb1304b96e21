/*
 * Serves as the abstract base for scenes that take key input and need a ShopBaseActivity. The
 * constructor enables the scene and stores the activity, and handleKey is left to each subclass.
 * nextStage maps a stage code to the next one and reads no fields, so its result depends on its
 * argument alone. Implementing GameData brings its animations and tables into subclasses as plain
 * names.
 */
package app.resource;

import android.view.KeyEvent;

import jp.welbefen.ShopBaseActivity;
import scene.Scene;

public abstract class KeyHandler extends Scene implements GameData {
    /**
     * Private and assigned only in the constructor, so getActivity returns whatever was passed,
     * null included.
     */
    private ShopBaseActivity activity;

    /**
     * The activity is fixed at construction, and the scene starts enabled.
     */
    public KeyHandler(ShopBaseActivity activity) {
        // This runs before the field is set, so any code that setEnabled reaches during
        // construction and that calls getActivity sees null.
        setEnabled(true);
        this.activity = activity;
    }

    public ShopBaseActivity getActivity() {
        return activity;
    }

    /**
     * Every concrete subclass must implement this; nothing in this class calls it, so when it runs
     * and with which events is up to callers elsewhere.
     */
    public abstract boolean handleKey(KeyEvent event);

    /**
     * Each default falls into the next switch, so this acts as one lookup. Stages 11–15, 21–25,
     * 31–35 and 41–45 advance by one, and the last stage of each area jumps to the first of the
     * next: nextStage(15) is 21. Stages 51–55 stop at 55 and 61–67 stop at 67, where the same
     * stage comes back. Any other code, such as 16 or 56, is returned unchanged.
     */
    public int nextStage(int stage) {
        // Trace for 23: this switch has no case 23, so its default enters the second switch, where
        // case 23 returns 24.
        switch (stage) {
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            case 14:
                return 15;
            // Crossing into the next area skips 16 to 20, so no call ever returns those codes.
            case 15:
                return 21;
            default:
                // No code appears in two switches, so the order in which the nested switches are
                // tried never changes a result.
                switch (stage) {
                    case 21:
                        return 22;
                    case 22:
                        return 23;
                    case 23:
                        return 24;
                    case 24:
                        return 25;
                    case 25:
                        return 31;
                    default:
                        switch (stage) {
                            case 31:
                                return 32;
                            case 32:
                                return 33;
                            case 33:
                                return 34;
                            case 34:
                                return 35;
                            case 35:
                                return 41;
                            default:
                                switch (stage) {
                                    case 41:
                                        return 42;
                                    case 42:
                                        return 43;
                                    case 43:
                                        return 44;
                                    case 44:
                                        return 45;
                                    case 45:
                                        return 51;
                                    default:
                                        switch (stage) {
                                            case 51:
                                                return 52;
                                            case 52:
                                                return 53;
                                            case 53:
                                                return 54;
                                            case 54:
                                                return 55;
                                            default:
                                                switch (stage) {
                                                    // No stage maps to 61, so this chain is entered only
                                                    // by starting inside it.
                                                    case 61:
                                                        return 62;
                                                    case 62:
                                                        return 63;
                                                    case 63:
                                                        return 64;
                                                    case 64:
                                                        return 65;
                                                    case 65:
                                                        return 66;
                                                    case 66:
                                                        return 67;
                                                    default:
                                                        // This is reached by 55, 67 and any code without a
                                                        // case. Returning the argument means repeated calls
                                                        // settle there, e.g. 51 gives 52, 53, 54, 55, then
                                                        // 55 again.
                                                        return stage;
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
