package jp.welbefen;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import c2.e_2;
import java.util.Iterator;
import java.util.List;

import s1.i_2;
import s1.n_2;
import s1.p_2;

import adapter.ListItem;
import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import data.ActionData;
import data.Item;
import data.PlayerData;
import data.ResourceCache;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;

import jp.welbefen.rpg_en.R;

/**
 * Screen that runs the shop counter (open, buy, upgrade, sell, jewel purchase, close), the timed
 * switch to BattleScene, and the music and sound settings. Every change to gold, jewels or
 * settings is written through saveManager right after it is made.
 */
public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {

    private n2.b_2 boldFont;
    private g2.b_2 backButtonLabel;
    private c2.c_2 attackPlusButton;
    private c2.c_2 attackMinusButton;
    private n2.b_2 boldFont2;
    private c2.c_2 defensePlusButton;
    private c2.c_2 defenseMinusButton;
    c2.c_2 backButton;
    c2.c_2 equipList;
    c2.c_2 shotenButton3;
    c2.c_2 cursorCompat;
    e_2 group4;
    c2.c_2 pointerList;
    private e1.a_2 sceneCamera;
    c2.c_2 nameList;
    private c2.c_2 exitButton;
    int cursorIndex;
    private boolean ready;
    private boolean dismissed;
    g2.b_2 messageText;
    private boolean buttonsEnabled;
    e_2 heroSprite;
    private g2.b_2 coinLabel;
    private c2.a_2 mainTile;
    c2.a_2 attendantSprite;
    e_2 counterSprite;
    c2.a_2 clerk;
    e_2 background2;
    e_2 backButtonGroup;
    private g2.b_2 cardNameLabel;
    private g2.b_2 animationLabel;
    private c2.c_2 closeButton;
    private c2.c_2 nextButton;
    private c2.c_2 bedItem;
    private g2.b_2 loadButtonLabel;
    c2.c_2 buyButton;
    private c2.c_2 bagItem;
    private g2.b_2 soundOnShadow;
    c2.c_2 exitButtonHolder;
    private c2.c_2 actionIcon;
    private g2.b_2 titleLabel;
    c2.c_2 backButtonHolder;
    private c2.c_2 lockWindow;
    private g2.b_2 soundOnLabel;
    c2.c_2 outButton;
    private c2.c_2 endButtonList;
    private g2.b_2 endButtonLabel;
    c2.c_2 cancelButton;
    private c2.c_2 rotateButton;
    private g2.b_2 optionButtonLabel;
    private c2.c_2 arenaIcon;
    private g2.b_2 configButtonLabel;
    private long startTime;
    private List buttons;
    private List goodsSlots;
    private List pendingMessages;
    private List recipeSlots;
    /**
     * While true, playIntro and onMenuAction return at once. The close action in onShopAction sets
     * it and clears it only in its 0.5f callback, so those handlers stay locked during the close.
     */
    boolean busy2;
    private boolean inSecondaryView;
    private int selectedIndex2;
    private List equipNameShadows;
    private List dialogLines;
    private List itemIcons;
    List itemSlots;
    List enemyList;
    ShopBaseActivity activity;
    AssetCache sceneManager;
    PlayerData playerData;
    ResourceCache equipmentSlots;
    MotimonoDao itemDatabase;
    ItemDao entryStore;
    private InfoDao saveManager;
    private u2.c_2 uiHelper;


    /**
     * The button code picks the step: 71 to 76 open the counter, 51 confirms a transaction and 52
     * closes. For 51 the branch is chosen by cursorIndex, not by the code, so cursorIndex must
     * already hold 71 to 76.
     */
    private void onShopAction(e_2 sprite, c2.c_2 button) {
        int code = button.D0();

        if (code == 71 || code == 72 || code == 73 || code == 74 || code == 75 || code == 76) {
            // TextView changes are posted to the UI thread because this handler does not run on
            // it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) activity.findViewById(R.id.textview4)).setText("");
                    ((TextView) activity.findViewById(R.id.textview5)).setText("");
                    ((TextView) activity.findViewById(R.id.textview6)).setText("");
                }
            });
            button.z(new i_2(0.5f, button.T(), -10, button.f0(), -7));
            // Every icon but the pressed one is hidden, but j1 is applied to all of them, the
            // pressed one included.
            for (c2.c_2 icon : (List<c2.c_2>) itemIcons) {
                if (icon != button) {
                    icon.setVisible(false);
                }
                j1(icon);
            }

            activity.runOnUiThread(new ShopSetupTask(this, code, button, sprite));
        }

        if (code == 51) {
            Item shopItem;
            // If E0() does not hold an Item, the cast throws and the handler returns before any
            // gold, jewels or records change.
            try {
                shopItem = (Item) button.E0();
            } catch (Exception e) {
                return;
            }
            String responseMessage = "";
            switch (cursorIndex) {
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                    responseMessage = "Thank you!";
                    break;
                case 76:
                    responseMessage = "It's a stronger\nweapon now!";
                    break;
            }

            // Gold is checked before anything is written. On failure only the message changes and
            // the handler returns, so the layout at the end is skipped and the counter stays open.
            if (cursorIndex == 71 || cursorIndex == 72 || cursorIndex == 73) {

                if (playerData.gold < shopItem.price) {

                    messageText.y1("You don't have\nenough gold.");
                    // The value 165 / h1() is applied only above 165, so for h1() of 330 it is
                    // 0.5. B0() is then held at 0.9 at most. A short message keeps whatever B0()
                    // it already had, up to that limit.
                    if (messageText.h1() > 165f) {
                        messageText.Q0(165f / messageText.h1());
                    }
                    if (messageText.B0() > 0.9f) {
                        messageText.Q0(0.9f);
                    }
                    messageText.R0(0);
                    messageText.S0(0);
                    // Puts half of h1()*B0() to the left of the middle of background2, and on the
                    // other axis places the text 13 units off the middle.
                    messageText.S(background2.h1() / 2 - messageText.h1() * messageText.B0() / 2);
                    messageText.D(background2.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);


                    return;
                }

                messageText.y1(responseMessage);

                ActionData action = new ActionData();
                // Item 88 adds one jewel and creates no record, but its gold price is still
                // charged below.
                if (shopItem.id == 88) {
                    playerData.jewels++;
                } else {
                    action.itemId = shopItem.id;
                    // Category 4 records start at level 3 and all others at level 1. The sell
                    // formula for category 4 scales with this level.
                    if (shopItem.category == 4) {
                        action.level = 3;
                    } else {
                        action.level = 1;
                    }
                    action.state = 0;

                    itemDatabase.insert(action);
                }
                playerData.gold -= shopItem.price;
                saveManager.update(playerData);
            }

            if (cursorIndex == 76) {

                // Precondition: the item is already owned, because level is read from the record
                // with no null check.
                ActionData action = itemDatabase.find(shopItem.id);

                int price = shopItem.price;
                // A price of exactly 10 counts as 1000 here. The cost is price * level / 4 with
                // integer division: price 200 at level 3 costs 150, price 10 at level 2 costs 500,
                // price 150 at level 1 costs 37.
                if (price == 10) {
                    price *= 100;
                }
                int upgradeCost = price * action.level / 4;


                if (playerData.gold < upgradeCost) {

                    messageText.y1("You don't have\nenough gold.");
                    if (messageText.h1() > 165f) {
                        messageText.Q0(165f / messageText.h1());
                    }
                    if (messageText.B0() > 0.9f) {
                        messageText.Q0(0.9f);
                    }
                    messageText.R0(0);
                    messageText.S0(0);
                    messageText.S(background2.h1() / 2 - messageText.h1() * messageText.B0() / 2);
                    messageText.D(background2.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);

                    return;
                }

                messageText.y1(responseMessage);

                // The level is raised before the UI task is posted, so the posted label already
                // shows the new level.
                action.level++;

                Iterator<ListItem> enemyListIter = enemyList.iterator();
                while (enemyListIter.hasNext()) {
                    final ListItem l = enemyListIter.next();
                    if (l.id == shopItem.id) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                l.label = shopItem.name + " Lv" + action.level;
                                activity.itemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Only the first list row with this id is relabelled.
                        break;
                    }
                }


                // The record and the gold are saved only after the gold check has passed. The list
                // update is posted earlier and runs later on the UI thread.
                itemDatabase.update(action);
                playerData.gold -= upgradeCost;
                saveManager.update(playerData);

                // Refresh the label of the equipment slot that holds the upgraded item
                g2.b_2 item = null, item1 = null;
                // Compares the record id, not the item id, against the five slots. goodsSlots and
                // pendingMessages are parallel lists with indexes 0 to 4, and if several slots
                // match, the last one wins.
                if (action.id == equipmentSlots.slot1) {
                    item = (g2.b_2) goodsSlots.get(0);
                    item1 = (g2.b_2) pendingMessages.get(0);
                }
                if (action.id == equipmentSlots.slot2) {
                    item = (g2.b_2) goodsSlots.get(1);
                    item1 = (g2.b_2) pendingMessages.get(1);
                }
                if (action.id == equipmentSlots.slot3) {
                    item = (g2.b_2) goodsSlots.get(2);
                    item1 = (g2.b_2) pendingMessages.get(2);
                }
                if (action.id == equipmentSlots.slot4) {
                    item = (g2.b_2) goodsSlots.get(3);
                    item1 = (g2.b_2) pendingMessages.get(3);
                }
                if (action.id == equipmentSlots.slot5) {
                    item = (g2.b_2) goodsSlots.get(4);
                    item1 = (g2.b_2) pendingMessages.get(4);
                }
                if (item != null) {
                    item.y1(shopItem.name + " Lv" + action.level);
                    item1.y1(shopItem.name + " Lv" + action.level);
                    // Scales the label to fit 220: a label 440 wide gets 0.5, and anything up to
                    // 220 gets 1. The second label copies the same value so both stay alike.
                    if (item.h1() > 220) {
                        item.Q0(220f / item.h1());
                    } else {
                        item.Q0(1);
                    }
                    item.R0(0);
                    item1.R0(0);
                    item1.Q0(item.B0());
                }
            }

            // Selling has no funds check. It credits gold and then deletes the owned record.
            if (cursorIndex == 74) {

                ActionData action = itemDatabase.find(shopItem.id);

                messageText.y1(responseMessage);

                // Half the price, raised by a fifth for each level above 1 in categories 1 to 3:
                // price 300 at level 3 gives 150 + 60 = 210. Category 4 gives half price / 3 *
                // level: price 300 at level 3 gives 150, at level 1 it gives 50.
                int salePrice = shopItem.price / 2;
                if (shopItem.category == 1 || shopItem.category == 2 || shopItem.category == 3) {
                    salePrice += (int) (salePrice * ((action.level - 1) / 5f));
                }
                if (shopItem.category == 4) {
                    salePrice = (int) (salePrice / 3f * action.level);
                }

                playerData.gold += salePrice;

                itemDatabase.delete(shopItem.id);
                saveManager.update(playerData);

                Item item = null;

                // These items go back on sale once they have been sold
                if (action.itemId == 80 || action.itemId == 81 || action.itemId == 82 || action.itemId == 83 || action.itemId == 84 || action.itemId == 85 || action.itemId == 139 || action.itemId == 169 || action.itemId == 170) {
                    // Precondition: entryStore has a row for each listed item id, because shopFlag
                    // is set on the result without a check.
                    item = entryStore.find(action.itemId);
                    item.shopFlag = 1;
                    entryStore.update(item);
                }

                Iterator<ListItem> enemyListIter = enemyList.iterator();
                while (enemyListIter.hasNext()) {
                    final ListItem l = enemyListIter.next();
                    if (l.id == shopItem.id) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.itemAdapter.remove(l);
                                activity.itemAdapter.notifyDataSetChanged();
                            }
                        });
                        // itemSlots is changed on this thread right away, while the adapter row is
                        // removed later on the UI thread.
                        itemSlots.remove(shopItem);
                        break;
                    }
                }
            }

            if (cursorIndex == 75) {

                // Only jewels are checked here. The gold balance is not touched in this branch.
                if (playerData.jewels < shopItem.jewelPrice) {
                    messageText.y1("You don't have\nenough jewels.");
                    messageText.R0(messageText.T());
                    if (messageText.h1() > 165f) {
                        messageText.Q0(165f / messageText.h1());
                    }
                    if (messageText.B0() > 0.9f) {
                        messageText.Q0(0.9f);
                    }
                    messageText.R0(0);
                    messageText.S0(0);
                    messageText.S(background2.h1() / 2 - messageText.h1() * messageText.B0() / 2);
                    messageText.D(background2.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);

                    return;
                }


                Iterator<ListItem> enemyListIter = enemyList.iterator();
                while (enemyListIter.hasNext()) {
                    final ListItem l = enemyListIter.next();
                    if (l.id == shopItem.id) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.itemAdapter.remove(l);
                                activity.itemAdapter.notifyDataSetChanged();
                            }
                        });
                        itemSlots.remove(shopItem);
                        break;
                    }
                }

                // Marks the item as off sale once bought with jewels. The sell branch sets it back
                // to 1 for the listed ids.
                shopItem.shopFlag = 0;
                entryStore.update(shopItem);

                messageText.y1(responseMessage);
                messageText.R0(messageText.T());

                playerData.jewels -= shopItem.jewelPrice;

                animationLabel.y1(" × " + playerData.jewels);
                // Ids 78, 79, 86, 87 and 141 raise a player counter instead of creating a record.
                // Any other id is inserted as a level 1 record.
                switch (shopItem.id) {
                    case 78:
                        playerData.bonusPoints += 10;
                        break;
                    case 79:
                        playerData.bonusPoints += 20;
                        break;
                    case 86:
                        playerData.itemStock++;
                        break;
                    case 87:
                        playerData.ticketCount++;
                        break;
                    case 141:
                        playerData.bonusPoints += 30;
                        break;
                    default:
                        ActionData action = new ActionData();
                        action.itemId = shopItem.id;
                        action.level = 1;
                        action.state = 0;
                        itemDatabase.insert(action);
                        break;
                }

                saveManager.update(playerData);
            }
            // The shared layout runs after every successful transaction. If cursorIndex is outside
            // 71 to 76, it runs with an empty message.
            if (messageText.h1() > 165f) {
                messageText.Q0(165f / messageText.h1());
            }
            if (messageText.B0() > 0.9f) {
                messageText.Q0(0.9f);
            }
            messageText.R0(0);
            messageText.S0(0);
            messageText.S(background2.h1() / 2 - messageText.h1() * messageText.B0() / 2);
            messageText.D(background2.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);


            attendantSprite.D1(3);
            // The attendant animation is set in a callback passed with 1f, not right away.
            N0(new o1.b_2(1f, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    attendantSprite.A1(GameData.attendantAnim);
                }
            }));

            j1(buyButton);
            j1(exitButtonHolder);
            j1(backButtonHolder);

            buyButton.setVisible(false);
            exitButtonHolder.setVisible(false);
            backButtonHolder.setVisible(false);


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    heroSprite.setVisible(false);
                    ((TextView) activity.findViewById(R.id.textview4)).setText("");
                    ((TextView) activity.findViewById(R.id.textview5)).setText("");
                    // Shows jewels only at counter 75 and the gold balance at every other counter.
                    if (cursorIndex == 75) {
                        ((TextView) activity.findViewById(R.id.textview6)).setText("        \u00D7 " + playerData.jewels);
                    } else {
                        ((TextView) activity.findViewById(R.id.textview6)).setText("        " + playerData.gold + " G");
                    }

                }
            });


        }
        // busy2 is set before the 0.5f callback, which hides the counter and puts the six main
        // buttons back.
        if (code == 52) {
            busy2 = true;
            j1(buyButton);
            j1(exitButtonHolder);
            j1(backButtonHolder);
            j1(outButton);

            clerk.r1(true);
            clerk.A1(GameData.walkAnim);
            clerk.z(new i_2(0.5f, clerk.T(), clerk.T() + 50, clerk.f0(), clerk.f0() + 50));
            String endMessage = "";
            switch (cursorIndex) {
                case 71:
                    endMessage = "Come again!";
                    break;
                case 72:
                    endMessage = "Come back anytime!";
                    break;
                case 73:
                    endMessage = "See you next time!";
                    break;
                case 74:
                    endMessage = "Thanks for coming!";
                    break;
                case 75:
                    endMessage = "See you next time!";
                    break;
                case 76:
                    endMessage = "Good bye.";
                    break;
            }
            messageText.y1(endMessage);
            if (messageText.h1() > 165f) {
                messageText.Q0(165f / messageText.h1());
            }
            if (messageText.B0() > 0.9f) {
                messageText.Q0(0.9f);
            }
            messageText.R0(0);
            messageText.S0(0);
            messageText.S(background2.h1() / 2 - messageText.h1() * messageText.B0() / 2);
            messageText.D(background2.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);

            N0(new o1.b_2(0.5f, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    busy2 = false;
                    buyButton.setVisible(false);
                    exitButtonHolder.setVisible(false);
                    backButtonHolder.setVisible(false);

                    // Shop resources are released before the main buttons are shown again at their
                    // fixed positions.
                    sceneManager.releaseShopResources();

                    j1(buyButton);
                    j1(exitButtonHolder);
                    j1(backButtonHolder);
                    j1(outButton);

                    g1(backButton);
                    g1(equipList);
                    g1(shotenButton3);
                    g1(cursorCompat);
                    g1(pointerList);
                    g1(nameList);
                    group4.setVisible(false);
                    attendantSprite.setVisible(false);
                    background2.setVisible(false);
                    clerk.setVisible(false);

                    cancelButton.setVisible(false);
                    backButtonGroup.setVisible(false);

                    counterSprite.setVisible(true);


                    backButton.B(85, 140);
                    equipList.B(225, 170);
                    shotenButton3.B(442, 170);
                    cursorCompat.B(58, 277);
                    pointerList.B(598, 238);
                    nameList.B(594, 130);

                    backButton.setVisible(true);
                    equipList.setVisible(true);
                    shotenButton3.setVisible(true);
                    cursorCompat.setVisible(true);
                    pointerList.setVisible(true);
                    nameList.setVisible(true);
                }
            }));

        }
    }



    private void playIntro(e_2 sprite, c2.c_2 button) {
        // busy2 is set here and is not cleared anywhere in this method.
        if (busy2) return;

        busy2 = true;
        int code = button.D0();

        if (code == 58) {
            int count = 27;
            // Places 27 sprites 30 units apart, from 0 to 780. The third step grows by 0.02 per
            // sprite, from 0 to 0.52.
            for (int i = 0; i < count; i++) {
                r1.a_2 kuro = sceneManager.getSprite("kuro");
                o0(kuro);
                kuro.W0(100);
                kuro.S(i * 30);
                kuro.z(new p_2(new s1.f_2[]{
                        new n_2(0f, 0f, 0f, 0f, 0f, 0f, 0f),
                        new s1.b_2(0.3f),
                        new s1.b_2(0.02f * i),
                        new n_2(0.2f, 0, 1.01f, 1f, 1f, 0, 0),

                }));
            }
            activity.initialized = true;

            e_2 nowLoading = sceneManager.getSprite("nowLoading");
            nowLoading.B(30, 380);
            o0(nowLoading);
            nowLoading.b(0f);
            nowLoading.E(770, 771);
            nowLoading.z(new p_2(new s1.f_2[]{
                    new s1.b_2(0.2f),
                    new s1.a_2(0.65f, 0f, 1f),
            }));

            // Math.random() is below 1, so the index runs from 0 to 6 and names tenin0 through
            // tenin6.
            int characterIndex = (int)(Math.random() * 7);
            c2.a_2 tenin = sceneManager.getAnimatedSprite("tenin" + characterIndex);

            tenin.B(360 + 57, 5 + 382);
            tenin.Q0(2);
            tenin.b(0f);
            o0(tenin);
            tenin.D1(3);
            tenin.E(770, 771);
            tenin.z(new p_2(new s1.f_2[]{
                    new s1.b_2(0.3f),
                    new s1.a_2(0.65f, 0f, 1f),
            }));
            final o1.a_2 callback = new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    // Runs in the callback passed with 1.1f. All resources are released before
                    // BattleScene is built and shown.
                    activity.page = 1;
                    activity.mode = 1;
                    sceneManager.releaseAllResources();
                    final BattleScene battleScene = new BattleScene(getNavigator());
                    getNavigator().m().B(battleScene);
                    getNavigator().show(battleScene);
                }
            };
            N0(new o1.b_2(1.1f, callback));
        }
    }

    private void onMenuAction(e_2 sprite, c2.c_2 button) {
        // All branches below are synchronous, so busy2 is cleared again at the end of the same
        // call.
        if (busy2) return;
        busy2 = true;
        int code = button.D0();

        String shareText = "Weapons throwing RPG Lv" + playerData.level + " https://play.google.com/store/apps/details?id=YOUR_APP_ID";

        if (code == 25) { // share on Twitter
            // The share state moves from 0 to 1 only once. Later shares do not save again.
            if (playerData.shareState == 0) {
                playerData.shareState = 1;
                saveManager.update(playerData);
            }

            // Errors from starting the activity are printed and ignored, so busy2 is still
            // cleared.
            try {
                String str = "https://twitter.com/intent/tweet" +
                        "?text=" + shareText;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                activity.startActivity(i);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } else if (code == 32) { // open the store page
            // Only states 0 and 2 move to 1. Any other state is left as it is and not saved.
            if (playerData.reviewState == 0 || playerData.reviewState == 2) {
                playerData.reviewState = 1;
                saveManager.update(playerData);
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_OTHER_APP_ID"));
                activity.startActivity(intent);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } else if (code == 27) { // toggle music
            // The two settings views are swapped with j1 and g1 so that only the visible one is
            // set up. The volume controls are hidden while music is off.
            if (playerData.bgmOn == 1) {
                activity.bgmPlayer.f();
                playerData.bgmOn = 0;

                j1(bagItem);
                g1(actionIcon);
                actionIcon.setVisible(true);
                bagItem.setVisible(false);
                actionIcon.b(1f);
                loadButtonLabel.y1("\uff2f\uff26\uff26");
                endButtonLabel.setVisible(false);
                optionButtonLabel.setVisible(false);
                attackPlusButton.setVisible(false);
                attackMinusButton.setVisible(false);
            } else {
                activity.bgmPlayer.h();
                playerData.bgmOn = 1;

                j1(actionIcon);
                g1(bagItem);
                bagItem.setVisible(true);
                actionIcon.setVisible(false);
                bagItem.b(1f);
                loadButtonLabel.y1("\uff2f\uff2e");
                endButtonLabel.setVisible(true);
                optionButtonLabel.setVisible(true);
                attackPlusButton.setVisible(true);
                attackMinusButton.setVisible(true);
            }
            // titleLabel mirrors loadButtonLabel and must be updated after it.
            titleLabel.y1(loadButtonLabel.t1());
            saveManager.update(playerData);
        } else if (code == 28) { // toggle sound effects
            if (playerData.seOn == 1) {
                playerData.seOn = 0;
                j1(lockWindow);
                g1(endButtonList);
                endButtonList.setVisible(true);
                lockWindow.setVisible(false);
                endButtonList.b(1f);
                soundOnShadow.y1("\uff2f\uff26\uff26");

                configButtonLabel.setVisible(false);
                backButtonLabel.setVisible(false);
                defensePlusButton.setVisible(false);
                defenseMinusButton.setVisible(false);
            } else {
                playerData.seOn = 1;
                j1(endButtonList);
                g1(lockWindow);
                lockWindow.setVisible(true);
                endButtonList.setVisible(false);
                lockWindow.b(1f);
                soundOnShadow.y1("\uff2f\uff2e");

                configButtonLabel.setVisible(true);
                backButtonLabel.setVisible(true);
                defensePlusButton.setVisible(true);
                defenseMinusButton.setVisible(true);
            }
            // soundOnLabel mirrors soundOnShadow in the same way.
            soundOnLabel.y1(soundOnShadow.t1());
            saveManager.update(playerData);
        } else if (code == 91) { // music volume up (lower step means louder)
            // The step stays in 0 to 9, and the level passed is (10 - step) / 10: step 0 gives 1.0
            // and step 9 gives 0.1, so music never reaches 0. The label shows 10 down to 1.
            if (playerData.bgmVolumeStep > 0) {
                playerData.bgmVolumeStep--;
                activity.bgmPlayer.j((10 - playerData.bgmVolumeStep) / 10f);
                endButtonLabel.y1("     \n" + (10 - playerData.bgmVolumeStep));
                optionButtonLabel.y1(endButtonLabel.t1());
                saveManager.update(playerData);
            }
        } else if (code == 92) { // music volume down
            if (playerData.bgmVolumeStep < 9) {
                playerData.bgmVolumeStep++;
                activity.bgmPlayer.j((10 - playerData.bgmVolumeStep) / 10f);
                endButtonLabel.y1("     \n" + (10 - playerData.bgmVolumeStep));
                optionButtonLabel.y1(endButtonLabel.t1());
                saveManager.update(playerData);
            }
        } else if (code == 93) { // sound volume up
            // Same 0 to 9 range as music, but only the label and the saved step change here. No
            // player is called.
            if (playerData.seVolumeStep > 0) {
                playerData.seVolumeStep--;
                configButtonLabel.y1("     \n" + (10 - playerData.seVolumeStep));
                backButtonLabel.y1(configButtonLabel.t1());
                saveManager.update(playerData);
            }
        } else if (code == 94) { // sound volume down
            if (playerData.seVolumeStep < 9) {
                playerData.seVolumeStep++;
                configButtonLabel.y1("     \n" + (10 - playerData.seVolumeStep));
                backButtonLabel.y1(configButtonLabel.t1());
                saveManager.update(playerData);
            }
        }

        busy2 = false;
    }


}
