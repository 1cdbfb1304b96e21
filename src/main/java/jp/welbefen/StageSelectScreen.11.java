package jp.welbefen;
import android.content.pm.PackageManager;
import android.widget.TextView;

import sprites.Panel;
import java.sql.Timestamp;
import java.util.List;

import effects.ActionGroup;
import effects.ColorEffect;
import effects.Effect;
import effects.ScaleEffect;
import effects.SequenceAction;
import effects.TintEffect;
import effects.WaveEffect;

import alignments.Alignment;
import app.dao.InfoDao;
import engine.GameContext;
import entity.Target;
import fonts.FontFactory;
import jp.welbefen.rpg_en.R;
import model.PlayerData;
import option.TextureFormat;
import shapes.Gauge;
import texture.Texture;
import timer.Callback;
import timer.TimedEvent;

public class StageSelectScreen extends app.resource.KeyHandler implements sprites.ButtonSprite.ButtonListener, input.InputHandler {
    private fonts.TextField boldFont;
    private fonts.TextField fontGold;
    private fonts.TextField buttonFont;
    private sprites.ButtonSprite buttonC;
    private fonts.TextField titleLabel;
    private sprites.ButtonSprite choiceB;
    fonts.TextField dialogLabel;
    private sprites.ButtonSprite buttonE;
    private fonts.TextField dialogFont;
    private Panel footerImage;
    private sprites.ButtonSprite buttonF;
    private Panel gemIconB;
    private sprites.ButtonSprite buttonG;
    private Panel arrowSprite;
    private Panel gemIconC;
    private Panel ryoshuButton;
    private labels.TextLabel gemCountA;
    private labels.TextLabel equipLabel;
    private labels.TextLabel gemCountB;
    private labels.TextLabel gemLabelB;
    Panel group4;
    private labels.TextLabel gemCountC;
    private boolean loaded;
    private queue.ActionQueue actionQueue;
    private labels.TextLabel gemLabelC;
    private int bannerIndex;
    private boolean ready;
    public shapes.Gauge backgroundSprite;
    private boolean buttonsEnabled;
    private sprites.Image infoLabel2;
    private Panel deskSprite;
    Panel descriptionImage;
    private int extraMinutes;
    private labels.TextLabel goldLabel;
    private labels.TextLabel hintText;
    private labels.TextLabel recoveryLabel;
    private labels.TextLabel coinLabel;
    private sprites.Image backListener;
    sprites.Image attendantSprite;
    private labels.TextLabel actionPowerShadow;
    private labels.TextLabel coinText;
    private labels.TextLabel countValueText;
    private int dialogIndex;
    private sprites.ButtonSprite closeButton;
    private labels.TextLabel animationLabel;
    private sprites.ButtonSprite arrowIcon;
    private Panel infoLayer;
    private sprites.ButtonSprite nextButton2;
    private sprites.ButtonSprite bedItem;
    private sprites.ButtonSprite bookItem;
    private labels.TextLabel exitButtonLabel;
    private sprites.ButtonSprite bagItem;
    private sprites.ButtonSprite actionIcon;
    private long startTime;
    List itemButtons;
    private List buttons;
    private List akuseSprites;
    private int selectedIndex2;
    private List enemyList2;
    private List recipeSlots;
    private List dialogLines;
    ShopBaseActivity activity;
    private loader.ResourceLoader assetLoader;
    GameContext textRenderer;
    app.resource.AssetCache sceneManager;
    PlayerData playerData;
    private InfoDao saveManager;

