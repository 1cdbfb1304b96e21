package jp.welbefen;

import c2.e_2;
import app.dao.ExpDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import java.util.List;
import model.ActionData;
import model.CardStats;
import model.ExpRecord;
import model.Item;
import model.ItemIds;
import model.PlayerData;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;

public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
    private n2.b_2 boldFont;
    private g2.b_2 effectText4;
    private n2.b_2 fontGold;
    private g2.b_2 effectLabel;
    private n2.b_2 buttonFont;
    private g2.b_2 effectShadow1;
    private n2.b_2 titleLabel;
    private g2.b_2 effectShadow2;
    private g2.b_2 effectShadow3;
    private n2.b_2 dialogFont;
    private g2.b_2 effectShadow4;
    private g2.b_2 effectShadow5;
    private e_2 iconOn;
    private e_2 detailPanel;
    private e_2 kijunPanel;
    private e_2 cardLayer;
    private g2.b_2 levelBonusText;
    private e_2 cursorImage;
    private e_2 backgroundNode;
    private e_2 footerPanel;
    private e_2 messageHighlight;
    private e_2 keyHighlight;
    private e_2 cardPanel;
    private e_2 arenaGroup;
    private c2.a_2 backListener;
    private c2.a_2 characterSprite;
    private c2.a_2 characterSprite2;
    private g2.b_2 cardNameLabel;
    private g2.b_2 cardTitleLabel;
    private g2.b_2 detailTitle;
    private g2.b_2 detailSubtitle;
    private c2.c_2 btnOk;
    private c2.c_2 backButton3;
    private c2.c_2 btnLeft;
    private c2.c_2 btnOtomo;
    private c2.c_2 btnRight;
    private c2.c_2 btnName;
    private c2.c_2 nextButton2;
    private c2.c_2 btnStatus;
    private g2.b_2 descLabel;
    private c2.c_2 btnJukuren;
    private g2.b_2 descLabelCopy;
    private g2.b_2 countLabel;
    private g2.b_2 countValueLabel;
    private g2.b_2 backButtonValue;
    private g2.b_2 jpShadow;
    private g2.b_2 effectText1;
    private g2.b_2 effectText2;
    private c2.c_2 actionIcon;
    private g2.b_2 configButtonValue;
    private List dialogLines;
    private List itemIcons;
    private CardStats bonusData;

    c3.e_2 textRenderer;
    AssetCache sceneManager;
    PlayerData playerData;
    private CardStats baseStats;
    ItemIds equipmentSlots;
    private ExpDao battleRenderer;
    MotimonoDao itemDatabase;
    ItemDao entryStore;

    /**
     * Builds the player detail view: character, level and exp, stats with bonuses, mastery,
     * partner and the hidden list layer. This must be called after baseStats, bonusData,
     * equipmentSlots and the DAOs are set.
     */
    private void buildDetailView(e_2 detailContainer) {
        iconOn = sceneManager.createSpriteCopy("status");
        iconOn.B(21, 10);
        detailContainer.o0(iconOn);

        detailPanel = sceneManager.createSpriteCopy("status2");
        detailPanel.B(21, 10);
        detailContainer.o0(detailPanel);
        // Both panels sit at (21, 10). Only iconOn starts visible.
        detailPanel.setVisible(false);
        kijunPanel = sceneManager.createSpriteCopy("kijun");
        kijunPanel.B(250, 114);
        detailPanel.o0(kijunPanel);

        characterSprite = sceneManager.createAnimation("p" + playerData.characterId);
        characterSprite.B(110, 70);
        characterSprite.A1(GameData.skillCombo8);
        characterSprite.Q0(2f);
        detailContainer.o0(characterSprite);
        characterSprite.r1(true);
        characterSprite.N(7);
        btnLeft = sceneManager.createSprite("btnLeft2");
        btnLeft.N(22);
        btnLeft.B(12, 60);
        btnLeft.W0(11);
        btnLeft.z1(this);
        g1(btnLeft);
        detailContainer.o0(btnLeft);
        btnRight = sceneManager.createSprite("btnRight2");
        btnRight.N(23);
        btnRight.B(180, 60);
        btnRight.W0(11);
        btnRight.z1(this);
        g1(btnRight);
        detailContainer.o0(btnRight);
        // These two calls run before any label below reads baseStats or bonusData.
        updateLevelStats();
        applyEquipmentBonuses();

        // Looks up the row for the next level. Level 7 queries "LEVEL = 8", and its requiredExp
        // becomes the denominator shown after the current exp.
        ExpRecord expQuery = battleRenderer
                .selectWhere("LEVEL = " + (playerData.level + 1));
        // Each label is drawn twice: a black copy one pixel right and down, then the coloured
        // copy. The black one is added first so it sits behind. detailLabel ends up holding only
        // the last copy.
        g2.b_2 detailLabel = new g2.b_2(95, 2, titleLabel, playerData.level + "", 4,
                new g2.c_2(i3.b_2.RIGHT), textRenderer);
        detailLabel.Q(0, 0, 0);
        detailContainer.o0(detailLabel);
        detailContainer.o0(
                detailLabel = new g2.b_2(94, 1, titleLabel, playerData.level + "", 4,
                        new g2.c_2(i3.b_2.RIGHT), textRenderer));
        detailLabel = new g2.b_2(246, 10, fontGold, playerData.exp + " / " + expQuery.requiredExp, 30,
                new g2.c_2(i3.b_2.RIGHT), textRenderer);
        detailLabel.Q(0, 0, 0);
        detailContainer.o0(detailLabel);
        detailContainer.o0(detailLabel = new g2.b_2(245, 9, fontGold, playerData.exp + " / " + expQuery.requiredExp, 30,
                new g2.c_2(i3.b_2.RIGHT), textRenderer));
        // The first line is ideographic spaces, so the name is printed on the second line of the
        // centred label.
        cardTitleLabel = new g2.b_2(32f, 99f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name, 20, new g2.c_2(i3.b_2.CENTER), textRenderer);
        cardTitleLabel.Q(0, 0, 0);
        detailContainer.o0(cardTitleLabel);
        detailContainer.o0(cardNameLabel = new g2.b_2(31f, 98f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name, 20, new g2.c_2(i3.b_2.CENTER), textRenderer));
        descLabelCopy = new g2.b_2(321f, -1f, titleLabel, "", 50, new g2.c_2(i3.b_2.CENTER), textRenderer);
        descLabelCopy.Q(0, 0, 0);
        iconOn.o0(descLabelCopy);
        descLabel = new g2.b_2(320f, -2f, titleLabel, "", 50, new g2.c_2(i3.b_2.CENTER), textRenderer);
        descLabel.N(baseStats.firstStat);
        iconOn.o0(descLabel);
        // Both description copies get the same value so their lines stay aligned.
        descLabel.x1(12.3f);
        descLabelCopy.x1(12.3f);
        // The first line holds only spaces, so the stat values start on line two. This matches the
        // leading "\n" in the bonus text built below.
        String desr = "       \n" + baseStats.firstStat;
        desr += "\n" + baseStats.secondStat;
        desr += "\n" + baseStats.thirdStat;
        desr += "\n" + baseStats.fourthStat;
        desr += "\n" + baseStats.fifthStat;
        desr += "\n" + baseStats.sixthStat;
        descLabel.y1(desr);
        descLabelCopy.y1(desr);
        levelBonusText = new g2.b_2(380f, 5f, boldFont, "", 50, new g2.c_2(i3.b_2.LEFT), textRenderer);
        levelBonusText.Q(150, 150, 255);
        iconOn.o0(levelBonusText);
        levelBonusText.x1(26f);
        // Only a progress value above 60 moves the bonus text down to y 26. A value of exactly 60
        // keeps y 5.
        if (playerData.progress > 60) {
            levelBonusText.B(380, 26);
        }
        // Each stat adds exactly one line, either "+n" or blank, so the six bonus rows stay
        // aligned with the six stat rows. A zero or negative bonus shows as an empty row. For
        // example, bonuses 3,0,0,2,0,0 give "\n+3\n\n\n+2\n\n".
        String bon = "";
        if (bonusData.firstStat > 0) {
            bon += "\n+" + bonusData.firstStat;
        } else {
            bon += "\n";
        }
        if (bonusData.secondStat > 0) {
            bon += "\n+" + bonusData.secondStat;
        } else {
            bon += "\n";
        }
        if (bonusData.thirdStat > 0) {
            bon += "\n+" + bonusData.thirdStat;
        } else {
            bon += "\n";
        }
        if (bonusData.fourthStat > 0) {
            bon += "\n+" + bonusData.fourthStat;
        } else {
            bon += "\n";
        }
        if (bonusData.fifthStat > 0) {
            bon += "\n+" + bonusData.fifthStat;
        } else {
            bon += "\n";
        }
        if (bonusData.sixthStat > 0) {
            bon += "\n+" + bonusData.sixthStat;
        } else {
            bon += "\n";
        }
        levelBonusText.y1(bon);
        messageHighlight = sceneManager.createSpriteCopy("hosi");
        messageHighlight.Q0(1.2f);
        messageHighlight.B(433, 55);
        detailPanel.o0(messageHighlight);
        messageHighlight.setVisible(false);
        keyHighlight = sceneManager.createSpriteCopy("hosi");
        keyHighlight.Q0(0.7f);
        keyHighlight.B(143, 40);
        detailContainer.o0(keyHighlight);
        keyHighlight.setVisible(false);
        cardPanel = sceneManager.createSpriteCopy("hosi");
        cardPanel.Q0(0.7f);
        cardPanel.B(140, 235);
        detailContainer.o0(cardPanel);
        cardPanel.setVisible(false);
        countValueLabel = new g2.b_2(388f, 52f, titleLabel, "" + baseStats.masteryLevel, 2, new g2.c_2(i3.b_2.CENTER),
                textRenderer);
        countValueLabel.Q(0, 0, 0);
        detailPanel.o0(countValueLabel);
        detailPanel.o0(countLabel = new g2.b_2(387f, 51f, titleLabel, "" + baseStats.masteryLevel, 2, new g2.c_2(i3.b_2.CENTER),
                textRenderer));
        jpShadow = new g2.b_2(438f, 55f, buttonFont, "" + baseStats.jobPoints, 15, new g2.c_2(i3.b_2.CENTER),
                textRenderer);
        jpShadow.Q(0, 0, 0);
        detailPanel.o0(jpShadow);
        detailPanel.o0(backButtonValue = new g2.b_2(437f, 54f, buttonFont, "" + baseStats.jobPoints, 15, new g2.c_2(i3.b_2.CENTER),
                textRenderer));
        effectShadow1 = new g2.b_2(361f, 118f, dialogFont, "", 40, new g2.c_2(i3.b_2.LEFT),
                textRenderer);
        effectShadow1.Q(0, 0, 0);
        detailPanel.o0(effectShadow1);
        // The effect rows are 57.25 px apart: 118, 175.25, 232.5, 289.75 and 347. Shadows are
        // offset by one pixel from the text rows.
        effectShadow2 = new g2.b_2(361f, 175.25f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                textRenderer);
        effectShadow2.Q(0, 0, 0);
        detailPanel.o0(effectShadow2);
        effectShadow3 = new g2.b_2(361f, 232.5f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                textRenderer);
        effectShadow3.Q(0, 0, 0);
        detailPanel.o0(effectShadow3);
        effectShadow4 = new g2.b_2(361f, 289.75f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                textRenderer);
        effectShadow4.Q(0, 0, 0);
        detailPanel.o0(effectShadow4);
        effectShadow5 = new g2.b_2(361f, 347f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                textRenderer);
        effectShadow5.Q(0, 0, 0);
        detailPanel.o0(effectShadow5);
        detailPanel.o0(effectText1 = new g2.b_2(360f, 117f, dialogFont, "", 40, new g2.c_2(i3.b_2.LEFT),
                textRenderer));
        detailPanel.o0(effectText2 = new g2.b_2(360f, 174.25f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                textRenderer));
        detailPanel.o0(configButtonValue = new g2.b_2(360f, 231.5f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                textRenderer));
        detailPanel.o0(effectText4 = new g2.b_2(360f, 288.75f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                textRenderer));
        detailPanel.o0(effectLabel = new g2.b_2(360f, 346f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                textRenderer));
        effectLabel.Q0(0.85f);
        effectShadow5.Q0(0.85f);
        effectText1.y1(baseStats.firstEffect);
        // The effect stat value is used as an index into GameData.statNames, so it must lie within
        // that array.
        effectText2.y1(GameData.statNames[baseStats.firstEffectStat] + " UP");
        configButtonValue.y1(baseStats.secondEffect);
        effectText4.y1(GameData.statNames[baseStats.secondEffectStat] + " UP");
        effectLabel.y1("Apply of all characters by LV1\uff5eLV4 effects.");
        // Each shadow copies its foreground text, so these lines must follow the texts set above.
        effectShadow1.y1(effectText1.t1());
        effectShadow2.y1(effectText2.t1());
        effectShadow3.y1(configButtonValue.t1());
        effectShadow4.y1(effectText4.t1());
        effectShadow5.y1(effectLabel.t1());
        effectText1.R0(0);
        configButtonValue.R0(0);
        effectLabel.R0(0);
        effectShadow1.R0(0);
        effectShadow3.R0(0);
        effectShadow5.R0(0);

        // shrink long effect texts to fit 410 px
        if (effectText1.h1() > 410) {
            effectText1.Q0(410f / effectText1.h1());
        } else {
            effectText1.Q0(1f);
        }
        if (configButtonValue.h1() > 410) {
            configButtonValue.Q0(410f / configButtonValue.h1());
        } else {
            configButtonValue.Q0(1f);
        }
        // Shadows copy the final scale of their text, so this must stay after the fitting step or
        // the shadow would no longer sit under the scaled text.
        effectShadow1.Q0(effectText1.B0());
        effectShadow3.Q0(configButtonValue.B0());
        // The JP cap for levels 1 to 4 is 10 + 10 * level, so level 1 is 20 and level 4 is 50.
        // Level 5 shows the stars and "Master" instead. Any other value leaves the plain jobPoints
        // number from the constructor.
        switch (baseStats.masteryLevel) {
            case 1:
                backButtonValue.y1("JP " + baseStats.jobPoints + " / 20");
                break;
            case 2:
                backButtonValue.y1("JP " + baseStats.jobPoints + " / 30");
                break;
            case 3:
                backButtonValue.y1("JP " + baseStats.jobPoints + " / 40");
                break;
            case 4:
                backButtonValue.y1("JP " + baseStats.jobPoints + " / 50");
                break;
            case 5:
                messageHighlight.setVisible(true);
                keyHighlight.setVisible(true);
                backButtonValue.y1("    Master");
                break;
        }
        // The shadow copies the text only after the switch has set it, so this must stay after the
        // switch.
        jpShadow.y1(backButtonValue.t1());

        // Draws one star per mastery level, 57 px apart, close to the 57.25 px spacing of the
        // effect rows. A mastery level of 0 draws none.
        for (int i = 0; i < baseStats.masteryLevel; ++i) {
            e_2 snpr = sceneManager.createSpriteCopy("hosi");
            snpr.Q0(1.2f);
            snpr.B(0, i * 57);
            kijunPanel.o0(snpr);
        }
        btnName = sceneManager.createSprite("btnName");
        btnName.N(40);
        btnName.B(58, 150);
        btnName.z1(this);
        g1(btnName);
        detailContainer.o0(btnName);
        btnOtomo = sceneManager.createSprite("btnOtomo");
        btnOtomo.N(42);
        btnOtomo.B(58, 322);
        btnOtomo.z1(this);
        g1(btnOtomo);
        detailContainer.o0(btnOtomo);

        btnStatus = sceneManager.createSpriteWithTwoParts("btnStatus", "btnStatus2");
        btnStatus.N(43);
        btnStatus.B(444, 0);
        btnStatus.z1(this);
        g1(btnStatus);
        detailContainer.o0(btnStatus);
        btnJukuren = sceneManager.createSpriteWithTwoParts("btnJukuren", "btnJukuren2");
        btnJukuren.N(44);
        btnJukuren.B(617, 0);
        btnJukuren.z1(this);
        g1(btnJukuren);
        detailContainer.o0(btnJukuren);
        // The two buttons start in opposite states, 1 and 0.
        btnStatus.y1(false);
        btnStatus.v1(1);
        btnJukuren.y1(true);
        btnJukuren.v1(0);
        // The item record is found through the itemId of the motimono entry, so both lookups must
        // succeed before the sprite and name can be built.
        ActionData defMotimono = itemDatabase.findById(equipmentSlots.motimonoId);
        Item defProfile = entryStore.findById(defMotimono.itemId);
        btnOtomo.V0(defMotimono);
        characterSprite2 = sceneManager.createAnimation("otomo" + defProfile.imageId);
        characterSprite2.B(115, 231);
        characterSprite2.A1(GameData.skillCombo23);
        characterSprite2.Q0(2f);
        detailContainer.o0(characterSprite2);
        detailSubtitle = new g2.b_2(30f, 271f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + defProfile.name, 20, new g2.c_2(i3.b_2.CENTER), textRenderer);
        detailSubtitle.Q(0, 0, 0);
        detailContainer.o0(detailSubtitle);
        detailContainer.o0(detailTitle = new g2.b_2(29f, 270f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + defProfile.name, 20, new g2.c_2(i3.b_2.CENTER), textRenderer));
        // one heart per two points; an odd count ends with "heart1"
        for (int i = 0; i < defMotimono.heartCount; ++i) {
            e_2 snpr = null;
            // Only even indices draw, so each icon stands for two points. The single "heart1" case
            // is the last index of an odd count of 1, 3 or 5. Odd indices 1, 3 and 5 are skipped.
            // x = i*6-14 puts icons at -14, -2 and 10, which is 12 px apart.
            if ((i == 0 && defMotimono.heartCount == 1) || (i == 2 && defMotimono.heartCount == 3)
                    || (i == 4 && defMotimono.heartCount == 5)) {
                snpr = sceneManager.createSpriteCopy("heart1");
                snpr.B(i * 6 - 14, 24);
                snpr.Q0(0.4f);
                characterSprite2.o0(snpr);
            } else if (i != 1 && i != 3 && i != 5) {
                snpr = sceneManager.createSpriteCopy("heart");
                snpr.B(i * 6 - 14, 24);
                snpr.Q0(0.4f);
                characterSprite2.o0(snpr);
            }
        }
        // The extra star marker shows only when the heart count is exactly 6.
        if (defMotimono.heartCount == 6) {
            cardPanel.setVisible(true);
        } else {
            cardPanel.setVisible(false);
        }
        // This layer is attached to the screen itself, not to detailContainer, and starts hidden
        // together with btnOk.
        cardLayer = sceneManager.createSpriteCopy("listBack");
        cardLayer.B(216, 0);
        cardLayer.W0(10);
        o0(cardLayer);
        cardLayer.setVisible(false);
        btnOk = sceneManager.createSprite("btnOk");
        btnOk.B(8, 324);
        btnOk.N(51);
        btnOk.z1(this);
        cardLayer.o0(btnOk);
        btnOk.setVisible(false);
        backButton3 = sceneManager.createSprite("btnCancel");
        backButton3.B(140, 324);
        backButton3.N(52);
        backButton3.z1(this);
        cardLayer.o0(backButton3);
        cursorImage = sceneManager.createSpriteCopy("kijun");
        cursorImage.B(85, 125);
        cardLayer.o0(cursorImage);
    }
}
