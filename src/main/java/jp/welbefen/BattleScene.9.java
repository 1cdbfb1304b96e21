package jp.welbefen;

import app.resource.AssetCache;
import core.Palette;
import core.SceneBase;
import dao.EquipmentDao;
import dao.ItemDao;
import dao.PlayerDao;
import dao.StageDao;
import dao.UnitDao;
import effect.ActionGroup;
import effect.DelayAction;
import effect.Effect;
import effect.EffectAction;
import effect.FadeAnimation;
import effect.JumpAnimation;
import effect.TintEffect;
import handler.ActionEvent;
import input.TouchInput;
import java.util.Iterator;
import java.util.List;

import layer.Layer;
import model.BattleStats;
import model.Equipment;
import model.Item;
import model.PlayerData;
import model.StageRecord;
import music.MusicLoader;
import music.MusicTrack;
import render.GameContext;
import shape.Figure;
import sound.SoundEffect;
import sound.SoundLoader;
import sprite.Image;
import sprite.Panel;
import sprite.TapSprite;
import text.TextLabel;
import timer.Callback;
import timer.TimedEvent;
import touch.InputHandler;
import touch.TouchScene;

/**
 * Battle scene: taps on sprites drive attacks and the menu, retry and finish buttons, and scene
 * touches step through the tutorial dialogue.
 */
