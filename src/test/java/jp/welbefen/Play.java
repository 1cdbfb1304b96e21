/*
 * A test harness that starts MainActivity under Robolectric and plays it, either from standard
 * input or from other tests through the same static helpers. For standard input, main runs the
 * Session test, which reads one command per line until end of input or quit. Every input helper
 * injects an event and then advances the main looper's clock, so the engine loop and any posted
 * work run before the next step. screen() turns the engine's scene text plus the visible Android
 * views into lines, which tests match with contains. The static running field keeps only one
 * activity alive at a time across tests.
 */
package jp.welbefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.dao.EquipmentDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.welbefen.rpg_en.R;

/**
 * Starts MainActivity under Robolectric and plays it from standard input, printing the screen after
 * each command: wait S, tap X Y (scene coordinates, 800x480), back, menu, row N, type TEXT, pause,
 * resume, quit. Tests use the same steps.
 */
public class Play {
    /**
     * Robolectric device qualifiers shared by every test class in this package, so all of them run
     * on the same 800x480 dp landscape mdpi configuration.
     */
    public static final String SCREEN = "w800dp-h480dp-land-mdpi";

    /**
     * Runs Session through JUnit so that Robolectric's runner builds the Android environment,
     * prints each failure's stack trace, and exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = SCREEN)
    public static class Session {
        @Test
        public void play() throws Exception {
            // The first screen is printed before any command is read.
            ActivityController<MainActivity> controller = launch();
            System.out.println(screen(controller.get()));
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // Splits only at the first run of spaces, so the command is word[0] and the rest,
                // which may itself hold spaces (tap X Y, type TEXT), stays whole. A blank line
                // gives the command "", which run reports as unknown.
                String[] word = line.trim().split(" +", 2);
                if (word[0].equals("quit")) {
                    break;
                }
                run(controller, word[0], word.length > 1 ? word[1] : "");
                // Each command is echoed after it has run, followed by the screen it produced.
                System.out.println("> " + line.trim());
                System.out.println(screen(controller.get()));
            }
        }
    }

    /**
     * Maps one command word to a helper. A malformed number throws NumberFormatException, tap
     * needs two numbers in its argument, and unknown words are printed with "? " and otherwise
     * ignored.
     */
    static void run(ActivityController<MainActivity> controller, String command, String arg) {
        MainActivity activity = controller.get();
        switch (command) {
            case "wait": advance(Float.parseFloat(arg)); break;
            case "tap": String[] xy = arg.split(" +"); tap(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
            case "back": key(activity, KeyEvent.KEYCODE_BACK); break;
            case "menu": key(activity, KeyEvent.KEYCODE_MENU); break;
            case "row": row(activity, Integer.parseInt(arg)); break;
            case "type": type(arg); break;
            // pause and resume go through the ActivityController, so they drive the activity
            // lifecycle rather than any in-game button.
            case "pause": controller.pause(); break;
            case "resume": controller.resume(); break;
            default: System.out.println("? " + command);
        }
    }

    /**
     * Starts MainActivity, writes the given INFO columns into the new database (INFO and SOUBI are read
     * again), then taps the title and waits through the first launch's story to the menu.
     */
    public static MainActivity startToMenu(ContentValues info) {
        // The columns are written after launch, when the database exists. The activity's in-memory
        // player data and equipment slots are then rebuilt from the tables so the game sees the
        // new values.
        MainActivity activity = launch().get();
        // A null where clause updates every INFO row.
        activity.database.update("INFO", info, null, null);
        activity.playerData = new app.dao.InfoDao(activity.database).getInfo();
        activity.equipmentSlots = new EquipmentDao(activity.database).load();
        // One second for the title, a tap on its centre, then 60 s for the first launch's story to
        // play through to the menu.
        advance(1);
        tap(activity, 400, 240);
        advance(60);
        return activity;
    }

    /** Starts MainActivity and plays a first launch (title, story, mission 1) up to page 1 of the menu. */
    public static MainActivity firstLaunchToPageOne() {
        MainActivity activity = launch().get();
        toPageOne(activity);
        return activity;
    }

    /** Plays a first launch of the started activity (title, story, mission 1) up to page 1 of the menu. */
    public static void toPageOne(MainActivity activity) {
        // The waits and taps follow the first launch's screens in order, with centre taps stepping
        // through pages, so a change in their number shifts where this helper ends up.
        advance(2);
        tap(activity, 400, 240);
        advance(60);
        for (int i = 0; i < 6; i++) {
            tap(activity, 400, 240);
        }
        advance(2);
        tap(activity, 400, 240);
        tap(activity, 400, 240);
        // The point (74, 445) is the same menu tab that ShopTest taps to leave the shop tab; here
        // it lands on page 1.
        tap(activity, 74, 445);
        advance(2);
    }

    /**
     * The activity last started by launch; it is static so it outlives one test and the next
     * launch can destroy it.
     */
    private static ActivityController<MainActivity> running;

    /**
     * Launches MainActivity. The one launched before, by this or an earlier test, is destroyed first,
     * as Android would, so that what it keeps in static caches (AssetCache) goes with it.
     */
    public static ActivityController<MainActivity> launch() {
        // The isDestroyed check skips an activity a test has already torn down; pause, stop and
        // destroy follow the lifecycle order Android uses.
        if (running != null && !running.get().isDestroyed()) {
            running.pause().stop().destroy();
        }
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // already in the foreground.
        running = Robolectric.buildActivity(MainActivity.class).setup();
        return running;
    }

    /** The first value of the first row the query returns. */
    public static String query(MainActivity activity, String sql, String... args) {
        // An empty argument array is passed as null, meaning no bound arguments. The query must
        // return at least one row, because the first row's first column is read without checking.
        android.database.Cursor cursor = activity.database.rawQuery(sql, args.length == 0 ? null : args);
        cursor.moveToFirst();
        // The value is read as a string so any column type works; number() parses it when an int
        // is needed.
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    public static int number(MainActivity activity, String sql, String... args) {
        // Parses that first value as an int; a NULL or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(query(activity, sql, args));
    }

    /** Advances the clock, running the engine loop and everything posted on the way. */
    public static void advance(float seconds) {
        // Robolectric's paused main looper runs tasks only when idled. idleFor moves the fake
        // clock forward and runs everything due on the way, so 5.5 becomes 5500 ms; fractions
        // below a millisecond are dropped by the cast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A finger down and up on the render view, at scene coordinates. */
    public static void tap(MainActivity activity, float x, float y) {
        View view = activity.getRenderSurfaceView();
        // Scales scene coordinates to view pixels: on a view 1600 pixels wide, x = 400 becomes
        // 800.
        float sx = view.getWidth() / 800f;
        float sy = view.getHeight() / 480f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, the up event is stamped 50 ms later, and both go
        // straight to the render view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
        // The 0.1 s wait lets the engine handle the touch in its next update before the caller
        // reads the screen.
        advance(0.1f);
    }

    public static void key(MainActivity activity, int keyCode) {
        // The pair goes through the activity's own dispatchKeyEvent, so the activity's key
        // handling sees a full press and release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        advance(0.1f);
    }

    /** Taps row n of the visible list. */
    public static void row(MainActivity activity, int n) {
        // Tries listview before listview2 and clicks in the first one that is visible and has more
        // than n rows. If neither qualifies, nothing is clicked, but the wait still runs.
        for (int id : new int[] {R.id.listview, R.id.listview2}) {
            ListView list = activity.findViewById(id);
            if (list.getVisibility() == View.VISIBLE && n < list.getAdapter().getCount()) {
                // The row view is built fresh from the adapter, which is enough for
                // performItemClick to reach the item click listener with position n and its id.
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                break;
            }
        }
        advance(0.1f);
    }

    /** Fills the shown input dialog and confirms it. */
    public static void type(String text) {
        // Only the most recent dialog is looked at; if it is not a showing AlertDialog, the text
        // is dropped and only the wait happens. The dialog must contain an EditText.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            EditText edit = find(dialog.getWindow().getDecorView(), EditText.class);
            edit.setText(text);
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        advance(0.1f);
    }

    /** The engine's screen, then each visible text and list row of the layout. */
    public static String screen(MainActivity activity) {
        // Starts from the engine's own text dump of the scene, then appends the Android views
        // below it.
        StringBuilder out = new StringBuilder(activity.getEngine().getScreenText());
        views(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void views(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so nothing inside it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ListView is tested before ViewGroup because a ListView is itself a ViewGroup. Every
        // adapter row is printed, not only those on screen, as "row i:" followed by its texts.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.append("row ").append(i).append(":");
                rowTexts(list.getAdapter().getView(i, null, list), out);
                out.append('\n');
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("text: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Starts MainActivity for a player past the first launch and the first mission (no story, no
     * mission, no login bonus today) and waits until the menu stands.
     */
    public static ActivityController<MainActivity> startToMenu() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // Set before the title tap, these make the game treat the player as returning: no story,
        // no first mission and no login bonus for today.
        activity.playerData.launchCount = 1;
        activity.playerData.missionFlag1 = 2;
        activity.playerData.loginTimestamp = new java.sql.Timestamp(System.currentTimeMillis());
        advance(1);
        tap(activity, 400, 240);
        // Polls in half-second steps, with no upper bound, until the menu scene is set.
        while (!(activity.getEngine().getScene() instanceof StageSelectScreen)) {
            advance(0.5f);
        }
        // Then two more seconds pass before returning, for the menu to finish appearing.
        advance(2);
        return controller;
    }

    /** Plays stage 1-1 rank 1 from the menu (its first play), past the two-page prompt: the battle runs. */
    public static ActivityController<MainActivity> startBattle() {
        ActivityController<MainActivity> controller = startToMenu();
        MainActivity activity = controller.get();
        // Buttons are found by asset key in the screen text, so their positions are not hard-coded
        // here.
        tapButton(activity, "stageIcon1");
        advance(1);
        tapButton(activity, "btnLevel1");
        advance(6);
        // The two centre taps page through the first play's two-page prompt; three seconds later
        // the battle is running.
        tap(activity, 400, 240);
        tap(activity, 400, 240);
        advance(3);
        return controller;
    }

    /** Taps the middle of the first visible button the screen shows under this asset key. */
    public static void tapButton(MainActivity activity, String key) {
        for (String line : screen(activity).split("\n")) {
            String[] w = line.split(" ");
            // The trailing space in the prefix keeps a key such as btn1 from matching btn10.
            if (line.startsWith("Button " + key + " ")) {
                // Reads a line of the form "Button key x=X y=Y w=W h=H", cutting the two-character
                // prefix off each field. For example, x=190 y=150 w=420 h=80 gives a tap at (400,
                // 190).
                float x = Float.parseFloat(w[2].substring(2)), y = Float.parseFloat(w[3].substring(2));
                tap(activity, x + Float.parseFloat(w[4].substring(2)) / 2, y + Float.parseFloat(w[5].substring(2)) / 2);
                return;
            }
        }
        // No match throws AssertionError, failing the test with the key in its message.
        throw new AssertionError("no button " + key);
    }

    /** The texts of a list row's views, each after " | ". */
    private static void rowTexts(View view, StringBuilder out) {
        // A TextView is a leaf here, and visibility is not checked, so a row's hidden texts are
        // printed too, and empty ones still add " | ".
        if (view instanceof TextView) {
            out.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first, pre-order search that returns the view itself if it matches, else the first
     * match among its descendants, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
