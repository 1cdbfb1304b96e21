package jp.welbefen;

import alignments.Alignment;
import data.PlayerData;
import data.StageRecord;
import ease.Easing;
import effect.SceneEffect;
import entity.Target;
import font.TextField;
import gauge.Gauge;
import input.InputHandler;
import java.util.Iterator;
import java.util.List;
import modifier.ActionGroup;
import modifier.ColorEffect;
import modifier.Effect;
import modifier.EffectAction;
import modifier.Fade;
import modifier.MoveAnimation;
import modifier.ScaleEffect;
import modifier.TintEffect;
import queue.ActionQueue;
import render.BodyType;
import render.GameContext;
import app.resource.GameData;
import app.resource.KeyHandler;
import scene.ResourceLoader;
import sprite.ButtonSprite;
import sprite.Image;
import sprite.Panel;
import storage.PlayerDataStore;
import text.LabelStyle;
import text.TextLabel;
import texture.TextureSheet;
import timer.Callback;
import timer.TimedEvent;
import update.ActionEvent;

public class BattleScene extends KeyHandler implements ButtonSprite.ButtonListener, InputHandler {
    private TextField bonusFont;
    private Gauge battleField;
    Gauge fadeOverlay;
    private Panel[] characterSprites;
    TextLabel tutorialText;
    Panel dialogueIcon;
    private Panel arrowSprite;
    Panel infoPanel;
    boolean inputLocked;
    Image bottomPanel;
    EffectSprite playerSprite;
    int tutorialPage;
    int attackStreak;
    EffectSprite extraSprite;
    ActionQueue background;
    private ActionQueue overlayQueue;
    boolean startPending;
    private SceneEffect firstEffect;
    Panel aimTarget;
    EffectSprite backEnemy;
    private Panel statusPanel;
    Panel gakeSprite;
    Panel bottomRow;
    private float dropSpeed;
    Panel infoPanel2;
    private SceneEffect secondEffect;
    Panel introSprite;
    private SceneEffect thirdEffect;
    Panel messagePanel;
    SceneEffect fourthEffect;
    private SceneEffect fifthEffect;
    TextLabel scoreText;
    private ActionEvent pendingEvent;
    private ButtonSprite menuButton;
    boolean introRunning;
    private ButtonSprite skipButton;
    boolean endPending;
    ButtonSprite backdropSprite;
    private boolean paused;
    private long frameCount = 0L;
    final int maxItems;
    List cardActors;
    List cardSlots;
    private List pendingItems;
    List enemyUnits;
    List actionQueue;
    List itemList;
    List actions;
    private float[] frameTimes;
    private int frameIndex;
    boolean isTutorial;
    private List enemyActors;
    GameActivity activity;
    GameContext renderContext;
    ResourceLoader resourceLoader;
    PlayerData gameState;
    private PlayerDataStore scoreBoard;
    StageRecord battleData;
    Layer backLayer;

    /**
     * Sprite whose own per-frame advance is skipped while the scene is paused.
     */
    public class EffectSprite extends Image {
        public EffectSprite(float f10, float f11, TextureSheet textureSheet, GameContext gameContext) {
            super(f10, f11, textureSheet, gameContext, BodyType.DYNAMIC);
        }

        @Override
        protected void advance(float amount) {
            if (!BattleScene.this.paused) {
                super.advance(amount);
            }
        }
    }
    /**
     * Effect group that stands still while the scene is paused, unlike a plain ActionGroup.
     */
    public class TimeScaledAction extends ActionGroup {
        public TimeScaledAction(Effect effect) {
            super(effect);
        }

        @Override
        public float evaluate(float amount, Object obj) {
            return scaledDelta(amount, (Target) obj);
        }