public class BattleScene extends SceneBase
        implements TapSprite.OnTapListener, InputHandler {

    private BattleStats activeUnit;
    private boolean bonusEnabled;
    private Layer battleField;
    Layer tutorialLayer;
    TextLabel tutorialText;
    Panel infoPanel;
    private Panel arrowSprite;
    Panel dialogueIcon;
    boolean inputLocked;
    private MusicTrack stageMusic; // ステージBGM
    private Image pointEffect;
    MusicTrack bossMusic1;
    Image guideCharacter;
    MusicTrack bossMusic2;
    int tutorialPage;
    MusicTrack bossMusic3;
    int tutorialType;
    MusicTrack bossMusic4;
    MusicTrack bossMusic5;
    private MusicTrack loseMusic; // 敗北
    private MusicTrack clearMusic; // ステージクリア
    private SoundEffect buttonSound;
    private SoundEffect kinSound;
    SoundEffect damageSound;
    SoundEffect swingSound1;
    private Panel cursorSprite;
    SoundEffect swingSound2;
    SoundEffect swingSound3;
    SoundEffect taosuSound;
    Panel bottomPanel;
    Panel enemyBar;
    SoundEffect taosu2Sound;
    Panel previousJuelSprite;
    private SoundEffect healSound;
    Panel previousTakaraSprite;
    SoundEffect levelUpSound;
    Panel bottomRow;
    private Panel juelSprite;
    private SoundEffect magicSound;
    private Panel takaraSprite;
    SoundEffect magicDamageSound;
    private SoundEffect skillSound;
    Layer fadeOverlay;
    TextLabel goldValueLabel;
    private ActionEvent actorGroup;
    TextLabel juelValueLabel;
    private TapSprite backdrop;
    boolean tutorialRunning;
    TapSprite backdropSprite;
    private boolean paused;
    private float accumulated;
    private Panel kidoSprite;
    boolean isCleared;
    private boolean characterExpBonus;
    final int maxItems;
    List cardActors;
    List cardSlots;
    List gejiSprites;
    List tutorialTexts;
    int retryPoint;
    int gainedExp;
    private List usedItems;
    private List droppedItems;
    List actions;
    private float[] frameTimes;
    private boolean busy;
    boolean isDefeated;
    ShopBaseActivity activity;
    GameContext renderContext;
    AssetCache resourceLoader;
    PlayerData gameState;
    BattleStats battleStats;
    private Equipment equipment;
    private StageDao stageDao;
    private UnitDao unitDao;
    private ItemDao itemDao;
    private EquipmentDao equipmentDao;
    private PlayerDao playerDao;
    StageRecord stageRecord;

    /**
     * 効果音とBGMの読み込み
     */
    public void loadSounds() {

        // The base paths are set before any load call, and every name below is a bare file name.
        MusicLoader.setBasePath("mfx/music/");
        SoundLoader.setBasePath("mfx/sound/");

        buttonSound = resourceLoader.loadSound("btn.ogg");
        kinSound = resourceLoader.loadSound("kin.ogg");
        damageSound = resourceLoader.loadSound("damage.ogg");
        taosuSound = resourceLoader.loadSound("taosu.ogg");
        taosu2Sound = resourceLoader.loadSound("taosu2.ogg");
        swingSound1 = resourceLoader.loadSound("swing1.ogg");
        swingSound2 = resourceLoader.loadSound("swing2.ogg");
        swingSound3 = resourceLoader.loadSound("swing3.ogg");
        healSound = resourceLoader.loadSound("kaihuku.ogg");
        levelUpSound = resourceLoader.loadSound("levelup.ogg");
        magicSound = resourceLoader.loadSound("mahou.ogg");
        magicDamageSound = resourceLoader.loadSound("mahouDamage.ogg");
        skillSound = resourceLoader.loadSound("waza.ogg");

        // Strips the last digit to get the stage's decade, e.g. stage 34 gives 34 - 4 = 30 and
        // plays "3.ogg".
        switch ((activity.stage - activity.stage % 10)) {
            case 10:
                stageMusic = resourceLoader.loadMusic("1.ogg");
                break;
            case 20:
                stageMusic = resourceLoader.loadMusic("2.ogg");
                break;
            case 30:
                stageMusic = resourceLoader.loadMusic("3.ogg");
                break;
            case 40:
                stageMusic = resourceLoader.loadMusic("4.ogg");
                break;
            case 50:
                stageMusic = resourceLoader.loadMusic("5.ogg");
                break;
            case 60:
                // Within the sixties, stages 66 and up get a different field track from 60 to 65.
                if (activity.stage >= 66) {
                    stageMusic = resourceLoader.loadMusic("62.ogg");
                } else {
                    stageMusic = resourceLoader.loadMusic("6.ogg");
                }
                break;
            // Reached for stages below 10 and for 70 and up; both get the "togijo" track and boss
            // tracks 1 to 3 up front.
            default:
                stageMusic = resourceLoader.loadMusic("togijo.ogg");
                bossMusic1 = resourceLoader.loadMusic("bosu1.ogg");
                bossMusic2 = resourceLoader.loadMusic("bosu2.ogg");
                bossMusic3 = resourceLoader.loadMusic("bosu3.ogg");

                // Boss tracks 4 and 5 are loaded here only when their flag equals 2; otherwise
                // this branch leaves them unloaded.
                if (gameState.clearFlag55 == 2) {
                    bossMusic4 = resourceLoader.loadMusic("bosu4.ogg");
                    bossMusic4.setLooping(true);
                }
                if (gameState.extraBossFlag == 2) {
                    bossMusic5 = resourceLoader.loadMusic("bosu5.ogg");
                    bossMusic5.setLooping(true);
                }

                stageMusic.setLooping(true);
                bossMusic1.setLooping(true);
                bossMusic2.setLooping(true);
                bossMusic3.setLooping(true);
                break;
        }

        // Stages 10 to 59 pick one boss track by last digit: 1-2 track 1, 3-4 track 2, 5 track 3.
        // Digits 0 and 6 to 9 load none, e.g. stage 16 has no boss track.
        if (activity.stage >= 10 && activity.stage < 60) {
            switch ((activity.stage % 10)) {
                case 1:
                case 2:
                    bossMusic1 = resourceLoader.loadMusic("bosu1.ogg");
                    bossMusic1.setLooping(true);
                    break;
                case 3:
                case 4:
                    bossMusic2 = resourceLoader.loadMusic("bosu2.ogg");
                    bossMusic2.setLooping(true);
                    break;
                case 5:
                    bossMusic3 = resourceLoader.loadMusic("bosu3.ogg");
                    bossMusic3.setLooping(true);
                    break;
                default:
                    break;
            }
        }

        // Strictly above 60, so stage 60 loads no boss track here. Stages 70 and up pass through
        // both the default branch and this switch, which reloads and overwrites the matching boss
        // track.
        if (activity.stage > 60) {
            switch ((activity.stage % 10)) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    bossMusic3 = resourceLoader.loadMusic("bosu3.ogg");
                    bossMusic3.setLooping(true);
                    break;
                case 6:
                    bossMusic4 = resourceLoader.loadMusic("bosu4.ogg");
                    bossMusic4.setLooping(true);
                    break;
                case 7:
                    bossMusic5 = resourceLoader.loadMusic("bosu5.ogg");
                    bossMusic5.setLooping(true);
                    break;
                default:
                    break;
            }
        }

        loseMusic = resourceLoader.loadMusic("lose.ogg");
        clearMusic = resourceLoader.loadMusic("clear.ogg");
        // Repeated here so the decade tracks loaded in the switch cases also loop. Only the lose
        // track is left non-looping.
        stageMusic.setLooping(true);
        clearMusic.setLooping(true);
    }

    /**
     * バトル準備
     */
    public void beginStage() {

        // バトルエリアの画像を消す
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // The battle field is cleared through runOnUpdateThread rather than inline; the
                // scheduling and flag resets below do not wait for it.
                for (int i = 0; i < battleField.getChildCount(); i++) {
                    if (battleField.getChild(i) instanceof TapSprite) {
                        detachSprite((TapSprite) battleField.getChild(i));
                    }
                }

                removeActor(backdropSprite);

                for (Iterator it = cardActors.iterator(); it.hasNext(); ) {
                    TapSprite card = (TapSprite) it.next();
                    removeActor(card);
                }

                battleField.detachSelf();
                battleField.detachChildren();
            }
        });

        activity.paused = true;

        scheduleEvent(actorGroup);
        for (Iterator it = actions.iterator(); it.hasNext(); ) {
            TimedEvent timedAction = (TimedEvent) it.next();
            scheduleEvent(timedAction);
        }

        busy = false;
        paused = false;
        activity.active = false;
    }

    /**
     * ボタン押下時の処理
     */
    @Override
    public void onTap(TapSprite button, float touchX, float touchY) {
        if (!busy && !activity.inputBlocked) {
            int tag = button.getTag();
            // Tags 29, 21 and 19 are the menu, start and finish buttons; every other tag is
            // treated as an attack target.
            if (tag != 29 && tag != 21 && tag != 19) {
                // チュートリアル中は指定された敵だけ攻撃できる
                if (!inputLocked) {
                    int type = tutorialType;
                    // Tutorial targeting: type 1 allows no attack, type 2 only tag 0, type 3 only
                    // tag 1, and any other type allows every target. A blocked tap falls through
                    // and does nothing.
                    if (type != 1 && (type != 2 || button.getTag() == 0) && (tutorialType != 3 || button.getTag() == 1)) {
                        attack(button);
                        return;
                    }
                }
            } else {
                // busy blocks further taps while a button is handled. It is cleared again for tags
                // 29 and 21, but tag 19 leaves it set, so nothing can be tapped after finishing.
                busy = true;
                if (tag != 19) {
                    if (tag != 21) {
                        if (tag == 29) {
                            openMenu();
                        }
                    } else {
                        beginStage();
                    }
                    busy = false;
                    return;
                }

                // バトル終了 結果を保存する
                activity.stopMusic();
                activity.playSound(buttonSound);
                // Every save from here down to setTransactionSuccessful is one database
                // transaction.
                activity.database.beginTransaction();
                int weaponLimit = 25;
                // A defeat keeps no gold, jewels, drops or experience; only the retry point is set
                // on the player data.
                if (isDefeated) {
                    PlayerData player = gameState;
                    player.retryPoint = retryPoint;
                    player.hasRetryPoint = true;
                } else {
                    // The labels' tags carry the numeric amounts earned in this battle.
                    gameState.gold += goldValueLabel.getTag();
                    gameState.juel += juelValueLabel.getTag();
                    if (isCleared) {
                        // Progress and boss clear flags are written only on the first clear of
                        // this stage. Drops are saved on every clear.
                        if (stageRecord.cleared == 0) {
                            int next = nextStage(activity.stage);
                            PlayerData player = gameState;
                            // maxStage only ever grows. activity.stage moves to the next stage
                            // only when that next stage was not reached before.
                            if (player.maxStage < next) {
                                player.maxStage = next;
                                activity.stage = next;
                            }
                            StageRecord record = stageRecord;
                            record.cleared = 1;
                            // ボスステージの初回クリア
                            if (record.stageType == 1) {
                                int stageNo = record.stageNo;
                                if (stageNo == 15) {
                                    player.clearFlag15 = 1;
                                }
                                if (stageNo == 25) {
                                    player.clearFlag25 = 1;
                                }
                                if (stageNo == 35) {
                                    player.clearFlag35 = 1;
                                }
                                if (stageNo == 45) {
                                    player.clearFlag45 = 1;
                                }
                                if (stageNo == 55) {
                                    player.clearFlag55 = 1;
                                }
                                if (stageNo == 67) {
                                    player.clearFlag67 = 1;
                                }
                            }
                            stageDao.update(record);
                        }
                        for (Item item : (List<Item>) droppedItems) {
                            // Drops of kind 140 are never inserted as items.
                            if (item.kind != 140) {
                                itemDao.insert(item);
                            }
                        }
                    }
                    playerDao.update(gameState);
                }

                // 使用したアイテム 無くなったら装備から外す
                for (Item item : (List<Item>) usedItems) {
                    itemDao.update(item);
                    // Rank 0 marks a used-up item. It is deleted and removed from any of the five
                    // slots holding its id, and the equipment is saved once per such item.
                    if (item.rank == 0) {
                        itemDao.delete(item.id);
                        Equipment equip = this.equipment;
                        int slot = equip.slot1;
                        int itemId = item.id;
                        if (slot == itemId) {
                            equip.slot1 = 0;
                        }
                        if (equip.slot2 == itemId) {
                            equip.slot2 = 0;
                        }
                        if (equip.slot3 == itemId) {
                            equip.slot3 = 0;
                        }
                        if (equip.slot4 == itemId) {
                            equip.slot4 = 0;
                        }
                        if (equip.slot5 == itemId) {
                            equip.slot5 = 0;
                        }
                        equipmentDao.update(equip);
                    }
                }

                // Weapon and character experience are given only for a cleared, non-defeated
                // battle.
                if (!this.isDefeated && isCleared) {
                    // 武器の経験値
                    Item weapon = itemDao.findById(this.equipment.weaponId);
                    int weaponRank = weapon.rank;
                    int unitLimit = 20;
                    // Weapon limit by rank: 1→10, 2→15, 3→20, 4→25 (the starting value), 5→30, any
                    // other rank below 6→0. Rank 6 and up gains no experience.
                    if (weaponRank < 6) {
                        if (weaponRank != 1) {
                            if (weaponRank != 2) {
                                if (weaponRank != 3) {
                                    if (weaponRank != 4) {
                                        weaponLimit = weaponRank != 5 ? 0 : 30;
                                    }
                                } else {
                                    weaponLimit = 20;
                                }
                            } else {
                                weaponLimit = 15;
                            }
                        } else {
                            weaponLimit = 10;
                        }
                        int weaponExp = weapon.exp;
                        int gained = gainedExp;
                        int total = weapon.exp = weaponExp + gained;
                        // The bonus adds 66% of the gain on top, truncated. Example: exp 8 + gain
                        // 5 = 13, plus 3.3 gives 16.
                        if (bonusEnabled) {
                            weapon.exp = (int) (total + gained * 0.66F);
                        }
                        // Reaching the limit resets exp to 0, so any surplus is dropped. Example:
                        // 16 at rank 2 (limit 15) becomes rank 3 with exp 0.
                        if (weapon.exp >= weaponLimit) {
                            weapon.exp = 0;
                            weapon.rank = weaponRank + 1;
                        }
                        itemDao.update(weapon);
                    }

                    // キャラクターの経験値
                    BattleStats unit = activeUnit;
                    int unitRank = unit.rank;
                    if (unitRank < 5) {
                        StageRecord record = this.stageRecord;
                        // Characters gain experience only when the stage level is more than 10
                        // below the player's level is false, i.e. level > player level - 10, or on
                        // stage 51 and up. Example: player level 30 needs a stage level of at
                        // least 21.
                        if (record.level > gameState.level - 10 || record.stageNo >= 51) {
                            if (unitRank != 1) {
                                // Character limit by rank: 1→20 (the starting value), 2→30, 3→40,
                                // 4→50, any other→0. Rank 5 and up gains nothing.
                                unitLimit = unitRank != 2 ? unitRank != 3 ? unitRank != 4 ? 0 : 50 : 40 : 30;
                            }
                            int unitExp = unit.exp;
                            int gained = gainedExp;
                            int total = unit.exp = unitExp + gained;
                            if (characterExpBonus) {
                                // The character bonus doubles the gain. Example: exp 10 + gain 6 =
                                // 16, then 22.
                                unit.exp = total + gained;
                            }
                            if (unit.exp >= unitLimit) {
                                unit.exp = 0;
                                int newRank = unitRank + 1;
                                unit.rank = newRank;
                                int bonusType;
                                // Only reaching rank 2 or 4 raises a stat: rank 2 uses the first
                                // bonus type, rank 4 the second, each adding 2 to that element.
                                // Types outside 1 to 6 add nothing.
                                if (newRank == 2) {
                                    bonusType = unit.firstBonusType;
                                } else {
                                    bonusType = 0;
                                }
                                if (newRank == 4) {
                                    bonusType = unit.secondBonusType;
                                }
                                if (bonusType > 0) {
                                    switch (bonusType) {
                                        case 1:
                                            unit.fire += 2;
                                            break;
                                        case 2:
                                            unit.water += 2;
                                            break;
                                        case 3:
                                            unit.wood += 2;
                                            break;
                                        case 4:
                                            unit.earth += 2;
                                            break;
                                        case 5:
                                            unit.metal += 2;
                                            break;
                                        case 6:
                                            unit.moon += 2;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // 最大ランクで他のキャラクターにもボーナス
                                if (newRank == 5) {
                                    // The id is incremented before use, so ids 1 to 6 are visited,
                                    // skipping the active unit. Example: active id 3 boosts units
                                    // 1, 2, 4, 5 and 6 by both of its bonus types.
                                    int unitId = 0;
                                    while (unitId < 6) {
                                        unitId++;
                                        if (activeUnit.id != unitId) {
                                            BattleStats other = unitDao.findById(unitId);
                                            BattleStats source = activeUnit;
                                            switch (source.firstBonusType) {
                                                case 1:
                                                    other.fire += 2;
                                                    break;
                                                case 2:
                                                    other.water += 2;
                                                    break;
                                                case 3:
                                                    other.wood += 2;
                                                    break;
                                                case 4:
                                                    other.earth += 2;
                                                    break;
                                                case 5:
                                                    other.metal += 2;
                                                    break;
                                                case 6:
                                                    other.moon += 2;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            switch (source.secondBonusType) {
                                                case 1:
                                                    other.fire += 2;
                                                    break;
                                                case 2:
                                                    other.water += 2;
                                                    break;
                                                case 3:
                                                    other.wood += 2;
                                                    break;
                                                case 4:
                                                    other.earth += 2;
                                                    break;
                                                case 5:
                                                    other.metal += 2;
                                                    break;
                                                case 6:
                                                    other.moon += 2;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            unitDao.update(other);
                                        }
                                    }
                                }
                            }
                            // Saved whenever the level check passed, even without a rank up, so
                            // the added exp is kept.
                            unitDao.update(activeUnit);
                        }
                    }
                }
                // Commits all the writes above together.
                activity.database.setTransactionSuccessful();
                activity.database.endTransaction();

                // 画面を暗くする
                for (int i = 0; i < 27; i++) {
                    Figure curtain = resourceLoader.createSpriteCopy("kuro");
                    addActor(curtain);
                    curtain.setZIndex(100);
                    curtain.setX(i * 30);
                    Effect[] curtainEffects = {new TintEffect(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), new DelayAction(0.1F),
                            new DelayAction(i * 0.02F), new TintEffect(0.2F, 0.0F, 1.01F, 1.0F, 1.0F, 0.0F, 0.0F)};
                    curtain.addEffect(new ActionGroup(curtainEffects));
                }
                activity.inputBlocked = true;
                Panel loading = resourceLoader.createSpriteCopy("nowLoading");
                loading.setPosition(30.0F, 380.0F);
                addActor(loading);
                loading.setAlpha(0.0F);
                // 770/771 are the OpenGL SRC_ALPHA / ONE_MINUS_SRC_ALPHA blend, so the fade from
                // alpha 0 blends over the darkened screen.
                loading.setBlendFunction(770, 771);
                Effect[] loadingEffects = {new DelayAction(0.2F), new FadeAnimation(0.65F, 0.0F, 1.0F)};
                loading.addEffect(new ActionGroup(loadingEffects));
                // Math.random() × 7 truncated gives 0 to 6, picking one of seven clerk animations.
                Image clerk = resourceLoader.createAnimation("tenin" + (int) (Math.random() * 7.0));
                clerk.setPosition(417.0F, 387.0F);
                clerk.setScale(2.0F);
                clerk.setAlpha(0.0F);
                addActor(clerk);
                clerk.setFrame(3);
                clerk.setBlendFunction(770, 771);
                Effect[] clerkEffects = {new DelayAction(0.3F), new FadeAnimation(0.65F, 0.0F, 1.0F)};
                clerk.addEffect(new ActionGroup(clerkEffects));
                Callback onLoaded = new Callback() {
                    @Override
                    public void onTimePassed(TimedEvent event) {
                        BattleScene.this.paused = true;
                        // 全ステージクリアの判定
                        if (BattleScene.this.gameState.maxStage >= 67 && BattleScene.this.gameState.allClearFlag != 2
                                && BattleScene.this.stageDao.findWhere("STAGE >= 11 AND CLEAR_FLG == 0").size() == 0) {
                            BattleScene.this.gameState.allClearFlag = 2;
                            BattleScene.this.playerDao.update(BattleScene.this.gameState);
                        }
                        // Assets are released before the home scene is built and shown.
                        BattleScene.this.resourceLoader.unload();
                        HomeScene home = new HomeScene(BattleScene.this.getGame());
                        BattleScene.this.getGame().getEngine().setScene(home);
                        BattleScene.this.getGame().showScene(home);
                    }
                };
                // The scene switch waits 0.85 s, long enough for the 0.62 s curtain wave and the
                // fades started above.
                scheduleEvent(new TimedEvent(0.85F, onLoaded));
            }
        }
    }

    /**
     * チュートリアルの会話送り
     */
    @Override
    public boolean onSceneTouch(TouchScene scene, TouchInput event) {
        // Only action code 1 advances the dialogue, and only while the info panel is visible.
        if (event.getAction() == 1) {
            Panel panel = infoPanel;
            if (panel != null && panel.isVisible()) {
                tutorialPage++;
                int size = tutorialTexts.size();
                int page = tutorialPage;
                // Each touch shows the next entry of tutorialTexts. Once tutorialPage reaches the
                // list size, the dialogue ends instead.
                if (size != page) {
                    if (tutorialType == 1 && page == 1) {
                        arrowSprite.setVisible(true);
                    }
                    if (tutorialType == 2 && tutorialPage == 1) {
                        arrowSprite.setPosition(635.0F, 230.0F);
                        arrowSprite.setRotation(0.0F);
                        arrowSprite.setVisible(true);
                        arrowSprite.clearEffects();
                        Panel arrow = arrowSprite;
                        DelayAction delay = new DelayAction(1.2F);
                        float fromX = arrowSprite.getX();
                        float toX = arrowSprite.getX();
                        float fromY = arrowSprite.getY();
                        float toY = arrowSprite.getY();
                        // The jump goes from and to the same point, so the arrow bounces in place
                        // 10 units high after a 1.2 s delay.
                        Effect[] arrowEffects = {delay, new JumpAnimation(0.7F, fromX, toX, fromY, toY, 10.0F)};
                        ActionGroup group = new ActionGroup(arrowEffects);
                        arrow.addEffect(new EffectAction(group));
                    }
                    if (tutorialType == 2 && tutorialPage == 2) {
                        arrowSprite.setVisible(false);
                        (pointEffect = resourceLoader.createAnimation("effectP")).setPosition(((TapSprite) cardActors.get(1)).getX() + 29.0F, 400.0F);
                        addActor(pointEffect);
                        pointEffect.setScale(0.8F);
                        pointEffect.animate(50L);
                    }
                    if (tutorialType == 2 && tutorialPage == 3) {
                        arrowSprite.setPosition(((TapSprite) cardActors.get(1)).getX() + ((TapSprite) cardActors.get(1)).getWidth() / 2.0F - arrowSprite.getWidth() / 2.0F, 305.0F);
                        arrowSprite.setRotation(180.0F);
                        arrowSprite.setVisible(true);
                        arrowSprite.clearEffects();
                        Panel arrow = arrowSprite;
                        DelayAction delay = new DelayAction(1.2F);
                        float fromX = arrowSprite.getX();
                        float toX = arrowSprite.getX();
                        float fromY = arrowSprite.getY();
                        float toY = arrowSprite.getY();
                        Effect[] arrowEffects = {delay, new JumpAnimation(0.7F, fromX, toX, fromY, toY, 10.0F)};
                        ActionGroup group = new ActionGroup(arrowEffects);
                        arrow.addEffect(new EffectAction(group));
                        pointEffect.detachSelf();
                    }
                    if (tutorialType == 6 && tutorialPage == 1) {
                        arrowSprite.setPosition(((TapSprite) cardActors.get(2)).getX() + ((TapSprite) cardActors.get(2)).getWidth() / 2.0F - arrowSprite.getWidth() / 2.0F, 305.0F);
                        arrowSprite.setVisible(true);
                        arrowSprite.clearEffects();
                        Panel arrow = arrowSprite;
                        DelayAction delay = new DelayAction(1.2F);
                        float fromX = arrowSprite.getX();
                        float toX = arrowSprite.getX();
                        float fromY = arrowSprite.getY();
                        float toY = arrowSprite.getY();
                        Effect[] arrowEffects = {delay, new JumpAnimation(0.7F, fromX, toX, fromY, toY, 10.0F)};
                        ActionGroup group = new ActionGroup(arrowEffects);
                        arrow.addEffect(new EffectAction(group));
                    }
                    int type = tutorialType;
                    // Page 1 of type 3 shows only the "kido" image. It returns before setting
                    // text, so that page's entry is never displayed, and page 2 restores the
                    // dialogue.
                    if (type == 3 && tutorialPage == 1) {
                        (kidoSprite = resourceLoader.createSpriteCopy("kido")).setPosition(160.0F, 40.0F);
                        addActor(kidoSprite);
                        guideCharacter.setVisible(false);
                        dialogueIcon.setVisible(false);
                        tutorialText.setVisible(false);
                        return true;
                    }
                    if (type == 3 && tutorialPage == 2) {
                        kidoSprite.detachSelf();
                        guideCharacter.setVisible(true);
                        dialogueIcon.setVisible(true);
                        tutorialText.setVisible(true);
                    }
                    // Any earlier jewel and treasure sprites are removed first, so the two shown
                    // here are not stacked on old ones.
                    if (tutorialType == 5 && tutorialPage == 1) {
                        Panel previousJuel = previousJuelSprite;
                        if (previousJuel != null) {
                            previousJuel.detachSelf();
                        }
                        Panel previousTakara = this.previousTakaraSprite;
                        if (previousTakara != null) {
                            previousTakara.detachSelf();
                        }
                        (juelSprite = resourceLoader.createSpriteCopy("juel")).setPosition(433.0F, 168.0F);
                        addActor(juelSprite);
                        (takaraSprite = resourceLoader.createSpriteCopy("takara")).setPosition(310.0F, 193.0F);
                        addActor(takaraSprite);
                    }
                    // 吹き出しの中央に文章を置く
                    tutorialText.setText((CharSequence) tutorialTexts.get(tutorialPage));
                    // Centres the text in the bubble with small fixed offsets. Example: bubble
                    // width 400, text width 200 at scale 1 gives x = 200 - 3 - 100 = 97.
                    tutorialText.setX(dialogueIcon.getWidth() / 2.0F - 3.0F - tutorialText.getWidth() * tutorialText.getScaleX() / 2.0F);
                    tutorialText.setY(dialogueIcon.getHeight() / 2.0F - 14.0F - tutorialText.getHeight() * tutorialText.getScaleY() / 2.0F);
                } else {
                    // 会話の終わり
                    if (tutorialType == 6) {
                        guideCharacter.setColor(Palette.DEFAULT);
                    }
                    // Types 4 and 5 resume the battle when their dialogue ends by unpausing and
                    // rescheduling the stored timed actions.
                    if (tutorialType == 5) {
                        juelSprite.detachSelf();
                        takaraSprite.detachSelf();
                        paused = false;
                        activity.active = false;
                        for (TimedEvent timedAction : (List<TimedEvent>) actions) {
                            scheduleEvent(timedAction);
                        }
                    }
                    if (tutorialType == 4) {
                        paused = false;
                        activity.active = false;
                        for (TimedEvent timedAction : (List<TimedEvent>) actions) {
                            scheduleEvent(timedAction);
                        }
                    }
                    tutorialLayer.setVisible(false);
                    tutorialText.setVisible(false);
                    infoPanel.setVisible(false);
                    arrowSprite.setVisible(false);
                    dialogueIcon.setVisible(false);
                    guideCharacter.setVisible(false);
                    removeActor(backdropSprite);
                    for (TapSprite card : (List<TapSprite>) cardActors) {
                        removeActor(card);
                    }
                    int type = tutorialType;
                    // Type 5 leaves tutorialRunning set after its dialogue ends; every other type
                    // clears it.
                    if (type != 5) {
                        tutorialRunning = false;
                    }
                    inputLocked = false;
                    activity.inputBlocked = false;
                    // Types 1 to 3 advance to the next tutorial type; 4 and up stay as they are.
                    if (type < 4) {
                        tutorialType = type + 1;
                    }
                }
            }
        }
        return true;
    }
}