    /**
     * Builds the six-button bottom menu and loads the six fonts used by this screen. Buttons carry
     * tags 1 to 6 and are collected in enemyList2 in left-to-right order.
     */
    public void buildMenu() {
        int i;
        for(i = 0; i < 6; ++i) {
            Panel sprite = this.sceneManager.createSpriteCopy("btnMenu");
            sprite.setX(i * sprite.getWidth() + 4.0F);
            // Each backing sprite's bottom edge sits on y = 480, and its button is drawn 10 px
            // higher.
            sprite.setY(480.0F - sprite.getHeight());
            this.attach(sprite);
            // With the backing at z 10, the selection arrow at 11 and the button at 12, the arrow
            // is drawn between backing and button.
            sprite.setZIndex(10);
            sprites.ButtonSprite button = this.sceneManager.createSprite("btnMenu" + (i + 1));
            button.setTag(i + 1);
            this.attach(button);
            button.setPosition(sprite.getX(), sprite.getY() - 10.0F);
            button.setListener(this);
            this.registerTouchArea(button);
            button.setZIndex(12);
            this.enemyList2.add(button);
        }

        this.attach(this.arrowSprite = this.sceneManager.createSpriteCopy("menuSelect"));
        this.arrowSprite.setZIndex(11);
        this.arrowSprite.setTarget((Target)this.enemyList2.get(0));
        entity.Actor button = (sprites.ButtonSprite)this.enemyList2.get(0);
        // Adding 10 back cancels the button's raised offset, so the arrow starts over the first
        // backing sprite.
        this.arrowSprite.setPosition(button.getX(), button.getY() + 10.0F);
        FontFactory.setBasePath("font/");
        // Each font below gets its own texture, u0 to u5.
        Texture u0 = new Texture(activity.getTextureManager(), 256, 256, TextureFormat.DEFAULT);
        Texture u1 = new Texture(activity.getTextureManager(), 256, 256, TextureFormat.DEFAULT);
        Texture u2 = new Texture(activity.getTextureManager(), 256, 256, TextureFormat.DEFAULT);
        Texture u3 = new Texture(activity.getTextureManager(), 256, 256, TextureFormat.DEFAULT);
        Texture u4 = new Texture(activity.getTextureManager(), 256, 256, TextureFormat.DEFAULT);
        Texture u5 = new Texture(activity.getTextureManager(), 256, 256, TextureFormat.DEFAULT);

        // As Android ARGB ints, -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black
        // (0xFF000000).
        this.boldFont = FontFactory.createFont(activity.getFontManager(), u0, activity.primaryTypeface, 22.0F, true, -1);
        this.boldFont.load();
        this.dialogLabel = FontFactory.createFont(activity.getFontManager(), u4, activity.secondaryTypeface, 20.0F, true, -16777216);
        this.dialogLabel.load();
        this.fontGold = FontFactory.createFont(activity.getFontManager(), u1, activity.primaryTypeface, 24.0F, true, -1);
        this.fontGold.load();
        this.dialogFont = FontFactory.createFont(activity.getFontManager(), u5, activity.secondaryTypeface, 24.0F, true, -1);
        this.dialogFont.load();
        this.buttonFont = FontFactory.createFont(activity.getFontManager(), u2, activity.primaryTypeface, 28.0F, true, -1);
        this.buttonFont.load();
        this.titleLabel = FontFactory.createFont(activity.getFontManager(), u3, activity.primaryTypeface, 32.0F, true, -1);
        this.titleLabel.load();
        this.sceneManager.registerFontData(this.boldFont);
        this.sceneManager.registerFontData(this.dialogLabel);
        this.sceneManager.registerFontData(this.fontGold);
        this.sceneManager.registerFontData(this.dialogFont);
        this.sceneManager.registerFontData(this.buttonFont);
        this.sceneManager.registerFontData(this.titleLabel);
        i = this.playerData.jewels;
    }

