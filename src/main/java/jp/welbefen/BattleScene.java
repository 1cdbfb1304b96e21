/*
 * Runs one battle screen from loading to the return to stage select. The constructor suspends the
 * engine, packs and registers the texture atlases, and then builds the stage in order:
 * setupStageScene, setupBattleUi, initButtons, then the sounds. setupStageScene registers
 * repeating timers that drive updateBattle, launchEnemyAttack, updatePanels, tickGauges,
 * tickStatusEffects and, outside the tutorial, companionTurn and enemyPartnerTurn. Many delayed
 * steps are TimerHandlers appended to the shared actions list and registered from its tail, so a
 * pause can unregister the listed timers and resumeBattle can register them again. The shared
 * paused flag is read by EffectSprite, PausableSequence and PausableLoop, so sprites and modifiers
 * stop together. Battles end through showClearResult or loseBattle and leave through onClick's
 * save path or a direct switch to a new StageSelectScreen.
 */
package jp.welbefen;

import android.graphics.Color;
import android.opengl.GLES20;
import android.view.KeyEvent;
import app.dao.EquipmentDao;
import sprite.ButtonSprite;
import sprite.ButtonSprite.OnClickListener;
import atlas.BuildableTextureAtlas;
import audio.Music;
import audio.MusicLoader;
import audio.Sound;
import audio.SoundLoader;
import dao.CharacterDao;
import app.dao.ExpDao;
import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MonsterDao;
import app.dao.MotimonoDao;
import dao.StageDao;
import engine.Engine;
import entity.Entity;
import entity.IEntity;
import fonts.BitmapFont;
import fonts.Font;
import fonts.FontFactory;
import input.TouchEvent;
import timer.TimerCallback;
import timer.TimerHandler;
import timer.UpdateHandler;
import timer.UpdateHandler.Matcher;
import data.BattleStats;
import data.EnemyData;
import data.Equipment;
import model.Item;
import model.OwnedItem;
import model.PlayerData;
import model.ExpRecord;
import data.StageRecord;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import alignments.Alignment;
import modifier.ease.EaseLinear;
import modifier.ease.EaseQuadOut;
import packing.Packer;
import packing.ShelfPacker;
import particles.AccelerationInitializer;
import particles.AlphaParticleModifier;
import particles.BlendFunctionInitializer;
import particles.CircleEmitter;
import particles.ExpireInitializer;
import particles.ParticleSystem;
import particles.RotationParticleModifier;
import particles.VelocityInitializer;
import region.Region;
import region.TiledImageRegion;
import region.TiledRegion;
import scene.OnSceneTouchListener;
import scene.Scene;
import shader.PositionTextureCoordinatesShaderProgram;
import shape.Rectangle;
import sprite.AnimatedSprite;
import sprite.Sprite;
import sprite.SpriteBatch;
import text.Text;
import text.TextOptions;
import texture.ITexture;
import texture.Texture;
import texture.TextureManager;
import texture.TextureOptions;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.LoopModifier;
import modifier.MoveModifier;
import modifier.MoveXModifier;
import modifier.MoveYModifier;
import modifier.ParallelModifier;
import modifier.ScaleAtModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import vbo.DrawType;
import vbo.VertexBufferObject;
import vbo.VertexBufferObjectAttributes;
import vbo.VertexBufferObjectAttributesBuilder;
import vbo.VertexBufferObjectManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BattleScene extends KeyHandler implements OnClickListener, OnSceneTouchListener {
	/** ゲーム本体 */
	ShopBaseActivity activity;
	/**
	 * Taken from the activity in the constructor, suspended while assets load and resumed as the
	 * constructor's last step.
	 */
	private Engine engine;
	private TextureManager textureManager;
	/**
	 * Vertex buffer manager passed to every Rectangle, Text and EffectSprite that this scene
	 * builds itself.
	 */
	VertexBufferObjectManager renderContext;
	/** テクスチャのキャッシュ　*/
	AssetCache assetCache;
	/** プレイヤーのデータ */
	PlayerData playerData;
	/**
	 * Live stats for this battle. It is the activity's characterStats object itself, not a copy,
	 * so hp, bp and stat changes made here are seen through the activity as well.
	 */
	BattleStats battleStats;
	/** 開始時の状態のバックアップ */
	private BattleStats baseStats;
	/**
	 * The activity's equipment slots, read for weapon, accessory, body and companion ids during
	 * setup, and written back through equipmentDao when a weapon's count reaches 0.
	 */
	private Equipment equipment;
	/** データベースから読み込んだステージ情報 */
	private StageDao stageDao;
	private CharacterDao characterDao;
	/**
	 * Used once in setupStageScene to load every monster of the current stage.
	 */
	MonsterDao monsterDao;
	/** データベースから読み込んだアイテム情報 */
	ItemDao itemDao;
	/** データベースから読み込んだ持ち物情報 */
	private MotimonoDao motimonoDao;
	/**
	 * Saves weapon slots after a used-up weapon has been cleared from them.
	 */
	private EquipmentDao equipmentDao;
	/**
	 * Writes playerData back, both when the battle starts and on the save path.
	 */
	private InfoDao infoDao;
	/**
	 * Source of expTable, which is loaded only outside the tutorial.
	 */
	private ExpDao expDao;
	/** プレイヤーが今選択しているステージの詳細 */
	StageRecord battleData;
	/** メイン描画レイヤ */
	BackgroundLayer backLayer;
	/** 背景レイヤ */
	private BackgroundLayer backLayer2;
	/**
	 * Atlas built first in the constructor from the gfx/main, player, monster, item and share
	 * folders; backLayer draws its sprites from it.
	 */
	private BuildableTextureAtlas mainTexture;
	/**
	 * effectTexture holds the shared effects; extraTexture is built only when an enemy skill needs
	 * the mahou or buresu folders; subTexture is not assigned in this code.
	 */
	private BuildableTextureAtlas effectTexture, extraTexture, subTexture;
	/**
	 * Character record for playerData.characterId, loaded in setupStageScene. applyCharacterSkills
	 * compares its id, and the save path writes its level, job points and stat bonuses.
	 */
	private BattleStats activeCharacter;
	// フォント
	private BitmapFont titleFont;
	/**
	 * Bitmap fonts loaded through assetCache; smallFont and largeFont are not assigned in this
	 * code.
	 */
	BitmapFont smallFont, largeFont;
	private Font labelFont, valueFont, nameFont;
	/**
	 * Not assigned in this code; damage popups use numberFont instead.
	 */
	Font damageFont;
	// テキスト
	Text enemyHpText, juelValueLabel, takaraValueLabel, enemyBpText, playerBpText, expValueLabel,
			playerHpText, enemyNameText, playerNameText, playerLevelText, enemyLevelText, tutorialText;
	/**
	 * Its tag holds the gold count collected in this battle, and the save path adds that tag to
	 * playerData.gold; the text shows the same number.
	 */
	Text goldValueLabel;
	/**
	 * The HP and BP bars hold the unfilled share of their gauge: a full stat gives width 0, and x
	 * is moved after each resize so the bar keeps its right edge at the gauge's right end.
	 */
	Rectangle enemyBpBar, playerHpBar, playerBpBar, fadeOverlay, dimOverlay;
	Rectangle enemyHpBar, bpDamageBar;
	// 音楽
	// テクスチャ
	private Sprite[] backgroundTiles;
	/**
	 * playerFrame is drawn into backLayer at (590, 80) and marks where playerPanel sits.
	 */
	private Sprite enemyBar, shieldSprite, guardSprite, playerFrame, trailSprite, flashSprite;
	Sprite enemyPanel, goldIcon, bosuSprite, gakeSprite, expSprite, asiSprite,
			juelIcon, enemyFrame, takaraIcon, enemyStillSprite, cursorSprite, departingGake, shipIcon,
			speechBubble;
	private AnimatedSprite effectLabel;
	AnimatedSprite bannerImage;
	/**
	 * EffectSprite instances stop their managed update while paused, so these fighters freeze with
	 * the rest of the battle.
	 */
	EffectSprite playerSprite, enemyPartnerSprite, partnerSprite, enemyAnimSprite;
	private Item bodyItem, companionWeapon, spareCard;
	/**
	 * companionItem is the companion's item with its record level copied in; specialCard is loaded
	 * by id in setupStageScene.
	 */
	Item companionItem, specialCard, enemyCard;
	/**
	 * bannerSlide is a template built once in setupStageScene. launchEnemyAttack registers a deep
	 * copy of it on each banner, so the template itself is never run.
	 */
	private PausableSequence bannerSlide, currentEffectAction;
	// サウンド
	Sound buttonSound, damageSound, kinSound, armorSound, guardSound, levelUpSound, hitSound,
			missSound;
	/**
	 * skillSound, healSound and the swing sounds are loaded in loadSounds; attackSound,
	 * badgeSound, swingSound and cancelSound are not assigned in this code.
	 */
	private Sound attackSound, badgeSound, swingSound, healSound, cancelSound;
	/**
	 * Per-frame handler that calls update; it is registered in setupStageScene and again in
	 * resumeBattle.
	 */
	private UpdateHandler updateHandler;
	// ボタン
	private ButtonSprite resumeButton, tettaiButton, kikanButton;
	/**
	 * pausePending asks update to pause on its next frame. engaged becomes true 2 s after the
	 * opening starts outside the tutorial, which switches updateBattle from speeding the scroll up
	 * to slowing it down.
	 */
	boolean pausePending, engaged, defeated, resultShown;
	/**
	 * Set by accessory type 33; on the save path the kill count is added to the character's job
	 * points a second time.
	 */
	private boolean jobPointsDoubled;
	// スキル獲得・強化フラグ
	boolean juelBoost, healBpOnKill, axeBoost, healHpOnKill, goldBoost,
			rareDropBoost, swordBoost, knifeBoost, hasShield, expBoost;
	/**
	 * Set by character 4 from level 3; runCardAction then multiplies every technique chance by
	 * 1.5.
	 */
	private boolean skillChanceBoost;
	/**
	 * tutorialPage indexes tutorialTexts for the text in speechBubble; onSceneTouchEvent advances
	 * it on each tap.
	 */
	int tutorialPage, attackCount;
	/**
	 * initialSkillCharge is the starting value of every enemy skill charge. durabilityBarWidth is
	 * the full width of a projectile's durability bar. companionBaseY and enemyPartnerMinX bound
	 * the random steps of the companion and the enemy partner.
	 */
	float initialSkillCharge, durabilityBarWidth, companionBaseY, enemyPartnerMinX;
	/**
	 * castInterval is the period of the enemy attack timer. gaugeSpeedBonus is added to every
	 * card's fill rate in updatePanels. sailSpeed moves the background tiles in update and is
	 * changed by updateBattle.
	 */
	private float companionMinX, castInterval, gaugeSpeedBonus, sailSpeed;
	/** 待ち時間の短縮率（%） */
	private float bpCostCut;
	/**
	 * enemyIndex is the chosen enemy's position in stageEnemies; the value 99 stops the enemy
	 * gauge and makes launchEnemyAttack, enemyPartnerTurn and the companion's action do nothing.
	 */
	int spawnCount, enemyIndex, bannerCountValue, killCount;
	/**
	 * Increased on each player weapon throw; the delayed pose reset in runCardAction acts only
	 * when no later throw has changed it.
	 */
	private int playerThrowCount;
	/** Counts the enemy's launches; a pending pose reset acts only if no later launch came. */
	int enemyThrowCount;
	private boolean weaponLevelTutorialShown, companionPowerBoost, resultSaved, introDone;
	/** Shown-once flags: the exp and gold tutorial (tutorialStep 5), the low-HP tutorial (6). */
	boolean expGoldTutorialShown, lowHpTutorialShown;
	/** A special enemy (91-93, 99) appeared; it comes at most once per battle. */
	boolean specialSpawned;
	/**
	 * combatHalted stops enemy attacks, card charging and the companion's and partner's actions.
	 * The guard flags, hpDrain, goldDoubled, juelChanceDoubled and expDoubled are set from
	 * accessory types in loadEquipmentSkills.
	 */
	boolean goldDoubled, hpDrain, cleared, combatHalted, poisonGuard, kikanVisible,
			juelChanceDoubled, sealGuard, magicGuard, hasRecovery, paralysisGuard, expDoubled;
	/** 一時停止中 */
	private boolean paused;
	/**
	 * Set while setupStageScene reads the stage enemies' skills: ids 117 to 119 set hasMahouItem
	 * and 120 to 122 set hasBuresuItem. The constructor builds extraTexture from them.
	 */
	private boolean hasMahouItem, hasBuresuItem;
	/** ゲーム時間の経過を測る */
	private long frameCount = 0;
	/**
	 * Equals the length of frameTimes, the number of frames averaged in update.
	 */
	final int frameSampleCount = 60;
	/**
	 * One button per filled weapon slot, in slot order. A button's tag is its index here, in
	 * itemBars and in itemFrames, which lets runCardAction find its gauge.
	 */
	List<ButtonSprite> cardActors = new ArrayList();
	/**
	 * Projectiles in flight. update moves those tagged 1 leftward, and updateBattle pairs each
	 * enemy projectile with each player projectile to test for clashes.
	 */
	List<Sprite> playerProjectiles = new ArrayList();
	/**
	 * Accessory items loaded in loadEquipmentSkills and reused by computeFinalStats.
	 */
	private List equippedSkills = new ArrayList();
	private List itemFrames = new ArrayList();
	/**
	 * One charge per enemy skill, in the same order as enemySkills. updatePanels grows each toward
	 * 1, and launchEnemyAttack can pick a skill only once its charge is 1 or more.
	 */
	List<Float> skillCharges = new ArrayList();
	/**
	 * Sixteen hidden gejiBuki sprites, each with a red inner rectangle, built in setupStageScene.
	 */
	List<Sprite> gejiSprites = new ArrayList();
	List<Sprite> enemyProjectiles = new ArrayList();
	List<Item> enemySkills = new ArrayList();
	/**
	 * Filled from expDao only outside the tutorial; in the tutorial it stays the empty list
	 * created here.
	 */
	List<ExpRecord> expTable = new ArrayList();
	/**
	 * Not filled in this code.
	 */
	List hitLabels = new ArrayList();
	/**
	 * Charge bars of the weapon cards, one per card in cardActors order; updatePanels reaches each
	 * card through the bar's parents.
	 */
	List<Rectangle> itemBars = new ArrayList();
	/**
	 * Five enemy banners, each with a Text child at the same index in enemyBannerTexts.
	 */
	private List<Rectangle> enemyBanners = new ArrayList();
	private List playerBanners = new ArrayList();
	private List<Text> enemyBannerTexts = new ArrayList();
	private List playerBannerTexts = new ArrayList();
	/**
	 * Pool of damage and heal number labels. A label is free while isVisible() is false; callers
	 * create and append a new one when every label is in use.
	 */
	List<Text> numberPopups = new ArrayList();
	/**
	 * Pool of heal labels using healFont; it grows the same way as numberPopups.
	 */
	List healPopups = new ArrayList();
	private List bpPopups = new ArrayList();
	/**
	 * Pool of two labels built with bpDamageFont, registered with assetCache.
	 */
	List bpDamagePopups = new ArrayList();
	/**
	 * Eight text rows that showClearResult attaches to the drop list frame, one per listed drop.
	 */
	private List resultRows = new ArrayList();
	/**
	 * Lines of the tutorial dialogue currently open; each tutorial step clears and refills it.
	 */
	List<String> tutorialTexts = new ArrayList();
	/**
	 * Start values only; setupStageScene replaces playerBarWidth with the 170 px width of the
	 * panel's HP bar.
	 */
	float playerBarWidth = 700, barTop = 365, barMargin = 100;
	/**
	 * tutorialStep is 0 until the scripted battle sets it to 1; onSceneTouchEvent moves it on, and
	 * other methods jump it to 4 or rely on it to restrict taps.
	 */
	int tutorialStep = 0, waveNumber = 0;
	/**
	 * All monsters of the stage, each already scaled and given its skills; one of them becomes
	 * enemyStats.
	 */
	List<EnemyData> stageEnemies = new ArrayList();
	/**
	 * OwnedItem records of the equipped weapon slots. The save path and the tutorial loss write
	 * every one back, so used-up counts and gained levels are kept.
	 */
	private List equippedEntries = new ArrayList();
	/**
	 * New items earned in this battle; the save path inserts them when the battle was cleared.
	 */
	private List droppedEntries = new ArrayList();
	/**
	 * Item ids collected as drops during the battle; showClearResult lists them.
	 */
	List dropIds = new ArrayList();
	/**
	 * Timers that a pause can stop. update unregisters every listed timer when a pause starts, and
	 * resumeBattle and onSceneTouchEvent register them all again.
	 */
	List<TimerHandler> actions = new ArrayList();
	/**
	 * Ring buffer of the last 60 frame durations; update averages it into the projectile speed
	 * factor.
	 */
	private float[] frameTimes = new float[60];
	private int frameIndex = 0;
	private boolean frameBufferFull = false;
	/**
	 * Set in the constructor for stages below 10; many later branches skip sprites, timers and
	 * rewards when it is true.
	 */
	boolean isTutorial = false;
	/**
	 * Black strips that cover the screen when the scene opens; update sweeps them away or detaches
	 * them.
	 */
	private List curtainStrips = new ArrayList();

	/**
	 * 描画レイヤ
	 */
	static class BackgroundLayer extends SpriteBatch {

		/**
		 * Two attributes of two floats each, position and texture coordinates, which matches the
		 * four floats per vertex that QuadMesh.appendQuad writes.
		 */
		public static final VertexBufferObjectAttributes vertexFormat = new VertexBufferObjectAttributesBuilder(2)
				.add(0, "a_position", 2, GLES20.GL_FLOAT, false)
				.add(3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false).build();

		/**
		 * The constructor passes a QuadMesh to the superclass, so the inherited buffer can be cast
		 * back to it here.
		 */
		private final QuadMesh mesh = (QuadMesh) vertexBufferObject;

		/**
		 * Appends one quad at the sprite's current x, y, width and height, using only its texture
		 * region; rotation, scale and colour are not applied by this path.
		 */
		@Override
		public void drawWithoutChecks(Sprite sprite) {
			this.mesh.appendQuad(sprite.getTextureRegion(), sprite.getX(), sprite.getY(), sprite.getWidth(),
					sprite.getHeight());
			spriteCount++;
		}

		/**
		 * Throws if reached, because vertex data in this layer is written only by
		 * drawWithoutChecks.
		 */
		protected void onUpdateVertices() {
			throw new AbstractMethodError();
		}

		/**
		 * maxSprites sets the buffer size, 24 floats for each quad.
		 */
		private BackgroundLayer(VertexBufferObjectManager context, ITexture atlas, int maxSprites,
				DrawType bufferUsage) {
			super(atlas, maxSprites, new QuadMesh(context, maxSprites, bufferUsage, true,
					vertexFormat), PositionTextureCoordinatesShaderProgram.getInstance());
		}

	}

	/**
	 * Loads each atlas in the same order of steps: queue folders, build with a ShelfPacker, load,
	 * then register with assetCache. Then the stage and UI are built, extra atlases, the curtain
	 * strips and sounds follow, and the music starts on the UI thread.
	 */
	public BattleScene(final ShopBaseActivity owner) {
		super(owner);
		activity = owner;
		engine = activity.getEngine();
		// The engine stays suspended while everything below is loaded, and resume is the
		// constructor's last step.
		engine.suspend();

		// テクスチャの管理を取得する
		textureManager = activity.getTextureManager();

		// 頂点バッファの管理を取得する
		renderContext = engine.getVertexBufferObjectManager();

		// 各種キャッシュを取得する
		assetCache = activity.getAssetCache();
		// The pools are handed to assetCache before setupStageScene fills them; the list objects
		// themselves are passed, so later additions land in the lists assetCache received.
		assetCache.registerTextList(enemyBannerTexts);
		assetCache.registerTextList(playerBannerTexts);
		assetCache.registerTextList(numberPopups);
		assetCache.registerTextList(healPopups);
		assetCache.registerTextList(bpPopups);
		assetCache.registerTextList(bpDamagePopups);
		assetCache.registerTextList(resultRows);
		assetCache.registerRectangleList(itemBars);
		assetCache.registerRectangleList(enemyBanners);
		assetCache.registerRectangleList(playerBanners);

		// プレイヤー情報
		playerData = activity.playerData;
		// These are the activity's objects, not copies, so the battle's changes are visible to the
		// activity.
		battleStats = activity.characterStats;
		equipment = activity.equipmentSlots;

		// 最初の状態をバックアップ
		baseStats = new BattleStats();
		// baseStats is a new object filled field by field, so later changes to battleStats do not
		// reach it; loseBattle restores the six stats from it.
		baseStats.maxHp = battleStats.maxHp;
		baseStats.maxBp = battleStats.maxBp;
		baseStats.attack = battleStats.attack;
		baseStats.speed = battleStats.speed;
		baseStats.defense = battleStats.defense;
		baseStats.luck = battleStats.luck;

		// DBのステージ情報
		stageDao = new StageDao(activity.database);
		// Every DAO shares activity.database, and the save path in onClick wraps its writes in one
		// transaction on that database.
		characterDao = new CharacterDao(activity.database);
		monsterDao = new MonsterDao(activity.database);
		// DBのアイテム情報
		itemDao = new ItemDao(activity.database);
		// DBの持ち物情報
		motimonoDao = new MotimonoDao(activity.database);
		equipmentDao = new EquipmentDao(activity.database);
		infoDao = new InfoDao(activity.database);
		expDao = new ExpDao(activity.database);

		//
		// メインテクスチャを生成
		//
		mainTexture = new BuildableTextureAtlas(textureManager, 2048, 2048,
				TextureOptions.NEAREST);

		// Every loadDirectory for this atlas must come before mainTexture.build below, which packs
		// all queued images at once.
		assetCache.loadDirectory(mainTexture, "gfx/main");

		// 主人公画像
		assetCache.loadDirectory(mainTexture, "gfx/player");

		// モンスター画像
		assetCache.loadDirectory(mainTexture, "gfx/mon/" + activity.stage);
		// Folder 99 is loaded for every stage besides the stage's own monster folder.
		assetCache.loadDirectory(mainTexture, "gfx/mon/99");

		// アイテム画像
		assetCache.loadDirectory(mainTexture, "gfx/item/item");
		// The weapon and item folders are loaded for every battle, whatever is equipped.
		assetCache.loadDirectory(mainTexture, "gfx/item/tanken");
		assetCache.loadDirectory(mainTexture, "gfx/item/ken");
		assetCache.loadDirectory(mainTexture, "gfx/item/ono");
		assetCache.loadDirectory(mainTexture, "gfx/item/akuse");
		assetCache.loadDirectory(mainTexture, "gfx/item/karada");
		assetCache.loadDirectory(mainTexture, "gfx/item/enemy");
		assetCache.loadDirectory(mainTexture, "gfx/item/otomo");
		assetCache.loadDirectory(mainTexture, "gfx/item/ijo");

		// 共通画像
		assetCache.loadDirectory(mainTexture, "gfx/share");

		// The stage row is picked by stage number and activity.mode as its rank; battleData then
		// supplies rank, level, cleared and actionCost to the rest of the scene.
		battleData = stageDao.find("STAGE = " + activity.stage + " AND RANK = "
				+ activity.mode);

		// Stage 11 at rank 1 before its first clear is the scripted battle with tutorial dialogue;
		// the same three-part test selects that battle in setupStageScene, update and
		// showClearResult.
		if (battleData.stage == 11 && battleData.rank == 1 && battleData.cleared == 0)
			assetCache.loadDirectory(mainTexture, "gfx/mainInfo");

		// 領域を取得する
		try {
			// Images must all be queued before packing, and load() loads the texture only after
			// packing. A packing failure is printed and construction continues.
			mainTexture.build(new ShelfPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			// A packing failure is printed and loading continues with load() below.
			e.printStackTrace();
		}

		// テクスチャを作成する
		mainTexture.load();

		assetCache.registerAtlas(mainTexture);

		// メイン描画レイヤ
		backLayer = new BackgroundLayer(renderContext, mainTexture, 100,
				DrawType.STATIC);
		// Z index 1 draws the main layer above backLayer2 at 0.
		backLayer.setZIndex(1);
		attachChild(backLayer);

		// 背景テクスチャ
		BuildableTextureAtlas back = new BuildableTextureAtlas(textureManager, 2048, 2048,
				TextureOptions.BILINEAR);

		// Stages below 10 run as a tutorial with the togijo background. Other stages load the
		// share folder plus one by stage: 66 and up use stage62, lower stages use their tens
		// digit, so stage 35 loads stage3 and stage 62 loads stage6.
		if (activity.stage < 10)
			isTutorial = true;

		// 背景用画像を取得
		if (isTutorial)
			// チュートリアル用背景
			assetCache.loadDirectory(back, "gfx/mainBack/togijo");
		else {
			// 背景素材・共通テクスチャ
			assetCache.loadDirectory(back, "gfx/mainBack/share");
			// ステージ毎の背景素材
			if (activity.stage >= 66)
				assetCache.loadDirectory(back, "gfx/mainBack/stage62");
			else
				assetCache
						.loadDirectory(
								back,
								"gfx/mainBack/stage"
										+ (activity.stage - activity.stage % 10) / 10);
		}

		// 領域を取得する
		try {
			// Packed the same way as the main atlas; a failure is printed and loading continues.
			back.build(new ShelfPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}

		// テクスチャを作成する
		back.load();

		assetCache.registerAtlas(back);

		// Capacity 10 quads; setupStageScene draws at most seven sprites into this layer, six
		// background tiles and the deck sprite.
		backLayer2 = new BackgroundLayer(renderContext, back, 10,
				DrawType.STATIC);
		backLayer2.setZIndex(0);
		attachChild(backLayer2);

		//
		// エフェクトテクスチャ
		//
		effectTexture = new BuildableTextureAtlas(textureManager, 2048,
				2048, TextureOptions.BILINEAR);

		// 共通テクスチャ
		assetCache.loadDirectory(effectTexture, "gfx/effect/share");

		// 領域を取得する
		try {
			// The shared effect images are packed into their own atlas, separate from the one
			// setupBattleUi builds later.
			effectTexture.build(new ShelfPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}

		// テクスチャを作成する
		effectTexture.load();

		assetCache.registerAtlas(effectTexture);

		// 進行状況によってはここで終了する
		if (playerData.maxStage < -5)
			return;

		// Reads enemies and equipment and registers the battle timers; it must run before
		// setupBattleUi, which needs numberFont and the equipment loaded here.
		setupStageScene();

		// Builds the card buttons from playerData.weaponSlotCount and the equipment's weapon ids.
		setupBattleUi();

		// ボタン
		initButtons();

		//
		// 追加アイテムのテクスチャ
		//
		if (hasMahouItem || hasBuresuItem) {
			// Reached only when setupStageScene found an enemy skill with an id from 117 to 122,
			// so this atlas depends on the enemy skills loaded there.
			extraTexture = new BuildableTextureAtlas(textureManager, 2048, 2048,
					TextureOptions.BILINEAR);

			if (hasMahouItem)
				assetCache
						.loadDirectory(extraTexture, "gfx/item/mahou");
			if (hasBuresuItem)
				assetCache
						.loadDirectory(extraTexture, "gfx/item/buresu");

			// 領域を取得する
			try {
				extraTexture.build(new ShelfPacker(0, 0, 0));
			} catch (Packer.PackException e) {
				e.printStackTrace();
			}

			// テクスチャを作成する
			extraTexture.load();

			assetCache.registerAtlas(extraTexture);
		}

		backLayer.sortChildren();

		// 27 strips 30 px apart cover x 0 to 810, wider than the 800 px screen. update sweeps them
		// away on its third frame outside the tutorial and detaches them at once in the tutorial.
		for (int i = 0; i < 27; i++) {
			Entity sr = assetCache.createSprite("kuro");
			attachChild(sr);
			sr.setZIndex(25);
			sr.setX(i * 30);
			curtainStrips.add(sr);
		}

		// サウンド
		loadSounds();

		// 音楽を再生
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// setBgm runs on the UI thread, so stageMusic must already be loaded by loadSounds
				// before this runs.
				owner.setBgm(BattleScene.this.stageMusic);
			}
		});
		owner.loopId = 3;

		// From here the timers registered in setupStageScene start firing.
		engine.resume();

	}

	/**
	 * Builds the three buttons shared by the end and pause screens. Tag 21 makes onClick resume,
	 * and tag 19 on either tettaiButton or kikanButton starts the save and exit path; none is
	 * attached to the scene here.
	 */
	private void initButtons() {

		// コンティニュー
		resumeButton = assetCache.createButton("btnResume");
		// Placeholder positions; showPauseMenu, loseBattle and showClearResult move each button
		// before showing it.
		resumeButton.setPosition(250, 340);
		resumeButton.setTag(21);
		resumeButton.setOnClickListener(this);

		tettaiButton = assetCache.createButton("btnTettai");
		tettaiButton.setPosition(250, 610);
		tettaiButton.setTag(19);
		tettaiButton.setOnClickListener(this);

		kikanButton = assetCache.createButton("btnKikan");
		kikanButton.setPosition(250, 610);
		kikanButton.setTag(19);
		kikanButton.setOnClickListener(this);

	}

	/**
	 * Returns a new Item and leaves source untouched. Only categories 1 to 3 are scaled. maxDurability
	 * keeps the unscaled count, so durability 3 at level 6 gives 5 with maxDurability 3. BP cost 10
	 * becomes 8 from level 3 and 6 from level 7 (×0.8 or ×0.6, rounded half up). Power 10 becomes
	 * 13 from level 4 and 16 from level 8.
	 */
	private Item scaleForLevel(Item source, int playerLevel) {
		// Every field is copied into a fresh Item, so the caller's source object is left as it
		// was.
		Item scaled = new Item();
		scaled.id = source.id;
		scaled.category = source.category;
		scaled.cost = source.cost;
		scaled.power = source.power;
		scaled.zokusei = source.zokusei;
		scaled.durability = source.durability;
		scaled.maxDurability = source.durability;
		scaled.number = source.number;
		scaled.soundId = source.soundId;
		scaled.effectId = source.effectId;
		scaled.speed = source.speed;
		scaled.effectType = source.effectType;
		scaled.description = source.description;

		if (scaled.category == 1 || scaled.category == 2 || scaled.category == 3) {
			if (playerLevel >= 6)
				scaled.durability = source.durability + 2;
			else if (playerLevel >= 2)
				scaled.durability = source.durability + 1;
			// Cost rounds half up: cost 7 at level 7 gives (int)(4.2 + 0.5) = 4, and at level 3
			// gives (int)(5.6 + 0.5) = 6.
			if (playerLevel >= 7)
				scaled.cost = (int) (source.cost * 0.6f + 0.5f);
			else if (playerLevel >= 3)
				scaled.cost = (int) (source.cost * 0.8f + 0.5f);
			if (playerLevel >= 8) {
				// Power is truncated, not rounded: power 7 at level 8 gives (int)11.2 = 11, and at
				// level 4 gives (int)9.1 = 9.
				scaled.power = (int) (source.power * 1.6f);
			} else if (playerLevel >= 4) {
				scaled.power = (int) (source.power * 1.3f);
			}
			// accumulated is a percent cut applied after the level scaling and truncated, so
			// BP cost 8 at 25% becomes 8 - 2 = 6.
			if (bpCostCut > 0) {
				scaled.cost -= (int) (scaled.cost * bpCostCut / 100);
			}
		}
		return scaled;
	}

	/**
	 * Loads the item for both entry.item and entry.baseItem by the same id and returns a
	 * level-scaled copy. setupBattleUi stores that copy in entry.item, while baseItem keeps the
	 * unscaled data that runCardAction rescales on each level up.
	 */
	private Item buildFromEntry(OwnedItem entry) {
		entry.item = itemDao.findById(entry.itemId);
		entry.baseItem = itemDao.findById(entry.itemId);
		Item result = scaleForLevel(entry.item, entry.level);
		return result;
	}

	// 攻撃情報を取得
	private Item applyDifficulty(Item source, EnemyData enemy) {
		// Changes source itself and returns it. Rank 2 gives difficulty 3, rank 3 or enemy number
		// 12 gives 6, and anything else gives 1. Difficulty 3 adds 1 durability and cuts cooldown
		// to 80%; difficulty 6 adds 2 durability, cuts cooldown to 80% and multiplies power by
		// 1.3; difficulty 1 changes nothing.
		int difficulty;

		if (battleData.rank == 2)
			difficulty = 3;
		else
			difficulty = 1;

		if (battleData.rank == 3 || enemy.number == 12)
			difficulty = 6;

		if (difficulty >= 6)
			source.durability += 2;
		else if (difficulty >= 2)
			source.durability += 1;

		if (difficulty >= 7) {
			// Cooldown rounds half up: cooldown 9 at difficulty 3 gives (int)(7.2 + 0.5) = 7.
			source.cooldown = (int) (source.cooldown * 0.6f + 0.5f);
		} else if (difficulty >= 3) {
			source.cooldown = (int) (source.cooldown * 0.8f + 0.5f);
		}

		if (difficulty >= 8) {
			source.power = (int) (source.power * 1.7f);
		} else if (difficulty >= 4) {
			source.power = (int) (source.power * 1.3f);
		}

		// Skills of zokusei 2 wait longer, and the result is truncated. In the tutorial the factor
		// is 1 + number squared / 20, so enemy 3 gives ×1.45; otherwise it is 1 + stage level /
		// 20, so level 10 gives ×1.5.
		if (source.zokusei == 2) {
			if (isTutorial)
				source.cooldown = (int) (source.cooldown * (1 + enemy.number * enemy.number / 20f));
			else
				source.cooldown = (int) (source.cooldown * (1 + battleData.level / 20f));
		}
		return source;
	}

	/**
	 * Chooses between two frame sets by the enemy's HP share. The division is in float, so 31 of
	 * 100 keeps the first set while 30 of 100 already switches to the second; nothing changes
	 * while combat is halted.
	 */
	final void updateEnemyAnimation(EnemyData enemy) {
		if (combatHalted)
			return;
		if ((float) enemy.hp / enemy.maxHp > 0.3f)
			enemyAnimSprite.animate(GameData.skillCombo5);
		else
			enemyAnimSprite.animate(GameData.skillCombo7);
	}

	/**
	 * Chooses one of three frame sets: the defeated set at 0 HP or less, the healthy set above 30%
	 * with tag 0, and otherwise the low set, which also covers any nonzero status tag even at full
	 * HP.
	 */
	final void updatePlayerAnimation() {
		if (combatHalted)
			return;
		if (battleStats.hp <= 0)
			// 主人公やられ
			playerSprite.animate(GameData.skillCombo12);
		else
			if ((float) battleStats.hp / battleStats.maxHp > 0.3f
					&& playerSprite.getTag() == 0)
				playerSprite.animate(GameData.skillCombo5);
			else
				playerSprite.animate(GameData.skillCombo7);
	}

	// 敵ステータス設定
	private EnemyData scaleStats(EnemyData source, float growth) {
		// Changes the EnemyData passed in and returns that same object. HP and BP gain 10% of
		// their base per growth point; attack and luck start at 1.5× and gain 30% per point;
		// defense and speed gain 30% per point. With hp 100, attack 10 and growth 5, maxHp = 150
		// and attack = 15 + 15 = 30.
		float adjustedGrowth = growth;

		// ステータス情報を成長させる
		EnemyData newData = source;
		newData.maxHp = (int) (newData.hp + newData.hp * adjustedGrowth * 0.1f);
		newData.maxBp = (int) (newData.bp + newData.bp * adjustedGrowth * 0.1f);
		newData.attack = (int) (newData.attack * 1.5f + newData.attack * adjustedGrowth * 0.3f);
		newData.luck = (int) (newData.luck * 1.5f + newData.luck * adjustedGrowth * 0.3f);
		newData.defense = (int) (newData.defense + newData.defense * adjustedGrowth * 0.3f);
		newData.speed = (int) (newData.speed + newData.speed * adjustedGrowth * 0.3f);

		// hp and bp are refilled from the new maxima, so each enemy starts full.
		newData.hp = newData.maxHp;
		newData.bp = newData.maxBp;

		return newData;
	}

	/**
	 * Checks characters 1 to 6. A skill is gained when that character is level 5 or is the active
	 * unit, and it is upgraded from level 3, so level 5 always means upgraded. activeCharacter must
	 * already be set.
	 */
	private void applyCharacterSkills() {
		// 特殊スキルを獲得・アップグレードする
		for (int i = 0; i < 6; i++) {
			// Each character's record is read from the database on every pass, so the level used
			// is the stored one.
			int level = characterDao.findById(i + 1).level;
			if (level == 5 || activeCharacter.id == (i + 1)) {
				switch (i + 1) {
					case 1 :
						juelBoost = true;
						if (level >= 3)
							healBpOnKill = true;
						break;
					case 2 :
						axeBoost = true;
						if (level >= 3)
							healHpOnKill = true;
						break;
					case 3 :
						goldBoost = true;
						if (level >= 3)
							rareDropBoost = true;
						break;
					case 4 :
						swordBoost = true;
						if (level >= 3)
							skillChanceBoost = true;
						break;
					case 5 :
						knifeBoost = true;
						if (level >= 3)
							hasShield = true;
						break;
					case 6 :
						expBoost = true;
						if (level >= 3)
							companionPowerBoost = true;
						break;
				}
			}

		}
	}

	/**
	 * 一時停止中は更新しないスプライト
	 */
	public class EffectSprite extends AnimatedSprite {

		/**
		 * Built with DrawType.DYNAMIC, as these sprites animate their frames.
		 */
		public EffectSprite(float x, float y,
				TiledRegion texture, VertexBufferObjectManager context) {
			super(x, y, texture, context, DrawType.DYNAMIC);
		}

		/**
		 * While paused the whole managed update is skipped, so frame animation stops; it resumes
		 * from the same frame once paused is cleared.
		 */
		@Override
		protected void onManagedUpdate(float rate) {
			if (!paused)
				super.onManagedUpdate(rate);

		}
	}

	/**
	 * Sequence modifier that stands still while paused. onUpdate hands the frame to
	 * updateUnlessPaused, which returns the given rate without advancing the sequence.
	 */
	public class PausableSequence extends SequenceModifier {

		public PausableSequence(EntityModifier action) {
			super(action);
		}

		public PausableSequence(EntityModifier... actions) {
			super(actions);
		}

		@Override
		public float onUpdate(float rate, Object target) {
			return updateUnlessPaused(rate, (IEntity) target);
		}

		/**
		 * Called with the modifier's own target, so a paused sequence keeps its progress and
		 * continues from there.
		 */
		public float updateUnlessPaused(float rate, IEntity target) {
			return !paused ? super.onUpdate(rate, target) : rate;
		}
	}

	/**
	 * Set by accessory type 46; the clear popup and the save path then add two thirds of killCount
	 * again to the companion's exp.
	 */
	private boolean affectionBoost;
	/**
	 * Loaded in loadSounds.
	 */
	Sound magicDamageSound;


	/**
	 * Rebuilds battleStats from activeCharacter, scaled by playerData.level. For example, maxHp 20
	 * at level 6 gives 20/2*10+10 = 110.
	 */
	final void computeFinalStats() {
		// maxHp and maxBp have fixed floors of 10 and 7, so a base of 0 still gives 10 HP and 7
		// BP. maxBp 10 at level 6 gives 10 / 5 * 10 + 7 = 27.
		this.baseStats.maxHp = (int) (activeCharacter.maxHp / 2f * (playerData.level + 4)) + 10;
		this.baseStats.maxBp = (int) (activeCharacter.maxBp / 5f * (playerData.level + 4)) + 7;
		this.baseStats.attack = (int) (activeCharacter.attack / 5f * (playerData.level + 4));
		this.baseStats.defense = (int) (activeCharacter.defense / 5f * (playerData.level + 4));
		// speed and luck grow by playerData.level percent and are truncated, so speed 200 at
		// level 5 gives 210.
		this.baseStats.speed = activeCharacter.speed + (int) (activeCharacter.speed / 100f * playerData.level);
		this.baseStats.luck = activeCharacter.luck + (int) (activeCharacter.luck / 100f * playerData.level);

		this.battleStats.maxHp = baseStats.maxHp;
		this.battleStats.maxBp = baseStats.maxBp;
		this.battleStats.attack = baseStats.attack;
		this.battleStats.defense = baseStats.defense;
		this.battleStats.speed = baseStats.speed;
		this.battleStats.luck = baseStats.luck;

		// Percentage bonuses from equipped skills, chosen by skill type
		for (Object o : this.equippedSkills) {
			// Each percentage is taken from baseStats, so bonuses add up rather than compound.
			// Base 27 with power 10 adds 2 after truncation.
			Item item = (Item) o;
			int s = item.number;
			if ((s >= 1 && s <= 3) || s == 38) {
				this.battleStats.maxHp += (int) ((float) baseStats.maxHp * item.power / 100f);
			}
			if ((s >= 4 && s <= 6) || s == 39) {
				this.battleStats.maxBp += (int) ((float) baseStats.maxBp * item.power / 100f);
			}
			if ((s >= 7 && s <= 9) || s == 40) {
				this.battleStats.attack += (int) ((float) baseStats.attack * item.power / 100f);
			}
			if ((s >= 10 && s <= 12) || s == 41) {
				this.battleStats.defense += (int) ((float) baseStats.defense * item.power / 100f);
			}
			if ((s >= 13 && s <= 15) || s == 42) {
				this.battleStats.luck += (int) ((float) baseStats.luck * item.power / 100f);
			}
			// These types raise all six stats. They are the only types here that raise speed.
			if (s == 28 || s == 24 || s == 44 || s == 45) {
				this.battleStats.maxHp += (int) ((float) baseStats.maxHp * item.power / 100f);
				this.battleStats.maxBp += (int) ((float) baseStats.maxBp * item.power / 100f);
				this.battleStats.attack += (int) ((float) baseStats.attack * item.power / 100f);
				this.battleStats.defense += (int) ((float) baseStats.defense * item.power / 100f);
				this.battleStats.speed += (int) ((float) baseStats.speed * item.power / 100f);
				this.battleStats.luck += (int) ((float) baseStats.luck * item.power / 100f);
			}
		}

		// bodyItem adds its power to defense, not a percentage.
		if (this.bodyItem != null) {
			this.battleStats.defense += this.bodyItem.power;
		}

		// hp and bp copy the final maxHp and maxBp, so they must come after every bonus.
		this.battleStats.hp = this.battleStats.maxHp;
		this.battleStats.bp = this.battleStats.maxBp;
	}


	/**
	 * Adds percentage bonuses to battleStats in the same ranges as computeFinalStats, and also
	 * turns each accessory type into a flag or a running sum. equippedSkills keeps each loaded
	 * item so computeFinalStats can reapply the bonuses later. It runs in setupStageScene before
	 * the HP and BP texts are written.
	 */
	private void loadEquipmentSkills() {
		// Four equipment slots, each may carry a skill
		for (int i = 0; i < 4; i++) {
			// A slot whose id finds no record gives null and is skipped.
			OwnedItem d = null;
			// Slots 1 to 4 are the equipment's accessory1Id to accessory4Id. An empty slot is
			// skipped.
			switch (i + 1) {
			case 1:
				d = this.motimonoDao.findById(this.equipment.accessory1Id);
				break;
			case 2:
				d = this.motimonoDao.findById(this.equipment.accessory2Id);
				break;
			case 3:
				d = this.motimonoDao.findById(this.equipment.accessory3Id);
				break;
			case 4:
				d = this.motimonoDao.findById(this.equipment.accessory4Id);
				break;
			}
			if (d != null) {
				Item item = this.itemDao.findById(d.itemId);
				this.equippedSkills.add(item);
				// The type ranges here must stay the same as those in computeFinalStats, or the
				// two methods would give different stats for the same equipment.
				int s = item.number;
				if ((s >= 1 && s <= 3) || s == 38) {
					this.battleStats.maxHp += (int) ((float) baseStats.maxHp * item.power / 100f);
				}
				if ((s >= 4 && s <= 6) || s == 39) {
					this.battleStats.maxBp += (int) ((float) baseStats.maxBp * item.power / 100f);
				}
				if ((s >= 7 && s <= 9) || s == 40) {
					this.battleStats.attack += (int) ((float) baseStats.attack * item.power / 100f);
				}
				if ((s >= 10 && s <= 12) || s == 41) {
					this.battleStats.defense += (int) ((float) baseStats.defense * item.power / 100f);
				}
				if ((s >= 13 && s <= 15) || s == 42) {
					this.battleStats.luck += (int) ((float) baseStats.luck * item.power / 100f);
				}

				if (s == 28 || s == 24 || s == 44 || s == 45) {
					this.battleStats.maxHp += (int) ((float) baseStats.maxHp * item.power / 100f);
					this.battleStats.maxBp += (int) ((float) baseStats.maxBp * item.power / 100f);
					this.battleStats.attack += (int) ((float) baseStats.attack * item.power / 100f);
					this.battleStats.defense += (int) ((float) baseStats.defense * item.power / 100f);
					this.battleStats.speed += (int) ((float) baseStats.speed * item.power / 100f);
					this.battleStats.luck += (int) ((float) baseStats.luck * item.power / 100f);
				}
				// gaugeSpeedBonus and bpCostCut sum the power of all slots.
				if (s == 19 || s == 23 || s == 43) {
					this.gaugeSpeedBonus += item.power;
				}
				if (s == 20 || s == 22) {
					this.bpCostCut += item.power;
				}
				// Type 21 sets hpDrain, and type 29 sets regenActive, which makes
				// tickStatusEffects heal 5% of maxHp every 2.51 s.
				if (s == 21) {
					this.hpDrain = true;
				}
				if (s == 29) {
					this.regenActive = true;
				}
				if (s == 30) {
					this.juelChanceDoubled = true;
				}
				if (s == 31) {
					this.goldDoubled = true;
				}
				if (s == 32) {
					this.expDoubled = true;
				}
				if (s == 33) {
					this.jobPointsDoubled = true;
				}
				if (s == 16) {
					this.poisonGuard = true;
				}
				if (s == 17) {
					this.paralysisGuard = true;
				}
				if (s == 18) {
					this.sealGuard = true;
				}
				// Type 34 sets all three guards at once, the same as equipping types 16, 17 and 18
				// together.
				if (s == 34) {
					this.poisonGuard = true;
					this.paralysisGuard = true;
					this.sealGuard = true;
				}
				if (s == 46) {
					this.affectionBoost = true;
				}
				if (s == 47) {
					this.magicGuard = true;
				}
			}
		}

		// bodyId holds the body item, whose power is added to defense.
		OwnedItem d = this.motimonoDao.findById(this.equipment.bodyId);
		// The body item is stored in bodyItem as well, so computeFinalStats can add its power to
		// defense again.
		if (d != null) {
			this.bodyItem = this.itemDao.findById(d.itemId);
			this.battleStats.defense += this.bodyItem.power;
		}
		// hp and bp are refilled only after every bonus and the body item, so the battle starts at
		// the final maxima.
		this.battleStats.hp = this.battleStats.maxHp;
		this.battleStats.bp = this.battleStats.maxBp;
	}
	/**
	 * The chosen enemy's record, the same object as its entry in stageEnemies. Its bp is a float
	 * that tickGauges refills in fractions.
	 */
	EnemyData enemyStats;
	/**
	 * Set while a tutorial dialogue is open. tickGauges, updatePanels, tickStatusEffects and
	 * companionTurn return at once, and onClick ignores card taps; update still scrolls the
	 * background while it holds.
	 */
	boolean inputLocked;
	/**
	 * Full width of the enemy gauges, 170 px, kept before the bars are set to width 0.
	 */
	float enemyBarWidth;
	/**
	 * Full width of a card's charge bar, taken from the last gauge built in setupBattleUi; every
	 * gauge is sized from a gejiItem sprite minus 3 px.
	 */
	float cardGaugeWidth;
	private ButtonSprite dragzone;
	private ButtonSprite centerpanel;
	private ButtonSprite autobtn;
	private float[] slotOffsets;
	private Equipment resourceCache;
	private Sound skillSound;
	private Music bgsound2;
	Music bgmusic;
	private float timeScale;

	/**
	 * Chooses and fires an enemy skill, or fires the given item. With null it scans enemySkills
	 * for a charged, affordable skill, spends its BP and shows a cost banner; a passed item costs
	 * no BP and shows none. Six skill ids may roll a named technique, which schedules one
	 * SkillEffectSequence per shot; otherwise one AttackAction runs 0.3 s later.
	 */
	public void launchEnemyAttack(Item item) {
		// launchEnemyAttack does nothing in these states, while combat is halted, or at
		// enemyIndex 99.
		if (this.tutorialStep == 2) {
			return;
		}
		if ((this.tutorialStep == 3) && (this.cardActors.get(1).isEnabled())) {
			 return;
		}
		if (this.combatHalted) {
			return;
		}
		if (this.enemyIndex == 99) {
			return;
		}

		// The last skill, at index skillCount - 1, is treated as the fallback in the scan below.
		int skillCount = this.enemySkills.size();

		Item skill = null;
		
		int passes = 1;
		
		// Full BP allows three passes, so a charged skill that loses its random roll on the first
		// pass can still be taken on a later one.
		if ((this.enemyStats.maxBp == this.enemyStats.bp)) {
			passes = 3;
		}

		if (item == null) {
			outer: for (int i = 0; i < passes; i++) {
				int linkIndex = 0;

				for (Item link : this.enemySkills) {
					linkIndex++;
					// skillCharges is read by the same position as enemySkills, so both lists must
					// keep the same length and order.
					if (this.skillCharges.get(linkIndex - 1) >= 1) {
						// A charged skill other than the last is taken with chance 1 / (skillCount
						// + 1) when affordable: with three skills that is one time in four on each
						// pass.
						if (linkIndex != skillCount) {
							// a ready card other than the last one is only taken by chance
							if ((int) ((skillCount + 1) * Math.random()) == 0
									&& link.cost <= this.enemyStats.bp) {
								this.skillCharges.set(linkIndex - 1, 0.0F);
								skill = link;

								break outer;
							}
						} else if (link.cost <= this.enemyStats.bp) {
							// The last skill is taken whenever it is charged and affordable, and
							// its charge restarts at 0.
							this.skillCharges.set(linkIndex - 1, 0.0F);
							skill = link;

							break outer;
						}
					}

				}
			}
		} else {
			// A passed item skips the charge scan and does not reset any charge.
			skill = item;
		}
		
		// skill is still null when nothing was charged and affordable; then nothing plays and
		// nothing is scheduled.
		if (skill != null) {
			final Item target = skill;
			// The sound plays on the UI thread. Category 1 picks one of three swing sounds by
			// effectType 1 to 3, and any other category plays magicSound.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (target.category == 1) {
						if (target.effectType == 1) {
							activity.playSound(swingSound1);
						}
						if (target.effectType == 2) {
							activity.playSound(swingSound2);
						}
						if (target.effectType == 3) {
							activity.playSound(swingSound3);
						}
					} else {
						activity.playSound(magicSound);
					}
				}
			});
			if (item == null) {
				// bp is a float, so the label below truncates it for display.
				this.enemyStats.bp -= skill.cost;
				this.enemyBpText.setText((int) this.enemyStats.bp + " / "
						+ this.enemyStats.maxBp);

				// The value passed is the spent share of the bar: width 100 with 50 of 200 points
				// gives 75. A maxBp of zero makes this float division yield NaN or infinity.
				this.enemyBpBar
						.setWidth(this.enemyBarWidth - this.enemyStats.bp
								/ this.enemyStats.maxBp
								* this.enemyBarWidth);

				this.enemyBpBar.setX(
						15.0F + this.enemyBarWidth
								- this.enemyBpBar.getWidth());

				// Free banners go to z 5 and visible ones to z 1, so the banner about to be reused
				// draws above those still fading out.
				for (Rectangle bar : this.enemyBanners) {
					if (bar.isVisible())
						bar.setZIndex(1);
					else {
						bar.setZIndex(5);
					}
				}

				// Only the first label whose slot fails isVisible() gets the popup; the break
				// leaves the rest untouched, and the popup is hidden after 1.6 s.
				for (Text label : this.enemyBannerTexts) {
					
					final Rectangle slot = (Rectangle) label.getParent();
					
					if (slot.isVisible())
						continue;

					// The copied slide template moves the banner from x -200, the width of banner
					// 0 when the template was built, to x 0, then raises it from y 220 to 170
					// while fading; the width set below does not change those numbers.
					slot.setPosition(0, 220);
					slot.setAlpha(0.7f);
					slot.setZIndex(5);
					slot.setVisible(true);
					label.setText(skill.name + "  " + skill.cost + " BP");
					
					SequenceModifier effect = this.bannerSlide.deepCopy();
			        slot.registerEntityModifier(new PausableSequence(effect));
			        
			        // Width is set after setText, so the banner fits the new label plus 12 px.
			        slot.setWidth(12 + label.getWidth());

		        	
                    // 1.6 s matches the slide's length: 0.3 s in, 1 s held and 0.3 s of fading.
                    this.actions.add(new TimerHandler(1.6f, new TimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler event) {
                        	slot.setVisible(false);
                        }
						}));
                    registerUpdateHandler(this.actions.get(this.actions.size() - 1));
					break;
				}
				this.sortChildren();
			}

			this.sortChildren();
			
			// shots is how many attack timers are scheduled; the double and triple techniques
			// raise it to 2 or 3.
			int shots = 1;

			// icon starts as the skill's effectType; the star techniques change it to 5, and the
			// throwing techniques to 1 or 4.
			int icon = skill.effectType;
			int id = skill.id;

			String text = "";
			boolean powerSkill = false;
			boolean vacuumBlade = false;
			boolean pierce = false;
			boolean drainSword = false;
			boolean resetSword = false;
			boolean poisonBlade = false;
			boolean singleBlade = false;
			// Only these six item ids can roll a named technique on the enemy side; runCardAction
			// does not use this list for the player.
			if (id == 143 || id == 144 || id == 146 || id == 147 || id == 149 || id == 150) {
				float chance;
				// Outside the tutorial, kind 5 enemies use a lower multiplier by rank, 1.2, 1.3 or
				// 1.4 for ranks 1 to 3 and 1.5 for any other rank; all other enemies use 1.5. At
				// 1.5 the first roll succeeds with chance 0.525 and the second, tried only after a
				// miss, with 0.3.
				if ((!this.isTutorial) && (this.enemyStats.kind == 5)) {
					if (this.battleData.rank == 1) {
						chance = 1.2F;
					} else if (this.battleData.rank == 2) {
						chance = 1.3F;
					} else if (this.battleData.rank == 3) {
						chance = 1.4F;
					} else {
						chance = 1.5F;
					}
				} else {
					chance = 1.5F;
				}
				
				// the stronger skill is only tried when the weaker one did not trigger
				switch (skill.category) {
				case 1: {
					// Case 1 tests != 1 and the other cases test == 1, so the two branches are
					// swapped between types. A negative odd number has remainder -1, so it lands in
					// the != 1 branch here and in the else branch below.
					if (skill.number % 2 != 1) {
						if (Math.random() < chance * 0.35) {
							text = "Poisonous blade";
							poisonBlade = true;
						} else if (Math.random() < chance * 0.20) {
							text = "Blade of the single blow";
							singleBlade = true;
							powerSkill = true;
						}
					} else {
						if (Math.random() < chance * 0.35) {
							text = "double throw";
							shots = 2;
						} else if (Math.random() < chance * 0.20) {
							text = "Triple throw";
							shots = 3;
							powerSkill = true;
						}
					}
					break;
				}
				case 2: {
					// For card type 2, odd numbers roll the sword techniques and even numbers roll
					// the star throws.
					if (skill.number % 2 == 1) {
						if (Math.random() < chance * 0.35) {
							text = "Drain Sword";
							drainSword = true;
						} else if (Math.random() < chance * 0.20) {
							text = "Reset Sword";
							resetSword = true;
							powerSkill = true;
						}
					} else {
						if (Math.random() < chance * 0.35) {
							text = "Double Star";
							icon = 5;
							shots = 2;
						} else if (Math.random() < chance * 0.20) {
							text = "Triple Star";
							icon = 5;
							shots = 3;
							powerSkill = true;
						}
					}
					break;
				}
				case 3: {
					// For card type 3, odd numbers roll the slash techniques and even numbers roll
					// the throwing techniques, which only change the icon.
					if (skill.number % 2 == 1) {
						if (Math.random() < chance * 0.35) {
							text = "VacuSlash";
							vacuumBlade = true;
						} else if (Math.random() < chance * 0.20) {
							text = "Dimension Slash";
							pierce = true;
							powerSkill = true;
						}
					} else {
						if (Math.random() < chance * 0.35) {
							text = "high speed throwing";
							icon = 1;
						} else if (Math.random() < chance * 0.20) {
							text = "Shooting star throwing";
							icon = 4;
							powerSkill = true;
						}
					}
					break;
				}
				}
			}
			// A rolled technique takes the place of the plain attack: it plays skillSound, shows
			// its name on a free banner, puts a flash over the enemy and schedules its shots, then
			// returns before AttackAction is reached.
			if (!"".equals(text)) {
				this.activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.playSound(skillSound);
					}
				});
				for (Rectangle bar : this.enemyBanners) {
					if (bar.isVisible())
						bar.setZIndex(1);
					else {
						bar.setZIndex(5);
					}
				}

				for (Text label : this.enemyBannerTexts) {
					final Rectangle slot = (Rectangle) label.getParent();
					if (slot.isVisible())
						continue;

					// The y of 265 is where the banner slides; the modifier below moves x from
					// -width to 0, so the 650 set here is replaced once the slide starts.
					slot.setPosition(650, 265);
					slot.setAlpha(0.7f);
					slot.setZIndex(2);
					slot.setVisible(true);
					label.setText(text);
					
					slot.setWidth(12 + label.getWidth());

					// Despite the name, endx is the start of the slide: the banner moves from
					// -width to 0, then rises from y 265 to 215 while fading.
					float endx = -slot.getWidth();

		            MoveXModifier slide = new MoveXModifier(0.3f, endx, 0);
		            DelayModifier hold = new DelayModifier(1);
		            AlphaModifier fade = new AlphaModifier(0.3f, 0.7f, 0);
		            MoveYModifier move = new MoveYModifier(0.3f, slot.getY(), slot.getY() - 50f);
					EntityModifier[] moveup = {fade, move};
					EntityModifier[] effects = {slide, hold, new ParallelModifier(moveup)};

			        slot.registerEntityModifier(new PausableSequence(effects));

					this.actions.add(new TimerHandler(1.6f, new TimerCallback() {
						@Override
						public void onTimePassed(TimerHandler event) {
							slot.setVisible(false);
						}
					}));
					registerUpdateHandler(this.actions.get(this.actions.size() - 1));
					break;
				}
				// The stronger technique of each pair uses effect23 at scale 3; the weaker uses
				// effect22 at scale 2.
				String effectname = "effect22";
				if (powerSkill) effectname = "effect23";
				final EffectSprite effect = new EffectSprite(0, 0, this.assetCache.getTiledRegion(effectname), this.renderContext);
				effect.setZIndex(1);
				effect.animate(50L, false);
				// The effect is centred on enemyAnimSprite with a 10 px offset on both axes; enemy
				// type 5 moves it a further 20 px in x.
				effect.setPosition(this.enemyAnimSprite.getX() + this.enemyAnimSprite.getWidth() / 2.0F
						- effect.getWidth() / 2.0F + 10,
						this.enemyAnimSprite.getY()
								+ this.enemyAnimSprite.getHeight()
								/ 2.0F
								- effect.getHeight()
								/ 2.0F + 10);
				attachChild(effect);
				float effectScale = 2;
				if (this.enemyStats.kind == 5) effect.setX(effect.getX() + 20);
				if (powerSkill) effectScale = 3;

				effect.setScale(effectScale);

				AlphaModifier fade = new AlphaModifier(0.5f, 1, 0);

				effect.registerEntityModifier(new PausableSequence(fade));

				// The flash fades over 0.5 s, and this timer detaches it at the moment the fade
				// ends.
				this.actions.add(new TimerHandler(0.5f, new TimerCallback() {
					@Override
					public void onTimePassed(TimerHandler event) {
						effect.detachSelf();
					}
				}));
				registerUpdateHandler(this.actions.get(this.actions.size() - 1));

				sortChildren();
				// Shots start at 0.2 s and are spaced 0.2 s apart, so three shots fire at 0.2, 0.4
				// and 0.6 s; split tells each SkillEffectSequence which shot it is.
				for (int split = 0; split < shots; split++) {
					this.actions.add(new TimerHandler(
							0.2F + 0.2F * split,
							new SkillEffectSequence(this, item,
									skill, icon, split,
									vacuumBlade, pierce, singleBlade, drainSword, resetSword, poisonBlade)));
					registerUpdateHandler(this.actions.get(this.actions.size() - 1));
				}
				return;
			}

			// Without a technique one AttackAction runs after 0.3 s; item, null on a normal turn,
			// and the chosen skill are both passed to it.
			this.actions.add(new TimerHandler(0.3F, new AttackAction(
					this, item, skill)));
			registerUpdateHandler(this.actions.get(this.actions.size() - 1));
		}
	}

	/**
	 * Refills enemy and player BP by maxBp / 400 per call and redraws each bar as its empty share.
	 * Its timer fires about every 0.034 s, so an empty gauge refills in 400 calls, near 13.7 s. It
	 * keeps running while combat is halted.
	 */
	public void tickGauges() {
		if (this.inputLocked)
			return;
		if ((this.enemyIndex < 99) && (this.enemyStats.bp < this.enemyStats.maxBp)) {
			// Each tick refills maxBp / 400, so an empty gauge fills in 400 ticks (0.5 per
			// tick for 200 points), clamped to maxBp. At enemyIndex 99 the enemy gauge stops
			// refilling.
			this.enemyStats.bp += this.enemyStats.maxBp / 400.0F;
			if (this.enemyStats.bp > this.enemyStats.maxBp) {
				this.enemyStats.bp = this.enemyStats.maxBp;
			}
			this.enemyBpText.setText((int) this.enemyStats.bp + " / "
					+ this.enemyStats.maxBp);

			this.enemyBpBar
					.setWidth(this.enemyBarWidth - this.enemyStats.bp
							/ this.enemyStats.maxBp
							* this.enemyBarWidth);

			this.enemyBpBar.setX(
					15.0F + this.enemyBarWidth
							- this.enemyBpBar.getWidth());
		}
		// The player's gauge has no enemyIndex check and refills whenever input is not locked.
		if (this.battleStats.bp < this.battleStats.maxBp) {
			this.battleStats.bp += this.battleStats.maxBp / 400.0F;
			if (this.battleStats.bp > this.battleStats.maxBp) {
				this.battleStats.bp = this.battleStats.maxBp;
			}
			this.playerBpText.setText((int) this.battleStats.bp + " / "
					+ this.battleStats.maxBp);

			this.playerBpBar
					.setWidth(this.playerBarWidth - this.battleStats.bp
							/ this.battleStats.maxBp
							* this.playerBarWidth);

			// Worked example with width 170 at half BP: the bar is 85 wide and placed at 15 + 170
			// - 85 = 100, so its right edge stays at 185.
			this.playerBpBar.setX(
					15.0F + this.playerBarWidth - this.playerBpBar.getWidth());
		}
	}

	/**
	 * Runs about every 0.02 s. While combat is halted it disables every card and resets each bar
	 * to full width. Otherwise it grows each weapon card's bar until full and then enables the
	 * card only while BP covers its cost; category 4 cards stay enabled. It also blocks weapon
	 * cards while the player's tag is 2, and advances each enemy skill charge toward 1.
	 */
	public void updatePanels() {
		if (this.inputLocked)
			return;
		int armorCharge;
		if (this.combatHalted) {
			// While combat is halted every item bar is reset to cardGaugeWidth and hidden, and the
			// slot's label shows again except for type 4 cards.
			for (Rectangle b : this.itemBars) {
				// Each bar sits in an itemBox that sits in a card button, so two getParent calls
				// reach the button. A card stripped of its children after use leaves the itemBox
				// without a parent, and the null check then skips it.
				ButtonSprite slot = (ButtonSprite) b
						.getParent().getParent();
				if (slot == null) {
					continue;
				}
				slot.setEnabled(false);
				slot.setCurrentTileIndex(1);

				b.getParent().setVisible(false);

				// The bar is reset to full width, so once combat resumes the card counts as
				// charged and only the BP check decides whether it is enabled.
				b.setWidth(this.cardGaugeWidth);
				b.setVisible(false);
				OwnedItem card = ((OwnedItem) slot
						.getUserData());
				if (card.item.category == 4) {
					continue;
				}
				((Text) slot.getChildByIndex(4))
						.setVisible(true);
			}
		} else if (!this.combatHalted) {
			for (Rectangle b : this.itemBars) {
				ButtonSprite slot = (ButtonSprite) b
						.getParent().getParent();

				if (slot == null) {
					continue;
				}

				OwnedItem card = ((OwnedItem) slot
						.getUserData());

				// Category 4 cards need no charging and are enabled whenever combat runs, whatever
				// the BP.
				if (card.item.category == 4) {
					slot.setEnabled(true);
					slot.setCurrentTileIndex(0);
					b.getParent().setVisible(false);
				}
				else {

					// Child 4 is the description text that setupBattleUi adds to non-"item" cards
					// after the icon, itemBox, LV label and level number; "item" cards have only
					// four children.
					Text label = (Text) slot.getChildByIndex(4);

					Item item = card.item;
					if (b.getWidth() < this.cardGaugeWidth) {
						b.getParent().setVisible(true);
						b.setVisible(true);
						label.setVisible(false);

						// The fill step is cardGaugeWidth * ((speed / 2 + speed / 20 * level +
						// gaugeSpeedBonus) / 100 / 60). Speed 40 at level 5 with no bonus gives 30
						// / 6000 = 0.005 of the width per tick, so the bar is full after 200 ticks.
						b.setWidth(b.getWidth()
                                + this.cardGaugeWidth
                                * ((item.speed / 2.0f
                                        + (item.speed / 20f)
                                        * this.battleStats.level
                                        + this.gaugeSpeedBonus) / 100.0f
                                / 60.0f));

						// A full bar is clamped to cardGaugeWidth; the next call then goes to the
						// enable and disable branch below.
						if (b.getWidth() > this.cardGaugeWidth) {
							b.setWidth(this.cardGaugeWidth);
						}
					} else {
						label.setVisible(true);

						// A full, enabled card stays enabled while BP covers its cost; once BP
						// drops below, it is disabled and its bar frame hidden.
						if (slot.isEnabled()) {
							if (item.cost <= this.battleStats.bp) {
								continue;
							}

								slot.setEnabled(false);
								slot.setCurrentTileIndex(1);

								b.getParent().setVisible(false);
								b.setVisible(false);
							
						} else {
							// A full, disabled card is enabled once BP covers its cost; the bar
							// frame is hidden in either case.
							if (item.cost <= this.battleStats.bp) {
								slot.setEnabled(true);
								slot.setCurrentTileIndex(0);

								b.getParent().setVisible(false);
							}
							b.getParent().setVisible(false);
						}
					}
				}
			}

			// While the player's tag is 2, every weapon card is disabled again after the loop
			// above enabled it; tickStatusEffects clears tag 2 at random.
			if (!this.combatHalted && this.playerSprite.getTag() == 2) {
				for (Rectangle b : this.itemBars) {
					ButtonSprite slot = (ButtonSprite) b
							.getParent().getParent();

					if (slot == null) {
						continue;
					}

					OwnedItem card = ((OwnedItem) slot
							.getUserData());

					if (card.item.category == 4) {
						continue;
					}

					slot.setEnabled(false);
					slot.setCurrentTileIndex(1);
				}
			}

			// Reused here as the index into enemySkills.
			armorCharge = 0;

			// armorCharge walks enemySkills in step with skillCharges, so enemySkills must be at
			// least as long. Entries at 1 or above are left alone until launchEnemyAttack resets
			// them to 0.
			for (Float localFloat : this.skillCharges) {
				float progress = localFloat.floatValue();

				if (progress < 1) {
					Item card = this.enemySkills
							.get(armorCharge);

					// Below stage 60 a charge grows speed / 6000 per call, twice that against
					// enemy number 12; from stage 60 the divisor is 50 minus twice the ones digit,
					// so stage 65 uses speed / 4000. Speed 60 below stage 60 fills from 0 in 100
					// calls, about 2 s.
					if (this.activity.stage < 60) {
						if (this.enemyStats.number == 12) {
							progress += card.speed / 100.0f / 30.0f;
						} else {
							progress += card.speed / 100.0f / 60.0f;
						}
					} else {
						progress += card.speed / 100.0f / (50
								- this.activity.stage % 10
								* 2);
					}

					if (progress > 1.0F) {
						progress = 1.0F;
					}

					this.skillCharges.set(armorCharge, progress);
				}

				armorCharge++;
			}
		}
	}
    /**
     * Built only outside the tutorial; companionTurn moves it in 30 px steps around its start.
     */
    EffectSprite companionSprite;
    private BitmapFont bpFont;
    /**
     * Font of the bpDamagePopups pool.
     */
    BitmapFont bpDamageFont;
    private Font bodyFont;
    private Font bannerFont;
    private Font accentFont;
    /**
     * Black 18 px font created in setupStageScene.
     */
    Font speechFont;
    private Font tutorialFont;
    private Music sceneEffect;
    private Music overlayEffect;
    /**
     * Random kind 8 item chosen in setupStageScene; enemyPartnerTurn scales and applies its power.
     */
    Item enemyPartnerItem;
    private Item leftConfig;
    private Sprite deckSprite;
    private float extraOffset;
    private Sound primaryClip;
    private Sound secondaryClip;
    private ButtonSprite firstButton;
    private Rectangle progressTrack;
    private ButtonSprite secondButton;
    /**
     * Not assigned in this code.
     */
    float gaugeRatio;
    private float scrollSpeed;
    boolean started;
    /**
     * Font of the number popups, the HUD value labels and the card texts.
     */
    BitmapFont numberFont;
    BitmapFont healFont;
    List itemSprites;
    List itemList;
    private List dropList;
    private float lastX;
    private float lastY;
    private List rewardList;
    private List effectList;
    private float[] timings;

    /**
     * Loads the bitmap and vector fonts and activeCharacter. Unless playerData.maxStage is below
     * -1, it then builds the background and HUD, banners and popup pools, loads equipment and
     * character skills, creates the player, companion and enemy sprites, scales every stage
     * monster, picks one enemy, and registers the repeating battle timers. The skill charges must
     * be filled in the same slot order as the enemy's skills, because both lists are read by
     * index.
     */
    public void setupStageScene() {
        this.healFont = this.assetCache.loadFont("kaihuku", this.activity);
        this.numberFont = this.assetCache.loadFont("number", this.activity);
        this.bpFont = this.assetCache.loadFont("bp", this.activity);
        this.bpDamageFont = this.assetCache.loadFont("bpDamage", this.activity);
        // The base path is set before the FontFactory.createFont calls below.
        FontFactory.setBasePath("font/");
        TextureOptions textureOptions = TextureOptions.NEAREST;
        // Each vector font gets its own 256 × 128 texture with NEAREST filtering.
        Texture bodyAtlas = new Texture(this.activity.getTextureManager(), 256, 128, textureOptions);
        Texture accentAtlas = new Texture(this.activity.getTextureManager(), 256, 128, textureOptions);
        Texture storeAtlas = new Texture(this.activity.getTextureManager(), 256, 128, textureOptions);
        Texture shadowAtlas = new Texture(this.activity.getTextureManager(), 256, 128, textureOptions);
        this.bodyFont = FontFactory.createFont(this.activity.getFontManager(), bodyAtlas, this.activity.secondaryTypeface, 22.0F, true, Color.WHITE);
        this.bodyFont.load();
        this.accentFont = FontFactory.createFont(this.activity.getFontManager(), accentAtlas, this.activity.primaryTypeface, 22.0F, true, Color.WHITE);
        this.accentFont.load();
        this.bannerFont = FontFactory.createFont(this.activity.getFontManager(), storeAtlas, this.activity.secondaryTypeface, 24.0F, true, Color.WHITE);
        this.bannerFont.load();
        this.speechFont = FontFactory.createFont(this.activity.getFontManager(), shadowAtlas, this.activity.secondaryTypeface, 18.0F, true, Color.BLACK);
        this.speechFont.load();
        // Stage 11-1 without progress gets the extra overlay font and layer.
        if (this.battleData.stage == 11 && this.battleData.rank == 1 && this.battleData.cleared == 0) {
            // tutorialFont is built only for the scripted battle; update's 3.4 s step uses it for
            // the dialogue text.
            Texture bonusAtlas = new Texture(this.activity.getTextureManager(), 256, 128, textureOptions);
            this.tutorialFont = FontFactory.createFont(this.activity.getFontManager(), bonusAtlas, this.activity.secondaryTypeface, 22.0F, true, Color.BLACK);
            this.tutorialFont.load();
            // tutorialFont is created and registered only in this branch, and stays null everywhere
            // else.
            this.assetCache.registerFontData(this.tutorialFont);
        }
        // The fonts are registered after each load() call, and they are needed before any label
        // below is built with them.
        this.assetCache.registerFontData(this.bodyFont);
        this.assetCache.registerFontData(this.accentFont);
        this.assetCache.registerFontData(this.bannerFont);
        this.assetCache.registerFontData(this.speechFont);
        // activeCharacter must be set before applyCharacterSkills below compares its id, and
        // before the save path updates it.
        this.activeCharacter = this.characterDao.findById(this.playerData.characterId);
        // Below -1, only the fonts and activeCharacter are set up, and no sprites or timers are
        // built.
        if (this.playerData.maxStage >= -1) {
            // Six background tiles: indices 0 to 2 are the scrolling ground tiles, and 3 to 5 are
            // the kumo layers.
            this.backgroundTiles = new Sprite[6];
            this.playerData.tutorial = this.isTutorial;
            String gakeSuffix;
            // Stages 30 to 39 and 50 to 59 use the gake2 sprite; all others use gake.
            if (this.activity.stage / 10 * 10 != 30 && this.activity.stage / 10 * 10 != 50) {
                gakeSuffix = "";
            } else {
                gakeSuffix = "2";
            }

            this.gakeSprite = this.assetCache.createSprite("gake" + gakeSuffix);
            // gakeSprite starts one width off the left edge with its bottom on y 480; update later
            // slides it in to x 0. departingGake is a second copy at x 0, kept hidden.
            this.gakeSprite.setPosition(-this.gakeSprite.getWidth(), 480.0F - this.gakeSprite.getHeight());
            this.gakeSprite.setZIndex(2);
            this.departingGake = this.assetCache.createSprite("gake" + gakeSuffix);
            this.departingGake.setPosition(0.0F, 480.0F - this.departingGake.getHeight());
            this.departingGake.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.departingGake.setZIndex(2);
            this.departingGake.setVisible(false);
            // The tutorial gets only the single "haikei" background. expSprite, goldIcon,
            // juelIcon, takaraIcon, the value labels, deckSprite, progressTrack, shipIcon,
            // bosuSprite and backgroundTiles 1 to 5 stay null, and expTable is not loaded.
            if (this.isTutorial) {
                // The tutorial draws only this one tile into backLayer2; update skips the tile
                // scrolling when isTutorial is set.
                this.backgroundTiles[0] = this.assetCache.createSprite("haikei");
                this.backgroundTiles[0].setZIndex(1);
                this.backLayer2.draw(this.backgroundTiles[0]);
            } else {
                // gakeSprite is drawn into the batch layer and hidden; the enemy sprites are
                // placed relative to its size below.
                this.backLayer.draw(this.gakeSprite);
                this.gakeSprite.setVisible(false);
                this.attachChild(this.departingGake);
                if (this.activity.stage >= 20 && this.activity.stage <= 60) {
                    this.backgroundTiles[0] = this.assetCache.createSprite("haikei");
                    this.backgroundTiles[1] = this.assetCache.createSprite("haikei");
                    this.backgroundTiles[2] = this.assetCache.createSprite("haikei");
                } else {
                    this.backgroundTiles[0] = this.assetCache.createSprite("haikei1");
                    this.backgroundTiles[1] = this.assetCache.createSprite("haikei2");
                    this.backgroundTiles[2] = this.assetCache.createSprite("haikei3");
                }

                this.backgroundTiles[0].setZIndex(1);
                // The three ground tiles are laid right to left from x 800, all spaced by tile 0's
                // width: tile 1 overlaps tile 0 by 2 px, and tile 2 ends 2 px short of x 800.
                this.backgroundTiles[0].setPosition(800.0F - this.backgroundTiles[0].getWidth() * 3.0F, 0.0F);
                this.backgroundTiles[1].setZIndex(1);
                this.backgroundTiles[1].setPosition(800.0F - this.backgroundTiles[0].getWidth() * 2.0F - 2.0F, 0.0F);
                this.backgroundTiles[2].setZIndex(1);
                this.backgroundTiles[2].setPosition(800.0F - this.backgroundTiles[0].getWidth() * 1.0F - 2.0F, 0.0F);
                this.backgroundTiles[3] = this.assetCache.createSprite("kumo1");
                this.backgroundTiles[3].setZIndex(1);
                // Cloud layers start at x -800, 0 and -800, at heights 100, 180 and 240; update
                // scrolls them faster than the ground.
                this.backgroundTiles[3].setPosition(-800.0F, 100.0F);
                this.backgroundTiles[4] = this.assetCache.createSprite("kumo2");
                this.backgroundTiles[4].setZIndex(1);
                this.backgroundTiles[4].setPosition(0.0F, 180.0F);
                this.backgroundTiles[5] = this.assetCache.createSprite("kumo3");
                this.backgroundTiles[5].setZIndex(1);
                this.backgroundTiles[5].setPosition(-800.0F, 240.0F);
                this.backLayer2.draw(this.backgroundTiles[0]);
                this.backLayer2.draw(this.backgroundTiles[1]);
                this.backLayer2.draw(this.backgroundTiles[2]);
                this.backLayer2.draw(this.backgroundTiles[3]);
                this.backLayer2.draw(this.backgroundTiles[4]);
                this.backLayer2.draw(this.backgroundTiles[5]);
                this.expSprite = this.assetCache.createSprite("exp");
                this.expSprite.setPosition(226.0F, 10.0F);
                this.expSprite.setZIndex(2);
                this.expSprite.setScale(1.0F);
                this.attachChild(this.expSprite);
                // expTable is loaded only here, so outside this branch it stays the empty list.
                this.expTable = this.expDao.getAll();
                this.goldIcon = this.assetCache.createSprite("gold");
                this.goldIcon.setPosition(356.0F, 10.0F);
                this.goldIcon.setZIndex(2);
                this.goldIcon.setScale(1.0F);
                this.attachChild(this.goldIcon);
                this.juelIcon = this.assetCache.createSprite("juel");
                this.juelIcon.setPosition(490.0F, 10.0F);
                this.juelIcon.setZIndex(2);
                this.juelIcon.setScale(1.3F);
                this.attachChild(this.juelIcon);
                this.takaraIcon = this.assetCache.createSprite("takara");
                this.takaraIcon.setPosition(592.0F, 10.0F);
                this.takaraIcon.setZIndex(2);
                this.takaraIcon.setScale(1.3F);
                this.attachChild(this.takaraIcon);
                // The labels start at "0"; their tags hold the running counts that the HUD shows,
                // starting from 0.
                this.expValueLabel = new Text(this.expSprite.getX() - 50.0F, 3.0F, this.numberFont, "0", 10, new TextOptions(Alignment.LEFT), this.renderContext);
                this.expValueLabel.setScale(0.55F);
                this.expValueLabel.setScaleCenterX(this.expValueLabel.getX());
                this.expValueLabel.setTag(0);
                this.attachChild(this.expValueLabel);
                this.goldValueLabel = new Text(this.goldIcon.getX() - 91.0F, 3.0F, this.numberFont, "0", 10, new TextOptions(Alignment.LEFT), this.renderContext);
                this.goldValueLabel.setScale(0.55F);
                this.goldValueLabel.setScaleCenterX(this.goldValueLabel.getX());
                this.goldValueLabel.setTag(0);
                this.attachChild(this.goldValueLabel);
                // The juel and takara labels hold at most 2 characters, while the exp and gold
                // labels hold 10.
                this.juelValueLabel = new Text(this.juelIcon.getX() + 27.0F, 3.0F, this.numberFont, "0", 2, new TextOptions(Alignment.LEFT), this.renderContext);
                this.juelValueLabel.setScale(0.55F);
                this.juelValueLabel.setTag(0);
                this.attachChild(this.juelValueLabel);
                this.takaraValueLabel = new Text(this.takaraIcon.getX() + 29.0F, 3.0F, this.numberFont, "0", 2, new TextOptions(Alignment.LEFT), this.renderContext);
                this.takaraValueLabel.setScale(0.55F);
                this.takaraValueLabel.setTag(0);
                this.attachChild(this.takaraValueLabel);
                // Drawn into backLayer2 at the bottom-right corner.
                this.deckSprite = this.assetCache.createSprite("kanpan");
                this.deckSprite.setPosition(800.0F - this.deckSprite.getWidth(), 480.0F - this.deckSprite.getHeight());
                this.deckSprite.setZIndex(2);
                this.backLayer2.draw(this.deckSprite);
                // A white 330 × 10 track from x 240 to 570; bosuSprite sits at its left end, and
                // shipIcon, at x 510, is slid from 550 to 510 by update.
                this.progressTrack = new Rectangle(240.0F, 67.0F, 330.0F, 10.0F, this.renderContext);
                this.progressTrack.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.progressTrack.setAlpha(0.75F);
                this.progressTrack.setColor(1.0F, 1.0F, 1.0F);
                this.progressTrack.setZIndex(2);
                this.progressTrack.setVisible(true);
                this.attachChild(this.progressTrack);
                this.assetCache.registerRectangle(this.progressTrack);
                this.shipIcon = this.assetCache.createSprite("hune");
                this.shipIcon.setPosition(510.0F, 38.0F);
                this.shipIcon.setScale(0.7F);
                this.shipIcon.setZIndex(4);
                this.attachChild(this.shipIcon);
                this.bosuSprite = this.assetCache.createSprite("bosu");
                this.bosuSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.bosuSprite.setPosition(240.0F, 45.0F);
                this.bosuSprite.setZIndex(3);
                this.bosuSprite.setScale(1.5F);
                this.attachChild(this.bosuSprite);
            }

            // enemyIndex goes from 0 to 1 here; it is replaced when the enemy is chosen further
            // down.
            ++this.enemyIndex;

            // Five enemy banners (red, x 0) and five player banners (blue, x 650) are built, each
            // with its text as a child so the text moves with it. Index i in enemyBanners matches
            // index i in enemyBannerTexts, and the same holds for playerBanners and
            // playerBannerTexts.
            for (int i = 0; i < 5; ++i) {
                // Enemy banner 200 × 40 at (0, 220); its text child holds up to 28 characters.
                Rectangle enemyBanner = new Rectangle(0.0F, 220.0F, 200.0F, 40.0F, this.renderContext);
                enemyBanner.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                enemyBanner.setAlpha(0.7F);
                enemyBanner.setColor(0.7F, 0.0F, 0.0F);
                enemyBanner.setZIndex(5);
                enemyBanner.setVisible(false);
                this.attachChild(enemyBanner);
                this.assetCache.registerRectangle(enemyBanner);
                Text enemyBannerText = new Text(5.0F, 5.5F, this.bannerFont, "", 28, new TextOptions(Alignment.RIGHT), this.renderContext);
                enemyBannerText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                enemyBanner.attachChild(enemyBannerText);
                this.enemyBanners.add(enemyBanner);
                this.enemyBannerTexts.add(enemyBannerText);
                // Player banner 168 × 40 at (650, 250); runCardAction resizes and moves it before
                // each use, and its text holds up to 22 characters.
                Rectangle playerBanner = new Rectangle(650.0F, 250.0F, 168.0F, 40.0F, this.renderContext);
                playerBanner.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                playerBanner.setAlpha(0.7F);
                playerBanner.setColor(0.0F, 0.0F, 0.7F);
                playerBanner.setZIndex(5);
                playerBanner.setVisible(false);
                this.attachChild(playerBanner);
                this.assetCache.registerRectangle(playerBanner);
                Text playerBannerText = new Text(10.0F, 5.5F, this.bannerFont, "", 22, new TextOptions(Alignment.RIGHT), this.renderContext);
                playerBannerText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                playerBanner.attachChild(playerBannerText);
                this.playerBanners.add(playerBanner);
                this.playerBannerTexts.add(playerBannerText);
            }

            // Six number labels, three heal, two BP and two BP-damage labels to start; the reuse
            // loops elsewhere append more when all are visible.
            for (int i = 0; i < 6; ++i) {
                Text popup = new Text(0.0F, 0.0F, this.numberFont, "", 5, new TextOptions(Alignment.RIGHT), this.renderContext);
                popup.setScale(0.75F);
                this.numberPopups.add(popup);
                popup.setVisible(false);
                popup.setZIndex(25);
                this.attachChild(popup);
            }

            for (int i = 0; i < 3; ++i) {
                Text popup = new Text(0.0F, 0.0F, this.healFont, "", 5, new TextOptions(Alignment.RIGHT), this.renderContext);
                popup.setScale(0.75F);
                this.healPopups.add(popup);
                popup.setVisible(false);
                popup.setZIndex(25);
                this.attachChild(popup);
            }

            for (int i = 0; i < 2; ++i) {
                Text popup = new Text(0.0F, 0.0F, this.bpFont, "", 5, new TextOptions(Alignment.RIGHT), this.renderContext);
                popup.setScale(0.75F);
                this.bpPopups.add(popup);
                popup.setVisible(false);
                popup.setZIndex(25);
                this.attachChild(popup);
            }

            for (int i = 0; i < 2; ++i) {
                Text popup = new Text(0.0F, 0.0F, this.bpDamageFont, "", 5, new TextOptions(Alignment.RIGHT), this.renderContext);
                popup.setScale(0.75F);
                this.bpDamagePopups.add(popup);
                popup.setVisible(false);
                popup.setZIndex(25);
                this.attachChild(popup);
            }

            // Eight rows, attached only when showClearResult lists drops; each row can hold 30
            // characters.
            for (int i = 0; i < 8; ++i) {
                Text line = new Text(0.0F, 0.0F, this.bannerFont, "", 30, new TextOptions(Alignment.LEFT), this.renderContext);
                this.resultRows.add(line);
            }

            // The track is built from bar 0's width and y only. It fits the other bars because all
            // five are built the same size at y 220. Wrapping it in PausableSequence holds it
            // still while the scene is paused.
            Rectangle firstBar = this.enemyBanners.get(0);
            MoveXModifier slideIn = new MoveXModifier(0.3F, -firstBar.getWidth(), 0.0F);
            DelayModifier hold = new DelayModifier(1.0F);
            AlphaModifier fade = new AlphaModifier(0.3F, 0.7F, 0.0F);
            MoveYModifier rise = new MoveYModifier(0.3F, firstBar.getY(), firstBar.getY() - 50.0F);
            // The template is wrapped in PausableSequence, and each copy registered in
            // launchEnemyAttack is wrapped again.
            this.bannerSlide = new PausableSequence(new EntityModifier[]{slideIn, hold, new ParallelModifier(new EntityModifier[]{fade, rise})});

            // Sixteen gejiBuki sprites, each with a red inner rectangle 3 px in from every edge,
            // all hidden until used.
            for (int i = 0; i < 16; ++i) {
                Sprite weaponSprite = this.assetCache.createSprite("gejiBuki");
                weaponSprite.setZIndex(5);
                weaponSprite.setTag(0);
                Rectangle weaponShade = new Rectangle(3.0F, 3.0F, weaponSprite.getWidth() - 6.0F, weaponSprite.getHeight() - 6.0F, this.renderContext);
                weaponShade.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                weaponShade.setAlpha(0.8F);
                weaponShade.setColor(1.0F, 0.0F, 0.0F);
                weaponShade.setZIndex(6);
                weaponSprite.attachChild(weaponShade);
                weaponSprite.setVisible(false);
                this.assetCache.registerRectangle(weaponShade);
                this.gejiSprites.add(weaponSprite);
            }

            // Width of a gejiBuki sprite; updateBattle sets a durability bar to this width times
            // the remaining share.
            this.durabilityBarWidth = this.gejiSprites.get(0).getWidth();
            // loadEquipmentSkills needs baseStats and battleStats; applyCharacterSkills needs
            // activeCharacter, set above. Both run before the HP and BP texts below are written.
            this.loadEquipmentSkills();
            this.applyCharacterSkills();
            this.playerFrame = this.assetCache.createSprite("pWaku");
            this.playerFrame.setPosition(590.0F, 80.0F);
            this.playerFrame.setZIndex(2);
            this.backLayer.draw(this.playerFrame);
            Sprite playerPanel = this.assetCache.createSprite("kijun");
            // playerPanel takes playerFrame's position and carries the bars and texts as children,
            // so their coordinates are relative to the panel.
            playerPanel.setPosition(this.playerFrame);
            playerPanel.setZIndex(2);
            this.attachChild(playerPanel);
            this.playerHpBar = new Rectangle(15.0F, 65.0F, 170.0F, 9.0F, this.renderContext);
            this.playerHpBar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.playerHpBar.setColor(0.216F, 0.216F, 0.216F);
            playerPanel.attachChild(this.playerHpBar);
            this.assetCache.registerRectangle(this.playerHpBar);
            // This is read right after construction, while getWidth() is still the 170 passed in
            // and before setWidth(0.0F) below. That keeps the full width for later use.
            this.playerBarWidth = this.playerHpBar.getWidth();
            this.playerBpBar = new Rectangle(15.0F, 105.0F, 170.0F, 9.0F, this.renderContext);
            this.playerBpBar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.playerBpBar.setColor(0.216F, 0.216F, 0.216F);
            playerPanel.attachChild(this.playerBpBar);
            this.assetCache.registerRectangle(this.playerBpBar);
            // Both bars start at width 0 because none of the gauge is empty yet.
            this.playerHpBar.setWidth(0.0F);
            this.playerBpBar.setWidth(0.0F);
            // The sprite sheet name is p followed by the character id.
            TiledImageRegion playerRegion = this.assetCache.getTiledRegion("p" + this.playerData.characterId);
            this.playerSprite = new EffectSprite(0.0F, 0.0F, playerRegion, this.renderContext);
            this.playerSprite.setPosition(720.0F, 340.0F);
            this.playerSprite.setZIndex(2);
            this.attachChild(this.playerSprite);
            this.playerSprite.animate(GameData.playerFrames);
            this.playerSprite.setScale(2.2F);
            this.playerSprite.setTag(0);
            // fadeOverlay is built only for the scripted battle; the tutorial steps show it behind
            // their dialogue.
            if (this.battleData.stage == 11 && this.battleData.rank == 1 && this.battleData.cleared == 0) {
                this.fadeOverlay = new Rectangle(0.0F, 0.0F, 800.0F, 480.0F, this.renderContext);
                this.fadeOverlay.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.fadeOverlay.setColor(0.0F, 0.0F, 0.0F);
                this.fadeOverlay.setAlpha(0.5F);
                this.fadeOverlay.setZIndex(30);
                this.attachChild(this.fadeOverlay);
                this.fadeOverlay.setVisible(false);
                this.assetCache.registerRectangle(this.fadeOverlay);
            }

            // Outside the tutorial this sets companionItem, the companion sprite and
            // enemyPartnerSprite. In the tutorial they stay null, and the companion timer at the
            // end is skipped under the same condition.
            if (!this.isTutorial) {
                // Outside the tutorial, equipment.companionId must refer to an existing record,
                // because the record and its item are used without a null check.
                OwnedItem companion = this.motimonoDao.findById(this.equipment.companionId);
                Item companionCard = this.itemDao.findById(companion.itemId);
                this.companionItem = companionCard;
                // The loaded Item is changed in place: it takes its level from the companion
                // record and doubles its power when companionPowerBoost is set.
                companionCard.level = companion.level;
                if (this.companionPowerBoost) {
                    companionCard.power *= 2;
                }

                // A companion of effectType 3 attacks with a second item whose id is stored in its
                // durability field; runCardAction throws that item through tag 59.
                if (companionCard.effectType == 3) {
                    this.companionWeapon = this.itemDao.findById(companionCard.durability);
                }

                TiledImageRegion companionRegion = this.assetCache.getTiledRegion("otomo" + this.companionItem.number);
                this.companionSprite = new EffectSprite(0.0F, 0.0F, companionRegion, this.renderContext);
                this.companionSprite.setPosition(700.0F, 365.0F);
                // companionTurn keeps the companion's steps in a band centred on where it starts.
                this.companionMinX = this.companionSprite.getX() - 30.0F;
                this.companionBaseY = this.companionSprite.getY();
                this.companionSprite.setZIndex(3);
                this.attachChild(this.companionSprite);
                // stopAnimation with a frame index shows one fixed frame until companionTurn
                // starts an animation.
                this.companionSprite.stopAnimation(6);
                this.companionSprite.setScale(2.0F);
                // Candidate partners are kind 8 items up to this stage with JUEL 0 and MISE_FLG 1.
                List candidates = this.itemDao.findAll("STAGE <=" + this.battleData.stage + " AND KIND = 8 AND JUEL = 0 AND MISE_FLG = 1");
                if (candidates.size() != 0) {
                    // Picks one candidate uniformly: (int)(random × size) ranges from 0 to size -
                    // 1.
                    Item partner = (Item) candidates.get((int) (Math.random() * candidates.size()));
                    this.enemyPartnerItem = partner;
                    if (partner.effectType == 3) {
                        this.enemyPartnerWeapon = this.itemDao.findById(partner.durability);
                    }

                    TiledImageRegion partnerRegion = this.assetCache.getTiledRegion("otomo" + this.enemyPartnerItem.number);
                    this.enemyPartnerSprite = new EffectSprite(0.0F, 0.0F, partnerRegion, this.renderContext);
                    this.enemyPartnerSprite.setPosition(100.0F, 365.0F);
                    this.enemyPartnerSprite.setZIndex(3);
                    this.attachChild(this.enemyPartnerSprite);
                    this.enemyPartnerSprite.stopAnimation(12);
                    this.enemyPartnerSprite.setScale(2.0F);
                    this.enemyPartnerSprite.setVisible(false);
                    this.enemyPartnerSprite.setTag(0);
                } else {
                    // Without candidates a hidden placeholder is built with tag 2. The partner
                    // roll in update requires tag 0, so it is skipped, and enemyPartnerTurn needs
                    // tag 1.
                    TiledImageRegion partnerRegion = this.assetCache.getTiledRegion("otomo1");
                    this.enemyPartnerSprite = new EffectSprite(0.0F, 0.0F, partnerRegion, this.renderContext);
                    this.enemyPartnerSprite.setVisible(false);
                    this.enemyPartnerSprite.setTag(2);
                }
            }

            // The level label holds up to 3 characters.
            this.playerLevelText = new Text(45.0F, 7.0F, this.accentFont, "" + this.playerData.level, 3, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.playerLevelText.setZIndex(20);
            playerPanel.attachChild(this.playerLevelText);
            this.playerNameText = new Text(11.0F, 34.0F, this.bodyFont, this.battleStats.name, 12, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.playerNameText.setZIndex(20);
            playerPanel.attachChild(this.playerNameText);
            this.playerHpText = new Text(50.0F, 73.0F, this.accentFont, "", 15, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.playerHpText.setZIndex(20);
            // Going by position, playerHpText sits next to the bar at y 65 and shows hp.
            // playerBpText, at y 113, sits next to the bar at y 105 and shows bp.
            this.playerHpText.setText(this.battleStats.hp + " / " + this.battleStats.maxHp);
            playerPanel.attachChild(this.playerHpText);
            this.playerBpText = new Text(50.0F, 113.0F, this.accentFont, "", 15, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.playerBpText.setZIndex(20);
            this.playerBpText.setText((int) this.battleStats.bp + " / " + this.battleStats.maxBp);
            playerPanel.attachChild(this.playerBpText);
            this.enemyFrame = this.assetCache.createSprite("pWaku");
            this.enemyFrame.setPosition(10.0F, 10.0F);
            this.enemyFrame.setZIndex(2);
            this.enemyPanel = this.assetCache.createSprite("kijun");
            this.enemyPanel.setPosition(this.enemyFrame);
            this.enemyPanel.setZIndex(2);
            this.attachChild(this.enemyPanel);
            this.enemyPanel.setVisible(false);
            // Every monster of the stage is loaded and prepared below, though only one becomes the
            // opponent.
            this.stageEnemies = this.monsterDao.findAll("STAGE = " + this.activity.stage);
            // Put every plain character through the font once.
            this.enemyBannerTexts.get(0).setText(" 1234567890abcdefghij");
            this.enemyBannerTexts.get(0).setText("klmnopqrstuvwxyzABCDE");
            this.enemyBannerTexts.get(0).setText("FGHIJKLMNOPQRSTUVWXYZ");

            // Outside the tutorial the growth is the stage level. In the tutorial it is 500 for
            // enemy number 12 and the number squared otherwise, so number 3 grows by 9 points.
            for (EnemyData stageEnemy : this.stageEnemies) {
                EnemyData enemy;
                if (!this.isTutorial) {
                    enemy = this.scaleStats(stageEnemy, this.battleData.level);
                } else {
                    int enemyNo = stageEnemy.number;
                    if (enemyNo == 12) {
                        enemy = this.scaleStats(stageEnemy, 500.0F);
                    } else {
                        enemy = this.scaleStats(stageEnemy, enemyNo * enemyNo);
                    }
                }

                // Skills are added in slot order 1 to 5 and empty slots, with id 0, are skipped;
                // the skillCharges fill below follows the same rule.
                enemy.skills = new ArrayList<>();
                if (enemy.skill1 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.itemDao.findById(enemy.skill1), enemy));
                }

                if (enemy.skill2 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.itemDao.findById(enemy.skill2), enemy));
                }

                if (enemy.skill3 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.itemDao.findById(enemy.skill3), enemy));
                }

                if (enemy.skill4 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.itemDao.findById(enemy.skill4), enemy));
                }

                if (enemy.skill5 != 0) {
                    enemy.skills.add(this.applyDifficulty(this.itemDao.findById(enemy.skill5), enemy));
                }

                // The flags check every enemy on the stage, not only the one picked below. Ids 117
                // to 119 set hasMahouItem and ids 120 to 122 set hasBuresuItem, and neither flag is
                // cleared here.
                for (Item skill : (List<Item>) enemy.skills) {
                    int skillId = skill.id;
                    if (skillId >= 117 && skillId <= 119) {
                        this.hasMahouItem = true;
                    }

                    if (skillId >= 120 && skillId <= 122) {
                        this.hasBuresuItem = true;
                    }

                    this.enemyBannerTexts.get(0).setText(enemy.name);
                    this.enemyBannerTexts.get(0).setText(skill.name + "  " + skill.cost + " BP");
                }
            }

            this.specialCard = this.itemDao.findById(115);
            // Outside the tutorial and the scripted battle the enemy is picked at random.
            if (!this.isTutorial && (this.battleData.stage != 11 || this.battleData.rank != 1 || this.battleData.cleared != 0)) {
                // (int)(random × (size - 1)) ranges from 0 to size - 2, so the last listed monster
                // is not picked here; with a single monster it gives 0.
                this.enemyIndex = (int) (Math.random() * (this.stageEnemies.size() - 1));
            } else {
                this.enemyIndex = 0;
            }

            this.enemyStats = this.stageEnemies.get(this.enemyIndex);
            // enemySkills is the selected enemy's own skills list, not a copy, so changes through
            // either name show in both.
            this.enemySkills = this.enemyStats.skills;
            // Tutorial stages attack every 0.71 s with charges starting at 0.9.
            if (this.isTutorial) {
                this.castInterval = 0.71F;
                this.initialSkillCharge = 0.9F;
            } else {
                // Stages above 60 attack every 0.5 s.
                if (this.activity.stage > 60) {
                    this.castInterval = 0.5F;
                } else {
                    // The tens digit lowers castInterval by 0.05 per ten stages: stage 35 gives
                    // 0.91 - 3 * 0.05 = 0.76, and stage 60 gives 0.61. Stages above 60 take the
                    // fixed 0.5 instead.
                    this.castInterval = 0.91F - (float) (this.activity.stage / 10) * 0.05F;
                }

                // initialSkillCharge has no upper limit: stage 35 gives 0.7 + 0.15 = 0.85, and
                // stage 80 gives 1.1.
                this.initialSkillCharge = 0.7F + (float) (this.activity.stage / 10) * 0.05F;
            }

            // skillCharges gains one entry per non-zero skill slot, the same slots that filled
            // skills above. This keeps it in step, index by index, with enemySkills.
            if (this.enemyStats.skill1 != 0) {
                this.skillCharges.add(this.initialSkillCharge);
            }

            if (this.enemyStats.skill2 != 0) {
                this.skillCharges.add(this.initialSkillCharge);
            }

            if (this.enemyStats.skill3 != 0) {
                this.skillCharges.add(this.initialSkillCharge);
            }

            if (this.enemyStats.skill4 != 0) {
                this.skillCharges.add(this.initialSkillCharge);
            }

            if (this.enemyStats.skill5 != 0) {
                this.skillCharges.add(this.initialSkillCharge);
            }

            // Enemies with a still image use a sprite, the others an animated one.
            this.enemyStillSprite = this.assetCache.createSprite("" + this.enemyStats.number);
            // A null copy means the enemy has no still image, and an animated sprite sheet of the
            // same name is used instead. Only one of enemyStillSprite or enemyAnimSprite is built
            // for this enemy.
            if (this.enemyStillSprite != null) {
                // The enemy is centred on the cliff width less 10, and its bottom is raised by
                // half its height plus 15 above the cliff's getY(). For a cliff width of 410 and an
                // enemy width of 100, x = 200 - 50 = 150. The 2.2 scale is applied after this, so
                // the offsets use the unscaled size.
                this.enemyStillSprite.setPosition((this.gakeSprite.getWidth() - 10.0F) / 2.0F - this.enemyStillSprite.getWidth() / 2.0F, this.gakeSprite.getY() - (this.enemyStillSprite.getHeight() + this.enemyStillSprite.getHeight() / 2.0F) + 15.0F);
                this.enemyStillSprite.setZIndex(2);
                this.attachChild(this.enemyStillSprite);
                // The 2.2 scale is applied after positioning, so the placement used the unscaled
                // size.
                this.enemyStillSprite.setScale(2.2F);
                this.enemyStillSprite.setVisible(false);
                this.enemyStillSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.enemyStillSprite.setTag(0);
            } else {
                TiledImageRegion enemyRegion = this.assetCache.getTiledRegion("" + this.enemyStats.number);
                // Enemy sheets use the enemy's number as their name, the same as the still image.
                this.enemyAnimSprite = new EffectSprite(0.0F, 0.0F, enemyRegion, this.renderContext);
                this.enemyAnimSprite.setPosition((this.gakeSprite.getWidth() - 10.0F) / 2.0F - this.enemyAnimSprite.getWidth() / 2.0F, this.gakeSprite.getY() - (this.enemyAnimSprite.getHeight() + this.enemyAnimSprite.getHeight() / 2.0F) + 15.0F);
                this.enemyAnimSprite.setZIndex(2);
                this.attachChild(this.enemyAnimSprite);
                this.enemyAnimSprite.setScale(2.2F);
                this.enemyAnimSprite.setVisible(false);
                this.enemyAnimSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // Flipped so the enemy faces the other way from its sheet.
                this.enemyAnimSprite.setFlipped(true);
                this.enemyAnimSprite.animate(GameData.enemyFrames);
                this.enemyAnimSprite.setTag(0);
            }

            // Enemy bars mirror the player's: 170 wide, at y 65 and 105 inside enemyPanel.
            this.enemyHpBar = new Rectangle(15.0F, 65.0F, 170.0F, 9.0F, this.renderContext);
            this.enemyHpBar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.enemyHpBar.setColor(0.216F, 0.216F, 0.216F);
            this.enemyPanel.attachChild(this.enemyHpBar);
            this.assetCache.registerRectangle(this.enemyHpBar);
            // This keeps the constructed width of 170 for the enemy gauge. It is read before the
            // setWidth(0.0F) further down.
            this.enemyBarWidth = this.enemyHpBar.getWidth();
            this.enemyBpBar = new Rectangle(15.0F, 105.0F, 170.0F, 9.0F, this.renderContext);
            this.enemyBpBar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.enemyBpBar.setColor(0.216F, 0.216F, 0.216F);
            this.enemyPanel.attachChild(this.enemyBpBar);
            this.assetCache.registerRectangle(this.enemyBpBar);
            this.enemyLevelText = new Text(45.0F, 7.0F, this.accentFont, "" + this.battleData.level, 3, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.enemyLevelText.setZIndex(20);
            this.enemyPanel.attachChild(this.enemyLevelText);
            this.enemyNameText = new Text(11.0F, 34.0F, this.bodyFont, this.enemyStats.name, 22, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.enemyNameText.setZIndex(20);
            this.enemyPanel.attachChild(this.enemyNameText);
            // Long names are shrunk to fit the panel.
            if (this.enemyNameText.getWidth() > 178.0F) {
                this.enemyNameText.setScale(178.0F / this.enemyNameText.getWidth());
            } else {
                this.enemyNameText.setScale(1.0F);
            }

            this.enemyNameText.setScaleCenterX(0.0F);
            this.enemyHpText = new Text(50.0F, 73.0F, this.accentFont, "", 15, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.enemyHpText.setZIndex(20);
            this.enemyHpText.setText(this.enemyStats.hp + " / " + this.enemyStats.maxHp);
            this.enemyPanel.attachChild(this.enemyHpText);
            this.enemyBpText = new Text(50.0F, 113.0F, this.accentFont, "", 15, new TextOptions(Alignment.RIGHT), this.renderContext);
            this.enemyBpText.setZIndex(20);
            this.enemyBpText.setText((int) this.enemyStats.bp + " / " + this.enemyStats.maxBp);
            this.enemyPanel.attachChild(this.enemyBpText);
            this.enemyHpBar.setWidth(0.0F);
            this.enemyBpBar.setWidth(0.0F);
            // Combat stays halted until the opening timers in update clear this flag, so attacks
            // and card charging wait for the intro.
            this.combatHalted = true;
            this.sortChildren();
            // The per-frame handler is kept outside actions; resumeBattle registers it again by
            // name.
            this.updateHandler = new UpdateHandler() {
                @Override
                public void onUpdate(float delta) {
                    BattleScene.this.update(delta);
                }
            };
            this.registerUpdateHandler(this.updateHandler);
            // Each handler is added to actions and then registered through the last element, so
            // the add must come before registerUpdateHandler.
            this.actions.add(new TimerHandler(0.03215434F, true, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    BattleScene.this.updateBattle();
                }
            }));
            // updateBattle runs every 0.0322 s, about 31 times a second.
            this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            // launchEnemyAttack runs on castInterval, so its rate follows the stage formula above.
            this.actions.add(new TimerHandler(this.castInterval, true, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    BattleScene.this.launchEnemyAttack(null);
                }
            }));
            // The enemy attack timer repeats every castInterval seconds.
            this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            // updatePanels runs every 0.02 s, about 50 times a second.
            this.actions.add(new TimerHandler(0.019960081F, true, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    BattleScene.this.updatePanels();
                }
            }));
            this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            // tickGauges runs every 0.0344 s, about 29 times a second.
            this.actions.add(new TimerHandler(0.03436426F, true, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    BattleScene.this.tickGauges();
                }
            }));
            this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            // Status effects tick every 2.51 s.
            this.actions.add(new TimerHandler(2.51F, true, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    BattleScene.this.tickStatusEffects();
                }
            }));
            this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            if (!this.isTutorial) {
                // The companion attacks faster at higher levels.
                final float interval = 2.0F - (float) ((this.companionItem.level - 1) / 5);
                // The interval is (level - 1) / 5 in integer division subtracted from 2: levels 1
                // to 5 give 2.0, 6 to 10 give 1.0, and 11 up give 0.0. The timer adds 0.08 s, and
                // each step move lasts the bare interval.
                this.actions.add(new TimerHandler(0.08F + interval, true, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler handler) {
                        BattleScene.this.companionTurn(interval);
                    }
                }));
                this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
                // The partner acts every 1.55 s, and its steps last the same 1.55 s.
                this.actions.add(new TimerHandler(1.55F, true, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler handler) {
                        BattleScene.this.enemyPartnerTurn(1.55F);
                    }
                }));
                this.registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            }
        }
    }
    Rectangle barFrame; // 敌人
    private Sprite overlaySprite;
    Sprite iconSprite;
    Sprite frameSprite;
    private float backX;
    private Sound effect;
    Sprite markerSprite;
    private Sound auraEffect;
    private Sound hitEffect;
    Rectangle barBackground;
    private ButtonSprite optionButton;
    private BuildableTextureAtlas effectAtlas;
    /**
     * Set by accessory type 29; tickStatusEffects then heals 5% of maxHp each tick.
     */
    private boolean regenActive;
    /**
     * Shared by all three player status tags; each status tick adds one, which raises the chance
     * of clearing the status.
     */
    int ailmentTicks;
    List entityList;
    int count;
    private float[] positions;
    boolean doubleChance;
    VertexBufferObjectManager vertexManager;
    /**
     * Builds the stop button and one card button for each filled weapon slot, up to
     * playerData.weaponSlotCount. Each card carries its icon, a hidden gauge frame with a green
     * bar, level or count texts, and its OwnedItem as user data. The bar goes into itemBars at the
     * index that equals the button's tag. Buttons are spread by count, then an effect atlas is
     * built.
     */
    public void setupBattleUi() {
        // 停止按钮
        ButtonSprite button = assetCache.createButton("btnStop");
        stopButton = button;
        button.setPosition(800.0F - button.getWidth() - 10.0F, 10.0F);
        backLayer.draw(stopButton);
        stopButton.setZIndex(12);
        // Tag 29 makes onClick open the pause menu.
        stopButton.setTag(29);
        registerTouchArea(stopButton);
        stopButton.setOnClickListener(this);
        // slot counts slot positions, while buttonTag counts only the buttons made, so tags stay
        // 0, 1, 2 … with no gaps even when a slot is empty.
        int slot = 0;
        boolean hasStateItem = false;
        int buttonTag = 0;

        // Slot counts above 5 read id 0 for the extra passes.
        while (slot < playerData.weaponSlotCount) {
            new Item();
            // The slot is incremented before the lookup, so the first pass reads weapon1Id. Passes
            // beyond 5 use id 0.
            slot++;
            int itemId;
            if (slot == 1)
                itemId = equipment.weapon1Id;
            else if (slot == 2)
                itemId = equipment.weapon2Id;
            else if (slot == 3)
                itemId = equipment.weapon3Id;
            else if (slot == 4)
                itemId = equipment.weapon4Id;
            else if (slot == 5)
                itemId = equipment.weapon5Id;
            else
                itemId = 0;
            // An empty slot finds no record and is skipped without using a tag.
            OwnedItem entry = motimonoDao.findById(itemId);
            if (entry == null)
                continue;

            // equippedEntries gets every filled slot, so the save path writes back each one's
            // level and hits.
            equippedEntries.add(entry);

            // 根据 道具 数据 创建 道具 数据对象
            Item item = buildFromEntry(entry);
            // entry.item becomes the level-scaled copy; baseItem stays the unscaled item.
            entry.item = item;

            // 判断是否 已经有 状态 道具 了
            if (item.category == 4) {
                // A category 4 card makes the gfx/effect/item folder load into effectAtlas below.
                hasStateItem = true;
            }

            // 道具 界面
            ButtonSprite itemButton = assetCache.createButton("btn1", "btn2");
            // Every card sits at y 390; x is set after all cards exist.
            itemButton.setY(390.0F);
            itemButton.setTag(buttonTag);
            buttonTag++;
            itemButton.setOnClickListener(this);
            itemButton.setZIndex(3);

            attachChild(itemButton);
            // Touch areas are registered here, then removed and restored by the tutorial, pause
            // and end paths.
            registerTouchArea(itemButton);
            itemButton.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            cardActors.add(itemButton);

            // 道具icon
            String[] itemNames = GameData.itemNames;
            // The icon name is the category's entry in GameData.itemNames followed by the item
            // number.
            Entity icon = assetCache.createSprite(itemNames[item.category]
                    + item.number);
            icon.setPosition(22.0F, 34.0F);
            icon.setZIndex(5);
            icon.setScale(1.8F);
            // The same six ids that can roll enemy techniques get their icon 3 px higher.
            if (item.id == 143 || item.id == 144 || item.id == 146
                    || item.id == 147 || item.id == 149 || item.id == 150) {
                icon.setY(31.0F);
            }

            // 道具面板
            Sprite itemBox = assetCache.createSprite("gejiItem");

            // itemBox is child 1 of the button and starts hidden; runCardAction shows it when a
            // throw empties the bar.
            itemBox.setPosition(15.0F, 67.0F);
            itemBox.setZIndex(5);
            itemBox.setVisible(false);

            itemFrames.add(itemBox);
            // 道具持续时间bar
            Rectangle gauge = new Rectangle(1.5F, 1.0F, itemBox.getWidth()
                    - 3.0F, itemBox.getHeight() - 2.0F, vertexManager);
            // The green bar fills itemBox with a 1.5 px margin at the sides and 1 px at top and
            // bottom.
            gauge.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            gauge.setAlpha(0.8F);
            gauge.setColor(0.0F, 1.0F, 0.0F);
            gauge.setZIndex(11);

            itemBox.attachChild(gauge);

            assetCache.registerRectangle(gauge);

            itemBars.add(gauge);
            // Overwritten for each card; every gauge has the same size, so the last one gives the
            // shared width.
            cardGaugeWidth = gauge.getWidth();
            gauge.setTag(1);
            // 添加进去
            itemButton.attachChild(icon);
            itemButton.attachChild(itemBox);

            // Cards start disabled on tile 1; updatePanels enables them once their bar is full and
            // BP allows.
            itemButton.setEnabled(false);

            itemButton.setCurrentTileIndex(1);
            // runCardAction and updatePanels read this OwnedItem back from the button.
            itemButton.setUserData(entry);
            // 判断道具是不是 item
            if (itemNames[item.category].equals("item")) {
                // "item" cards show entry.level as a count; runCardAction lowers it by one per use
                // and writes the new value into this text, child 2.
                Entity countText = new Text(57.0F, 27.0F,
                        numberFont, "" + entry.level, 2,
                        new TextOptions(Alignment.RIGHT), vertexManager);
                countText.setScale(0.65F);
                itemButton.attachChild(countText);

                Entity extraText = new Text(32.0F, 45.0F, numberFont, "", 2,
                        new TextOptions(Alignment.RIGHT), vertexManager);
                extraText.setScale(0.4F);
                itemButton.attachChild(extraText);

            } else {
                // 等级显示 lv image
                Entity lvText = new Text(38.0F, 11.0F, numberFont, "LV", 2,
                        new TextOptions(Alignment.RIGHT), vertexManager);
                // Weapon cards show an LV label as child 2, the level number as child 3 and the
                // description as child 4.
                lvText.setScale(0.4F);
                itemButton.attachChild(lvText);

                // 道具等级
                Entity levelText = new Text(73.0F, 9.0F,
                        numberFont, "" + entry.level, 2,
                        new TextOptions(Alignment.RIGHT), vertexManager);
                // runCardAction rewrites this text, child 3, when the weapon levels up.
                levelText.setScale(0.45F);
                itemButton.attachChild(levelText);
                // 技能描述

                Entity descriptionText = new Text(46.0F, 11.0F, numberFont, "            \n"
                        + item.description, 20, new TextOptions(Alignment.CENTER), vertexManager);
                // The description follows a line of 12 spaces, so it sits on a second line;
                // runCardAction writes the new power in the same layout after a level up.
                descriptionText.setScale(0.65F);
                itemButton.attachChild(descriptionText);

            }

        }

        // The x positions depend on how many buttons were built: 5 buttons are 107 apart, and 3
        // and 5 both put the middle one at 345. With 0 or more than 5, setX() is never called.
        switch (cardActors.size()) {
            // One card goes at x 300 and two at 250 and 400; the larger layouts step about 107 to
            // 120 px.
            case 1:
                cardActors.get(0).setX(300.0F);
                break;
            case 2:
                cardActors.get(0).setX(250.0F);
                cardActors.get(1).setX(400.0F);
                break;
            case 3:
                cardActors.get(0).setX(225.0F);
                cardActors.get(1).setX(345.0F);
                cardActors.get(2).setX(465.0F);
                break;
            case 4:
                cardActors.get(0).setX(169.0F);
                cardActors.get(1).setX(287.0F);
                cardActors.get(2).setX(403.0F);
                cardActors.get(3).setX(519.0F);
                break;
            case 5:
                cardActors.get(0).setX(131.0F);
                cardActors.get(1).setX(238.0F);
                cardActors.get(2).setX(345.0F);
                cardActors.get(3).setX(452.0F);
                cardActors.get(4).setX(559.0F);
                break;

        }
        // effectAtlas always gets the level5 and level9 folders; the item folder only when a
        // category 4 card was equipped.
        BuildableTextureAtlas atlas = effectAtlas = new BuildableTextureAtlas(textureManager, 2048, 2048, TextureOptions.BILINEAR);
        // 光环
        if (hasStateItem) {
            assetCache.loadDirectory(atlas, "gfx/effect/item");
        }
        assetCache.loadDirectory(effectAtlas, "gfx/effect/level5");
        assetCache.loadDirectory(effectAtlas, "gfx/effect/level9");
        try {
            effectAtlas.build(new ShelfPacker(0, 0, 0));
        } catch (Packer.PackException e) {
            e.printStackTrace();
        }
        effectAtlas.load();

        assetCache.registerAtlas(effectAtlas);
    }
    /**
     * Runs every 2.51 s unless input is locked. It heals 5% of maxHp while regenActive is set,
     * takes a tenth of maxHp from the enemy while its sprite is tagged 1 and from the player while
     * tagged 1, and rolls to clear player tags 1, 2 and 3 with chances that grow each tick.
     */
    public void tickStatusEffects() {
        if (!inputLocked) {
            // 主角 道具1 bool 判断
            if (regenActive) {
                BattleStats stats = battleStats;
                int maxHp = stats.maxHp;
                // Truncated: maxHp 150 heals 7 per tick; the 99999 cap limits the heal to that
                // amount.
                int heal = (int) (maxHp * 0.05F);
                if (heal > 99999)
                    heal = 99999;
                stats.hp += heal;
                if (stats.hp > maxHp)
                    stats.hp = maxHp;

                playerHpText.setText(battleStats.hp + " / " + battleStats.maxHp);

                playerHpBar.setWidth(playerBarWidth
                        - (float) battleStats.hp / battleStats.maxHp * playerBarWidth);
                playerHpBar.setX(playerBarWidth + 15.0F - playerHpBar.getWidth());

                Text popup = null;

                // Reuses the first pooled popup whose isVisible() is false. Otherwise a new one is
                // created, pooled and attached, so the pool only grows. Heal popups have their own
                // pool and font.
                for (Iterator it = numberPopups.iterator(); it.hasNext();) {
                    Text candidate = (Text) it.next();
                    if (candidate.isVisible()) {
                        continue;
                    }
                    candidate.setVisible(true);
                    popup = candidate;
                    break;
                }
                if (popup == null) {
                    popup = new Text(0.0F, 0.0F, numberFont, "", 5,
                            new TextOptions(Alignment.RIGHT), vertexManager);
                    popup.setScale(0.75F);
                    numberPopups.add(popup);
                    popup.setZIndex(25);
                    attachChild(popup);
                }
                // The heal number appears at the player sprite's top-left corner and bounces
                // twice, 30 px then 10 px.
                popup.setPosition(playerSprite.getX(), playerSprite.getY());
                popup.setText("" + heal);
                popup.setVisible(true);

                EntityModifier[] modifiers = {
                        new JumpModifier(0.5F, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 30.0F),
                        new JumpModifier(0.3F, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 10.0F) };
                popup.registerEntityModifier(new PausableSequence(modifiers));

                // The HP change may move the player between the low and healthy poses.
                updatePlayerAnimation();

                final Text healPopup = popup;
                TimerCallback hideHeal = new TimerCallback() {

                    @Override
                    public void onTimePassed(TimerHandler handler) {
                        healPopup.setVisible(false);
                    }
                };
                // Each popup gets its own one-second timer that hides it. Every timer is appended
                // to actions and registered with registerUpdateHandler().
                actions.add(new TimerHandler(1.0F, hideHeal));
                registerUpdateHandler(actions.get(actions.size() - 1));
            }

            // The still sprite is used when present, else the animated one; a tag of 1 on it means
            // the enemy takes damage each tick.
            if (enemyStillSprite != null ? enemyStillSprite.getTag() == 1
                    : enemyAnimSprite != null && enemyAnimSprite.getTag() == 1) {
                EnemyData enemy = enemyStats;
                // A tenth of maxHp, but HP never drops below 1: hp 5 against damage 10 deals 4 and
                // leaves 1, and at hp 1 the method returns at once, skipping the player checks
                // below as well.
                int damage = (int) (enemy.maxHp / 10.0F);
                int hp = enemy.hp;
                if (hp > damage) {
                    enemy.hp = hp - damage;
                } else {
                    if (hp <= 1) {
                        return;
                    }
                    damage = hp - 1;
                    enemy.hp = hp - damage;
                }
                // The cap runs after hp was already changed, so it limits only the number shown.
                int maxShown = 99999;
                if (damage > maxShown)
                    damage = maxShown;

                enemyHpText.setText(enemyStats.hp
                        + " / " + enemyStats.maxHp);

                enemyHpBar.setWidth(enemyBarWidth - (float) enemyStats.hp
                        / enemyStats.maxHp * enemyBarWidth);
                enemyHpBar.setX(enemyBarWidth + 15.0F - enemyHpBar.getWidth());

                Text popup = null;
                for (Iterator it = numberPopups.iterator(); it.hasNext();) {
                    Text candidate = (Text) it.next();
                    if (candidate.isVisible()) {
                        continue;
                    }
                    candidate.setVisible(true);
                    popup = candidate;
                    break;
                }
                if (popup == null) {
                    popup = new Text(0.0F, 0.0F, numberFont, "", 5,
                            new TextOptions(Alignment.RIGHT), vertexManager);
                    popup.setScale(0.75F);
                    numberPopups.add(popup);
                    popup.setZIndex(25);
                    attachChild(popup);
                }

                // The enemy on the field is enemyStillSprite when it is non-null, else
                // enemyAnimSprite (which may be left over from an earlier enemy while
                // enemyStillSprite is set).
                if (enemyStillSprite != null) {
                    // The number is centred on the enemy, 15 px left and 25 px below its centre.
                    popup.setPosition(enemyStillSprite.getX() + enemyStillSprite.getWidth() / 2.0F - 15.0F,
                            enemyStillSprite.getY() + enemyStillSprite.getHeight() / 2.0F + 25.0F);
                } else {
                    popup.setPosition(enemyAnimSprite.getX() + enemyAnimSprite.getWidth() / 2.0F - 15.0F,
                            enemyAnimSprite.getY() + enemyAnimSprite.getHeight() / 2.0F + 25.0F);
                }
                popup.setText("" + damage);
                popup.setScale(0.75F);

                EntityModifier[] modifiers = {
                        new JumpModifier(0.5F, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 30.0F),
                        new JumpModifier(0.3F, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 10.0F) };
                popup.registerEntityModifier(new PausableSequence(modifiers));

                final Text enemyPopup = popup;
                TimerCallback hideEnemyDamage = new TimerCallback() {

                    @Override
                    public void onTimePassed(TimerHandler handler) {
                        enemyPopup.setVisible(false);
                    }
                };
                actions.add(new TimerHandler(1.0F, hideEnemyDamage));
                registerUpdateHandler(actions.get(actions.size() - 1));

                // The chance is 0.4 against enemy kind 1 or when doubleChance is set, and 0.2
                // otherwise.
                float chance = enemyStats.kind != 1 && !doubleChance ? 0.2F : 0.4F; // 几率

                // Against enemy kind 1, or with doubleChance set, the status clears with chance
                // 0.4 each tick, otherwise 0.2; clearing resets the tag and detaches the sprite's
                // children.
                if (Math.random() < chance) {
                    if (enemyStillSprite != null) {
                        enemyStillSprite.setTag(0);
                        enemyStillSprite.detachChildren();
                    } else {
                        enemyAnimSprite.setTag(0);
                        enemyAnimSprite.detachChildren();
                    }
                }
            }

            if (playerSprite.getTag() == 1) {
                BattleStats stats = battleStats;
                // The same tenth of maxHp with a floor of 1 HP as for the enemy.
                int damage = (int) (stats.maxHp / 10.0F);
                int hp = stats.hp;
                if (hp > damage) {
                    stats.hp = hp - damage;
                } else {
                    // Same floor as the enemy: at 1 HP or less the tick ends here, and the getTag()
                    // 2 and 3 checks below do not run.
                    if (hp <= 1) {
                        return;
                    }
                    damage = hp - 1;
                    stats.hp = hp - damage;
                }
                playerHpText.setText(battleStats.hp + " / "
                        + battleStats.maxHp);

                playerHpBar.setWidth(playerBarWidth
                        - (float) battleStats.hp / battleStats.maxHp * playerBarWidth);
                playerHpBar.setX(playerBarWidth + 15.0F - playerHpBar.getWidth());

                Text popup = null;
                for (Iterator it = numberPopups.iterator(); it.hasNext();) {
                    Text candidate = (Text) it.next();
                    if (candidate.isVisible()) {
                        continue;
                    }
                    candidate.setVisible(true);
                    popup = candidate;
                    break;
                }
                if (popup == null) {
                    popup = new Text(0.0F, 0.0F, numberFont, "", 5,
                            new TextOptions(Alignment.RIGHT), vertexManager);
                    popup.setScale(0.75F);
                    numberPopups.add(popup);
                    popup.setZIndex(25);
                    attachChild(popup);
                }

                // The player's number sits 15 px left of and 25 px below the sprite's corner.
                popup.setPosition(playerSprite.getX() - 15.0F, playerSprite.getY() + 25.0F);
                popup.setText("" + damage);
                popup.setScale(0.75F);

                EntityModifier[] modifiers = {
                        new JumpModifier(0.5F, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 30.0F),
                        new JumpModifier(0.3F, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 10.0F) };
                popup.registerEntityModifier(new PausableSequence(modifiers));

                final Text playerPopup = popup;
                TimerCallback hidePlayerDamage = new TimerCallback() {

                    @Override
                    public void onTimePassed(TimerHandler handler) {
                        playerPopup.setVisible(false);
                    }
                };
                actions.add(new TimerHandler(1.0F, hidePlayerDamage));
                registerUpdateHandler(actions.get(actions.size() - 1));

                // ailmentTicks grows by one per status tick: after 3 ticks tag 1 clears with
                // chance 0.3, tag 2 with 0.75 and tag 3 with about 0.33. The count is shared by
                // all three tags.
                ailmentTicks++;
                if (Math.random() < ailmentTicks / 10.0F) {
                    playerSprite.setTag(0);
                    playerSprite.detachChildren();
                    updatePlayerAnimation();
                }
            }

            // Tags 2 and 3 deal no damage here; they only roll to clear.
            if (playerSprite.getTag() == 2) {
                ailmentTicks++;
                if (Math.random() < ailmentTicks / 4.0F) {
                    playerSprite.setTag(0);
                    playerSprite.detachChildren();
                    updatePlayerAnimation();
                }
            }

            if (playerSprite.getTag() == 3) {
                ailmentTicks++;
                if (Math.random() < ailmentTicks / 9.0F) {
                    playerSprite.setTag(0);
                    playerSprite.detachChildren();
                    updatePlayerAnimation();
                }
            }
        }
    }
    private Sprite arrowSprite;
    private Music overlayQueue;
    private Sound firstEffect;
    private Sprite statusPanel;
    private Sound secondEffect;
    private Sound thirdEffect;
    Sprite messagePanel;
    Sound fourthEffect;
    private Sound fifthEffect;
    Text scoreText;
    private UpdateHandler pendingEvent;
    private ButtonSprite skipButton;
    private List pendingItems;
    /**
     * Runs every frame. It stores the frame time, starts a pending pause, runs the opening
     * sequence once on the third frame, and then scrolls the background while not paused or while
     * input is locked. Projectiles move only when not paused.
     */
    public void update(float delta) {
        // ring buffer of the last 60 frame times
        this.frameTimes[this.frameIndex] = delta;
        // frameIndex cycles through 0 to 59, overwriting the oldest frame.
        if (this.frameIndex == 59) {
            this.frameIndex = 0;
        } else {
            this.frameIndex++;
        }
        // total sums all 60 slots, so during the first 60 frames the unfilled zeros pull the
        // average, and frameFactor, below the true value: after 30 frames at 60 fps the factor is
        // about 0.5.
        float total = 0.0f;
        for (float t : this.frameTimes) {
            total += t;
        }

        // One-shot start: sets paused and stops every TimerHandler queued so far. While paused,
        // EffectSprite and PausableSequence stop advancing, and the projectiles stop moving.
        if (this.pausePending) {
            // Cleared first, so the pause starts only once; timers stay in actions, and
            // resumeBattle or onSceneTouchEvent register them again.
            this.pausePending = false;
            this.paused = true;
            this.activity.active = true;
            Iterator it = this.actions.iterator();
            while (it.hasNext()) {
                unregisterUpdateHandler((TimerHandler) it.next());
            }
        }
        // frameCount equals 3 only once, so this opening block runs a single time. Outside the
        // tutorial it sweeps the curtain away, slides shipIcon in, and schedules the enemy
        // entrance at 2.8 s, engaged at 2 s and the HUD at 3.4 s. In the tutorial the strips go at
        // once and both fighters slide in over 2 s.
        if (++this.frameCount == 3) {
            // activity.paused set to true lets handleKey open the pause menu from now on.
            this.activity.sceneBusy = false;
            this.activity.paused = true;
            int size = this.curtainStrips.size();
            if (!this.isTutorial) {
                for (int i = 0; i < size; i++) {
                    Sprite strip = (Sprite) this.curtainStrips.get(i);
                    // Strip i waits (26 - i) × 0.06 s, so the rightmost strip shrinks first and
                    // strip 0 waits 1.56 s; each then scales its width from 1.01 to 0 over 0.6 s.
                    PausableSequence wave = new PausableSequence(new DelayModifier((size - 1 - i) * 0.06f), new ScaleAtModifier(0.6f, 1.01f, 0.0f, 1.0f, 1.0f, 1.01f, 0.0f));
                    strip.registerEntityModifier(wave);
                }
                EaseLinear easing = EaseLinear.getInstance();
                // shipIcon moves from x 550 to 510 over 2.8 s, the same time as the timer below.
                this.shipIcon.registerEntityModifier(new PausableSequence(new MoveXModifier(2.8f, 550.0f, 510.0f, easing)));
                this.actions.add(new TimerHandler(2.8f, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timedEvent) {
                        // At 2.8 s gakeSprite slides from -width to 0, and the enemy slides by the
                        // same distance, so both arrive together.
                        BattleScene.this.gakeSprite.registerEntityModifier(BattleScene.this.new PausableSequence(new MoveXModifier(0.6f, -BattleScene.this.gakeSprite.getWidth(), 0.0f)));
                        BattleScene.this.gakeSprite.setVisible(true);
                        if (BattleScene.this.enemyStillSprite != null) {
                            BattleScene.this.enemyStillSprite.registerEntityModifier(BattleScene.this.new PausableSequence(new MoveXModifier(0.6f, BattleScene.this.enemyStillSprite.getX() + (-BattleScene.this.gakeSprite.getWidth()), BattleScene.this.enemyStillSprite.getX())));
                            BattleScene.this.enemyStillSprite.setVisible(true);
                            // A 10% roll brings the enemy partner in along the enemy's path, only
                            // beside a still-image enemy and only while its tag is 0; tag 1 then
                            // lets enemyPartnerTurn act.
                            if (!BattleScene.this.isTutorial && Math.random() < 0.10000000149011612d && BattleScene.this.enemyPartnerSprite.getTag() == 0) {
                                BattleScene.this.enemyPartnerSprite.setTag(1);
                                BattleScene.this.enemyPartnerSprite.registerEntityModifier(BattleScene.this.new PausableSequence(new MoveXModifier(0.6f, BattleScene.this.enemyStillSprite.getX() + (-BattleScene.this.gakeSprite.getWidth()), BattleScene.this.enemyStillSprite.getX())));
                                BattleScene.this.enemyPartnerSprite.setVisible(true);
                            }
                        } else {
                            BattleScene.this.enemyAnimSprite.registerEntityModifier(BattleScene.this.new PausableSequence(new MoveXModifier(0.6f, BattleScene.this.enemyAnimSprite.getX() + (-BattleScene.this.gakeSprite.getWidth()), BattleScene.this.enemyAnimSprite.getX())));
                            BattleScene.this.enemyAnimSprite.setVisible(true);
                        }
                    }
                }));
                // registerUpdateHandler takes the last element of actions, so it must follow its
                // add directly, with no other TimerHandler added between them.
                registerUpdateHandler(this.actions.get(this.actions.size() - 1));
                // The scripted battle listens for screen touches to page the dialogue and starts
                // at tutorial step 1.
                if (this.battleData.stage == 11 && this.battleData.rank == 1 && this.battleData.cleared == 0) {
                    setOnSceneTouchListener(this);
                    this.tutorialStep = 1;
                }
                this.actions.add(new TimerHandler(3.4f, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timedEvent) {
                        BattleScene.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The stage's actionCost is taken from playerData.actionPower and
                                // saved on the UI thread.
                                BattleScene.this.playerData.actionPower = BattleScene.this.playerData.actionPower - BattleScene.this.battleData.actionCost;
                                BattleScene.this.infoDao.updateInfo(BattleScene.this.playerData);
                            }
                        });
                        BattleScene.this.playerSprite.animate(GameData.skillCombo5);
                        // The enemy frame is drawn into backLayer only now, together with the
                        // panel becoming visible.
                        BattleScene.this.backLayer.drawWithoutChecks(BattleScene.this.enemyFrame);
                        BattleScene.this.enemyPanel.setVisible(true);
                        // The scripted battle opens its first dialogue instead of starting combat:
                        // touch is removed from the stop button and cards, input is locked and the
                        // overlay shown.
                        if (BattleScene.this.battleData.stage == 11 && BattleScene.this.battleData.rank == 1 && BattleScene.this.battleData.cleared == 0) {
                            BattleScene.this.unregisterTouchArea(BattleScene.this.stopButton);
                            Iterator it2 = BattleScene.this.cardActors.iterator();
                            while (it2.hasNext()) {
                                BattleScene.this.unregisterTouchArea((ButtonSprite) it2.next());
                            }
                            BattleScene.this.inputLocked = true;
                            BattleScene.this.activity.sceneBusy = true;
                            BattleScene.this.fadeOverlay.setVisible(true);
                            BattleScene.this.guideCharacter = BattleScene.this.assetCache.createAnimatedSprite("pInfo");
                            BattleScene.this.guideCharacter.setPosition(440.0f, 300.0f);
                            BattleScene.this.guideCharacter.animate(GameData.skillCombo4);
                            BattleScene.this.guideCharacter.setScale(1.9f);
                            BattleScene.this.guideCharacter.setZIndex(50);
                            BattleScene.this.attachChild(BattleScene.this.guideCharacter);
                            BattleScene.this.arrowSprite = BattleScene.this.assetCache.createSprite("yajirushi");
                            // The arrow is centred over card 0, rotated 180 degrees and kept
                            // hidden until the dialogue reaches page 1.
                            BattleScene.this.arrowSprite.setPosition((BattleScene.this.cardActors.get(0).getX() + (BattleScene.this.cardActors.get(0).getWidth() / 2.0f)) - (BattleScene.this.arrowSprite.getWidth() / 2.0f), 305.0f);
                            BattleScene.this.arrowSprite.setZIndex(50);
                            BattleScene.this.attachChild(BattleScene.this.arrowSprite);
                            BattleScene.this.arrowSprite.setRotation(180.0f);
                            BattleScene.this.arrowSprite.setVisible(false);
                            BattleScene.this.arrowSprite.registerEntityModifier(new LoopModifier(new SequenceModifier(new DelayModifier(1.2f), new JumpModifier(0.7f, BattleScene.this.arrowSprite.getX(), BattleScene.this.arrowSprite.getX(), BattleScene.this.arrowSprite.getY(), BattleScene.this.arrowSprite.getY(), 10.0f))));
                            // The two pages of step 1; onSceneTouchEvent shows page 1 and the
                            // arrow on the first tap.
                            BattleScene.this.tutorialTexts.add("The battle has started!!");
                            BattleScene.this.tutorialTexts.add("Tap a weapon to throw it.");
                            BattleScene.this.speechBubble = BattleScene.this.assetCache.createSprite("hukidashiDai2");
                            BattleScene.this.speechBubble.setPosition(400.0f - (BattleScene.this.speechBubble.getWidth() / 2.0f), 135.0f);
                            BattleScene.this.speechBubble.setFlipped(true);
                            BattleScene.this.speechBubble.setZIndex(40);
                            BattleScene.this.attachChild(BattleScene.this.speechBubble);
                            BattleScene.this.dialogueIcon = BattleScene.this.assetCache.createSprite("kaiwa");
                            // dialogueIcon sits near the bubble's lower right, 30 px and 40 px in
                            // from the edges, and bounces every 1.9 s.
                            BattleScene.this.dialogueIcon.setPosition((BattleScene.this.speechBubble.getWidth() - BattleScene.this.dialogueIcon.getWidth()) - 30.0f, (BattleScene.this.speechBubble.getHeight() - BattleScene.this.dialogueIcon.getHeight()) - 40.0f);
                            BattleScene.this.dialogueIcon.setZIndex(51);
                            BattleScene.this.speechBubble.attachChild(BattleScene.this.dialogueIcon);
                            BattleScene.this.dialogueIcon.registerEntityModifier(new LoopModifier(new SequenceModifier(new DelayModifier(1.2f), new JumpModifier(0.7f, BattleScene.this.dialogueIcon.getX(), BattleScene.this.dialogueIcon.getX(), BattleScene.this.dialogueIcon.getY(), BattleScene.this.dialogueIcon.getY(), 5.0f))));
                            BattleScene.this.tutorialText = new Text(0.0f, 100.0f, BattleScene.this.tutorialFont, "", 120, new TextOptions(Alignment.LEFT), BattleScene.this.renderContext);
                            BattleScene.this.tutorialText.setColor(0.0f, 0.0f, 0.0f);
                            BattleScene.this.tutorialText.setZIndex(51);
                            BattleScene.this.speechBubble.attachChild(BattleScene.this.tutorialText);
                            BattleScene.this.tutorialPage = 0;
                            // Page 0 of the tutorial text. tutorialTexts must hold at least the two
                            // lines added above.
                            BattleScene.this.tutorialText.setText(BattleScene.this.tutorialTexts.get(BattleScene.this.tutorialPage));
                            // The text is centred in the bubble at its current scale, 3 px left
                            // and 14 px above the centre.
                            BattleScene.this.tutorialText.setX(((BattleScene.this.speechBubble.getWidth() / 2.0f) - 3.0f) - ((BattleScene.this.tutorialText.getWidth() * BattleScene.this.tutorialText.getScaleX()) / 2.0f));
                            BattleScene.this.tutorialText.setY(((BattleScene.this.speechBubble.getHeight() / 2.0f) - 14.0f) - ((BattleScene.this.tutorialText.getHeight() * BattleScene.this.tutorialText.getScaleY()) / 2.0f));
                        } else {
                            // Other battles start combat here, 3.4 s after the third frame.
                            BattleScene.this.combatHalted = false;
                        }
                        BattleScene.this.sortChildren();
                    }
                }));
                registerUpdateHandler(this.actions.get(this.actions.size() - 1));
                // engaged at 2 s detaches the curtain strips and makes updateBattle start slowing
                // the scroll.
                this.actions.add(new TimerHandler(2.0f, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timedEvent) {
                        BattleScene.this.engaged = true;
                        // size is the strip count captured when the opening block ran.
                        for (int i = 0; i < size; i++) {
                            ((Sprite) BattleScene.this.curtainStrips.get(i)).detachSelf();
                        }
                    }
                }));
                registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            } else {
                // The tutorial skips the sweep: the strips go at once, and a black overlay fades
                // from alpha 1 to 0 over 1 s.
                for (int i1 = 0; i1 < size; i1++) {
                    ((Sprite) this.curtainStrips.get(i1)).detachSelf();
                }
                if (this.dimOverlay != null) {
                    this.dimOverlay.detachSelf();
                    this.dimOverlay.dispose();
                }
                // The stop button is untouchable during the intro; the last 2 s timer registers it
                // again.
                unregisterTouchArea(this.stopButton);
                Rectangle gauge = new Rectangle(0.0f, 0.0f, 800.0f, 480.0f, this.renderContext);
                this.dimOverlay = gauge;
                gauge.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.dimOverlay.setColor(0.0f, 0.0f, 0.0f);
                this.dimOverlay.setAlpha(0.0f);
                this.dimOverlay.setZIndex(30);
                this.assetCache.registerRectangle(this.dimOverlay);
                attachChild(this.dimOverlay);
                this.dimOverlay.registerEntityModifier(new PausableSequence(new AlphaModifier(1.0f, 1.0f, 0.0f)));
                // The player is placed at x 650 and then slides in from 800 back to 650 over 2 s.
                this.playerSprite.setX(650.0f);
                this.playerSprite.animate(GameData.slideInAnim);
                this.playerSprite.registerEntityModifier(new PausableSequence(new MoveXModifier(2.0f, 800.0f, this.playerSprite.getX())));
                this.actions.add(new TimerHandler(1.0f, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timedEvent) {
                        BattleScene.this.dimOverlay.detachSelf();
                    }
                }));
                registerUpdateHandler(this.actions.get(this.actions.size() - 1));
                // The tutorial branch uses only enemyAnimSprite, so the tutorial enemy must have
                // been built as an animated sprite.
                this.enemyAnimSprite.setVisible(true);
                this.enemyAnimSprite.animate(GameData.slideInAnim);
                // The enemy slides in from one width off the left edge to its set x.
                this.enemyAnimSprite.registerEntityModifier(new PausableSequence(new MoveXModifier(2.0f, 0.0f - this.enemyAnimSprite.getWidth(), this.enemyAnimSprite.getX())));
                // Both 2 s timers fire on the same frame: this one shows the enemy panel and
                // starts combat, the next sets the idle poses and restores the stop button.
                this.actions.add(new TimerHandler(2.0f, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timedEvent) {
                        BattleScene.this.playerSprite.animate(GameData.skillCombo5);
                        BattleScene.this.backLayer.drawWithoutChecks(BattleScene.this.enemyFrame);
                        BattleScene.this.enemyPanel.setVisible(true);
                        BattleScene.this.combatHalted = false;
                    }
                }));
                registerUpdateHandler(this.actions.get(this.actions.size() - 1));
                this.actions.add(new TimerHandler(2.0f, new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timedEvent) {
                        BattleScene.this.enemyAnimSprite.animate(GameData.skillCombo5);
                        BattleScene.this.playerSprite.animate(GameData.skillCombo5);
                        BattleScene.this.registerTouchArea(BattleScene.this.stopButton);
                    }
                }));
                registerUpdateHandler(this.actions.get(this.actions.size() - 1));
            }
        }
        if (!this.paused || this.inputLocked) {
            // Average frame time scaled so a steady 60 fps gives 1.0. At 1/60 s per frame,
            // (0.016667 * 100) / 1.6666666 = 1.0, and at 30 fps the factor is 2.0. Projectile
            // speeds below are therefore per-frame values at 60 fps.
            float frameFactor = ((total / 60.0f) * 100.0f) / 1.6666666f;
            if (!this.isTutorial) {
                // Ground tiles move right by sailSpeed each frame; a tile past x 800 is placed
                // left of another with 1 px of overlap, so the three keep cycling.
                this.backgroundTiles[2].setX(this.backgroundTiles[2].getX() + this.sailSpeed);
                this.backgroundTiles[1].setX(this.backgroundTiles[1].getX() + this.sailSpeed);
                this.backgroundTiles[0].setX(this.backgroundTiles[0].getX() + this.sailSpeed);
                if (this.backgroundTiles[0].getX() > 800.0f) {
                    this.backgroundTiles[0].setX(this.backgroundTiles[1].getX() - this.backgroundTiles[0].getWidth() + 1.0f);
                }
                if (this.backgroundTiles[1].getX() > 800.0f) {
                    this.backgroundTiles[1].setX(this.backgroundTiles[2].getX() - this.backgroundTiles[0].getWidth() + 1.0f);
                }
                if (this.backgroundTiles[2].getX() > 800.0f) {
                    this.backgroundTiles[2].setX(this.backgroundTiles[0].getX() - this.backgroundTiles[0].getWidth() + 1.0f);
                }
                // Layers 3 to 5 move at 2x and 4x sailSpeed per frame. Unlike the projectiles, they
                // are not scaled by the frame-time factor.
                this.backgroundTiles[3].setX(this.backgroundTiles[3].getX() + (this.sailSpeed * 2.0f));
                this.backgroundTiles[4].setX(this.backgroundTiles[4].getX() + (this.sailSpeed * 4.0f));
                this.backgroundTiles[5].setX(this.backgroundTiles[5].getX() + (this.sailSpeed * 4.0f));
                // A cloud past x 800 returns to -400 for layer 3 or -800 for the others, flipped
                // at random.
                if (this.backgroundTiles[3].getX() > 800.0f) {
                    this.backgroundTiles[3].setX(-400.0f);
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        this.backgroundTiles[3].setFlipped(true);
                    } else {
                        this.backgroundTiles[3].setFlipped(false);
                    }
                }
                if (this.backgroundTiles[4].getX() > 800.0f) {
                    this.backgroundTiles[4].setX(-800.0f);
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        this.backgroundTiles[4].setFlipped(true);
                    } else {
                        this.backgroundTiles[4].setFlipped(false);
                    }
                }
                if (this.backgroundTiles[5].getX() > 800.0f) {
                    this.backgroundTiles[5].setX(-800.0f);
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        this.backgroundTiles[5].setFlipped(true);
                    } else {
                        this.backgroundTiles[5].setFlipped(false);
                    }
                }
            }
            // Projectiles move only when not paused, so an input lock alone does not move them.
            if (!this.paused) {
                // projectiles tagged 1 move left by the speed stored in their first child
                Iterator it2 = this.enemyProjectiles.iterator();
                // Only projectiles tagged 1 move; updateBattle sets a broken one to 0 before it is
                // removed.
                while (it2.hasNext()) {
                    Sprite projectile = (Sprite) it2.next();
                    if (projectile.getTag() == 1) {
                        // Child 0 of each moving projectile must carry a float array as user data.
                        // Index 0 is its speed in pixels per frame at 60 fps.
                        float[] step = (float[]) ((Sprite) projectile.getChildByIndex(0)).getUserData();
                        projectile.setX(projectile.getX() - (step[0] * frameFactor));
                    }
                }
                // Player projectiles move left by the same formula.
                Iterator it3 = this.playerProjectiles.iterator();
                while (it3.hasNext()) {
                    Sprite projectile = (Sprite) it3.next();
                    if (projectile.getTag() == 1) {
                        float[] step = (float[]) ((Sprite) projectile.getChildByIndex(0)).getUserData();
                        projectile.setX(projectile.getX() - (step[0] * frameFactor));
                    }
                }
            }
        }
    }
    private Item enemyPartnerWeapon;
    ButtonSprite stopButton;
    List effectActors;

    /**
     * Every 1.55 s the partner takes one of three random actions, each with chance one in three: a
     * jump that applies enemyPartnerItem by its effectType, a step left, or a step right.
     */
    public void enemyPartnerTurn(float elapsed) {
        // Nothing happens in the tutorial, while combat is halted or when enemyIndex is 99. After
        // those checks, enemyPartnerSprite must also report isVisible() true and a getTag() of 1.
        if (!isTutorial && !combatHalted && enemyIndex != 99) {
            if (!enemyPartnerSprite.isVisible() || enemyPartnerSprite.getTag() != 1) {
                return;
            }
            // clearEntityModifiers runs before any branch, so it runs even when case 2 or the
            // default branch leaves the sprite in place.
            enemyPartnerSprite.clearEntityModifiers();
            // poolIdx is 0 to 2, so the cases seen are 1 to 3; 1 reaches default.
            int poolIdx = (int) (Math.random() * 3.0d);
            switch (poolIdx + 1) {
                case 3:
                    enemyPartnerSprite.animate(GameData.skillCombo28);
                    Entity actor = enemyPartnerSprite;
                    float fromX = actor.getX();
                    float toX = enemyPartnerSprite.getX();
                    float fromY = enemyPartnerSprite.getY();
                    float toY = enemyPartnerSprite.getY();
                    // The jump starts and ends at the same spot and rises 40 px over 0.72 s.
                    JumpModifier moveAnimation = new JumpModifier(0.72f, fromX, toX, fromY, toY, 40.0f);
                    actor.registerEntityModifier(new PausableSequence(moveAnimation));
                    Item item = enemyPartnerItem;
                    if (item.effectType == 1) {
                        int power = item.power;
                        // Level scaling adds a third of power per level above 1, truncated: power
                        // 30 at level 4 gives 30 + 30 = 60, and at level 1 just 30.
                        int dmg = power + ((int) (((item.level - 1) * power) / 3.0f));
                        if (dmg > 99999) {
                            dmg = 99999;
                        }
                        // Effect type 1 heals the enemy's HP up to maxHp.
                        int hp = enemyStats.hp + dmg;
                        if (hp > enemyStats.maxHp) {
                            enemyStats.hp = enemyStats.maxHp;
                        } else {
                            enemyStats.hp = hp;
                        }
                        enemyHpText.setText(enemyStats.hp + " / " + enemyStats.maxHp);
                        // setWidth receives the unfilled part of the bar. With a width of 200 and
                        // hp 150 of 200 it gets 200 - 150 = 50, and a full bar gets 0. The cast
                        // makes this a float division, so partial hp is not truncated to zero.
                        enemyHpBar.setWidth(enemyBarWidth - (((float) enemyStats.hp / enemyStats.maxHp) * enemyBarWidth));
                        // This runs after setWidth, so getWidth() is read once the new value is in
                        // place. The gauge is then placed at enemyBarWidth + 15 minus that value.
                        enemyHpBar.setX((enemyBarWidth + 15.0f) - enemyHpBar.getWidth());
                        // The first pooled label whose isVisible() is false is reused. A new label
                        // is built, added to the pool and passed to attachChild only when every
                        // pooled label reports true. The pool therefore grows to the largest number
                        // shown at once and never shrinks here.
                        Iterator it = healPopups.iterator();
                        Text label = null;
                        while (true) {
                            if (it.hasNext()) {
                                Text candidate = (Text) it.next();
                                if (!candidate.isVisible()) {
                                    candidate.setVisible(true);
                                    label = candidate;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (label == null) {
                            label = new Text(0.0f, 0.0f, healFont, "", 5, new TextOptions(Alignment.RIGHT), renderContext);
                            label.setScale(0.75f);
                            healPopups.add(label);
                            label.setZIndex(25);
                            attachChild(label);
                        }
                        // The label found or built above is copied into a variable that is never
                        // reassigned. The anonymous callback below may only capture effectively
                        // final locals, and label is assigned more than once.
                        Text shown = label;
                        // The number appears over enemyStillSprite when one is set, and over
                        // enemyAnimSprite otherwise.
                        if (enemyStillSprite != null) {
                            shown.setPosition(enemyStillSprite.getX(), enemyStillSprite.getY());
                        } else {
                            shown.setPosition(enemyAnimSprite.getX(), enemyAnimSprite.getY());
                        }
                        shown.setText("" + dmg);
                        shown.setVisible(true);
                        JumpModifier moveAnimation2 = new JumpModifier(0.5f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 30.0f);
                        JumpModifier moveAnimation3 = new JumpModifier(0.3f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 10.0f);
                        shown.registerEntityModifier(new PausableSequence(moveAnimation2, moveAnimation3));
                        // After one second the label is hidden again, which lets the pool search
                        // hand it out on a later hit. The action stays in actions, and the same
                        // object is passed to registerUpdateHandler.
                        actions.add(new TimerHandler(1.0f, new TimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler scheduledAction) {
                                shown.setVisible(false);
                            }
                        }));
                        registerUpdateHandler(actions.get(actions.size() - 1));
                    }
                    // Effect type 2 refills the enemy's BP up to maxBp.
                    if (enemyPartnerItem.effectType == 2) {
                        int power = enemyPartnerItem.power;
                        // This uses the same level scaling as the kind 1 branch, but the result is
                        // not capped at 99999 before it is added to bp.
                        int heal = power + ((int) (((enemyPartnerItem.level - 1) * power) / 3.0f));
                        float bp = enemyStats.bp + heal;
                        if (bp > enemyStats.maxBp) {
                            enemyStats.bp = enemyStats.maxBp;
                        } else {
                            enemyStats.bp = bp;
                        }
                        // bp is a float. It is truncated for the label, while maxBp is printed as
                        // stored.
                        enemyBpText.setText(((int) enemyStats.bp) + " / " + enemyStats.maxBp);
                        enemyBpBar.setWidth(enemyBarWidth - ((enemyStats.bp / enemyStats.maxBp) * enemyBarWidth));
                        enemyBpBar.setX((enemyBarWidth + 15.0f) - enemyBpBar.getWidth());
                        Iterator it2 = bpPopups.iterator();
                        Text label = null;
                        while (true) {
                            if (it2.hasNext()) {
                                Text candidate = (Text) it2.next();
                                if (!candidate.isVisible()) {
                                    candidate.setVisible(true);
                                    label = candidate;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (label == null) {
                            label = new Text(0.0f, 0.0f, bpFont, "", 5, new TextOptions(Alignment.RIGHT), renderContext);
                            label.setScale(0.75f);
                            bpPopups.add(label);
                            label.setZIndex(25);
                            attachChild(label);
                        }
                        Text shown = label;
                        if (enemyStillSprite != null) {
                            shown.setPosition(enemyStillSprite.getX(), enemyStillSprite.getY());
                        } else {
                            shown.setPosition(enemyAnimSprite.getX(), enemyAnimSprite.getY());
                        }
                        shown.setText("" + heal);
                        shown.setVisible(true);
                        JumpModifier moveAnimation4 = new JumpModifier(0.5f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 30.0f);
                        JumpModifier moveAnimation5 = new JumpModifier(0.3f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 10.0f);
                        shown.registerEntityModifier(new PausableSequence(moveAnimation4, moveAnimation5));
                        actions.add(new TimerHandler(1.0f, new TimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler scheduledAction) {
                                shown.setVisible(false);
                            }
                        }));
                        registerUpdateHandler(actions.get(actions.size() - 1));
                    }
                    // Effect type 3 fires the partner's weapon through launchEnemyAttack, which
                    // skips charging and BP for a passed item.
                    if (enemyPartnerItem.effectType == 3) {
                        // This passes enemyPartnerWeapon, not enemyPartnerItem, even though
                        // enemyPartnerItem's kind selects this branch.
                        launchEnemyAttack(enemyPartnerWeapon);
                        return;
                    }
                    return;
                // Case 2 steps left and the default steps right, each only within the band the
                // checks allow.
                case 2:
                    enemyPartnerSprite.animate(GameData.skillCombo26);
                    // The sprite steps 30 left only from beyond enemyPartnerMinX, and 30 right only
                    // from below enemyPartnerMinX + 60. Once x starts inside that band, it stays
                    // between enemyPartnerMinX - 30 and enemyPartnerMinX + 90. When the check
                    // fails, the new skill is still set but the sprite does not move.
                    if (enemyPartnerSprite.getX() > enemyPartnerMinX) {
                        Entity actor2 = enemyPartnerSprite;
                        float fromX3 = actor2.getX();
                        float toX3 = enemyPartnerSprite.getX() - 30.0f;
                        MoveXModifier slide = new MoveXModifier(elapsed, fromX3, toX3);
                        actor2.registerEntityModifier(new PausableSequence(slide));
                        return;
                    }
                    return;
                default:
                    enemyPartnerSprite.animate(GameData.skillCombo22);
                    if (enemyPartnerSprite.getX() < enemyPartnerMinX + 60.0f) {
                        Entity actor3 = enemyPartnerSprite;
                        float fromX5 = actor3.getX();
                        float toX5 = enemyPartnerSprite.getX() + 30.0f;
                        MoveXModifier slide2 = new MoveXModifier(elapsed, fromX5, toX5);
                        actor3.registerEntityModifier(new PausableSequence(slide2));
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Runs on the companion timer. It clears the companion's modifiers, then makes up to ten
     * random picks among eight step directions and one action, taking the first pick whose bounds
     * allow it. The action heals the player's HP or BP by the companion's scaled power, or for
     * effectType 3 throws companionWeapon through onClick with tag 59.
     */
    public void companionTurn(float elapsed) {
        // If defeated, cleared or inputLocked is set, nothing runs, not even clearEntityModifiers.
        if (defeated || cleared || inputLocked) {
            return;
        }
        // Clearing first stops any unfinished step, so steps never stack.
        companionSprite.clearEntityModifiers();
        boolean acted = false;
        int comboNo = 0;
        // Worked bounds: from a start x of 700, companionMinX is 670, so the sprite can stand at
        // 670, 700 or 730 and y alternates between companionBaseY and 30 px below it.
        int ctr = 0;
        // Up to ten random tries until one of the moves can be made.
        while (true) {
            if (ctr >= 10) {
                break;
            }
            // comboNo is 0 to 8. Values 0 to 7 pick the moves of cases 1 to 8, and 8 falls to the
            // default branch. animate runs before each bounds check, so a rejected try still
            // changes the skill. If all ten tries are rejected, the method returns with the last
            // try's skill set and no movement.
            comboNo = (int) (Math.random() * 9.0d);
            switch (comboNo + 1) {
                case 1:
                    companionSprite.animate(GameData.skillCombo20);
                    // Cases 1, 2 and 8 require y above companionBaseY and lower y by 30. Cases 4, 5
                    // and 6 require y at or below companionBaseY and raise it by 30. Case 1 or case
                    // 5 therefore always fits the current y, but random picks can still miss both
                    // ten times.
                    if (companionSprite.getY() > companionBaseY) {
                        Entity actor = companionSprite;
                        float fromY = actor.getY();
                        float toY = companionSprite.getY() - 30.0f;
                        actor.registerEntityModifier(new PausableSequence(new MoveYModifier(elapsed, fromY, toY)));
                        acted = true;
                    }
                    break;
                case 2:
                    companionSprite.animate(GameData.skillCombo21);
                    if (companionSprite.getX() < companionMinX + 60.0f && companionSprite.getY() > companionBaseY) {
                        Entity actor2 = companionSprite;
                        float fromX2 = actor2.getX();
                        float toX2 = companionSprite.getX() + 30.0f;
                        float fromY2 = companionSprite.getY();
                        float toY2 = companionSprite.getY() - 30.0f;
                        actor2.registerEntityModifier(new PausableSequence(new MoveModifier(elapsed, fromX2, toX2, fromY2, toY2)));
                        acted = true;
                    }
                    break;
                case 3:
                    companionSprite.animate(GameData.skillCombo22);
                    // x moves right only while it is below companionMinX + 60, and left only while
                    // it is above companionMinX.
                    if (companionSprite.getX() < companionMinX + 60.0f) {
                        Entity actor3 = companionSprite;
                        float fromX3 = actor3.getX();
                        float toX3 = companionSprite.getX() + 30.0f;
                        MoveXModifier slide = new MoveXModifier(elapsed, fromX3, toX3);
                        actor3.registerEntityModifier(new PausableSequence(slide));
                        acted = true;
                    }
                    break;
                case 4:
                    companionSprite.animate(GameData.skillCombo23);
                    if (companionSprite.getX() < companionMinX + 60.0f && companionSprite.getY() <= companionBaseY) {
                        Entity actor4 = companionSprite;
                        float fromX4 = actor4.getX();
                        float toX4 = companionSprite.getX() + 30.0f;
                        float fromY4 = companionSprite.getY();
                        float toY4 = companionSprite.getY() + 30.0f;
                        actor4.registerEntityModifier(new PausableSequence(new MoveModifier(elapsed, fromX4, toX4, fromY4, toY4)));
                        acted = true;
                    }
                    break;
                case 5:
                    companionSprite.animate(GameData.skillCombo24);
                    if (companionSprite.getY() <= companionBaseY) {
                        Entity actor5 = companionSprite;
                        float fromY5 = actor5.getY();
                        float toY5 = companionSprite.getY() + 30.0f;
                        actor5.registerEntityModifier(new PausableSequence(new MoveYModifier(elapsed, fromY5, toY5)));
                        acted = true;
                    }
                    break;
                case 6:
                    companionSprite.animate(GameData.skillCombo25);
                    if (companionSprite.getX() > companionMinX && companionSprite.getY() <= companionBaseY) {
                        Entity actor6 = companionSprite;
                        float fromX6 = actor6.getX();
                        float toX6 = companionSprite.getX() - 30.0f;
                        float fromY6 = companionSprite.getY();
                        float toY6 = companionSprite.getY() + 30.0f;
                        actor6.registerEntityModifier(new PausableSequence(new MoveModifier(elapsed, fromX6, toX6, fromY6, toY6)));
                        acted = true;
                    }
                    break;
                case 7:
                    companionSprite.animate(GameData.skillCombo26);
                    if (companionSprite.getX() > companionMinX) {
                        Entity actor7 = companionSprite;
                        float fromX7 = actor7.getX();
                        float toX7 = companionSprite.getX() - 30.0f;
                        MoveXModifier slide2 = new MoveXModifier(elapsed, fromX7, toX7);
                        actor7.registerEntityModifier(new PausableSequence(slide2));
                        acted = true;
                    }
                    break;
                case 8:
                    companionSprite.animate(GameData.skillCombo27);
                    if (companionSprite.getX() > companionMinX && companionSprite.getY() > companionBaseY) {
                        Entity actor8 = companionSprite;
                        float fromX8 = actor8.getX();
                        float toX8 = companionSprite.getX() - 30.0f;
                        float fromY8 = companionSprite.getY();
                        float toY8 = companionSprite.getY() - 30.0f;
                        actor8.registerEntityModifier(new PausableSequence(new MoveModifier(elapsed, fromX8, toX8, fromY8, toY8)));
                        acted = true;
                    }
                    break;
                default:
                    // This is the only branch that does not depend on position. It is skipped in
                    // while combat is halted or when enemyIndex is 99. Otherwise it counts as acted
                    // whatever companionItem.kind is.
                    if (!combatHalted && enemyIndex != 99) {
                        companionSprite.animate(GameData.skillCombo28);
                        Entity actor9 = companionSprite;
                        float fromX9 = actor9.getX();
                        float toX9 = companionSprite.getX();
                        float fromY9 = companionSprite.getY();
                        float toY9 = companionSprite.getY();
                        JumpModifier moveAnimation = new JumpModifier(0.72f, fromX9, toX9, fromY9, toY9, 40.0f);
                        actor9.registerEntityModifier(new PausableSequence(moveAnimation));
                        Item item = companionItem;
                        if (item.effectType == 1) {
                            int power = item.power;
                            // power 20 at level 7 gives 20 + (6 × 20) / 3 = 60, capped at 99999.
                            int dmg = power + ((int) (((item.level - 1) * power) / 3.0f));
                            if (dmg > 99999) {
                                dmg = 99999;
                            }
                            // hp is an int clamped to maxHp. With hp 90, maxHp 100 and dmg
                            // 25, it becomes 100.
                            int hp = this.battleStats.hp + dmg;
                            if (hp > this.battleStats.maxHp) {
                                this.battleStats.hp = this.battleStats.maxHp;
                            } else {
                                this.battleStats.hp = hp;
                            }
                            this.playerHpText.setText(this.battleStats.hp + " / " + this.battleStats.maxHp);
                            this.playerHpBar.setWidth(this.playerBarWidth - (((float) this.battleStats.hp / this.battleStats.maxHp) * this.playerBarWidth));
                            this.playerHpBar.setX((this.playerBarWidth + 15.0f) - this.playerHpBar.getWidth());
                            Iterator it3 = healPopups.iterator();
                            Text label = null;
                            while (true) {
                                if (it3.hasNext()) {
                                    Text candidate = (Text) it3.next();
                                    if (!candidate.isVisible()) {
                                        candidate.setVisible(true);
                                        label = candidate;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (label == null) {
                                label = new Text(0.0f, 0.0f, healFont, "", 5, new TextOptions(Alignment.RIGHT), renderContext);
                                label.setScale(0.75f);
                                healPopups.add(label);
                                label.setZIndex(25);
                                attachChild(label);
                            }
                            Text shown = label;
                            shown.setPosition(playerSprite.getX(), playerSprite.getY());
                            shown.setText("" + dmg);
                            shown.setVisible(true);
                            JumpModifier moveAnimation2 = new JumpModifier(0.5f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 30.0f);
                            JumpModifier moveAnimation3 = new JumpModifier(0.3f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 10.0f);
                            shown.registerEntityModifier(new PausableSequence(moveAnimation2, moveAnimation3));
                            // Only the kind 1 branch updates the player's animation.
                            updatePlayerAnimation();
                            actions.add(new TimerHandler(1.0f, new TimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler scheduledAction) {
                                    shown.setVisible(false);
                                }
                            }));
                            registerUpdateHandler(actions.get(actions.size() - 1));
                        }
                        if (companionItem.effectType == 2) {
                            int power = companionItem.power;
                            // The same scaling with the same 99999 cap, added to bp.
                            int heal = power + ((int) (((companionItem.level - 1) * power) / 3.0f));
                            if (heal > 99999) {
                                heal = 99999;
                            }
                            // bp is kept as a float and truncated to an int for the label.
                            float bp = this.battleStats.bp + heal;
                            if (bp > this.battleStats.maxBp) {
                                this.battleStats.bp = this.battleStats.maxBp;
                            } else {
                                this.battleStats.bp = bp;
                            }
                            this.playerBpText.setText(((int) this.battleStats.bp) + " / " + this.battleStats.maxBp);
                            this.playerBpBar.setWidth(this.playerBarWidth - ((this.battleStats.bp / this.battleStats.maxBp) * this.playerBarWidth));
                            this.playerBpBar.setX((this.playerBarWidth + 15.0f) - this.playerBpBar.getWidth());
                            Iterator it4 = bpPopups.iterator();
                            Text label = null;
                            while (true) {
                                if (it4.hasNext()) {
                                    Text candidate = (Text) it4.next();
                                    if (!candidate.isVisible()) {
                                        candidate.setVisible(true);
                                        label = candidate;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (label == null) {
                                label = new Text(0.0f, 0.0f, bpFont, "", 5, new TextOptions(Alignment.RIGHT), renderContext);
                                label.setScale(0.75f);
                                bpPopups.add(label);
                                label.setZIndex(25);
                                attachChild(label);
                            }
                            Text shown = label;
                            shown.setPosition(playerSprite.getX(), playerSprite.getY());
                            shown.setText("" + heal);
                            shown.setVisible(true);
                            JumpModifier moveAnimation4 = new JumpModifier(0.5f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 30.0f);
                            JumpModifier moveAnimation5 = new JumpModifier(0.3f, shown.getX(), shown.getX(), shown.getY(), shown.getY(), 10.0f);
                            shown.registerEntityModifier(new PausableSequence(moveAnimation4, moveAnimation5));
                            actions.add(new TimerHandler(1.0f, new TimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler scheduledAction) {
                                    shown.setVisible(false);
                                }
                            }));
                            registerUpdateHandler(actions.get(actions.size() - 1));
                        }
                        // A fresh "kijun" button is made for each throw and never attached;
                        // onClick sends it to runCardAction unless the scene is busy, input is
                        // locked or tutorial rules refuse tag 59.
                        if (companionItem.effectType == 3) {
                            // Kind 3 calls setTag(59) on the "kijun" button and then passes it to
                            // onClick at the origin.
                            ButtonSprite omamori = assetCache.createButton("kijun");
                            omamori.setTag(59);
                            onClick(omamori, 0.0f, 0.0f);
                        }
                        // Any effectType counts as acted, so the loop ends after the action branch
                        // even when it changed nothing.
                        acted = true;
                    }
                    break;
            }
            if (acted) {
                return;
            }
            // A rejected pick costs one of the ten tries.
            ctr++;
        }
    }

    /**
     * Called by showPauseMenu. It marks gameOver on the activity and removes every update handler,
     * the per-frame one included; resumeBattle registers updateHandler and the listed timers
     * again.
     */
    public void stopAllHandlers() {
        // gameOver is set before unregisterUpdateHandlers runs.
        activity.gameOver = true;
        // The matcher returns true for every UpdateHandler, so unregisterUpdateHandlers excludes
        // none of them.
        unregisterUpdateHandlers(new Matcher() {
            @Override
            public boolean matches(Object handler) {
                // The Object overload casts and hands over to the typed overload.
                return matches((UpdateHandler) handler);
            }

            public boolean matches(UpdateHandler handler) {
                return true;
            }
        });
    }
	Sprite dialogueIcon;
	AnimatedSprite guideCharacter;
	/**
	 * Loaded in loadSounds by stage and started by the constructor on the UI thread.
	 */
	Music stageMusic;
	private Music resultMusic;
	private PausableSequence bannerAction;
	Sprite backgroundSprite;
	private float elapsedTime;
	/**
	 * Played when a weapon levels up.
	 */
	Sound levelUpJingle;
	private float idleTime;
	boolean skipRequested;
	List enemySprites;
	private List enemyGauges;
	private List damageLabels;
	List<Sprite> dropSprites;
	private float[] hitTimes;

	/**
	 * Carries out a tapped card. Outside the tutorial a weapon card below level 9 gains a hit and
	 * may level up. A fresh Item is then built from the card's current item. "item" cards heal HP,
	 * BP or both and use up one count. Weapon cards spend BP, may roll a named technique by card
	 * type and level, and schedule one BukiEffectAction per hit.
	 */
	@SuppressWarnings("unchecked")
	public void runCardAction(
		ButtonSprite card) {
		// btn is the on-screen card whose data is used; card is the button that was tapped, which
		// differs only for tag 59.
		final ButtonSprite btn;
		// 59 is the tag of the companion's throw, also tested before a weapon attack below, so
		// both checks must change together. This card gets a fresh level-1 OwnedItem built from
		// companionItem each time, so it never keeps hits between uses.
		if (card.getTag() == 59) {
			// The tag-59 throw uses a new level-1 OwnedItem each time, so it never gains hits or
			// levels and cannot roll a technique.
			OwnedItem data1 = new OwnedItem();
			data1.level = 1;
			data1.hits = 0;
			data1.power = companionItem.power;
			data1.item = companionWeapon;
			card.setUserData(data1);
			// Other tags index cardActors, so the tapped button's tag must be its place in that
			// list.
			btn = card;
		} else btn = cardActors.get(card.getTag());
		// The card's attached data must be an OwnedItem, because the cast fails otherwise.
		final OwnedItem actionData = (OwnedItem) btn.getUserData();
		if (!isTutorial) {
			// Levels 1 to 8 need 8 × level hits. Category 2 cards need 85% and category 3 70%,
			// truncated by the compound assignment: level 3 in category 3 needs (int)(24 × 0.7) =
			// 16 hits.
			if (actionData.level < 9) {
				if (!GameData.itemNames[actionData.item.category].equals("item")) {
					actionData.hits++;
					int maxHits = 0;
					switch (actionData.level) {
					case 1:
						maxHits = 8;
						break;
					case 2:
						maxHits = 16;
						break;
					case 3:
						maxHits = 24;
						break;
					case 4:
						maxHits = 32;
						break;
					case 5:
						maxHits = 40;
						break;
					case 6:
						maxHits = 48;
						break;
					case 7:
						maxHits = 56;
						break;
					case 8:
						maxHits = 64;
						break;
					}
					if (actionData.item.category == 2) maxHits *= 0.85f;
					if (actionData.item.category == 3) maxHits *= 0.7f;
					if (actionData.hits >= maxHits) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								activity.playSound(levelUpJingle);
							}
						});
						// A level up resets hits and rescales from baseItem, so bonuses never
						// compound; the level number and description, children 3 and 4, are
						// rewritten.
						actionData.level++;
						actionData.hits = 0;
						actionData.item = scaleForLevel(actionData.baseItem,
								actionData.level);
						((Text) btn.getChildByIndex(3)).setText(""
								+ actionData.level);
						((Text) btn.getChildByIndex(4)).setText(""
								+ "            \n"
								+ actionData.item.power);

						// The levelup sprite appears above the card, rises 20 px, waits 0.4 s and
						// fades out.
						final Sprite levelupSprite = assetCache
								.createSprite("levelup");
						levelupSprite.setPosition(card.getX()
								+ (card.getWidth() / 2)
								- (levelupSprite.getWidth() / 2),
								card.getY() - levelupSprite.getHeight());
						levelupSprite.setZIndex(10);
						attachChild(levelupSprite);
						levelupSprite.registerEntityModifier(new PausableSequence(
								new EntityModifier[] {
										new MoveYModifier(0.8f, levelupSprite
												.getY(), levelupSprite.getY()
												- 20), new DelayModifier(0.4f),
										new AlphaModifier(0.2f, 1, 0) }));

						final EffectSprite eff = new EffectSprite(
								0,
								0,
								assetCache.getTiledRegion("effect25"),
								renderContext);
						// The effect is centred on the card and raised 65 px.
						eff.setPosition(card.getX() + card.getWidth() / 2f
								- eff.getWidth() / 2f, card.getY()
								+ card.getHeight() / 2f - eff.getHeight() / 2f - 65);
						attachChild(eff);
						eff.setScale(1.7f);
						eff.setZIndex(1);
						eff.animate(40L, false);

						sortChildren();

						// The effect is detached at 1 s; the 1.4 s timer then hides the sprite
						// that is already detached.
						actions.add(new TimerHandler(1, new TimerCallback() {
							public void onTimePassed(TimerHandler arg0) {
								eff.detachSelf();
							}
						}));
						registerUpdateHandler(actions.get(actions.size()-1));
						actions.add(new TimerHandler(1.4f, new TimerCallback() {
							public void onTimePassed(TimerHandler arg0) {
								eff.setVisible(false);
							}
						}));
						registerUpdateHandler(actions.get(actions.size()-1));

						// The weaponLevelTutorialShown flag keeps this explanation to one showing
						// per scene. It opens only after more than two attacks in a streak.
						if (tutorialStep > 2 && !weaponLevelTutorialShown) {
							// 武器レベルの説明を一度だけ表示する
							tutorialStep = 4;
							weaponLevelTutorialShown = true;
							inputLocked = true;
							activity.sceneBusy = true;
							unregisterTouchArea(stopButton);
							for (final ButtonSprite btnSprite : cardActors) {
								unregisterTouchArea(btnSprite);
							}

							// After 1 s it asks update to pause and opens the three-page
							// weapon-level dialogue. Since tutorialStep is now 4, its end in
							// onSceneTouchEvent clears paused and registers the timers again.
							actions.add(new TimerHandler(1f, new TimerCallback() {
								public void onTimePassed(TimerHandler arg0) {
									pausePending = true;
									inputLocked = true;
									activity.sceneBusy = true;
									fadeOverlay.setAlpha(.5f);
									fadeOverlay.setZIndex(30);
									fadeOverlay.setVisible(true);
									guideCharacter.setVisible(true);
									tutorialTexts.clear();
									tutorialTexts.add(
											"After a number of attacks,\n"
													+ "the weapon level will raise.");
									tutorialTexts
											.add(
													"Each time your weapons level up,\n"
															+ "they will earn Durability,\n"
															+ "BP Consumption will reduce,\n"
															+ "Offensive power will increase.");
									tutorialTexts
											.add(
													"Also, you can use\n"
															+ "Secret weapons at level 5 and\n"
															+ "Mystery weapons at level 9.");
									speechBubble.setVisible(true);
									dialogueIcon.setVisible(true);
									tutorialText.setVisible(true);
									tutorialPage = 0;
									tutorialText
											.setText(tutorialTexts
													.get(tutorialPage));
									tutorialText
											.setX(speechBubble.getWidth()
													/ 2
													- 3
													- (tutorialText.getWidth() * tutorialText
															.getScaleX()) / 2f);
									tutorialText
											.setY(speechBubble.getHeight()
													/ 2
													- 14
													- (tutorialText.getHeight() * tutorialText
															.getScaleY()) / 2f);
									combatHalted = true;
									sortChildren();
								}
							}));
							registerUpdateHandler(actions.get(actions.size()-1));
						}
					}
				}
			}
		}

		// The attack works on a fresh Item, so later changes such as a technique's orbit do not
		// reach the card's own item.
		final Item newData = new Item();
		newData.id = actionData.item.id;
		newData.category = actionData.item.category;
		newData.power = actionData.item.power;
		// amount is the heal size for "item" cards and equals the item's current power.
		newData.amount = actionData.item.power;
		// mode starts as the item's effectType and a technique may change it; it is copied into
		// effectType before the flight is scheduled.
		newData.mode = actionData.item.effectType;
		newData.power = actionData.item.power;
		newData.maxPower = newData.power;
		newData.tier = actionData.item.number;
		newData.cost = actionData.item.cost;
		newData.duration = actionData.item.duration;
		// The flight reads the card's number, speed and durability under these names.
		newData.number = actionData.item.number;
		newData.weight = actionData.item.speed;
		newData.maxValue = actionData.item.durability;
		// The card is disabled at once; updatePanels decides when it comes back.
		btn.setEnabled(false);
		btn.setCurrentTileIndex(1);
		if (GameData.itemNames[newData.category].equals("item")) {

			activity.runOnUiThread(
					new Runnable() {
						public void run() {
							activity.playSound(healSound);
						}
					}
			);

			// Tier picks the effect: 10 uses effect25, 7 to 9 effect27, 4 to 6 effect21, and any
			// other tier effect26.
			String effNo = "25";

			if (newData.tier == 10) effNo = "25";
			else if (newData.tier >= 7 && newData.tier <= 9) effNo = "27";
			else if (newData.tier >= 4 && newData.tier <= 6) effNo = "21";
			else effNo = "26";

			final EffectSprite eff = new EffectSprite(0, 0, assetCache
					.getTiledRegion("effect" + effNo), renderContext);
			eff.animate(50L, false);
			eff.setZIndex(3);
			eff.setPosition(playerSprite.getX() + playerSprite.getWidth() / 2f
					- eff.getWidth() / 2f, playerSprite.getY()
					+ playerSprite.getHeight() / 2f - eff.getHeight() / 2f);
			attachChild(eff);
			// The second and third tier of each group draw the effect larger, raised by a quarter
			// or half of its height so it still covers the player.
			if (newData.tier == 2 || newData.tier == 5 || newData.tier == 8) {
				eff.setScale(1.5f);
				eff.setY(eff.getY() - (eff.getHeight()) / 4);
			}
			if (newData.tier == 3 || newData.tier == 6 || newData.tier == 9) {
				eff.setScale(2f);
				eff.setY(eff.getY() - (eff.getHeight()) / 2);
			}
			if (newData.tier == 10) {
				eff.setScale(2f);
				eff.setY(eff.getY() - (eff.getHeight()) / 2);
			}
			// Tiers 1–3 and 7–9 restore HP, 4–6 restore BP, and 10 fills both to maximum.
			if ((newData.tier >= 1 && newData.tier <= 3)
					|| (newData.tier >= 7 && newData.tier <= 9)) {
				// Tier 7 clears player tag 1, tier 8 tag 2 and tier 9 any tag, detaching the
				// status children as well.
				if (newData.tier == 7 && playerSprite.getTag() == 1) {
					playerSprite.setTag(0);
					playerSprite.detachChildren();
				}
				if (newData.tier == 8 && playerSprite.getTag() == 2) {
					playerSprite.setTag(0);
					playerSprite.detachChildren();
				}
				if (newData.tier == 9 && playerSprite.getTag() != 0) {
					playerSprite.setTag(0);
					playerSprite.detachChildren();
				}

				// HP is capped at the maximum. With hp 90, amount 20 and max 100, the result
				// is 100.
				battleStats.hp += newData.amount;
				if (battleStats.hp > battleStats.maxHp) {
					battleStats.hp = battleStats.maxHp;
				}
				playerHpText.setText(battleStats.hp + " / "
						+ battleStats.maxHp);
				// The bar's width is the empty share of playerBarWidth. With playerBarWidth 200 and
				// hp 50/100 it is 100. The float cast keeps the ratio from being integer division.
				playerHpBar
						.setWidth(playerBarWidth
								- (battleStats.hp / (float) battleStats.maxHp)
								* playerBarWidth);
				// The bar is anchored at its right edge, playerBarWidth + 15, so it shrinks toward
				// the right as the width changes.
				playerHpBar.setX(playerBarWidth + 15 - playerHpBar.getWidth());

				// The first hidden heal label is reused; if all are visible a new one joins the
				// pool.
				Text tl = null;
				for (final Iterator it = healPopups.iterator(); it.hasNext();) {
					final Text candidate = (Text) it.next();
					if (!candidate.isVisible()) {
						candidate.setVisible(true);
						tl = candidate;
						break;
					}
				}
				if (tl == null) {
					tl = new Text(0, 0, healFont, "", 5,
							new TextOptions(Alignment.RIGHT), renderContext);
					tl.setScale(.75f);
					healPopups.add(tl);
					tl.setZIndex(25);
					attachChild(tl);
				}
				final Text label = tl;
				// The label is placed 10 px right and 20 px below the effect's corner.
				tl.setPosition(eff.getX() + 10, eff.getY() + 20);
				tl.setText("" + newData.amount);
				tl.setZIndex(20);
				tl.setVisible(true);
				tl.registerEntityModifier(new PausableSequence(new EntityModifier[] {
						new JumpModifier(0.5f, label.getX(), label.getX(),
								label.getY(), label.getY(), 30),
						new JumpModifier(0.3f, label.getX(), label.getX(),
								label.getY(), label.getY(), 10) }));
				// The HP change may move the player between low and healthy poses.
				updatePlayerAnimation();

				actions.add(new TimerHandler(1, new TimerCallback() {
					public void onTimePassed(TimerHandler arg0) {
						label.setVisible(false);
					}
				}));
				registerUpdateHandler(actions.get(actions.size()-1));
			}
			// bp is a float, so this ratio needs no cast.
			if (newData.tier >= 4 && newData.tier <= 6) {
				battleStats.bp += newData.amount;
				if (battleStats.bp > battleStats.maxBp) {
					battleStats.bp = battleStats.maxBp;
				}
				playerBpText.setText(((int) battleStats.bp) + " / "
						+ battleStats.maxBp);
				playerBpBar.setWidth(playerBarWidth - (battleStats.bp / battleStats.maxBp)
						* playerBarWidth);
				playerBpBar.setX(playerBarWidth + 15 - playerBpBar.getWidth());
				Text tl = null;
				for (final Iterator it = bpPopups.iterator(); it.hasNext();) {
					final Text candidate = (Text) it.next();
					if (!candidate.isVisible()) {
						candidate.setVisible(true);
						tl = candidate;
						break;
					}
				}
				if (tl == null) {
					tl = new Text(0, 0, bpFont, "", 5, new TextOptions(
							Alignment.RIGHT), renderContext);
					tl.setScale(.75f);
					bpPopups.add(tl);
					tl.setZIndex(25);
					attachChild(tl);
				}
				final Text label = tl;
				tl.setPosition(eff.getX(), eff.getY());
				tl.setText("" + newData.amount);
				tl.setZIndex(20);
				tl.setVisible(true);
				tl.registerEntityModifier(new PausableSequence(new EntityModifier[] {
						new JumpModifier(0.5f, label.getX(), label.getX(),
								label.getY(), label.getY(), 30),
						new JumpModifier(0.3f, label.getX(), label.getX(),
								label.getY(), label.getY(), 10) }));
				actions.add(new TimerHandler(1, new TimerCallback() {
					public void onTimePassed(TimerHandler arg0) {
						label.setVisible(false);
					}
				}));
				registerUpdateHandler(actions.get(actions.size()-1));
			}
			// Tier 10 fills HP and BP to their maxima without a popup.
			if (newData.tier == 10) {
				battleStats.hp = battleStats.maxHp;
				playerHpText.setText(battleStats.hp + " / "
						+ battleStats.maxHp);
				playerHpBar.setWidth(playerBarWidth
						- (battleStats.hp / (float) battleStats.maxHp)
						* playerBarWidth);
				playerHpBar.setX(playerBarWidth + 15 - playerHpBar.getWidth());

				battleStats.bp = battleStats.maxBp;
				playerBpText.setText(((int) battleStats.bp) + " / "
						+ battleStats.maxBp);
				playerBpBar.setWidth(playerBarWidth - (battleStats.bp / battleStats.maxBp)
						* playerBarWidth);
				playerBpBar.setX(playerBarWidth + 15 - playerBpBar.getWidth());

			}
			// アイテムは１回Hitするだけ
			actionData.level--;
			((Text) btn.getChildByIndex(2)).setText("" + actionData.level);
			// At count 0 the gauge frame and bar are hidden and every child is stripped from the
			// button; updatePanels then skips the card, and the save path deletes the record.
			if (actionData.level <= 0) {
				btn.getChildByIndex(1).getChildByIndex(0).setVisible(false);
				btn.getChildByIndex(1).setVisible(false);
				btn.detachChildren();
			}

			// The heal effect is detached 1.5 s after the use.
			actions.add(new TimerHandler(1.5f, new TimerCallback() {
				public void onTimePassed(TimerHandler arg0) {
					eff.detachSelf();
				}
			}));
			registerUpdateHandler(actions.get(actions.size()-1));

		} else {
			// 武器攻撃。

			if (card.getTag() != 59) {
				// A weapon throw empties this card's bar and shows its frame, so updatePanels
				// recharges it from zero; the tag-59 throw skips this and spends no BP.
				itemBars.get(btn.getTag()).setWidth(0);
				Sprite p;
				p = (Sprite) itemFrames.get(btn.getTag());
				p.setVisible(true);
				// animate player sprite
				playerSprite.animate(GameData.skillCombo14);
				// Only the timer of the latest throw resets the pose: an earlier timer finds
				// playerThrowCount moved on and does nothing.
				final int hitIndex = ++playerThrowCount;

				actions.add(new TimerHandler(0.45f, new TimerCallback() {
					public void onTimePassed(TimerHandler arg0) {
						if (hitIndex == playerThrowCount) {
							updatePlayerAnimation();
							}
					}
				}));
				registerUpdateHandler(actions.get(actions.size()-1));

				// spend BP
				battleStats.bp -= (float) newData.cost;
				// Only the label is updated here; tickGauges redraws the bar on its next call, as
				// BP is now below maxBp.
				playerBpText.setText(((int) battleStats.bp) + " / "
						+ battleStats.maxBp);

			}
			// bounce, reset, poison, singleStrike, vacuum and drainSword are flags passed to each
			// BukiEffectAction.
			boolean bounce = false;
			boolean reset = false;
			boolean poison = false;
			boolean singleStrike = false;
			boolean vacuum = false;
			boolean drainSword = false;
			// hits is how many BukiEffectAction timers are scheduled; the double and triple
			// techniques raise it to 2 or 3.
			int hits = 1;
			boolean strong = false;

			float multiplyPower = 1f;
			// skillChanceBoost raises every technique chance by half: 0.20 becomes 0.30 and 0.08
			// becomes 0.12.
			if (skillChanceBoost)
				multiplyPower = 1.5f;
			// 必殺技
			String skillName = "";
			// Player tag 3 blocks all techniques.
			if (playerSprite.getTag() != 3) {
				if (newData.category == 1) {
					if (newData.tier % 2 != 1) {
						// Level 5 unlocks the first technique of each pair and level 9 the second,
						// tried only after the first roll misses; the tag-59 throw stays at level
						// 1 and never rolls.
						if (actionData.level >= 5
								&& Math.random() < (0.20 * multiplyPower)) {
							skillName = "Poisonous blade";
							poison = true;
						} else if (actionData.level >= 9
								&& Math.random() < (0.08 * multiplyPower)) {
							skillName = "Blade of the single blow";
							singleStrike = true;
							strong = true;
						}
					} else {
						if (actionData.level >= 5
								&& Math.random() < (0.20 * multiplyPower)) {
							skillName = "double throw";
							hits = 2;
						} else if (actionData.level >= 9
								&& Math.random() < (0.12 * multiplyPower)) {
							skillName = "Triple throw";
							hits = 3;
							strong = true;
						}
					}
				} else if (newData.category == 2) {
					if (newData.tier % 2 == 1) {
						if (actionData.level >= 5
								&& Math.random() < (0.16 * multiplyPower)) {
							skillName = "Drain Sword";
							drainSword = true;
						} else if (actionData.level >= 9
								&& Math.random() < (0.08 * multiplyPower)) {
							skillName = "Reset Sword";
							reset = true;
							strong = true;
						}
					} else {
						if (actionData.level >= 5
								&& Math.random() < (0.20 * multiplyPower)) {
							// The star throws change the orbit to 5; the throwing techniques
							// change it to 1 or 4.
							newData.mode = 5;
							skillName = "Double Star";
							hits = 2;
						} else if (actionData.level >= 9
								&& Math.random() < (0.12 * multiplyPower)) {
							newData.mode = 5;
							skillName = "Triple Star";
							hits = 3;
							strong = true;
						}
					}
				} else if (newData.category == 3) {
					if (newData.tier % 2 == 1) {
						if (actionData.level >= 5
								&& Math.random() < (0.20 * multiplyPower)) {
							skillName = "VacuSlash";
							vacuum = true;
						} else if (actionData.level >= 9
								&& Math.random() < (0.12 * multiplyPower)) {
							skillName = "Dimension Slash";
							bounce = true;
							strong = true;
						}
					} else {
						if (actionData.level >= 5
								&& Math.random() < (0.20 * multiplyPower)) {
							newData.mode = 1;
							skillName = "high speed throwing";
						} else if (actionData.level >= 9
								&& Math.random() < (0.10 * multiplyPower)) {
							newData.mode = 4;
							skillName = "Shooting star throwing";
							strong = true;
						}
					}
				}
			}
			// Without a technique the hits start after 0.01 s; with one they wait 0.2 s while the
			// banner and effect appear.
			float waitDelay = 0.01f;
			if (!"".equals(skillName)) {
				activity.runOnUiThread(
						new Runnable() {
							public void run() {
								activity.playSound(skillSound);
							}
						}
				);

				waitDelay = 0.2f;

				// Free player banners go to z 5 and visible ones to z 1, so the new banner draws
				// above fading ones.
				for (final Iterator it = playerBanners.iterator(); it
						.hasNext();) {
					final Rectangle rotate = (Rectangle) it.next();

					if (rotate.isVisible()) {
						rotate.setZIndex(1);
					} else {
						rotate.setZIndex(5);
					}
				}
				for (final Iterator it = playerBannerTexts.iterator(); it.hasNext();) {
					final Text tLabel = (Text) it.next();
					final Rectangle rec = (Rectangle) tLabel.getParent();
					if (!rec.isVisible()) {
						rec.setPosition(650f, 250f);
						rec.setAlpha(0.7f);
						rec.setZIndex(2);
						rec.setVisible(true);
						tLabel.setText(skillName);
						rec.setWidth(tLabel.getWidth() + 30);
						// The banner is placed against the right edge, then the slide below moves
						// it from 800 to 800 minus its width, holds 1 s and fades while rising 50
						// px.
						rec.setX(800 - rec.getWidth());
						bannerAction = new PausableSequence(
								new EntityModifier[] {
										new MoveXModifier(
												0.3f,
												800,
												800
														- rec
																.getWidth()),
										new DelayModifier(1f),
										new ParallelModifier(
												new EntityModifier[] {
														new AlphaModifier(
																0.3f,
																0.7f,
																0),
														new MoveYModifier(
																0.3f,
																rec.getY(),
																rec
																		.getY() - 50) }) });
						// A copy of bannerAction is registered, so banners sliding at the same
						// time do not share modifier state.
						rec.registerEntityModifier(new PausableSequence(bannerAction.deepCopy()));

						actions.add(new TimerHandler(1.6f, new TimerCallback() {
							public void onTimePassed(TimerHandler arg) {
								rec.setVisible(false);
							}
						}));
						registerUpdateHandler(actions.get(actions.size()-1));
						break;
					}
				}
				// The stronger technique uses effect23 at scale 3; the weaker uses effect22 at
				// scale 2.
				String effNo = "effect22";
				if (strong) {
					effNo = "effect23";
				}
				EffectSprite eff2 = new EffectSprite(0, 0, assetCache
						.getTiledRegion(effNo), renderContext);
				eff2.setZIndex(1);
				eff2.animate(50L, false);
				// The effect sits left of the player sprite's corner, half its width out and 10 px
				// in on both axes.
				eff2.setPosition(playerSprite.getX() - eff2.getWidth() / 2f
						+ 10, playerSprite.getY() + playerSprite.getHeight()
						/ 2f - eff2.getHeight() / 2f + 10);
				attachChild(eff2);
				if (strong) {
					eff2.setScale(3);
				} else {
					eff2.setScale(2);
				}
				eff2.registerEntityModifier(new PausableSequence(new AlphaModifier(0.5f,
						1f, 0)));
				actions.add(new TimerHandler(.5f, new TimerCallback() {

					public void onTimePassed(TimerHandler event) {
						eff2.detachSelf();
					}
				}));
				registerUpdateHandler(actions.get(actions.size()-1));
				sortChildren();
			}
			// Extra hits are spaced 0.2 s apart. A triple hit with a skill fires at 0.2, 0.4 and
			// 0.6 s.
			// The flight reads the orbit, which a skill may have changed, as effectType.
			newData.effectType = newData.mode;
			for (int i = 0; i < hits; ++i) {
				// The tapped card's tag is passed on, so the tag-59 throw reaches BukiEffectAction
				// as 59.
				actions.add(new TimerHandler(waitDelay + 0.2f * i,
						new BukiEffectAction(this, newData, card
								.getTag(), i, vacuum, bounce,
								singleStrike, drainSword, reset, poison)));
				registerUpdateHandler(actions.get(actions.size()-1));
			}

		}
	}
    private AnimatedSprite pointEffect;
    Music bossMusic1;
    Music bossMusic2;
    Music bossMusic3;
    Music bossMusic4;
    Music bossMusic5;
    private Music loseMusic; // 敗北
    private Music clearMusic;
    Sound swingSound1;
    Sound swingSound2;
    Sound swingSound3;
    Sound taosuSound;
    Sound taosu2Sound;
    Sprite tutorialGoldIcon;
    Sprite tutorialExpIcon;
    private Sprite tutorialJuelIcon;
    private Sound magicSound;
    private Sprite tutorialTakaraIcon;
    private Sprite kidoSprite;
    /**
     * Copied into playerData.retryPoint when the save path runs after a defeat.
     */
    int retryPoint;
    private boolean busy;

    /**
     * 効果音とBGMの読み込み
     */
    public void loadSounds() {

        // Base paths must be set before the loads below, which use bare file names.
        MusicLoader.setBasePath("mfx/music/");
        SoundLoader.setBasePath("mfx/sound/");

        buttonSound = assetCache.loadSound("btn.ogg");
        kinSound = assetCache.loadSound("kin.ogg");
        damageSound = assetCache.loadSound("damage.ogg");
        taosuSound = assetCache.loadSound("taosu.ogg");
        taosu2Sound = assetCache.loadSound("taosu2.ogg");
        swingSound1 = assetCache.loadSound("swing1.ogg");
        swingSound2 = assetCache.loadSound("swing2.ogg");
        swingSound3 = assetCache.loadSound("swing3.ogg");
        healSound = assetCache.loadSound("kaihuku.ogg");
        levelUpJingle = assetCache.loadSound("levelup.ogg");
        magicSound = assetCache.loadSound("mahou.ogg");
        magicDamageSound = assetCache.loadSound("mahouDamage.ogg");
        skillSound = assetCache.loadSound("waza.ogg");

        // The stage's tens pick the stage music. Stages below 10 or from 70 fall to the default,
        // which also loads three boss tracks, plus two more when mission flags 6 and 8 equal 2.
        switch ((activity.stage - activity.stage % 10)) {
            case 10:
                stageMusic = assetCache.loadMusic("1.ogg");
                break;
            case 20:
                stageMusic = assetCache.loadMusic("2.ogg");
                break;
            case 30:
                stageMusic = assetCache.loadMusic("3.ogg");
                break;
            case 40:
                stageMusic = assetCache.loadMusic("4.ogg");
                break;
            case 50:
                stageMusic = assetCache.loadMusic("5.ogg");
                break;
            case 60:
                if (activity.stage >= 66) {
                    stageMusic = assetCache.loadMusic("62.ogg");
                } else {
                    stageMusic = assetCache.loadMusic("6.ogg");
                }
                break;
            default:
                stageMusic = assetCache.loadMusic("togijo.ogg");
                bossMusic1 = assetCache.loadMusic("bosu1.ogg");
                bossMusic2 = assetCache.loadMusic("bosu2.ogg");
                bossMusic3 = assetCache.loadMusic("bosu3.ogg");

                // The first two boss tracks of this branch are also set to loop here; stageMusic
                // and bossMusic1 to 3 loop just below.
                if (playerData.missionFlag6 == 2) {
                    bossMusic4 = assetCache.loadMusic("bosu4.ogg");
                    bossMusic4.setLooping(true);
                }
                if (playerData.missionFlag8 == 2) {
                    bossMusic5 = assetCache.loadMusic("bosu5.ogg");
                    bossMusic5.setLooping(true);
                }

                stageMusic.setLooping(true);
                bossMusic1.setLooping(true);
                bossMusic2.setLooping(true);
                bossMusic3.setLooping(true);
                break;
        }

        // Stages 10 to 59 load one boss track by ones digit: 1 or 2, 3 or 4, or 5; other digits
        // load none.
        if (activity.stage >= 10 && activity.stage < 60) {
            switch ((activity.stage % 10)) {
                case 1:
                case 2:
                    bossMusic1 = assetCache.loadMusic("bosu1.ogg");
                    bossMusic1.setLooping(true);
                    break;
                case 3:
                case 4:
                    bossMusic2 = assetCache.loadMusic("bosu2.ogg");
                    bossMusic2.setLooping(true);
                    break;
                case 5:
                    bossMusic3 = assetCache.loadMusic("bosu3.ogg");
                    bossMusic3.setLooping(true);
                    break;
                default:
                    break;
            }
        }

        // Stages above 60 load bosu3 for ones digits 1 to 5, bosu4 for 6 and bosu5 for 7.
        if (activity.stage > 60) {
            switch ((activity.stage % 10)) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    bossMusic3 = assetCache.loadMusic("bosu3.ogg");
                    bossMusic3.setLooping(true);
                    break;
                case 6:
                    bossMusic4 = assetCache.loadMusic("bosu4.ogg");
                    bossMusic4.setLooping(true);
                    break;
                case 7:
                    bossMusic5 = assetCache.loadMusic("bosu5.ogg");
                    bossMusic5.setLooping(true);
                    break;
                default:
                    break;
            }
        }

        loseMusic = assetCache.loadMusic("lose.ogg");
        clearMusic = assetCache.loadMusic("clear.ogg");
        // stageMusic and clearMusic loop; loseMusic plays once.
        stageMusic.setLooping(true);
        clearMusic.setLooping(true);
    }

    /**
     * バトル準備
     */
    public void resumeBattle() {

        // バトルエリアの画像を消す
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // On the update thread: the overlay's buttons lose touch, the stop button and
                // every card regain it, and the overlay is then detached.
                for (int i = 0; i < dimOverlay.getChildCount(); i++) {
                    if (dimOverlay.getChildByIndex(i) instanceof ButtonSprite) {
                        unregisterTouchArea((ButtonSprite) dimOverlay.getChildByIndex(i));
                    }
                }

                registerTouchArea(stopButton);

                for (Iterator it = cardActors.iterator(); it.hasNext(); ) {
                    ButtonSprite card = (ButtonSprite) it.next();
                    registerTouchArea(card);
                }

                dimOverlay.detachSelf();
                dimOverlay.detachChildren();
            }
        });

        // activity.paused set to true lets handleKey open the pause menu again; the overlay
        // removal above runs later on the update thread.
        activity.paused = true;

        // The per-frame handler and every timer in actions are registered again, undoing
        // stopAllHandlers.
        registerUpdateHandler(updateHandler);
        for (Iterator it = actions.iterator(); it.hasNext(); ) {
            TimerHandler timedAction = (TimerHandler) it.next();
            registerUpdateHandler(timedAction);
        }

        busy = false;
        paused = false;
        activity.active = false;
    }

    /**
     * ボタン押下時の処理
     */
    @Override
    public void onClick(ButtonSprite button, float touchX, float touchY) {
        // Nothing reacts while busy or sceneBusy is set. Tags 29, 21 and 19 are the stop, resume
        // and exit buttons; any other tag is a card, run only while input is unlocked and the
        // tutorial step allows it.
        if (!busy && !activity.sceneBusy) {
            int tag = button.getTag();
            if (tag != 29 && tag != 21 && tag != 19) {
                // チュートリアル中は指定された敵だけ攻撃できる
                if (!inputLocked) {
                    int type = tutorialStep;
                    // Step 1 blocks every card, step 2 allows only the card tagged 0, and step 3
                    // only the card tagged 1; other steps allow all.
                    if (type != 1 && (type != 2 || button.getTag() == 0) && (tutorialStep != 3 || button.getTag() == 1)) {
                        runCardAction(button);
                        return;
                    }
                }
            } else {
                // busy blocks a second tap while this runs; the stop and resume paths clear it
                // again at once.
                busy = true;
                if (tag != 19) {
                    if (tag != 21) {
                        if (tag == 29) {
                            showPauseMenu();
                        }
                    } else {
                        resumeBattle();
                    }
                    busy = false;
                    return;
                }

                // バトル終了 結果を保存する
                activity.stopBgm();
                // Exit path, tag 19: saves the results in one database transaction, closes with a
                // curtain and moves to a new StageSelectScreen 0.85 s later.
                activity.playSound(buttonSound);
                activity.database.beginTransaction();
                int weaponLimit = 25;
                // A defeat stores only the retry point. Otherwise the gold and jewel tags are
                // added, and clear rewards follow only when cleared.
                if (defeated) {
                    PlayerData player = playerData;
                    player.retryPoint = retryPoint;
                    player.hasRetryPoint = true;
                } else {
                    playerData.gold += goldValueLabel.getTag();
                    playerData.jewels += juelValueLabel.getTag();
                    if (cleared) {
                        if (battleData.cleared == 0) {
                            // First clear: maxStage and activity.stage advance only when nextStage
                            // is past the recorded maximum.
                            int next = nextStage(activity.stage);
                            PlayerData player = playerData;
                            if (player.maxStage < next) {
                                player.maxStage = next;
                                activity.stage = next;
                            }
                            StageRecord record = battleData;
                            record.cleared = 1;
                            // ボスステージの初回クリア
                            if (record.rank == 1) {
                                // Stages 15, 25, 35, 45, 55 and 67 at rank 1 set mission flags on
                                // their first clear.
                                int stageNo = record.stage;
                                if (stageNo == 15) {
                                    player.missionFlag2 = 1;
                                }
                                if (stageNo == 25) {
                                    player.missionFlag3 = 1;
                                }
                                if (stageNo == 35) {
                                    player.missionFlag4 = 1;
                                }
                                if (stageNo == 45) {
                                    player.missionFlag5 = 1;
                                }
                                if (stageNo == 55) {
                                    player.missionFlag6 = 1;
                                }
                                if (stageNo == 67) {
                                    player.missionFlag8 = 1;
                                }
                            }
                            stageDao.update(record);
                        }
                        // Item id 140 is not inserted.
                        for (OwnedItem item : (List<OwnedItem>) droppedEntries) {
                            if (item.itemId != 140) {
                                motimonoDao.insert(item);
                            }
                        }
                    }
                    // playerData is saved on every non-defeat exit, cleared or not.
                    infoDao.updateInfo(playerData);
                }

                // 使用したアイテム 無くなったら装備から外す
                for (OwnedItem item : (List<OwnedItem>) equippedEntries) {
                    // Every equipped entry is written back; one with level 0 is deleted and
                    // cleared from whichever weapon slot held it.
                    motimonoDao.update(item);
                    if (item.level == 0) {
                        motimonoDao.deleteById(item.id);
                        Equipment equip = this.equipment;
                        int itemId = item.id;
                        if (equip.weapon1Id == itemId) {
                            equip.weapon1Id = 0;
                        }
                        if (equip.weapon2Id == itemId) {
                            equip.weapon2Id = 0;
                        }
                        if (equip.weapon3Id == itemId) {
                            equip.weapon3Id = 0;
                        }
                        if (equip.weapon4Id == itemId) {
                            equip.weapon4Id = 0;
                        }
                        if (equip.weapon5Id == itemId) {
                            equip.weapon5Id = 0;
                        }
                        equipmentDao.save(equip);
                    }
                }

                // Companion and character growth happen only on a clear.
                if (!this.defeated && cleared) {
                    // 武器の経験値
                    OwnedItem weapon = motimonoDao.findById(this.equipment.companionId);
                    // Companion levels 1 to 5 need 10, 15, 20, 25 or 30 exp; weaponLimit starts at
                    // 25, so level 4 keeps that value. Levels 6 and up are skipped.
                    int weaponRank = weapon.level;
                    int unitLimit = 20;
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
                        // Exp gains killCount, plus two thirds of it again with affectionBoost,
                        // truncated. Reaching the limit sets exp to 0 and raises the level by one,
                        // so any surplus is dropped.
                        int weaponExp = weapon.exp;
                        int gained = killCount;
                        int total = weapon.exp = weaponExp + gained;
                        if (affectionBoost) {
                            weapon.exp = (int) (total + gained * 0.66F);
                        }
                        if (weapon.exp >= weaponLimit) {
                            weapon.exp = 0;
                            weapon.level = weaponRank + 1;
                        }
                        motimonoDao.update(weapon);
                    }

                    // キャラクターの経験値
                    BattleStats unit = activeCharacter;
                    int unitRank = unit.level;
                    if (unitRank < 5) {
                        StageRecord record = this.battleData;
                        // Job points count only when the stage level is above playerData.level -
                        // 10, or on stage 51 and later. Levels 1 to 4 need 20, 30, 40 and 50.
                        if (record.level > playerData.level - 10 || record.stage >= 51) {
                            if (unitRank != 1) {
                                unitLimit = unitRank != 2 ? unitRank != 3 ? unitRank != 4 ? 0 : 50 : 40 : 30;
                            }
                            int unitExp = unit.jobPoints;
                            int gained = killCount;
                            int total = unit.jobPoints = unitExp + gained;
                            if (jobPointsDoubled) {
                                unit.jobPoints = total + gained;
                            }
                            if (unit.jobPoints >= unitLimit) {
                                unit.jobPoints = 0;
                                int newRank = unitRank + 1;
                                unit.level = newRank;
                                // Reaching level 2 adds 2 to the stat named by effectStat1, and
                                // reaching 4 adds 2 to effectStat2's stat; values 1 to 6 mean
                                // maxHp, maxBp, attack, speed, defense and luck.
                                int bonusType;
                                if (newRank == 2) {
                                    bonusType = unit.effectStat1;
                                } else {
                                    bonusType = 0;
                                }
                                if (newRank == 4) {
                                    bonusType = unit.effectStat2;
                                }
                                if (bonusType > 0) {
                                    switch (bonusType) {
                                        case 1:
                                            unit.maxHp += 2;
                                            break;
                                        case 2:
                                            unit.maxBp += 2;
                                            break;
                                        case 3:
                                            unit.attack += 2;
                                            break;
                                        case 4:
                                            unit.speed += 2;
                                            break;
                                        case 5:
                                            unit.defense += 2;
                                            break;
                                        case 6:
                                            unit.luck += 2;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // 最大ランクで他のキャラクターにもボーナス
                                if (newRank == 5) {
                                    // At level 5 every other character among ids 1 to 6 gains both
                                    // of this character's bonuses and is saved.
                                    int unitId = 0;
                                    while (unitId < 6) {
                                        unitId++;
                                        if (activeCharacter.id != unitId) {
                                            BattleStats other = characterDao.findById(unitId);
                                            BattleStats source = activeCharacter;
                                            switch (source.effectStat1) {
                                                case 1:
                                                    other.maxHp += 2;
                                                    break;
                                                case 2:
                                                    other.maxBp += 2;
                                                    break;
                                                case 3:
                                                    other.attack += 2;
                                                    break;
                                                case 4:
                                                    other.speed += 2;
                                                    break;
                                                case 5:
                                                    other.defense += 2;
                                                    break;
                                                case 6:
                                                    other.luck += 2;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            switch (source.effectStat2) {
                                                case 1:
                                                    other.maxHp += 2;
                                                    break;
                                                case 2:
                                                    other.maxBp += 2;
                                                    break;
                                                case 3:
                                                    other.attack += 2;
                                                    break;
                                                case 4:
                                                    other.speed += 2;
                                                    break;
                                                case 5:
                                                    other.defense += 2;
                                                    break;
                                                case 6:
                                                    other.luck += 2;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            characterDao.update(other);
                                        }
                                    }
                                }
                            }
                            // activeCharacter is saved whenever job points were counted, with or
                            // without a level up.
                            characterDao.update(activeCharacter);
                        }
                    }
                }
                // All writes above commit together.
                activity.database.setTransactionSuccessful();
                activity.database.endTransaction();

                // 画面を暗くする
                for (int i = 0; i < 27; i++) {
                    // Exit curtain: strips start at zero width and widen left to right, strip i
                    // starting after 0.1 + 0.02 × i s.
                    Entity curtain = assetCache.createSprite("kuro");
                    attachChild(curtain);
                    curtain.setZIndex(100);
                    curtain.setX(i * 30);
                    EntityModifier[] curtainEffects = {new ScaleAtModifier(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), new DelayModifier(0.1F),
                            new DelayModifier(i * 0.02F), new ScaleAtModifier(0.2F, 0.0F, 1.01F, 1.0F, 1.0F, 0.0F, 0.0F)};
                    curtain.registerEntityModifier(new SequenceModifier(curtainEffects));
                }
                activity.sceneBusy = true;
                // The loading sprite fades in from 0.2 s, and the clerk animation from 0.3 s.
                Sprite loading = assetCache.createSprite("nowLoading");
                loading.setPosition(30.0F, 380.0F);
                attachChild(loading);
                loading.setAlpha(0.0F);
                // The fade from alpha 0 blends over the darkened screen.
                loading.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                EntityModifier[] loadingEffects = {new DelayModifier(0.2F), new AlphaModifier(0.65F, 0.0F, 1.0F)};
                loading.registerEntityModifier(new SequenceModifier(loadingEffects));
                // One of seven tenin sheets, 0 to 6, is picked at random.
                AnimatedSprite clerk = assetCache.createAnimatedSprite("tenin" + (int) (Math.random() * 7.0));
                clerk.setPosition(417.0F, 387.0F);
                clerk.setScale(2.0F);
                clerk.setAlpha(0.0F);
                attachChild(clerk);
                clerk.stopAnimation(3);
                clerk.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                EntityModifier[] clerkEffects = {new DelayModifier(0.3F), new AlphaModifier(0.65F, 0.0F, 1.0F)};
                clerk.registerEntityModifier(new SequenceModifier(clerkEffects));
                TimerCallback onLoaded = new TimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler event) {
                        BattleScene.this.paused = true;
                        // 全ステージクリアの判定
                        if (BattleScene.this.playerData.maxStage >= 67 && BattleScene.this.playerData.allClearFlag != 2
                                && BattleScene.this.stageDao.findAll("STAGE >= 11 AND CLEAR_FLG == 0").size() == 0) {
                            // allClearFlag becomes 2 once maxStage reaches 67 and no stage from 11
                            // has CLEAR_FLG 0.
                            BattleScene.this.playerData.allClearFlag = 2;
                            BattleScene.this.infoDao.updateInfo(BattleScene.this.playerData);
                        }
                        // Assets are released before the next screen is built.
                        BattleScene.this.assetCache.releaseAll();
                        StageSelectScreen home = new StageSelectScreen(BattleScene.this.getActivity());
                        BattleScene.this.getActivity().getEngine().setScene(home);
                        BattleScene.this.getActivity().setScene(home);
                    }
                };
                // Registered directly rather than through actions.
                registerUpdateHandler(new TimerHandler(0.85F, onLoaded));
            }
        }
    }

    /**
     * チュートリアルの会話送り
     */
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
        // Only ACTION_UP advances the dialogue, and only while the info panel is visible.
        if (event.getAction() == TouchEvent.ACTION_UP) {
            // Each tap advances tutorialPage. Reaching the list size ends the dialogue; otherwise
            // step and page choose side effects before the next text is shown.
            Sprite panel = speechBubble;
            if (panel != null && panel.isVisible()) {
                tutorialPage++;
                int size = tutorialTexts.size();
                int page = tutorialPage;
                if (size != page) {
                    // Step 1, page 1 shows the arrow built over card 0.
                    if (tutorialStep == 1 && page == 1) {
                        arrowSprite.setVisible(true);
                    }
                    // Step 2, page 1 points the arrow at (635, 230) and restarts its bounce.
                    if (tutorialStep == 2 && tutorialPage == 1) {
                        arrowSprite.setPosition(635.0F, 230.0F);
                        arrowSprite.setRotation(0.0F);
                        arrowSprite.setVisible(true);
                        arrowSprite.clearEntityModifiers();
                        Sprite arrow = arrowSprite;
                        DelayModifier delay = new DelayModifier(1.2F);
                        float fromX = arrowSprite.getX();
                        float toX = arrowSprite.getX();
                        float fromY = arrowSprite.getY();
                        float toY = arrowSprite.getY();
                        EntityModifier[] arrowEffects = {delay, new JumpModifier(0.7F, fromX, toX, fromY, toY, 10.0F)};
                        SequenceModifier group = new SequenceModifier(arrowEffects);
                        arrow.registerEntityModifier(new LoopModifier(group));
                    }
                    // Step 2, page 2 swaps the arrow for an effect over card 1.
                    if (tutorialStep == 2 && tutorialPage == 2) {
                        arrowSprite.setVisible(false);
                        (pointEffect = assetCache.createAnimatedSprite("effectP")).setPosition(cardActors.get(1).getX() + 29.0F, 400.0F);
                        attachChild(pointEffect);
                        pointEffect.setScale(0.8F);
                        pointEffect.animate(50L);
                    }
                    // Step 2, page 3 points the arrow down at card 1 and removes the effect.
                    if (tutorialStep == 2 && tutorialPage == 3) {
                        arrowSprite.setPosition(cardActors.get(1).getX() + cardActors.get(1).getWidth() / 2.0F - arrowSprite.getWidth() / 2.0F, 305.0F);
                        arrowSprite.setRotation(180.0F);
                        arrowSprite.setVisible(true);
                        arrowSprite.clearEntityModifiers();
                        Sprite arrow = arrowSprite;
                        DelayModifier delay = new DelayModifier(1.2F);
                        float fromX = arrowSprite.getX();
                        float toX = arrowSprite.getX();
                        float fromY = arrowSprite.getY();
                        float toY = arrowSprite.getY();
                        EntityModifier[] arrowEffects = {delay, new JumpModifier(0.7F, fromX, toX, fromY, toY, 10.0F)};
                        SequenceModifier group = new SequenceModifier(arrowEffects);
                        arrow.registerEntityModifier(new LoopModifier(group));
                        pointEffect.detachSelf();
                    }
                    // Step 6, page 1 points the arrow at card 2.
                    if (tutorialStep == 6 && tutorialPage == 1) {
                        arrowSprite.setPosition(cardActors.get(2).getX() + cardActors.get(2).getWidth() / 2.0F - arrowSprite.getWidth() / 2.0F, 305.0F);
                        arrowSprite.setVisible(true);
                        arrowSprite.clearEntityModifiers();
                        Sprite arrow = arrowSprite;
                        DelayModifier delay = new DelayModifier(1.2F);
                        float fromX = arrowSprite.getX();
                        float toX = arrowSprite.getX();
                        float fromY = arrowSprite.getY();
                        float toY = arrowSprite.getY();
                        EntityModifier[] arrowEffects = {delay, new JumpModifier(0.7F, fromX, toX, fromY, toY, 10.0F)};
                        SequenceModifier group = new SequenceModifier(arrowEffects);
                        arrow.registerEntityModifier(new LoopModifier(group));
                    }
                    int type = tutorialStep;
                    // Step 3, page 1 shows the kido sprite instead of the text and returns before
                    // the text update; page 2 removes it and brings the text back.
                    if (type == 3 && tutorialPage == 1) {
                        (kidoSprite = assetCache.createSprite("kido")).setPosition(160.0F, 40.0F);
                        attachChild(kidoSprite);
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
                    // The gold and exp icons of the first tutorial-5 page are removed first, so the
                    // two shown here are not stacked on old ones.
                    if (tutorialStep == 5 && tutorialPage == 1) {
                        // Step 5 page 1 replaces the earlier icons with the juel and takara icons.
                        Sprite previousGold = tutorialGoldIcon;
                        if (previousGold != null) {
                            previousGold.detachSelf();
                        }
                        Sprite previousExp = this.tutorialExpIcon;
                        if (previousExp != null) {
                            previousExp.detachSelf();
                        }
                        (tutorialJuelIcon = assetCache.createSprite("juel")).setPosition(433.0F, 168.0F);
                        attachChild(tutorialJuelIcon);
                        (tutorialTakaraIcon = assetCache.createSprite("takara")).setPosition(310.0F, 193.0F);
                        attachChild(tutorialTakaraIcon);
                    }
                    // 吹き出しの中央に文章を置く
                    tutorialText.setText(tutorialTexts.get(tutorialPage));
                    // Centred in the bubble at the current scale, 3 px left of and 14 px above its
                    // centre.
                    tutorialText.setX(speechBubble.getWidth() / 2.0F - 3.0F - tutorialText.getWidth() * tutorialText.getScaleX() / 2.0F);
                    tutorialText.setY(speechBubble.getHeight() / 2.0F - 14.0F - tutorialText.getHeight() * tutorialText.getScaleY() / 2.0F);
                } else {
                    // 会話の終わり
                    if (tutorialStep == 6) {
                        // Dialogue ended: step 6 restarts the guide's animation.
                        guideCharacter.animate(GameData.skillCombo4);
                    }
                    // Steps 4 and 5 paused the scene, so their end clears paused and registers
                    // every listed timer again.
                    if (tutorialStep == 5) {
                        tutorialJuelIcon.detachSelf();
                        tutorialTakaraIcon.detachSelf();
                        paused = false;
                        activity.active = false;
                        for (TimerHandler timedAction : actions) {
                            registerUpdateHandler(timedAction);
                        }
                    }
                    if (tutorialStep == 4) {
                        paused = false;
                        activity.active = false;
                        for (TimerHandler timedAction : actions) {
                            registerUpdateHandler(timedAction);
                        }
                    }
                    // Every dialogue end hides the overlay and dialogue sprites and restores touch
                    // on the stop button and every card.
                    fadeOverlay.setVisible(false);
                    tutorialText.setVisible(false);
                    speechBubble.setVisible(false);
                    arrowSprite.setVisible(false);
                    dialogueIcon.setVisible(false);
                    guideCharacter.setVisible(false);
                    registerTouchArea(stopButton);
                    for (ButtonSprite card : cardActors) {
                        registerTouchArea(card);
                    }
                    int type = tutorialStep;
                    // Type 5 leaves combatHalted set after its dialogue ends; every other type
                    // clears it.
                    if (type != 5) {
                        combatHalted = false;
                    }
                    inputLocked = false;
                    activity.sceneBusy = false;
                    // Steps below 4 move on by one; later steps keep their number.
                    if (type < 4) {
                        tutorialStep = type + 1;
                    }
                }
            }
        }
        // The touch is always reported as handled.
        return true;
    }
	Sprite mainSprite;
	private Sprite panelSprite;
	Text infoLabel;
	private boolean waiting;
	private boolean ended;
	int winCount;
	private List pendingActions;
	private float[] cardPositions;
	BattleStats reserveUnit;

	/**
	 * Marks the battle cleared and runs the victory sequence: popups for pending companion and
	 * character level-ups, the clear music and jumps at 0.75 s, seven sparkle bursts, five letter
	 * sprites and the removal of the HUD. At 4.6 s the tutorial leaves for stage select, while
	 * other battles list the drops, show the first-clear juel reward and attach kikanButton, whose
	 * tag 19 starts the save path.
	 */
	public void showClearResult() {
		cleared = true;
		// The stop button is moved off screen at once; it is detached further down.
		stopButton.setY(-480);

		if (!isTutorial) {
			OwnedItem skillData = motimonoDao.findById(equipment.companionId);
			// The thresholds are the save path's limits, 10 to 30 by companion level, so the popup
			// shows when the save will raise the level.
			int threshold = 0;
			switch (skillData.level) {
				case 1:
					threshold = 10;
					break;
				case 2:
					threshold = 15;
					break;
				case 3:
					threshold = 20;
					break;
				case 4:
					threshold = 25;
					break;
				case 5:
					threshold = 30;
					break;
			}
			// Only used to decide whether the popup shows; neither skillData.exp nor unit.jobPoints
			// is written back in this method.
			int exp = skillData.exp + killCount;
			// Companions at level 6 or more get no popup.
			if (skillData.level < 6) {
				if (affectionBoost) {
					// Compound assignment truncates to int: exp 3 plus killCount 10 gives 13,
					// then (int)(13 + 6.6f) = 19.
					exp += killCount * 0.66f;
				}
				if (exp >= threshold) {
					Sprite popup = assetCache.createSprite("natsukiup");
					popup.setPosition(800.0f - popup.getWidth(), companionSprite.getY() - popup.getHeight());
					popup.setZIndex(2);
					attachChild(popup);
					float fromY = popup.getY();
					float toY = popup.getY() - 15;
					EntityModifier[] modifiers = {new MoveYModifier(1, fromY, toY), new DelayModifier(0.5f), new AlphaModifier(0.2f, 1, 0)};
					popup.registerEntityModifier(new PausableSequence(modifiers));
				}
			}
			BattleStats unit = activeCharacter;
			int unitThreshold = 0;
			switch (unit.level) {
				case 1:
					unitThreshold = 20;
					break;
				case 2:
					unitThreshold = 30;
					break;
				case 3:
					unitThreshold = 40;
					break;
				case 4:
					unitThreshold = 50;
					break;
			}
			int unitExp = unit.jobPoints + killCount;
			// Like the save path, only characters below level 5 and stages above playerData.level
			// - 10 count here.
			if (unit.level < 5 && battleData.level > playerData.level - 10) {
				if (jobPointsDoubled) {
					// With jobPointsDoubled the bonus counts twice: unit.jobPoints + 2 * killCount.
					unitExp += killCount;
				}
				if (unitExp >= unitThreshold) {
					Sprite popup = assetCache.createSprite("jukurenup");
					popup.setPosition(800.0f - popup.getWidth(), playerSprite.getY() - popup.getHeight() - 5);
					popup.setZIndex(2);
					attachChild(popup);
					float fromY = popup.getY();
					float toY = popup.getY() - 20;
					EntityModifier[] modifiers = {new MoveYModifier(1, fromY, toY), new DelayModifier(0.5f), new AlphaModifier(0.2f, 1, 0)};
					popup.registerEntityModifier(new PausableSequence(modifiers));
				}
			}
		}

		// At 0.75 s the clear music starts, the player jumps 45 px and, outside the tutorial, the
		// companion jumps 40 px.
		actions.add(new TimerHandler(0.75f, new TimerCallback() {
			@Override
			public void onTimePassed(TimerHandler event) {
				// 胜利音乐
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.setBgm(clearMusic);
					}
				});

				playerSprite.animate(GameData.skillCombo9);
				Entity player = playerSprite;
				float fromX = playerSprite.getX();
				float toX = playerSprite.getX();
				float fromY = playerSprite.getY();
				float toY = playerSprite.getY();
				EntityModifier[] mse = {new JumpModifier(0.75f, fromX, toX, fromY, toY, 45)};
				player.registerEntityModifier(new SequenceModifier(mse));

				if (!isTutorial) {
					companionSprite.clearEntityModifiers();
					companionSprite.animate(GameData.skillCombo29);
					Entity enemy = companionSprite;
					float enemyFromX = companionSprite.getX();
					float enemyToX = companionSprite.getX();
					float enemyFromY = companionSprite.getY();
					float enemyToY = companionSprite.getY();
					enemy.registerEntityModifier(new JumpModifier(0.72f, enemyFromX, enemyToX, enemyFromY, enemyToY, 40));
				}
			}
		}));
		// Every add is followed by registerUpdateHandler on the list tail, so nothing may be added
		// to actions between the two calls. Nested callbacks add to this same this.actions.
		registerUpdateHandler(actions.get(actions.size() - 1));

		for (int r = 0; r < 7; ++r) {
			// Seven bursts start 0.17 s apart from 1.4 s, each at a random point within 700 × 380;
			// particles are added 0.1 s later and the system detached at 4.5 s.
			actions.add(new TimerHandler(1.4f + 0.17f * r, new TimerCallback() {
				@Override
				public void onTimePassed(TimerHandler event) {
					float f1 = (float) Math.random() * 700;
					float f2 = (float) Math.random() * 380;
					final CircleEmitter pe = new CircleEmitter(f1, f2, 1);
					final ParticleSystem ep = new ParticleSystem(
						pe, 100, 100, 15, assetCache.getRegion("kira"), renderContext);

					actions.add(new TimerHandler(0.1f, new TimerCallback() {
						@Override
						public void onTimePassed(TimerHandler event) {
							ep.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
							ep.addParticleInitializer(new VelocityInitializer(-180, 180, -180, 180));
							ep.addParticleInitializer(new AccelerationInitializer(0, 150));
							ep.addParticleInitializer(new ExpireInitializer(4));
							ep.addParticleModifier(new AlphaParticleModifier(1, 4, 1, 0));
							ep.addParticleModifier(new RotationParticleModifier(0, 4, 0, 180));
							attachChild(ep);
						}
					}));
					registerUpdateHandler(actions.get(actions.size() - 1));
					
					actions.add(new TimerHandler(4.5f, new TimerCallback() {
						@Override
						public void onTimePassed(TimerHandler event) {
							ep.detachSelf();
						}
					}));
					registerUpdateHandler(actions.get(actions.size() - 1));
				}
			}));
			registerUpdateHandler(actions.get(actions.size() - 1));
		}

		// The five letter sprites appear 0.1 s apart from 1.5 s at x offsets of -200, -105, -5,
		// +100 and +205 from the centre, each popping in over 0.5 s, holding 2 s and fading over
		// 0.2 s.
		final Sprite c = assetCache.createSprite("c");
		c.setZIndex(20);
		c.setAlpha(0);
		c.setScale(1.2f);
		c.setPosition(400 - c.getWidth() / 2 - 200, 240 - c.getHeight() / 2);
		attachChild(c);
		DelayModifier delay = new DelayModifier(1.5f);
		AlphaModifier fadeIn = new AlphaModifier(0.2f, 0, 1);
		float startX = c.getX();
		float endX = c.getX();
		float startY = c.getY();
		float endY = c.getY();
		JumpModifier moveAnimation = new JumpModifier(0.5f, startX, endX, startY, endY, 50);
		EntityModifier[] popInParts = {fadeIn, moveAnimation};
		ParallelModifier popIn = new ParallelModifier(popInParts);
		DelayModifier hold = new DelayModifier(2.0f);
		AlphaModifier fadeOut = new AlphaModifier(0.2f, 1, 0);
		EntityModifier[] letterParts = {delay, popIn, hold, fadeOut};
		SequenceModifier letterSequence = new SequenceModifier(letterParts);
		c.registerEntityModifier(letterSequence);

		final Sprite l = assetCache.createSprite("l");
		l.setZIndex(20);
		l.setAlpha(0);
		l.setScale(1.2f);
		l.setPosition(400 - l.getWidth() / 2 - 105, 240 - l.getHeight() / 2);
		attachChild(l);
		delay = new DelayModifier(1.6f);
		fadeIn = new AlphaModifier(0.2f, 0, 1);
		startX = l.getX();
		endX = l.getX();
		startY = l.getY();
		endY = l.getY();
		moveAnimation = new JumpModifier(0.5f, startX, endX, startY, endY, 50);
		popInParts = new EntityModifier[]{fadeIn, moveAnimation};
		popIn = new ParallelModifier(popInParts);
		hold = new DelayModifier(2.0f);
		fadeOut = new AlphaModifier(0.2f, 1, 0);
		letterParts = new EntityModifier[]{delay, popIn, hold, fadeOut};
		letterSequence = new SequenceModifier(letterParts);
		l.registerEntityModifier(letterSequence);

		final Sprite e = assetCache.createSprite("e");
		e.setZIndex(20);
		e.setAlpha(0);
		e.setScale(1.2f);
		e.setPosition(400 - e.getWidth() / 2 - 5, 240 - e.getHeight() / 2);
		attachChild(e);
		delay = new DelayModifier(1.7f);
		fadeIn = new AlphaModifier(0.2f, 0, 1);
		startX = e.getX();
		endX = e.getX();
		startY = e.getY();
		endY = e.getY();
		moveAnimation = new JumpModifier(0.5f, startX, endX, startY, endY, 50);
		popInParts = new EntityModifier[]{fadeIn, moveAnimation};
		popIn = new ParallelModifier(popInParts);
		hold = new DelayModifier(2.0f);
		fadeOut = new AlphaModifier(0.2f, 1, 0);
		letterParts = new EntityModifier[]{delay, popIn, hold, fadeOut};
		letterSequence = new SequenceModifier(letterParts);
		e.registerEntityModifier(letterSequence);

		final Sprite a = assetCache.createSprite("a");
		a.setZIndex(20);
		a.setAlpha(0);
		a.setScale(1.2f);
		a.setPosition(400 - a.getWidth() / 2 + 100, 240 - a.getHeight() / 2);
		attachChild(a);
		delay = new DelayModifier(1.8f);
		fadeIn = new AlphaModifier(0.2f, 0, 1);
		startX = a.getX();
		endX = a.getX();
		startY = a.getY();
		endY = a.getY();
		moveAnimation = new JumpModifier(0.5f, startX, endX, startY, endY, 50);
		popInParts = new EntityModifier[]{fadeIn, moveAnimation};
		popIn = new ParallelModifier(popInParts);
		hold = new DelayModifier(2.0f);
		fadeOut = new AlphaModifier(0.2f, 1, 0);
		letterParts = new EntityModifier[]{delay, popIn, hold, fadeOut};
		letterSequence = new SequenceModifier(letterParts);
		a.registerEntityModifier(letterSequence);

		final Sprite r = assetCache.createSprite("r");
		r.setZIndex(20);
		r.setAlpha(0);
		r.setScale(1.2f);
		r.setPosition(400 - r.getWidth() / 2 + 205, 240 - r.getHeight() / 2);
		attachChild(r);
		delay = new DelayModifier(1.9f);
		fadeIn = new AlphaModifier(0.2f, 0, 1);
		startX = r.getX();
		endX = r.getX();
		startY = r.getY();
		endY = r.getY();
		moveAnimation = new JumpModifier(0.5f, startX, endX, startY, endY, 50);
		popInParts = new EntityModifier[]{fadeIn, moveAnimation};
		popIn = new ParallelModifier(popInParts);
		hold = new DelayModifier(2.0f);
		fadeOut = new AlphaModifier(0.2f, 1, 0);
		letterParts = new EntityModifier[]{delay, popIn, hold, fadeOut};
		letterSequence = new SequenceModifier(letterParts);
		r.registerEntityModifier(letterSequence);

		// Cards are passed to unregisterTouchArea before detachSelf, and the backdrop is handled
		// the same way below.
		for (ButtonSprite v : cardActors) {
			// Touch is removed before each card is detached.
			unregisterTouchArea(v);
			v.detachSelf();
		}

		// These HUD sprites exist only outside the tutorial.
		if (!isTutorial) {
			progressTrack.detachSelf();
			shipIcon.detachSelf();
			bosuSprite.detachSelf();
		}
		playerFrame.detachSelf();
		playerLevelText.detachSelf();
		playerNameText.detachSelf();
		playerHpText.detachSelf();
		playerBpText.detachSelf();
		playerHpBar.detachSelf();
		playerBpBar.detachSelf();
		enemyLevelText.detachSelf();
		enemyNameText.detachSelf();
		enemyHpText.detachSelf();
		enemyBpText.detachSelf();
		enemyHpBar.detachSelf();
		enemyBpBar.detachSelf();
		
		unregisterTouchArea(stopButton);
		stopButton.detachSelf();

		// 4.6 s is when the last letter finishes: 1.9 + 0.5 + 2 + 0.2.
		actions.add(new TimerHandler(4.6f, new TimerCallback() {
			@Override
			public void onTimePassed(TimerHandler event) {
				c.setVisible(false);
				l.setVisible(false);
				e.setVisible(false);
				a.setVisible(false);
				r.setVisible(false);

				// The tutorial skips the item results entirely. It saves progress, sets paused,
				// which stops every PausableSequence, and leaves after 0.85.
				if (isTutorial) {
					// The tutorial stores the win count and leaves without the save path.
					playerData.wins = winCount;
					playerData.playing = true;
					paused = true;
					for (int i = 0; i < 27; ++i) { // 27 * 30 = 810
						Entity actor = assetCache.createSprite("kuro");
						attachChild(actor);
						actor.setZIndex(100);
						actor.setX(i * 30);
						EntityModifier[] curtainParts = {new ScaleAtModifier(0, 0, 0, 0, 0, 0, 0),
								new DelayModifier(0.1f), new DelayModifier(i * 0.02f), new ScaleAtModifier(0.2f, 0, 1.01f, 1, 1, 0, 0)};
						SequenceModifier curtain = new SequenceModifier(curtainParts);
						actor.registerEntityModifier(curtain);
					}
					registerUpdateHandler(new TimerHandler(0.85f, new TimerCallback() {
						@Override
						public void onTimePassed(TimerHandler event) {
							assetCache.releaseAll();
							StageSelectScreen stageSelectScreen = new StageSelectScreen(getActivity());
							getActivity().getEngine().setScene(stageSelectScreen);
							getActivity().setScene(stageSelectScreen);
						}
					}));
					return;
				}

				// Drop list frame, 350 × 200 at y 60, attached straight to the scene.
				final Rectangle itemFrame = new Rectangle(0, 0, 350, 200, renderContext);
				itemFrame.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				itemFrame.setColor(0, 0, 0);
				itemFrame.setAlpha(0.6f);
				itemFrame.setPosition(400 - itemFrame.getWidth() / 2, 60);
				attachChild(itemFrame);
				assetCache.registerRectangle(itemFrame);
				
				final Sprite itemText = assetCache.createSprite("itemText");
				itemText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				itemFrame.attachChild(itemText);
				itemText.setPosition(itemFrame.getWidth() / 2 - itemText.getWidth() / 2, 5);

				EntityModifier[] combinedEffects4 = {new ScaleModifier(0.5f, 1, 1, 0, 1), new AlphaModifier(0.5f, 0, 1)};
				itemText.registerEntityModifier(new ParallelModifier(combinedEffects4));
				
				EntityModifier[] combinedEffects5 = {new ScaleModifier(0.5f, 1, 1, 0, 1), new AlphaModifier(0.5f, 0, 0.7f)};
				itemFrame.registerEntityModifier(new ParallelModifier(combinedEffects5));

				// The first rank-1 clear of stage 45 always adds item 140 to the drops; the save
				// path does not insert 140.
				if (battleData.cleared == 0 && battleData.stage == 45 && battleData.rank == 1) {
					dropIds.add(140);
				}

				// base is the running delay: each listed drop appears 0.5 s after the previous
				// one, starting at 0.5 s.
				float base = 0.5f;
				int count = 0;
				int r = 0;
				Item finalItem = null;
				if (dropIds.size() > 0) {
					for (Integer stamp : (List<Integer>) dropIds) {
						Item item = itemDao.findById(stamp);
						// A category 8 drop is held back and shown on its own frame; if several
						// appear, the last one is kept.
						if (item.category == 8) {
							finalItem = item;
							continue;
						}
						++count;
						OwnedItem ad = new OwnedItem();
						ad.itemId = stamp;
						// Random level ranges are 1 to 3, 1 to 6 and 1 to 9. Any other difficulty
						// leaves level as OwnedItem was constructed.
						switch (battleData.rank) {
							// Rank 1 gives level 1 to 3, rank 2 gives 1 to 6 and rank 3 gives 1 to
							// 9.
							case 1:
								ad.level = (int) (Math.random() * 3) + 1;
								break;
							case 2:
								ad.level = (int) (Math.random() * 6) + 1;
								break;
							case 3:
								ad.level = (int) (Math.random() * 9) + 1;
								break;
						}
						ad.exp = 0;
						// resultRows needs at least as many entries as there are non-type-8 items.
						// Rows fall at y = 42, 72, 102 and so on.
						final Text t = (Text) resultRows.get(r);
						// Rows fall at y 42, 72, 102 and so on, and r advances once per listed
						// drop.
						t.setPosition(50, 42 + r++ * 30);
						droppedEntries.add(ad);
						final Sprite cs = assetCache.createSprite(GameData.itemNames[item.category] + item.number);
						cs.setPosition(20, t.getY() + 2);
						cs.setZIndex(5);
						cs.setScale(1.2f);
						itemFrame.attachChild(cs);
						// Weapon categories 1 to 3 show the level, category 4 shows a count, and
						// other categories show only the name.
						if (ad.level > 0 && (item.category == 1 || item.category == 2 || item.category == 3)) {
							t.setText(t.getText() + item.name + " Lv" + ad.level);
						} else if (ad.level > 0 && item.category == 4) {
							t.setText(t.getText() + item.name + " \u00d7 " + ad.level);
						} else {
							t.setText(t.getText() + item.name);
						}
						itemFrame.attachChild(t);
						t.setAlpha(0);
						cs.setAlpha(0);
						EntityModifier[] combinedEffects6 = {new AlphaModifier(0.2f, 0, 1), new ScaleModifier(0.2f, 1, 1, 0, 1)};
						t.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(base), new ParallelModifier(combinedEffects6)}));

						combinedEffects6 = new EntityModifier[]{new AlphaModifier(0.2f, 0, 1), new ScaleModifier(0.2f, 1, 1, 0, 1)};
						cs.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(base), new ParallelModifier(combinedEffects6)}));

						base += 0.5f;
					}
				}
				// With no drops, or only a category 8 one, row 0 shows "none".
				if (dropIds.size() == 0 || count == 0) {
					final Text t = (Text) resultRows.get(0);
					t.setPosition(50, 40);
					t.setAlpha(0);
					itemFrame.attachChild(t);
					t.setText("none");
					EntityModifier[] combinedEffects6 = {new AlphaModifier(0.2f, 0, 1), new ScaleModifier(0.2f, 1, 1, 0, 1)};
					t.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(0.5f), new ParallelModifier(combinedEffects6)}));
				}

				// The category 8 item appears on its own frame at y 268 half a second after the
				// list; base then moves on by 0.8 s.
				if (finalItem != null) {
					base += 0.5f;
					final Item newItem = finalItem;
					actions.add(new TimerHandler(base, new TimerCallback() {
						@Override
						public void onTimePassed(TimerHandler event) {
							final Rectangle newItemFrame = new Rectangle(0, 0, 350, 45, renderContext);
							newItemFrame.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
							newItemFrame.setColor(0, 0, 0);
							newItemFrame.setAlpha(0.6f);
							newItemFrame.setPosition(400 - newItemFrame.getWidth() / 2, 268);
							attachChild(newItemFrame);
							assetCache.registerRectangle(newItemFrame);
							
							final OwnedItem ad = new OwnedItem();
							ad.itemId = newItem.id;
							ad.level = 1;
							ad.exp = 0;
							final Text nt = new Text(50, 5, bannerFont, newItem.name, 15, new TextOptions(Alignment.LEFT), renderContext);
							nt.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
							// This y is replaced by 8 below, once the text is inside the frame.
							nt.setPosition(50, 348);
							EntityModifier[] combinedEffects2 = {new ScaleModifier(0.3f, 1, 1, 0, 1), new AlphaModifier(0.3f, 0, 0.7f)};
							newItemFrame.registerEntityModifier(new ParallelModifier(combinedEffects2));

							combinedEffects2 = new EntityModifier[]{new ScaleModifier(0.3f, 1, 1, 0, 1), new AlphaModifier(0.3f, 0, 1)};
							nt.registerEntityModifier(new ParallelModifier(combinedEffects2));
							// The item's state is set to 0 and persisted before its OwnedItem is
							// recorded.
							newItem.miseFlg = 0;
							itemDao.update(newItem);
							droppedEntries.add(ad);
							final Sprite cs = assetCache.createSprite(GameData.itemNames[newItem.category] + newItem.number + "a");
							cs.setPosition(15, 4);
							cs.setZIndex(5);
							cs.setScale(1.2f);
							newItemFrame.attachChild(cs);
							
							nt.setPosition(50, 8);
							newItemFrame.attachChild(nt);
							nt.setAlpha(0);
							cs.setAlpha(0);

							// The sparkles start at the icon's centre in scene coordinates, 15 px
							// left and 8 px up.
							float sparkX = newItemFrame.getX() + cs.getX() + cs.getWidth() / 2 - 15;
							float sparkY = newItemFrame.getY() + cs.getY() + cs.getHeight() / 2 - 8;
							final CircleEmitter pe = new CircleEmitter(sparkX, sparkY, 1);
							final ParticleSystem ep = new ParticleSystem(
								pe, 50, 50, 5, assetCache.getRegion("kira"), renderContext);
							ep.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
							ep.addParticleInitializer(new VelocityInitializer(-30, 30, -30, 30));
							ep.addParticleInitializer(new AccelerationInitializer(0, 40));
							ep.addParticleInitializer(new ExpireInitializer(4));
							ep.addParticleModifier(new AlphaParticleModifier(0, 0.9f, 1, 0));
							ep.addParticleModifier(new RotationParticleModifier(0, 0.9f, 0, 180));
							attachChild(ep);
							registerUpdateHandler(new TimerHandler(1, new TimerCallback() {
								@Override
								public void onTimePassed(TimerHandler event) {
									ep.detachSelf();
									ep.clearEntityModifiers();
								}
							}));

							cs.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new ParallelModifier(new EntityModifier[]{new AlphaModifier(0.2f, 0, 1), new ScaleModifier(0.2f, 1, 1, 0, 1)})}));
							nt.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new ParallelModifier(new EntityModifier[]{new AlphaModifier(0.2f, 0, 1), new ScaleModifier(0.2f, 1, 1, 0, 1)})}));
						}
					}));
					registerUpdateHandler(actions.get(actions.size() - 1));
					base += 0.8f;
				}

				// On a first clear a reward frame appears, at y 320 or at 270 when no category 8
				// item took that place, and three juel2 sprites fly to juelIcon; each adds one to
				// juelValueLabel's tag at 2 s, which the save path adds to playerData.jewels.
				if (battleData.cleared == 0) {
					final Item clearedItem = finalItem;
					actions.add(new TimerHandler(base, new TimerCallback() {

						@Override
						public void onTimePassed(TimerHandler event) {
							final Rectangle newItemFrame = new Rectangle(0, 0, 350, 45, renderContext);
							newItemFrame.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
							newItemFrame.setColor(0, 0, 0);
							newItemFrame.setAlpha(0.6f);
							newItemFrame.setPosition(400 - newItemFrame.getWidth() / 2, 320);
							attachChild(newItemFrame);
							if (clearedItem == null) {
								newItemFrame.setY(270);
							}
							assetCache.registerRectangle(newItemFrame);
							
							final Sprite nt = assetCache.createSprite("shokaiClear");
							nt.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
							nt.setPosition(10, 7);
							newItemFrame.attachChild(nt);
							
							EntityModifier[] combinedEffects2 = {new ScaleModifier(0.3f, 1, 1, 0, 1), new AlphaModifier(0.3f, 0, 0.7f)};
							newItemFrame.registerEntityModifier(new ParallelModifier(combinedEffects2));

							combinedEffects2 = new EntityModifier[]{new ScaleModifier(0.3f, 1, 1, 0, 1), new AlphaModifier(0.3f, 0, 1)};
							nt.registerEntityModifier(new ParallelModifier(combinedEffects2));

							EntityModifier delay;
							EntityModifier fadeIn;
							EntityModifier flight;
							EaseLinear curve = EaseLinear.getInstance();
							for (int idx = 0; idx < 3; ++idx) {
								final Sprite cs = assetCache.createSprite("juel2");
								newItemFrame.attachChild(cs);
								cs.setScale(1.4f);
								cs.setAlpha(0);
								cs.setPosition(nt.getX() + nt.getWidth() + 8 + idx * 32, nt.getY() + 2);
								
								// Juel i waits 0.6 + 0.2 × i s, fades in over 0.1 s, holds 1 s and
								// flies for 0.4 s.
								delay = new DelayModifier(0.6f + idx * 0.2f);
								fadeIn = new AlphaModifier(0.1f, 0, 1);
								DelayModifier hold = new DelayModifier(1.0f);
								float startX = cs.getX();
								// Targets are relative to newItemFrame because the sprite is its
								// child: juelIcon's x and screen y 10 are converted into the
								// frame's coordinates.
								float endX = juelIcon.getX() - newItemFrame.getX();
								float startY = cs.getY();
								float endY = 10.0f - newItemFrame.getY();
								flight = new MoveModifier(0.4f, startX, endX, startY, endY, curve);
								EntityModifier[] combinedEffects3 = new EntityModifier[]{flight, new AlphaModifier(0.3f, 0.8f, 0.4f)};
								combinedEffects3 = new EntityModifier[]{delay, fadeIn, hold, new ParallelModifier(combinedEffects3), new AlphaModifier(0.1f, 0.4f, 0)};
								cs.registerEntityModifier(new SequenceModifier(combinedEffects3));
								
								actions.add(new TimerHandler(2, new TimerCallback() {
									@Override
									public void onTimePassed(TimerHandler event) {
										juelValueLabel.setTag(juelValueLabel.getTag() + 1);
										juelValueLabel.setText("" + juelValueLabel.getTag());
									}
								}));
								registerUpdateHandler(actions.get(actions.size() - 1));
							}
						}
					}));
					registerUpdateHandler(actions.get(actions.size() - 1));
					// base grows by 1.4 s, so the exit button waits for the reward.
					base += 1.4f;
				}

				// kikanButton appears 0.5 s after the last step, centred at y 370.
				actions.add(new TimerHandler(base + 0.5f, new TimerCallback() {

					@Override
					public void onTimePassed(TimerHandler event) {
						kikanButton.setPosition(400 - kikanButton.getWidth() / 2, 370);
						registerTouchArea(kikanButton);
						attachChild(kikanButton);
					}
				}));
				registerUpdateHandler(actions.get(actions.size() - 1));
			}
		}));
		registerUpdateHandler(actions.get(actions.size() - 1));
	}
  /**
   * speedMode 1 makes updateBattle pin and brake sailSpeed faster.
   */
  int speedMode;
  Sprite enemyShadowBase;
  
  /**
   * Marks the defeat, halts combat, switches to the lose music and removes touch from the stop
   * button and cards. A black overlay fades in between 1.5 s and 3 s. At 3 s the tutorial saves
   * its weapon records and leaves; other battles show the lose banner and, 2 s later, the exit
   * button with the stats restored to baseStats.
   */
  public void loseBattle() {
    defeated = true;
    combatHalted = true;
    activity.runOnUiThread(new Runnable(){
        @Override
        public void run() {
          activity.setBgm(loseMusic);
        }
      });
    // Any earlier overlay is removed before a new one is built below.
    if (dimOverlay != null) {
      dimOverlay.detachSelf();
      dimOverlay.detachChildren();
    }
    unregisterTouchArea(stopButton);
    for (ButtonSprite card : cardActors) {
      unregisterTouchArea(card);
    }
    EaseLinear easing = EaseLinear.getInstance();
    // The tutorial player hops 40 px right.
    if (isTutorial) {
      Entity player = this.playerSprite;
      float x0 = player.getX();
      float x1 = this.playerSprite.getX() + 40.0F;
      float y0 = this.playerSprite.getY();
      float y1 = this.playerSprite.getY();
      JumpModifier move = new JumpModifier(0.5F, x0, x1, y0, y1, 10.0F);
      player.registerEntityModifier(new PausableSequence(move));
    } else {
      // the third figure on the field, the enemy's partner, goes off with the player and companion
      Entity partner = this.enemyPartnerSprite;
      // Outside the tutorial the enemy partner, the player and the companion all move 200 px right
      // and 200 px down over 2.5 s.
      float x0 = partner.getX();
      float x1 = partner.getX() + 200.0F;
      float y0 = partner.getY();
      float y1 = partner.getY() + 200.0F;
      partner.registerEntityModifier(new MoveModifier(2.5F, x0, x1, y0, y1, easing));
      Entity player = this.playerSprite;
      float x2 = this.playerSprite.getX();
      float x3 = this.playerSprite.getX() + 200.0F;
      float y2 = this.playerSprite.getY();
      float y1b = this.playerSprite.getY() + 200.0F;
      player.registerEntityModifier(new MoveModifier(2.5F, x2, x3, y2, y1b, easing));
      this.companionSprite.clearEntityModifiers();
      Entity enemy = this.companionSprite;
      float x4 = this.companionSprite.getX();
      float x5 = this.companionSprite.getX() + 200.0F;
      float y3 = this.companionSprite.getY();
      float y4 = this.companionSprite.getY() + 200.0F;
      enemy.registerEntityModifier(new MoveModifier(2.5F, x4, x5, y3, y4, easing));
    }
    dimOverlay = new Rectangle(0.0F, 0.0F, 800.0F, 480.0F, renderContext);
    dimOverlay.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    dimOverlay.setColor(0.0F, 0.0F, 0.0F);
    dimOverlay.setAlpha(0.0F);
    dimOverlay.setZIndex(30);
    assetCache.registerRectangle(dimOverlay);
    attachChild(dimOverlay);
    EntityModifier[] fadeOut = new EntityModifier[] {
      new DelayModifier(1.5F), new AlphaModifier(1.5F, 0.0F, 1.0F)
      };
    dimOverlay.registerEntityModifier(new PausableSequence(fadeOut));
    // At 3 s the fade has finished.
    this.actions.add(new TimerHandler(3.0F, new TimerCallback(){
          @Override
          public void onTimePassed(TimerHandler event) {
            if (isTutorial) {
              // The tutorial stores the win count, pauses, closes with a curtain, and after 0.85 s
              // writes the weapon records and leaves.
              playerData.wins = winCount;
              playerData.playing = true;
              paused = true;
              for (int i = 0; i < 27; i += 1) {
                Entity kuro = assetCache.createSprite("kuro");
                attachChild(kuro);
                kuro.setZIndex(100);
                kuro.setX(i * 30);
                EntityModifier[] effects = new EntityModifier[] {
                  new ScaleAtModifier(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), new DelayModifier(0.1F), new DelayModifier(i * 0.02F), new ScaleAtModifier(0.2F, 0.0F, 1.01F, 1.0F, 1.0F, 0.0F, 0.0F)
                  };
                kuro.registerEntityModifier(new SequenceModifier(effects));
              }
              activity.sceneBusy = true;
              Sprite loadingIcon = assetCache.createSprite("nowLoading");
              loadingIcon.setPosition(30.0F, 380.0F);
              attachChild(loadingIcon);
              loadingIcon.setAlpha(0.0F);
              loadingIcon.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
              EntityModifier[] effects2 = new EntityModifier[] {
                new DelayModifier(0.2F), new AlphaModifier(0.65F, 0.0F, 1.0F)
                };
              loadingIcon.registerEntityModifier(new SequenceModifier(effects2));
              AnimatedSprite face = assetCache.createAnimatedSprite("tenin" + (int)(Math.random() * 7.0));
              face.setPosition(417.0F, 387.0F);
              face.setScale(2.0F);
              face.setAlpha(0.0F);
              attachChild(face);
              face.stopAnimation(3);
              face.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
              EntityModifier[] effects3 = new EntityModifier[] {
                new DelayModifier(0.3F), new AlphaModifier(0.65F, 0.0F, 1.0F)
                };
              face.registerEntityModifier(new SequenceModifier(effects3));
              TimerCallback cb = new TimerCallback(){
                  @Override
                  public void onTimePassed(TimerHandler event) {
                    // Save worn-out weapons and clear them from the equipped slots.
                    for (OwnedItem item : (List<OwnedItem>) equippedEntries) {
                      // Level 0 entries are deleted and cleared from the slot that held them, the
                      // same as on the save path.
                      motimonoDao.update(item);
                      if (item.level == 0) {
                        motimonoDao.deleteById(item.id);
                        if (equipment.weapon1Id == item.id) {
                          equipment.weapon1Id = 0;
                        }
                        if (equipment.weapon2Id == item.id) {
                          equipment.weapon2Id = 0;
                        }
                        if (equipment.weapon3Id == item.id) {
                          equipment.weapon3Id = 0;
                        }
                        if (equipment.weapon4Id == item.id) {
                          equipment.weapon4Id = 0;
                        }
                        if (equipment.weapon5Id == item.id) {
                          equipment.weapon5Id = 0;
                        }
                        equipmentDao.save(equipment);
                      }
                    }
                    assetCache.releaseAll();
                    StageSelectScreen next = new StageSelectScreen(BattleScene.this.getActivity());
                    BattleScene.this.getActivity().getEngine().setScene(next);
                    BattleScene.this.getActivity().setScene(next);
                  }
                };
              registerUpdateHandler(new TimerHandler(0.85F, cb));
            } else {
              // The player is centred at y 220 above the overlay in the defeated pose.
              playerSprite.setX(400.0F - playerSprite.getWidth() / 2.0F);
              playerSprite.setY(220.0F);
              playerSprite.animate(GameData.skillCombo12);
              playerSprite.setZIndex(35);
              assetCache.registerRectangle(dimOverlay);
              // The lose banner drops from above the screen to y 50 over 2 s with a quadratic
              // ease-out.
              Sprite banner = assetCache.createSprite("lose");
              banner.setPosition(400.0F - banner.getWidth() / 2.0F, -banner.getHeight());
              dimOverlay.attachChild(banner);
              EaseQuadOut decel = EaseQuadOut.getInstance();
              float y0 = banner.getY();
              banner.registerEntityModifier(new MoveYModifier(2.0F, y0, 50.0F, decel));
              TimerCallback cb = new TimerCallback(){
                  @Override
                  public void onTimePassed(TimerHandler event) {
                    // At 2 s the scene pauses and the exit button appears; its tag 19 runs the
                    // save path with defeated set, which stores only the retry point.
                    paused = true;
                    Text label = new Text(230.0F, 300.0F, bodyFont, "", 30, new TextOptions(Alignment.RIGHT), renderContext);
                    label.setZIndex(30);
                    dimOverlay.attachChild(label);
                    label.setScale(1.0F);
                    label.setText("You cannot receive items and JP.");
                    dimOverlay.attachChild(tettaiButton);
                    registerTouchArea(tettaiButton);
                    tettaiButton.setPosition(290.0F, 335.0F);
                    // The six stats are put back to their start values, so whatever the battle
                    // granted is dropped.
                    battleStats.maxHp = baseStats.maxHp;
                    battleStats.maxBp = baseStats.maxBp;
                    battleStats.attack = baseStats.attack;
                    battleStats.speed = baseStats.speed;
                    battleStats.defense = baseStats.defense;
                    battleStats.luck = baseStats.luck;
                  }
                };
              actions.add(new TimerHandler(2.0F, cb));
              registerUpdateHandler(actions.get(actions.size() - 1));
              sortChildren();
            }
          }
        }));
    registerUpdateHandler(actions.get(actions.size() - 1));
  }
  
  /**
   * Stops every update handler and builds a dimmed overlay holding the resume and exit buttons
   * with a notice, moving touch from the stop button and cards to those two buttons. resumeBattle
   * undoes it. An exit from here runs the save path with neither defeated nor cleared set, which
   * adds the gold and jewel tags but no clear rewards.
   */
  public void showPauseMenu() {
    // Does nothing once the battle is lost or cleared.
    if (defeated || cleared) {
      return;
    }
    // activity.paused is cleared here and set again in resumeBattle; handleKey opens the menu only
    // while it is set.
    activity.paused = false;
    stopAllHandlers();
    if (dimOverlay != null) {
      dimOverlay.detachSelf();
      dimOverlay.detachChildren();
    }
    dimOverlay = new Rectangle(0.0F, 0.0F, 800.0F, 480.0F, renderContext);
    dimOverlay.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    dimOverlay.setColor(0.0F, 0.0F, 0.0F);
    dimOverlay.setAlpha(0.7F);
    assetCache.registerRectangle(dimOverlay);
    // The buttons become children of the overlay, so resumeBattle finds them there when it removes
    // their touch areas.
    dimOverlay.attachChild(resumeButton);
    dimOverlay.attachChild(tettaiButton);
    unregisterTouchArea(stopButton);
    registerTouchArea(resumeButton);
    registerTouchArea(tettaiButton);
    for (ButtonSprite card : cardActors) {
      unregisterTouchArea(card);
    }
    resumeButton.setPosition(190.0F, 150.0F);
    tettaiButton.setPosition(190.0F, 300.0F);
    Text label = new Text(405.0F, 334.0F, bannerFont, "", 30, new TextOptions(Alignment.LEFT), renderContext);
    label.setZIndex(30);
    dimOverlay.attachChild(label);
    label.setScale(1.0F);
    label.setText("You cannot receive items and JP.");
    dimOverlay.setZIndex(30);
    attachChild(dimOverlay);
    sortChildren();
    // paused is set last, after the overlay is in place. While it is set, EffectSprite,
    // PausableLoop and PausableSequence stop advancing.
    paused = true;
  }
  
  /**
   * Runs about 31 times a second. Before engagement it speeds up the scroll, and after engagement
   * it slows it toward 0.4. While combat runs it tests every enemy projectile against every player
   * projectile and settles each clash by durability.
   */
  public void updateBattle() {
    if (combatHalted) {
      if (!engaged) {
        // While combat is halted, speed mode 1 pins the speed at 3.0. Otherwise it climbs by 0.07
        // per call while it is at or under 2.0, so it stops at about 2.07.
        if (speedMode == 1) {
          // speedMode 1 pins the speed at 3.0 for the intro.
          sailSpeed = 3.0F;
        } else if (sailSpeed <= 2.0F) {
          sailSpeed += 0.07F;
        }
      }
    }
    if (engaged) {
      if (sailSpeed > 0.4F) {
        // speedMode 1 brakes 0.06 per call, twice the usual 0.03, until sailSpeed is 0.4 or less.
        if (speedMode == 1) {
          sailSpeed = sailSpeed - 0.06F;
        } else {
          sailSpeed = sailSpeed - 0.03F;
        }
      }
    }
    if (!combatHalted) {
      // A weapon and an enemy on the same orbit collide; each loses the other's durability.
      Iterator threatIter = enemyProjectiles.iterator();
      while (threatIter.hasNext()) {
        Sprite enemyNode = (Sprite)threatIter.next();
        Iterator weaponIter = playerProjectiles.iterator();
        while (weaponIter.hasNext()) {
          Sprite weaponNode = (Sprite)weaponIter.next();
          if (enemyNode != null) {
            if (weaponNode == null) {
              continue;
            }
            // Only projectiles on the same orbit, the same effectType, can clash.
            if (((Item)enemyNode.getUserData()).effectType != ((Item)weaponNode.getUserData()).effectType) {
              continue;
            }
            // A clash needs the enemy projectile within 50 px to the left of the weapon, enemy x +
            // 50 > weapon x; an enemy x of 300 meets a weapon at 349 but not at 350.
            if (enemyNode.getX() + 50.0F <= weaponNode.getX()) {
              continue;
            }
            // Both must still be tagged 1, and an enemy item with miseFlg 2 is skipped.
            if (weaponNode.getTag() != 1) {
              continue;
            }
            if (enemyNode.getTag() != 1) {
              continue;
            }
            Item weapon = (Item)weaponNode.getUserData();
            Item threat = (Item)enemyNode.getUserData();
            if (threat.miseFlg == 2) {
              continue;
            }
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                  activity.playSound(kinSound);
                }
              });
            // Each side loses the other's remaining durability: weapon 5 against enemy 3 leaves
            // the weapon at 2 and the enemy at -2, and equal values leave both at 0.
            final int newCardDur = weapon.durability - threat.counter;
            final int newEnemyDur = threat.counter - weapon.durability;
            weapon.durability = newCardDur;
            threat.counter = newEnemyDur;
            weaponNode.setUserData(weapon);
            enemyNode.setUserData(threat);
            // Effect 11 when the weapon survives, 13 when it breaks, and 12 whenever the enemy
            // survives.
            int effectId = newCardDur > 0 ? 11 : 13;
            if (newEnemyDur > 0) {
              effectId = 12;
            }
            final Sprite defenseIcon = (Sprite)weaponNode.getChildByIndex(0);
            final Sprite threatIcon = (Sprite)enemyNode.getChildByIndex(0);
            final Entity weaponBar = (Sprite)weaponNode.getChildByIndex(1);
            final Entity enemyBar = (Sprite)enemyNode.getChildByIndex(1);
            final EffectSprite effect = new EffectSprite(0.0F, 0.0F, assetCache.getTiledRegion("effect" + effectId), renderContext);
            // x is midway between the two icons' centres; y is the weapon icon's centre, offset by
            // the icon's y and 5 px up.
            effect.setPosition(enemyNode.getX() + threatIcon.getWidth() / 2.0F + (weaponNode.getX() + defenseIcon.getWidth() / 2.0F - (enemyNode.getX() + threatIcon.getWidth() / 2.0F)) / 2.0F - effect.getWidth() / 2.0F, weaponNode.getY() + defenseIcon.getHeight() / 2.0F - effect.getHeight() / 2.0F + defenseIcon.getY() - 5.0F);
            attachChild(effect);
            effect.setScale(1.4F);
            effect.animate(19L, false);
            // A broken side is tagged 0 at once, so later checks and the movement in update ignore
            // it during the 0.5 s before removal.
            if (newCardDur <= 0) {
              defenseIcon.clearEntityModifiers();
              EntityModifier[] effs = new EntityModifier[] {
                new ScaleModifier(0.5F, 3.0F, 4.5F), new AlphaModifier(0.5F, 1.0F, 0.0F)
                };
              ParallelModifier seq = new ParallelModifier(effs);
              defenseIcon.registerEntityModifier(new PausableSequence(seq));
              weaponNode.setTag(0);
              weaponBar.setVisible(false);
            } else {
              // A surviving weapon's bar shows its remaining share of maxDurability; the enemy
              // side uses counter over durability.
              weaponBar.setVisible(true);
              ((Rectangle)weaponBar.getChildByIndex(0)).setWidth(durabilityBarWidth * ((float)weapon.durability / weapon.maxDurability));
            }
            if (newEnemyDur <= 0) {
              threatIcon.clearEntityModifiers();
              EntityModifier[] effs2 = new EntityModifier[] {
                new ScaleModifier(0.5F, 3.0F, 4.5F), new AlphaModifier(0.5F, 1.0F, 0.0F)
                };
              ParallelModifier seq2 = new ParallelModifier(effs2);
              threatIcon.registerEntityModifier(new PausableSequence(seq2));
              enemyNode.setTag(0);
              enemyBar.setVisible(false);
            } else {
              enemyBar.setVisible(true);
              ((Rectangle)enemyBar.getChildByIndex(0)).setWidth(durabilityBarWidth * ((float)threat.counter / threat.durability));
            }
            // Nodes are detached and removed from playerProjectiles and enemyProjectiles only in
            // this callback,
            // 0.5s later. Removing them here would change both lists while their iterators are
            // still walking them.
            TimerCallback cb = new TimerCallback(){
                @Override
                public void onTimePassed(TimerHandler event) {
                  if (newCardDur <= 0) {
                    if (weaponNode.getChildCount() > 1) {
                      Entity bar = weaponNode.getChildByIndex(1);
                      bar.setTag(0);
                    }
                    weaponNode.detachSelf();
                    playerProjectiles.remove(weaponNode);
                  }
                  if (newEnemyDur <= 0) {
                    if (enemyNode.getChildCount() > 1) {
                      Entity bar = enemyNode.getChildByIndex(1);
                      bar.setTag(0);
                    }
                    enemyNode.detachSelf();
                    enemyProjectiles.remove(enemyNode);
                  }
                  effect.detachSelf();
                }
              };
            actions.add(new TimerHandler(0.5F, cb));
            registerUpdateHandler(actions.get(actions.size() - 1));
            // In tutorial step 3 the first clash opens the orbit dialogue 0.8 s later.
            if (tutorialStep == 3) {
              unregisterTouchArea(stopButton);
              for (ButtonSprite btn : cardActors) {
                unregisterTouchArea(btn);
              }
              TimerCallback cb2 = new TimerCallback(){
                  @Override
                  public void onTimePassed(TimerHandler event) {
                    inputLocked = true;
                    activity.sceneBusy = true;
                    fadeOverlay.setAlpha(0.5F);
                    fadeOverlay.setZIndex(30);
                    fadeOverlay.setVisible(true);
                    guideCharacter.setVisible(true);
                    tutorialTexts.clear();
                    tutorialTexts.add("The weapons have three orbits.");
                    tutorialTexts.add("\u8ecc\u9053");
                    tutorialTexts.add("The weapons will be damaged\nif they hit on the same orbit");
                    tutorialTexts.add("The weapons have durability and\nthe lower ones will be destroyed.\nIf they have the same durability\nthey will be both destroyed.");
                    tutorialTexts.add("Always choose your weapons\ndepending on the situation.");
                    speechBubble.setVisible(true);
                    dialogueIcon.setVisible(true);
                    tutorialText.setVisible(true);
                    // The tutorial restarts at the first page each time. The text is then centred
                    // inside speechBubble at its current scale.
                    tutorialPage = 0;
                    tutorialText.setText(tutorialTexts.get(tutorialPage));
                    tutorialText.setX(speechBubble.getWidth() / 2.0F - 3.0F - tutorialText.getWidth() * tutorialText.getScaleX() / 2.0F);
                    tutorialText.setY(speechBubble.getHeight() / 2.0F - 14.0F - tutorialText.getHeight() * tutorialText.getScaleY() / 2.0F);
                    combatHalted = true;
                    sortChildren();
                  }
                };
              actions.add(new TimerHandler(0.8F, cb2));
              registerUpdateHandler(actions.get(actions.size() - 1));
            }
          }
        }
      }
    }
  }
  
  /**
   * Back resumes a paused scene or opens the pause menu when activity.paused allows, and is
   * consumed either way; after the battle ends it is left unhandled. Menu opens the pause menu
   * under the same condition.
   */
  @Override
  public boolean handleKey(KeyEvent event) {
    // Returning false leaves the back press to the system once the battle is over; a press
    // that resumes a paused scene through resumeBattle is handled.
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (defeated || cleared) {
        return false;
      } else {
        if (paused) {
          resumeBattle();
          return true;
        }
        if (!paused && activity.paused) {
          showPauseMenu();
        }
        return true;
      }
    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
      if (!paused && activity.paused) {
        showPauseMenu();
      }
      return true;
    }
    // Other keys and actions are left unhandled.
    return false;
  }
    
  /**
   * Vertex buffer for BackgroundLayer, sized at 24 floats per quad: six vertices of x, y, u and v.
   */
  public static class QuadMesh extends VertexBufferObject {
    public QuadMesh(VertexBufferObjectManager gc, int capacity, DrawType usage, boolean dynamic, VertexBufferObjectAttributes format) {
      super(gc, capacity * 24, usage, dynamic, format);
    }
    
    // Writes one quad as two triangles, four floats (x, y, u, v) per vertex.
    public void appendQuad(Region region, float x, float y, float width, float height) {
      // Callers must add no more quads than the capacity passed to the constructor; writeIndex
      // moves 24 floats per quad.
      float[] vertices = bufferData;
      int idx = writeIndex;
      final float x2 = x + width;
      final float y2 = y + height;
      final float u1 = region.getU();
      final float v1 = region.getV();
      final float u2 = region.getU2();
      final float v2 = region.getV2();
      // Triangles (x, y), (x, y2), (x2, y) and (x2, y), (x, y2), (x2, y2); u and v come from the
      // region's corners in the same layout.
      vertices[idx] = x;
      vertices[idx + 1] = y;
      vertices[idx + 2] = u1;
      vertices[idx + 3] = v1;
      vertices[idx + 4] = x;
      vertices[idx + 5] = y2;
      vertices[idx + 6] = u1;
      vertices[idx + 7] = v2;
      vertices[idx + 8] = x2;
      vertices[idx + 9] = y;
      vertices[idx + 10] = u2;
      vertices[idx + 11] = v1;
      vertices[idx + 12] = x2;
      vertices[idx + 13] = y;
      vertices[idx + 14] = u2;
      vertices[idx + 15] = v1;
      vertices[idx + 16] = x;
      vertices[idx + 17] = y2;
      vertices[idx + 18] = u1;
      vertices[idx + 19] = v2;
      vertices[idx + 20] = x2;
      vertices[idx + 21] = y2;
      vertices[idx + 22] = u2;
      vertices[idx + 23] = v2;
      writeIndex += 24;
    }
    
  }
  
  /**
   * Loop counterpart of PausableSequence: it holds its place while paused.
   */
  public class PausableLoop extends LoopModifier {
    public PausableLoop(EntityModifier child) {
      super(child);
    }
    
    @Override
    public float onUpdate(float delta, Object target) {
      return updateUnlessPaused(delta, (IEntity)target);
    }
    
    // While paused the modifier does not advance.
    public float updateUnlessPaused(float delta, IEntity target) {
      // Returns the delta without advancing, as PausableSequence does.
      if (!paused) {
          return super.onUpdate(delta, target);
      }
      return delta;
    }
  }
}
