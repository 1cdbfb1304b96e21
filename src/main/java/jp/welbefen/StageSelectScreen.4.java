package jp.welbefen;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.ItemDao;
import app.dao.MotimonoDao;
import app.dao.Settings;
import app.resource.AssetCache;
import app.resource.Def;
import app.resource.KeyHandler;
import engine.ResourceLoader;
import entity.Actor;
import input.InputHandler;
import model.ActionData;
import model.Item;
import model.ResourceCache;
import sprite.ButtonSprite;
import sprite.ButtonSprite.ButtonListener;
import sprite.Image;
import sprite.Panel;
import text.TextLabel;
import ui.ListAdapter;
import ui.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Equipment screen. Slot buttons open a filtered inventory list, the list and tab buttons preview
 * entries, and confirm writes the chosen inventory entry id into slot1..slot10.
 */
public class StageSelectScreen
    extends KeyHandler
    implements ButtonListener,
    InputHandler
{
    Panel heroSprite;
    private ButtonSprite kindButton1;
    private ButtonSprite animationList;
    private ButtonSprite nextButton2;
    private ButtonSprite bagItem;
    private ButtonSprite actionIcon;
    ButtonSprite equipSlot;
    private Panel cardPanel;
    private TextLabel cardNameLabel;
    private TextLabel descLabelCopy;
    private List cardList, buttons;
    private Panel leftPanel, rightPanel, emptyLayer;
    private ButtonSprite cursor, cursorCompat;
    /**
     * inSecondaryView is true while the second page (slots 6..10) is shown, and the panels are
     * slid by 400.
     */
    private boolean inSecondaryView, ready, dismissed;
    /**
     * selectedIndex is the zero-based position of the edited slot within its page's button list.
     */
    int selectedIndex;
    private Panel detailPanel2;
    private ButtonSprite cancelButton;
    ButtonSprite backListener;
    private Panel bgPanel;
    private int selectedIndex2;
    private long startTime;
    private ButtonSprite buttonA;
    List itemButtons;
    private List dialogLines, equipNameLabels, equipNameShadows, goodsSlots, pendingMessages, defeatedOpponents;
    ShopBaseActivity activity;
    private ResourceLoader assetLoader;
    AssetCache sceneManager;
    ResourceCache equipmentSlots;
    MotimonoDao itemDatabase;
    ItemDao entryStore;
    private Settings equipSaver;
    private Image configButtonHolder;

    // Opens the item list for the pressed slot button, or closes it and equips the chosen entry.
    private void onSelectionStateChanged(Panel panel, ButtonSprite button) {
        final int tag = button.getTag();
        // The detail panel's position and stretch depend on the opening tag. Tag 55 widens it by 7
        // percent from its left edge.
        if (tag == 55) {
            detailPanel2.setPosition(176f, 0.0f);
            detailPanel2.setScaleX(1.07f);
            detailPanel2.setScaleCenterX(0);

            cursor.setX(12f);
            cancelButton.setX(150f);
        } else if (tag == 56 || tag == 57) {
            detailPanel2.setPosition(217f, 0.0f);
            detailPanel2.setScaleX(1.0f);
            detailPanel2.setScaleCenterX(0);

            cursor.setX(8f);
            cancelButton.setX(140f);
        }

        // Tags 55, 61 and 62 fill listview2 and the textview11/12 details. Tags 56 and 57 below
        // use listview and textview1/2 instead.
        if (tag == 55 || tag == 61 || tag == 62) {
            cursor.setVisible(false);

            bgPanel.setVisible(true);
            detachSprite(cursor);

            // Each lock is paired with the unlock after the runnable is posted. Keep them paired
            // on every path.
            assetLoader.lock();

            for (ButtonSprite button2 : (List<ButtonSprite>)cardList) {
                detachSprite(button2);
            }

            if (heroSprite != null) {
                heroSprite.setVisible(false);
            }

            // Only a slot press (tag 55) changes which slot is edited. A tab press (61/62) just
            // moves the highlight under the pressed tab.
            if (tag == 55) {
                selectedIndex = itemButtons.indexOf(button);
                equipSlot = button;
                bgPanel.setUserData(button.getUserData());
            } else {
                bgPanel.setX(button.getX());
            }

            activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview11)).setText("");
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setText("");
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview31)).setText("");
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview32)).setText("");

                        activity.itemAdapter = new ListAdapter(activity);
                        ListView lv = (ListView)activity.findViewById(jp.welbefen.rpg_en.R.id.listview2);
                        lv.setOnItemClickListener(activity);
                        lv.setAdapter(activity.itemAdapter);

                        List motimonoList = itemDatabase.getAll();

                        final List filteredView = new ArrayList();

                        int category;
                        // Tag 62 lists category 4 and tag 61 lists category 1. Tag 55 takes the
                        // category of the item already in the slot, and falls back to 1 when the
                        // slot is empty. Category 1 lets categories 1, 2 and 3 through the filter.
                        if (tag != 55) {
                            if (tag == 62) {
                                category = 4;
                            } else {
                                category = 1;
                            }
                        } else {
                            ActionData slotData = (ActionData)button.getUserData();
                            if (slotData != null) {
                                category = entryStore.get(slotData.itemId).category;
                            } else {
                                category = 1;
                            }
                            // The highlight moves to the tab that matches the slot's category:
                            // kindButton1 for 1..3 and animationList for 4.
                            if (category == 1 ||
                                category == 2 ||
                                category == 3) {
                                bgPanel.setX(kindButton1.getX());
                            } else if (category == 4) {
                                bgPanel.setX(animationList.getX());
                            }
                        }

                        // The filter reads the entry from equipSlot, not from the pressed button.
                        // For tags 61 and 62, equipSlot is still the slot chosen by the last tag
                        // 55 press. That slot's own entry stays in the list, and entries held in
                        // any other slot are dropped.
                        ActionData buttonData = (ActionData)equipSlot.getUserData();
                        for (ActionData motimonoEntry : (List<ActionData>)motimonoList) {
                            Item itemEntry = entryStore.get(motimonoEntry.itemId);

                            // The catalogue Item's id is replaced with the inventory entry id.
                            // From here on, itemDatabase.find(item.id) and the cursor's user data
                            // refer to the inventory entry.
                            itemEntry.id = motimonoEntry.id;

                            boolean equipped =
                                (motimonoEntry.id == equipmentSlots.slot1 ||
                                 motimonoEntry.id == equipmentSlots.slot2 ||
                                 motimonoEntry.id == equipmentSlots.slot3 ||
                                 motimonoEntry.id == equipmentSlots.slot4 ||
                                 motimonoEntry.id == equipmentSlots.slot5 ||
                                 motimonoEntry.id == equipmentSlots.slot6 ||
                                 motimonoEntry.id == equipmentSlots.slot7 ||
                                 motimonoEntry.id == equipmentSlots.slot8 ||
                                 motimonoEntry.id == equipmentSlots.slot9 ||
                                 motimonoEntry.id == equipmentSlots.slot10);

                            if (category == 4) {
                                // Categories are compared through their Def.itemNames entries with
                                // ==. The test therefore passes whenever both category numbers map
                                // to the same String object.
                                if (Def.itemNames[itemEntry.category] == Def.itemNames[4] &&
                                    (!equipped ||
                                     (buttonData != null && equipped && motimonoEntry.id == buttonData.id))) {
                                    filteredView.add(itemEntry);
                                }
                            } else {
                                if ((Def.itemNames[itemEntry.category] == Def.itemNames[1] ||
                                     Def.itemNames[itemEntry.category] == Def.itemNames[2] ||
                                     Def.itemNames[itemEntry.category] == Def.itemNames[3]) &&
                                    (!equipped ||
                                     (buttonData != null && equipped && motimonoEntry.id == buttonData.id))) {
                                    filteredView.add(itemEntry);
                                }
                            }
                        }

                        for (Item item : (List<Item>)filteredView) {
                            ListItem entryRow = new ListItem();

                            try {
                                // Example: category name N with imageNo 3 gives
                                // "gfx/item/N/N3.png". If the asset is missing, the IOException is
                                // swallowed and the row is still added with a null icon.
                                String path = "gfx/item/" + Def.itemNames[item.category] + "/" + Def.itemNames[item.category] + item.imageNo + ".png";
                                entryRow.icon = BitmapFactory.decodeStream(activity.getResources().getAssets().open(path));
                            } catch (IOException ex) {
                            }

                            ActionData entryData = itemDatabase.find(item.id);
                            if (item.category == 4) {
                                // Category 4 shows level as a count, as in "name × 3". Every other
                                // category shows it as "name Lv3".
                                entryRow.title = item.name + " \u00d7 " + String.valueOf(entryData.level);
                            } else {
                                entryRow.title = item.name + " Lv" +  String.valueOf(entryData.level);
                            }
                            // "E" marks only the entry held by the slot being edited. Entries
                            // equipped elsewhere never reach this loop.
                            if (buttonData != null && entryData.id == buttonData.id) {
                                entryRow.mark = "E";
                            } else {
                                entryRow.mark = "";
                            }
                            entryRow.note = "";

                            activity.itemAdapter.add(entryRow);
                        }

                        // A ListView keeps one click listener. This replaces the activity listener
                        // set above, so taps on listview2 land here.
                        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
                                public void onItemClick(AdapterView av, View v, final int pos, long id) {
                                    Item itemEntry = (Item)filteredView.get(pos);
                                    final ActionData entryData = itemDatabase.find(itemEntry.id);

                                    // An entry already held in a slot cannot be chosen again, so
                                    // the cursor is hidden and detached. Otherwise it is detached
                                    // and re-attached, which keeps it attached exactly once.
                                    if ((entryData.id == equipmentSlots.slot1 ||
                                         entryData.id == equipmentSlots.slot2 ||
                                         entryData.id == equipmentSlots.slot3 ||
                                         entryData.id == equipmentSlots.slot4 ||
                                         entryData.id == equipmentSlots.slot5 ||
                                         entryData.id == equipmentSlots.slot6 ||
                                         entryData.id == equipmentSlots.slot7 ||
                                         entryData.id == equipmentSlots.slot8 ||
                                         entryData.id == equipmentSlots.slot9 ||
                                         entryData.id == equipmentSlots.slot10)) {
                                        cursor.setVisible(false);
                                        detachSprite(cursor);
                                    } else {
                                        cursor.setVisible(true);
                                        detachSprite(cursor);
                                        attachSprite(cursor);
                                    }

                                    // compEntry is only compared against itemEntry to build the
                                    // gain suffixes. For example, power 10 against 13 gives
                                    // "Offense: 10 (+3)", and bpCost 8 against 6 gives "BP
                                    // Consumption: 8 (-2)".
                                    Item compEntry = upgradeItem(entryData);

                                    String secretWeaponDescr = "";
                                    String descr = "";
                                    if (heroSprite != null) {
                                        heroSprite.setVisible(false);
                                    }

                                    heroSprite = sceneManager.getSprite(Def.itemNames[itemEntry.category] + itemEntry.imageNo);
                                    heroSprite.setPosition(16f, 32f);
                                    heroSprite.setScale(1.6f);
                                    detailPanel2.attachChild(heroSprite);

                                    final TextView textView = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview11);

                                    if (itemEntry.category == 4) {
                                        textView.setText(itemEntry.name + " \u00d7 " + entryData.level);
                                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setText(itemEntry.description);
                                    } else {
                                        descr += "Offense: " + itemEntry.power;
                                        if (compEntry.power > itemEntry.power) {
                                            descr += " (+" + (compEntry.power - itemEntry.power) + ")";
                                        }

                                        descr += "\nDurability: " + itemEntry.durability;
                                        if (compEntry.durability > itemEntry.durability) {
                                            descr += " (+" + (compEntry.durability - itemEntry.durability) + ")";
                                        }

                                        descr += "\nBP Consumption: " + itemEntry.bpCost;
                                        // A lower bpCost counts as the gain here, so the sign is
                                        // reversed. Math.abs turns 6 - 8 into 2.
                                        if (compEntry.bpCost < itemEntry.bpCost) {
                                            descr += " (-" + Math.abs(compEntry.bpCost - itemEntry.bpCost) + ")";
                                        }

                                        descr += "\nPreparation Speed: " + itemEntry.prepSpeed;

                                        secretWeaponDescr = describeSecretWeapon(compEntry, entryData.level);
                                        String detailDescr = buildItemDescription(compEntry, entryData.level);

                                        textView.setText(itemEntry.name + " Lv" + entryData.level);
                                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setText(descr);
                                        TextView textView21 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview31);
                                        textView21.setText(secretWeaponDescr);
                                        textView21.setHorizontallyScrolling(true);
                                        TextView textView22 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview32);
                                        textView22.setText(detailDescr);
                                        textView22.setHorizontallyScrolling(true);
                                    }

                                    textView.setHorizontallyScrolling(true);

                                    // Hiding and reshowing the name view forces a new layout pass.
                                    // The changed text is then measured again with horizontal
                                    // scrolling on.
                                    activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                textView.setVisibility(View.GONE);
                                                textView.setVisibility(View.VISIBLE);
                                            }
                                        });

                                    cursor.setUserData(itemEntry.id);
                                }
                            });

                        // bgPanel's user data is set only by a tag 55 press, so tab presses keep
                        // the slot's entry. Its preview is shown only when the tab matches it: any
                        // tag 55, tag 61 with a non-4 category, or tag 62 with category 4.
                        ActionData buttonData2 = (ActionData)bgPanel.getUserData();
                        if (buttonData2 != null) {
                            ActionData entryData = itemDatabase.find(buttonData2.id);
                            Item itemEntry = entryStore.get(entryData.itemId);

                            if (tag == 55 ||
                                (tag == 61 &&
                                 itemEntry.category != 4) ||
                                (tag == 62 &&
                                 itemEntry.category == 4)) {
                                Item compEntry = upgradeItem(entryData);

                                cursor.setUserData(entryData.id);

                                String descr = "";
                                String secretWeaponDescr = "";

                                if (heroSprite != null) {
                                    heroSprite.setVisible(false);
                                }

                                heroSprite = sceneManager.getSprite(Def.itemNames[itemEntry.category] + itemEntry.imageNo);
                                heroSprite.setPosition(16f, 32f);
                                heroSprite.setScale(1.6f);
                                detailPanel2.attachChild(heroSprite);
                                heroSprite.setVisible(true);

                                TextView textView2 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview11);
                                if (itemEntry.category == 4) {
                                    textView2.setText(itemEntry.name + " \u00d7 " + entryData.level);
                                    ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setText(itemEntry.description);
                                } else {
                                    descr += "Offense: " + itemEntry.power;
                                    if (compEntry.power > itemEntry.power) {
                                        descr += " (+" + (compEntry.power - itemEntry.power) + ")";
                                    }

                                    descr += "\nDurability: " + itemEntry.durability;
                                    if (compEntry.durability > itemEntry.durability) {
                                        descr += " (+" + (compEntry.durability - itemEntry.durability) + ")";
                                    }

                                    descr += "\nBP Consumption: " + itemEntry.bpCost;
                                    if (compEntry.bpCost < itemEntry.bpCost) {
                                        descr += " (-" + Math.abs(compEntry.bpCost - itemEntry.bpCost) + ")";
                                    }

                                    descr += "\nPreparation Speed: " + itemEntry.prepSpeed;

                                    secretWeaponDescr = describeSecretWeapon(itemEntry, entryData.level);
                                    String detailDescr = buildItemDescription(itemEntry, entryData.level);

                                    textView2 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview11);
                                    textView2.setText(itemEntry.name + " Lv" + entryData.level);
                                    ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setText(descr);

                                    TextView textView21 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview31);
                                    textView21.setText(secretWeaponDescr);
                                    textView21.setHorizontallyScrolling(true);

                                    TextView textView22 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview32);
                                    textView22.setText(detailDescr);
                                    textView22.setHorizontallyScrolling(true);
                                }

                                textView2.setHorizontallyScrolling(true);
                            }
                        }

                        kindButton1.setVisible(true);
                        animationList.setVisible(true);

                        // buttons must hold at least two Panels, because indices 0 and 1 are shown
                        // together.
                        for (int i = 0; i < 2; ++i) {
                            ((Panel)buttons.get(i)).setVisible(true);
                        }

                        // The cancel and tab buttons are attached only on the first opening from a
                        // slot (tag 55). Tab presses reuse the ones already attached.
                        if (!detailPanel2.hasParent() && tag == 55) {
                            attachSprite(cancelButton);
                            attachSprite(kindButton1);
                            attachSprite(animationList);
                        }
                        detailPanel2.setVisible(true);

                        ((ListView)activity.findViewById(jp.welbefen.rpg_en.R.id.listview2)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview1)).setVisibility(View.GONE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview2)).setVisibility(View.GONE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview11)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview31)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview32)).setVisibility(View.VISIBLE);
                    }});

            assetLoader.unlock();
        }

        // Tags 56 and 57 edit the second page, whose cards live in cardList.
        if (tag == 56 || tag == 57) {
            cursor.setVisible(false);

            bgPanel.setVisible(false);
            detachSprite(cursor);

            assetLoader.lock();

            if (heroSprite != null) {
                heroSprite.setVisible(false);
            }

            // The first 56/57 press slides leftPanel out to -400, brings rightPanel to 0 and
            // detaches the first page's buttons. The flag stops later presses from shifting or
            // detaching again.
            if (!inSecondaryView) {
                leftPanel.setX(-400f);
                rightPanel.setX(0.0f);
                for (ButtonSprite button2 : (List<ButtonSprite>)itemButtons) {
                    detachSprite(button2);
                }
            }

            inSecondaryView = true;

            activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview1)).setText("");
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview2)).setText("");
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview31)).setText("");
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview32)).setText("");

                        activity.itemAdapter = new ListAdapter(activity);
                        ListView lv = (ListView)activity.findViewById(jp.welbefen.rpg_en.R.id.listview);
                        lv.setOnItemClickListener(activity);
                        lv.setAdapter(activity.itemAdapter);

                        List motimonoList = itemDatabase.getAll();

                        final List filteredView = new ArrayList();

                        // This branch runs only for tags 56 and 57, so category ends as 5 or 6. It
                        // never stays 0.
                        int category = 0;
                        if (tag == 57) {
                            category = 6;
                        }

                        if (tag == 56) {
                            category = 5;
                        }

                        // Unlike the 55/61/62 branch, the equipped entry comes from the pressed
                        // card itself.
                        ActionData buttonData = (ActionData)button.getUserData();
                        for (ActionData motimonoEntry : (List<ActionData>)motimonoList) {
                            Item itemEntry = entryStore.get(motimonoEntry.itemId);

                            itemEntry.id = motimonoEntry.id;

                            boolean equipped =
                                (motimonoEntry.id == equipmentSlots.slot1 ||
                                 motimonoEntry.id == equipmentSlots.slot2 ||
                                 motimonoEntry.id == equipmentSlots.slot3 ||
                                 motimonoEntry.id == equipmentSlots.slot4 ||
                                 motimonoEntry.id == equipmentSlots.slot5 ||
                                 motimonoEntry.id == equipmentSlots.slot6 ||
                                 motimonoEntry.id == equipmentSlots.slot7 ||
                                 motimonoEntry.id == equipmentSlots.slot8 ||
                                 motimonoEntry.id == equipmentSlots.slot9 ||
                                 motimonoEntry.id == equipmentSlots.slot10);

                            // One category passes here. The same keep-own-entry, drop-other-slots
                            // rule applies.
                            if (Def.itemNames[itemEntry.category] == Def.itemNames[category] &&
                                (!equipped ||
                                 (buttonData != null && equipped && motimonoEntry.id == buttonData.id))) {
                                filteredView.add(itemEntry);
                            }
                        }

                        for (Item item : (List<Item>)filteredView) {
                            ListItem entryRow = new ListItem();

                            try {
                                String path = "gfx/item/" + Def.itemNames[item.category] + "/" + Def.itemNames[item.category] + item.imageNo + ".png";
                                entryRow.icon = BitmapFactory.decodeStream(activity.getResources().getAssets().open(path));
                            } catch (IOException ex) {
                            }

                            ActionData entryData = itemDatabase.find(item.id);
                            if (buttonData != null && entryData.id == buttonData.id) {
                                entryRow.mark = "E";
                            } else {
                                entryRow.mark = "";
                            }

                            // Titles in this list carry no level or count, only the name.
                            entryRow.title = item.name;
                            entryRow.note = "";

                            activity.itemAdapter.add(entryRow);
                        }

                        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
                                public void onItemClick(AdapterView av, View v, final int pos, long id) {
                                    cursor.setVisible(true);

                                    Item itemEntry = (Item)filteredView.get(pos);
                                    final ActionData entryData = itemDatabase.find(itemEntry.id);

                                    if (!(entryData.id == equipmentSlots.slot1 ||
                                          entryData.id == equipmentSlots.slot2 ||
                                          entryData.id == equipmentSlots.slot3 ||
                                          entryData.id == equipmentSlots.slot4 ||
                                          entryData.id == equipmentSlots.slot5 ||
                                          entryData.id == equipmentSlots.slot6 ||
                                          entryData.id == equipmentSlots.slot7 ||
                                          entryData.id == equipmentSlots.slot8 ||
                                          entryData.id == equipmentSlots.slot9 ||
                                          entryData.id == equipmentSlots.slot10)) {
                                        detachSprite(cursor);
                                        attachSprite(cursor);
                                        cursor.setVisible(true);
                                    } else {
                                        detachSprite(cursor);
                                        cursor.setVisible(false);
                                    }

                                    String descr = "";

                                    if (heroSprite != null) {
                                        heroSprite.setVisible(false);
                                    }

                                    heroSprite = sceneManager.getSprite(Def.itemNames[itemEntry.category] + itemEntry.imageNo);
                                    heroSprite.setPosition(16f, 32f);
                                    heroSprite.setScale(1.6f);
                                    detailPanel2.attachChild(heroSprite);
                                    heroSprite.setVisible(true);

                                    // Category 5 shows its power as Defense, and category 6 shows
                                    // its description. Other categories leave the text empty.
                                    if (itemEntry.category == 5) {
                                        descr += "Defense: " + itemEntry.power + "\n";
                                    } else if (itemEntry.category == 6) {
                                        descr += itemEntry.description + "\n";
                                    }

                                    TextView textView1 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview1);
                                    textView1.setText(itemEntry.name);
                                    textView1.setHorizontallyScrolling(true);
                                    ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview2)).setText(descr);

                                    cursor.setUserData(itemEntry.id);
                                }
                            });

                        // A tag 51 confirm reads selectedIndex and equipSlot to pick slot6..slot10
                        // and the card to redraw.
                        selectedIndex = cardList.indexOf(button);
                        equipSlot = button;

                        ActionData buttonData2 = (ActionData)button.getUserData();
                        if (buttonData2 != null) {
                            Item itemEntry = entryStore.get(buttonData2.itemId);

                            cursor.setUserData(buttonData2.id);

                            String descr = "";
                            if (heroSprite != null) {
                                heroSprite.setVisible(false);
                            }

                            heroSprite = sceneManager.getSprite(Def.itemNames[itemEntry.category] + itemEntry.imageNo);
                            heroSprite.setPosition(16f, 32f);
                            heroSprite.setScale(1.6f);
                            detailPanel2.attachChild(heroSprite);

                            if (tag == 56) {
                                descr += "Defense: " + itemEntry.power + "\n";
                            }
                            if (tag == 57) {
                                descr += itemEntry.description + "\n";
                            }

                            TextView textView1 = (TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview1);
                            textView1.setText(itemEntry.name);
                            textView1.setHorizontallyScrolling(true);
                            ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview2)).setText(descr);
                        }

                        // The cancel button is detached before it is attached, so it is never
                        // attached twice.
                        if (!detailPanel2.hasParent()) {
                            detachSprite(cancelButton);
                            attachSprite(cancelButton);
                        }
                        detailPanel2.setVisible(true);

                        ((ListView)activity.findViewById(jp.welbefen.rpg_en.R.id.listview)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview1)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview2)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview11)).setVisibility(View.GONE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview12)).setVisibility(View.GONE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview31)).setVisibility(View.VISIBLE);
                        ((TextView)activity.findViewById(jp.welbefen.rpg_en.R.id.textview32)).setVisibility(View.VISIBLE);
                    }});

            assetLoader.unlock();
        }

        // Tags 51 and 52 both close the list. Buttons detached on opening are re-attached: the
        // first page's buttons if the panels slid over, the card list otherwise.
        if (tag == 51 || tag == 52) {
            if (inSecondaryView) {
                leftPanel.setX(0.0f);
                rightPanel.setX(400f);
                for (ButtonSprite button2 : (List<ButtonSprite>)itemButtons) {
                    attachSprite(button2);
                }
            } else {
                for (ButtonSprite button2 : (List<ButtonSprite>)cardList) {
                    attachSprite(button2);
                }
            }

            // sceneManager is cleared before the new slot icon is fetched below.
            sceneManager.clear();
            for (int i = 0; i < 2; ++i) {
                ((Panel)buttons.get(i)).setVisible(false);
            }
            kindButton1.setVisible(false);
            animationList.setVisible(false);
            cursor.setVisible(false);
            detachSprite(cursor);
            detachSprite(cancelButton);
            detachSprite(kindButton1);
            detachSprite(animationList);
            detailPanel2.setVisible(false);

            if (tag == 51) {
                // Only tag 51 commits a choice. The button's user data must be a non-null Integer
                // entry id, because unboxing null throws before any slot is written.
                int entryId = (Integer)button.getUserData();
                ActionData entryData = itemDatabase.find(entryId);

                if (!inSecondaryView) {
                    // selectedIndex is zero-based, so +1 selects the case: index 0 writes slot1
                    // and index 4 writes slot5. Any other value, including -1 from indexOf,
                    // matches no case and writes no slot.
                    switch (selectedIndex + 1) {
                    case 1:
                        equipmentSlots.slot1 = entryData.id;
                        break;
                    case 2:
                        equipmentSlots.slot2 = entryData.id;
                        break;
                    case 3:
                        equipmentSlots.slot3 = entryData.id;
                        break;
                    case 4:
                        equipmentSlots.slot4 = entryData.id;
                        break;
                    case 5:
                        equipmentSlots.slot5 = entryData.id;
                        break;
                    }

                    Item compEntry = entryStore.get(entryData.itemId);

                    // The old icon is removed first, so the slot shows one child icon at a time.
                    equipSlot.detachChildren();

                    Actor heroSprite = sceneManager.getSprite(Def.itemNames[compEntry.category] + compEntry.imageNo);
                    heroSprite.setPosition(35f, 24f);
                    heroSprite.setZIndex(5);
                    heroSprite.setScale(2.0f);

                    // these items are drawn slightly higher in the slot
                    if (compEntry.id == 143 ||
                        compEntry.id == 144 ||
                        compEntry.id == 146 ||
                        compEntry.id == 147 ||
                        compEntry.id == 149 ||
                        compEntry.id == 150) {
                        heroSprite.setY(21.0f);
                    } else {
                        heroSprite.setY(24.0f);
                    }

                    equipSlot.attachChild(heroSprite);

                    equipSlot.setUserData(entryData);

                    String name = "";
                    if (compEntry.category == 4) {
                        name = compEntry.name + " \u00d7 " + String.valueOf(entryData.level);
                    } else {
                        name = compEntry.name + " Lv" + String.valueOf(entryData.level);
                    }
                    ((TextLabel)goodsSlots.get(selectedIndex)).setText(name);
                    ((TextLabel)pendingMessages.get(selectedIndex)).setText(name);
                    // Names wider than 220 are scaled to fit, for example width 275 gives a scale
                    // of 0.8. The shadow label copies that scale, and both shrink from the left
                    // edge.
                    if (((TextLabel)goodsSlots.get(selectedIndex)).getWidth() > 220f) {
                        ((TextLabel)goodsSlots.get(selectedIndex)).setScale(220f /
                                                                      ((TextLabel)goodsSlots.get(selectedIndex)).getWidth());
                    } else {
                        ((TextLabel)goodsSlots.get(selectedIndex)).setScale(1f);
                    }

                    ((TextLabel)goodsSlots.get(selectedIndex)).setScaleCenterX(0);
                    ((TextLabel)pendingMessages.get(selectedIndex)).setScaleCenterX(0);
                    ((TextLabel)pendingMessages.get(selectedIndex)).setScale(((TextLabel)goodsSlots.get(selectedIndex)).getScaleX());
                } else {
                    switch (selectedIndex + 1) {
                    case 1:
                        equipmentSlots.slot6 = entryData.id;
                        break;
                    case 2:
                        equipmentSlots.slot7 = entryData.id;
                        break;
                    case 3:
                        equipmentSlots.slot8 = entryData.id;
                        break;
                    case 4:
                        equipmentSlots.slot9 = entryData.id;
                        break;
                    case 5:
                        equipmentSlots.slot10 = entryData.id;
                        break;
                    }

                    Item compEntry = entryStore.get(entryData.itemId);

                    equipSlot.detachChildren();

                    Actor heroSprite = sceneManager.getSprite(Def.itemNames[compEntry.category] + compEntry.imageNo);
                    heroSprite.setPosition(35f, 24f);
                    heroSprite.setZIndex(5);
                    heroSprite.setScale(2.0f);
                    equipSlot.attachChild(heroSprite);

                    equipSlot.setUserData(entryData);

                    ((TextLabel)equipNameLabels.get(selectedIndex)).setText(compEntry.name);
                    ((TextLabel)equipNameShadows.get(selectedIndex)).setText(compEntry.name);
                    // Here the limit is 210, for example width 300 gives a scale of 0.7. The
                    // shadow label again copies the scale.
                    if (((TextLabel)equipNameLabels.get(selectedIndex)).getWidth() > 210f) {
                        ((TextLabel)equipNameLabels.get(selectedIndex)).setScale(210f /
                                                                            ((TextLabel)equipNameLabels.get(selectedIndex)).getWidth());
                    } else {
                        ((TextLabel)equipNameLabels.get(selectedIndex)).setScale(1f);
                    }

                    ((TextLabel)equipNameLabels.get(selectedIndex)).setScaleCenterX(0);
                    ((TextLabel)equipNameShadows.get(selectedIndex)).setScaleCenterX(0);
                    ((TextLabel)equipNameShadows.get(selectedIndex)).setScale(((TextLabel)equipNameLabels.get(selectedIndex)).getScaleX());
                }

                // All ten slots are saved after either branch, but only when a choice was
                // committed.
                equipSaver.save(equipmentSlots);
            }

            // Closing always returns to the first page, so the next 56/57 press slides the panels
            // again.
            inSecondaryView = false;
        }
    }

}
