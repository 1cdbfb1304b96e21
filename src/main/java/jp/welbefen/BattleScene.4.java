package jp.welbefen;

import c2.e_2;

import dao.ActionDao;
import dao.BattleStatsDao;
import dao.EnemyDao;
import dao.GachaDao;
import app.dao.ItemDao;
import dao.RecordDao;
import dao.ResourceDao;

import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;

import java.util.ArrayList;
import java.util.List;

import model.ActionData;
import model.BattleStats;
import model.EnemyData;
import model.Item;
import model.PlayerData;
import model.ResourceCache;
import model.StageInfo;

import s1.j_2;
import s1.k_2;
import s1.l_2;
import s1.p_2;

public class BattleScene extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
    private n2.a_2 bpLabel;
    private BattleStats activeUnit;
    n2.a_2 bpDamageLabel;
    int enemyIndex;
    int comboCount;
    private n2.b_2 bodyFont;
    private n2.b_2 fontStore;
    g2.b_2 levelValue;
    private n2.b_2 accentFont;
    private g2.b_2 nameValue;
    n2.b_2 shadowFont;
    g2.b_2 stageLabel;
    private n2.b_2 bonusFont;
    g2.b_2 nameLabel;
    g2.b_2 ammoLabel;
    x1.a_2 fadeOverlay;
    g2.b_2 hpLabel;
    private boolean hasBonus;
    private e_2[] characterSprites;
    g2.b_2 enemyHpText;
    g2.b_2 bpValue;
    private e1.a_2 sceneEffect;
    float hitTiming;
    private float intervalScale;
    EffectSprite playerSprite;
    EffectSprite enemySprite;
    EffectSprite extraSprite;
    e1.a_2 background;
    Item myCard;
    Item specialCard;
    private e1.a_2 overlayEffect;
    private Item defaultData;
    private TimeScaledAction effectTrack;
    Item leftLevel;
    private Item leftConfig;
    e_2 aimTarget;
    EffectSprite backEnemy;
    private e_2 deckSprite;
    e_2 expSprite;
    e_2 gakeSprite;
    e_2 bottomActor;
    e_2 gakeShadow;
    e_2 bulletLayer;
    EnemyData enemyStats;
    e_2 bottomRow;
    e_2 armorSlot;
    private float extraOffset;
    e_2 infoPanel2;
    private g1.a_2 primaryClip;
    private e_2 pWakuFrame;
    e_2 effectLayer;
    e_2 bosuSprite;
    x1.a_2 enemyHpBar;
    g2.b_2 expValueLabel;
    private g1.a_2 secondaryClip;
    x1.a_2 enemyGauge;
    g2.b_2 goldValueLabel;
    private l1.d_2 actorGroup;
    x1.a_2 bpBar;
    g2.b_2 juelValueLabel;
    x1.a_2 hpBar;
    g2.b_2 takaraValueLabel;
    private c2.c_2 firstButton;
    private x1.a_2 loadingBar;
    boolean autoMode;
    private c2.c_2 secondButton;
    float enemyBarWidth;
    float barWidth;
    c2.c_2 cardActor;
    float gaugeRatio;
    private boolean paused;
    private float gaugeMaxWidth;
    private float scrollSpeed;
    private e_2 cursorSprite;
    private boolean finished;
    private boolean hasLoaded;
    private boolean rareSkillB;
    boolean started;
    n2.a_2 enemyFont;
    n2.a_2 bulletTexture;
    List itemSprites;
    List itemList;
    private List dropList;
    List hitTimings;
    List gejiSprites;
    List cardLinks;
    List gachaList;
    private List bars;
    private List countdownGauges;
    private List labels;
    private List enemyLabels;
    List enemyPopups;
    List bulletLabels;
    private List altSprites;
    List bpSprites;
    private List labelList;
    private float lastX;
    private float lastY;
    List stageCards;
    private List rewardList;
    private List effectList;
    List actions;
    private float[] timings;
    boolean isTutorial;
    GameActivity helper;
    private s2.e_2 textureManager;
    c3.e_2 renderContext;
    AssetCache resourceLoader;
    PlayerData gameState;
    BattleStats battleStats;
    private ResourceCache ammoProgress;
    private BattleStats baseStats;
    private RecordDao recordDao;
    private BattleStatsDao cardIndex;
    EnemyDao stageTable;
    ItemDao cardTable;
    private ActionDao itemLookup;
    private ResourceDao resourceDao;
    private GachaDao gachaTable;
    StageInfo battleData;
    Layer backLayer;
    private Layer backLayer2;

    public class EffectSprite extends c2.a_2 {
        public EffectSprite(float x, float y, a3.c_2 region, c3.e_2 vertexManager) {
            super(x, y, region, vertexManager, c3.a_2.DYNAMIC);
        }

        @Override
        protected void J0(float delta) {
            // While paused, the frame update is skipped, so the animation holds on its current
            // frame.
            if (!BattleScene.this.paused) {
                super.J0(delta);
            }
        }
    }

    /**
     * Runs a chain of modifiers that stops advancing while the scene is paused.
     */
    public class TimeScaledAction extends p_2 {
        public TimeScaledAction(s1.f_2 modifier) {
            super(modifier);
        }

        @Override
        public float b(float delta, Object target) {
            return updateIfRunning(delta, (r1.b_2) target);
        }

        // While paused the modifier does not advance and hands the whole delta back.
        public float updateIfRunning(float delta, r1.b_2 target) {
            return !BattleScene.this.paused ? super.b(delta, target) : delta;
        }

        public TimeScaledAction(s1.f_2... modifiers) {
            super(modifiers);
        }
    }

    /**
     * Builds the whole battle scene in order: fonts, then background, HUD, pooled bars and popups,
     * the player, the companion, stage enemies and the chosen enemy's panel, and finally the
     * repeating handlers. Later steps read the fields set by earlier ones.
     */
    public void setupStageScene() {
        this.bulletTexture = this.resourceLoader.loadFont("kaihuku", this.helper);
        this.enemyFont = this.resourceLoader.loadFont("number", this.helper);
        this.bpLabel = this.resourceLoader.loadFont("bp", this.helper);
        this.bpDamageLabel = this.resourceLoader.loadFont("bpDamage", this.helper);
        n2.c_2.c("font/");
        s2.f_2 textureOptions = s2.f_2.g;
        // Each font gets its own 256 x 128 atlas, built with the same texture options.
        u2.a_2 bodyAtlas = new u2.a_2(this.helper.q(), 256, 128, textureOptions);
        u2.a_2 accentAtlas = new u2.a_2(this.helper.q(), 256, 128, textureOptions);
        u2.a_2 storeAtlas = new u2.a_2(this.helper.q(), 256, 128, textureOptions);
        u2.a_2 shadowAtlas = new u2.a_2(this.helper.q(), 256, 128, textureOptions);
        this.bodyFont = n2.c_2.a(this.helper.n(), bodyAtlas, this.helper.secondaryTypeface, 22.0F, true, -1);
        this.bodyFont.l();
        this.accentFont = n2.c_2.a(this.helper.n(), accentAtlas, this.helper.primaryTypeface, 22.0F, true, -1);
        this.accentFont.l();
        this.fontStore = n2.c_2.a(this.helper.n(), storeAtlas, this.helper.secondaryTypeface, 24.0F, true, -1);
        this.fontStore.l();
        this.shadowFont = n2.c_2.a(this.helper.n(), shadowAtlas, this.helper.secondaryTypeface, 18.0F, true, -16777216);
        this.shadowFont.l();
        // Stage 11-1 without progress gets the extra overlay font and layer.
        if (this.battleData.stage == 11 && this.battleData.subStage == 1 && this.battleData.progress == 0) {
            u2.a_2 bonusAtlas = new u2.a_2(this.helper.q(), 256, 128, textureOptions);
            this.bonusFont = n2.c_2.a(this.helper.n(), bonusAtlas, this.helper.secondaryTypeface, 22.0F, true, -16777216);
            this.bonusFont.l();
            // bonusFont is created and registered only in this branch, and stays null everywhere
            // else.
            this.resourceLoader.registerFontData(this.bonusFont);
        }
        // The fonts are registered after each l() call, and they are needed before any label below
        // is built with them.
        this.resourceLoader.registerFontData(this.bodyFont);
        this.resourceLoader.registerFontData(this.accentFont);
        this.resourceLoader.registerFontData(this.fontStore);
        this.resourceLoader.registerFontData(this.shadowFont);
        this.activeUnit = this.cardIndex.findById(this.gameState.charaNo);
        // Below -1, only the fonts and activeUnit are set up, and no sprites or timers are built.
        if (this.gameState.state >= -1) {
            this.characterSprites = new e_2[6];
            this.gameState.tutorial = this.isTutorial;
            String gakeSuffix;
            // Integer division keeps only the tens, so stage 34 gives 30 and stage 57 gives 50.
            // Every stage from 30 to 39 and from 50 to 59 uses "gake2", and all others use "gake".
            if (this.helper.stageNo / 10 * 10 != 30 && this.helper.stageNo / 10 * 10 != 50) {
                gakeSuffix = "";
            } else {
                gakeSuffix = "2";
            }

            this.gakeSprite = this.resourceLoader.createSpriteCopy("gake" + gakeSuffix);
            // The cliff starts one full width to the left of x 0, with its bottom edge on the 480
            // line.
            this.gakeSprite.B(-this.gakeSprite.h1(), 480.0F - this.gakeSprite.g1());
            this.gakeSprite.W0(2);
            this.gakeShadow = this.resourceLoader.createSpriteCopy("gake" + gakeSuffix);
            this.gakeShadow.B(0.0F, 480.0F - this.gakeShadow.g1());
            this.gakeShadow.E(770, 771);
            this.gakeShadow.W0(2);
            this.gakeShadow.setVisible(false);
            // The tutorial gets only the single "haikei" background. expSprite, bottomActor,
            // bulletLayer, armorSlot, the value labels, deckSprite, loadingBar, effectLayer,
            // bosuSprite and characterSprites 1 to 5 stay null, and gachaList is not loaded.
            if (this.isTutorial) {
                this.characterSprites[0] = this.resourceLoader.createSpriteCopy("haikei");
                this.characterSprites[0].W0(1);
                this.backLayer2.p1(this.characterSprites[0]);
            } else {
                this.backLayer.p1(this.gakeSprite);
                this.gakeSprite.setVisible(false);
                this.o0(this.gakeShadow);
                // Stages 20 to 60, both ends included, repeat one "haikei" image three times. All
                // other stages use three different tiles.
                if (this.helper.stageNo >= 20 && this.helper.stageNo <= 60) {
                    this.characterSprites[0] = this.resourceLoader.createSpriteCopy("haikei");
                    this.characterSprites[1] = this.resourceLoader.createSpriteCopy("haikei");
                    this.characterSprites[2] = this.resourceLoader.createSpriteCopy("haikei");
                } else {
                    this.characterSprites[0] = this.resourceLoader.createSpriteCopy("haikei1");
                    this.characterSprites[1] = this.resourceLoader.createSpriteCopy("haikei2");
                    this.characterSprites[2] = this.resourceLoader.createSpriteCopy("haikei3");
                }

                this.characterSprites[0].W0(1);
                // All three tiles are placed using the width of tile 0, so they line up only if
                // the tiles are the same width. With a width of 250 they start at 50, 298 and 548,
                // each overlapping the one before by 2 px.
                this.characterSprites[0].B(800.0F - this.characterSprites[0].h1() * 3.0F, 0.0F);
                this.characterSprites[1].W0(1);
                this.characterSprites[1].B(800.0F - this.characterSprites[0].h1() * 2.0F - 2.0F, 0.0F);
                this.characterSprites[2].W0(1);
                this.characterSprites[2].B(800.0F - this.characterSprites[0].h1() * 1.0F - 2.0F, 0.0F);
                this.characterSprites[3] = this.resourceLoader.createSpriteCopy("kumo1");
                this.characterSprites[3].W0(1);
                // The first and third clouds start a full 800 to the left, and the second starts
                // at 0.
                this.characterSprites[3].B(-800.0F, 100.0F);
                this.characterSprites[4] = this.resourceLoader.createSpriteCopy("kumo2");
                this.characterSprites[4].W0(1);
                this.characterSprites[4].B(0.0F, 180.0F);
                this.characterSprites[5] = this.resourceLoader.createSpriteCopy("kumo3");
                this.characterSprites[5].W0(1);
                this.characterSprites[5].B(-800.0F, 240.0F);
                this.backLayer2.p1(this.characterSprites[0]);
                this.backLayer2.p1(this.characterSprites[1]);
                this.backLayer2.p1(this.characterSprites[2]);
                this.backLayer2.p1(this.characterSprites[3]);
                this.backLayer2.p1(this.characterSprites[4]);
                this.backLayer2.p1(this.characterSprites[5]);
                this.expSprite = this.resourceLoader.createSpriteCopy("exp");
                this.expSprite.B(226.0F, 10.0F);
                this.expSprite.W0(2);
                this.expSprite.Q0(1.0F);
                this.o0(this.expSprite);
                this.gachaList = this.gachaTable.getAll();
                this.bottomActor = this.resourceLoader.createSpriteCopy("gold");
                this.bottomActor.B(356.0F, 10.0F);
                this.bottomActor.W0(2);
                this.bottomActor.Q0(1.0F);
                this.o0(this.bottomActor);
                this.bulletLayer = this.resourceLoader.createSpriteCopy("juel");
                this.bulletLayer.B(490.0F, 10.0F);
                this.bulletLayer.W0(2);
                this.bulletLayer.Q0(1.3F);
                this.o0(this.bulletLayer);
                this.armorSlot = this.resourceLoader.createSpriteCopy("takara");
                this.armorSlot.B(592.0F, 10.0F);
                this.armorSlot.W0(2);
                this.armorSlot.Q0(1.3F);
                this.o0(this.armorSlot);
                this.expValueLabel = new g2.b_2(this.expSprite.T() - 50.0F, 3.0F, this.enemyFont, "0", 10, new g2.c_2(i3.b_2.LEFT), this.renderContext);
                this.expValueLabel.Q0(0.55F);
                this.expValueLabel.R0(this.expValueLabel.T());
                this.expValueLabel.N(0);
                this.o0(this.expValueLabel);
                this.goldValueLabel = new g2.b_2(this.bottomActor.T() - 91.0F, 3.0F, this.enemyFont, "0", 10, new g2.c_2(i3.b_2.LEFT), this.renderContext);
                this.goldValueLabel.Q0(0.55F);
                this.goldValueLabel.R0(this.goldValueLabel.T());
                this.goldValueLabel.N(0);
                this.o0(this.goldValueLabel);
                this.juelValueLabel = new g2.b_2(this.bulletLayer.T() + 27.0F, 3.0F, this.enemyFont, "0", 2, new g2.c_2(i3.b_2.LEFT), this.renderContext);
                this.juelValueLabel.Q0(0.55F);
                this.juelValueLabel.N(0);
                this.o0(this.juelValueLabel);
                this.takaraValueLabel = new g2.b_2(this.armorSlot.T() + 29.0F, 3.0F, this.enemyFont, "0", 2, new g2.c_2(i3.b_2.LEFT), this.renderContext);
                this.takaraValueLabel.Q0(0.55F);
                this.takaraValueLabel.N(0);
                this.o0(this.takaraValueLabel);
                this.deckSprite = this.resourceLoader.createSpriteCopy("kanpan");
                this.deckSprite.B(800.0F - this.deckSprite.h1(), 480.0F - this.deckSprite.g1());
                this.deckSprite.W0(2);
                this.backLayer2.p1(this.deckSprite);
                this.loadingBar = new x1.a_2(240.0F, 67.0F, 330.0F, 10.0F, this.renderContext);
                this.loadingBar.E(770, 771);
                this.loadingBar.b(0.75F);
                this.loadingBar.Q(1.0F, 1.0F, 1.0F);
                this.loadingBar.W0(2);
                this.loadingBar.setVisible(true);
                this.o0(this.loadingBar);
                this.resourceLoader.registerEffect(this.loadingBar);
                this.effectLayer = this.resourceLoader.createSpriteCopy("hune");
                this.effectLayer.B(510.0F, 38.0F);
                this.effectLayer.Q0(0.7F);
                this.effectLayer.W0(4);
                this.o0(this.effectLayer);
                this.bosuSprite = this.resourceLoader.createSpriteCopy("bosu");
                this.bosuSprite.E(770, 771);
                this.bosuSprite.B(240.0F, 45.0F);
                this.bosuSprite.W0(3);
                this.bosuSprite.Q0(1.5F);
                this.o0(this.bosuSprite);
            }

            // This grows by one each time setup gets past the state check.
            ++this.comboCount;

            // Five player bars and five enemy bars are built, each with its text label as a child
            // so the label moves with it. Index i in bars matches index i in labels, and the same
            // holds for countdownGauges and enemyLabels.
            for (int i = 0; i < 5; ++i) {
                x1.a_2 playerBar = new x1.a_2(0.0F, 220.0F, 200.0F, 40.0F, this.renderContext);
                playerBar.E(770, 771);
                playerBar.b(0.7F);
                playerBar.Q(0.7F, 0.0F, 0.0F);
                playerBar.W0(5);
                playerBar.setVisible(false);
                this.o0(playerBar);
                this.resourceLoader.registerEffect(playerBar);
                g2.b_2 playerText = new g2.b_2(5.0F, 5.5F, this.fontStore, "", 28, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
                playerText.E(770, 771);
                playerBar.o0(playerText);
                this.bars.add(playerBar);
                this.labels.add(playerText);
                x1.a_2 enemyBar = new x1.a_2(650.0F, 250.0F, 168.0F, 40.0F, this.renderContext);
                enemyBar.E(770, 771);
                enemyBar.b(0.7F);
                enemyBar.Q(0.0F, 0.0F, 0.7F);
                enemyBar.W0(5);
                enemyBar.setVisible(false);
                this.o0(enemyBar);
                this.resourceLoader.registerEffect(enemyBar);
                g2.b_2 enemyText = new g2.b_2(10.0F, 5.5F, this.fontStore, "", 22, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
                enemyText.E(770, 771);
                enemyBar.o0(enemyText);
                this.countdownGauges.add(enemyBar);
                this.enemyLabels.add(enemyText);
            }

            // The popup pools have fixed sizes, created once and hidden: 6 number popups, 3
            // kaihuku, 2 bp and 2 bpDamage. Nothing here adds more.
            for (int i = 0; i < 6; ++i) {
                g2.b_2 popup = new g2.b_2(0.0F, 0.0F, this.enemyFont, "", 5, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
                popup.Q0(0.75F);
                this.enemyPopups.add(popup);
                popup.setVisible(false);
                popup.W0(25);
                this.o0(popup);
            }

            for (int i = 0; i < 3; ++i) {
                g2.b_2 popup = new g2.b_2(0.0F, 0.0F, this.bulletTexture, "", 5, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
                popup.Q0(0.75F);
                this.bulletLabels.add(popup);
                popup.setVisible(false);
                popup.W0(25);
                this.o0(popup);
            }

            for (int i = 0; i < 2; ++i) {
                g2.b_2 popup = new g2.b_2(0.0F, 0.0F, this.bpLabel, "", 5, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
                popup.Q0(0.75F);
                this.altSprites.add(popup);
                popup.setVisible(false);
                popup.W0(25);
                this.o0(popup);
            }

            for (int i = 0; i < 2; ++i) {
                g2.b_2 popup = new g2.b_2(0.0F, 0.0F, this.bpDamageLabel, "", 5, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
                popup.Q0(0.75F);
                this.bpSprites.add(popup);
                popup.setVisible(false);
                popup.W0(25);
                this.o0(popup);
            }

            // These eight lines are created but not attached to the scene here.
            for (int i = 0; i < 8; ++i) {
                g2.b_2 line = new g2.b_2(0.0F, 0.0F, this.fontStore, "", 30, new g2.c_2(i3.b_2.LEFT), this.renderContext);
                this.labelList.add(line);
            }

            // The track is built from bar 0's width and y only. It fits the other bars because all
            // five are built the same size at y 220. Wrapping it in TimeScaledAction holds it
            // still while the scene is paused.
            x1.a_2 firstBar = (x1.a_2) this.bars.get(0);
            j_2 slideIn = new j_2(0.3F, -firstBar.h1(), 0.0F);
            s1.b_2 hold = new s1.b_2(1.0F);
            s1.a_2 fade = new s1.a_2(0.3F, 0.7F, 0.0F);
            k_2 rise = new k_2(0.3F, firstBar.f0(), firstBar.f0() - 50.0F);
            this.effectTrack = new TimeScaledAction(new s1.f_2[]{slideIn, hold, new l_2(new s1.f_2[]{fade, rise})});

            // Each of the 16 sprites carries a red shade inset 3 px on every side. A 64 x 64
            // sprite gets a 58 x 58 shade at (3, 3).
            for (int i = 0; i < 16; ++i) {
                e_2 weaponSprite = this.resourceLoader.createSpriteCopy("gejiBuki");
                weaponSprite.W0(5);
                weaponSprite.N(0);
                x1.a_2 weaponShade = new x1.a_2(3.0F, 3.0F, weaponSprite.h1() - 6.0F, weaponSprite.g1() - 6.0F, this.renderContext);
                weaponShade.E(770, 771);
                weaponShade.b(0.8F);
                weaponShade.Q(1.0F, 0.0F, 0.0F);
                weaponShade.W0(6);
                weaponSprite.o0(weaponShade);
                weaponSprite.setVisible(false);
                this.resourceLoader.registerEffect(weaponShade);
                this.gejiSprites.add(weaponSprite);
            }

            // Sprite 0 must already exist, so this line has to stay after the loop that fills
            // gejiSprites.
            this.gaugeMaxWidth = ((e_2) this.gejiSprites.get(0)).h1();
            this.loadEquipmentSkills();
            this.applyUnlocks();
            this.pWakuFrame = this.resourceLoader.createSpriteCopy("pWaku");
            this.pWakuFrame.B(590.0F, 80.0F);
            this.pWakuFrame.W0(2);
            this.backLayer.p1(this.pWakuFrame);
            e_2 playerPanel = this.resourceLoader.createSpriteCopy("kijun");
            playerPanel.P0(this.pWakuFrame);
            playerPanel.W0(2);
            this.o0(playerPanel);
            this.bpBar = new x1.a_2(15.0F, 65.0F, 170.0F, 9.0F, this.renderContext);
            this.bpBar.E(770, 771);
            this.bpBar.Q(0.216F, 0.216F, 0.216F);
            playerPanel.o0(this.bpBar);
            this.resourceLoader.registerEffect(this.bpBar);
            // This is read right after construction, while h1() is still the 170 passed in and
            // before l1(0.0F) below. That keeps the full width for later use.
            this.barWidth = this.bpBar.h1();
            this.hpBar = new x1.a_2(15.0F, 105.0F, 170.0F, 9.0F, this.renderContext);
            this.hpBar.E(770, 771);
            this.hpBar.Q(0.216F, 0.216F, 0.216F);
            playerPanel.o0(this.hpBar);
            this.resourceLoader.registerEffect(this.hpBar);
            this.bpBar.l1(0.0F);
            this.hpBar.l1(0.0F);
            // The sheet name is "p" plus the character number, for example "p3".
            a3.e_2 playerRegion = this.resourceLoader.getSpriteSheet("p" + this.gameState.charaNo);
            this.playerSprite = new EffectSprite(0.0F, 0.0F, playerRegion, this.renderContext);
            this.playerSprite.B(720.0F, 340.0F);
            this.playerSprite.W0(2);
            this.o0(this.playerSprite);
            this.playerSprite.A1(GameData.playerFrames);
            this.playerSprite.Q0(2.2F);
            this.playerSprite.N(0);
            // This uses the same stage 11-1 test as the bonus font, so fadeOverlay exists only
            // there. Its z of 30 puts it above the popups at 25.
            if (this.battleData.stage == 11 && this.battleData.subStage == 1 && this.battleData.progress == 0) {
                this.fadeOverlay = new x1.a_2(0.0F, 0.0F, 800.0F, 480.0F, this.renderContext);
                this.fadeOverlay.E(770, 771);
                this.fadeOverlay.Q(0.0F, 0.0F, 0.0F);
                this.fadeOverlay.b(0.5F);
                this.fadeOverlay.W0(30);
                this.o0(this.fadeOverlay);
                this.fadeOverlay.setVisible(false);
                this.resourceLoader.registerEffect(this.fadeOverlay);
            }

            // Outside the tutorial this sets myCard, the companion sprite and extraSprite. In the
            // tutorial they stay null, and the companion timer at the end is skipped under the
            // same condition.
            if (!this.isTutorial) {
                ActionData companion = this.itemLookup.findById(this.ammoProgress.companionId);
                Item companionCard = this.cardTable.findById(companion.itemId);
                this.myCard = companionCard;
                // The loaded Item is changed in place: it takes its level from the companion
                // record and doubles its power when hasBonus is set.
                companionCard.level = companion.level;
                if (this.hasBonus) {
                    companionCard.power *= 2;
                }

                if (companionCard.type == 3) {
                    this.defaultData = this.cardTable.findById(companionCard.linkId);
                }

                a3.e_2 companionRegion = this.resourceLoader.getSpriteSheet("otomo" + this.myCard.imageNo);
                this.enemySprite = new EffectSprite(0.0F, 0.0F, companionRegion, this.renderContext);
                this.enemySprite.B(700.0F, 365.0F);
                this.enemySprite.W0(3);
                this.o0(this.enemySprite);
                this.enemySprite.D1(6);
                this.enemySprite.Q0(2.0F);
                // The stage number is joined straight into the filter text.
                List candidates = this.cardTable.findWhere("STAGE <=" + this.battleData.stage + " AND KIND = 8 AND JUEL = 0 AND MISE_FLG = 1");
                if (candidates.size() != 0) {
                    // Math.random() is below 1, so the index stays between 0 and size - 1 and
                    // every candidate can be picked.
                    Item partner = (Item) candidates.get((int) (Math.random() * candidates.size()));
                    this.leftLevel = partner;
                    if (partner.type == 3) {
                        this.leftConfig = this.cardTable.findById(partner.linkId);
                    }

                    a3.e_2 partnerRegion = this.resourceLoader.getSpriteSheet("otomo" + this.leftLevel.imageNo);
                    this.extraSprite = new EffectSprite(0.0F, 0.0F, partnerRegion, this.renderContext);
                    this.extraSprite.B(100.0F, 365.0F);
                    this.extraSprite.W0(3);
                    this.o0(this.extraSprite);
                    this.extraSprite.D1(12);
                    this.extraSprite.Q0(2.0F);
                    this.extraSprite.setVisible(false);
                    this.extraSprite.N(0);
                } else {
                    a3.e_2 partnerRegion = this.resourceLoader.getSpriteSheet("otomo1");
                    this.extraSprite = new EffectSprite(0.0F, 0.0F, partnerRegion, this.renderContext);
                    this.extraSprite.setVisible(false);
                    this.extraSprite.N(2);
                }
            }

            this.levelValue = new g2.b_2(45.0F, 7.0F, this.accentFont, "" + this.gameState.level, 3, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.levelValue.W0(20);
            playerPanel.o0(this.levelValue);
            this.nameValue = new g2.b_2(11.0F, 34.0F, this.bodyFont, this.battleStats.name, 12, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.nameValue.W0(20);
            playerPanel.o0(this.nameValue);
            this.ammoLabel = new g2.b_2(50.0F, 73.0F, this.accentFont, "", 15, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.ammoLabel.W0(20);
            // Going by position, ammoLabel sits next to the bar at y 65 and shows hp. hpLabel, at
            // y 113, sits next to the bar at y 105 and shows bp.
            this.ammoLabel.y1(this.battleStats.hp + " / " + this.battleStats.maxHp);
            playerPanel.o0(this.ammoLabel);
            this.hpLabel = new g2.b_2(50.0F, 113.0F, this.accentFont, "", 15, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.hpLabel.W0(20);
            this.hpLabel.y1((int) this.battleStats.bp + " / " + this.battleStats.maxBp);
            playerPanel.o0(this.hpLabel);
            this.bottomRow = this.resourceLoader.createSpriteCopy("pWaku");
            this.bottomRow.B(10.0F, 10.0F);
            this.bottomRow.W0(2);
            this.infoPanel2 = this.resourceLoader.createSpriteCopy("kijun");
            this.infoPanel2.P0(this.bottomRow);
            this.infoPanel2.W0(2);
            this.o0(this.infoPanel2);
            this.infoPanel2.setVisible(false);
            this.stageCards = this.stageTable.findWhere("STAGE = " + this.helper.stageNo);
            // Put every plain character through the font once.
            ((g2.b_2) this.labels.get(0)).y1(" 1234567890abcdefghij");
            ((g2.b_2) this.labels.get(0)).y1("klmnopqrstuvwxyzABCDE");
            ((g2.b_2) this.labels.get(0)).y1("FGHIJKLMNOPQRSTUVWXYZ");

            // Stats are scaled by the battle's enemy level outside the tutorial. In the tutorial
            // enemy 12 gets 500 and every other enemy gets its number squared, so enemy 3 is
            // scaled by 9.
            for (EnemyData stageEnemy : (List<EnemyData>) this.stageCards) {
                EnemyData enemy;
                if (!this.isTutorial) {
                    enemy = this.scaleStats(stageEnemy, this.battleData.enemyLevel);
                } else {
                    int enemyNo = stageEnemy.enemyNo;
                    if (enemyNo == 12) {
                        enemy = this.scaleStats(stageEnemy, 500.0F);
                    } else {
                        enemy = this.scaleStats(stageEnemy, enemyNo * enemyNo);
                    }
                }

                // Skill slots are read in order from skill1 to skill5. A zero marks an empty slot
                // and adds nothing, so skills holds between 0 and 5 entries.
                enemy.skills = new ArrayList<>();
                if (enemy.skill1 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.cardTable.findById(enemy.skill1), enemy));
                }

                if (enemy.skill2 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.cardTable.findById(enemy.skill2), enemy));
                }

                if (enemy.skill3 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.cardTable.findById(enemy.skill3), enemy));
                }

                if (enemy.skill4 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.cardTable.findById(enemy.skill4), enemy));
                }

                if (enemy.skill5 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.cardTable.findById(enemy.skill5), enemy));
                }

                // The flags check every enemy on the stage, not only the one picked below. Ids 117
                // to 119 set hasLoaded and ids 120 to 122 set rareSkillB, and neither flag is
                // cleared here.
                for (Item skill : (List<Item>) enemy.skills) {
                    int skillId = skill.id;
                    if (skillId >= 117 && skillId <= 119) {
                        this.hasLoaded = true;
                    }

                    if (skillId >= 120 && skillId <= 122) {
                        this.rareSkillB = true;
                    }

                    ((g2.b_2) this.labels.get(0)).y1(enemy.name);
                    ((g2.b_2) this.labels.get(0)).y1(skill.name + "  " + skill.bp + " BP");
                }
            }

            this.specialCard = this.cardTable.findById(115);
            if (!this.isTutorial && (this.battleData.stage != 11 || this.battleData.subStage != 1 || this.battleData.progress != 0)) {
                // The index runs from 0 to size - 2, so the last stage card is never picked: 4
                // cards give 0, 1 or 2, and 1 card gives 0. An empty list also yields 0, and the
                // get below then throws.
                this.enemyIndex = (int) (Math.random() * (this.stageCards.size() - 1));
            } else {
                this.enemyIndex = 0;
            }

            this.enemyStats = (EnemyData) this.stageCards.get(this.enemyIndex);
            // cardLinks is the selected enemy's own skills list, not a copy, so changes through
            // either name show in both.
            this.cardLinks = this.enemyStats.skills;
            if (this.isTutorial) {
                this.intervalScale = 0.71F;
                this.hitTiming = 0.9F;
            } else {
                if (this.helper.stageNo > 60) {
                    this.intervalScale = 0.5F;
                } else {
                    // The tens digit lowers intervalScale by 0.05 per ten stages: stage 35 gives
                    // 0.91 - 3 * 0.05 = 0.76, and stage 60 gives 0.61. Stages above 60 take the
                    // fixed 0.5 instead.
                    this.intervalScale = 0.91F - (float) (this.helper.stageNo / 10) * 0.05F;
                }

                // hitTiming has no upper limit: stage 35 gives 0.7 + 0.15 = 0.85, and stage 80
                // gives 1.1.
                this.hitTiming = 0.7F + (float) (this.helper.stageNo / 10) * 0.05F;
            }

            // hitTimings gains one entry per non-zero skill slot, the same slots that filled
            // skills above. This keeps it in step, index by index, with cardLinks.
            if (this.enemyStats.skill1 != 0) {
                this.hitTimings.add(this.hitTiming);
            }

            if (this.enemyStats.skill2 != 0) {
                this.hitTimings.add(this.hitTiming);
            }

            if (this.enemyStats.skill3 != 0) {
                this.hitTimings.add(this.hitTiming);
            }

            if (this.enemyStats.skill4 != 0) {
                this.hitTimings.add(this.hitTiming);
            }

            if (this.enemyStats.skill5 != 0) {
                this.hitTimings.add(this.hitTiming);
            }

            // Enemies with a still image use a sprite, the others an animated one.
            this.aimTarget = this.resourceLoader.createSpriteCopy("" + this.enemyStats.enemyNo);
            // A null copy means the enemy has no still image, and an animated sprite sheet of the
            // same name is used instead. Only one of aimTarget or backEnemy is built for this
            // enemy.
            if (this.aimTarget != null) {
                // The enemy is centred on the cliff width less 10, and its bottom is raised by
                // half its height plus 15 above the cliff's f0(). For a cliff width of 410 and an
                // enemy width of 100, x = 200 - 50 = 150. The 2.2 scale is applied after this, so
                // the offsets use the unscaled size.
                this.aimTarget.B((this.gakeSprite.h1() - 10.0F) / 2.0F - this.aimTarget.h1() / 2.0F, this.gakeSprite.f0() - (this.aimTarget.g1() + this.aimTarget.g1() / 2.0F) + 15.0F);
                this.aimTarget.W0(2);
                this.o0(this.aimTarget);
                this.aimTarget.Q0(2.2F);
                this.aimTarget.setVisible(false);
                this.aimTarget.E(770, 771);
                this.aimTarget.N(0);
            } else {
                a3.e_2 enemyRegion = this.resourceLoader.getSpriteSheet("" + this.enemyStats.enemyNo);
                this.backEnemy = new EffectSprite(0.0F, 0.0F, enemyRegion, this.renderContext);
                this.backEnemy.B((this.gakeSprite.h1() - 10.0F) / 2.0F - this.backEnemy.h1() / 2.0F, this.gakeSprite.f0() - (this.backEnemy.g1() + this.backEnemy.g1() / 2.0F) + 15.0F);
                this.backEnemy.W0(2);
                this.o0(this.backEnemy);
                this.backEnemy.Q0(2.2F);
                this.backEnemy.setVisible(false);
                this.backEnemy.E(770, 771);
                this.backEnemy.r1(true);
                this.backEnemy.A1(GameData.enemyFrames);
                this.backEnemy.N(0);
            }

            this.enemyHpBar = new x1.a_2(15.0F, 65.0F, 170.0F, 9.0F, this.renderContext);
            this.enemyHpBar.E(770, 771);
            this.enemyHpBar.Q(0.216F, 0.216F, 0.216F);
            this.infoPanel2.o0(this.enemyHpBar);
            this.resourceLoader.registerEffect(this.enemyHpBar);
            // This keeps the constructed width of 170 for the enemy gauge. It is read before the
            // l1(0.0F) further down.
            this.enemyBarWidth = this.enemyHpBar.h1();
            this.enemyGauge = new x1.a_2(15.0F, 105.0F, 170.0F, 9.0F, this.renderContext);
            this.enemyGauge.E(770, 771);
            this.enemyGauge.Q(0.216F, 0.216F, 0.216F);
            this.infoPanel2.o0(this.enemyGauge);
            this.resourceLoader.registerEffect(this.enemyGauge);
            this.stageLabel = new g2.b_2(45.0F, 7.0F, this.accentFont, "" + this.battleData.enemyLevel, 3, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.stageLabel.W0(20);
            this.infoPanel2.o0(this.stageLabel);
            this.nameLabel = new g2.b_2(11.0F, 34.0F, this.bodyFont, this.enemyStats.name, 22, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.nameLabel.W0(20);
            this.infoPanel2.o0(this.nameLabel);
            // Long names are shrunk to fit the panel.
            if (this.nameLabel.h1() > 178.0F) {
                this.nameLabel.Q0(178.0F / this.nameLabel.h1());
            } else {
                this.nameLabel.Q0(1.0F);
            }

            this.nameLabel.R0(0.0F);
            this.enemyHpText = new g2.b_2(50.0F, 73.0F, this.accentFont, "", 15, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.enemyHpText.W0(20);
            this.enemyHpText.y1(this.enemyStats.hp + " / " + this.enemyStats.maxHp);
            this.infoPanel2.o0(this.enemyHpText);
            this.bpValue = new g2.b_2(50.0F, 113.0F, this.accentFont, "", 15, new g2.c_2(i3.b_2.RIGHT), this.renderContext);
            this.bpValue.W0(20);
            this.bpValue.y1((int) this.enemyStats.bp + " / " + this.enemyStats.maxBp);
            this.infoPanel2.o0(this.bpValue);
            this.enemyHpBar.l1(0.0F);
            this.enemyGauge.l1(0.0F);
            this.autoMode = true;
            this.X0();
            // Sends each frame's delta on to update.
            this.actorGroup = new l1.d_2() {
                @Override
                public void V(float delta) {
                    BattleScene.this.update(delta);
                }
            };
            this.N0(this.actorGroup);
            // Each handler is added to actions and then registered through the last element, so
            // the add must come before N0. The list is untyped, which is why it needs the cast.
            this.actions.add(new o1.b_2(0.03215434F, true, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    BattleScene.this.updateCombat();
                }
            }));
            this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
            // castCard runs on intervalScale, so its rate follows the stage formula above.
            this.actions.add(new o1.b_2(this.intervalScale, true, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    BattleScene.this.castCard(null);
                }
            }));
            this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
            this.actions.add(new o1.b_2(0.019960081F, true, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    BattleScene.this.updatePanels();
                }
            }));
            this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
            this.actions.add(new o1.b_2(0.03436426F, true, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    BattleScene.this.tickGauges();
                }
            }));
            this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
            this.actions.add(new o1.b_2(2.51F, true, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    BattleScene.this.tickBattle();
                }
            }));
            this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
            if (!this.isTutorial) {
                // The companion attacks faster at higher levels.
                final float interval = 2.0F - (float) ((this.myCard.level - 1) / 5);
                this.actions.add(new o1.b_2(0.08F + interval, true, new o1.a_2() {
                    @Override
                    public void a(o1.b_2 handler) {
                        BattleScene.this.fireRightWing(interval);
                    }
                }));
                this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
                this.actions.add(new o1.b_2(1.55F, true, new o1.a_2() {
                    @Override
                    public void a(o1.b_2 handler) {
                        BattleScene.this.fireLeftWing(1.55F);
                    }
                }));
                this.N0((l1.d_2) this.actions.get(this.actions.size() - 1));
            }
        }
    }
}
