/*
 * Walks the jewel shop reached from the options tab and checks the price list, the error shown
 * when the billing connection is down, that only an approved purchase credits jewels, and that a
 * pending purchase is credited when the activity resumes. The tests configure IapManager's
 * process-wide singleton (disconnect, approvePurchases, addPendingPurchase), so the @After reset
 * brings it back to its unpaid state and no test's setup carries into the next.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import iap.IapManager;

/** Buying jewels (33, 35-39) and restoring purchases on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class BillingTest {

    @After
    public void unpaidAgain() {
        IapManager.getInstance().reset();
    }

    /**
     * Jewel count as saved in INFO.JUEL.
     */
    private static int jewels(MainActivity activity) {
        return Play.number(activity, "SELECT JUEL FROM INFO");
    }

    /**
     * 774,445 opens the options tab; btnJuel opens the shop and a second lets the product list
     * load.
     */
    private static MainActivity priceList() {
        MainActivity activity = Play.startToMenu().get();
        Play.tap(activity, 774, 445);
        Play.tapButton(activity, "btnJuel");
        Play.advance(1);
        return activity;
    }

    @Test
    public void thePriceListShowsFiveProducts() {
        String screen = Play.screen(priceList());
        assertTrue(screen.contains("Sprite msgBoxKakin"));
        for (String price : new String[] {"$0.99", "$1.99", "$2.99", "$4.99", "$9.99"}) {
            assertTrue(price, screen.contains(price));
        }
        assertFalse(screen.contains("loading..."));
        // The last pack, the close button and the jewel count stand in the box, above the tabs (y 420).
        assertTrue(screen.contains("Sprite msgBoxKakin x=128 y=12 w=544 h=456"));
        assertTrue(screen.contains("Button btnKakin x=503 y=311 w=140 h=50"));
        assertTrue(screen.contains("Button btnClose x=156 y=382 w=140 h=36"));
        assertTrue(screen.contains("Text \" × 0\" x=508 y=387"));
    }

    @Test
    public void aFailedQueryShowsTheConnectionError() {
        MainActivity activity = Play.startToMenu().get();
        // Disconnected before the shop opens, so the product query itself fails.
        IapManager.getInstance().disconnect();
        Play.tap(activity, 774, 445);
        Play.tapButton(activity, "btnJuel");
        Play.advance(1);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("please check the connection"));
        assertFalse(screen.contains("loading..."));
    }

    @Test
    public void onlyAPaidPurchaseAddsItsJewels() {
        MainActivity activity = priceList();
        // Without approval the purchase adds nothing and leaves no processing message on screen.
        Play.tapButton(activity, "btnKakin");
        Play.advance(1);
        assertEquals(0, jewels(activity));
        assertFalse(Play.screen(activity).contains("processing..."));

        // With approval the same button now credits the pack's 20 jewels.
        IapManager.getInstance().approvePurchases(true);
        Play.tapButton(activity, "btnKakin");
        Play.advance(1);
        assertEquals(20, jewels(activity));
        assertTrue(Play.screen(activity).contains("You got 20 jewels"));
    }

    @Test
    public void aResumeOnTheMenuCreditsAPendingPurchase() {
        ActivityController<MainActivity> controller = Play.startToMenu();
        MainActivity activity = controller.get();
        assertEquals(0, jewels(activity));
        // The purchase is queued while the menu runs; the pause and resume make the activity
        // collect it, and it is credited with 45 jewels.
        IapManager.getInstance().addPendingPurchase("jp.welbefen.rpg_en_200");
        controller.pause();
        controller.resume();
        Play.advance(2);
        assertEquals(45, jewels(activity));
        assertTrue(Play.screen(activity).contains("You got 45 jewels!!"));
    }
}