    public void refreshStatusPanel() {
        // Maximum stamina is baseMaxStamina + (level - 1) + extraMinutes; with a base of 20, level
        // 5 and 0 extra it is 24. Nothing recovers when bannerIndex is not 1 or stamina is already
        // at the maximum.
        if (this.bannerIndex == 1 && this.playerData.stamina < this.playerData.baseMaxStamina + (this.playerData.level - 1) + this.extraMinutes) {
            Timestamp now = new Timestamp(System.currentTimeMillis());
            // A last recovery time later than now skips recovery rather than producing a negative
            // gap.
            if (this.playerData.lastRecoveryTime.getTime() <= now.getTime()) {
                Timestamp diff = new Timestamp(now.getTime() - this.playerData.lastRecoveryTime.getTime());
                // One point is recovered per full minute elapsed, capped at the maximum.
                if (diff.getTime() >= 60000L) {
                    // The clock restarts at now, so seconds past the last whole minute do not
                    // carry over: 150 s elapsed adds 2 points, and the spare 30 s start again from
                    // zero.
                    this.playerData.lastRecoveryTime = now;
                    this.playerData.stamina = (int)(this.playerData.stamina + diff.getTime() / 60000L);
                    if (this.playerData.stamina > this.playerData.baseMaxStamina + (this.playerData.level - 1) + this.extraMinutes) {
                        this.playerData.stamina = this.playerData.baseMaxStamina + (this.playerData.level - 1) + this.extraMinutes;
                    }

                    this.goldLabel.setText(this.playerData.stamina + " / " + (this.playerData.baseMaxStamina + (this.playerData.level - 1) + this.extraMinutes));
                    // hintText and coinLabel mirror goldLabel and recoveryLabel, so each pair is
                    // updated together.
                    this.hintText.setText(this.goldLabel.getText());
                    // At one point per minute, the missing points equal the minutes left: a
                    // maximum of 24 with 20 stamina shows "4 minutes for complete recovery".
                    this.recoveryLabel.setText("" + (this.playerData.baseMaxStamina + (this.playerData.level - 1) + this.extraMinutes - this.playerData.stamina) + " minutes for complete recovery");
                    this.coinLabel.setText(this.recoveryLabel.getText());
                    this.recoveryLabel.setPivotX(this.recoveryLabel.getX());
                    this.coinLabel.setPivotX(this.coinLabel.getX());
                }
            }
        }

    }

