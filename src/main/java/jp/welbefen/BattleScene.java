package jp.welbefen;

import android.opengl.GLES20;

import c2.e_2;
import dao.CharacterDao;
import app.dao.ExpDao;
import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MonsterDao;
import app.dao.MotimonoDao;
import app.dao.Settings;
import dao.StageDao;
import data.ActionData;
import data.BattleStats;
import data.EnemyData;
import data.Item;
import data.PlayerData;
import data.ResourceCache;
import data.StageRecord;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import s1.p_2;

import java.util.ArrayList;
import java.util.List;

public class BattleScene extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
	/** ゲーム本体 */
	ShopBaseActivity activity;
	private i1.a_2 renderer;
	private s2.e_2 textureManager;
	c3.e_2 renderContext;
	/** テクスチャのキャッシュ　*/
	AssetCache resourceLoader;
	/** プレイヤーのデータ */
	PlayerData gameState;
	BattleStats battleStats;
	/** 開始時の状態のバックアップ */
	private BattleStats baseStats;
	private ResourceCache ammoProgress;
	/** データベースから読み込んだステージ情報 */
	private StageDao dataDb;
	private CharacterDao cardIndex;
	MonsterDao stageTable;
	/** データベースから読み込んだアイテム情報 */
	ItemDao cardTable;
	/** データベースから読み込んだ持ち物情報 */
	private MotimonoDao itemLookup;
	private Settings eventTable;
	private InfoDao scoreBoard;
	private ExpDao gachaTable;
	/** プレイヤーが今選択しているステージの詳細 */
	StageRecord battleData;
	/** メイン描画レイヤ */
	BackgroundLayer backLayer;
	/** 背景レイヤ */
	private BackgroundLayer backLayer2;
	private u2.c_2 mainTexture;
	private u2.c_2 effectTexture, extraTexture, subTexture;
	private BattleStats activeUnit;
	// フォント
	private n2.a_2 titleFont;
	n2.a_2 mainFont, smallFont, largeFont;
	private n2.b_2 labelFont, valueFont, numberFont, nameFont;
	n2.b_2 damageFont;
	// テキスト
	g2.b_2 enemyHpText, juelValueLabel, takaraValueLabel, bpValue, hpLabel, expValueLabel,
			ammoLabel, nameLabel, nameValue, levelValue, stageLabel, tutorialText;
	private g2.b_2 goldValueLabel;
	x1.a_2 enemyGauge, bpBar, hpBar, fadeOverlay, battleField;
	private x1.a_2 enemyHpBar, bpDamageBar;
	// 音楽
	private e1.a_2 battleMusic, bossVoice4, defeatMusic;
	e1.a_2 backgroundMusic, clearSound, bossVoice1, bossVoice2, bossVoice3;
	// テクスチャ
	private e_2[] characterSprites;
	private e_2 enemyBar, shieldSprite, guardSprite, pWakuFrame, trailSprite, flashSprite;
	e_2 infoPanel2, bottomActor, bosuSprite, gakeSprite, expSprite, enemySprite, asiSprite,
			bulletLayer, bottomRow, armorSlot, aimTarget, cursorSprite, gakeShadow, effectLayer,
			infoPanel;
	private c2.a_2 effectLabel;
	c2.a_2 bannerImage;
	EffectSprite playerSprite, extraSprite, partnerSprite, backEnemy;
	private Item passiveBonus, defaultData, spareCard;
	Item myCard, specialCard, enemyCard;
	private TimeScaledAction effectTrack, currentEffectAction;
	// サウンド
	g1.a_2 buttonSound, damageSound, kinSound, armorSound, guardSound, levelUpSound, hitSound,
			missSound;
	private g1.a_2 attackSound, badgeSound, swingSound, healSound, cancelSound;
	EnemyData currentEnemy;
	private l1.d_2 actorGroup;
	// ボタン
	private c2.c_2 resumeButton, tettaiButton, kikanButton;
	c2.c_2 menuButton;
	boolean startPending, endPending, finished, resultShown;
	private boolean hasAutoRecover;
	// スキル獲得・強化フラグ
	boolean hasSkillOne, skillOneUpgraded, hasSkillTwo, skillTwoUpgraded, hasSkillThree,
			skillThreeUpgraded, hasSkillFour, hasSkillFive, skillFiveUpgraded, hasSkillSix;
	private boolean skillFourUpgraded, skillSixUpgraded;
	int tutorialPage, attackCount;
	float hitTiming, gaugeMaxWidth, gaugeMin, rightLimitX;
	private float bannerWidth, intervalScale, baseBonus, dropSpeed;
	/** 待ち時間の短縮率（%） */
	private float accumulated;
	int spawnCount, comboCount, bannerCountValue, levelBonus;
	private int attackCounter;
	private boolean weaponsUnlocked, hasBonus, resultSaved, introDone;
	boolean attacksAllowed, isPreemptive, cancelled, autoMode, bonusReady, kikanVisible,
			hasMagicBlock, hasBlindResist, hasCounter, hasRecovery, hasFreezeResist, hasAllyGuard;
	/** 一時停止中 */
	private boolean paused;
	private boolean hasMahouItem, hasBuresuItem;
	/** ゲーム時間の経過を測る */
	private long frameCount = 0;
	/**
	 * Must match the length of frameTimes.
	 */
	final int frameSampleCount = 60;
	List cardActors = new ArrayList();
	List cardSlots = new ArrayList();
	private List equippedSkills = new ArrayList();
	private List itemFrames = new ArrayList();
	List hitTimings = new ArrayList();
	List gejiSprites = new ArrayList();
	List enemyUnits = new ArrayList();
	List cardLinks = new ArrayList();
	List gachaList = new ArrayList();
	List hitLabels = new ArrayList();
	List itemBars = new ArrayList();
	private List bars = new ArrayList();
	private List countdownGauges = new ArrayList();
	private List labels = new ArrayList();
	private List enemyLabels = new ArrayList();
	List enemyPopups = new ArrayList();
	List bulletLabels = new ArrayList();
	private List altSprites = new ArrayList();
	List bpSprites = new ArrayList();
	private List labelList = new ArrayList();
	List tutorialTexts = new ArrayList();
	private float barWidth = 700, barTop = 365, barMargin = 100;
	int attackStreak = 0, turnCount = 0;
	List stageCards = new ArrayList();
	private List hitEntries = new ArrayList();
	private List finishedActions = new ArrayList();
	List actionQueue = new ArrayList();
	List actions = new ArrayList();
	private float[] frameTimes = new float[60];
	private int frameIndex = 0;
	private boolean frameBufferFull = false;
	boolean isTutorial = false;
	private List blackSprites = new ArrayList();

	/**
	 * 描画レイヤ
	 */
	static class BackgroundLayer extends d2.c_2 {

		/**
		 * Two attributes of two floats each, position at index 0 and texture coordinates at index
		 * 3. The names must match the shader inputs.
		 */
		public static final d3.c_2 vertexFormat = new d3.d_2(2)
				.a(0, "a_position", 2, GLES20.GL_FLOAT, false)
				.a(3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false).b();

		/**
		 * This cast holds because the constructor always hands super a QuadMesh.
		 */
		private final QuadMesh mesh = (QuadMesh) y0;

		@Override
		public void i1(e_2 sprite) {
			this.mesh.appendQuad(sprite.m1(), sprite.T(), sprite.f0(), sprite.h1(),
					sprite.g1());
			// Counts the quads appended so far. The layer is created with room for a fixed number
			// of sprites: 100 for the main layer and 10 for the background.
			z0++;
		}

		protected void e1() {
			throw new AbstractMethodError();
		}

		private BackgroundLayer(c3.e_2 context, s2.a_2 atlas, int maxSprites,
				c3.a_2 bufferUsage) {
			super(atlas, maxSprites, new QuadMesh(context, maxSprites, bufferUsage, true,
					vertexFormat), p2.d_2.k());
		}

	}

	public BattleScene(final ShopBaseActivity owner) {
		super(owner);
		activity = owner;
		renderer = activity.m();
		renderer.G();

		// テクスチャの管理を取得する
		textureManager = activity.q();

		// 頂点バッファの管理を取得する
		renderContext = renderer.m();

		// 各種キャッシュを取得する
		resourceLoader = activity.getConfig();
		// Lists registered here are handed to the cache, so sprites added to them later are
		// reachable through it.
		resourceLoader.registerListObject(labels);
		resourceLoader.registerListObject(enemyLabels);
		resourceLoader.registerListObject(enemyPopups);
		resourceLoader.registerListObject(bulletLabels);
		resourceLoader.registerListObject(altSprites);
		resourceLoader.registerListObject(bpSprites);
		resourceLoader.registerListObject(labelList);
		resourceLoader.registerEffectList(itemBars);
		resourceLoader.registerEffectList(bars);
		resourceLoader.registerEffectList(countdownGauges);

		// プレイヤー情報
		gameState = activity.playerData;
		battleStats = activity.gameFlags;
		ammoProgress = activity.inventory;

		// 最初の状態をバックアップ
		baseStats = new BattleStats();
		baseStats.maxHp = battleStats.maxHp;
		baseStats.maxMp = battleStats.maxMp;
		baseStats.attack = battleStats.attack;
		baseStats.magic = battleStats.magic;
		baseStats.defense = battleStats.defense;
		baseStats.speed = battleStats.speed;

		// DBのステージ情報
		dataDb = new StageDao(activity.database);
		cardIndex = new CharacterDao(activity.database);
		stageTable = new MonsterDao(activity.database);
		// DBのアイテム情報
		cardTable = new ItemDao(activity.database);
		// DBの持ち物情報
		itemLookup = new MotimonoDao(activity.database);
		eventTable = new Settings(activity.database);
		scoreBoard = new InfoDao(activity.database);
		gachaTable = new ExpDao(activity.database);

		//
		// メインテクスチャを生成
		//
		mainTexture = new u2.c_2(textureManager, 2048, 2048,
				s2.f_2.g);

		resourceLoader.loadDirectory(mainTexture, "gfx/main");

		// 主人公画像
		resourceLoader.loadDirectory(mainTexture, "gfx/player");

		// モンスター画像
		resourceLoader.loadDirectory(mainTexture, "gfx/mon/" + activity.stageNo);
		resourceLoader.loadDirectory(mainTexture, "gfx/mon/99");

		// アイテム画像
		resourceLoader.loadDirectory(mainTexture, "gfx/item/item");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/tanken");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/ken");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/ono");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/akuse");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/karada");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/enemy");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/otomo");
		resourceLoader.loadDirectory(mainTexture, "gfx/item/ijo");

		// 共通画像
		resourceLoader.loadDirectory(mainTexture, "gfx/share");

		// battleData must be loaded here because the check below and applyDifficulty both read it.
		battleData = dataDb.findFirst("STAGE = " + activity.stageNo + " AND RANK = "
				+ activity.mode);

		// Loads the extra images only for stage 11, rank 1, while that stage has never been
		// cleared.
		if (battleData.stageNo == 11 && battleData.rank == 1 && battleData.clearCount == 0)
			resourceLoader.loadDirectory(mainTexture, "gfx/mainInfo");

		// 領域を取得する
		try {
			// Images must all be queued before packing, and h() builds the texture only after
			// packing. A packing failure is printed and construction continues.
			mainTexture.t(new x2.a_2(0, 0, 0));
		} catch (x2.b_2.a_2 e) {
			e.printStackTrace();
		}

		// テクスチャを作成する
		mainTexture.h();

		resourceLoader.registerImage(mainTexture);

		// メイン描画レイヤ
		backLayer = new BackgroundLayer(renderContext, mainTexture, 100,
				c3.a_2.STATIC);
		backLayer.W0(1);
		o0(backLayer);

		// 背景テクスチャ
		u2.c_2 back = new u2.c_2(textureManager, 2048, 2048,
				s2.f_2.j);

		// Stages below 10 are tutorial stages, which changes the background and the cooldown rule
		// in applyDifficulty. Other stages use the tens digit as the folder: stage 34 gives (34 -
		// 4) / 10 = 3, so "stage3". Stage 66 and above share the stage62 folder.
		if (activity.stageNo < 10)
			isTutorial = true;

		// 背景用画像を取得
		if (isTutorial)
			// チュートリアル用背景
			resourceLoader.loadDirectory(back, "gfx/mainBack/togijo");
		else {
			// 背景素材・共通テクスチャ
			resourceLoader.loadDirectory(back, "gfx/mainBack/share");
			// ステージ毎の背景素材
			if (activity.stageNo >= 66)
				resourceLoader.loadDirectory(back, "gfx/mainBack/stage62");
			else
				resourceLoader
						.loadDirectory(
								back,
								"gfx/mainBack/stage"
										+ (activity.stageNo - activity.stageNo % 10) / 10);
		}

		// 領域を取得する
		try {
			back.t(new x2.a_2(0, 0, 0));
		} catch (x2.b_2.a_2 e) {
			e.printStackTrace();
		}

		// テクスチャを作成する
		back.h();

		resourceLoader.registerImage(back);

		backLayer2 = new BackgroundLayer(renderContext, back, 10,
				c3.a_2.STATIC);
		backLayer2.W0(0);
		o0(backLayer2);

		//
		// エフェクトテクスチャ
		//
		effectTexture = new u2.c_2(textureManager, 2048,
				2048, s2.f_2.k);

		// 共通テクスチャ
		resourceLoader.loadDirectory(effectTexture, "gfx/effect/share");

		// 領域を取得する
		try {
			effectTexture.t(new x2.a_2(0, 0, 0));
		} catch (x2.b_2.a_2 e) {
			e.printStackTrace();
		}

		// テクスチャを作成する
		effectTexture.h();

		resourceLoader.registerImage(effectTexture);

		// 進行状況によってはここで終了する
		if (gameState.progress < -5)
			return;

		buildStageScreen();

		setupBattleUi();

		// ボタン
		initButtons();

		//
		// 追加アイテムのテクスチャ
		//
		if (hasMahouItem || hasBuresuItem) {
			extraTexture = new u2.c_2(textureManager, 2048, 2048,
					s2.f_2.k);

			if (hasMahouItem)
				resourceLoader
						.loadDirectory(extraTexture, "gfx/item/mahou");
			if (hasBuresuItem)
				resourceLoader
						.loadDirectory(extraTexture, "gfx/item/buresu");

			// 領域を取得する
			try {
				extraTexture.t(new x2.a_2(0, 0, 0));
			} catch (x2.b_2.a_2 e) {
				e.printStackTrace();
			}

			// テクスチャを作成する
			extraTexture.h();

			resourceLoader.registerImage(extraTexture);
		}

		backLayer.X0();

		// Makes 27 copies of the "kuro" sprite on layer 25, spaced 30 apart from offset 0 to 780.
		for (int i = 0; i < 27; i++) {
			r1.a_2 sr = resourceLoader.createSpriteCopy("kuro");
			o0(sr);
			sr.W0(25);
			sr.S(i * 30);
			blackSprites.add(sr);
		}

		// サウンド
		loadSounds();

		// 音楽を再生
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.setBgm(BattleScene.this.battleMusic);
			}
		});
		owner.loopId = 3;

		renderer.E();

	}

	private void initButtons() {

		// コンティニュー
		resumeButton = resourceLoader.createSprite("btnResume");
		resumeButton.B(250, 340);
		resumeButton.N(21);
		resumeButton.z1(this);

		tettaiButton = resourceLoader.createSprite("btnTettai");
		tettaiButton.B(250, 610);
		tettaiButton.N(19);
		tettaiButton.z1(this);

		kikanButton = resourceLoader.createSprite("btnKikan");
		kikanButton.B(250, 610);
		kikanButton.N(19);
		kikanButton.z1(this);

	}

	/**
	 * Returns a new Item and leaves source untouched. Only categories 1 to 3 are scaled. maxUses
	 * keeps the unscaled count, so uses 3 at level 6 gives uses 5 with maxUses 3. Cooldown 10
	 * becomes 8 from level 3 and 6 from level 7 (×0.8 or ×0.6, rounded half up). Power 10 becomes
	 * 13 from level 4 and 16 from level 8.
	 */
	private Item scaleForLevel(Item source, int playerLevel) {
		Item scaled = new Item();
		scaled.id = source.id;
		scaled.category = source.category;
		scaled.cooldown = source.cooldown;
		scaled.power = source.power;
		scaled.element = source.element;
		scaled.uses = source.uses;
		scaled.maxUses = source.uses;
		scaled.iconId = source.iconId;
		scaled.soundId = source.soundId;
		scaled.effectId = source.effectId;

		if (scaled.category == 1 || scaled.category == 2 || scaled.category == 3) {
			if (playerLevel >= 6)
				scaled.uses = source.uses + 2;
			else if (playerLevel >= 2)
				scaled.uses = source.uses + 1;
			if (playerLevel >= 7)
				scaled.cooldown = (int) (source.cooldown * 0.6f + 0.5f);
			else if (playerLevel >= 3)
				scaled.cooldown = (int) (source.cooldown * 0.8f + 0.5f);
			if (playerLevel >= 8) {
				scaled.power = (int) (source.power * 1.6f);
			} else if (playerLevel >= 4) {
				scaled.power = (int) (source.power * 1.3f);
			}
			// accumulated is a percent cut applied after the level scaling and truncated, so
			// cooldown 8 at 25% becomes 8 - 2 = 6.
			if (accumulated > 0) {
				scaled.cooldown -= (int) (scaled.cooldown * accumulated / 100);
			}
		}
		return scaled;
	}

	/**
	 * Scaling produces a new Item, so entry.item keeps the unscaled values.
	 */
	private Item buildFromEntry(ActionData entry) {
		entry.item = cardTable.findById(entry.itemId);
		entry.originalItem = cardTable.findById(entry.itemId);
		Item result = scaleForLevel(entry.item, entry.level);
		return result;
	}

	// 攻撃情報を取得
	private Item applyDifficulty(Item source, EnemyData enemy) {
		int difficulty;

		if (battleData.rank == 2)
			difficulty = 3;
		else
			difficulty = 1;

		if (battleData.rank == 3 || enemy.level == 12)
			difficulty = 6;

		if (difficulty >= 6)
			source.uses += 2;
		else if (difficulty >= 2)
			source.uses += 1;

		if (difficulty >= 7) {
			source.cooldown = (int) (source.cooldown * 0.6f + 0.5f);
		} else if (difficulty >= 3) {
			source.cooldown = (int) (source.cooldown * 0.8f + 0.5f);
		}

		if (difficulty >= 8) {
			source.power = (int) (source.power * 1.7f);
		} else if (difficulty >= 4) {
			source.power = (int) (source.power * 1.3f);
		}

		// Attribute 2 lengthens cooldown. In the tutorial the enemy level is squared, so level 3
		// gives ×1.45 and cooldown 10 becomes 14. Otherwise stage level 10 gives ×1.5.
		if (source.attribute == 2) {
			if (isTutorial)
				source.cooldown = (int) (source.cooldown * (1 + enemy.level * enemy.level / 20f));
			else
				source.cooldown = (int) (source.cooldown * (1 + battleData.level / 20f));
		}
		return source;
	}

	final void updateEnemyAnimation(EnemyData enemy) {
		if (autoMode)
			return;
		// The float cast avoids integer division. At more than 30% of maxHp the normal pose is
		// shown, otherwise the weakened one.
		if ((float) enemy.hp / enemy.maxHp > 0.3f)
			backEnemy.A1(GameData.skillCombo5);
		else
			backEnemy.A1(GameData.skillCombo7);
	}

	final void updatePlayerAnimation() {
		if (autoMode)
			return;
		if (battleStats.hp <= 0)
			// 主人公やられ
			playerSprite.A1(GameData.skillCombo12);
		else
			if ((float) battleStats.hp / battleStats.maxHp > 0.3f
					&& playerSprite.D0() == 0)
				playerSprite.A1(GameData.skillCombo5);
			else
				playerSprite.A1(GameData.skillCombo7);
	}

	// 敵ステータス設定
	private EnemyData scaleStats(EnemyData source, float growth) {
		float adjustedGrowth = growth;

		// ステータス情報を成長させる
		EnemyData newData = source;
		newData.maxHp = (int) (newData.maxHp + newData.maxHp * adjustedGrowth * 0.1f);
		newData.maxMp = (int) (newData.maxMp + newData.maxMp * adjustedGrowth * 0.1f);
		newData.attack = (int) (newData.attack * 1.5f + newData.attack * adjustedGrowth * 0.3f);
		newData.magic = (int) (newData.magic * 1.5f + newData.magic * adjustedGrowth * 0.3f);
		newData.defense = (int) (newData.defense + newData.defense * adjustedGrowth * 0.3f);
		newData.speed = (int) (newData.speed + newData.speed * adjustedGrowth * 0.3f);

		newData.hp = newData.maxHp;
		newData.mp = newData.maxMp;

		return newData;
	}

	/**
	 * Checks characters 1 to 6. A skill is gained when that character is level 5 or is the active
	 * unit, and it is upgraded from level 3, so level 5 always means upgraded. activeUnit must
	 * already be set.
	 */
	private void applyUnlocks() {
		// 特殊スキルを獲得・アップグレードする
		for (int i = 0; i < 6; i++) {
			int level = cardIndex.findById(i + 1).level;
			if (level == 5 || activeUnit.characterId == (i + 1)) {
				switch (i + 1) {
					case 1 :
						hasSkillOne = true;
						if (level >= 3)
							skillOneUpgraded = true;
						break;
					case 2 :
						hasSkillTwo = true;
						if (level >= 3)
							skillTwoUpgraded = true;
						break;
					case 3 :
						hasSkillThree = true;
						if (level >= 3)
							skillThreeUpgraded = true;
						break;
					case 4 :
						hasSkillFour = true;
						if (level >= 3)
							skillFourUpgraded = true;
						break;
					case 5 :
						hasSkillFive = true;
						if (level >= 3)
							skillFiveUpgraded = true;
						break;
					case 6 :
						hasSkillSix = true;
						if (level >= 3)
							skillSixUpgraded = true;
						break;
				}
			}

		}
	}

	/**
	 * 一時停止中は更新しないスプライト
	 */
	public class EffectSprite extends c2.a_2 {

		public EffectSprite(float x, float y,
				a3.c_2 texture, c3.e_2 context) {
			super(x, y, texture, context, c3.a_2.DYNAMIC);
		}

		@Override
		protected void J0(float rate) {
			if (!paused)
				super.J0(rate);

		}
	}

	public class TimeScaledAction extends p_2 {

		public TimeScaledAction(s1.f_2 action) {
			super(action);
		}

		public TimeScaledAction(s1.f_2... actions) {
			super(actions);
		}

		@Override
		public float b(float rate, Object target) {
			return scaledDelta(rate, (r1.b_2) target);
		}

		/**
		 * While paused the wrapped action is not advanced, and the full rate is returned
		 * unchanged.
		 */
		public float scaledDelta(float rate, r1.b_2 target) {
			return !paused ? super.b(rate, target) : rate;
		}
	}

}