        /**
         * While paused, the wrapped effects are not evaluated and the full amount is handed back
         * unchanged.
         */
        public float scaledDelta(float amount, Target target) {
            if (!BattleScene.this.paused) {
                return super.evaluate(amount, (Object) target);
            }
            return amount;
        }
        public TimeScaledAction(Effect... effectArr) {
            super(effectArr);
        }
    }
    public void update(float delta) {
        // ring buffer of the last 60 frame times
        this.frameTimes[this.frameIndex] = delta;
        // Index wraps after slot 59, so the buffer always holds the last 60 deltas.
        if (this.frameIndex == 59) {
            this.frameIndex = 0;
        } else {
            this.frameIndex++;
        }
        // All 60 slots are summed every call, so during the first 60 frames the average also
        // includes slots not yet written this run.
        float total = 0.0f;
        for (float t : this.frameTimes) {
            total += t;
        }

        // One-shot start: sets paused and starts every TimedEvent queued so far. While paused,
        // EffectSprite and TimeScaledAction stop advancing, and units and card slots stop
        // scrolling.
        if (this.startPending) {
            this.startPending = false;
            this.paused = true;
            this.activity.active = true;
            Iterator it = this.actions.iterator();
            while (it.hasNext()) {
                startEvent((TimedEvent) it.next());
            }
        }
        long j10 = this.frameCount + 1;
        this.frameCount = j10;
        // The intro setup runs once, on the third update only, because frameCount only increases.
        if (j10 == 3) {
            this.activity.initialized = false;
            this.activity.paused = true;
            // This count is captured once and also used later by the 2.0 s callback. Actors added
            // after this frame are not detached there.
            int size = this.enemyActors.size();
            if (!this.isTutorial) {
                for (int i = 0; i < size; i++) {
                    Panel panel = (Panel) this.enemyActors.get(i);
                    // Earlier actors get the larger value. With 3 actors the values are 0.12, 0.06
                    // and 0.
                    TimeScaledAction timeScaledAction = new TimeScaledAction(new ScaleEffect((size - 1 - i) * 0.06f), new TintEffect(0.6f, 1.01f, 0.0f, 1.0f, 1.0f, 1.01f, 0.0f));
                    panel.addEffect(timeScaledAction);
                }
                Easing easing = Easing.getInstance();
                this.introSprite.addEffect(new TimeScaledAction(new Fade(2.8f, 550.0f, 510.0f, easing)));
                List list = this.actions;
                list.add(new TimedEvent(2.8f, new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent timedEvent) {
                        BattleScene.this.gakeSprite.addEffect(BattleScene.this.new TimeScaledAction(new Fade(0.6f, -BattleScene.this.gakeSprite.getWidth(), 0.0f)));
                        BattleScene.this.gakeSprite.setVisible(true);
                        if (BattleScene.this.aimTarget != null) {
                            BattleScene.this.aimTarget.addEffect(BattleScene.this.new TimeScaledAction(new Fade(0.6f, BattleScene.this.aimTarget.getX() + (-BattleScene.this.gakeSprite.getWidth()), BattleScene.this.aimTarget.getX())));
                            BattleScene.this.aimTarget.setVisible(true);
                        } else {
                            BattleScene.this.backEnemy.addEffect(BattleScene.this.new TimeScaledAction(new Fade(0.6f, BattleScene.this.backEnemy.getX() + (-BattleScene.this.gakeSprite.getWidth()), BattleScene.this.backEnemy.getX())));
                            BattleScene.this.backEnemy.setVisible(true);
                        }
                        // Roughly a 10% roll per intro. Setting the tag to 1 stops the extra
                        // sprite from being shown again once its tag is non-zero.
                        if (Math.random() < 0.10000000149011612d && BattleScene.this.extraSprite.getTag() == 0) {
                            BattleScene.this.extraSprite.setTag(1);
                            BattleScene.this.extraSprite.addEffect(BattleScene.this.new TimeScaledAction(new Fade(0.6f, BattleScene.this.aimTarget.getX() + (-BattleScene.this.gakeSprite.getWidth()), BattleScene.this.aimTarget.getX())));
                            BattleScene.this.extraSprite.setVisible(true);
                        }
                    }
                }));
                List list2 = this.actions;
                // registerHandler takes the last element of actions, so it must follow its add
                // directly, with no other TimedEvent added between them.
                registerHandler((ActionEvent) list2.get(list2.size() - 1));
                // First play of world 11 stage 1 starts the combo here. The 3.4 s callback repeats
                // the same check to build the tutorial prompt.
                if (this.battleData.world == 11 && this.battleData.stage == 1 && this.battleData.playCount == 0) {
                    startCombo(this);
                    this.attackStreak = 1;
                }
                List list3 = this.actions;
                list3.add(new TimedEvent(3.4f, new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent timedEvent) {
                        // The stamina cost is deducted and saved on the UI thread, once per intro
                        // that reaches 3.4 s.
                        BattleScene.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BattleScene.this.gameState.stamina = BattleScene.this.gameState.stamina - BattleScene.this.battleData.staminaCost;
                                BattleScene.this.scoreBoard.save(BattleScene.this.gameState);
                            }
                        });
                        BattleScene.this.playerSprite.setColor(GameData.skillCombo5);
                        BattleScene.this.backLayer.attachContent(BattleScene.this.bottomRow);
                        BattleScene.this.infoPanel2.setVisible(true);
                        if (BattleScene.this.battleData.world == 11 && BattleScene.this.battleData.stage == 1 && BattleScene.this.battleData.playCount == 0) {
                            BattleScene.this.hideCard(BattleScene.this.backdropSprite);
                            Iterator it2 = BattleScene.this.cardActors.iterator();
                            while (it2.hasNext()) {
                                BattleScene.this.hideCard((ButtonSprite) it2.next());
                            }
                            // The cards are hidden and input is locked until the tutorial prompt
                            // is dismissed. inputLocked also keeps the background scrolling while
                            // paused.
                            BattleScene.this.inputLocked = true;
                            BattleScene.this.activity.initialized = true;
                            BattleScene.this.fadeOverlay.setVisible(true);
                            BattleScene.this.bottomPanel = BattleScene.this.resourceLoader.createAnimation("pInfo");
                            BattleScene.this.bottomPanel.setPosition(440.0f, 300.0f);
                            BattleScene.this.bottomPanel.setColor(GameData.skillCombo4);
                            BattleScene.this.bottomPanel.setScale(1.9f);
                            BattleScene.this.bottomPanel.setZIndex(50);
                            BattleScene.this.addToScene(BattleScene.this.bottomPanel);
                            BattleScene.this.arrowSprite = BattleScene.this.resourceLoader.createSpriteCopy("yajirushi");
                            // Centers the arrow over the first card: card x plus half the card
                            // width, minus half the arrow width. cardActors must not be empty
                            // here.
                            BattleScene.this.arrowSprite.setPosition((((ButtonSprite) BattleScene.this.cardActors.get(0)).getX() + (((ButtonSprite) BattleScene.this.cardActors.get(0)).getWidth() / 2.0f)) - (BattleScene.this.arrowSprite.getWidth() / 2.0f), 305.0f);
                            BattleScene.this.arrowSprite.setZIndex(50);
                            BattleScene.this.addToScene(BattleScene.this.arrowSprite);
                            // Turned 180 degrees so the arrow points down at the card. It starts
                            // hidden.
                            BattleScene.this.arrowSprite.setRotation(180.0f);
                            BattleScene.this.arrowSprite.setVisible(false);
                            BattleScene.this.arrowSprite.addEffect(new EffectAction(new ActionGroup(new ScaleEffect(1.2f), new MoveAnimation(0.7f, BattleScene.this.arrowSprite.getX(), BattleScene.this.arrowSprite.getX(), BattleScene.this.arrowSprite.getY(), BattleScene.this.arrowSprite.getY(), 10.0f))));
                            BattleScene.this.actionQueue.add("The battle has started!!");
                            BattleScene.this.actionQueue.add("Tap a weapon to throw it.");
                            BattleScene.this.infoPanel = BattleScene.this.resourceLoader.createSpriteCopy("hukidashiDai2");
                            BattleScene.this.infoPanel.setPosition(400.0f - (BattleScene.this.infoPanel.getWidth() / 2.0f), 135.0f);
                            BattleScene.this.infoPanel.setFlipped(true);
                            BattleScene.this.infoPanel.setZIndex(40);
                            BattleScene.this.addToScene(BattleScene.this.infoPanel);
                            BattleScene.this.dialogueIcon = BattleScene.this.resourceLoader.createSpriteCopy("kaiwa");
                            BattleScene.this.dialogueIcon.setPosition((BattleScene.this.infoPanel.getWidth() - BattleScene.this.dialogueIcon.getWidth()) - 30.0f, (BattleScene.this.infoPanel.getHeight() - BattleScene.this.dialogueIcon.getHeight()) - 40.0f);
                            BattleScene.this.dialogueIcon.setZIndex(51);
                            BattleScene.this.infoPanel.attachChild(BattleScene.this.dialogueIcon);
                            BattleScene.this.dialogueIcon.addEffect(new EffectAction(new ActionGroup(new ScaleEffect(1.2f), new MoveAnimation(0.7f, BattleScene.this.dialogueIcon.getX(), BattleScene.this.dialogueIcon.getX(), BattleScene.this.dialogueIcon.getY(), BattleScene.this.dialogueIcon.getY(), 5.0f))));
                            BattleScene battleScene = BattleScene.this;
                            Object labelDefaults = TextLabel.DEFAULTS;
                            battleScene.tutorialText = new TextLabel(0.0f, 100.0f, BattleScene.this.bonusFont, "", 120, new LabelStyle(Alignment.LEFT), BattleScene.this.renderContext);
                            BattleScene.this.tutorialText.setRgb(0.0f, 0.0f, 0.0f);
                            BattleScene.this.tutorialText.setZIndex(51);
                            BattleScene.this.infoPanel.attachChild(BattleScene.this.tutorialText);
                            BattleScene.this.tutorialPage = 0;
                            // Page 0 of the tutorial text. actionQueue must hold at least the two
                            // lines added above.
                            BattleScene.this.tutorialText.setText((CharSequence) BattleScene.this.actionQueue.get(BattleScene.this.tutorialPage));
                            // Centers the text in the speech panel using its scaled size, nudged 3
                            // px left and 14 px up.
                            BattleScene.this.tutorialText.setX(((BattleScene.this.infoPanel.getWidth() / 2.0f) - 3.0f) - ((BattleScene.this.tutorialText.getWidth() * BattleScene.this.tutorialText.getScaleX()) / 2.0f));
                            BattleScene.this.tutorialText.setY(((BattleScene.this.infoPanel.getHeight() / 2.0f) - 14.0f) - ((BattleScene.this.tutorialText.getHeight() * BattleScene.this.tutorialText.getScaleY()) / 2.0f));
                        } else {
                            BattleScene.this.introRunning = false;
                        }
                        BattleScene.this.refreshUi();
                    }
                }));
                List list4 = this.actions;
                registerHandler((ActionEvent) list4.get(list4.size() - 1));
                List list5 = this.actions;
                // Fires before the 2.8 s and 3.4 s events. The enemy actors are gone before the
                // edge sprite slides in.
                list5.add(new TimedEvent(2.0f, new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent timedEvent) {
                        BattleScene.this.endPending = true;
                        for (int i = 0; i < size; i++) {
                            ((Panel) BattleScene.this.enemyActors.get(i)).detach();
                        }
                    }
                }));
                List list6 = this.actions;
                registerHandler((ActionEvent) list6.get(list6.size() - 1));
            } else {
                // Tutorial intro: the enemy actors are removed at once, and any previous overlay
                // gauge is detached and disposed before a new one replaces it.
                for (int i1 = 0; i1 < size; i1++) {
                    ((Panel) this.enemyActors.get(i1)).detach();
                }
                if (this.battleField != null) {
                    this.battleField.detach();
                    this.battleField.dispose();
                }
                hideCard(this.backdropSprite);
                Gauge gauge = new Gauge(0.0f, 0.0f, 800.0f, 480.0f, this.renderContext);
                this.battleField = gauge;
                gauge.setBlendFunction(770, 771);
                this.battleField.setRgb(0.0f, 0.0f, 0.0f);
                // A full-screen 800x480 black layer that starts fully transparent, above content
                // with a lower z-index.
                this.battleField.setAlpha(0.0f);
                this.battleField.setZIndex(30);
                this.resourceLoader.registerEffect(this.battleField);
                addToScene(this.battleField);
                this.battleField.addEffect(new TimeScaledAction(new ColorEffect(1.0f, 1.0f, 0.0f)));
                this.playerSprite.setX(650.0f);
                this.playerSprite.setColor(GameData.GIANT_PINK);
                // The player slides in from the right edge (800) to x = 650.
                this.playerSprite.addEffect(new TimeScaledAction(new Fade(2.0f, 800.0f, this.playerSprite.getX())));
                List list7 = this.actions;
                list7.add(new TimedEvent(1.0f, new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent timedEvent) {
                        BattleScene.this.battleField.detach();
                    }
                }));
                List list8 = this.actions;
                registerHandler((ActionEvent) list8.get(list8.size() - 1));
                this.backEnemy.setVisible(true);
                this.backEnemy.setColor(GameData.GIANT_PINK);
                // The back enemy slides in from just off the left edge to its current x.
                this.backEnemy.addEffect(new TimeScaledAction(new Fade(2.0f, 0.0f - this.backEnemy.getWidth(), this.backEnemy.getX())));
                List list9 = this.actions;
                // Both 2.0 s events fire together. They run in the order they are registered, so
                // the color reset here happens before the card is shown.
                list9.add(new TimedEvent(2.0f, new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent timedEvent) {
                        BattleScene.this.playerSprite.setColor(GameData.skillCombo5);
                        BattleScene.this.backLayer.attachContent(BattleScene.this.bottomRow);
                        BattleScene.this.infoPanel2.setVisible(true);
                        BattleScene.this.introRunning = false;
                    }
                }));
                List list10 = this.actions;
                registerHandler((ActionEvent) list10.get(list10.size() - 1));
                List list11 = this.actions;
                list11.add(new TimedEvent(2.0f, new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent timedEvent) {
                        BattleScene.this.backEnemy.setColor(GameData.skillCombo5);
                        BattleScene.this.playerSprite.setColor(GameData.skillCombo5);
                        BattleScene.this.showCard(BattleScene.this.backdropSprite);
                    }
                }));
                List list12 = this.actions;
                registerHandler((ActionEvent) list12.get(list12.size() - 1));
            }
        }
        // Background layers scroll when the scene is running, or while input is locked even though
        // paused.
        if (!this.paused || this.inputLocked) {
            // Average frame time scaled so a steady 60 fps gives 1.0. At 1/60 s per frame,
            // (0.016667 * 100) / 1.6666666 = 1.0, and at 30 fps the factor is 2.0. Unit speeds
            // below are therefore per-frame values at 60 fps.
            float f10 = ((total / 60.0f) * 100.0f) / 1.6666666f;
            if (!this.isTutorial) {
                this.characterSprites[2].setX(this.characterSprites[2].getX() + this.dropSpeed);
                this.characterSprites[1].setX(this.characterSprites[1].getX() + this.dropSpeed);
                this.characterSprites[0].setX(this.characterSprites[0].getX() + this.dropSpeed);
                // Sprites 0 to 2 form a loop. One that passes x = 800 is placed left of its
                // neighbor, overlapping by 1 px. The width of sprite 0 is used for all three, so
                // they are assumed to be equally wide.
                if (this.characterSprites[0].getX() > 800.0f) {
                    this.characterSprites[0].setX(this.characterSprites[1].getX() - this.characterSprites[0].getWidth() + 1.0f);
                }
                if (this.characterSprites[1].getX() > 800.0f) {
                    this.characterSprites[1].setX(this.characterSprites[2].getX() - this.characterSprites[0].getWidth() + 1.0f);
                }
                if (this.characterSprites[2].getX() > 800.0f) {
                    this.characterSprites[2].setX(this.characterSprites[0].getX() - this.characterSprites[0].getWidth() + 1.0f);
                }
                // Layers 3 to 5 move at 2x and 4x dropSpeed per frame. Unlike the units, they are
                // not scaled by the frame-time factor.
                this.characterSprites[3].setX(this.characterSprites[3].getX() + (this.dropSpeed * 2.0f));
                this.characterSprites[4].setX(this.characterSprites[4].getX() + (this.dropSpeed * 4.0f));
                this.characterSprites[5].setX(this.characterSprites[5].getX() + (this.dropSpeed * 4.0f));
                if (this.characterSprites[3].getX() > 800.0f) {
                    this.characterSprites[3].setX(-400.0f);
                    // Even odds of facing either way each time the layer wraps back to the left.
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        this.characterSprites[3].setFlipped(true);
                    } else {
                        this.characterSprites[3].setFlipped(false);
                    }
                }
                if (this.characterSprites[4].getX() > 800.0f) {
                    this.characterSprites[4].setX(-800.0f);
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        this.characterSprites[4].setFlipped(true);
                    } else {
                        this.characterSprites[4].setFlipped(false);
                    }
                }
                if (this.characterSprites[5].getX() > 800.0f) {
                    this.characterSprites[5].setX(-800.0f);
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        this.characterSprites[5].setFlipped(true);
                    } else {
                        this.characterSprites[5].setFlipped(false);
                    }
                }
            }
            // Units and card slots move only when not paused, so an input lock alone does not move
            // them.
            if (!this.paused) {
                // units tagged 1 move left by the speed stored in their first child
                Iterator it2 = this.enemyUnits.iterator();
                while (it2.hasNext()) {
                    Panel panel2 = (Panel) it2.next();
                    if (panel2.getTag() == 1) {
                        // Child 0 of each moving unit must carry a float array as user data. Index
                        // 0 is its speed in pixels per frame at 60 fps.
                        float[] fArr = (float[]) ((Panel) panel2.getChild(0)).getUserData();
                        panel2.setX(panel2.getX() - (fArr[0] * f10));
                    }
                }
                Iterator it3 = this.cardSlots.iterator();
                while (it3.hasNext()) {
                    Panel panel3 = (Panel) it3.next();
                    if (panel3.getTag() == 1) {
                        float[] fArr2 = (float[]) ((Panel) panel3.getChild(0)).getUserData();
                        panel3.setX(panel3.getX() - (fArr2[0] * f10));
                    }
                }
            }
        }
    }
}