    /**
     * Shows the jewel reward overlay and its timed follow-ups. The jewels argument is only
     * displayed; the balance itself is not changed here.
     */
    public void showJewelReward(int jewels) {
        // Setting buttonsEnabled first keeps claimPendingReward from starting another grant while
        // this animation runs.
        this.buttonsEnabled = true;
        Object gaugeDefault = Gauge.DEFAULT;
        Gauge darkBg = new Gauge(0.0F, 0.0F, 800.0F, 110.0F, this.textRenderer);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the standard alpha blend that
        // lets the fade from alpha 0 show.
        darkBg.setBlendFunction(770, 771);
        darkBg.setAlpha(0.0F);
        darkBg.setZIndex(30);
        darkBg.setColor(0.0F, 0.0F, 0.0F);
        this.attach(darkBg);
        this.sceneManager.registerEffect(darkBg);
        darkBg.setY(185.0F);
        darkBg.setRotation(0.0F);
        ScaleEffect bgDelay = new ScaleEffect(0.1F);
        Effect[] bgFadeIn = {new ColorEffect(1.0F, 0.0F, 0.85F), new TintEffect(1.0F, 1.0F, 1.0F)};
        Effect[] bgEffects = {bgDelay, new SequenceAction(bgFadeIn), new ScaleEffect(1.5F), new ColorEffect(0.2F, 0.85F, 0.0F)};
        darkBg.addEffect(new ActionGroup(bgEffects));
        Object labelDefault = labels.TextLabel.DEFAULT;
        entity.Actor textLabel = new labels.TextLabel(300.0F, 36.0F, this.buttonFont, "You got " + jewels + " jewels\uff01\uff01", 30, new labels.LabelStyle(Alignment.LEFT), this.textRenderer);
        textLabel.setAlpha(0.0F);
        darkBg.attach(textLabel);
        ScaleEffect textDelay = new ScaleEffect(0.1F);
        Effect[] textFadeIn = {new ColorEffect(1.0F, 0.0F, 1.0F), new TintEffect(1.0F, 1.0F, 1.0F)};
        Effect[] textEffects = {textDelay, new SequenceAction(textFadeIn), new ScaleEffect(1.5F), new ColorEffect(0.2F, 1.0F, 0.0F)};
        textLabel.addEffect(new ActionGroup(textEffects));
        Panel juelSprite = this.sceneManager.createSpriteCopy("juel");
        juelSprite.setPosition(260.0F, 227.0F);
        juelSprite.setScale(2.0F);
        juelSprite.setZIndex(30);
        juelSprite.setBlendFunction(770, 771);
        this.attach(juelSprite);
        Effect[] juelEffects = new Effect[]{new ScaleEffect(0.1F), new ColorEffect(1.0F, 0.0F, 1.0F), new ScaleEffect(1.5F), new WaveEffect(1.0F, 250.0F, 525.0F, 230.0F, 400.0F), new ColorEffect(0.2F, 1.0F, 0.0F)};
        ActionGroup juelAction = new ActionGroup(juelEffects);
        juelSprite.addEffect(juelAction);
        // The pInfo animation is replaced rather than moved, and drawn at z 50, above the overlay
        // at z 30.
        this.infoLabel2.detach();
        this.infoLabel2 = this.sceneManager.createAnimation("pInfo");
        this.infoLabel2.setScale(1.7F);
        this.infoLabel2.setLooping(true);
        this.infoLabel2.setPosition(200.0F, 220.0F);
        this.infoLabel2.animate(app.resource.GameData.skillCombo3);
        this.infoLabel2.setZIndex(50);
        this.attach(this.infoLabel2);
        // After 2.6 s the animation is recreated inside infoLayer, with the desk sprite at z 31 in
        // front of it. sortChildren applies the new z order.
        TimedEvent infoTask = new TimedEvent(2.6F, new Callback() {
            @Override
            public void onTrigger(TimedEvent event) {
                StageSelectScreen.this.infoLabel2.detach();
                StageSelectScreen.this.infoLabel2 = StageSelectScreen.this.sceneManager.createAnimation("pInfo");
                StageSelectScreen.this.infoLabel2.setScale(1.7F);
                StageSelectScreen.this.infoLabel2.setLooping(true);
                StageSelectScreen.this.infoLabel2.setPosition(90.0F, 19.0F);
                StageSelectScreen.this.infoLabel2.animate(app.resource.GameData.skillCombo3);
                StageSelectScreen.this.infoLabel2.setZIndex(30);
                StageSelectScreen.this.infoLayer.attach(StageSelectScreen.this.infoLabel2);
                StageSelectScreen.this.deskSprite.detach();
                StageSelectScreen.this.deskSprite = StageSelectScreen.this.sceneManager.createSpriteCopy("tsukue1");
                StageSelectScreen.this.deskSprite.setPosition(60.0F, 36.0F);
                StageSelectScreen.this.deskSprite.setScale(0.8F);
                StageSelectScreen.this.deskSprite.setZIndex(31);
                StageSelectScreen.this.infoLayer.attach(StageSelectScreen.this.deskSprite);
                StageSelectScreen.this.sortChildren();
            }
        });
        this.registerTimedEvent(infoTask);
        // At 3.6 s, once the reward animation is over, the jewel counts are refreshed and the
        // screen's buttons become touchable again.
        TimedEvent jewelTask = new TimedEvent(3.6F, new Callback() {
            @Override
            public void onTrigger(TimedEvent event) {
                StageSelectScreen.this.coinText.setText(" \u00d7 " + StageSelectScreen.this.playerData.jewels);
                StageSelectScreen.this.countValueText.setText(StageSelectScreen.this.coinText.getText());
                StageSelectScreen.this.animationLabel.setText(StageSelectScreen.this.coinText.getText());
                if (StageSelectScreen.this.group4.isVisible() && StageSelectScreen.this.descriptionImage.isVisible()) {
                    ((TextView)StageSelectScreen.this.activity.findViewById(R.id.textview6)).setText("        \u00d7 " + StageSelectScreen.this.playerData.jewels);
                }

                StageSelectScreen.this.unregisterTouchArea(StageSelectScreen.this.closeButton);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.closeButton);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.buttonC);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.choiceB);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.buttonE);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.buttonF);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.buttonG);
                // claimPendingReward does nothing while busy is set, and this method clears it
                // only here, after the animation.
                StageSelectScreen.this.activity.mainActivity.busy = false;
            }
        });
        this.registerTimedEvent(jewelTask);
    }

    /**
     * Hides the reward overlay and restores touch areas at once, but clears busy only after 0.5 s.
     */
    public void closeReward() {
        this.backgroundSprite.setVisible(false);
        Callback callBack = new Callback() {
            @Override
            public void onTrigger(TimedEvent event) {
                StageSelectScreen.this.activity.mainActivity.busy = false;
            }
        };
        this.registerTimedEvent(new TimedEvent(0.5F, callBack));
        this.unregisterTouchArea(this.closeButton);
        this.registerTouchArea(this.closeButton);
        this.registerTouchArea(this.buttonC);
        this.registerTouchArea(this.choiceB);
        this.registerTouchArea(this.buttonE);
        this.registerTouchArea(this.buttonF);
        this.registerTouchArea(this.buttonG);
    }

    public void claimPendingReward() {
        // Runs only when no reward is showing or being granted. Each grant below sets
        // buttonsEnabled, so one call grants at most one reward, and later calls do nothing until
        // that flag is cleared again.
        if (!this.ready && !this.buttonsEnabled && !this.activity.mainActivity.busy) {
            int pending;
            if (this.playerData.pendingJewels > 0) {
                this.buttonsEnabled = true;
                pending = this.playerData.pendingJewels;
                // pendingJewels is zeroed before the save, so the stored record never counts the
                // same jewels twice.
                this.playerData.jewels += this.playerData.pendingJewels;
                this.playerData.pendingJewels = 0;
                this.saveManager.updateInfo(this.playerData);
                this.showMessage("You got " + pending + " jewels!!");
                this.coinText.setText(" \u00d7 " + this.playerData.jewels);
                this.countValueText.setText(this.coinText.getText());
                this.animationLabel.setText(this.coinText.getText());
                if (this.group4.isVisible() && this.descriptionImage.isVisible()) {
                    // Android views may only be changed on the UI thread, so the TextView update
                    // is posted there.
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView)StageSelectScreen.this.activity.findViewById(R.id.textview6)).setText("        \u00d7 " + StageSelectScreen.this.playerData.jewels);
                        }
                    });
                }

                return;
            }

            // A set loaded flag takes up exactly one call: the flag is cleared and nothing is
            // granted this time.
            if (this.loaded) {
                this.loaded = false;
                return;
            }

            // Bonuses are not handed out while bannerIndex is 1. Otherwise they are checked in
            // this order, and only the first claimable one is granted.
            if (this.bannerIndex != 1) {
                // State 1 means claimable. Moving it to 2 before saving stops it from being
                // granted again.
                if (this.playerData.firstBonusState == 1) {
                    this.buttonsEnabled = true;
                    this.footerImage.setVisible(false);
                    this.gemCountA.setVisible(false);
                    this.equipLabel.setVisible(false);
                    this.playerData.firstBonusState = 2;
                    this.showMessage("You got 10 jewels!!");
                    PlayerData data = this.playerData;
                    data.jewels += 10;
                    this.saveManager.updateInfo(data);
                    return;
                }

                if (this.playerData.secondBonusState == 1) {
                    this.buttonsEnabled = true;
                    this.gemIconB.setVisible(false);
                    this.gemCountB.setVisible(false);
                    this.gemLabelB.setVisible(false);
                    this.playerData.secondBonusState = 2;
                    this.showMessage("You got 10 jewels!!");
                    PlayerData data = this.playerData;
                    data.jewels += 10;
                    this.saveManager.updateInfo(data);
                    return;
                }

                if (this.playerData.appInstallBonusState == 1) {
                    this.buttonsEnabled = true;

                    // The bonus is granted only when the companion app is installed.
                    try {
                        // Flag 128 is PackageManager.GET_META_DATA. The call throws
                        // NameNotFoundException when the package is absent.
                        this.activity.getPackageManager().getApplicationInfo("jp.example.Rpg2_en", 128);
                        this.gemIconC.setVisible(false);
                        this.gemCountC.setVisible(false);
                        this.gemLabelC.setVisible(false);
                        this.actionIcon.setVisible(false);
                        // 3 marks this bonus as granted. The catch branch sets it to 0 instead, so
                        // it is not checked again unless the state returns to 1.
                        this.playerData.appInstallBonusState = 3;
                        this.showMessage("You got 25 jewels!!");
                        PlayerData data = this.playerData;
                        data.jewels += 25;
                        this.saveManager.updateInfo(data);
                    } catch (PackageManager.NameNotFoundException e) {
                        PlayerData data = this.playerData;
                        data.appInstallBonusState = 0;
                        this.saveManager.updateInfo(data);
                    }
                }
            }
        }

    }

}
