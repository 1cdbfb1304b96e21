package jp.welbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import alignments.Alignment;
import anim.FrameAnimation;
import app.dao.ExpDao;
import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import app.dao.Settings;
import app.resource.AssetCache;
import app.resource.Def;
import app.resource.GameData;
import app.resource.KeyHandler;
import atlas.ScreenNavigator;
import c2.e_2;
import callback.ResultCallback;
import dao.CharacterDao;
import dao.StageDao;
import data.BattleStats;
import data.ResourceCache;
import data.StageRecord;
import dialog.InputDialogBuilder;
import effects.ActionGroup;
import effects.ColorEffect;
import effects.ScaleEffect;
import effects.SequenceAction;
import effects.TintEffect;
import effects.WaveEffect;
import fonts.FontFactory;
import iap.Product;
import loader.ResourceLoader;
import model.ActionData;
import model.ExpRecord;
import model.Item;
import model.PlayerData;
import modifier.EffectAction;
import modifier.MoveAnimation;
import modifier.Pulse;
import modifier.Shake;
import music.AudioConfig;
import option.TextureFormat;
import packing.Packer;
import particlefx.Scale;
import s1.i_2;
import s1.j_2;
import s1.l_2;
import s1.n_2;
import s1.o_2;
import s1.p_2;
import sound.SoundConfig;
import texture.Texture;
import timer.Callback;
import timer.TimedEvent;
import u0.ListAdapter;
import u0.ListItem;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import jp.welbefen.rpg_en.R;

// Main menu scene: six pages switched by the tab buttons, the first-run tutorials,
// the coin shop and the story event that unlocks the next area.
/**
 * Stage select screen. The constructor loads every texture atlas, then builds the menu and starts
 * input and music, unless the player state is below -1.
 *
 * Stage selection screen: pages through stage areas, shows the stages of an area with their rank
 * badges, and starts a battle. stage is coded as area * 10 + number, e.g. 34 is stage 3 - 4.
 *
 * Equipment screen. Slot buttons open a filtered inventory list, the list and tab buttons preview
 * entries, and confirm writes the chosen inventory entry id into slot1..slot10.
 *
 * Screen that runs the shop counter (open, buy, upgrade, sell, jewel purchase, close), the timed
 * switch to BattleScene, and the music and sound settings. Every change to gold, jewels or
 * settings is written through saveManager right after it is made.
 *
 * Screen that builds the arena reception view, with stars, clerk, prize awarding and dialogue,
 * plus the music and sound options panel. It also derives weapon descriptions and upgraded item
 * values.
 *
 * Stage selection screen. It is driven by update(), which plays one of several intro sequences
 * once, and it takes button and input callbacks.
 *
 * Screen holding a message box and a product price list; it listens for its own buttons and input.
 */
public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
    n2.b_2 padFont;
    private boolean loginBonusPending;
    private int extraActionPower;
    int pageIndex;
    int pageCount;
    private boolean ready;
    private e_2 group3;
    public x1.a_2 primaryGauge;
    private boolean busy;
    public x1.a_2 secondaryGauge;
    private c2.a_2 suteraIntroSprite;
    private e_2 group2;
    private StageRecord stageRecord;
    /**
     * inSecondaryView is true while the second page (slots 6..10) is shown, and the panels are
     * slid by 400.
     */
    private boolean inSecondaryView;
    e_2 group1;
    private int tutorialId;
    private g2.b_2 countShadow;
    private e_2 dialogImage;
    private boolean confirming;
    e_2 actionPanel;
    private x1.a_2 extraGauge;
    private c2.a_2 numberSprite;
    e_2 iconGroup;
    private c2.a_2 numberSprite4;
    /**
     * selectedIndex is the zero-based position of the edited slot within its page's button list.
     */
    int selectedIndex;
    private int firstRunHintStep;
    private c2.c_2 kindButton2;
    private e_2 backgroundSprite2;
    private e_2 effectImage;
    private g2.b_2 descValue;
    private e_2 gemIconA;
    private g2.b_2 gemCountB;
    private e_2 msgBox;
    c2.c_2 equipSlot;
    private c2.c_2 backButtonList2;
    private g2.b_2 numberLabel;
    private c2.c_2 backButtonList3;
    private c2.c_2 shotenList;
    c2.c_2 kindList;
    private g2.b_2 gemLabelB;
    c2.c_2 enemyList3;
    private c2.c_2 jukurenIcon;
    private g2.b_2 detailTitle2;
    private g2.b_2 hpLabel;
    private g2.b_2 cardNameLabel2;
    private c2.c_2 toolIcon;
    private g2.b_2 hpLabel2;
    private g2.b_2 gemCountA2;
    private g2.b_2 gemCountB2;
    final int frameLimit;
    private long lastTime;
    private List armorSlotButtons;
    List weaponSlotButtons;
    private List shopButtons;
    List listedItems;
    private List weaponNameLabels;
    private List armorRowLabels;
    private List keySlots;
    /**
     * 追加アイテムリスト
     */
    private List arenaPrizes;
    private List stageIcons;
    private List choiceList;
    private List weaponNameShadows;
    private List equipNameLabels;
    private List equipNameShadows;
    boolean touchEnabled;
    private boolean moving;
    private int actionType;
    private int subActionType;
    private List areaBackgrounds;
    List shopRows;
    private List tabButtons;
    private List effectList;
    private List messageList;
    private List iconList;
    List spriteList;
    List pageList;
    private BattleStats bonusData;
    ShopBaseActivity activity;
    private ResourceLoader assetLoader;
    private s2.e_2 textureManager;
    /**
     * 写真リソース
     */
    AssetCache assetCache;
    /**
     * プレイヤー情報
     */
    PlayerData playerData;
    private BattleStats baseStats;
    ResourceCache equipmentSlots;
    private app.dao.ExpDao expDao;
    /**
     * 持ち物データベース
     */
    app.dao.MotimonoDao motimonoDao;
    private CharacterDao characterDao;
    /**
     * セーブデータを保存する
     */
    private InfoDao infoDao;
    private ScreenNavigator mainTexture;
	private n2.b_2 dialog;
	c2.c_2 menuButton;
	private e1.a_2 controller;
	private e_2 mansionPanel;
    /**
     * 新記録表示
     */
	private x1.a_2 dimOverlay;
	private boolean initialized;
	private e_2 hint2Sprite;
	private e_2 hint3Sprite;
	private c2.a_2 hintPointer;
	private StageRecord selectedStageRecord;
	private g2.b_2 actionCostLabel;
	private g2.b_2 actionPowerValueLabel;
	private g2.b_2 actionPowerValueShadow;
	private g2.b_2 recoveryLabel;
	private e_2 newMarker;
	private g2.b_2 recoveryShadow;
	private c2.a_2 characterSprite;
	e_2 mainPanel;
	private x1.a_2 stageInfoBox;
	private g2.b_2 jewelAmountLabel;
	private g2.b_2 jewelAmountShadow;
	private g2.b_2 infoLabel;
	private int menuState;
	private c2.c_2 closeButton;
	private e_2 currentPage;
	private g2.b_2 priceListJewelLabel;
	private c2.c_2 areaPrevButton;
	private c2.c_2 areaNextButton;
	private e_2 popupPanel;
	private c2.c_2 okButton;
	private c2.c_2 rank1Button;
	private c2.c_2 rank2Button;
	private g2.b_2 stageNameLabel;
	private c2.c_2 rank3Button;
	private c2.c_2 equipCancelButton;
	private c2.c_2 getJewelsButton;
	private c2.c_2 optionButton;
	private c2.c_2 refillButton;
	private long updateCount;
	private List panelList;
    /**
     * While true, playIntro and onMenuAction return at once. The close action in onShopAction sets
     * it and clears it only in its 0.5f callback, so those handlers stay locked during the close.
     */
	/**
	 * While true, every touch is ignored. The story event sets it and the shop and tab paths clear
	 * it, so the rest of the code relies on this one flag to lock out input.
	 */
	boolean buttonsLocked;
	private List entryList;
	private StageDao stageDao;
	private ScreenNavigator navigator;
    private Settings equipSaver;
    /**
     * アイテムデータベース
     */
    ItemDao itemDao;
	private int screenMode;
    private n2.b_2 boldFont;
    private g2.b_2 musicOnOffShadow;
    private c2.c_2 musicVolumeUpButton;
    private c2.c_2 musicVolumeDownButton;
    private n2.b_2 boldFont2;
    private c2.c_2 soundVolumeUpButton;
    private c2.c_2 soundVolumeDownButton;
    c2.c_2 shopButton1;
    c2.c_2 shopButton2;
    c2.c_2 shopButton3;
    c2.c_2 shopButton4;
    e_2 shopListPanel;
    c2.c_2 shopButton5;
    private e1.a_2 sceneCamera;
    c2.c_2 shopButton6;
    private c2.c_2 exitButton;
    int openShopId;
    /**
     * テキストデータ
     */
    g2.b_2 messageText;
    private boolean buttonsEnabled;
    e_2 previewSprite;
    private c2.a_2 mainTile;
    /**
     * 受付嬢
     */
    c2.a_2 attendantSprite;
    e_2 shopBackground;
    c2.a_2 playerAvatar;
    /**
     * 受付台詞
     */
    e_2 speechBubble;
    /**
     * 受付嬢机
     */
    e_2 counterDesk;
    private g2.b_2 characterNameLabel;
    private g2.b_2 musicOnOffLabel;
    c2.c_2 buyButton;
    private c2.c_2 soundOnButton;
    private g2.b_2 soundOnOffShadow;
    c2.c_2 saleButton;
    private c2.c_2 tweetButton;
    /**
     * 設定画面のフォント
     */
    private n2.b_2 largeFont;
    c2.c_2 forgeButton;
    private c2.c_2 musicOffButton;
    c2.c_2 outButton;
    private c2.c_2 soundOffButton;
    private g2.b_2 soundVolumeLabel;
    private c2.c_2 rotateButton;
    private g2.b_2 musicVolumeShadow;
    /**
     * 闘技場ボタン
     */
    private c2.c_2 arenaButton;
    private List kindTabBacks;
    private List dialogLines;
    private ScreenNavigator uiHelper;
	private e_2 mPanel;
	private e_2 mIconPanel;
	private e_2 mDialogPanel;
	private n2.b_2 fontGold;
	private n2.b_2 buttonFont;
	private c2.a_2 mBg;
	private c2.a_2 mYakoImage;
	c2.a_2 image;
	private g2.b_2 goldAmountShadow;
	private g2.b_2 actionPowerCaptionShadow;
	private g2.b_2 actionPowerCaption;
	private g2.b_2 areaNameLabel; //エリア名などの表示ラベル。
	private c2.c_2 mButton;
	private g2.b_2 goldAmountLabel;
	private g2.b_2 mLevelLabel;
    /**
     * テキスト描画アダプタ
     */
	c3.e_2 gameContext;
    private g2.b_2 effectText4;
    private g2.b_2 effectText5;
    private g2.b_2 effectShadow1;
    private g2.b_2 effectShadow2;
    private g2.b_2 effectShadow3;
    private n2.b_2 dialogFont;
    private g2.b_2 effectShadow4;
    private g2.b_2 effectShadow5;
    private e_2 statusPanel;
    private e_2 masteryPanel;
    private e_2 masteryStars;
    private e_2 companionListPanel;
    private g2.b_2 statBonusLabel;
    private e_2 companionHearts;
    private e_2 hint1Sprite;
    private e_2 masteryPanelStar;
    private e_2 masterStar;
    private e_2 companionStar;
    private c2.a_2 companionPreview;
    private c2.a_2 companionSprite;
    private g2.b_2 characterNameShadow;
    private g2.b_2 companionNameLabel;
    private g2.b_2 companionNameShadow;
    private c2.c_2 btnOk;
    private c2.c_2 btnCancel;
    private c2.c_2 btnLeft;
    private c2.c_2 btnOtomo;
    private c2.c_2 btnRight;
    private c2.c_2 btnName;
    private c2.c_2 btnStatus;
    private g2.b_2 statValuesLabel;
    private c2.c_2 btnJukuren;
    private g2.b_2 statValuesShadow;
    private g2.b_2 masteryLevelLabel;
    private g2.b_2 masteryLevelShadow;
    private g2.b_2 jpLabel;
    private g2.b_2 jpShadow;
    private g2.b_2 effectText1;
    private g2.b_2 effectText2;
    private g2.b_2 effectText3;
	private List akuseSprites;
	private List armorRowShadows;
	private List numberLabels;
	private List numberShadows;
	private g2.b_2 slotNumberShadow;
	private g2.b_2 nameShadow;
	private g2.b_2 slotNumberText;
	private g2.b_2 nameLabel;
	private c2.c_2 kindButton1;
	private c2.c_2 equipOkButton;
	private c2.c_2 actionButton;
	c2.c_2 jewelShopButton;
	private c2.a_2 sprite;
	private e_2 kindHighlight;
	e_2 goldIcon;
	e_2 jewelIcon;
	private e_2 leftPanel;
	private e_2 rightPanel;
	private e_2 equipListPanel;
    /**
     * 台詞のフォント
     */
    n2.b_2 speechFont;
    private e_2 usagiBonusIcon;
    private c2.c_2 closeButton2;
    private g2.b_2 musicVolumeLabel;
    private g2.b_2 soundOnOffLabel;
    private c2.c_2 musicOnButton;
    private g2.b_2 soundVolumeShadow;
    private g2.b_2 title2;
    private g2.b_2 title3;
    private e_2 tweetBonusIcon;
    private g2.b_2 tweetBonusLabel;
    private g2.b_2 tweetBonusShadow;
    private g2.b_2 usagiBonusShadow;
    private g2.b_2 usagiBonusLabel;
    private c2.c_2 usagiButton;
	private c2.c_2 jewelWayButton1;
	private c2.c_2 jewelWayButton2;
	private c2.c_2 packButton1;
	private c2.c_2 packButton2;
	private c2.c_2 packButton3;
	private c2.c_2 packButton4;
	private c2.c_2 packButton5;
	private e_2 tabCursor;
	private g2.b_2 priceLabel1;
	c2.c_2 currentButton;
	private g2.b_2 priceLabel2;
	private g2.b_2 priceLabel3;
	private g2.b_2 priceLabel4;
	private g2.b_2 priceLabel5;
	private e1.a_2 mActionQueue;
	private int currentTab;
	private boolean mInitialized;
	public x1.a_2 processingBox;
	private c2.a_2 messageBoxGuide;
	public x1.a_2 loadingBox;
	private e_2 mMaxLv;
	private c2.a_2 priceListGuide;
	private c2.a_2 shadowIcon;
	private e_2 deskSprite;
	c2.a_2 mLabelIcon;
	private e_2 messageBox; // "msgBox"
	private e_2 refillBox; // "msgBoxDai"
	private e_2 jewelWayBox; // "msgBoxDai"
	private e_2 priceListBox; // "msgBoxKakin"
	private g2.b_2 messageBoxText;
	private g2.b_2 refillBoxText;
	private long mStartTime;
	private List mEnemyHp;
	private List mEnemyHpSub;
	private List mEnemyBar;
	private boolean showOverlay;
	private List pages;
	private List altarList;
	List pageItems;
	private ResourceLoader mActionLoader;
    private e_2 gemIconB;
    private boolean loaded;
    private int dialogIndex;
	private n2.b_2 smallFont;
	private ResourceLoader resourceLoader;
	private e_2 backButton222;
	private n2.b_2 titleFont;
	private n2.b_2 labelFont;
	private e_2 ryoshuButton;
	private e1.a_2 bgm;
	private g1.a_2 buttonSound;
	/**
	 * Id of the page last switched to. It is read before it is updated when closing the old page's
	 * sub-panels, so it still holds the previous page at that point.
	 */
	private e_2 hukidashi;
	private x1.a_2 tutorialOverlay;
	private e_2 nextLineIcon;
	private c2.a_2 guideSprite;
	private g2.b_2 dialogText;
	private boolean tutorialActive;
	e_2 tutorialBalloon;
	private c2.a_2 suteraSprite;
	private g2.b_2 bonusText;
	private c2.c_2 stageStartButton;
	private g2.b_2 statusShadow;
	private c2.c_2 scrollUpButton;
	private c2.c_2 scrollDownButton;
	private long lastTouchTime;
	/**
	 * 1 means the first-run hint is showing and only tab 1 is accepted. The first tap on tab 1
	 * moves it to 2.
	 */
	private List ownedItems;
	List shopItems;
	List sellItems;
	private ResourceLoader camera;
	private e_2 missionBubble;
	private e1.a_2 menuMusic;
	private long timestamp;
	private g2.b_2 statShadow;
	private g2.b_2 equipNameLabel;
	private g2.b_2 equipNameShadow;

	public StageSelectScreen(final ShopBaseActivity activity) {
		super(activity);
		// frameLimit is final, so it must be assigned here in the constructor.
		frameLimit = 60;
		lastTime = 0L;
		// All lists are created here, before any of them is handed to
		// sceneManager.registerListObject below.
		armorSlotButtons = new ArrayList<>();
		weaponSlotButtons = new ArrayList<>();
		shopButtons = new ArrayList<>();
		listedItems = new ArrayList<>();
		weaponNameLabels = new ArrayList<>();
		armorRowLabels = new ArrayList<>();
		keySlots = new ArrayList<>();
		arenaPrizes = new ArrayList<>();
		stageIcons = new ArrayList<>();
		choiceList = new ArrayList<>();
		weaponNameShadows = new ArrayList<>();
		equipNameLabels = new ArrayList<>();
		equipNameShadows = new ArrayList<>();
		touchEnabled = false;
		moving = false;
		actionType = 0;
		subActionType = 0;
		areaBackgrounds = new ArrayList<>();
		shopRows = new ArrayList<>();
		tabButtons = new ArrayList<>();
		effectList = new ArrayList<>();
		messageList = new ArrayList<>();
		iconList = new ArrayList<>();
		spriteList = new ArrayList<>();
		pageList = new ArrayList<>();
		// Lists the page builders fill without creating them.
		kindTabBacks = new ArrayList<>();
		akuseSprites = new ArrayList<>();
		armorRowShadows = new ArrayList<>();
		numberLabels = new ArrayList<>();
		numberShadows = new ArrayList<>();
		pages = new ArrayList<>();
		dialogLines = new ArrayList<>();
		bonusData = new BattleStats();

		// Android views may only be changed on the UI thread. The constructor only posts this
		// change, so both list views stay visible until the runnable runs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ListView listView = (ListView) activity.findViewById(R.id.listview);
				listView.setVisibility(View.GONE);
				ListView listview2 = (ListView) activity.findViewById(R.id.listview2);
				listview2.setVisibility(View.GONE);
			}
		});
		this.activity = activity;

		assetLoader = activity.getResourceLoader();
		// This is paired with endLoading at the end of the constructor. That call is reached only
		// when the player state is -1 or above.
		assetLoader.beginLoading();
		textureManager = activity.getTextureStore();
		this.gameContext = assetLoader.getGameContext();

		final AssetCache manager = activity.getAssetCache();
		this.assetCache = manager;

		this.assetCache.registerListObject(armorRowLabels);
		this.assetCache.registerListObject(keySlots);
		this.assetCache.registerListObject(choiceList);
		this.assetCache.registerListObject(weaponNameShadows);
		this.assetCache.registerListObject(equipNameLabels);
		this.assetCache.registerListObject(equipNameShadows);

		this.playerData = activity.playerData;
		this.baseStats = activity.characterStats;
		this.equipmentSlots = activity.equipmentSlots;
		this.expDao = new ExpDao(activity.database);
		this.motimonoDao = new MotimonoDao(activity.database);
		this.itemDao = new ItemDao(activity.database);
		this.characterDao = new CharacterDao(activity.database);
		this.equipSaver = new Settings(activity.database);
		this.infoDao = new InfoDao(activity.database);
		this.stageDao = new StageDao(activity.database);

		// Create textures
		this.mainTexture = new ScreenNavigator(this.textureManager, 2048, 2048, TextureFormat.DEFAULT);
		// loadAssetLists runs once, before the first loadDirectory call fills the atlas.
		assetCache.loadAssetLists();
		assetCache.loadDirectory(mainTexture, "gfx/player");
		assetCache.loadDirectory(mainTexture, "gfx/item/otomo");
		assetCache.loadDirectory(mainTexture, "gfx/menu");
		assetCache.loadDirectory(mainTexture, "gfx/share");
		assetCache.loadDirectory(mainTexture, "gfx/item/item");
		assetCache.loadDirectory(mainTexture, "gfx/item/tanken");
		assetCache.loadDirectory(mainTexture, "gfx/item/ken");
		assetCache.loadDirectory(mainTexture, "gfx/item/ono");
		assetCache.loadDirectory(mainTexture, "gfx/item/karada");
		assetCache.loadDirectory(mainTexture, "gfx/item/akuse");
		// A packing failure is only printed. load() and registerImage still run on this atlas
		// afterwards.
		try {
			this.mainTexture.build(new x2.a_2(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		this.mainTexture.load();
		assetCache.registerImage(mainTexture);

		// The second and third atlases follow the same order: fill, build, load, then register.
		// Each is 2048x2048.
		final ScreenNavigator menuBack = new ScreenNavigator(this.textureManager, 2048, 2048, TextureFormat.DEFAULT);
		assetCache.loadDirectory(menuBack, "gfx/menuBack");
		try {
			menuBack.build(new x2.a_2(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		menuBack.load();
		assetCache.registerImage(menuBack);

		final ScreenNavigator menuStage = new ScreenNavigator(this.textureManager, 2048, 2048, TextureFormat.DEFAULT);
		assetCache.loadDirectory(menuStage, "gfx/menuStage");
		try {
			menuStage.build(new x2.a_2(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		menuStage.load();
		assetCache.registerImage(menuStage);

		// With a state below -1 the constructor stops here. Textures are loaded and registered,
		// but there is no menu, no layout, no touch handler, no audio and no loopId. endLoading is
		// not called.
		if(this.playerData.maxStage < -1) {
			return;
		}
		buildMenu();
		buildLayout();
		setTouchHandler(this);
		loadAudio();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// actionQueue is read when this runnable runs on the UI thread, not when it is
				// posted.
				activity.setBgm(StageSelectScreen.this.menuMusic);
			}
		});
		activity.loopId = 4;
		assetLoader.endLoading();

		// actionType starts at 0 in this constructor. initialized is cleared only if nothing
		// called above has changed it.
		if(this.actionType == 0) {
			activity.sceneBusy = false;
		}
	}

	// Secret weapon text for a weapon of the given category once its level reaches 5
	private String describeSecretWeapon(Item item, int level) {
		String secretName = null;
		String triggerRate = null;
		String secretDesc = null;
		// Only categories 1 to 3 give text. Any other category, or a level below 5, returns an
		// empty string.
		switch(item.category) {
		case 1:
			// Odd numbers take the first skill of each category. In Java a negative odd number
			// gives -1 here, so it falls into the even branch.
			if(item.number % 2 == 1) {
				if(level >= 5) {
					secretName = "Secret weapon\uff1adouble throw";
					triggerRate = "20\uff05";
					secretDesc = "Dagger double throw";
				}
			} else {
				if(level >= 5) {
					secretName = "Secret weapon\uff1aPoisonous blade";
					triggerRate = "20\uff05";
					secretDesc = "Poison the enemy";
				}
			}
			break;
		case 2:
			if(item.number % 2 == 1) {
				if(level >= 5) {
					secretName = "Secret weapon\uff1aDrain Sword";
					triggerRate = "16\uff05";
					secretDesc = "HP recovers as much as given damage";
				}
			} else {
				if(level >= 5) {
					secretName = "Secret weapon\uff1aDouble Star";
					triggerRate = "20\uff05";
					secretDesc = "2 orbits throw";
				}
			}
			break;
		case 3:
			if(item.number % 2 == 1) {
				if(level >= 5) {
					secretName = "Secret weapon\uff1aVacuSlash";
					triggerRate = "20\uff05";
					secretDesc = "Pass through the enemy's defense";
				}
			} else {
				if(level >= 5) {
					secretName = "Secret weapon\uff1ahigh speed throwing";
					// This rate carries extra text, so its line reads "Trigger rate 20％  1.5 times
					// offensive ability".
					triggerRate = "20\uff05  1.5 times offensive ability";
					secretDesc = "Throw in straight orbit";
				}
			}
			break;
		default:
			break;
		}
		// The result is three lines, each ending in a newline. For example, category 2, an odd
		// number and level 5 give "Secret weapon：Drain Sword\nTrigger rate 16％\nHP recovers as
		// much as given damage\n".
		String descStr = "";
		if(secretName != null) {
			descStr = descStr + secretName + "\n";
			descStr = descStr + "Trigger rate " + triggerRate + "\n";
			descStr = descStr + secretDesc + "\n";
		}
		return descStr;
	}

	private void showNameDialog() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is built and shown on the UI thread, with getListener() passed as its
				// first argument.
				new InputDialogBuilder(StageSelectScreen.this.getListener(),
						R.string.dialog_title,
						R.string.dialog_message,
						R.string.dialog_error,
						R.drawable.icon, new ResultCallback() {
					@Override
					public void onResult(Object o) {
						// The cast assumes the callback always receives a String.
						applyName((String) o);
					}
					public void applyName(String result) {
						try {
							// The name is written to baseStats and saved through cardManager
							// before any label changes. If the save throws UnsatisfiedLinkError,
							// baseStats already holds the new name but the labels keep the old
							// one.
							StageSelectScreen.this.baseStats.name = result;
							// baseStats holds level-scaled stats, so only the name goes into the stored row.
							BattleStats row = StageSelectScreen.this.characterDao.findById(StageSelectScreen.this.baseStats.id);
							row.name = result;
							StageSelectScreen.this.characterDao.update(row);
							// The first line is a row of full-width spaces, so the name appears on
							// the second line. The title label then copies the same text.
							StageSelectScreen.this.characterNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + StageSelectScreen.this.baseStats.name);
							StageSelectScreen.this.characterNameShadow.setText(StageSelectScreen.this.characterNameLabel.getText());
						} catch (UnsatisfiedLinkError e) {
							System.out.println(e.toString());
						}
					}
				}, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				}).create().show();
			}
		});
	}

	/**
	 * busy2 blocks re-entry while animations or scene changes run. Every path that stays on this
	 * screen clears it again, and stage selection clears it only at the end of its delayed
	 * callbacks.
	 */
	private void onStageAction(e_2 panel, c2.c_2 button) {
		if (buttonsLocked) return;
		buttonsLocked = true;
		
		int id = button.D0();
	
			//stage minusbutton
			if(id == 22){
				stageInfoBox.setVisible(false);
				stageNameLabel.setVisible(false);
				rank1Button.setVisible(false);
				rank2Button.setVisible(false);
				rank3Button.setVisible(false);
				
			    ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
			    
			    activity.stage -= 10;
			    
			    ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(true);
			    // From stage 66 up, entry 6 is shown in place of the area's own entry. The size
			    // check keeps this working when fewer than seven entries exist.
			    if(activity.stage >=  66){
			    	   ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
					    ((e_2)areaBackgrounds.get(6)).setVisible(true);
			    }else{
			    	if(areaBackgrounds.size() >= 7)((e_2)areaBackgrounds.get(6)).setVisible(false);
			    }
				
			    areaNextButton.setVisible(true);
			    
			    // Area 1 has no previous area.
			    if(activity.stage < 20){areaPrevButton.setVisible(false);}
			    
			    for(Iterator i = stageIcons.iterator();i.hasNext();){
			    	e_2 sprite = 	(e_2)i.next();
				  	sprite.setVisible(false);
			    }
			    
			    int times = 5;
			    
			    // Areas past 60 have seven stages once maxStage passes 61, so monsterSlots must
			    // hold at least seven entries.
			    if(activity.stage > 60 && playerData.maxStage > 61) times = 7;
				
				for(int index = 0;index < times;index++){
					((e_2)stageIcons.get(index)).setVisible(true);
				    placeStageMarker((e_2)stageIcons.get(index), activity.stage/10 * 10 + (index + 1));
				    
				    // Child 0 of a slot is the badge for a rank 3 clear.
				    if (stageDao.find("RANK = 3 AND STAGE = " + ((activity.stage/10) * 10 + (index + 1))).cleared == 1) {
						((e_2)stageIcons.get(index)).M(0).setVisible(true);
				    } else {
						((e_2)stageIcons.get(index)).M(0).setVisible(false);
				    }
				    
				}
				
				StageRecord personalData  = stageDao.find("RANK = 1 AND STAGE = " + playerData.maxStage);
				// Marks the highest reached stage while its rank 1 is uncleared. Slot index is
				// maxStage % 10 - 1, e.g. maxStage 34 uses slot 3.
				if(activity.stage/10 * 10 == playerData.maxStage/10 * 10 && personalData.cleared == 0){
					
				    r1.a_2 sprite = (e_2)(stageIcons.get((playerData.maxStage % 10 - 1)));
					 newMarker.setVisible(true);
					newMarker.B(sprite.T() + 42, sprite.f0() - 55);
					newMarker.z(new s1.h_2(new p_2(new s1.f_2[]{new s1.b_2(1.2f), new s1.g_2(0.7f, newMarker.T(), newMarker.T(), newMarker.f0(), newMarker.f0(), 10)})));
				} else {
					newMarker.setVisible(false);
					newMarker.p0();
				}
				
				buttonsLocked = false;
				return;
				
			
			}
			 
		
			
			//stage plusbutton
			if(id == 23){
				stageInfoBox.setVisible(false);
				stageNameLabel.setVisible(false);
				rank1Button.setVisible(false);
				rank2Button.setVisible(false);
				rank3Button.setVisible(false);
				
				((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
				
			    activity.stage += 10;
			    
			    ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(true);
			    
			    if(activity.stage >=  66){
			    	   ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
					    ((e_2)areaBackgrounds.get(6)).setVisible(true);
			    }else{
			    	if(areaBackgrounds.size() >= 7)((e_2)areaBackgrounds.get(6)).setVisible(false);
			    }
				
			    areaPrevButton.setVisible(true);
			    
			    // Hides the forward arrow when no later area is reached. For maxStage 34 in area
			    // 30, 34 - 30 = 4 is under 10.
			    if(playerData.maxStage - activity.stage/10 * 10 < 10) { areaNextButton.setVisible(false); }
			    
			    for(Iterator i = stageIcons.iterator();i.hasNext();){
			    	e_2 sprite = 	(e_2)i.next();
				  	sprite.setVisible(false);
			    }
			    
			    int times = 5;
			    
			    if(activity.stage > 60 && playerData.maxStage > 61) times = 7;
			    
			    for(int index = 0;index < times;index++){
					((e_2)stageIcons.get(index)).setVisible(false);
				  
				    if (stageDao.find("RANK = 3 AND STAGE = " + ((activity.stage/10) * 10 + (index + 1))).cleared == 1) {
						((e_2)stageIcons.get(index)).M(0).setVisible(true);
				    } else {
						((e_2)stageIcons.get(index)).M(0).setVisible(false);
				    }
				    
				}
			    
			    // only stages up to the highest reached one are shown
			    int remaining = playerData.maxStage - activity.stage/10 * 10;
			    // Shows at most times slots. For maxStage 34 in area 30, slots 0 to 3 are shown.
			    int count = remaining > times ? times : remaining;
			    
			    for(int i = 0; i < count; i++){
			    	
			    	 ((e_2)stageIcons.get(i)).setVisible(true);
					 placeStageMarker((e_2)stageIcons.get(i), activity.stage/10 * 10 + (i + 1));
			    }
				
				StageRecord personalData  = stageDao.find("RANK = 1 AND STAGE = " + playerData.maxStage);
				if(activity.stage/10 * 10 == playerData.maxStage/10 * 10 && personalData.cleared == 0){
					
				    r1.a_2 sprite = (e_2)(stageIcons.get((playerData.maxStage % 10 - 1)));
					 newMarker.setVisible(true);
					newMarker.B(sprite.T() + 42, sprite.f0() - 55);
					newMarker.z(new s1.h_2(new p_2(new s1.f_2[]{new s1.b_2(1.2f), new s1.g_2(0.7f, newMarker.T(), newMarker.T(), newMarker.f0(), newMarker.f0(), 10)})));
				} else {
					newMarker.setVisible(false);
					newMarker.p0();
				}
				
				buttonsLocked = false;
				return;
			}
		
		
		
			
			//go to stageX
			if(id == 19){
			   activity.stage = (activity.stage/10) * 10;
			   activity.stage += ((Integer)button.E0()).intValue();
			    ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(true);
			    
			    if(activity.stage >=  66){
			    	   ((e_2)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
					    ((e_2)areaBackgrounds.get(6)).setVisible(true);
			    }else{
			    	if(areaBackgrounds.size() >= 7)((e_2)areaBackgrounds.get(6)).setVisible(false);
			    }
			    
			    // Below 60 the area name label is left as it was.
			    if(activity.stage >= 66){
			    	areaNameLabel.y1("Sky of the Dawn");
			    }else if(activity.stage >= 60){
			    	areaNameLabel.y1("East Sky");
			    }
			    
			    stageNameLabel.y1("Stage\n   " + activity.stage/10 + " - " + activity.stage % 10);
				// imagePool keeps the rank 1 record of the chosen stage. The battle buttons read
				// its actionCost, so a stage must be chosen first.
				selectedStageRecord  = stageDao.find("RANK = 1 AND STAGE = " + activity.stage);
				actionCostLabel.y1("Action power -" + selectedStageRecord.actionCost);
				
				for(Iterator i1 = stageDao.findAll("STAGE = " + activity.stage).iterator();i1.hasNext();){
					StageRecord rs = (StageRecord)i1.next();
					// Clearing a rank badges its button and enables the next rank's button. Rank 3
					// only gets a badge.
					if(rs.rank == 1){
						if(rs.cleared == 1){
							rank1Button.M(0).setVisible(true);
							rank2Button.y1(true);
						} else {
							rank1Button.M(0).setVisible(false);
							rank2Button.y1(false);
						}
					}
					
				    if(rs.rank == 2){
						if(rs.cleared == 1){
							rank2Button.M(0).setVisible(true);
							rank3Button.y1(true);
						} else {
							rank2Button.M(0).setVisible(false);
							rank3Button.y1(false);
						}
					}
				    
				    if(rs.rank == 3){
						if(rs.cleared == 1){
							rank3Button.M(0).setVisible(true);
						} else {
							rank3Button.M(0).setVisible(false);
						}
					}
				    
				}
				
				
				stageInfoBox.setVisible(true);
		
				stageNameLabel.setVisible(true);
				actionCostLabel.setVisible(true);
				rank1Button.setVisible(true);
				rank2Button.setVisible(true);
				rank3Button.setVisible(true);
			
				// Alpha 0, so the callback can fade these in after the frame animation starts.
				stageNameLabel.b(0);
				actionCostLabel.b(0);
				rank1Button.b(0);
				rank2Button.b(0);
				rank3Button.b(0);
			
				rank1Button.M(0).b(0);
				rank2Button.M(0).b(0);
				rank3Button.M(0).b(0);
				
				
				y3.c_2 m = y3.c_2.b();
				
				stageInfoBox.z(new l_2(new s1.f_2[]{new s1.a_2(0.5f, 0, 0.7f), new n_2(0.5f, 1, 1, 0, 1, 0, this.stageInfoBox.f0() - 66, m)}));
				
				o1.a_2 callback = new o1.a_2(){	
					
					@Override
					public void a(o1.b_2 timedEvent){
						stageNameLabel.z(new s1.a_2(0.2f, 0, 1f));
						actionCostLabel.z(new s1.a_2(0.2f, 0, 1f));
						rank1Button.z(new s1.a_2(0.2f, 0, 1f));
						rank2Button.z(new s1.a_2(0.2f, 0, 1f));
						rank3Button.z(new s1.a_2(0.2f, 0, 1f));
						
						
						rank1Button.M(0).z(new s1.a_2(0.2f, 0, 1f));
						rank2Button.M(0).z(new s1.a_2(0.2f, 0, 1f));
						rank3Button.M(0).z(new s1.a_2(0.2f, 0, 1f));
						
				
						N0(new o1.b_2(0.2f, new o1.a_2(){			
							@Override
							public void a(o1.b_2 timedEvent){
								
								// Tutorial step 2 moves on to step 3 and shows the next hint.
								if(firstRunHintStep == 2){
				                	hint2Sprite.v0();
				                	firstRunHintStep = 3;
								   	                		
				                	hint3Sprite = assetCache.createSpriteCopy("info3");
				                	hint3Sprite.B(265, 145);
				                		
									o0(hint3Sprite);	
									
									hint3Sprite.z(new s1.h_2(new p_2(new s1.f_2[]{new s1.a_2(0.5f, 0.5f, 1f), new s1.b_2(1f), new s1.a_2(0.5f, 1f, 0.5f)})));
									hintPointer.B(220, 70);
				                }
								
								buttonsLocked = false;
								
							}
			                
			            }));
				
					}
		                
		            };
		            
		        // Total delay is 0.4 s plus 0.2 s before busy2 clears.
		        N0(new o1.b_2(0.4f, callback));
			    
				 return;
				
			}
			
			//full action power recovery for 15 jewels
			//////////////////////////////
			if(id == 34){
				// These are hidden before the jewel check, so the close also happens when jewels
				// are short.
				dimOverlay.setVisible(false);
				j1(refillButton);
				j1(getJewelsButton);
				j1(closeButton);
				mansionPanel.setVisible(false);
				
				if(playerData.jewels < 15){
					buttonsLocked = false;
					showMessage("You don't have enough jewels.");
					return;
					
				}
				
				for(Iterator it = tabButtons.iterator();it.hasNext();){
					g1((c2.c_2)it.next());
				}
				
				
				
				activity.C(new Runnable(){
					
					@Override
					public void run(){
						for(int i = 0;i < currentPage.x0();i++){
							if(currentPage.M(i) instanceof c2.c_2){
								j1(((c2.c_2)currentPage.M(i)));
								g1(((c2.c_2)currentPage.M(i)));
							
							}
						}
			        }
			    });
				
				// Refill to the maximum, base + (level - 1) + extraMinutes. For example, 20 + 4 +
				// 3 = 27.
				playerData.actionPower = playerData.baseActionPower + (playerData.level - 1) + extraActionPower;
				playerData.jewels -= 15;
			
				infoDao.updateInfo(playerData);
	            jewelAmountLabel.y1(" × " + playerData.jewels);
				jewelAmountShadow.y1(jewelAmountLabel.t1());
				priceListJewelLabel.y1(jewelAmountLabel.t1());
				actionPowerValueLabel.y1(playerData.actionPower + " / " + (playerData.baseActionPower + (playerData.level - 1) + extraActionPower));
				actionPowerValueShadow.y1(actionPowerValueLabel.t1());
				// Minutes to full recovery are maximum minus current, so 0 right after a refill.
				recoveryLabel.y1((playerData.baseActionPower + (playerData.level - 1) + extraActionPower - playerData.actionPower )+ " minutes for complete recovery");
				recoveryShadow.y1(recoveryLabel.t1());
				recoveryLabel.R0(recoveryLabel.T());
			    recoveryShadow.R0(recoveryShadow.T());
				
				buttonsLocked = false;
				
				return;
			}
			
		////////////start battle!!!
					
		if(id == 81 || id == 82 || id == 83){
			
			// Depends on imagePool from the last stage selection.
			if(playerData.actionPower < selectedStageRecord.actionCost){
				showRefillOffer("You don't have enough action power.\nYou can recover all your action power\nfor 15 jewels.\nDo you want to use jewels?");
				buttonsLocked = false;
				return;
			}
			
			// At full action power the recovery clock starts now.
			if(playerData.actionPower == playerData.baseActionPower + (playerData.level - 1) + extraActionPower){
				long n = System.currentTimeMillis();
				playerData.timestamp = new Timestamp(n);
			}
			
			switch(id){
			case 81:
				activity.mode = 1;
				break;
			
			case 82:
				activity.mode = 2;
				break;
				
			case 83:
				activity.mode = 3;
				break;
			}
			
			
			// covering tiles for the transition to the battle
			for(int r = 0;r < 27;r++){
				r1.a_2 effectActor6 = assetCache.createSpriteCopy("kuro");
				o0(effectActor6);
				effectActor6.W0(100);

				effectActor6.S(r * 30);
				effectActor6.z(new p_2(new s1.f_2[]{new n_2(0, 0, 0, 0, 0, 0, 0), new s1.b_2(0.1f), new s1.b_2(r *  0.02f), new n_2(0.2f, 0, 1.01f, 1, 1, 0f, 0f)
				}));
				

			}
			
			// busy2 stays set on this path, so no other button works while the battle scene loads.
			activity.loading = true;
            e_2 loadingText = assetCache.createSpriteCopy("nowLoading");
			loadingText.B(30, 380);
			o0(loadingText);	
			loadingText.b(0);
			// 770 and 771 are the OpenGL blend factors GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA.
			loadingText.E(770, 771);
			loadingText.z(new p_2(new s1.f_2[]{new s1.b_2(0.2f), new s1.a_2(0.65f, 0, 1)}));
			
			// Chooses one of seven animations, tenin0 to tenin6.
			c2.a_2 animation = assetCache.createAnimation("tenin" + ((int)(Math.random() * 7)));
			animation.B(417, 387);
			animation.Q0(2);
			animation.b(0);
			o0(animation);
			animation.D1(3);
			animation.E(770, 771);
			animation.z(new p_2(new s1.f_2[]{new s1.b_2(0.3f), new s1.a_2(0.65f, 0, 1)}));
			
			
			o1.a_2 onLoaded = new o1.a_2(){
				@Override
				public void a(o1.b_2 handler){
					
					// Player data is saved before this scene's resources are released and the
					// battle scene is set.
					infoDao.updateInfo(playerData);
					
					StageSelectScreen.this.assetCache.releaseAll();
					
					activity.stopBgm();
					BattleScene nextScene = new BattleScene(StageSelectScreen.this.getListener());		
					StageSelectScreen.this.getListener().m().B(nextScene);
					
					StageSelectScreen.this.getListener().H(nextScene);
					
				}
			};
			
			N0(new o1.b_2(0.85f, onLoaded));
			
			return;	
			
		   }
    

	   }

	/**
	 * Handles every button on this screen by its tag: 43/44 switch between the two tabs, 22/23
	 * step the character, 40 opens the name dialog, 42 opens the card list for a slot, 51 confirms
	 * a card and 52 closes the list. Tags are tested one after another, so an unknown tag does
	 * nothing.
	 */
	private void onCharacterAction(e_2 root, c2.c_2 button) {
		int eventId = button.getTag();
		
		// The two tab buttons mirror each other: the active one is disabled and shows tile 1, so
		// pressing it again has no effect.
		if(eventId==43){
			btnStatus.setEnabled(false);
			btnStatus.setCurrentTileIndex(1);
			btnJukuren.setEnabled(true);
			btnJukuren.setCurrentTileIndex(0);
			statusPanel.setVisible(true);
			masteryPanel.setVisible(false);
		}
		if(eventId==44){
			btnStatus.setEnabled(true);
			btnStatus.setCurrentTileIndex(0);
			btnJukuren.setEnabled(false);
			btnJukuren.setCurrentTileIndex(1);
			statusPanel.setVisible(false);
			masteryPanel.setVisible(true);
		}
		
    	if(eventId==22||eventId==23){
    		// characterId wraps within 1..6: tag 22 on 1 gives 6, and tag 23 on 6 gives 1. A value
    		// outside that range is only stepped by one, not wrapped.
    		if (eventId == 22) {
        		if(playerData.characterId==1){
            		playerData.characterId=6;
        		}else{
            		playerData.characterId -= 1;
        		}
        	}
    		if(eventId==23){
    			if(playerData.characterId==6){
            		playerData.characterId=1;
        		}else{
            		playerData.characterId+=1;
        		}
        	}
    		// The old sprite is detached before a new one is built; otherwise each press would
    		// stack another animation on the root.
    		characterSprite.detachSelf();
			characterSprite = assetCache.createAnimation("p" + playerData.characterId);
			characterSprite.setPosition(110, 70);
			characterSprite.setColor(GameData.skillCombo8);
			characterSprite.setScale(2.0f);
			root.attachChild(characterSprite);
			characterSprite.setAnimated(true);
    		// The text below reads baseStats and bonusData only after these calls, so they must
    		// stay before it.
    		infoDao.updateInfo(playerData);
    		
            updateLevelStats();
    		applyEquipmentBonuses();
    		
    		// The first line is padding of full-width spaces, so the name sits on the second row.
    		characterNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+baseStats.name);
    		characterNameShadow.setText(characterNameLabel.getText());
    		// This starts with a padding line so that the six values line up with the rows after
    		// it.
    		String statText = "       "+"\n"+baseStats.maxHp;
    		statText +="\n"+baseStats.maxBp;
    		statText +="\n"+baseStats.attack;
    		statText +="\n"+baseStats.defense;
    		statText +="\n"+baseStats.magic;
    		statText +="\n"+baseStats.speed;
    		statValuesLabel.setText(statText);
    		statValuesShadow.setText(statText);
    		
    		String statBonusText = "";
    		String prefix = "\n";

    		// Each stat always adds one line, and a bonus of zero or less leaves that line empty
    		// so the rows stay aligned. For example, hp 5, mp 0 and attack 3 start the text as
    		// "\n+5\n\n+3".
    		statBonusText = statBonusText + (bonusData.maxHp > 0 ? prefix + "+" + bonusData.maxHp : prefix);
    		statBonusText = statBonusText + (bonusData.maxBp > 0 ? prefix + "+" + bonusData.maxBp : prefix);
    		statBonusText = statBonusText + (bonusData.attack > 0 ? prefix + "+" + bonusData.attack : prefix);
    		statBonusText = statBonusText + (bonusData.defense > 0 ? prefix + "+" + bonusData.defense : prefix);
    		statBonusText = statBonusText + (bonusData.magic > 0 ? prefix + "+" + bonusData.magic : prefix);
    		statBonusText = statBonusText + (bonusData.speed > 0 ? prefix + "+" + bonusData.speed : prefix);
    		
            statBonusLabel.setText(statBonusText);

    		// The highlights are hidden first so that only job level 5 turns them back on.
    		masteryPanelStar.setVisible(false);
    		masterStar.setVisible(false);
    		// For levels 1 to 4 the JP cap is 10 + 10 × level, so level 3 shows "/ 40". Any other
    		// level keeps the previous text.
    		switch (baseStats.level) {
    			case 1:
            		jpLabel.setText("JP "+baseStats.jobPoints+" / 20");
                    break;
                case 2:
                	jpLabel.setText("JP "+baseStats.jobPoints+" / 30");
                    break;
                case 3:
                	jpLabel.setText("JP "+baseStats.jobPoints+" / 40");
                    break;
                case 4:
                	jpLabel.setText("JP "+baseStats.jobPoints+" / 50");
                    break;
                case 5:
                	masteryPanelStar.setVisible(true);
                	masterStar.setVisible(true);
                	jpLabel.setText("    Master");
                    break;
                default:
                	
            }
    		jpShadow.setText(jpLabel.getText());
    		
        	// The old stars are cleared, then one star is drawn per job level, 57 px apart; level
        	// 3 puts them at y 0, 57 and 114.
        	masteryStars.detachChildren();
        	for(int i = 0;i<baseStats.level;i=i+1){
        		r1.a_2 processingBox = assetCache.createSpriteCopy("hosi");
        		processingBox.setScale(1.2F);
        		processingBox.setPosition(0, i*57);
        		masteryStars.attachChild(processingBox);
        	}

        	masteryLevelLabel.setText(""+baseStats.level);
        	masteryLevelShadow.setText(masteryLevelLabel.getText());
        	
        	effectText1.setText(baseStats.effectName1);
        	// effectStat1 and effectStat2 must be valid indexes into GameData.statNames.
        	effectText2.setText(GameData.statNames[baseStats.effectStat1]+" UP");
        	effectText3.setText(baseStats.effectName2);
        	effectText4.setText(GameData.statNames[baseStats.effectStat2]+" UP");
        	effectText5.setText("Apply of all characters by LV1\uff5eLV4 effects.");
        	effectShadow1.setText(effectText1.getText());
        	effectShadow2.setText(effectText2.getText());
        	effectShadow3.setText(effectText3.getText());
        	effectShadow4.setText(effectText4.getText());
        	effectShadow5.setText(effectText5.getText());

    		// A scale centre of x 0 keeps the left edge fixed when a long label is shrunk.
    		effectText1.setScaleCenterX(0);
    		effectText3.setScaleCenterX(0);
    		effectText5.setScaleCenterX(0);
    		effectShadow1.setScaleCenterX(0);
    		effectShadow3.setScaleCenterX(0);
    		effectShadow5.setScaleCenterX(0);
    		
    		// Text wider than 410 px is shrunk to fit. The reset to 1 keeps a short name from
    		// staying shrunk after a long one.
    		if (effectText1.getWidth()>410) {
    			effectText1.setScale(410/effectText1.getWidth());
    		}else{
    			effectText1.setScale(1);
    		}

    		if (effectText3.getWidth()>410) {
    			effectText3.setScale(410/effectText3.getWidth());
    		}else{
    			effectText3.setScale(1);
    		}
    		// The shadows take the same scale so they stay under their labels.
    		effectShadow1.setScale(effectText1.getScaleX());
    		effectShadow3.setScale(effectText3.getScaleX());
    		
    	}
    	
    	if(eventId==40){
    		showNameDialog();
    		return;
    	}

    	
    	// The main buttons are unregistered so they cannot be pressed while the card list covers
    	// them.
    	if(eventId==42){
    		
    		btnOk.setVisible(false);
    		kindHighlight.setVisible(false);
    		unregisterTouchArea(btnOk);
    		unregisterTouchArea(btnLeft);
    		unregisterTouchArea(btnRight);
    		unregisterTouchArea(btnName);
    		unregisterTouchArea(btnOtomo);
    		unregisterTouchArea(btnStatus);
    		unregisterTouchArea(btnJukuren);
    		
    		companionListPanel.setVisible(true);
    		if(companionPreview!=null){
        		companionPreview.setVisible(false);
    		}
    		
    		// Android views may only be changed on the UI thread, so all list and TextView work
    		// runs inside this Runnable.
    		Runnable runnable = new Runnable() {
    			
            	public void run() {
            		
            		((TextView)activity.findViewById(R.id.textview4)).setText("");
                    ((TextView)activity.findViewById(R.id.textview5)).setText("");
                    ((TextView)activity.findViewById(R.id.textview6)).setText("");
                    
                    // A new adapter on each opening drops the entries from the previous slot.
                    activity.itemAdapter=new ListAdapter(activity);
                    ListView byControlView = (ListView)activity.findViewById(R.id.listview);
                    byControlView.setOnItemClickListener(activity);
                	byControlView.setAdapter(activity.itemAdapter);
            		
            		List<ActionData> items0;
            		items0 = motimonoDao.getAll();
            		ArrayList<Item> items1 = new ArrayList<Item>();
            		// items and items1 are the same list. The click handler indexes it by
            		// position, which matches the adapter because both are filled in the same
            		// order.
            		List<Item> items = items1;
            		boolean eq=false;
            		ActionData equippedItem = (ActionData)button.getUserData();
            		
                    for (ActionData counter : items0) {
                    	
                    	Item item1 = itemDao.findById(counter.itemId);
                    	item1.entryId = counter.id;
                    	eq=false;
                    	// An entry counts as equipped if its id is in any of the ten slots.
                    	if(counter.id==equipmentSlots.slot1||counter.id==equipmentSlots.slot2||counter.id==equipmentSlots.slot3||counter.id==equipmentSlots.slot4||counter.id==equipmentSlots.slot5||counter.id==equipmentSlots.slot6||counter.id==equipmentSlots.slot7||counter.id==equipmentSlots.slot8||counter.id==equipmentSlots.slot9||counter.id==equipmentSlots.slot10){
                    		eq=true;
                    	}
                    	
                    	 // Only items whose category name is the one at index 8 of itemNames are
                    	 // listed.
                    	 if(GameData.itemNames[item1.category]==GameData.itemNames[8]){
                     		
                    		 // cards placed in a slot are listed only when they belong to this slot
                    		 if(eq==false||(equippedItem!=null&&eq==true&&counter.id==equippedItem.id)){
                        		items1.add(item1);
                        	}
                     	}
					}
                	((TextView)activity.findViewById(R.id.textview6)).setText("acquisition number "+items1.size()+" / 19");
                    // Each entry in items is added to the adapter exactly once and in order, which
                    // keeps list positions equal to indexes in items.
                    Iterator<Item> iterator_items = items.iterator();
                    while (iterator_items.hasNext()) {
                    	Item item = (Item)iterator_items.next();
                    	ListItem listItem = new ListItem();
                    	
                    	// If the icon asset cannot be opened, the entry is still added, just
                    	// without an icon.
                    	try {
                			
                			// For category name X and number 3, this opens "gfx/item/X/X3a.png".
                			String itemName = "gfx/item/"+GameData.itemNames[item.category]+"/"+GameData.itemNames[item.category]+item.number+"a.png";
                			InputStream istr = activity.getResources().getAssets().open(itemName);
        					
                			listItem.icon =BitmapFactory.decodeStream(istr);
                			istr.close();
                			
                		} catch(IOException e) {}
                    	ActionData counter = motimonoDao.findById(item.entryId);
                    	// "E" marks the card that is already in this slot.
                    	if(equippedItem!=null&&counter.id==equippedItem.id){
                    		listItem.mark="E";
                    	}else{
                    		listItem.mark="";
                    	}
                    	listItem.title = item.name;
                    	listItem.note = "";
                         
                        activity.itemAdapter.add(listItem);
                    }
                    
                    byControlView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView arg0, View arg1,
								int position, long arg3) {
							
							btnOk.setVisible(true);
			            	
			            	Item item = items.get(position);
			            	
        					ActionData counter = motimonoDao.findById(item.entryId);
        					// A card equipped in any slot cannot be confirmed. Unregistering
        					// before registering keeps btnOk from being registered twice.
        					if(counter.id==equipmentSlots.slot1||counter.id==equipmentSlots.slot2||counter.id==equipmentSlots.slot3||counter.id==equipmentSlots.slot4||counter.id==equipmentSlots.slot5||counter.id==equipmentSlots.slot6||counter.id==equipmentSlots.slot7||counter.id==equipmentSlots.slot8||counter.id==equipmentSlots.slot9||counter.id==equipmentSlots.slot10){
	        					btnOk.setVisible(false);
	        					unregisterTouchArea(btnOk);
	        				 }else{
	        					 btnOk.setVisible(true);
	        					 unregisterTouchArea(btnOk);
	        					 registerTouchArea(btnOk);
	        				 }
			            	
			            	// The previous preview is hidden and detached before the new one is
			            	// attached.
			            	if(companionPreview!=null){
				        		companionPreview.setVisible(false);
				        		companionPreview.detach();
				        	}
        					
			        		companionPreview = assetCache.createAnimation(GameData.itemNames[item.category]+item.number);
							companionPreview.setPosition(16, 70);
							companionPreview.setScale(1.6f);
							companionPreview.setColor(GameData.skillCombo23);
			        		companionListPanel.attachChild(companionPreview);
			        		companionPreview.setVisible(true);
			        		
			        		String statCaption = item.description+"\n";
	                        companionHearts.detachChildren();
	                        
	                        // Icons are drawn only at even i. One "heart" stands for two ranks,
	                        // and for an odd rank the last icon is "heart1". Rank 5 draws heart,
	                        // heart, heart1 at x 0, 26 and 52; rank 4 draws two hearts.
	                        for (int i = 0; i < counter.level; i++) {
	                        	r1.a_2 arrowIconNode;
	                        	if(i==0&&counter.level==1||i==2&&counter.level==3||i==4&&counter.level==5){
	                        		arrowIconNode = assetCache.createSpriteCopy("heart1");
		                        }else{
		                        	if(i==1||i==3||i==5){
		                        		continue;
		                        	}
		                        	arrowIconNode = assetCache.createSpriteCopy("heart");
		                        }
			        			
	                        	arrowIconNode.setX(i*13);
				        		arrowIconNode.setScale(0.9f);
				        		companionHearts.attachChild(arrowIconNode);
			        		}
	                        ((TextView)activity.findViewById(R.id.textview4)).setText(item.name);
	                        ((TextView)activity.findViewById(R.id.textview5)).setText(statCaption);
	                        
	                        // Tag 51 reads this back as an Integer entry id.
	                        btnOk.setUserData(item.entryId);
						}
                    });
            		
                    // selectedIndex is -1 if the button is not in cardList.
                    selectedIndex = armorSlotButtons.indexOf(button);
                    // This remembers the slot button, which tag 51 later fills.
                    equipSlot = button;

                    // When the slot already holds a card, that card is previewed and its id is
                    // preset on btnOk.
                    ActionData actionItem = (ActionData)button.getUserData();
                    if(actionItem != null){
                    
                		
                		Item item = itemDao.findById(actionItem.itemId);
                		btnOk.setUserData(actionItem.id);
                		if(companionPreview!=null){
                    		companionPreview.setVisible(false);
                    		companionPreview.detach();
                		}
                		companionPreview = assetCache.createAnimation(GameData.itemNames[item.category]+item.number);
                		companionPreview.setPosition(16, 70);
                		companionPreview.setScale(1.6f);
                		companionListPanel.attachChild(companionPreview);
                		
                		String statCaption = item.description+"\n";
                        companionHearts.detachChildren();
                        for (int i = 0; i < actionItem.level; i++) {
                        	r1.a_2 arrowIconNode;
                        	if(i==0&&actionItem.level==1||i==2&&actionItem.level==3||i==4&&actionItem.level==5){
                        		arrowIconNode = assetCache.createSpriteCopy("heart1");
	                        }else{
	                        	if(i==1||i==3||i==5){
	                        		continue;
	                        	}
	                        	arrowIconNode = assetCache.createSpriteCopy("heart");
	                        }
		        			
                        	arrowIconNode.setX(i*13);
			        		arrowIconNode.setScale(0.9f);
			        		companionHearts.attachChild(arrowIconNode);
	        			}
                        ((TextView)activity.findViewById(R.id.textview4)).setText(item.name);
                        ((TextView)activity.findViewById(R.id.textview5)).setText(statCaption);
                	}
                    
                    // In screenMode 2 the list stays hidden and backButton3 is not registered.
                    if(screenMode!=2){
                    	
                    	registerTouchArea(btnCancel);
                    	((ListView)activity.findViewById(R.id.listview)).setVisibility(0);
                    }
                    
                    ((TextView)activity.findViewById(R.id.textview4)).setVisibility(0);
                    ((TextView)activity.findViewById(R.id.textview5)).setVisibility(0);
                    ((TextView)activity.findViewById(R.id.textview6)).setVisibility(0);
            	}
            };
            activity.runOnUiThread(runnable);
    	}
		// Confirm and cancel both hide the list and give touch back to the main buttons. Only 51
		// changes the slot.
		if (eventId == 51||eventId == 52) {

			assetCache.hideListViews();
			
    		btnOk.setVisible(false);
    		unregisterTouchArea(btnOk);
    		unregisterTouchArea(btnCancel);
    		registerTouchArea(btnLeft);
    		registerTouchArea(btnRight);
    		registerTouchArea(btnName);
    		registerTouchArea(btnOtomo);
    		registerTouchArea(btnStatus);
    		registerTouchArea(btnJukuren);
    		companionListPanel.setVisible(false);
    		
			if(eventId == 51){
			ItemDao id =itemDao;
    		
    		// This must be the Integer entry id stored on btnOk when the card was picked.
    		int entryId= (Integer)button.getUserData();
    		ActionData actionItem  = motimonoDao.findById(entryId);
    		
    		equipmentSlots.companionId = actionItem.id;
    		
    		Item Item = id.findById(actionItem.itemId);
    		

    		// The old card sprite and its icons are removed before the new one is attached.
    		equipSlot.detachChildren();
    		companionSprite.detachChildren();
			companionSprite.detachSelf();
			companionSprite = assetCache.createAnimation(GameData.itemNames[Item.category]+Item.number);
			companionSprite.setPosition(115, 231);
			companionSprite.setColor(GameData.skillCombo23);
			companionSprite.setScale(2.0f);
			root.attachChild(companionSprite);
    		companionNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+Item.name);
    		companionNameShadow.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+Item.name);
    		
    		equipSlot.setUserData(actionItem);
    		int count = actionItem.level;
    		// These are the same icon rules as the list, drawn smaller at 6 px steps from x -14;
    		// rank 5 puts icons at -14, -2 and 10.
    		for (int i = 0; i < count; i++) {
    			r1.a_2 arrowIconNode;
    			if(i==0&&actionItem.level==1||i==2&&actionItem.level==3||i==4&&actionItem.level==5){
            		arrowIconNode = assetCache.createSpriteCopy("heart1");
            		arrowIconNode.setPosition((i*6)-14, 24);
            		arrowIconNode.setScale(0.4f);
            		companionSprite.attachChild(arrowIconNode);
            	}else{
            		if(i==1||i==3||i==5){
                		continue;
                	}
            		arrowIconNode = assetCache.createSpriteCopy("heart");
            		arrowIconNode.setPosition((i*6)-14, 24);
            		arrowIconNode.setScale(0.4f);
            		companionSprite.attachChild(arrowIconNode);
            	}
        	}
			// cardPanel is shown only for a rank of exactly 6.
			if(count==6){
				companionStar.setVisible(true);
			}else{
	    		companionStar.setVisible(false);
			}
			
			// The slots are saved on every confirm.
			equipSaver.saveSlots(equipmentSlots);
			return;
    		}
		}
	}

    // Opens the item list for the pressed slot button, or closes it and equips the chosen entry.
    private void onEquipmentAction(e_2 panel, c2.c_2 button) {
        final int tag = button.getTag();
        // The detail panel's position and stretch depend on the opening tag. Tag 55 widens it by 7
        // percent from its left edge.
        if (tag == 55) {
            equipListPanel.setPosition(176f, 0.0f);
            equipListPanel.setScaleX(1.07f);
            equipListPanel.setScaleCenterX(0);

            equipOkButton.setX(12f);
            equipCancelButton.setX(150f);
        } else if (tag == 56 || tag == 57) {
            equipListPanel.setPosition(217f, 0.0f);
            equipListPanel.setScaleX(1.0f);
            equipListPanel.setScaleCenterX(0);

            equipOkButton.setX(8f);
            equipCancelButton.setX(140f);
        }

        // Tags 55, 61 and 62 fill listview2 and the textview11/12 details. Tags 56 and 57 below
        // use listview and textview1/2 instead.
        if (tag == 55 || tag == 61 || tag == 62) {
            equipOkButton.setVisible(false);

            kindHighlight.setVisible(true);
            detachSprite(equipOkButton);

            // Each lock is paired with the unlock after the runnable is posted. Keep them paired
            // on every path.
            assetLoader.lock();

            for (c2.c_2 button2 : (List<c2.c_2>)armorSlotButtons) {
                detachSprite(button2);
            }

            if (previewSprite != null) {
                previewSprite.setVisible(false);
            }

            // Only a slot press (tag 55) changes which slot is edited. A tab press (61/62) just
            // moves the highlight under the pressed tab.
            if (tag == 55) {
                selectedIndex = weaponSlotButtons.indexOf(button);
                equipSlot = button;
                kindHighlight.setUserData(button.getUserData());
            } else {
                kindHighlight.setX(button.getX());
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

                        List motimonoList = motimonoDao.getAll();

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
                                category = itemDao.get(slotData.itemId).category;
                            } else {
                                category = 1;
                            }
                            // The highlight moves to the tab that matches the slot's category:
                            // kindButton1 for 1..3 and kindListButton2 for 4.
                            if (category == 1 ||
                                category == 2 ||
                                category == 3) {
                                kindHighlight.setX(kindButton1.getX());
                            } else if (category == 4) {
                                kindHighlight.setX(kindButton2.getX());
                            }
                        }

                        // The filter reads the entry from equipSlot, not from the pressed button.
                        // For tags 61 and 62, equipSlot is still the slot chosen by the last tag
                        // 55 press. That slot's own entry stays in the list, and entries held in
                        // any other slot are dropped.
                        ActionData buttonData = (ActionData)equipSlot.getUserData();
                        for (ActionData motimonoEntry : (List<ActionData>)motimonoList) {
                            Item itemEntry = itemDao.get(motimonoEntry.itemId);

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
                                String path = "gfx/item/" + Def.itemNames[item.category] + "/" + Def.itemNames[item.category] + item.number + ".png";
                                InputStream iconStream = activity.getResources().getAssets().open(path);
                                entryRow.icon = BitmapFactory.decodeStream(iconStream);
                                iconStream.close();
                            } catch (IOException ex) {
                            }

                            ActionData entryData = motimonoDao.find(item.id);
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
                                    final ActionData entryData = motimonoDao.find(itemEntry.id);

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
                                        equipOkButton.setVisible(false);
                                        detachSprite(equipOkButton);
                                    } else {
                                        equipOkButton.setVisible(true);
                                        detachSprite(equipOkButton);
                                        attachSprite(equipOkButton);
                                    }

                                    // compEntry is only compared against itemEntry to build the
                                    // gain suffixes. For example, power 10 against 13 gives
                                    // "Offense: 10 (+3)", and bpCost 8 against 6 gives "BP
                                    // Consumption: 8 (-2)".
                                    Item compEntry = itemAtLevel(entryData);

                                    String secretWeaponDescr = "";
                                    String descr = "";
                                    if (previewSprite != null) {
                                        previewSprite.setVisible(false);
                                    }

                                    previewSprite = assetCache.createSpriteCopy(Def.itemNames[itemEntry.category] + itemEntry.number);
                                    previewSprite.setPosition(16f, 32f);
                                    previewSprite.setScale(1.6f);
                                    equipListPanel.attachChild(previewSprite);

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

                                        descr += "\nBP Consumption: " + itemEntry.cost;
                                        // A lower bpCost counts as the gain here, so the sign is
                                        // reversed. Math.abs turns 6 - 8 into 2.
                                        if (compEntry.cost < itemEntry.cost) {
                                            descr += " (-" + Math.abs(compEntry.cost - itemEntry.cost) + ")";
                                        }

                                        descr += "\nPreparation Speed: " + itemEntry.cooldown;

                                        secretWeaponDescr = describeSecretWeapon(compEntry, entryData.level);
                                        String detailDescr = describeMysteryWeapon(compEntry, entryData.level);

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

                                    equipOkButton.setUserData(itemEntry.id);
                                }
                            });

                        // bgPanel's user data is set only by a tag 55 press, so tab presses keep
                        // the slot's entry. Its preview is shown only when the tab matches it: any
                        // tag 55, tag 61 with a non-4 category, or tag 62 with category 4.
                        ActionData buttonData2 = (ActionData)kindHighlight.getUserData();
                        if (buttonData2 != null) {
                            ActionData entryData = motimonoDao.find(buttonData2.id);
                            Item itemEntry = itemDao.get(entryData.itemId);

                            if (tag == 55 ||
                                (tag == 61 &&
                                 itemEntry.category != 4) ||
                                (tag == 62 &&
                                 itemEntry.category == 4)) {
                                Item compEntry = itemAtLevel(entryData);

                                equipOkButton.setUserData(entryData.id);

                                String descr = "";
                                String secretWeaponDescr = "";

                                if (previewSprite != null) {
                                    previewSprite.setVisible(false);
                                }

                                previewSprite = assetCache.createSpriteCopy(Def.itemNames[itemEntry.category] + itemEntry.number);
                                previewSprite.setPosition(16f, 32f);
                                previewSprite.setScale(1.6f);
                                equipListPanel.attachChild(previewSprite);
                                previewSprite.setVisible(true);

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

                                    descr += "\nBP Consumption: " + itemEntry.cost;
                                    if (compEntry.cost < itemEntry.cost) {
                                        descr += " (-" + Math.abs(compEntry.cost - itemEntry.cost) + ")";
                                    }

                                    descr += "\nPreparation Speed: " + itemEntry.cooldown;

                                    secretWeaponDescr = describeSecretWeapon(itemEntry, entryData.level);
                                    String detailDescr = describeMysteryWeapon(itemEntry, entryData.level);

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
                        kindButton2.setVisible(true);

                        // buttons must hold at least two Panels, because indices 0 and 1 are shown
                        // together.
                        for (int i = 0; i < 2; ++i) {
                            ((e_2)kindTabBacks.get(i)).setVisible(true);
                        }

                        // The cancel and tab buttons are attached only on the first opening from a
                        // slot (tag 55). Tab presses reuse the ones already attached.
                        if (!equipListPanel.hasParent() && tag == 55) {
                            attachSprite(equipCancelButton);
                            attachSprite(kindButton1);
                            attachSprite(kindButton2);
                        }
                        equipListPanel.setVisible(true);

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
            equipOkButton.setVisible(false);

            kindHighlight.setVisible(false);
            detachSprite(equipOkButton);

            assetLoader.lock();

            if (previewSprite != null) {
                previewSprite.setVisible(false);
            }

            // The first 56/57 press slides leftPanel out to -400, brings rightPanel to 0 and
            // detaches the first page's buttons. The flag stops later presses from shifting or
            // detaching again.
            if (!inSecondaryView) {
                leftPanel.setX(-400f);
                rightPanel.setX(0.0f);
                for (c2.c_2 button2 : (List<c2.c_2>)weaponSlotButtons) {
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

                        List motimonoList = motimonoDao.getAll();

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
                            Item itemEntry = itemDao.get(motimonoEntry.itemId);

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
                                String path = "gfx/item/" + Def.itemNames[item.category] + "/" + Def.itemNames[item.category] + item.number + ".png";
                                InputStream iconStream = activity.getResources().getAssets().open(path);
                                entryRow.icon = BitmapFactory.decodeStream(iconStream);
                                iconStream.close();
                            } catch (IOException ex) {
                            }

                            ActionData entryData = motimonoDao.find(item.id);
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
                                    equipOkButton.setVisible(true);

                                    Item itemEntry = (Item)filteredView.get(pos);
                                    final ActionData entryData = motimonoDao.find(itemEntry.id);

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
                                        detachSprite(equipOkButton);
                                        attachSprite(equipOkButton);
                                        equipOkButton.setVisible(true);
                                    } else {
                                        detachSprite(equipOkButton);
                                        equipOkButton.setVisible(false);
                                    }

                                    String descr = "";

                                    if (previewSprite != null) {
                                        previewSprite.setVisible(false);
                                    }

                                    previewSprite = assetCache.createSpriteCopy(Def.itemNames[itemEntry.category] + itemEntry.number);
                                    previewSprite.setPosition(16f, 32f);
                                    previewSprite.setScale(1.6f);
                                    equipListPanel.attachChild(previewSprite);
                                    previewSprite.setVisible(true);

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

                                    equipOkButton.setUserData(itemEntry.id);
                                }
                            });

                        // A tag 51 confirm reads selectedIndex and equipSlot to pick slot6..slot10
                        // and the card to redraw.
                        selectedIndex = armorSlotButtons.indexOf(button);
                        equipSlot = button;

                        ActionData buttonData2 = (ActionData)button.getUserData();
                        if (buttonData2 != null) {
                            Item itemEntry = itemDao.get(buttonData2.itemId);

                            equipOkButton.setUserData(buttonData2.id);

                            String descr = "";
                            if (previewSprite != null) {
                                previewSprite.setVisible(false);
                            }

                            previewSprite = assetCache.createSpriteCopy(Def.itemNames[itemEntry.category] + itemEntry.number);
                            previewSprite.setPosition(16f, 32f);
                            previewSprite.setScale(1.6f);
                            equipListPanel.attachChild(previewSprite);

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
                        if (!equipListPanel.hasParent()) {
                            detachSprite(equipCancelButton);
                            attachSprite(equipCancelButton);
                        }
                        equipListPanel.setVisible(true);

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
                for (c2.c_2 button2 : (List<c2.c_2>)weaponSlotButtons) {
                    attachSprite(button2);
                }
            } else {
                for (c2.c_2 button2 : (List<c2.c_2>)armorSlotButtons) {
                    attachSprite(button2);
                }
            }

            // sceneManager is cleared before the new slot icon is fetched below.
            assetCache.clear();
            for (int i = 0; i < 2; ++i) {
                ((e_2)kindTabBacks.get(i)).setVisible(false);
            }
            kindButton1.setVisible(false);
            kindButton2.setVisible(false);
            equipOkButton.setVisible(false);
            detachSprite(equipOkButton);
            detachSprite(equipCancelButton);
            detachSprite(kindButton1);
            detachSprite(kindButton2);
            equipListPanel.setVisible(false);

            if (tag == 51) {
                // Only tag 51 commits a choice. The button's user data must be a non-null Integer
                // entry id, because unboxing null throws before any slot is written.
                int entryId = (Integer)button.getUserData();
                ActionData entryData = motimonoDao.find(entryId);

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

                    Item compEntry = itemDao.get(entryData.itemId);

                    // The old icon is removed first, so the slot shows one child icon at a time.
                    equipSlot.detachChildren();

                    r1.a_2 heroSprite = assetCache.createSpriteCopy(Def.itemNames[compEntry.category] + compEntry.number);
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
                    ((g2.b_2)weaponNameLabels.get(selectedIndex)).setText(name);
                    ((g2.b_2)weaponNameShadows.get(selectedIndex)).setText(name);
                    // Names wider than 220 are scaled to fit, for example width 275 gives a scale
                    // of 0.8. The shadow label copies that scale, and both shrink from the left
                    // edge.
                    if (((g2.b_2)weaponNameLabels.get(selectedIndex)).getWidth() > 220f) {
                        ((g2.b_2)weaponNameLabels.get(selectedIndex)).setScale(220f /
                                                                      ((g2.b_2)weaponNameLabels.get(selectedIndex)).getWidth());
                    } else {
                        ((g2.b_2)weaponNameLabels.get(selectedIndex)).setScale(1f);
                    }

                    ((g2.b_2)weaponNameLabels.get(selectedIndex)).setScaleCenterX(0);
                    ((g2.b_2)weaponNameShadows.get(selectedIndex)).setScaleCenterX(0);
                    ((g2.b_2)weaponNameShadows.get(selectedIndex)).setScale(((g2.b_2)weaponNameLabels.get(selectedIndex)).getScaleX());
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

                    Item compEntry = itemDao.get(entryData.itemId);

                    equipSlot.detachChildren();

                    r1.a_2 heroSprite = assetCache.createSpriteCopy(Def.itemNames[compEntry.category] + compEntry.number);
                    heroSprite.setPosition(35f, 24f);
                    heroSprite.setZIndex(5);
                    heroSprite.setScale(2.0f);
                    equipSlot.attachChild(heroSprite);

                    equipSlot.setUserData(entryData);

                    ((g2.b_2)equipNameLabels.get(selectedIndex)).setText(compEntry.name);
                    ((g2.b_2)equipNameShadows.get(selectedIndex)).setText(compEntry.name);
                    // Here the limit is 210, for example width 300 gives a scale of 0.7. The
                    // shadow label again copies the scale.
                    if (((g2.b_2)equipNameLabels.get(selectedIndex)).getWidth() > 210f) {
                        ((g2.b_2)equipNameLabels.get(selectedIndex)).setScale(210f /
                                                                            ((g2.b_2)equipNameLabels.get(selectedIndex)).getWidth());
                    } else {
                        ((g2.b_2)equipNameLabels.get(selectedIndex)).setScale(1f);
                    }

                    ((g2.b_2)equipNameLabels.get(selectedIndex)).setScaleCenterX(0);
                    ((g2.b_2)equipNameShadows.get(selectedIndex)).setScaleCenterX(0);
                    ((g2.b_2)equipNameShadows.get(selectedIndex)).setScale(((g2.b_2)equipNameLabels.get(selectedIndex)).getScaleX());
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
            for (c2.c_2 icon : (List<c2.c_2>) shopButtons) {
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
            switch (openShopId) {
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
            if (openShopId == 71 || openShopId == 72 || openShopId == 73) {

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
                    messageText.S(speechBubble.h1() / 2 - messageText.h1() * messageText.B0() / 2);
                    messageText.D(speechBubble.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);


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
                    action.exp = 0;

                    motimonoDao.insert(action);
                }
                playerData.gold -= shopItem.price;
                infoDao.update(playerData);
            }

            if (openShopId == 76) {

                // Precondition: the item is already owned, because level is read from the record
                // with no null check.
                ActionData action = motimonoDao.find(shopItem.id);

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
                    messageText.S(speechBubble.h1() / 2 - messageText.h1() * messageText.B0() / 2);
                    messageText.D(speechBubble.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);

                    return;
                }

                messageText.y1(responseMessage);

                // The level is raised before the UI task is posted, so the posted label already
                // shows the new level.
                action.level++;

                Iterator<ListItem> enemyListIter = shopRows.iterator();
                while (enemyListIter.hasNext()) {
                    final ListItem l = enemyListIter.next();
                    if (l.id == shopItem.id) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                l.title = shopItem.name + " Lv" + action.level;
                                activity.itemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Only the first list row with this id is relabelled.
                        break;
                    }
                }


                // The record and the gold are saved only after the gold check has passed. The list
                // update is posted earlier and runs later on the UI thread.
                motimonoDao.update(action);
                playerData.gold -= upgradeCost;
                infoDao.update(playerData);

                // Refresh the label of the equipment slot that holds the upgraded item
                g2.b_2 item = null, item1 = null;
                // Compares the record id, not the item id, against the five slots. goodsSlots and
                // pendingMessages are parallel lists with indexes 0 to 4, and if several slots
                // match, the last one wins.
                if (action.id == equipmentSlots.slot1) {
                    item = (g2.b_2) weaponNameLabels.get(0);
                    item1 = (g2.b_2) weaponNameShadows.get(0);
                }
                if (action.id == equipmentSlots.slot2) {
                    item = (g2.b_2) weaponNameLabels.get(1);
                    item1 = (g2.b_2) weaponNameShadows.get(1);
                }
                if (action.id == equipmentSlots.slot3) {
                    item = (g2.b_2) weaponNameLabels.get(2);
                    item1 = (g2.b_2) weaponNameShadows.get(2);
                }
                if (action.id == equipmentSlots.slot4) {
                    item = (g2.b_2) weaponNameLabels.get(3);
                    item1 = (g2.b_2) weaponNameShadows.get(3);
                }
                if (action.id == equipmentSlots.slot5) {
                    item = (g2.b_2) weaponNameLabels.get(4);
                    item1 = (g2.b_2) weaponNameShadows.get(4);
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
            if (openShopId == 74) {

                ActionData action = motimonoDao.find(shopItem.id);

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

                motimonoDao.delete(shopItem.id);
                infoDao.update(playerData);

                Item item = null;

                // These items go back on sale once they have been sold
                if (action.itemId == 80 || action.itemId == 81 || action.itemId == 82 || action.itemId == 83 || action.itemId == 84 || action.itemId == 85 || action.itemId == 139 || action.itemId == 169 || action.itemId == 170) {
                    // Precondition: entryStore has a row for each listed item id, because shopFlag
                    // is set on the result without a check.
                    item = itemDao.find(action.itemId);
                    item.miseFlg = 1;
                    itemDao.update(item);
                }

                Iterator<ListItem> enemyListIter = shopRows.iterator();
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
                        listedItems.remove(shopItem);
                        break;
                    }
                }
            }

            if (openShopId == 75) {

                // Only jewels are checked here. The gold balance is not touched in this branch.
                if (playerData.jewels < shopItem.jewels) {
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
                    messageText.S(speechBubble.h1() / 2 - messageText.h1() * messageText.B0() / 2);
                    messageText.D(speechBubble.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);

                    return;
                }


                Iterator<ListItem> enemyListIter = shopRows.iterator();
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
                        listedItems.remove(shopItem);
                        break;
                    }
                }

                // Marks the item as off sale once bought with jewels. The sell branch sets it back
                // to 1 for the listed ids.
                shopItem.miseFlg = 0;
                itemDao.update(shopItem);

                messageText.y1(responseMessage);
                messageText.R0(messageText.T());

                playerData.jewels -= shopItem.jewels;

                priceListJewelLabel.y1(" × " + playerData.jewels);
                // Ids 78, 79, 86, 87 and 141 raise a player counter instead of creating a record.
                // Any other id is inserted as a level 1 record.
                switch (shopItem.id) {
                    case 78:
                        playerData.baseActionPower += 10;
                        break;
                    case 79:
                        playerData.baseActionPower += 20;
                        break;
                    case 86:
                        playerData.accessorySlotCount++;
                        break;
                    case 87:
                        playerData.weaponSlotCount++;
                        break;
                    case 141:
                        playerData.baseActionPower += 30;
                        break;
                    default:
                        ActionData action = new ActionData();
                        action.itemId = shopItem.id;
                        action.level = 1;
                        action.exp = 0;
                        motimonoDao.insert(action);
                        break;
                }

                infoDao.update(playerData);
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
            messageText.S(speechBubble.h1() / 2 - messageText.h1() * messageText.B0() / 2);
            messageText.D(speechBubble.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);


            attendantSprite.D1(3);
            // The attendant animation is set in a callback passed with 1f, not right away.
            N0(new o1.b_2(1f, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    attendantSprite.A1(GameData.attendantAnim);
                }
            }));

            j1(buyButton);
            j1(saleButton);
            j1(forgeButton);

            buyButton.setVisible(false);
            saleButton.setVisible(false);
            forgeButton.setVisible(false);


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previewSprite.setVisible(false);
                    ((TextView) activity.findViewById(R.id.textview4)).setText("");
                    ((TextView) activity.findViewById(R.id.textview5)).setText("");
                    // Shows jewels only at counter 75 and the gold balance at every other counter.
                    if (openShopId == 75) {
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
            buttonsLocked = true;
            j1(buyButton);
            j1(saleButton);
            j1(forgeButton);
            j1(outButton);

            playerAvatar.r1(true);
            playerAvatar.A1(GameData.walkAnim);
            playerAvatar.z(new i_2(0.5f, playerAvatar.T(), playerAvatar.T() + 50, playerAvatar.f0(), playerAvatar.f0() + 50));
            String endMessage = "";
            switch (openShopId) {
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
            messageText.S(speechBubble.h1() / 2 - messageText.h1() * messageText.B0() / 2);
            messageText.D(speechBubble.g1() / 2 - 13 - messageText.g1() * messageText.C0() / 2);

            N0(new o1.b_2(0.5f, new o1.a_2() {
                @Override
                public void a(o1.b_2 handler) {
                    buttonsLocked = false;
                    buyButton.setVisible(false);
                    saleButton.setVisible(false);
                    forgeButton.setVisible(false);

                    // Shop resources are released before the main buttons are shown again at their
                    // fixed positions.
                    assetCache.releaseShopResources();

                    j1(buyButton);
                    j1(saleButton);
                    j1(forgeButton);
                    j1(outButton);

                    g1(shopButton1);
                    g1(shopButton2);
                    g1(shopButton3);
                    g1(shopButton4);
                    g1(shopButton5);
                    g1(shopButton6);
                    shopListPanel.setVisible(false);
                    attendantSprite.setVisible(false);
                    speechBubble.setVisible(false);
                    playerAvatar.setVisible(false);

                    equipCancelButton.setVisible(false);
                    counterDesk.setVisible(false);

                    shopBackground.setVisible(true);


                    shopButton1.B(85, 140);
                    shopButton2.B(225, 170);
                    shopButton3.B(442, 170);
                    shopButton4.B(58, 277);
                    shopButton5.B(598, 238);
                    shopButton6.B(594, 130);

                    shopButton1.setVisible(true);
                    shopButton2.setVisible(true);
                    shopButton3.setVisible(true);
                    shopButton4.setVisible(true);
                    shopButton5.setVisible(true);
                    shopButton6.setVisible(true);
                }
            }));

        }
    }



    private void onArenaAction(e_2 sprite, c2.c_2 button) {
        // busy2 is set here and is not cleared anywhere in this method.
        if (buttonsLocked) return;

        buttonsLocked = true;
        int code = button.D0();

        if (code == 58) {
            int count = 27;
            // Places 27 sprites 30 units apart, from 0 to 780. The third step grows by 0.02 per
            // sprite, from 0 to 0.52.
            for (int i = 0; i < count; i++) {
                r1.a_2 kuro = assetCache.createSpriteCopy("kuro");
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
            activity.sceneBusy = true;

            e_2 nowLoading = assetCache.createSpriteCopy("nowLoading");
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
            c2.a_2 tenin = assetCache.getAnimatedSprite("tenin" + characterIndex);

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
                    activity.stage = 1;
                    activity.mode = 1;
                    assetCache.releaseAllResources();
                    final BattleScene battleScene = new BattleScene(getListener());
                    getListener().m().B(battleScene);
                    getListener().show(battleScene);
                }
            };
            N0(new o1.b_2(1.1f, callback));
        }
    }

    private void onOptionsAction(e_2 sprite, c2.c_2 button) {
        // All branches below are synchronous, so busy2 is cleared again at the end of the same
        // call.
        if (buttonsLocked) return;
        buttonsLocked = true;
        int code = button.D0();

        String shareText = "Weapons throwing RPG Lv" + playerData.level + " https://play.google.com/store/apps/details?id=YOUR_APP_ID";

        if (code == 25) { // share on Twitter
            // The share state moves from 0 to 1 only once. Later shares do not save again.
            if (playerData.twitterFlg == 0) {
                playerData.twitterFlg = 1;
                infoDao.update(playerData);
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
            if (playerData.usagiFlg == 0 || playerData.usagiFlg == 2) {
                playerData.usagiFlg = 1;
                infoDao.update(playerData);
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

                j1(musicOnButton);
                g1(musicOffButton);
                musicOffButton.setVisible(true);
                musicOnButton.setVisible(false);
                musicOffButton.b(1f);
                musicOnOffLabel.y1("\uff2f\uff26\uff26");
                musicVolumeLabel.setVisible(false);
                musicVolumeShadow.setVisible(false);
                musicVolumeUpButton.setVisible(false);
                musicVolumeDownButton.setVisible(false);
            } else {
                activity.bgmPlayer.h();
                playerData.bgmOn = 1;

                j1(musicOffButton);
                g1(musicOnButton);
                musicOnButton.setVisible(true);
                musicOffButton.setVisible(false);
                musicOnButton.b(1f);
                musicOnOffLabel.y1("\uff2f\uff2e");
                musicVolumeLabel.setVisible(true);
                musicVolumeShadow.setVisible(true);
                musicVolumeUpButton.setVisible(true);
                musicVolumeDownButton.setVisible(true);
            }
            // backButtonLabel mirrors loadButtonLabel and must be updated after it.
            musicOnOffShadow.y1(musicOnOffLabel.t1());
            infoDao.update(playerData);
        } else if (code == 28) { // toggle sound effects
            if (playerData.soundSetting == 1) {
                playerData.soundSetting = 0;
                j1(soundOnButton);
                g1(soundOffButton);
                soundOffButton.setVisible(true);
                soundOnButton.setVisible(false);
                soundOffButton.b(1f);
                soundOnOffShadow.y1("\uff2f\uff26\uff26");

                soundVolumeLabel.setVisible(false);
                soundVolumeShadow.setVisible(false);
                soundVolumeUpButton.setVisible(false);
                soundVolumeDownButton.setVisible(false);
            } else {
                playerData.soundSetting = 1;
                j1(soundOffButton);
                g1(soundOnButton);
                soundOnButton.setVisible(true);
                soundOffButton.setVisible(false);
                soundOnButton.b(1f);
                soundOnOffShadow.y1("\uff2f\uff2e");

                soundVolumeLabel.setVisible(true);
                soundVolumeShadow.setVisible(true);
                soundVolumeUpButton.setVisible(true);
                soundVolumeDownButton.setVisible(true);
            }
            // nextButton2Label mirrors soundOnShadow in the same way.
            soundOnOffLabel.y1(soundOnOffShadow.t1());
            infoDao.update(playerData);
        } else if (code == 91) { // music volume up (lower step means louder)
            // The step stays in 0 to 9, and the level passed is (10 - step) / 10: step 0 gives 1.0
            // and step 9 gives 0.1, so music never reaches 0. The label shows 10 down to 1.
            if (playerData.bgmVolumeStep > 0) {
                playerData.bgmVolumeStep--;
                activity.bgmPlayer.j((10 - playerData.bgmVolumeStep) / 10f);
                musicVolumeLabel.y1("     \n" + (10 - playerData.bgmVolumeStep));
                musicVolumeShadow.y1(musicVolumeLabel.t1());
                infoDao.update(playerData);
            }
        } else if (code == 92) { // music volume down
            if (playerData.bgmVolumeStep < 9) {
                playerData.bgmVolumeStep++;
                activity.bgmPlayer.j((10 - playerData.bgmVolumeStep) / 10f);
                musicVolumeLabel.y1("     \n" + (10 - playerData.bgmVolumeStep));
                musicVolumeShadow.y1(musicVolumeLabel.t1());
                infoDao.update(playerData);
            }
        } else if (code == 93) { // sound volume up
            // Same 0 to 9 range as music, but only the label and the saved step change here. No
            // player is called.
            if (playerData.seVolumeStep > 0) {
                playerData.seVolumeStep--;
                soundVolumeLabel.y1("     \n" + (10 - playerData.seVolumeStep));
                soundVolumeShadow.y1(soundVolumeLabel.t1());
                infoDao.update(playerData);
            }
        } else if (code == 94) { // sound volume down
            if (playerData.seVolumeStep < 9) {
                playerData.seVolumeStep++;
                soundVolumeLabel.y1("     \n" + (10 - playerData.seVolumeStep));
                soundVolumeShadow.y1(soundVolumeLabel.t1());
                infoDao.update(playerData);
            }
        }

        buttonsLocked = false;
    }

	//装備しているアイテムに付与された効果によるボーナス分を求める。
	private void applyEquipmentBonuses() {
		bonusData.maxHp = 0;
		bonusData.maxBp = 0;
		bonusData.attack = 0;
		bonusData.defense = 0;
		bonusData.speed = 0;
		bonusData.magic = 0;

		ActionData m = null;
		for (int i=0; i<4; i++) {
			
			//各スロットで装備している物を順に捜す。
			switch (i+1) {
			case 1:
				m = motimonoDao.findById(equipmentSlots.slot7);
				break;
			case 2:
				m = motimonoDao.findById(equipmentSlots.slot8);
				break;
			case 3:
				m = motimonoDao.findById(equipmentSlots.slot9);
				break;
			case 4:
				m = motimonoDao.findById(equipmentSlots.slot10);
				break;
			}
			
			if (m != null) {
				Item item = itemDao.findById(m.itemId);
				int bunrui = item.number;
				
				//装備アイテムの効果を反映させる。
				if (bunrui >= 1 && bunrui <= 3 || bunrui == 38) {
					bonusData.maxHp += (int)((float)baseStats.maxHp * item.power / 100f);
				}
				if (bunrui >= 4 && bunrui <= 6 || bunrui == 39) {
					bonusData.maxBp += (int)((float)baseStats.maxBp * item.power / 100f);
				}
				if (bunrui >= 7 && bunrui <= 9 || bunrui == 40) {
					bonusData.attack += (int)((float)baseStats.attack * item.power / 100f);
				}
				if (bunrui >= 10 && bunrui <= 12 || bunrui == 41) {
					bonusData.defense += (int)((float)baseStats.defense * item.power / 100f);
				}
				if (bunrui >= 13 && bunrui <= 15 || bunrui == 42) {
					bonusData.speed += (int)((float)baseStats.speed * item.power / 100f);
				}
				// These four categories raise all six stats, including counter, which no
				// single-stat category touches.
				if (bunrui == 28 || bunrui == 24 || bunrui == 44 || bunrui == 45) {
					//ぜんぶUP系
					bonusData.maxHp += (int)((float)baseStats.maxHp * item.power / 100f);
					bonusData.maxBp += (int)((float)baseStats.maxBp * item.power / 100f);
					bonusData.attack += (int)((float)baseStats.attack * item.power / 100f);
					bonusData.defense += (int)((float)baseStats.defense * item.power / 100f);
					bonusData.magic += (int)((float)baseStats.magic * item.power / 100f);
					bonusData.speed += (int)((float)baseStats.speed * item.power / 100f);
				}
			}
		}
		
		//アクセサリは攻撃力固定。
		m = motimonoDao.findById(equipmentSlots.slot6);
		if (m != null) {
			Item item = itemDao.findById(m.itemId);
			bonusData.defense += item.power;
		}
		
	}
	
	/**
	 * mMessageLabel must already exist, because this writes the area name into it.
	 */
	private void placeStageMarker(e_2 p, int stageNo) {
		switch (stageNo) {
		case 11:
			p.B(100, 290);
			break;
		case 12:
			p.B(220, 230);
			break;
		case 13:
			p.B(350, 300);
			break;
		case 14:
			p.B(450, 200);
			break;
		case 15:
			p.B(600, 240);
			break;
		case 21:
			p.B(100, 180);
			break;
		case 22:
			p.B(180, 280);
			break;
		case 23:
			p.B(320, 250);
			break;
		case 24:
			p.B(450, 230);
			break;
		case 25:
			p.B(580, 200);
			break;
		case 31:
			p.B(100, 230);
			break;
		case 32:
			p.B(220, 290);
			break;
		case 33:
			p.B(350, 200);
			break;
		case 34:
			p.B(450, 300);
			break;
		case 35:
			p.B(600, 210);
			break;
		case 41:
			p.B(100, 180);
			break;
		case 42:
			p.B(220, 210);
			break;
		case 43:
			p.B(350, 240);
			break;
		case 44:
			p.B(470, 270);
			break;
		case 45:
			p.B(600, 300);
			break;
		case 51:
			p.B(100, 300);
			break;
		case 52:
			p.B(220, 270);
			break;
		case 53:
			p.B(350, 240);
			break;
		case 54:
			p.B(470, 210);
			break;
		case 55:
			p.B(600, 180);
			break;
		case 61:
			p.B(100, 200);
			break;
		case 62:
			p.B(200, 280);
			break;
		case 63:
			p.B(350, 300);
			break;
		case 64:
			p.B(500, 280);
			break;
		case 65:
			p.B(600, 200);
			break;
		case 66:
			if (playerData.maxStage > 66) {
				p.B(280, 190);
			} else {
				p.B(350, 180);
			}
			break;
		case 67:
			p.B(420, 180);
			break;
		}
		
		// Drops the last digit to get the area: 23 gives 20. Stage numbers not listed above leave
		// the marker where it is, but still set the area name.
		switch (stageNo - stageNo % 10) {
		case 10:
			//郊外
			p.Q(1.0f, 1.0f, 1.0f);
			areaNameLabel.y1("Suburban Sky");
			break;
		case 20:
			//死者の国
			p.Q(0.94f, 0.94f, 0.99f);
			areaNameLabel.y1("Mag Mell - Land of the Deads");
			break;
		case 30:
			//帝国
			p.Q(0.9f, 0.9f, 0.9f);
			areaNameLabel.y1("Zothique - The Empire");
			break;
		case 40:
			p.Q(0.97f, 1.0f, 0.97f);
			areaNameLabel.y1("Lemuria - Village of the Therianthropes");
			break;
		case 50:
			//ヴァナヘイム
			p.Q(0.94f, 0.94f, 1.0f);
			areaNameLabel.y1("Vanaheim - The Gods Island");
			break;
		case 60:
			//天空
			p.Q(0.97f, 1.0f, 0.97f);
			if (activity.stage >= 66) {
				areaNameLabel.y1("Sky of the Dawn");
			} else {
				areaNameLabel.y1("East Sky");
			}
			break;
		}

	}
	
	//レベルに応じた素のパラメータを求める。アイテムボーナスはこのメソッドでは反映されない。
	private void updateLevelStats() {
		BattleStats b = characterDao.findById(playerData.characterId);
		// Stats scale with level + 4. Power 20 at level 6 gives 20 / 2 * 10 + 10 = 110. Speed adds
		// a flat 7, defense and attack add nothing.
		b.maxHp = (int)(b.maxHp / 2f * (playerData.level + 4)) + 10;
		b.maxBp = (int)(b.maxBp / 5f * (playerData.level + 4)) + 7;
		b.attack = (int)(b.attack / 5f * (playerData.level + 4));
		b.defense = (int)(b.defense / 5f * (playerData.level + 4));
		//しっぺ返しとクリティカルはレベルあたり1%ずつ伸びる。
		b.magic += (int)(b.magic / 100f * (playerData.level));
		b.speed += (int)(b.speed / 100f * (playerData.level));
		baseStats = b;
		// The same object is stored in both fields, so later changes to one show in the other.
		activity.characterStats = b;
	}
	
	//ステージ選択画面の大部分のボタンや背景やアイコンなどを配置する
	private void buildStagePage(e_2 p) {
		// The same text is added twice, one pixel apart, with this offset copy added first.
		r1.a_2 bavLv = new g2.b_2(21, 5, fontGold, "LV " + playerData.level, 6, new g2.c_2(i3.b_2.RIGHT), gameContext);
		bavLv.Q(0, 0, 0);
		p.o0(bavLv);
		
		p.o0(new g2.b_2(20, 4, fontGold, "LV " + playerData.level, 6, new g2.c_2(i3.b_2.RIGHT), gameContext));
		p.o0(goldAmountShadow);
		p.o0(goldAmountLabel);
		p.o0(jewelAmountShadow);
		p.o0(jewelAmountLabel);
		p.o0(actionPowerCaptionShadow);
		p.o0(actionPowerCaption);
		p.o0(actionPowerValueShadow);
		p.o0(actionPowerValueLabel);
		p.o0(recoveryShadow);
		p.o0(recoveryLabel);
		
		// The target shown is the requiredExp of the record for the next level.
		ExpRecord expData = expDao.findWhere("LEVEL = " + (playerData.level + 1));
		r1.a_2 expLabel = new g2.b_2(21, 33, fontGold, "Exp " + playerData.exp + " / " + expData.exp, 30, new g2.c_2(i3.b_2.RIGHT), gameContext);
		expLabel.Q(0, 0, 0);
		
		p.o0(expLabel);
		p.o0(new g2.b_2(20, 32, fontGold, "Exp " + playerData.exp + " / " + expData.exp, 30, new g2.c_2(i3.b_2.RIGHT), gameContext));
		
		e_2 icon2 = assetCache.createSpriteCopy("gold");
		icon2.B(341, 6);
		icon2.Q0(1.2f);
		p.o0(icon2);
		e_2 icon3 = assetCache.createSpriteCopy("juel");
		icon3.B(341, 37);
		icon3.Q0(1.3f);
		p.o0(icon3);
		
		// Below 10 means no area chosen yet, so the screen opens on the furthest stage reached.
		if (activity.stage < 10) {
			activity.stage = playerData.maxStage;
		}
		for (int i=0; i<6; i++) {
			e_2 s = assetCache.createSpriteCopy(("stage" + (i + 1)));
			s.B(45, 66);
			p.o0(s);
			s.W0(1);
			s.setVisible(false);
			areaBackgrounds.add(s);
		}

		((e_2)areaBackgrounds.get(activity.stage / 10 - 1)).setVisible(true);
		
		// A seventh background goes at index 6. It replaces the area 6 one when stage 66 or later
		// is selected.
		if (playerData.maxStage >= 66) {
			e_2 s = assetCache.createSpriteCopy("stage62");
			s.B(45, 66);
			p.o0(s);
			s.W0(1);
			s.setVisible(false);
			areaBackgrounds.add(s);

			if (activity.stage >= 66) {
				((e_2)areaBackgrounds.get(activity.stage / 10 - 1)).setVisible(false);
				s.setVisible(true);
			}
		}
		x1.a_2 g = new x1.a_2(45, 96, ((e_2)areaBackgrounds.get(0)).h1(), 40, gameContext);
		g.E(770, 771);
		g.b(0.5f);
		g.Q(0, 0, 0);
		p.o0(g);
		assetCache.registerEffect(g);
		g.W0(2);
		// Created here because placeStageMarker, called in the icon loop below, writes into it.
		areaNameLabel = new g2.b_2(40, 6, buttonFont, "", 40, new g2.c_2(i3.b_2.RIGHT), gameContext);
		g.o0(areaNameLabel);
		
		//61より先まで進んでいればアイコンは7つ。
		int monsLeft = 5;
		if (playerData.maxStage > 61) {
			monsLeft = 7;
		}
		
		for (int i=0; i<monsLeft; i++) {
			//ステージアイコン
			c2.c_2 b = assetCache.createSprite(("stageIcon" + (i + 1)));
			p.o0(b);
			b.W0(1);
			b.z1(this);
			g1(b);
			b.N(19);
			b.V0(i + 1);
			b.setVisible(false);

			stageIcons.add(b);
			// Icon i stands for stage area + i + 1: in area 30 the icons are stages 31 to 35.
			placeStageMarker(b, (activity.stage / 10 * 10) + (i + 1));
			
			e_2 m = assetCache.createSpriteCopy("hosi");
			// Centers the star horizontally over the icon, shifted by 4.
			float atama = b.h1() / 2 - m.h1() / 2 + 4;
			m.B(atama, -m.g1());
			b.o0(m);
			m.setVisible(false);
		}
		
		// Counts the stages reached in this area: maxStage 34 in area 30 gives 4. A later area
		// gives 10 or more, which is clamped to the icon count.
		int monsCount = playerData.maxStage - (activity.stage / 10 * 10);
		if (monsCount > monsLeft) {
			monsCount = monsLeft;
		}
		
		// Area 6 shows at most 5 icons unless stage 62 or later is selected, or stage 61 is
		// selected after reaching 66.
		if (monsCount > 5 && activity.stage <= 61
				&& !(activity.stage == 61 && playerData.maxStage >= 66)) {
			monsCount = 5;
		}
		
		//攻撃可能を示すマーク
		for (int i=0; i<monsCount; i++) {
			((e_2)stageIcons.get(i)).setVisible(true);
		}
		
		StageRecord so = stageDao.findWhere("RANK = 1 AND STAGE = " + playerData.maxStage);
		newMarker = assetCache.createSpriteCopy("new");
		newMarker.W0(20);
		p.o0(newMarker);
		newMarker.setVisible(false);
		//最新ステージのアイコンに new マークを付ける
		if ((activity.stage / 10 * 10) == (playerData.maxStage / 10 * 10) && so.cleared == 0) {
			e_2 icon = (e_2)stageIcons.get(playerData.maxStage % 10 - 1);
			newMarker.setVisible(true);
			newMarker.B(icon.T() + 42, icon.f0() - 55);

			newMarker.z(new s1.h_2(new p_2(new s1.f_2[] {new s1.b_2(1.2f), new s1.g_2(0.7f, newMarker.T(), newMarker.T(), newMarker.f0(), newMarker.f0(), 10)})));
		}
		   
		//RANK 3 の記録が 1 のステージのアイコンに星マークを表示する
		for (int i=0; i<monsCount; i++) {
			// Shows the star attached to each reachable icon when that stage's RANK 3 record is
			// cleared.
			StageRecord wasaRec = stageDao.findWhere("RANK = 3 AND STAGE = " + ((activity.stage / 10 * 10) + (i + 1)));
			if (wasaRec.cleared == 1) {
				((e_2)stageIcons.get(i)).M(0).setVisible(true);
			}
		}
		
		areaPrevButton = assetCache.createSprite("btnLeft");
		areaPrevButton.N(22);
		areaPrevButton.B(10, 200);
		areaPrevButton.W0(11);
		areaPrevButton.z1(this);
		g1(areaPrevButton);
		p.o0(areaPrevButton);
		
		areaNextButton = assetCache.createSprite("btnRight");
		areaNextButton.N(23);
		areaNextButton.B(720, 200);
		areaNextButton.W0(11);
		areaNextButton.z1(this);
		g1(areaNextButton);
		p.o0(areaNextButton);
		
		// There is no area before area 1, so the left button is hidden there.
		if (activity.stage < 20) {
			areaPrevButton.setVisible(false);
		}
		// Hidden until maxStage reaches the next area: maxStage 34 in area 30 gives 4, which is
		// below 10.
		if (playerData.maxStage - (activity.stage / 10 * 10) < 10) {
			areaNextButton.setVisible(false);
		}
		
		stageInfoBox = new x1.a_2(45, 66, 710, 100, gameContext);
		stageInfoBox.E(770, 771);
		stageInfoBox.b(0.8f);
		stageInfoBox.Q(0, 0, 0);
		p.o0(stageInfoBox);
		assetCache.registerEffect(stageInfoBox);
		
		stageInfoBox.W0(2);
		stageInfoBox.setVisible(false);

		stageNameLabel = new g2.b_2(20, 10, boldFont, "", 20, new g2.c_2(i3.b_2.LEFT), gameContext);
		stageNameLabel.E(770, 771);
		stageInfoBox.o0(stageNameLabel);
		// Stage 34 reads "Stage\n   3 - 4".
		stageNameLabel.y1("Stage\n   " + activity.stage / 10 + " - " + activity.stage % 10);

		actionCostLabel = new g2.b_2(517, 35, buttonFont, "", 17, new g2.c_2(i3.b_2.RIGHT), gameContext);
		stageInfoBox.o0(actionCostLabel);
		
		rank1Button = assetCache.createSprite("btnLevel1");
		rank1Button.N(81);
		rank1Button.B(225, 71);
		rank1Button.W0(11);
		rank1Button.z1(this);
		rank1Button.E(770, 771);
		g1(rank1Button);
		p.o0(rank1Button);
		rank1Button.setVisible(false);
		e_2 mHunsiCopy = assetCache.createSpriteCopy("hosi2");
		mHunsiCopy.B(12, 12);
		mHunsiCopy.E(770, 771);
		mHunsiCopy.setVisible(false);
		rank1Button.o0(mHunsiCopy);
		
		rank2Button = assetCache.createSpriteWithThreeParts("btnLevel2", "btnLevel2", "btnLevel");
		rank2Button.N(82);
		rank2Button.B(345, 71);
		rank2Button.W0(11);
		rank2Button.z1(this);
		rank2Button.E(770, 771);
		g1(rank2Button);
		p.o0(rank2Button);
		rank2Button.setVisible(false);
		e_2 mHunsiDekki = assetCache.createSpriteCopy("hosi2");
		mHunsiDekki.B(12, 12);
		mHunsiDekki.E(770, 771);
		mHunsiDekki.setVisible(false);
		rank2Button.o0(mHunsiDekki);
		
		rank3Button = assetCache.createSpriteWithThreeParts("btnLevel3", "btnLevel3", "btnLevel");
		rank3Button.N(83);
		rank3Button.B(465, 71);
		rank3Button.W0(11);
		rank3Button.z1(this);
		rank3Button.E(770, 771);
		g1(rank3Button);
		p.o0(rank3Button);
		rank3Button.setVisible(false);
		e_2 mHunsiMob = assetCache.createSpriteCopy("hosi2");
		mHunsiMob.B(12, 12);
		mHunsiMob.E(770, 771);
		mHunsiMob.setVisible(false);
		rank3Button.o0(mHunsiMob);
		
		p.X0();
	}

    /**
     * Builds the player detail view: character, level and exp, stats with bonuses, mastery,
     * partner and the hidden list layer. This must be called after baseStats, bonusData,
     * equipmentSlots and the DAOs are set.
     */
    private void buildCharacterPage(e_2 detailContainer) {
        statusPanel = assetCache.createSpriteCopy("status");
        statusPanel.B(21, 10);
        detailContainer.o0(statusPanel);

        masteryPanel = assetCache.createSpriteCopy("status2");
        masteryPanel.B(21, 10);
        detailContainer.o0(masteryPanel);
        // Both panels sit at (21, 10). Only iconOn starts visible.
        masteryPanel.setVisible(false);
        masteryStars = assetCache.createSpriteCopy("kijun");
        masteryStars.B(250, 114);
        masteryPanel.o0(masteryStars);

        characterSprite = assetCache.createAnimation("p" + playerData.characterId);
        characterSprite.B(110, 70);
        characterSprite.A1(GameData.skillCombo8);
        characterSprite.Q0(2f);
        detailContainer.o0(characterSprite);
        characterSprite.r1(true);
        characterSprite.N(7);
        btnLeft = assetCache.createSprite("btnLeft2");
        btnLeft.N(22);
        btnLeft.B(12, 60);
        btnLeft.W0(11);
        btnLeft.z1(this);
        g1(btnLeft);
        detailContainer.o0(btnLeft);
        btnRight = assetCache.createSprite("btnRight2");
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
        ExpRecord expQuery = expDao
                .selectWhere("LEVEL = " + (playerData.level + 1));
        // Each label is drawn twice: a black copy one pixel right and down, then the coloured
        // copy. The black one is added first so it sits behind. detailLabel ends up holding only
        // the last copy.
        g2.b_2 detailLabel = new g2.b_2(95, 2, largeFont, playerData.level + "", 4,
                new g2.c_2(i3.b_2.RIGHT), gameContext);
        detailLabel.Q(0, 0, 0);
        detailContainer.o0(detailLabel);
        detailContainer.o0(
                detailLabel = new g2.b_2(94, 1, largeFont, playerData.level + "", 4,
                        new g2.c_2(i3.b_2.RIGHT), gameContext));
        detailLabel = new g2.b_2(246, 10, fontGold, playerData.exp + " / " + expQuery.exp, 30,
                new g2.c_2(i3.b_2.RIGHT), gameContext);
        detailLabel.Q(0, 0, 0);
        detailContainer.o0(detailLabel);
        detailContainer.o0(detailLabel = new g2.b_2(245, 9, fontGold, playerData.exp + " / " + expQuery.exp, 30,
                new g2.c_2(i3.b_2.RIGHT), gameContext));
        // The first line is ideographic spaces, so the name is printed on the second line of the
        // centred label.
        characterNameShadow = new g2.b_2(32f, 99f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name, 20, new g2.c_2(i3.b_2.CENTER), gameContext);
        characterNameShadow.Q(0, 0, 0);
        detailContainer.o0(characterNameShadow);
        detailContainer.o0(characterNameLabel = new g2.b_2(31f, 98f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name, 20, new g2.c_2(i3.b_2.CENTER), gameContext));
        statValuesShadow = new g2.b_2(321f, -1f, largeFont, "", 50, new g2.c_2(i3.b_2.CENTER), gameContext);
        statValuesShadow.Q(0, 0, 0);
        statusPanel.o0(statValuesShadow);
        statValuesLabel = new g2.b_2(320f, -2f, largeFont, "", 50, new g2.c_2(i3.b_2.CENTER), gameContext);
        statValuesLabel.N(baseStats.maxHp);
        statusPanel.o0(statValuesLabel);
        // Both description copies get the same value so their lines stay aligned.
        statValuesLabel.x1(12.3f);
        statValuesShadow.x1(12.3f);
        // The first line holds only spaces, so the stat values start on line two. This matches the
        // leading "\n" in the bonus text built below.
        String desr = "       \n" + baseStats.maxHp;
        desr += "\n" + baseStats.maxBp;
        desr += "\n" + baseStats.attack;
        desr += "\n" + baseStats.defense;
        desr += "\n" + baseStats.magic;
        desr += "\n" + baseStats.speed;
        statValuesLabel.y1(desr);
        statValuesShadow.y1(desr);
        statBonusLabel = new g2.b_2(380f, 5f, boldFont, "", 50, new g2.c_2(i3.b_2.LEFT), gameContext);
        statBonusLabel.Q(150, 150, 255);
        statusPanel.o0(statBonusLabel);
        statBonusLabel.x1(26f);
        // Only a progress value above 60 moves the bonus text down to y 26. A value of exactly 60
        // keeps y 5.
        if (playerData.maxStage > 60) {
            statBonusLabel.B(380, 26);
        }
        // Each stat adds exactly one line, either "+n" or blank, so the six bonus rows stay
        // aligned with the six stat rows. A zero or negative bonus shows as an empty row. For
        // example, bonuses 3,0,0,2,0,0 give "\n+3\n\n\n+2\n\n".
        String bon = "";
        if (bonusData.maxHp > 0) {
            bon += "\n+" + bonusData.maxHp;
        } else {
            bon += "\n";
        }
        if (bonusData.maxBp > 0) {
            bon += "\n+" + bonusData.maxBp;
        } else {
            bon += "\n";
        }
        if (bonusData.attack > 0) {
            bon += "\n+" + bonusData.attack;
        } else {
            bon += "\n";
        }
        if (bonusData.defense > 0) {
            bon += "\n+" + bonusData.defense;
        } else {
            bon += "\n";
        }
        if (bonusData.magic > 0) {
            bon += "\n+" + bonusData.magic;
        } else {
            bon += "\n";
        }
        if (bonusData.speed > 0) {
            bon += "\n+" + bonusData.speed;
        } else {
            bon += "\n";
        }
        statBonusLabel.y1(bon);
        masteryPanelStar = assetCache.createSpriteCopy("hosi");
        masteryPanelStar.Q0(1.2f);
        masteryPanelStar.B(433, 55);
        masteryPanel.o0(masteryPanelStar);
        masteryPanelStar.setVisible(false);
        masterStar = assetCache.createSpriteCopy("hosi");
        masterStar.Q0(0.7f);
        masterStar.B(143, 40);
        detailContainer.o0(masterStar);
        masterStar.setVisible(false);
        companionStar = assetCache.createSpriteCopy("hosi");
        companionStar.Q0(0.7f);
        companionStar.B(140, 235);
        detailContainer.o0(companionStar);
        companionStar.setVisible(false);
        masteryLevelShadow = new g2.b_2(388f, 52f, largeFont, "" + baseStats.level, 2, new g2.c_2(i3.b_2.CENTER),
                gameContext);
        masteryLevelShadow.Q(0, 0, 0);
        masteryPanel.o0(masteryLevelShadow);
        masteryPanel.o0(masteryLevelLabel = new g2.b_2(387f, 51f, largeFont, "" + baseStats.level, 2, new g2.c_2(i3.b_2.CENTER),
                gameContext));
        jpShadow = new g2.b_2(438f, 55f, buttonFont, "" + baseStats.jobPoints, 15, new g2.c_2(i3.b_2.CENTER),
                gameContext);
        jpShadow.Q(0, 0, 0);
        masteryPanel.o0(jpShadow);
        masteryPanel.o0(jpLabel = new g2.b_2(437f, 54f, buttonFont, "" + baseStats.jobPoints, 15, new g2.c_2(i3.b_2.CENTER),
                gameContext));
        effectShadow1 = new g2.b_2(361f, 118f, dialogFont, "", 40, new g2.c_2(i3.b_2.LEFT),
                gameContext);
        effectShadow1.Q(0, 0, 0);
        masteryPanel.o0(effectShadow1);
        // The effect rows are 57.25 px apart: 118, 175.25, 232.5, 289.75 and 347. Shadows are
        // offset by one pixel from the text rows.
        effectShadow2 = new g2.b_2(361f, 175.25f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                gameContext);
        effectShadow2.Q(0, 0, 0);
        masteryPanel.o0(effectShadow2);
        effectShadow3 = new g2.b_2(361f, 232.5f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                gameContext);
        effectShadow3.Q(0, 0, 0);
        masteryPanel.o0(effectShadow3);
        effectShadow4 = new g2.b_2(361f, 289.75f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                gameContext);
        effectShadow4.Q(0, 0, 0);
        masteryPanel.o0(effectShadow4);
        effectShadow5 = new g2.b_2(361f, 347f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                gameContext);
        effectShadow5.Q(0, 0, 0);
        masteryPanel.o0(effectShadow5);
        masteryPanel.o0(effectText1 = new g2.b_2(360f, 117f, dialogFont, "", 40, new g2.c_2(i3.b_2.LEFT),
                gameContext));
        masteryPanel.o0(effectText2 = new g2.b_2(360f, 174.25f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                gameContext));
        masteryPanel.o0(effectText3 = new g2.b_2(360f, 231.5f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                gameContext));
        masteryPanel.o0(effectText4 = new g2.b_2(360f, 288.75f, dialogFont, "", 10, new g2.c_2(i3.b_2.LEFT),
                gameContext));
        masteryPanel.o0(effectText5 = new g2.b_2(360f, 346f, dialogFont, "", 45, new g2.c_2(i3.b_2.LEFT),
                gameContext));
        effectText5.Q0(0.85f);
        effectShadow5.Q0(0.85f);
        effectText1.y1(baseStats.effectName1);
        // The effect stat value is used as an index into GameData.statNames, so it must lie within
        // that array.
        effectText2.y1(GameData.statNames[baseStats.effectStat1] + " UP");
        effectText3.y1(baseStats.effectName2);
        effectText4.y1(GameData.statNames[baseStats.effectStat2] + " UP");
        effectText5.y1("Apply of all characters by LV1\uff5eLV4 effects.");
        // Each shadow copies its foreground text, so these lines must follow the texts set above.
        effectShadow1.y1(effectText1.t1());
        effectShadow2.y1(effectText2.t1());
        effectShadow3.y1(effectText3.t1());
        effectShadow4.y1(effectText4.t1());
        effectShadow5.y1(effectText5.t1());
        effectText1.R0(0);
        effectText3.R0(0);
        effectText5.R0(0);
        effectShadow1.R0(0);
        effectShadow3.R0(0);
        effectShadow5.R0(0);

        // shrink long effect texts to fit 410 px
        if (effectText1.h1() > 410) {
            effectText1.Q0(410f / effectText1.h1());
        } else {
            effectText1.Q0(1f);
        }
        if (effectText3.h1() > 410) {
            effectText3.Q0(410f / effectText3.h1());
        } else {
            effectText3.Q0(1f);
        }
        // Shadows copy the final scale of their text, so this must stay after the fitting step or
        // the shadow would no longer sit under the scaled text.
        effectShadow1.Q0(effectText1.B0());
        effectShadow3.Q0(effectText3.B0());
        // The JP cap for levels 1 to 4 is 10 + 10 * level, so level 1 is 20 and level 4 is 50.
        // Level 5 shows the stars and "Master" instead. Any other value leaves the plain jobPoints
        // number from the constructor.
        switch (baseStats.level) {
            case 1:
                jpLabel.y1("JP " + baseStats.jobPoints + " / 20");
                break;
            case 2:
                jpLabel.y1("JP " + baseStats.jobPoints + " / 30");
                break;
            case 3:
                jpLabel.y1("JP " + baseStats.jobPoints + " / 40");
                break;
            case 4:
                jpLabel.y1("JP " + baseStats.jobPoints + " / 50");
                break;
            case 5:
                masteryPanelStar.setVisible(true);
                masterStar.setVisible(true);
                jpLabel.y1("    Master");
                break;
        }
        // The shadow copies the text only after the switch has set it, so this must stay after the
        // switch.
        jpShadow.y1(jpLabel.t1());

        // Draws one star per mastery level, 57 px apart, close to the 57.25 px spacing of the
        // effect rows. A mastery level of 0 draws none.
        for (int i = 0; i < baseStats.level; ++i) {
            e_2 snpr = assetCache.createSpriteCopy("hosi");
            snpr.Q0(1.2f);
            snpr.B(0, i * 57);
            masteryStars.o0(snpr);
        }
        btnName = assetCache.createSprite("btnName");
        btnName.N(40);
        btnName.B(58, 150);
        btnName.z1(this);
        g1(btnName);
        detailContainer.o0(btnName);
        btnOtomo = assetCache.createSprite("btnOtomo");
        btnOtomo.N(42);
        btnOtomo.B(58, 322);
        btnOtomo.z1(this);
        g1(btnOtomo);
        detailContainer.o0(btnOtomo);

        btnStatus = assetCache.createSpriteWithTwoParts("btnStatus", "btnStatus2");
        btnStatus.N(43);
        btnStatus.B(444, 0);
        btnStatus.z1(this);
        g1(btnStatus);
        detailContainer.o0(btnStatus);
        btnJukuren = assetCache.createSpriteWithTwoParts("btnJukuren", "btnJukuren2");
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
        ActionData defMotimono = motimonoDao.findById(equipmentSlots.companionId);
        Item defProfile = itemDao.findById(defMotimono.itemId);
        btnOtomo.V0(defMotimono);
        companionSprite = assetCache.createAnimation("otomo" + defProfile.number);
        companionSprite.B(115, 231);
        companionSprite.A1(GameData.skillCombo23);
        companionSprite.Q0(2f);
        detailContainer.o0(companionSprite);
        companionNameShadow = new g2.b_2(30f, 271f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + defProfile.name, 20, new g2.c_2(i3.b_2.CENTER), gameContext);
        companionNameShadow.Q(0, 0, 0);
        detailContainer.o0(companionNameShadow);
        detailContainer.o0(companionNameLabel = new g2.b_2(29f, 270f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + defProfile.name, 20, new g2.c_2(i3.b_2.CENTER), gameContext));
        // one heart per two points; an odd count ends with "heart1"
        for (int i = 0; i < defMotimono.level; ++i) {
            e_2 snpr = null;
            // Only even indices draw, so each icon stands for two points. The single "heart1" case
            // is the last index of an odd count of 1, 3 or 5. Odd indices 1, 3 and 5 are skipped.
            // x = i*6-14 puts icons at -14, -2 and 10, which is 12 px apart.
            if ((i == 0 && defMotimono.level == 1) || (i == 2 && defMotimono.level == 3)
                    || (i == 4 && defMotimono.level == 5)) {
                snpr = assetCache.createSpriteCopy("heart1");
                snpr.B(i * 6 - 14, 24);
                snpr.Q0(0.4f);
                companionSprite.o0(snpr);
            } else if (i != 1 && i != 3 && i != 5) {
                snpr = assetCache.createSpriteCopy("heart");
                snpr.B(i * 6 - 14, 24);
                snpr.Q0(0.4f);
                companionSprite.o0(snpr);
            }
        }
        // The extra star marker shows only when the heart count is exactly 6.
        if (defMotimono.level == 6) {
            companionStar.setVisible(true);
        } else {
            companionStar.setVisible(false);
        }
        // This layer is attached to the screen itself, not to detailContainer, and starts hidden
        // together with btnOk.
        companionListPanel = assetCache.createSpriteCopy("listBack");
        companionListPanel.B(216, 0);
        companionListPanel.W0(10);
        o0(companionListPanel);
        companionListPanel.setVisible(false);
        btnOk = assetCache.createSprite("btnOk");
        btnOk.B(8, 324);
        btnOk.N(51);
        btnOk.z1(this);
        companionListPanel.o0(btnOk);
        btnOk.setVisible(false);
        btnCancel = assetCache.createSprite("btnCancel");
        btnCancel.B(140, 324);
        btnCancel.N(52);
        btnCancel.z1(this);
        companionListPanel.o0(btnCancel);
        companionHearts = assetCache.createSpriteCopy("kijun");
        companionHearts.B(85, 125);
        companionListPanel.o0(companionHearts);
    }

	/**
	 * Builds the equipment view. The left frame has five weapon slot buttons and the right frame
	 * has one body row plus four accessory rows, each filled from the equipped ids. A hidden
	 * detail list with OK/cancel and two kind tabs is also built.
	 */
	private void buildEquipmentPage(e_2 panel)
	{
		leftPanel = assetCache.createSpriteCopy("bukiWaku");
		leftPanel.B(0F, 0F);
		panel.o0(leftPanel);
		rightPanel = assetCache.createSpriteCopy("bouguWaku");
		rightPanel.B(400F, 0F);
		panel.o0(rightPanel);
		equipListPanel = assetCache.createSpriteCopy("listBack");
		equipListPanel.B(217F, 0F);
		equipListPanel.W0(10);
		o0(equipListPanel);
		// The detail list is attached to this screen, not to the given panel, and starts hidden.
		equipListPanel.setVisible(false);
		// Each text is drawn twice: a black copy and a default-colour copy offset by one pixel,
		// giving a drop shadow. Both copies always receive the same text.
		nameLabel = new g2.b_2(175F, 31F, boldFont, "", 80, new g2.c_2(i3.b_2.LEFT), gameContext);

		nameLabel.Q(0, 0, 0);
		leftPanel.o0(nameLabel);
		nameShadow = new g2.b_2(174F, 30F, boldFont, "", 80, new g2.c_2(i3.b_2.LEFT), gameContext);
		leftPanel.o0(nameShadow);
		slotNumberShadow = new g2.b_2(35F, 0F, largeFont, "", 20, new g2.c_2(i3.b_2.LEFT), gameContext);

		slotNumberShadow.Q(0, 0, 0);
		leftPanel.o0(slotNumberShadow);
		numberShadows.add(slotNumberShadow);
		slotNumberText = new g2.b_2(34F, 0F, largeFont, "", 20, new g2.c_2(i3.b_2.LEFT), gameContext);

		leftPanel.o0(slotNumberText);
		numberLabels.add(slotNumberText);
		int i1 = 0;
		while (i1 < 5)
		{
			c2.c_2 itemButton = assetCache.createSprite("btnItem");
			itemButton.S(71F);
			itemButton.N(55);
			itemButton.z1(this);
			itemButton.W0(3);
			leftPanel.o0(itemButton);
			g1(itemButton);
			itemButton.E(770, 771);
			weaponSlotButtons.add(itemButton);
			ActionData action = null;
			// The pre-increment here is the only step of this loop: it moves i1 to 1..5 to pick
			// the weapon slot, and the loop ends once it reaches 5. Moving or dropping it breaks
			// the slot mapping or never ends the loop.
			switch (++i1)
			{
			case 1: // '\001'
				action = motimonoDao.findById(equipmentSlots.slot1);
				break;

			case 2: // '\002'
				action = motimonoDao.findById(equipmentSlots.slot2);
				break;

			case 3: // '\003'
				action = motimonoDao.findById(equipmentSlots.slot3);
				break;

			case 4: // '\004'
				action = motimonoDao.findById(equipmentSlots.slot4);
				break;

			case 5: // '\005'
				action = motimonoDao.findById(equipmentSlots.slot5);
				break;
			}
			g2.b_2 label = new g2.b_2(169F, 35F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), gameContext);

			label.Q(0, 0, 0);
			leftPanel.o0(label);
			weaponNameShadows.add(label);
			g2.b_2 label1 = new g2.b_2(168F, 34F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), gameContext);
			leftPanel.o0(label1);
			weaponNameLabels.add(label1);
			if (action != null)
			{
				Item item = itemDao.findById(action.itemId);
				r1.a_2 available = assetCache.createSpriteCopy(GameData.itemNames[item.category] + item.number);
				available.B(35F, 24F);
				// These six ids take an offset of 21 instead of 24.
				if (item.id == 143 || item.id == 144 || item.id == 146 || item.id == 147 || item.id == 149 || item.id == 150) available.D(21F);
				else
				available.D(24F);
				available.W0(5);
				available.Q0(2F);
				itemButton.o0(available);
				itemButton.V0(action);
				// Category 4 shows a count and the rest show a level. For example, level 3 reads
				// "name Lv3" or "name × 3".
				label1.y1(item.category != 4 ? item.name + " Lv" + action.level : item.name + " \u00D7 " + action.level);
				label.y1(label1.t1());
				// This shrinks names wider than 220 down to fit. For example, a width of 275 gives
				// a scale of 0.8. The shadow copies the scale below so the two stay aligned.
				if (label1.h1() > 220F) label1.Q0(220F / label1.h1());
				label1.R0(0F);
				label.R0(0F);
				label.Q0(label1.B0());
			}
		}
		// slot numbers 1..n, one per line
		String s = "";
		int l1 = 0;
		// With three weapon slots this yields "1\n2\n3\n"; with zero it stays empty.
		for (; l1 < playerData.weaponSlotCount; l1++) s = s + (l1 + 1) + "\n";

		slotNumberText.y1(s);
		slotNumberShadow.y1(s);
		int k1 = 0;
		while (k1 < 5)
		{
			g2.b_2 label2 = new g2.b_2(41F, 0F, largeFont, k1 + "", 4, new g2.c_2(i3.b_2.LEFT), gameContext);

			label2.Q(0, 0, 0);
			rightPanel.o0(label2);
			armorRowShadows.add(label2);
			g2.b_2 label3 = new g2.b_2(40F, 0F, largeFont, k1 + "", 4, new g2.c_2(i3.b_2.LEFT), gameContext);

			rightPanel.o0(label3);
			armorRowLabels.add(label3);
			// Only the body row gets the "body" text. Every other row gets an akuse sprite
			// instead.
			if (k1 == 0)
			{
				label3.y1("body");
				label3.S(14F);
				label2.y1("body");
				label2.S(15F);
			}
			else
			{
				r1.a_2 available1 = assetCache.createSpriteCopy("akuse");
				available1.S(6F);
				rightPanel.o0(available1);
				akuseSprites.add(available1);
			}
			c2.c_2 itemButton = assetCache.createSprite("btnItem");
			itemButton.S(85F);
			if (k1 == 0) itemButton.N(56);
			else
			itemButton.N(57);
			itemButton.z1(this);
			itemButton.W0(3);
			rightPanel.o0(itemButton);
			g1(itemButton);
			itemButton.E(770, 771);
			armorSlotButtons.add(itemButton);
			ActionData action1 = null;
			// As above, k1 is advanced only here. label2 and label3 were built with the value
			// before the increment, so their texts run "0" to "4".
			switch (++k1)
			{
			case 1: // '\001'
				action1 = motimonoDao.findById(equipmentSlots.slot6);
				break;

			case 2: // '\002'
				action1 = motimonoDao.findById(equipmentSlots.slot7);
				break;

			case 3: // '\003'
				action1 = motimonoDao.findById(equipmentSlots.slot8);
				break;

			case 4: // '\004'
				action1 = motimonoDao.findById(equipmentSlots.slot9);
				break;

			case 5: // '\005'
				action1 = motimonoDao.findById(equipmentSlots.slot10);
				break;
			}
			g2.b_2 label4 = new g2.b_2(181F, 31F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), gameContext);
			label4.Q(0, 0, 0);
			rightPanel.o0(label4);
			equipNameShadows.add(label4);
			g2.b_2 label5 = new g2.b_2(180F, 30F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), gameContext);
			rightPanel.o0(label5);
			equipNameLabels.add(label5);
			if (action1 != null)
			{
				Item item1 = itemDao.findById(action1.itemId);
				r1.a_2 available2 = assetCache.createSpriteCopy(GameData.itemNames[item1.category] + item1.number);
				available2.B(35F, 24F);
				available2.W0(5);
				available2.Q0(2F);
				itemButton.o0(available2);
				itemButton.V0(action1);
				label5.y1(item1.name);
				label4.y1(label5.t1());
			}
		}

		// Row 0 is the body card and the rest are accessories. Counts 2, 3 and 4 spread the
		// visible cards at steps of 100, 80 and 69. Any other count leaves the cards at their
		// default positions and visibility.
		switch (playerData.accessorySlotCount)
		{
		case 2: // '\002'
			((c2.c_2) armorSlotButtons.get(0)).D(80F);
			((c2.c_2) armorSlotButtons.get(1)).D(180F);
			((c2.c_2) armorSlotButtons.get(2)).D(280F);
			((c2.c_2) armorSlotButtons.get(3)).setVisible(false);
			((c2.c_2) armorSlotButtons.get(4)).setVisible(false);
			break;

		case 3: // '\003'
			((c2.c_2) armorSlotButtons.get(0)).D(70F);
			((c2.c_2) armorSlotButtons.get(1)).D(150F);
			((c2.c_2) armorSlotButtons.get(2)).D(230F);
			((c2.c_2) armorSlotButtons.get(3)).D(310F);
			((c2.c_2) armorSlotButtons.get(3)).setVisible(true);
			((c2.c_2) armorSlotButtons.get(4)).setVisible(false);
			break;

		case 4: // '\004'
			((c2.c_2) armorSlotButtons.get(0)).D(55F);
			((c2.c_2) armorSlotButtons.get(1)).D(124F);
			((c2.c_2) armorSlotButtons.get(2)).D(193F);
			((c2.c_2) armorSlotButtons.get(3)).D(262F);
			((c2.c_2) armorSlotButtons.get(4)).D(331F);
			((c2.c_2) armorSlotButtons.get(3)).setVisible(true);
			((c2.c_2) armorSlotButtons.get(4)).setVisible(true);
			break;
		}
		// This reads each card's position after the switch above has moved it, so it must stay
		// after that switch.
		for (int j1 = 0; j1 < 5; j1++)
		{
			r1.a_2 actor = (c2.c_2) armorSlotButtons.get(j1);
			if (j1 == 0)
			{
				((g2.b_2) armorRowLabels.get(j1)).D(actor.f0() + 10F);
				((g2.b_2) armorRowShadows.get(j1)).D(actor.f0() + 11F);
			}
			else
			{
				((g2.b_2) armorRowLabels.get(j1)).D(actor.f0() + 24F);
				((g2.b_2) armorRowShadows.get(j1)).D(actor.f0() + 25F);
				((e_2) akuseSprites.get(j1 - 1)).D(actor.f0() + 8F);
				// akuseSprites has one entry per accessory row (rows 1..4), so it is indexed by
				// row minus one. With a count of 2, rows 1 and 2 show and rows 3 and 4 hide.
				if (j1 - 1 < playerData.accessorySlotCount)
				{
					((g2.b_2) armorRowLabels.get(j1)).setVisible(true);
					((g2.b_2) armorRowShadows.get(j1)).setVisible(true);
					((e_2) akuseSprites.get(j1 - 1)).setVisible(true);
				}
				else
				{
					((g2.b_2) armorRowLabels.get(j1)).setVisible(false);
					((g2.b_2) armorRowShadows.get(j1)).setVisible(false);
					((e_2) akuseSprites.get(j1 - 1)).setVisible(false);
				}
			}
			((g2.b_2) equipNameLabels.get(j1)).D(actor.f0() + 20F);
			((g2.b_2) equipNameShadows.get(j1)).D(actor.f0() + 21F);
		}

		equipOkButton = assetCache.createSprite("btnOk");
		equipOkButton.B(8F, 324F);
		equipOkButton.N(51);
		equipOkButton.z1(this);
		equipListPanel.o0(equipOkButton);
		equipOkButton.setVisible(false);
		equipCancelButton = assetCache.createSprite("btnCancel");
		equipCancelButton.B(140F, 324F);
		equipCancelButton.N(52);
		equipCancelButton.z1(this);
		equipListPanel.o0(equipCancelButton);
		kindHighlight = assetCache.createSpriteCopy("btnKindSelect");
		kindHighlight.B(100F, 4F);
		kindHighlight.W0(2);
		equipListPanel.o0(kindHighlight);
		int l2 = 0;
		while (l2 < 2)
		{
			r1.a_2 actor1 = assetCache.createSpriteCopy("btnKind");
			// Places the two kind tabs at x = 297 and x = 432.
			actor1.B(162 + (l2 + 1) * 135, 4F);
			actor1.W0(1);
			equipListPanel.o0(actor1);
			actor1.setVisible(false);
			kindTabBacks.add(actor1);
			// l2 is advanced only here; the case numbers are the value after the increment.
			switch (++l2)
			{

			case 1: // '\001'
				kindButton1 = assetCache.createSprite("btnKind1");
				kindButton1.N(61);
				kindButton1.W0(3);
				kindButton1.P0(actor1);
				kindButton1.z1(this);
				kindButton1.setVisible(false);
				equipListPanel.o0(kindButton1);
				break;

			case 2: // '\002'
				kindButton2 = assetCache.createSprite("btnKind2");
				kindButton2.N(62);
				kindButton2.W0(3);
				kindButton2.P0(actor1);
				kindButton2.z1(this);
				kindButton2.setVisible(false);
				equipListPanel.o0(kindButton2);
				break;
			}
		}

		equipListPanel.X0();
	}

	/**
	 * Builds the shop view: a time-of-day backdrop, six shop buttons, and a hidden list panel
	 * holding the action and exit buttons plus the gold and juel icons.
	 */
	private void buildShopPage(e_2 panel)
	{
		// the shop background follows the hour of day in Japan time
		Time time = new Time("Asia/Tokyo");
		time.setToNow();
		int i2 = time.hour;
		String s2;

		// Hours 6–15 use shoten1, hours 16–19 use shoten2, and hours 20–5 use shoten3.
		if (i2 >= 6 && i2 < 16) s2 = "shoten1";
		else if (i2 >= 16 && i2 <= 19) s2 = "shoten2";
		else s2 = "shoten3";
		shopListPanel = assetCache.createSpriteCopy("listBack");
		shopListPanel.B(216F, 0F);
		shopListPanel.W0(10);
		o0(shopListPanel);
		shopListPanel.setVisible(false);
		shopBackground = assetCache.createSpriteCopy(s2);
		shopBackground.B(0F, 0F);
		panel.o0(shopBackground);
		shopBackground.W0(1);
		mansionPanel = assetCache.createSpriteCopy("yakata");
		// This centres the sprite on (400, 240) from its unscaled size. For example, a width of
		// 200 gives x = 300.
		mansionPanel.B((400F - mansionPanel.h1() / 2F), (240F - mansionPanel.g1() / 2F));
		mansionPanel.W0(21);
		mansionPanel.Q0(1.3F);
		o0(mansionPanel);
		mansionPanel.setVisible(false);
		mansionPanel.E(770, 771);
		mansionPanel.b(0F);
		shopButton1 = assetCache.createSprite("btnShoten1");
		shopButton1.W0(2);
		shopButton1.N(71);
		shopButton1.z1(this);
		g1(shopButton1);
		panel.o0(shopButton1);
		shopButtons.add(shopButton1);
		shopButton2 = assetCache.createSprite("btnShoten2");
		shopButton2.W0(2);
		shopButton2.N(72);
		shopButton2.z1(this);
		g1(shopButton2);
		panel.o0(shopButton2);
		shopButtons.add(shopButton2);
		shopButton3 = assetCache.createSprite("btnShoten3");
		shopButton3.W0(2);
		shopButton3.N(73);
		shopButton3.z1(this);
		g1(shopButton3);
		panel.o0(shopButton3);
		shopButtons.add(shopButton3);
		shopButton4 = assetCache.createSprite("btnShoten4");
		shopButton4.W0(2);
		shopButton4.N(74);
		shopButton4.z1(this);
		g1(shopButton4);
		panel.o0(shopButton4);
		shopButtons.add(shopButton4);
		shopButton5 = assetCache.createSprite("btnShoten5");
		shopButton5.W0(2);
		shopButton5.N(75);
		shopButton5.z1(this);
		g1(shopButton5);
		panel.o0(shopButton5);
		shopButtons.add(shopButton5);
		shopButton6 = assetCache.createSprite("btnShoten6");
		shopButton6.W0(2);
		shopButton6.N(76);
		shopButton6.z1(this);
		g1(shopButton6);
		panel.o0(shopButton6);
		shopButtons.add(shopButton6);
		shopButton1.B(85F, 140F);
		shopButton2.B(225F, 170F);
		shopButton3.B(442F, 170F);
		shopButton4.B(58F, 277F);
		shopButton5.B(598F, 238F);
		shopButton6.B(594F, 130F);
		// The buy, sale and kitaeru buttons share id 51 and the same spot, so all start hidden.
		buyButton = assetCache.createSprite("btnBuy");
		buyButton.B(8F, 315F);
		buyButton.N(51);
		buyButton.z1(this);
		shopListPanel.o0(buyButton);
		buyButton.setVisible(false);
		saleButton = assetCache.createSprite("btnSale");
		saleButton.B(8F, 315F);
		saleButton.N(51);
		saleButton.z1(this);
		shopListPanel.o0(saleButton);
		saleButton.setVisible(false);
		forgeButton = assetCache.createSprite("btnKitaeru");
		forgeButton.B(8F, 315F);
		forgeButton.N(51);
		forgeButton.z1(this);
		shopListPanel.o0(forgeButton);
		forgeButton.setVisible(false);
		outButton = assetCache.createSprite("btnOut");
		outButton.B(140F, 315F);
		outButton.N(52);
		outButton.z1(this);
		shopListPanel.o0(outButton);
		jewelShopButton = assetCache.createSprite("btnJuel");
		jewelShopButton.W0(2);
		jewelShopButton.B(9F, 326F);
		jewelShopButton.N(33);
		jewelShopButton.z1(this);
		panel.o0(jewelShopButton);
		jewelShopButton.setVisible(false);
		goldIcon = assetCache.createSpriteCopy("gold");
		goldIcon.B(30F, 29F);
		goldIcon.Q0(1.4F);
		shopListPanel.o0(goldIcon);
		goldIcon.setVisible(false);
		jewelIcon = assetCache.createSpriteCopy("juel");
		jewelIcon.B(30F, 29F);
		jewelIcon.Q0(1.4F);
		shopListPanel.o0(jewelIcon);
		jewelIcon.setVisible(false);
	}
    

    /**
     * 闘技場の受付画面を組み立てる
     */
    private void buildArenaPage(e_2 segment) {
    	
        r1.a_2 hill = assetCache.createSpriteCopy("togijo");
        hill.B(0.0F, 0.0F);
        segment.o0(hill);
        
        // 星の数は最高記録と今回の勝利数の多い方（最大10）
        int num = playerData.bestWins;
        if (num < playerData.wins) {
            num = playerData.wins;
        }
        if (num > 10) {
            num = 10;
        }
        for (int i = 0; i < num; i++) {
            r1.a_2 star = this.assetCache.createSpriteCopy("hosi");
            star.B(411.0F, i * 36 + 25);
            star.W0(2);
            segment.o0(star);
        }
    	
    	//ボタンの配置と設定
    	arenaButton = this.assetCache.createSprite("btnTogijo"); 
        arenaButton.N(58);
        arenaButton.B(10.0F, 290.0F);
        arenaButton.W0(11);
        arenaButton.z1(this);
        this.addButton(arenaButton);
        		
        segment.o0(arenaButton);
        
        
        // 受付嬢
        this.attendantSprite = this.assetCache.createAnimation("tenin0");
        this.attendantSprite.B(300.0F, 250.0F);
        this.attendantSprite.A1(GameData.attendantAnim);
        this.attendantSprite.Q0(2.0F);
        segment.o0(this.attendantSprite);
        this.attendantSprite.r1(true);
        
         
        //机
        this.counterDesk =  assetCache.createSpriteCopy("tsukue1");
        this.counterDesk.B(253.0F, 271.0F); 
        segment.o0(this.counterDesk);
        this.counterDesk.r1(true);
              
        // The avatar is the player's character, as in the shops.
        this.playerAvatar =  assetCache.createAnimation( "p" + playerData.characterId);
        this.playerAvatar.B(250.0F, 318.0F); 
        this.playerAvatar.D1(19); 
        this.playerAvatar.Q0(2.0F);
        segment.o0(this.playerAvatar);
        this.playerAvatar.r1(true);
              
        //吹き出し
        this.speechBubble =  assetCache.createSpriteCopy("hukidashiDai");
        this.speechBubble.B(143.0F, 85.0F);
        this.speechBubble.r1(true);
        segment.o0(this.speechBubble);
        
        this.messageText = new g2.b_2(11.0F, 16.0F, this.speechFont, "",135,new g2.c_2(i3.b_2.LEFT), this.gameContext);
        this.messageText.Q(0.0F, 0.0F, 0.0F);
        this.speechBubble.o0(this.messageText);
        
        segment.X0();
        String message;
        if (playerData .playing) {
            if (playerData.wins == 0) {
                message = "Please try it again!";
            } else {
                message = "You defeated " + playerData.wins + " opponents.";
                
                // At 12 or more wins this message replaces the win count, and the "new record"
                // line below is skipped.
                if (playerData.wins >= 12) {
                    message = "You are dominating!\nCongratulations!";
                    
                }
                // 新記録なら到達した勝利数ごとの賞品を渡す
                if (playerData.bestWins < playerData.wins) {
                    if (playerData.wins < 12) {
                        message += "\nIt's a new record！";
                    }
                    this.dimOverlay.setVisible(true);
                    // Each threshold k gets its prize only when the old record is below k and this
                    // run reached k. Going from a record of 3 to 6 wins therefore grants the
                    // prizes for 4, 5 and 6 once each, and a later run that ties or beats a record
                    // by less never grants the same threshold twice.
                    if (playerData.bestWins < 1 && 1 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(69);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        // New prize rows start at level 1 with status 0.
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 2 && 2 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(70);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 3 && 3 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(71);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 4 && 4 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(73);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 5 && 5 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(72);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    // The 6-win and 9-win prizes only increment a counter on the player data
                    // instead of inserting a row into the item database. They are still added to
                    // the prize list for display.
                    if (playerData.bestWins < 6 && 6 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(87);
                        this.arenaPrizes.add(decoItemData);
                        this.playerData.weaponSlotCount++;
                    }
                    if (playerData.bestWins < 7 && 7 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(75);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 8 && 8 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(74);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 9 && 9 <= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(86);
                        this.arenaPrizes.add(decoItemData);
                        this.playerData.accessorySlotCount++;
                    }
                    if (playerData.bestWins < 10 && 10<= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(76);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 11 && 11<= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(77);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 12 && 12<= playerData.wins) {
                        Item decoItemData = this.itemDao.findById(160);
                        this.arenaPrizes.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.exp = 0;
                        this.motimonoDao.insert(decoClearedStage);
                    }

                    // The best record is raised only after every threshold check above, because
                    // each check compares against the old record. Moving this line earlier would
                    // make every check fail and no prize would be granted. The save follows so the
                    // new record and the inserted rows are stored together.
                    playerData.bestWins = playerData.wins;
                    this.infoDao.updateInfo(playerData);
                }
            }
            // The playing flag is cleared only when the prize list is empty. This covers a run
            // with 0 wins, a run that set no new record, and a new record that crossed no
            // threshold.
            if (this.arenaPrizes.size() == 0) {
                playerData.playing = false;
            }
        } else {
            message = "Welcome to the Arena!\nHere, you own prizes depending\non how many fights you can win\nat the tournament.\nWill you take the challenge?";
            
        }

        this.messageText.y1(message);
        // 吹き出しに収まるよう縮小する
        if (messageText.h1() > 215.0F) {
            // The factor is 215 divided by the measured size, so a message measuring 430 is scaled
            // by 0.5 and ends at 215.
            messageText.Q0(215.0F / messageText.h1());
        }
               
        this.messageText.R0(0.0F);
        this.messageText.S0(0.0F);
        this.messageText.S(this.speechBubble.h1() / 2.0F - 2.0F - this.messageText.h1() * this.messageText.B0() / 2.0F);
        this.messageText.D(this.speechBubble.g1() / 2.0F - 16.0F - this.messageText.g1() * this.messageText.C0() / 2.0F);
        
    }


    /**
     * 音楽・効果音の設定とボタンを配置する
     */
    private void buildOptionsPage(e_2 segment) {

        // Each caption is built twice. The first copy is one pixel right and down and is given
        // Q(0.0F, 0.0F, 0.0F); the second sits at the base position and is added after it.
        r1.a_2 textField = new g2.b_2(21.0F, 50 + 1, this.largeFont, "ＢＧＭ", 3, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        textField.Q(0.0F, 0.0F, 0.0F);
        segment.o0(textField);

        textField = new g2.b_2(20.0F, 50.0F, this.largeFont, "ＢＧＭ", 3, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        segment.o0(textField);

        textField = new g2.b_2(21.0F, 170 + 1, this.largeFont, "Sound", 5, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        textField.Q(0.0F, 0.0F, 0.0F);
        segment.o0(textField);

        textField = new g2.b_2(20.0F, 170.0F, this.largeFont, "Sound", 5, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        segment.o0(textField);


        // 音楽のON/OFF表示
        this.musicOnOffShadow = new g2.b_2(231.0F, 50 + 1, this.largeFont, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        this.musicOnOffShadow.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.musicOnOffShadow);

        this.musicOnOffLabel = new g2.b_2(230.0F, 50.0F, this.largeFont, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        segment.o0(this.musicOnOffLabel);

        
        // 音楽の音量表示
        this.musicVolumeShadow = new g2.b_2(276.0F, 65.0F, this.largeFont, "     \n" + (10 - this.playerData.bgmVolumeStep) , 3, new g2.c_2(i3.b_2.CENTER), this.gameContext);
        this.musicVolumeShadow.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.musicVolumeShadow);

        this.musicVolumeLabel = new g2.b_2(275.0F, 64.0F, this.largeFont, "     \n" + (10 - this.playerData.bgmVolumeStep), 3, new g2.c_2(i3.b_2.CENTER), this.gameContext);
        segment.o0(this.musicVolumeLabel);

        // 効果音の音量表示
        this.soundVolumeShadow = new g2.b_2(276.0F, 185.0F, this.largeFont, "     \n" + (10 - this.playerData.seVolumeStep), 3, new g2.c_2(i3.b_2.CENTER), this.gameContext);
        this.soundVolumeShadow.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.soundVolumeShadow);

        this.soundVolumeLabel = new g2.b_2(275.0F, 184.0F, this.largeFont, "     \n" + (10 - this.playerData.seVolumeStep), 3, new g2.c_2(i3.b_2.CENTER), this.gameContext);
        segment.o0(this.soundVolumeLabel);
        
        // Ids 91 and 92 are the music plus and minus buttons, and 93 and 94 the sound ones. Each
        // is registered and linked to this listener.
        this.musicVolumeUpButton = this.assetCache.createSprite("btnPlus");
        this.musicVolumeUpButton.Q0(0.7f);
        this.musicVolumeUpButton.N(91);
        this.musicVolumeUpButton.B(300.0F, 95.0F);
        this.musicVolumeUpButton.W0(11);
        this.musicVolumeUpButton.z1(this);
        this.addButton(this.musicVolumeUpButton);
        segment.o0(this.musicVolumeUpButton);
        
         this.musicVolumeDownButton = this.assetCache.createSprite("btnMinus");
         this.musicVolumeDownButton.Q0(0.7f);
         this.musicVolumeDownButton.N(92);
         this.musicVolumeDownButton.B(220.0F, 95.0F);
         this.musicVolumeDownButton.W0(11);
         this.musicVolumeDownButton.z1(this);
         this.addButton(this.musicVolumeDownButton);
         segment.o0(this.musicVolumeDownButton);
        
         
         
         this.soundVolumeUpButton = this.assetCache.createSprite("btnPlus");
         this.soundVolumeUpButton.Q0(0.7f);
         this.soundVolumeUpButton.N(93);
         this.soundVolumeUpButton.B(300.0F, 215.0F);
         this.soundVolumeUpButton.W0(11);
         this.soundVolumeUpButton.z1(this);
         this.addButton(this.soundVolumeUpButton);
         segment.o0(this.soundVolumeUpButton);
         
          this.soundVolumeDownButton = this.assetCache.createSprite("btnMinus");
          this.soundVolumeDownButton.Q0(0.7f);
          this.soundVolumeDownButton.N(94);
          this.soundVolumeDownButton.B(220.0F, 215.0F);
          this.soundVolumeDownButton.W0(11);
          this.soundVolumeDownButton.z1(this);
          this.addButton(this.soundVolumeDownButton);
          segment.o0(this.soundVolumeDownButton);
         
         
        // Any music setting other than 1 counts as off. The volume labels and the plus and minus
        // buttons are then hidden, and the OFF text is copied to the offset label so both layers
        // match.
        if (this.playerData.bgmOn != 1){
        	this.musicOnOffLabel.y1("ＯＦＦ");
        	this.musicOnOffShadow.y1(this.musicOnOffLabel.t1());
        	this.musicVolumeLabel.setVisible(false);
        	this.musicVolumeShadow.setVisible(false);
        	this.musicVolumeUpButton.setVisible(false);
        	this.musicVolumeDownButton.setVisible(false);
        }

        // 効果音のON/OFF表示
        this.soundOnOffShadow = new g2.b_2(231.0F, 170 + 1, this.largeFont, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        this.soundOnOffShadow.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.soundOnOffShadow);

        this.soundOnOffLabel = new g2.b_2(230.0F, 170.0F, this.largeFont, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.gameContext);
        segment.o0(this.soundOnOffLabel);
        
        // Any sound setting other than 1 counts as off. It hides the same kind of controls as the
        // music block does.
        if (this.playerData.soundSetting != 1){
        	this.soundOnOffLabel.y1("ＯＦＦ");
        	this.soundOnOffShadow.y1(this.soundOnOffLabel.t1());
        	this.soundVolumeLabel.setVisible(false);
        	this.soundVolumeShadow.setVisible(false);
        	this.soundVolumeUpButton.setVisible(false);
        	this.soundVolumeDownButton.setVisible(false);

        }




        //音楽on、off画像
        this.musicOnButton = this.assetCache.createSprite("btnMusic");
        this.musicOnButton.B(155.0F, 45.0F);
        this.musicOnButton.N(27);
        this.musicOnButton.z1(this);
        segment.o0(this.musicOnButton);

        
        this.musicOffButton = this.assetCache.createSprite("btnMusic2");
        this.musicOffButton.B(155.0F, 45.0F);
        this.musicOffButton.N(27);
        this.musicOffButton.z1(this);
        segment.o0(this.musicOffButton);
        
        this.soundOnButton = this.assetCache.createSprite("btnSound");
        this.soundOnButton.B(155.0F, 165.0F);
        this.soundOnButton.N(28);
        this.soundOnButton.z1(this);
        segment.o0(this.soundOnButton);

        
        this.soundOffButton = this.assetCache.createSprite("btnSound2");
        this.soundOffButton.B(155.0F, 165.0F);
        this.soundOffButton.N(28);
        this.soundOffButton.z1(this);
        segment.o0(this.soundOffButton);
        

        // Both music toggle sprites share position and id 27. Only the one for the current setting
        // stays visible and is registered with addButton, so only one of them is registered.
        if (this.playerData.bgmOn == 1) {
        	this.musicOffButton.setVisible(false);
        	this.addButton(this.musicOnButton);
        } else {
        	this.musicOnButton.setVisible(false);
        	this.addButton(this.musicOffButton);
        }

        // The sound toggle uses the same paired-sprite rule with id 28.
        if (this.playerData.soundSetting == 1) {
        	this.soundOffButton.setVisible(false);
        	this.addButton(this.soundOnButton);
        } else {
        	this.soundOnButton.setVisible(false);
        	this.addButton(this.soundOffButton);
        }
        
        

        c2.c_2 juelButton = this.assetCache.createSprite("btnJuel");
        juelButton.B(390.0F, 305.0F);
        juelButton.N(33);
        juelButton.z1(this);
        segment.o0(juelButton);
        this.addButton(juelButton); 

        this.tweetButton = this.assetCache.createSprite("btnTweet");
        this.tweetButton.B(400.0F, 50.0F);
        this.tweetButton.N(25);
        this.tweetButton.z1(this);
        segment.o0(this.tweetButton);
        this.addButton(this.tweetButton);
        
        
        // The ×10 gem label appears for any reward state except 2. The icon's y is taken from the
        // tweet button plus 17.
        if (this.playerData.twitterFlg != 2){
	          this.tweetBonusIcon = this.assetCache.createSpriteCopy("juel2");
	          this.tweetBonusIcon.B(500.0F, this.tweetButton.f0() + 17.0F); 
	          this.tweetBonusIcon.Q0(1.8f);
	          segment.o0(this.tweetBonusIcon);	
	          
			this.tweetBonusShadow = new g2.b_2(551.0F, 58.0F, this.largeFont, "× 10", 5, new g2.c_2(i3.b_2.RIGHT),this.gameContext);
			this.tweetBonusShadow.Q(0.0F, 0.0F, 0.0F);
			segment.o0(this.tweetBonusShadow);
	   	    
			this.tweetBonusLabel = new g2.b_2(550.0F, 57.0F, this.largeFont,"× " + 10,5,new g2.c_2(i3.b_2.RIGHT), this.gameContext);
			segment.o0(this.tweetBonusLabel);
        }
 
        // The rabbit button and its ×25 gem label are created only when the state is not 3. The
        // gem icon's y is taken from that button plus 17.
        if (this.playerData.usagiFlg != 3){
        	this.usagiButton = this.assetCache.createSprite("btnUsagi");
        	this.usagiButton.B(397.0F, 217.0F);
        	this.usagiButton.N(32);
        	this.usagiButton.z1(this);
        	segment.o0(this.usagiButton);
        	this.addButton(this.usagiButton);
	        
	          this.usagiBonusIcon = this.assetCache.createSpriteCopy("juel2");
	          this.usagiBonusIcon.B(500.0F, this.usagiButton.f0() + 17.0F); 
	          this.usagiBonusIcon.Q0(1.8f);
	          segment.o0(this.usagiBonusIcon);	
   			this.usagiBonusShadow = new g2.b_2(551.0F, 228.0F, this.largeFont, "× 25個", 5, new g2.c_2(i3.b_2.RIGHT),this.gameContext);
   			this.usagiBonusShadow.Q(0.0F, 0.0F, 0.0F);
   			segment.o0(this.usagiBonusShadow);
   	    
   			this.usagiBonusLabel = new g2.b_2(550.0F, 227.0F, this.largeFont,"× 25個",5,new g2.c_2(i3.b_2.RIGHT), this.gameContext);
   			segment.o0(this.usagiBonusLabel);
        }
    }
    
    /**
     * アイテムの説明文を返す
     */
    private String describeMysteryWeapon(Item item, int stage) {
        // Returns an empty string unless the stage is at least 9 and the weapon type is 1, 2 or 3.
        String desc = "";
        if (item.weaponType == 1) {
            // Java's % keeps the sign of the left operand, so a negative odd variant gives -1 and
            // falls into the even branch.
            if (item.number % 2 == 1) {
                if (stage >= 9) {
                    desc += "Mystery weapon：Triple throw" + "\nTrigger rate 12％";
                    desc += "\nDagger triple throw\n";
                }
            } else {
                if (stage >= 9) {
                    desc += "Mystery weapon：Blade of the single blow" + "\nTrigger rate 8%  1.5 times offensive ability";
                    desc += "\nDefeat by single blow (except Boss)\n";
                }
            }
        } else if (item.weaponType == 2) {
            if (item.number % 2 == 1) {
                if (stage >= 9) {
                    desc += "Mystery weapon：Reset Sword" + "\nTrigger rate 8％";
                    desc += "\nMakes enemy's BP to 0\n";
                }
            } else {
                if (stage >= 9) {
                    desc += "Mystery weapon：Triple Star" + "\nTrigger rate 12％";
                    desc += "\n3 orbits throw\n";
                }
            }
        } else if (item.weaponType == 3) {
            if (item.number % 2 == 1) {
                if (stage >= 9) {
                    desc += "Mystery weapon：Dimension Slash" + "\nTrigger rate 12％  1.5 times offensive ability";
                    desc += "\nEndurance to 99\n";
                }
            } else {
                if (stage >= 9) {
                    desc += "Mystery weapon：Shooting star throwing" + "\nTrigger rate 10％  3 times offensive ability";
                    desc += "\nThrowing to the highest sky\n";
                }
            }
        }
        return desc;
    }


    /**
     * マテリアルを成長させる
     *
     * @param origin 対象マテリアル
     * @return 強化マテリアル
     */
    private Item itemAtLevel(ActionData origin) {
        // All three weapon types use the same level table. Any other type, and any level below 2,
        // leaves the item's values unchanged.
        Item item = this.itemDao.findById(origin.itemId);
        if (item.weaponType == 1) {
            // The bonus rises by 1 at levels 2–5 and by 2 at level 6 and above. The steps do not
            // add up.
            if (origin.level >= 6) {
                item.bonus += 2;
            } else if (origin.level >= 2) {
                item.bonus++;
            }
            if (origin.level >= 7) {
                // Cost is rounded half up. A cost of 25 becomes 20 at levels 3–6 (25 × 0.8 + 0.5 =
                // 20.5) and 15 at level 7 and above (25 × 0.6 + 0.5 = 15.5).
                item.cost = (int) (item.cost * 0.6f + 0.5f);
            } else if (origin.level >= 3) {
                item.cost = (int) (item.cost * 0.8f + 0.5f);
            }
            if (origin.level >= 8) {
                // Power is truncated with no rounding. A power of 10 becomes 13 at levels 4–7 and
                // 16 at level 8 and above.
                item.power = (int) (item.power * 1.6f);
            } else if (origin.level >= 4) {
                item.power = (int) (item.power * 1.3f);
            }
        } else if (item.weaponType == 2) {
            if (origin.level >= 6) {
                item.bonus += 2;
            } else if (origin.level >= 2) {
                item.bonus++;
            }
            if (origin.level >= 7) {
                item.cost = (int) (item.cost * 0.6f + 0.5f);
            } else if (origin.level >= 3) {
                item.cost = (int) (item.cost * 0.8f + 0.5f);
            }
            if (origin.level >= 8) {
                item.power = (int) (item.power * 1.6f);
            } else if (origin.level >= 4) {
                item.power = (int) (item.power * 1.3f);
            }
        } else if (item.weaponType == 3) {
            if (origin.level >= 6) {
                item.bonus += 2;
            } else if (origin.level >= 2) {
                item.bonus++;
            }
            if (origin.level >= 7) {
                item.cost = (int) (item.cost * 0.6f + 0.5f);
            } else if (origin.level >= 3) {
                item.cost = (int) (item.cost * 0.8f + 0.5f);
            }
            if (origin.level >= 8) {
                item.power = (int) (item.power * 1.6f);
            } else if (origin.level >= 4) {
                item.power = (int) (item.power * 1.3f);
            }
        }
        item.durability += item.bonus;
        return item;
    }

	public void buildLayout() {
		// A jewel count below -2 aborts before any mission flag is consumed or any view is built.
		// ready then stays false.
		if (playerData.jewels < -2)
			return;
		updateLevelStats();
		// Only the first matching branch runs, and it sets that flag to 2 so the same mission
		// dialog never fires twice. missionFlag1 fires on 0, the others only on 1. If nothing
		// matches, actionType keeps its earlier value.
		if (playerData.missionFlag1==0) {
			playerData.missionFlag1 = 2;
			actionType = 1;
		} else if (playerData.missionFlag2==1) {
			playerData.missionFlag2 = 2;
			actionType = 2;
		} else if (playerData.missionFlag3==1) {
			playerData.missionFlag3 = 2;
			actionType = 3;
		} else if (playerData.missionFlag4==1) {
			playerData.missionFlag4 = 2;
			actionType = 4;
		} else if (playerData.missionFlag5==1) {
			playerData.missionFlag5 = 2;
			actionType = 5;
		} else if (playerData.missionFlag6==1) {
			playerData.missionFlag6 = 2;
			actionType = 6;
		} else if (playerData.bestWins==11 && playerData.missionFlag7 != 2) {
			playerData.missionFlag7 = 2;
			actionType = 7;
			playerData.maxStage = 61;
			activity.stage = 61;
		} else if (playerData.missionFlag8==1) {
			playerData.missionFlag8 = 2;
			actionType = 8;
		}
		// The consumed flag, and the stage for mission 7, are saved only when a mission fired.
		// Otherwise the player data is left unwritten.
		if (actionType != 0) infoDao.updateInfo(playerData);
		// The first menu of a new day with no mission to play shows the login bonus over the overlay.
		loginBonusPending = showOverlay = actionType == 0 && !playerData.loginTimestamp.toString().startsWith(new Timestamp(System.currentTimeMillis()).toString().substring(0, 10));


		// A full-screen 800x480 black layer at 0.7 alpha that dims everything behind the dialogs.
		// It stays hidden unless showOverlay is set or a mission fires below.
		dimOverlay = new x1.a_2(0F, 0F, 800F, 480F, gameContext);
		// 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA blend factors, which
		// give standard alpha blending.
		dimOverlay.E(770, 771);
		dimOverlay.Q(0F, 0F, 0F);
		dimOverlay.b(0.7F);
		o0(dimOverlay);
		dimOverlay.W0(20);
		if (!showOverlay) dimOverlay.setVisible(false);
		assetCache.registerEffect(dimOverlay);

		messageBox = assetCache.createSpriteCopy("msgBox");
		messageBox.E(770, 771);
		// 400 and 240 are half of 800x480, so this centres the box. For example, a 300x200 box
		// lands at 250,140.
		messageBox.B(400.0F - messageBox.h1() / 2.0F, 240F - messageBox.g1() / 2.0F);
		dimOverlay.o0(messageBox);
		messageBox.setVisible(false);

		messageBoxText = new g2.b_2(70F, 30F, dialogFont, "", 70, new g2.c_2(i3.b_2.LEFT), gameContext);
		messageBox.o0(messageBoxText);

		refillBox = assetCache.createSpriteCopy("msgBoxDai");
		refillBox.E(770, 771);
		refillBox.B(400.0F - refillBox.h1() / 2.0F, 240F - refillBox.g1() / 2.0F);
		dimOverlay.o0(refillBox);
		refillBox.setVisible(false);
		
		refillBoxText = new g2.b_2(70F, 17F, dialogFont, "", 120, new g2.c_2(i3.b_2.LEFT), gameContext);
		refillBox.o0(refillBoxText);
		
		refillButton = assetCache.createSprite("btnKodoP");
		refillButton.B(55, 125);
		refillButton.N(34);
		refillButton.z1(this);
		refillBox.o0(refillButton);
		
		getJewelsButton = assetCache.createSprite("btnJuel");
		getJewelsButton.B(190, 125);
		getJewelsButton.N(33);
		getJewelsButton.z1(this);
		refillBox.o0(getJewelsButton);
		
		jewelWayBox = assetCache.createSpriteCopy("msgBoxDai");
		jewelWayBox.E(770, 771);
		jewelWayBox.B(400.0F - jewelWayBox.h1() / 2.0F, 240F - jewelWayBox.g1() / 2.0F);
		dimOverlay.o0(jewelWayBox);
		jewelWayBox.setVisible(false);

		g2.b_2 textLabel4 = new g2.b_2(80F, 22F, dialogFont, "please choose your way to\nobtain jewels", 120, new g2.c_2(i3.b_2.LEFT), gameContext);
		jewelWayBox.o0(textLabel4);
		
		jewelWayButton1 = assetCache.createSprite("btnJuelSelect1");
		jewelWayButton1.B(38, 97);
		jewelWayButton1.N(45);
		jewelWayButton1.z1(this);
		jewelWayBox.o0(jewelWayButton1);
		
		jewelWayButton2 = assetCache.createSprite("btnJuelSelect2");
		jewelWayButton2.B(240, 97);
		jewelWayButton2.N(46);
		jewelWayButton2.z1(this);
		jewelWayBox.o0(jewelWayButton2);

		priceListBox = assetCache.createSpriteCopy("msgBoxKakin");
		priceListBox.E(770, 771);
		priceListBox.B(400.0F - priceListBox.h1() / 2.0F, 240F - priceListBox.g1() / 2.0F);
		dimOverlay.o0(priceListBox);
		priceListBox.setVisible(false);

		packButton1 = assetCache.createSprite("btnKakin");
		packButton1.B(375, 59);
		packButton1.N(35);
		packButton1.z1(this);
		priceListBox.o0(packButton1);
		
		packButton2 = assetCache.createSprite("btnKakin");
		packButton2.B(375, 119);
		packButton2.N(36);
		packButton2.z1(this);
		priceListBox.o0(packButton2);
		
		packButton3 = assetCache.createSprite("btnKakin");
		packButton3.B(375, 179);
		packButton3.N(37);
		packButton3.z1(this);
		priceListBox.o0(packButton3);
		
		packButton4 = assetCache.createSprite("btnKakin");
		packButton4.B(375, 239);
		packButton4.N(38);
		packButton4.z1(this);
		priceListBox.o0(packButton4);
		
		packButton5 = assetCache.createSprite("btnKakin");
		packButton5.B(375, 299);
		packButton5.N(39);
		packButton5.z1(this);
		priceListBox.o0(packButton5);
		
		priceLabel1 = new g2.b_2(70F, 25F, largeFont, "", 30, new g2.c_2(i3.b_2.RIGHT), gameContext);
		priceLabel2 = new g2.b_2(70F, 25F, largeFont, "", 30, new g2.c_2(i3.b_2.RIGHT), gameContext);
		priceLabel3 = new g2.b_2(70F, 25F, largeFont, "", 30, new g2.c_2(i3.b_2.RIGHT), gameContext);
		priceLabel4 = new g2.b_2(70F, 25F, largeFont, "", 30, new g2.c_2(i3.b_2.RIGHT), gameContext);
		priceLabel5 = new g2.b_2(70F, 25F, largeFont, "", 30, new g2.c_2(i3.b_2.RIGHT), gameContext);
		priceListBox.o0(priceLabel1);
		priceListBox.o0(priceLabel2);
		priceListBox.o0(priceLabel3);
		priceListBox.o0(priceLabel4);
		priceListBox.o0(priceLabel5);
		// The jewel count is captured as text once here and does not follow later changes by
		// itself.
		priceListJewelLabel = new g2.b_2(380F, 375F, largeFont, " × " + playerData.jewels, 6, new g2.c_2(i3.b_2.RIGHT), gameContext);
		priceListBox.o0(priceListJewelLabel);
		
		messageBoxGuide = assetCache.createAnimation("pInfo");
		messageBoxGuide.B(25F, 25F);
		messageBoxGuide.A1(GameData.INFO_ANIMATION);
		messageBoxGuide.Q0(1.7F);
		messageBoxGuide.r1(true);
		messageBox.o0(messageBoxGuide);
		
		c2.a_2 infoIcon2 = assetCache.createAnimation("pInfo");
		infoIcon2.B(25F, 25F);
		infoIcon2.A1(GameData.INFO_ANIMATION);
		infoIcon2.Q0(1.7F);
		infoIcon2.r1(true);
		refillBox.o0(infoIcon2);
		
		priceListGuide = assetCache.createAnimation("pInfo");
		priceListGuide.B(90F, 19F);
		priceListGuide.A1(GameData.INFO_ANIMATION);
		priceListGuide.Q0(1.7F);
		priceListGuide.r1(true);
		priceListGuide.W0(30);
		priceListBox.o0(priceListGuide);
		
		c2.a_2 infoIcon3 = assetCache.createAnimation("pInfo");
		infoIcon3.B(30F, 32F);
		infoIcon3.A1(GameData.INFO_ANIMATION);
		infoIcon3.Q0(1.7F);
		infoIcon3.r1(true);
		jewelWayBox.o0(infoIcon3);
		
		deskSprite = assetCache.createSpriteCopy("tsukue1");
		deskSprite.B(60F, 36F);
		deskSprite.Q0(0.8F);
		deskSprite.W0(31);
		priceListBox.o0(deskSprite);
		
		processingBox = new x1.a_2(275.0F, 190.0F, 250F, 100F, gameContext);
		processingBox.E(770, 771);
		processingBox.Q(0.0F, 0.0F, 0.0F);
		processingBox.b(0.85F);
		processingBox.W0(60);
		processingBox.setVisible(false);
		o0(processingBox);
		assetCache.registerEffect(processingBox);

		g2.b_2 processingLabel = new g2.b_2(32F, 24F, largeFont, "processing...", 15, new g2.c_2(i3.b_2.RIGHT), gameContext);
		processingBox.o0(processingLabel);

		loadingBox = new x1.a_2(275.0F, 190.0F, 250F, 100F, gameContext);
		loadingBox.E(770, 771);
		loadingBox.Q(0.0F, 0.0F, 0.0F);
		loadingBox.b(0.7F);
		loadingBox.W0(60);
		loadingBox.setVisible(false);
		o0(loadingBox);
		assetCache.registerEffect(loadingBox);

		g2.b_2 loadingLabel = new g2.b_2(52F, 24F, largeFont, "loading...", 15, new g2.c_2(i3.b_2.RIGHT), gameContext);
		loadingBox.o0(loadingLabel);

		// ready is set only when the jewel guard passed and the dialog and processing layers
		// exist. The status labels are created after this point.
		ready = true;

		closeButton = assetCache.createSprite("btnClose");
		// This centres the button on msgBox's width and places it 10 px above msgBox's bottom
		// edge. Its parent, however, is the overlay.
		closeButton.B(messageBox.h1() / 2.0F - closeButton.h1() / 2.0F, messageBox.g1() - closeButton.g1() - 10.0F);
		closeButton.D(-100);
		closeButton.N(53);
		closeButton.z1(this);
		dimOverlay.o0(closeButton);
		
		// Each status value is drawn twice, one pixel apart, with the first copy given Q(0,0,0).
		// Changing one position without its partner misaligns the pair.
		goldAmountShadow = new g2.b_2(371.0F, 3.0F, fontGold, playerData.gold + " G", 10, new g2.c_2(i3.b_2.RIGHT), gameContext);
		goldAmountShadow.Q(0, 0, 0);
		goldAmountLabel = new g2.b_2(370.0F, 2.0F, fontGold, playerData.gold + " G", 10, new g2.c_2(i3.b_2.RIGHT), gameContext);
		jewelAmountShadow = new g2.b_2(367.0F, 33.0F, fontGold, " × " + playerData.jewels, 6, new g2.c_2(i3.b_2.RIGHT), gameContext);
		jewelAmountShadow.Q(0, 0, 0);
		jewelAmountLabel = new g2.b_2(366.0F, 32.0F, fontGold, " × " + playerData.jewels,  6, new g2.c_2(i3.b_2.RIGHT), gameContext);
		
		actionPowerCaptionShadow = new g2.b_2(550.0F, -2F, dialogFont, "Action power", 20, new g2.c_2(i3.b_2.LEFT), gameContext);
		actionPowerCaptionShadow.Q(0,0,0);
		actionPowerCaption = new g2.b_2(549.0F, -3F, dialogFont, "Action power", 20, new g2.c_2(i3.b_2.LEFT), gameContext);
		actionPowerCaption.Q0(0.77F);
		actionPowerCaptionShadow.Q0(0.77F);
		actionPowerValueShadow = new g2.b_2(565.0F, 16.0F, fontGold, "", 20, new g2.c_2(i3.b_2.LEFT), gameContext);
		actionPowerValueShadow.Q(0,0,0);
		actionPowerValueLabel = new g2.b_2(564.0F, 15.0F, fontGold, "", 20, new g2.c_2(i3.b_2.LEFT), gameContext);
		recoveryShadow = new g2.b_2(409F, 41F, dialogFont, "", 35, new g2.c_2(i3.b_2.LEFT), gameContext);
		recoveryShadow.Q(0,0,0);
		recoveryLabel = new g2.b_2(408F, 40.0F, dialogFont, "", 35, new g2.c_2(i3.b_2.LEFT), gameContext);
		recoveryLabel.Q0(0.61F);
		recoveryShadow.Q0(0.61F);
		refreshStatusPanel();
		// Each item with ITEM_ID 123..138 adds its quantity minus one. For example, quantities 3
		// and 1 add 2, and an empty result adds 0.
		List items = motimonoDao.findWhere("ITEM_ID >= 123 AND ITEM_ID <= 138");
		int i2 = 0;
		for (ActionData baseItem : (List<? extends ActionData>)items) {
			i2 += baseItem.level - 1;
		}
		extraActionPower = i2;
		// The maximum is baseActionPower + (level - 1) + extraMinutes. For example, base 10, level
		// 5 and extra 2 give 16, so an actionPower of 7 reads "7 / 16".
		actionPowerValueLabel.y1(playerData.actionPower + " / " + (playerData.baseActionPower + (playerData.level - 1) + extraActionPower));
		// The offset copy takes its text from the main label, so the two always show the same
		// string.
		actionPowerValueShadow.y1(actionPowerValueLabel.t1());
		// Minutes to full recovery are the maximum minus the current power. For example, 16 - 7
		// shows 9. The value is not clamped, so power above the maximum shows a negative number.
		recoveryLabel.y1(playerData.baseActionPower + (playerData.level - 1) + extraActionPower - playerData.actionPower + " minutes for complete recovery");
		recoveryShadow.y1(recoveryLabel.t1());
		recoveryLabel.R0(recoveryLabel.T());
		recoveryShadow.R0(recoveryShadow.T());

		final e_2 backSprite = assetCache.createSpriteCopy("back");
		backSprite.E(770, 771);
		o0(backSprite);
		
		backSprite.W0(1);
		
		N0(new l1.d_2() {
			public void V(float f1) {
				update(f1);
			}
		});
		// The status panel and the pending-reward claim are driven by separate handlers, passed 1
		// and 1.1 respectively.
		N0(new o1.b_2(1F, true, new o1.a_2() {
			public void a(o1.b_2 e) {
				refreshStatusPanel();
			}
		}));
		N0(new o1.b_2(1.1F, true, new o1.a_2() {
			public void a(o1.b_2 e) {
				claimPendingReward();
			}
		}));
		
		if (playerData.playing) {
			currentTab = 5;
			// enemyList2 must already hold at least five entries, and arrowSprite must exist,
			// before this method runs.
			tabCursor.S(((c2.c_2)tabButtons.get(4)).T());
		} else currentTab = 1;
		
		// A pending mission overrides the fifth-tab choice and selects tab 4. It also shows the
		// dimming overlay and sets busy2 while the dialog lines play.
		if (actionType != 0) {
			currentTab = 4;
			tabCursor.S(((c2.c_2)tabButtons.get(3)).T());
			dimOverlay.setVisible(true);
			buttonsLocked = true;
		}
		
		// one layer per tab; only the selected tab stays visible and touchable
		for (int t=0; t<6; t++) {
			e_2 layer = assetCache.createSpriteCopy("kijun");
			layer.W0(10);
			layer.D(0.0F);
			o0(layer);
			pages.add(layer);
			int t1 = t+1;
			switch (t1) {
			case 1: {
				buildStagePage(layer);
			}
			break;
			case 2: {
				buildCharacterPage(layer);
			}
			break;
			case 3: {
				buildEquipmentPage(layer);
			}
			break;
			case 4: {
				buildShopPage(layer);
			}
			break;
			case 5: {
				buildArenaPage(layer);
			}
			break;
			case 6: {
				buildOptionsPage(layer);
			}
			break;
			}
			if (currentTab != t1) {
				layer.setVisible(false);
				for (int u=0; u<layer.x0(); u++) {
					if (layer.M(u) instanceof c2.c_2)
						j1((c2.c_2)layer.M(u));
				}
				// t == 2 is the third tab, built by buildItemPanel. The sweep above covers only
				// the layer's own children, so the buttons under leftPanel and rightPanel are
				// handed to j1 separately.
				if (t == 2) {
					for (int u=0; u<leftPanel.x0(); u++) {
						if (leftPanel.M(u) instanceof c2.c_2)
							j1((c2.c_2)leftPanel.M(u));
					}
					for (int u=0; u<rightPanel.x0(); u++) {
						if (rightPanel.M(u) instanceof c2.c_2)
							j1((c2.c_2)rightPanel.M(u));
					}
				}
			}
		}
		// These lines only queue text. The "Jewels ×10" lines do not change the jewel count in
		// this method.
		if (actionType != 0) {
			mansionPanel.setVisible(true);
			switch (actionType) {
			case 1: 
				dialogLines.add("I have a mission for you.");
				dialogLines.add("I heard Ardie, who used to be\na guard, brought monsters\nand is attacking the town.");
				dialogLines.add("He is in the suburbs of\nthe sky now.\nPlease go and stop him!");
				break;
			case 2:
				dialogLines.add("You did a great job.\nPlease receive your reward.");
				dialogLines.add("You got Jewels ×10");
				dialogLines.add("Here is your next mission.");
				dialogLines.add("The neighboring country,\nMag Mell, declared the war\non us. Seemingly, Ardie\nhandled it.");
				dialogLines.add("We must avoid any damage\nto this town. I want to you to\ngo to Mag Mell and stop\nQueen Hell. I trust you.");
				break;
			case 3: 
				dialogLines.add("You did it. \nPlease receive your reward.");
				dialogLines.add("You got Jewels ×10");
				dialogLines.add("Here is your next mission.");
				dialogLines.add("The Empire began to foray\nto other countries.\nThe therianthrope village \nis now under the Empire's\ncontrol.");
				dialogLines.add("Yusdaril is their next target.\nWe can't avoid this fight.");
				dialogLines.add("Fight to protect this sky island.\nI leave everything to you!");
				break;
			case 4: 
				dialogLines.add("Good job!!\nPlease receive your reward.");
				dialogLines.add("You got Jewels ×10");				
				dialogLines.add("We learnt our island is losing\naltitude little by little.");
				dialogLines.add("We need the Levitation Stone\nto maintain the altitude.\nThe Levitation Stone is owned\nby the leader of the\ntherianthrope village.");
				dialogLines.add("We usually avoid entering\nthe therianthrope village\nbut we need to save this\nsky island.\nHere is my order!");
				break;
			case 5: 
				dialogLines.add("You got the Levitation Stone.\nGood job!!");
				dialogLines.add("You gave the Levitation Stone to Feudal lord");
				dialogLines.add("Please receive your reward.");
				dialogLines.add("You got Jewels ×10");
				dialogLines.add("This is your next and\nfinal mission.");
				dialogLines.add("Vanaheim, a resident of\nthe God's Island, brought\nthe disaster to this sky.");
				dialogLines.add("He's in control of the empire\nand Ardie, and it's him who\nstarted this war.");
				dialogLines.add("Go and defeat the resident \nSora!");
				break;
			case 6: 
				dialogLines.add("Good job!\nPlease receive your reward.");
				dialogLines.add("You got Jewels ×10");				
				dialogLines.add("Hahaha...");
				dialogLines.add("You did a great job defeating\nSora. Now, no one can disturb\nmy plan.");
				dialogLines.add("The main cause of\nextraordinary is me.");
				dialogLines.add("If you really want to stop me,\ncome to the arena!\nI'm waiting for you!");
				break;
			case 7: 
				dialogLines.add("The new federal lord");
				dialogLines.add("The purpose of the ex\nfederal lord is to control\nour sky.");
				dialogLines.add("That's why he's trying\nto revive a highness\nwho has strong power");
				dialogLines.add("He is in the sky of the\ndawn, across the east\nsky.");
				dialogLines.add("Please bring the peace\nback to this sky.");
				break;
			case 8: 
				dialogLines.add("The intrigue of ex\nFeudal lord will be\ndisintegrated.");
				dialogLines.add("Thanks to you my\nfriends, the peace\nhas be restored to\nthis sky.");			
				dialogLines.add("Please keep protecting\nthis sky in the future.");
				break;
			}
		}
		
		// pageSprites holds tab t+1 at index t, so this picks the selected tab's layer. bannerIndex
		// is always 1, 4 or 5 here.
		currentPage = (e_2)pages.get(currentTab-1);
		X0();

		MainActivity ui = activity.mainActivity;
		// restoring is set on the main activity before loadBillingConfig is called.
		ui.restoring = true;
		ui.loadBillingConfig();
	}

    /**
     * Builds the six-button bottom menu and loads the six fonts used by this screen. Buttons carry
     * tags 1 to 6 and are collected in enemyList2 in left-to-right order.
     */
    public void buildMenu() {
        int i;
        for(i = 0; i < 6; ++i) {
            e_2 sprite = this.assetCache.createSpriteCopy("btnMenu");
            sprite.setX(i * sprite.getWidth() + 4.0F);
            // Each backing sprite's bottom edge sits on y = 480, and its button is drawn 10 px
            // higher.
            sprite.setY(480.0F - sprite.getHeight());
            this.attach(sprite);
            // With the backing at z 10, the selection arrow at 11 and the button at 12, the arrow
            // is drawn between backing and button.
            sprite.setZIndex(10);
            c2.c_2 button = this.assetCache.createSprite("btnMenu" + (i + 1));
            button.setTag(i + 1);
            this.attach(button);
            button.setPosition(sprite.getX(), sprite.getY() - 10.0F);
            button.setListener(this);
            this.registerTouchArea(button);
            button.setZIndex(12);
            this.tabButtons.add(button);
        }

        this.attach(this.tabCursor = this.assetCache.createSpriteCopy("menuSelect"));
        this.tabCursor.setZIndex(11);
        this.tabCursor.setTarget((r1.b_2)this.tabButtons.get(0));
        r1.a_2 button = (c2.c_2)this.tabButtons.get(0);
        // Adding 10 back cancels the button's raised offset, so the arrow starts over the first
        // backing sprite.
        this.tabCursor.setPosition(button.getX(), button.getY() + 10.0F);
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
        this.speechFont = FontFactory.createFont(activity.getFontManager(), u4, activity.secondaryTypeface, 20.0F, true, -16777216);
        this.speechFont.load();
        this.fontGold = FontFactory.createFont(activity.getFontManager(), u1, activity.primaryTypeface, 24.0F, true, -1);
        this.fontGold.load();
        this.dialogFont = FontFactory.createFont(activity.getFontManager(), u5, activity.secondaryTypeface, 24.0F, true, -1);
        this.dialogFont.load();
        this.buttonFont = FontFactory.createFont(activity.getFontManager(), u2, activity.primaryTypeface, 28.0F, true, -1);
        this.buttonFont.load();
        this.largeFont = FontFactory.createFont(activity.getFontManager(), u3, activity.primaryTypeface, 32.0F, true, -1);
        this.largeFont.load();
        this.assetCache.registerFontData(this.boldFont);
        this.assetCache.registerFontData(this.speechFont);
        this.assetCache.registerFontData(this.fontGold);
        this.assetCache.registerFontData(this.dialogFont);
        this.assetCache.registerFontData(this.buttonFont);
        this.assetCache.registerFontData(this.largeFont);
        i = this.playerData.jewels;
    }

    public void refreshStatusPanel() {
        // Maximum stamina is baseMaxStamina + (level - 1) + extraMinutes; with a base of 20, level
        // 5 and 0 extra it is 24. Nothing recovers when bannerIndex is not 1 or stamina is already
        // at the maximum.
        if (this.currentTab == 1 && this.playerData.actionPower < this.playerData.baseActionPower + (this.playerData.level - 1) + this.extraActionPower) {
            Timestamp now = new Timestamp(System.currentTimeMillis());
            // A last recovery time later than now skips recovery rather than producing a negative
            // gap.
            if (this.playerData.timestamp.getTime() <= now.getTime()) {
                Timestamp diff = new Timestamp(now.getTime() - this.playerData.timestamp.getTime());
                // One point is recovered per full minute elapsed, capped at the maximum.
                if (diff.getTime() >= 60000L) {
                    // The clock restarts at now, so seconds past the last whole minute do not
                    // carry over: 150 s elapsed adds 2 points, and the spare 30 s start again from
                    // zero.
                    this.playerData.timestamp = now;
                    this.playerData.actionPower = (int)(this.playerData.actionPower + diff.getTime() / 60000L);
                    if (this.playerData.actionPower > this.playerData.baseActionPower + (this.playerData.level - 1) + this.extraActionPower) {
                        this.playerData.actionPower = this.playerData.baseActionPower + (this.playerData.level - 1) + this.extraActionPower;
                    }

                    this.actionPowerValueLabel.setText(this.playerData.actionPower + " / " + (this.playerData.baseActionPower + (this.playerData.level - 1) + this.extraActionPower));
                    // mBraveValue2 and coinLabel mirror goldLabel and recoveryLabel, so each pair is
                    // updated together.
                    this.actionPowerValueShadow.setText(this.actionPowerValueLabel.getText());
                    // At one point per minute, the missing points equal the minutes left: a
                    // maximum of 24 with 20 stamina shows "4 minutes for complete recovery".
                    this.recoveryLabel.setText("" + (this.playerData.baseActionPower + (this.playerData.level - 1) + this.extraActionPower - this.playerData.actionPower) + " minutes for complete recovery");
                    this.recoveryShadow.setText(this.recoveryLabel.getText());
                    this.recoveryLabel.setPivotX(this.recoveryLabel.getX());
                    this.recoveryShadow.setPivotX(this.recoveryShadow.getX());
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
        Object gaugeDefault = x1.a_2.DEFAULT;
        x1.a_2 darkBg = new x1.a_2(0.0F, 0.0F, 800.0F, 110.0F, this.gameContext);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the standard alpha blend that
        // lets the fade from alpha 0 show.
        darkBg.setBlendFunction(770, 771);
        darkBg.setAlpha(0.0F);
        darkBg.setZIndex(30);
        darkBg.setColor(0.0F, 0.0F, 0.0F);
        this.attach(darkBg);
        this.assetCache.registerEffect(darkBg);
        darkBg.setY(185.0F);
        darkBg.setRotation(0.0F);
        ScaleEffect bgDelay = new ScaleEffect(0.1F);
        s1.f_2[] bgFadeIn = {new ColorEffect(1.0F, 0.0F, 0.85F), new TintEffect(1.0F, 1.0F, 1.0F)};
        s1.f_2[] bgEffects = {bgDelay, new SequenceAction(bgFadeIn), new ScaleEffect(1.5F), new ColorEffect(0.2F, 0.85F, 0.0F)};
        darkBg.addEffect(new ActionGroup(bgEffects));
        Object labelDefault = g2.b_2.DEFAULT;
        r1.a_2 textLabel = new g2.b_2(300.0F, 36.0F, this.buttonFont, "You got " + jewels + " jewels\uff01\uff01", 30, new g2.c_2(Alignment.LEFT), this.gameContext);
        textLabel.setAlpha(0.0F);
        darkBg.attach(textLabel);
        ScaleEffect textDelay = new ScaleEffect(0.1F);
        s1.f_2[] textFadeIn = {new ColorEffect(1.0F, 0.0F, 1.0F), new TintEffect(1.0F, 1.0F, 1.0F)};
        s1.f_2[] textEffects = {textDelay, new SequenceAction(textFadeIn), new ScaleEffect(1.5F), new ColorEffect(0.2F, 1.0F, 0.0F)};
        textLabel.addEffect(new ActionGroup(textEffects));
        e_2 juelSprite = this.assetCache.createSpriteCopy("juel");
        juelSprite.setPosition(260.0F, 227.0F);
        juelSprite.setScale(2.0F);
        juelSprite.setZIndex(30);
        juelSprite.setBlendFunction(770, 771);
        this.attach(juelSprite);
        s1.f_2[] juelEffects = new s1.f_2[]{new ScaleEffect(0.1F), new ColorEffect(1.0F, 0.0F, 1.0F), new ScaleEffect(1.5F), new WaveEffect(1.0F, 250.0F, 525.0F, 230.0F, 400.0F), new ColorEffect(0.2F, 1.0F, 0.0F)};
        ActionGroup juelAction = new ActionGroup(juelEffects);
        juelSprite.addEffect(juelAction);
        // The pInfo animation is replaced rather than moved, and drawn at z 50, above the overlay
        // at z 30.
        this.priceListGuide.detach();
        this.priceListGuide = this.assetCache.createAnimation("pInfo");
        this.priceListGuide.setScale(1.7F);
        this.priceListGuide.setLooping(true);
        this.priceListGuide.setPosition(200.0F, 220.0F);
        this.priceListGuide.animate(app.resource.GameData.skillCombo3);
        this.priceListGuide.setZIndex(50);
        this.attach(this.priceListGuide);
        // After 2.6 s the animation is recreated inside infoLayer, with the desk sprite at z 31 in
        // front of it. sortChildren applies the new z order.
        TimedEvent infoTask = new TimedEvent(2.6F, new Callback() {
            @Override
            public void onTrigger(TimedEvent event) {
                StageSelectScreen.this.priceListGuide.detach();
                StageSelectScreen.this.priceListGuide = StageSelectScreen.this.assetCache.createAnimation("pInfo");
                StageSelectScreen.this.priceListGuide.setScale(1.7F);
                StageSelectScreen.this.priceListGuide.setLooping(true);
                StageSelectScreen.this.priceListGuide.setPosition(90.0F, 19.0F);
                StageSelectScreen.this.priceListGuide.animate(app.resource.GameData.skillCombo3);
                StageSelectScreen.this.priceListGuide.setZIndex(30);
                StageSelectScreen.this.priceListBox.attach(StageSelectScreen.this.priceListGuide);
                StageSelectScreen.this.deskSprite.detach();
                StageSelectScreen.this.deskSprite = StageSelectScreen.this.assetCache.createSpriteCopy("tsukue1");
                StageSelectScreen.this.deskSprite.setPosition(60.0F, 36.0F);
                StageSelectScreen.this.deskSprite.setScale(0.8F);
                StageSelectScreen.this.deskSprite.setZIndex(31);
                StageSelectScreen.this.priceListBox.attach(StageSelectScreen.this.deskSprite);
                StageSelectScreen.this.sortChildren();
            }
        });
        this.registerTimedEvent(infoTask);
        // At 3.6 s, once the reward animation is over, the jewel counts are refreshed and the
        // screen's buttons become touchable again.
        TimedEvent jewelTask = new TimedEvent(3.6F, new Callback() {
            @Override
            public void onTrigger(TimedEvent event) {
                StageSelectScreen.this.jewelAmountLabel.setText(" \u00d7 " + StageSelectScreen.this.playerData.jewels);
                StageSelectScreen.this.jewelAmountShadow.setText(StageSelectScreen.this.jewelAmountLabel.getText());
                StageSelectScreen.this.priceListJewelLabel.setText(StageSelectScreen.this.jewelAmountLabel.getText());
                if (StageSelectScreen.this.shopListPanel.isVisible() && StageSelectScreen.this.jewelIcon.isVisible()) {
                    // Android views may only be changed on the UI thread, so the TextView update
                    // is posted there.
                    StageSelectScreen.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView)StageSelectScreen.this.activity.findViewById(R.id.textview6)).setText("        \u00d7 " + StageSelectScreen.this.playerData.jewels);
                        }
                    });
                }

                StageSelectScreen.this.unregisterTouchArea(StageSelectScreen.this.closeButton);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.closeButton);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.packButton1);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.packButton2);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.packButton3);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.packButton4);
                StageSelectScreen.this.registerTouchArea(StageSelectScreen.this.packButton5);
                // claimPendingReward does nothing while busy is set, and this method clears it
                // only here, after the animation.
                StageSelectScreen.this.activity.mainActivity.pausedByUser = false;
            }
        });
        this.registerTimedEvent(jewelTask);
    }

    /**
     * Hides the reward overlay and restores touch areas at once, but clears busy only after 0.5 s.
     */
    public void closePurchase() {
        this.processingBox.setVisible(false);
        Callback callBack = new Callback() {
            @Override
            public void onTrigger(TimedEvent event) {
                StageSelectScreen.this.activity.mainActivity.pausedByUser = false;
            }
        };
        this.registerTimedEvent(new TimedEvent(0.5F, callBack));
        this.unregisterTouchArea(this.closeButton);
        this.registerTouchArea(this.closeButton);
        this.registerTouchArea(this.packButton1);
        this.registerTouchArea(this.packButton2);
        this.registerTouchArea(this.packButton3);
        this.registerTouchArea(this.packButton4);
        this.registerTouchArea(this.packButton5);
    }

    public void claimPendingReward() {
        // Runs only when no reward is showing or being granted. Each grant below sets
        // buttonsEnabled, so one call grants at most one reward, and later calls do nothing until
        // that flag is cleared again.
        if (this.ready && !this.buttonsEnabled && !this.activity.mainActivity.pausedByUser) {
            int pending;
            if (this.playerData.pendingJewels > 0) {
                this.buttonsEnabled = true;
                pending = this.playerData.pendingJewels;
                // pendingJewels is zeroed before the save, so the stored record never counts the
                // same jewels twice.
                this.playerData.jewels += this.playerData.pendingJewels;
                this.playerData.pendingJewels = 0;
                this.infoDao.updateInfo(this.playerData);
                this.showMessage("You got " + pending + " jewels!!");
                this.jewelAmountLabel.setText(" \u00d7 " + this.playerData.jewels);
                this.jewelAmountShadow.setText(this.jewelAmountLabel.getText());
                this.priceListJewelLabel.setText(this.jewelAmountLabel.getText());
                if (this.shopListPanel.isVisible() && this.jewelIcon.isVisible()) {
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
            if (this.currentTab != 1) {
                // State 1 means claimable. Moving it to 2 before saving stops it from being
                // granted again.
                if (this.playerData.twitterFlg == 1) {
                    this.buttonsEnabled = true;
                    this.tweetBonusIcon.setVisible(false);
                    this.tweetBonusLabel.setVisible(false);
                    this.tweetBonusShadow.setVisible(false);
                    this.playerData.twitterFlg = 2;
                    this.showMessage("You got 10 jewels!!");
                    PlayerData data = this.playerData;
                    data.jewels += 10;
                    this.infoDao.updateInfo(data);
                    return;
                }

                if (this.playerData.lineFlg == 1) {
                    this.buttonsEnabled = true;
                    this.gemIconB.setVisible(false);
                    this.gemCountB.setVisible(false);
                    this.gemLabelB.setVisible(false);
                    this.playerData.lineFlg = 2;
                    this.showMessage("You got 10 jewels!!");
                    PlayerData data = this.playerData;
                    data.jewels += 10;
                    this.infoDao.updateInfo(data);
                    return;
                }

                if (this.playerData.usagiFlg == 1) {
                    this.buttonsEnabled = true;

                    // The bonus is granted only when the companion app is installed.
                    try {
                        // Flag 128 is PackageManager.GET_META_DATA. The call throws
                        // NameNotFoundException when the package is absent.
                        this.activity.getPackageManager().getApplicationInfo("jp.example.Rpg2_en", 128);
                        this.usagiBonusIcon.setVisible(false);
                        this.usagiBonusShadow.setVisible(false);
                        this.usagiBonusLabel.setVisible(false);
                        this.usagiButton.setVisible(false);
                        // 3 marks this bonus as granted. The catch branch sets it to 0 instead, so
                        // it is not checked again unless the state returns to 1.
                        this.playerData.usagiFlg = 3;
                        this.showMessage("You got 25 jewels!!");
                        PlayerData data = this.playerData;
                        data.jewels += 25;
                        this.infoDao.updateInfo(data);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Nothing was granted or shown, so a later call may grant again.
                        this.buttonsEnabled = false;
                        PlayerData data = this.playerData;
                        data.usagiFlg = 0;
                        this.infoDao.updateInfo(data);
                    }
                }
            }
        }

    }

	/**
	 * Per-frame hook. It does nothing unless a reward is pending, a dismissal is flagged, or
	 * actionType is nonzero. startTime counts calls, not seconds, so the intro runs once, on the
	 * third qualifying call.
	 */
	public void update(float delta)
	{
		if (!playerData.playing && loginBonusPending == false && actionType == 0) return;
		updateCount += 1;
		// 3フレーム目に一度だけ演出を開始する
		if(updateCount == 3) {
			ready = true;

			// Nonzero actionType up to 6 (negatives included) plays this intro. 7 and 8 play the
			// intro in the final else. Every other value, including 0, reaches the reward/login
			// branch.
			if (actionType != 0 && actionType <= 6) {
				mansionPanel.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
				final c2.a_2 ryoshu = assetCache.createAnimation("ryoshu");
				ryoshu.setPosition(290.0f, 200.0f);
				mansionPanel.addChild(ryoshu);
				ryoshu.setAnimation(GameData.skillCombo5);
				ryoshu.setScale(1.6f);
				ryoshu.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
				
				ryoshuButton = assetCache.createSpriteCopy("btnRyoshu");
				ryoshuButton.setPosition(-10.0f, -7.0f);
				ryoshuButton.setFrame(32);
				ryoshuButton.setScale(0.8f);
				mansionPanel.addChild(ryoshuButton);
				// Six "p" sprites start transparent and fade in on a staggered schedule. Their
				// positions are fixed per index.
				for(int i=0;i<6;i++) {
					final c2.a_2 p = assetCache.createAnimation("p"+(i+1));
					p.setEnabled(true);
					p.setDepth(19);
					p.setAnimation(GameData.skillCombo11);
					p.setScale(1.6f);
					p.setAlpha(0);
					p.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					mansionPanel.addChild(p);
					switch(i){
					case 0:
						p.setPosition(160.0f, 280.0f);
						break;
					case 1:
						p.setPosition(130.0f, 300.0f);
						break;
					case 2:
						p.setPosition(220.0f, 290.0f);
						break;
					case 3:
						p.setPosition(180.0f, 310.0f);
						break;
					case 4:
						p.setPosition(140.0f, 320.0f);
						break;
					case 5:
						p.setPosition(230.0f, 325.0f);
						break;
					}
					// The stagger is 0.05 s per sprite, so i=5 starts 0.25 s late. The scale runs
					// 0.5 to 0.75 s and the depth callback fires between 1.3 and 1.55 s, all
					// before the 1.6 s speech bubble.
					float delay = 0.05f * i;
					ScaleEffect scaleEffect = new ScaleEffect(delay+0.5f);
					ColorEffect colorEffect = new ColorEffect(0.2f, 0.0f, 1.0f);
					// The shake start and end points are read after the switch has placed the
					// sprite. Each sprite drifts 30 right and 30 up from its own spot.
					final float startX = p.getX();
					final float endX = p.getX() + 30.0f;
					final float startY = p.getY();
					final float endY = p.getY() - 30.0f;
					Shake shake   = new Shake(0.8f, startX, endX, startY, endY);
					s1.f_2[] scaleAndColor = new s1.f_2[]{colorEffect, shake};
					s1.f_2[] effects = new s1.f_2[]{scaleEffect, new SequenceAction(scaleAndColor)};
					
					ActionGroup eaction = new ActionGroup(effects);
					p.addAction(eaction);
					Callback callback = new Callback(){
						public void onFire(TimedEvent event) {
							p.setDepth(19);
						}
					};
					TimedEvent event = new TimedEvent(delay + 1.3f, callback );
					schedule(event);
				}
				
				Callback callback = new Callback(){
					public void onFire(TimedEvent event) {
						final e_2 bubble = assetCache.createSpriteCopy("hukidashiDai");
						bubble.setPosition(mansionPanel.getWidth() / 2.0F - bubble.getWidth() / 2.0F, 35.0F);
						bubble.setEnabled(true);
						mansionPanel.addChild(bubble);

						nextLineIcon = assetCache.createSpriteCopy("kaiwa");
						nextLineIcon.setPosition(bubble.getWidth() - nextLineIcon.getWidth() - 20.0F, bubble.getHeight() - nextLineIcon.getHeight() - 40.0F);
						bubble.addChild(nextLineIcon);
						// The hint icon scales up and then bobs in place. The move starts and ends
						// at its current position, so it must be positioned first.
						nextLineIcon.addAction(new EffectAction(new ActionGroup(new s1.f_2[] { new ScaleEffect(1.2F), new MoveAnimation(0.7F,nextLineIcon.getX(), nextLineIcon.getX(), nextLineIcon.getY(), nextLineIcon.getY(), 5.0f)})));
						dialogText = new g2.b_2(0.0F, 100.0F, boldFont, "", 120, new g2.c_2(Alignment.LEFT), gameContext);
						bubble.addChild(dialogText);
						dialogIndex = 0;
						// dialogLines needs at least one entry here, or get(0) throws.
						dialogText.setText((CharSequence)dialogLines.get(dialogIndex));
						dialogText.setScale(0.85F);
						// Shrink to fit 210 px, then cap at 0.85. A 300 px line gets 0.7. A 200 px
						// line keeps 0.85.
						if (dialogText.getWidth() > 210.0F) dialogText.setScale(210.0F / dialogText.getWidth());
						if (dialogText.getScaleX() > 0.85F) dialogText.setScale(0.85F);
						// With the origin at the top-left, scaling shrinks toward that corner. The
						// centring below therefore uses width and height times scale.
						dialogText.setOriginX(0.0F);
						dialogText.setOriginY(0.0F);
						dialogText.setX(bubble.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
						dialogText.setY(bubble.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
					}
				};
				// The speech bubble appears at 1.6 s, after every staggered sprite has settled.
				TimedEvent event = new TimedEvent(1.6f, callback );
				schedule(event);
				// Re-sorted after the scheduled effects are queued.
				dimOverlay.sortChildren();
				
				// activeGroup buttons are attached through postToUi. enemyList2 buttons are
				// attached right away on the calling thread.
				activity.postToUi(new Runnable() {
					public void run() {
						for(int i=0;i<currentPage.getChildCount();i++) {
							if(currentPage.getChild(i) instanceof c2.c_2) {
								attachButton((c2.c_2)currentPage.getChild(i));
							}
						}
					}
				});
				for(int i=0;i<tabButtons.size();i++) {
					attachButton((c2.c_2)tabButtons.get(i));
				}

			} else if (actionType != 7 && actionType != 8) {
				if (arenaPrizes.size() > 0)
				{
					activity.postToUi(new Runnable() {
						public void run() {
							for(int i=0;i<currentPage.getChildCount();i++) {
								if(currentPage.getChild(i) instanceof c2.c_2) {
									attachButton((c2.c_2)currentPage.getChild(i));
								}
							}
						}
					});
					for(int i=0;i<tabButtons.size();i++) {
						attachButton((c2.c_2)tabButtons.get(i));
					}
					
					float delay = 0.0f;
					int index = 0;
					for (final Item item : (List<Item>) arenaPrizes)
					{
						// The sprite name is itemNames indexed by item.type with item.level
						// appended. item.type must be a valid index into itemNames.
						final e_2 itemImage = assetCache.createSpriteCopy(GameData.itemNames[item.category] + item.number);
						itemImage.setPosition(300F, 230F);
						itemImage.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
						itemImage.setScale(2.0F);
						itemImage.setAlpha(0.0F);
						dimOverlay.addChild(itemImage);
						final g2.b_2 gradeName = new g2.b_2(70F, 25F, buttonFont, "", 30, new g2.c_2(Alignment.LEFT), gameContext);
						gradeName.setPosition(240F, 150F);
						dimOverlay.addChild(gradeName);
						gradeName.setAlpha(0.0F);
						// Numbering continues from opponents counted before this batch. With
						// wins 10 and three items, the lines read 8, 9 and 10.
						gradeName.setText((new StringBuilder()).append("You defeated ").append((playerData.wins - arenaPrizes.size()) + index + 1).append(" opponents！").toString());
						final g2.b_2 penName = new g2.b_2(70F, 25F, buttonFont, "", 20, new g2.c_2(Alignment.LEFT), gameContext);
						penName.setPosition(350F, 220F);
						dimOverlay.addChild(penName);
						penName.setAlpha(0.0F);
						final g2.b_2 lblGet = new g2.b_2(70F, 25F, buttonFont, "Get！", 4, new g2.c_2(Alignment.LEFT), gameContext);
						lblGet.setPosition(360F, 290F);
						dimOverlay.addChild(lblGet);
						lblGet.setAlpha(0.0F);
						
						// Each item gets a 3 s slot and is removed after 3 s, so slots never
						// overlap. Three items start at 0.1, 3.1 and 6.1 s.
						delay = 0.1f + 3 * index;
						
						Callback effect = new Callback(){
							public void onFire(TimedEvent event) {
								penName.setText(item.name);
								penName.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								gradeName.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								itemImage.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								lblGet.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								// Each reward gets its own particle system. The 3 s callback below
								// removes and disposes it along with that item's labels and image.
								final u1.c_2 emitter = new u1.c_2(400.0F, 240F, 1.0F);
								final t1.c_2 particles = new t1.c_2(emitter, 200.0f, 200.0f, 50, assetCache.getSprite("kira"), gameContext);
								particles.addInitializer(new v1.e_2(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
								particles.addInitializer(new v1.h_2(-200f, 200f, -200f, 200f));
								particles.addInitializer(new v1.a_2(0f, 100f));
								particles.addInitializer(new w1.d_2(4f));

								particles.addUpdater(new Scale(0f, 3f, 1.6f, 1.6f));
								particles.addUpdater(new w1.a_2(0f, 3f, 1f, 0f));
								particles.addUpdater(new w1.f_2(0f, 3f, 0f, 180f));
								addChild(particles);

								schedule(new TimedEvent(3.0F, new Callback(){
									public void onFire(TimedEvent event) {
										itemImage.remove();
										gradeName.remove();
										penName.remove();
										lblGet.remove();
										particles.remove();
										particles.dispose();
									}
								}));
								
							}
						};
						TimedEvent event2 = new TimedEvent(delay, effect);
						schedule(event2);
						index++;
					}
					// 消す
					Callback effect = new Callback(){
						public void onFire(TimedEvent event) {
							dimOverlay.setVisible(false);
							for(int i=0;i<tabButtons.size();i++) {
								detachButton((c2.c_2)tabButtons.get(i));
							}
							activity.postToUi(new Runnable() {
								public void run() {
									for(int i=0;i<currentPage.getChildCount();i++) {
										if(currentPage.getChild(i) instanceof c2.c_2) {
											attachButton((c2.c_2)currentPage.getChild(i));
											detachButton((c2.c_2)currentPage.getChild(i));
										}
									}
								}
							});
						}
					};
					// After the loop, delay holds the last item's start time. The overlay hides
					// when that item's 3 s display ends, at 9.1 s for three items.
					TimedEvent event2 = new TimedEvent(delay + 3.0F, effect);
					schedule(event2);
					
					// Cleared as soon as the sequence is scheduled, not when it finishes, so the
					// guard in update stops treating the reward as pending.
					playerData.playing = false;

				}
				else if (loginBonusPending)
				{
					// Cleared first so this login sequence is scheduled only once per flag.
					loginBonusPending = false;
					activity.postToUi(new Runnable() {
						public void run() {
							for(int i=0;i<currentPage.getChildCount();i++) {
								if(currentPage.getChild(i) instanceof c2.c_2) {
									attachButton((c2.c_2)currentPage.getChild(i));
								}
							}
						}
					});
					for(int i=0;i<tabButtons.size();i++) {
						attachButton((c2.c_2)tabButtons.get(i));
					}
					
					final e_2 login = assetCache.createSpriteCopy("login");
					login.setPosition(400F - login.getWidth() / 2.0F, 240F - login.getHeight() / 2.0F);
					dimOverlay.addChild(login);
					login.setFrame(2);
					login.addAction(new ActionGroup(new s1.f_2[] {
						new SequenceAction(new s1.f_2[] {
							new ColorEffect(1.0F, 0.0F, 1.0F), new Pulse(1.0F, 2.0F, 1.5F)
						}), new ScaleEffect(3F), new SequenceAction(new s1.f_2[] {
							new ColorEffect(1.0F, 1.0F, 0.0F), new Pulse(1.0F, 1.5F, 30F)
						})
					}));
					// 消す
					Callback effect = new Callback(){
						public void onFire(TimedEvent event) {
							login.remove();
							dimOverlay.setVisible(false);
							// The coin total is saved through saveManager before the three labels
							// are refreshed. All three labels show the same text, for example " ×
							// 35" after 25 coins.
							playerData.jewels += 10;
							playerData.loginTimestamp = new Timestamp(System.currentTimeMillis());
							infoDao.updateInfo(playerData);
							jewelAmountLabel.setText((new StringBuilder()).append(" × ").append(playerData.jewels).toString());
							jewelAmountShadow.setText(jewelAmountLabel.getText());
							priceListJewelLabel.setText(jewelAmountLabel.getText());
							for(int i=0;i<tabButtons.size();i++) {
								detachButton((c2.c_2)tabButtons.get(i));
							}
							activity.postToUi(new Runnable() {
								public void run() {
									for(int i=0;i<currentPage.getChildCount();i++) {
										if(currentPage.getChild(i) instanceof c2.c_2) {
											attachButton((c2.c_2)currentPage.getChild(i));
											detachButton((c2.c_2)currentPage.getChild(i));
										}
									}
								}
							});
						}
					};
					// The login animation gets 5 s before the bonus is applied and the overlay
					// hides.
					TimedEvent event2 = new TimedEvent(5.0f, effect);
					schedule(event2);
				}
			} else {
				mansionPanel.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));

				ryoshuButton = assetCache.createSpriteCopy("btnRyoshu");
				ryoshuButton.setPosition(-10.0f, -7.0f);
				ryoshuButton.setFrame(32);
				ryoshuButton.setScale(0.8f);
				mansionPanel.addChild(ryoshuButton);
				for(int i=0;i<6;i++) {
					final c2.a_2 p = assetCache.createAnimation("p"+(i+1));
					p.setDepth(1);
					// Frame time grows by 30 per sprite (600, 630 … 750), so the six loops drift
					// apart instead of moving in step.
					long[] frameTime = new long[]{600+i*30, 600+i*30, 600+i*30, 600+i*30};
					int[] frameNumber = new int[]{0, 1, 2, 1 };
					p.setAnimation(new FrameAnimation(frameTime, frameNumber, 9999));
					p.setScale(1.6f);
					mansionPanel.addChild(p);
					switch (i) {
					case 0:
						p.setPosition(330.0f, 225.0f);
						p.setFrame(2);
						break;
					case 1:
						p.setPosition(230.0f, 195.0f);
						p.setFrame(2);
						break;
					case 2:
						p.setPosition(320.0f, 190.0f);
						p.setFrame(1);
						break;
					case 3:
						p.setPosition(285.0f, 210.0f);
						p.setFrame(2);
						break;
					case 4:
						p.setPosition(245.0f, 220.0f);
						p.setFrame(3);
						break;
					case 5:
						p.setPosition(265.0f, 180.0f);
						p.setFrame(1);
						break;
					}
				}
				// Re-sorted once, after all six sprites have been added.
				mansionPanel.sortChildren();

				suteraIntroSprite = assetCache.createAnimation("sutera");
				suteraIntroSprite.setPosition(150.0f, 310.0f);
				mansionPanel.addChild(suteraIntroSprite);
				suteraIntroSprite.setAnimation(GameData.skillCombo18);
				suteraIntroSprite.setScale(1.6f);
				suteraIntroSprite.setAlpha(0);
				suteraIntroSprite.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
				ScaleEffect scaleEffect = new ScaleEffect(0.5F);
				ColorEffect colorEffect = new ColorEffect(0.2f, 0.0f, 1.0f);
				final float startX = suteraIntroSprite.getX();
				final float endX = suteraIntroSprite.getX() + 30.0f;
				final float startY = suteraIntroSprite.getY();
				final float endY = suteraIntroSprite.getY() - 30.0f;
				Shake shake   = new Shake(0.8f, startX, endX, startY, endY);
				s1.f_2[] scaleAndColor = new s1.f_2[]{colorEffect, shake};
				s1.f_2[] effects = new s1.f_2[]{scaleEffect, new SequenceAction(scaleAndColor)};
				
				ActionGroup eaction = new ActionGroup(effects);
				suteraIntroSprite.addAction(eaction);
				Callback callback = new Callback(){
					public void onFire(TimedEvent event) {
						// Fires at 1.3 s, after the 0.5 s scale and the 0.2 s fade of the flash
						// have started. This is before the 1.6 s bubble.
						suteraIntroSprite.setDepth(4);
					}
				};
				TimedEvent event = new TimedEvent(1.3f, callback );
				schedule(event);
				
				Callback callback2 = new Callback(){
					public void onFire(TimedEvent event) {

						missionBubble = assetCache.createSpriteCopy("hukidashiDai");
						missionBubble.setEnabled(true);
						missionBubble.setScale(0.80F);
						missionBubble.setPosition(-5.0F, 135.0F);
						mansionPanel.addChild(missionBubble);

						nextLineIcon = assetCache.createSpriteCopy("kaiwa");
						nextLineIcon.setPosition(missionBubble.getWidth() - nextLineIcon.getWidth() - 20.0F, missionBubble.getHeight() - nextLineIcon.getHeight() - 40.0F);
						missionBubble.addChild(nextLineIcon);
						nextLineIcon.addAction(new EffectAction(new ActionGroup(new s1.f_2[] { new ScaleEffect(1.2F), new MoveAnimation(0.7F,nextLineIcon.getX(), nextLineIcon.getX(), nextLineIcon.getY(), nextLineIcon.getY(), 5.0f)})));
						dialogText = new g2.b_2(0.0F, 100.0F, boldFont, "", 120, new g2.c_2(Alignment.LEFT), gameContext);
						missionBubble.addChild(dialogText);
						dialogIndex = 0;
						dialogText.setText((CharSequence)dialogLines.get(dialogIndex));
						if (dialogText.getWidth() > 210.0F) dialogText.setScale(210.0F / dialogText.getWidth());
						dialogText.setOriginX(0.0F);
						dialogText.setOriginY(0.0F);
						dialogText.setX(speechBubble.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
						dialogText.setY(speechBubble.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
					}
				};
				TimedEvent event2 = new TimedEvent(1.6f, callback2);
				schedule(event2);
				dimOverlay.sortChildren();
				
				activity.postToUi(new Runnable() {
					public void run() {
						for(int i=0;i<currentPage.getChildCount();i++) {
							if(currentPage.getChild(i) instanceof c2.c_2) {
								attachButton((c2.c_2)currentPage.getChild(i));
							}
						}
					}
				});
				for(int i=0;i<tabButtons.size();i++) {
					attachButton((c2.c_2)tabButtons.get(i));
				}

			}
			
		}
	}


	/**
	 * リソース読み込み
	 */
	public void loadAudio() {
		
		// Base paths must be set before loading, because the file names below are relative to
		// them.
		AudioConfig.setBasePath("mfx/music/");
		SoundConfig.setBasePath("mfx/sound/");
		buttonSound = assetCache.loadSound("btn.ogg");
		menuMusic = assetCache.loadMusic("menu.ogg");
		// The menu track loops until stopped elsewhere.
		menuMusic.setLooping(true);
	}
	/**
	 * Shows the message box with the given text and hides the other panels. It centres closeButton
	 * on the box, 10 px above its bottom edge, then re-attaches the screen's buttons.
	 */
	public void showMessage(String string) {
		dimOverlay.setVisible(true);

		messageBox.setVisible(true);
		refillBox.setVisible(false);
		jewelWayBox.setVisible(false);
		priceListBox.setVisible(false);

		messageBoxText.setText(string);
		// The position uses msgBoxImage's current bounds, so the box must be placed before this
		// call.
		closeButton.setPosition(messageBox.getX() + messageBox.getWidth() / 2.0F - closeButton.getWidth() / 2.0F, messageBox.getY() + messageBox.getHeight() - closeButton.getHeight() - 10F);

		attachButton(closeButton);
		detachButton(closeButton);

		activity.postToUi(new Runnable() {
			public void run() {
				for(int i=0;i<currentPage.getChildCount();i++) {
					if(currentPage.getChild(i) instanceof c2.c_2) {
						attachButton((c2.c_2)currentPage.getChild(i));
					}
				}
			}
		});
		for(int i=0;i<tabButtons.size();i++) {
			attachButton((c2.c_2)tabButtons.get(i));
		}
	}

    //メッセージボックスにメッセージを表示
    public void showRefillOffer(String text) {

        //背景舞台を表示
        dimOverlay.setVisible(true);

        // Only the message box stays visible among the panels, so none overlaps it.
        messageBox.setVisible(false);

        refillBox.setVisible(true);
        jewelWayBox.setVisible(false);

        priceListBox.setVisible(false);

        refillBoxText.setText(text);

        // Scale and rotation are set on every call so the caption does not depend on earlier
        // state.
        refillBoxText.setScale(0.9f);

        refillBoxText.setRotation(0.0f);

        //ボタン座標設定
        closeButton.setPosition(refillBox.getX() + refillBox.getWidth() / 2
                        - closeButton.getWidth() / 2,
                refillBox.getY() + refillBox.getHeight()
                        - closeButton.getHeight() - 10);

        //ボタンを登録
        registerButton(closeButton);

        // closeButton is centred in the box: box x 100, width 400 and button width 80 give x 260.
        // Its bottom sits 10 px above the box's bottom.
        addOverlay(closeButton);

        addOverlay(refillButton);
        addOverlay(getJewelsButton);

        //パネル内のボタンを更新スレッドで登録
        activity.runOnUpdateThread(new Runnable() {
            // Runs later on the update thread, so the panel's buttons are registered after the
            // enemyList2 buttons below.
            @Override
            public void run() {
                // Child count is re-read on each pass; i advances at the end of the body.
                for (int i = 0; i < currentPage.getChildCount();
                ) {
                    if (currentPage.getChildByIndex(
                            i
                    ) instanceof c2.c_2) {
                        registerButton(
                                (c2.c_2) StageSelectScreen.this.currentPage.getChildByIndex(i)
                        );

                    }
                    ++i;
                }
            }
        });
        // These are registered at once, before the update-thread task runs.
        Iterator<c2.c_2> it = tabButtons.iterator();
        while (it.hasNext()) {
            c2.c_2 b = it.next();
            registerButton(b);
        }
    }

    public void requestPriceList() {
        // Stays visible while products are queried; showRanking hides it once prices are shown.
        loadingBox.setVisible(true);
        activity.mainActivity.queryProducts();
    }

    public void showPriceList() {
        List rewards = activity.mainActivity.products;

        //error表示
        if (rewards == null || rewards.size() == 0) {
            // Shown when the product list is null or empty, and the price panel is not opened.
            showMessage(
                    "network error\n" +
                            "please check your network\n" +
                            "and try again"
            );
            return;
        }

        //背景舞台を表示
        dimOverlay.setVisible(true);

        messageBox.setVisible(false);

        refillBox.setVisible(false);
        jewelWayBox.setVisible(false);
        priceListBox.setVisible(true);

        // x is 28 px in from the panel's left edge; y is the panel height less 74.
        closeButton.setPosition(priceListBox.getX() + 28,
                priceListBox.getHeight() - 74);
        registerButton(closeButton);

        addOverlay(closeButton);
        addOverlay(packButton1);
        addOverlay(packButton2);
        addOverlay(packButton3);
        addOverlay(packButton4);
        addOverlay(packButton5);

        //リストが空なら処理は行わない
        if (activity.mainActivity.products != null &&
                activity.mainActivity.products.size() > 0) {
            Iterator<Product> it = activity.mainActivity.products.iterator();

            //返されたリストの最後まで
            while (it.hasNext()) {
                Product entry = it.next();

                // Each product ID fills one label. A label whose product is absent keeps its
                // earlier text and position. Labels sit 60 px apart: 19, 79, 139, 199, 259.
                if (entry.productId.equals("jp.welbefen.rpg_en_100")) {
                    priceLabel1.setPosition(182, 19);
                    // The line of six ideographic spaces puts the price on the second text line.
                    priceLabel1.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_200")) {
                    priceLabel2.setPosition(182, 79);
                    priceLabel2.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_300")) {
                    priceLabel3.setPosition(182, 139);
                    priceLabel3.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_500")) {
                    priceLabel4.setPosition(182, 199);
                    priceLabel4.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_1000")) {
                    priceLabel5.setPosition(182, 259);
                    priceLabel5.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }
            }
        }

        //パネル内のボタンを更新スレッドで登録
        activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                for (int i = 0; i < currentPage.getChildCount();
                ) {
                    if (currentPage.getChildByIndex(
                            i
                    ) instanceof c2.c_2) {
                        registerButton(
                                (c2.c_2) StageSelectScreen.this.currentPage.getChildByIndex(i)
                        );

                    }
                    ++i;
                }
            }
        });
        Iterator<c2.c_2> it = tabButtons.iterator();
        while (it.hasNext()) {
            c2.c_2 b = it.next();
            registerButton(b);
        }
        // loadingBox is hidden only here, after prices are filled; the network-error return above
        // leaves it as resetOverlays set it.
        loadingBox.setVisible(false);

    }

	/**
	 * Touch handler for every button in the scene, told apart by the id from D0(). Ids 1 to 6 are
	 * the page tabs; the others either close or open the coin shop, start a purchase, or go to
	 * whichever page is currently shown.
	 */
	@Override
	public void d0(c2.c_2 sender, float touchX, float touchY) {
		// Cleared on every touch, even ones that busy2 then drops.
		loginBonusPending = false;
		if (!buttonsLocked) {
			final int id = sender.D0();

			// during the first-run tutorial only the first tab reacts
			if (firstRunHintStep != 1 || id == 1) {
				// Sound is played on the Android UI thread, like every view change in this
				// handler.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.playSound(buttonSound);
					}
				});

				// Closes the coin shop. If the shop page's panel is up, its native list and the
				// three labels hidden by id 33 come back.
				if (id == 53) {
					// A closed box lets claimPendingReward grant the next reward.
					buttonsEnabled = false;
					dimOverlay.setVisible(false);
					j1(getJewelsButton);
					j1(refillButton);
					j1(closeButton);
					mansionPanel.setVisible(false);
					j1(jewelWayButton1);
					j1(jewelWayButton2);
					j1(packButton1);
					j1(packButton2);
					j1(packButton3);
					j1(packButton4);
					j1(packButton5);
					for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
						g1(tab);

					activity.C(new Runnable() {
						@Override
						public void run() {
							for (int j = 0; j < currentPage.x0(); j++) {
								if (currentPage.M(j) instanceof c2.c_2) {
									j1((c2.c_2) currentPage.M(j));
									g1((c2.c_2) currentPage.M(j));
								}
							}
						}
					});

					if (shopListPanel.G0()) {
						buyButton.setVisible(true);
						outButton.setVisible(true);
						// Android views may only be changed on the UI thread, so the list and
						// labels are toggled through runOnUiThread.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((ListView) activity
										.findViewById(R.id.listview))
										.setVisibility(View.VISIBLE);
								((TextView) activity
										.findViewById(R.id.textview4))
										.setVisibility(View.VISIBLE);
								((TextView) activity
										.findViewById(R.id.textview5))
										.setVisibility(View.VISIBLE);
								((TextView) activity
										.findViewById(R.id.textview6))
										.setVisibility(View.VISIBLE);
							}
						});
					}

					buttonsLocked = false;
					return;
				} else if (id == 33) {
					this.requestPriceList();
					if (shopListPanel.G0()) {
						buyButton.setVisible(false);
						outButton.setVisible(false);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((ListView) activity
										.findViewById(R.id.listview))
										.setVisibility(View.GONE);
								((TextView) activity
										.findViewById(R.id.textview4))
										.setVisibility(View.GONE);
								((TextView) activity
										.findViewById(R.id.textview5))
										.setVisibility(View.GONE);
								((TextView) activity
										.findViewById(R.id.textview6))
										.setVisibility(View.GONE);
							}
						});
					}

					buttonsLocked = false;
					return;
				} else if (id == 45) {
					buttonsLocked = false;
					return;
				} else if (id == 46) {
					j1(jewelWayButton1);
					j1(jewelWayButton2);
					this.requestPriceList();
					buttonsLocked = false;
					return;
				} else if (id == 35
						|| id == 36
						|| id == 37
						|| id == 38
						|| id == 39) {
					// The overlay and the purchasing flag are set before purchase() is called. The
					// five pack buttons are handled with j1 so a second pack cannot be tapped
					// while this one is pending.
					processingBox.setVisible(true);
					activity.mainActivity.pausedByUser = true;
					j1(closeButton);
					j1(packButton1);
					j1(packButton2);
					j1(packButton3);
					j1(packButton4);
					j1(packButton5);
					// Ids 35 to 39 map in ascending order to the five product ids; no other id
					// reaches this branch.
					String productId = "";
					if (id == 39)
						productId = "jp.welbefen.rpg_en_1000";
					else if (id == 38)
						productId = "jp.welbefen.rpg_en_500";
					else if (id == 37)
						productId = "jp.welbefen.rpg_en_300";
					else if (id == 36)
						productId = "jp.welbefen.rpg_en_200";
					else if (id == 35)
						productId = "jp.welbefen.rpg_en_100";
					activity.mainActivity.purchase(productId);

					buttonsLocked = false;
					return;
				} else if ((id == 2 && playerData.characterTutorialDone == 0)
						|| (id == 42 && playerData.otomoTutorialDone == 0)
						|| (id == 3 && playerData.equipTutorialDone == 0)
						|| (id == 5 && playerData.arenaTutorialDone == 0)) {
					e_2 img1;
					// Id 42 is not a tab. Its tutorial targets the page already shown, and later
					// the touch is also passed to that page's handler.
					if (id == 42 && playerData.otomoTutorialDone == 0) {
						tutorialId = 2;
						j1(btnOtomo);
						onCharacterAction(currentPage, sender);
						img1 = currentPage;
					} else
						img1 = (e_2) pages.get(id - 1);
					if (id == 5)
						j1(arenaButton);
					tutorialActive = true;

					activity.tutorialShowing = true;
					final e_2 target = img1;
					activity.C(new Runnable() {
						@Override
						public void run() {
							for (int j = 0; j < target.x0(); j++) {
								if (target.M(j) instanceof c2.c_2) {
									j1((c2.c_2) target.M(j));
								}
							}
						}
					});
					for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
						j1(tab);

					// 800 by 480 covers the whole scene, which is also why the guide sprite below
					// starts at x 800, just past the right edge.
					tutorialOverlay = new x1.a_2(0.0F, 0.0F, 800.0F, 480.0F,
							gameContext);
					// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
					tutorialOverlay.E(770, 771);
					// black see-through
					tutorialOverlay.Q(0.0F, 0.0F, 0.0F);
					tutorialOverlay.b(0.0F);
					tutorialOverlay.W0(30);
					o0(tutorialOverlay);
					assetCache.registerEffect(tutorialOverlay);

					guideSprite = assetCache.createAnimation("pInfo");
					guideSprite.B(800.0F, 350.0F);
					guideSprite.A1(GameData.skillCombo1);
					guideSprite.Q0(1.9F);
					guideSprite.W0(50);
					o0(guideSprite);

					tutorialOverlay.z(new s1.a_2(0.4F, 0.0F, 0.5F));

					guideSprite.z(new j_2(0.8F, 800.0F, 645.0F));

					// Dialog lines are filled and the balloon is built only when this callback
					// runs. That is also the point where the tutorial flag is set and the player
					// data saved.
					o1.a_2 call3 = new o1.a_2() {
						@Override
						public void a(o1.b_2 event) {
							guideSprite.A1(GameData.skillCombo2);

							// Cleared rather than replaced, so the dialog always holds only the
							// lines of the tutorial being shown.
							dialogLines.clear();

							if (id == 2 && playerData.characterTutorialDone == 0) {
								playerData.characterTutorialDone = 1;
								tutorialId = 1;
								dialogLines.add(
										"This is the character\nselection screen.");
								dialogLines.add(
										"You can change character\nwith the arrow buttons.");
								dialogLines.add(
										"There are different statuses\ndepending on the characters.");
								dialogLines.add(
										"You can check the ability\nof the character with this\nbutton.");
								dialogLines.add(
										"Experience level will rise\nby saving JP (job points)");
								dialogLines.add(
										"JP will increase with the\nnumber of enemies you\ndefeat. However, JP will not\nincrease in the case of weak\nenemies(Level 10 and below)");
							}

							if (id == 42 && playerData.otomoTutorialDone == 0) {
								playerData.otomoTutorialDone = 1;

								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										TextView rateLabel = (TextView) activity
												.findViewById(R.id.textview5);
										// Removes the last six characters of the label. The text
										// must be a String of at least six characters, or the cast
										// or substring throws.
										String str = (String) rateLabel.getText();
										rateLabel.setText(str.substring(0, str.length() - 6));
									}
								});

								dialogLines.add(
										"The otomo (combat pet)\nwill support your attacks\nand recovery,");
								dialogLines.add(
										"When you defeat an enemy\nwho has an otomo, the\notomo might become yours.");
								dialogLines.add(
										"Attachment grade will rise\nafter you win the fight.");
								dialogLines.add(
										"The Action speed, offensive\npower, recovery amount, and\nmaximum action power of\nyour pet will increase as it levels up.\nYour attachment for your pet\nwill keep rising!");
							}

							if (id == 3 && playerData.equipTutorialDone == 0) {
								playerData.equipTutorialDone = 1;
								tutorialId = 3;
								dialogLines.add(
										"Equipment screen");
								dialogLines.add(
										"You can change your\nequipment by tapping\nthe weapons button or\nthe protective gear button.");
								dialogLines.add(
										"The weapons can equip\nthe items.");
							}

							if (id == 5 && playerData.arenaTutorialDone == 0) {
								playerData.arenaTutorialDone = 1;
								tutorialId = 4;
								dialogLines.add(
										"Here is Arena.");
								dialogLines.add(
										"You can get the prize by\nhow many you win.");
								dialogLines.add(
										"Action power are not consumed\nat the arena.\nYou can take the challenge as\nmany times as you want without\nspending action power.");
							}

							infoDao.save(playerData);

							tutorialBalloon = assetCache
									.createSprite("hukidashiDai2");
							tutorialBalloon.B(450.0F, 185.0F);
							tutorialBalloon.r1(true);
							tutorialBalloon.W0(40);
							o0(tutorialBalloon);

							nextLineIcon = assetCache.createSprite("kaiwa");

							nextLineIcon.B(
									tutorialBalloon.h1()
											- nextLineIcon.h1()
											- 30.0F,
									tutorialBalloon.g1()
											- nextLineIcon.g1()
											- 40.0F);
							nextLineIcon.W0(51);
							tutorialBalloon.o0(nextLineIcon);
							nextLineIcon.z(new s1.h_2(
									new p_2(
									new s1.f_2[] {
											new s1.b_2(1.2F),
											new s1.g_2(0.7F,
													nextLineIcon.T(),
													nextLineIcon.T(),
													nextLineIcon.f0(),
													nextLineIcon.f0(), 5.0F) })));

							dialogText = new g2.b_2(
									0.0F,
									100.0F,
									dialogFont,
									"",
									140,
									new g2.c_2(
											i3.b_2.LEFT), gameContext);

							dialogText.W0(51);
							tutorialBalloon.o0(dialogText);

							dialogIndex = 0;

							dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
							// Text wider than 260 is scaled down to fit. For example, 325 wide
							// gives scale 260 / 325 = 0.8.
							if (dialogText.h1() > 260.0F)
								dialogText.Q0(260.0F
										/ dialogText.h1());
							dialogText
									.R0(0.0F);
							dialogText
									.S0(0.0F);
							// Centres the text in the balloon using its scaled size: half the
							// balloon minus half of h1() times B0(), shifted 2 left. The vertical
							// step does the same, shifted 16 up.
							dialogText
									.S(tutorialBalloon
											.h1() / 2.0F - 2.0F - dialogText.h1() * dialogText.B0() / 2.0F);
							dialogText
									.D(tutorialBalloon
											.g1() / 2.0F - 16.0F - dialogText.g1() * dialogText.C0() / 2.0F);
						}
					};
					N0(new o1.b_2(0.8F, call3));
					X0();
				}
				// Tabs. Any other id skips to the else at the bottom.
				if (id <= 6) {

					busy = false;

					// slide the tab cursor to the touched tab while blinking it
					y3.c_2 ease = y3.c_2.b();
					tabCursor.z(
							new p_2(
									new s1.f_2[] {
											new l_2(
													new s1.f_2[] {
															new j_2(
																	0.3F,
																	tabCursor.T(),
																	sender.T(),
																	ease),
															new s1.a_2(
																	0.15F,
																	1.0F, 0.3F) }),
											new s1.a_2(
													0.15F,
													0.3F, 1.0F) }));

					tabCursor.B(sender.T(),
							sender.f0() + 10.0F);
					// Nothing below runs when the touched tab's page is already visible; only the
					// cursor moves.
					if (!((e_2) pages.get(id - 1)).G0()) {

						assetCache.hideListViews();

						if (id == 1) {

							// The first-run hint is removed and the tabs go through j1 until the
							// next hint step.
							if (firstRunHintStep == 1) {

								hint1Sprite.v0();
								firstRunHintStep = 2;
								hint2Sprite = assetCache
										.createSprite("info2");
								hint2Sprite
										.B(165.0F, 285.0F);
								o0(hint2Sprite);

								hint2Sprite.z(
										new s1.h_2(
												new p_2(
														new s1.f_2[] {
																new s1.a_2(
																		0.5F, 0.5F,
																		1.0F),
																new s1.b_2(1.0F),
																new s1.a_2(
																		0.5F, 1.0F, 0.5F) })));

								hintPointer.B(96.0F, 290.0F);

								for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
									j1(tab);
							}
							refreshStatusPanel();

							goldAmountLabel.y1(
									playerData.gold
											+ " G");
							goldAmountShadow
									.y1(goldAmountLabel.t1());

							jewelAmountLabel
									.y1(" \u00D7 "
											+ playerData.jewels);
							jewelAmountShadow
									.y1(jewelAmountLabel.t1());
							priceListJewelLabel
									.y1(jewelAmountLabel.t1());
							refreshStatusPanel();
							// Maximum action points are base + (level - 1) + bonus. For example,
							// base 10, level 5 and bonus 2 give 16.
							actionPowerValueLabel.y1(playerData.actionPower
									+ " / "
									+ (playerData.baseActionPower
											+ (playerData.level - 1) + extraActionPower));
							actionPowerValueShadow.y1(actionPowerValueLabel.t1());
							// Each missing point is shown as one minute. With a maximum of 16 and
							// 10 current, the label reads 6.
							recoveryLabel.y1(playerData.baseActionPower
									+ (playerData.level - 1) + extraActionPower
									- playerData.actionPower
									+ " minutes for complete recovery");
							recoveryShadow.y1(recoveryLabel.t1());

							recoveryLabel.R0(recoveryLabel.T());
							recoveryShadow.R0(recoveryShadow.T());
						}

						if (id == 2 && statBonusLabel != null) {

							updateCharacterText();

							// Always six lines, one per stat, each led by a newline. A bonus of 0
							// or less leaves a blank line so later bonuses stay on their own row.
							String res = "";
							if (bonusData.maxHp > 0)
								res += "\n+" + bonusData.maxHp;
							else
								res += "\n";
							if (bonusData.maxBp > 0)
								res += "\n+" + bonusData.maxBp;
							else
								res += "\n";
							if (bonusData.attack > 0)
								res += "\n+" + bonusData.attack;
							else
								res += "\n";
							if (bonusData.defense > 0)
								res += "\n+" + bonusData.defense;
							else
								res += "\n";
							if (bonusData.magic > 0)
								res += "\n+" + bonusData.magic;
							else
								res += "\n";
							if (bonusData.speed > 0)
								res += "\n+" + bonusData.speed;
							else
								res += "\n";

							statBonusLabel.y1(res);
						}

						// Closes the sub-panel of the page being left. These checks must stay
						// before bannerIndex is reassigned below.
						if (currentTab == 2) {
							if (companionListPanel != null && companionListPanel.G0()) {
								j1(btnCancel);
								j1(btnOtomo);
								companionListPanel.setVisible(false);
							}
						}

						if (currentTab == 3) {
							if (equipListPanel != null && equipListPanel.G0()) {
								// In equipment selection the two panels are put back at x 0 and
								// 400 before the slot buttons get g1.
								if (inSecondaryView) {
									leftPanel.S(0.0F);
									rightPanel.S(400.0F);
									for (c2.c_2 slot : (List<c2.c_2>) weaponSlotButtons)
										g1(slot);
								} else {
									for (c2.c_2 slot : (List<c2.c_2>) armorSlotButtons)
										g1(slot);
								}
								for (int j = 0; j < 2; j++) {
									((e_2) kindTabBacks.get(j)).setVisible(false);
								}
								kindButton1.setVisible(false);
								kindButton2.setVisible(false);
								j1(equipOkButton);
								j1(equipCancelButton);
								j1(kindButton1);
								j1(kindButton2);

								equipListPanel.setVisible(false);
								inSecondaryView = false;
							}
						}

						if (currentTab == 4) {
							if (shopListPanel != null && shopListPanel.G0()) {
								j1(buyButton);
								j1(saleButton);
								buyButton.setVisible(false);
								saleButton.setVisible(false);
								forgeButton.setVisible(false);
								j1(buyButton);
								j1(saleButton);
								j1(outButton);
								shopListPanel.setVisible(false);
								attendantSprite.setVisible(false);
								speechBubble.setVisible(false);
								playerAvatar.setVisible(false);
								equipCancelButton.setVisible(false);
								counterDesk.setVisible(false);
								shopBackground.setVisible(true);
								shopButton1.B(85.0F, 140.0F);
								shopButton2.B(225.0F, 170.0F);
								shopButton3.B(442.0F, 170.0F);
								shopButton4.B(58.0F, 277.0F);
								shopButton5.B(598.0F, 238.0F);
								shopButton6.B(594.0F, 130.0F);

								shopButton1.setVisible(true);
								shopButton2.setVisible(true);
								shopButton3.setVisible(true);
								shopButton4.setVisible(true);
								shopButton5.setVisible(true);
								shopButton6.setVisible(true);
							}
						}

						// Hides every visible page. Page index 2, the equipment page, also has
						// buttons inside leftPanel and rightPanel that the child loop does not
						// reach.
						for (int j = 0; j < 6; j++) {

							e_2 page = (e_2) pages.get(j);

							if (page.G0()) {

								page.setVisible(false);
								for (int k = 0; k < page.x0(); k++) {
									if (page.M(k) instanceof c2.c_2)
										j1((c2.c_2) page.M(k));
								}
								if (j == 2) {
									for (int k = 0; k < leftPanel.x0(); k++) {
										if (leftPanel.M(k) instanceof c2.c_2)
											j1((c2.c_2) leftPanel.M(k));
									}

									for (int k = 0; k < rightPanel.x0(); k++) {
										if (rightPanel.M(k) instanceof c2.c_2)
											j1((c2.c_2) rightPanel.M(k));
									}
								}
							}
						}

						e_2 sprite = (e_2) pages.get(id - 1);

						sprite.setVisible(true);
						currentPage = sprite;

						currentTab = id;

						buttonsLocked = false;

						// A page with no children has not been built yet. It is built on its first
						// visit in the else below, and on later visits its contents are only
						// refreshed here.
						if (sprite.x0() > 0) {
							for (int j = 0; j < sprite.x0(); j++)
								if (sprite.M(j) instanceof c2.c_2) {
									g1((c2.c_2) sprite.M(j));
								}
							if (id == 5) {

								// The player sprite is rebuilt every visit so the arena shows the
								// currently chosen character.
								playerAvatar.v0();
								playerAvatar.setVisible(false);
								playerAvatar = assetCache
										.createAnimation("p"
												+ playerData.characterId);
								playerAvatar.B(250.0F, 318.0F);
								playerAvatar.D1(19);
								playerAvatar.Q0(2.0F);
								sprite.o0(playerAvatar);

								playerAvatar.r1(true);
							}

							if (id == 3) {

								// Five slot buttons always exist. For 3, 4 or 5 slots they are
								// spaced 100, 80 or 69 apart and the extra ones are hidden. Any
								// other count leaves the previous layout.
								switch (playerData.weaponSlotCount) {
								case 3:
									((c2.c_2) weaponSlotButtons.get(0)).D(80.0F);
									((c2.c_2) weaponSlotButtons.get(1)).D(180.0F);
									((c2.c_2) weaponSlotButtons.get(2)).D(280.0F);
									((c2.c_2) weaponSlotButtons.get(3)).setVisible(false);
									((c2.c_2) weaponSlotButtons.get(4)).setVisible(false);
									break;
								case 4:
									((c2.c_2) weaponSlotButtons.get(0)).D(70.0F);
									((c2.c_2) weaponSlotButtons.get(1)).D(150.0F);
									((c2.c_2) weaponSlotButtons.get(2)).D(230.0F);
									((c2.c_2) weaponSlotButtons.get(3)).D(310.0F);
									((c2.c_2) weaponSlotButtons.get(3)).setVisible(true);
									((c2.c_2) weaponSlotButtons.get(4)).setVisible(false);
									break;
								case 5:
									((c2.c_2) weaponSlotButtons.get(0)).D(55.0F);
									((c2.c_2) weaponSlotButtons.get(1)).D(124.0F);
									((c2.c_2) weaponSlotButtons.get(2)).D(193.0F);
									((c2.c_2) weaponSlotButtons.get(3)).D(262.0F);
									((c2.c_2) weaponSlotButtons.get(4)).D(331.0F);
									((c2.c_2) weaponSlotButtons.get(3)).setVisible(true);
									((c2.c_2) weaponSlotButtons.get(4)).setVisible(true);
									break;
								}
								String value = "";

								// One number per line. For example, 3 slots give "1\n2\n3\n".
								for (int k = 0; k < playerData.weaponSlotCount; k++)
									value += (k + 1) + "\n";

								slotNumberText.y1(value);
								slotNumberShadow.y1(value);
								slotNumberText.D(((c2.c_2) weaponSlotButtons.get(0)).f0() + 11.0F);
								slotNumberShadow.D(((c2.c_2) weaponSlotButtons.get(0)).f0() + 12.0F);
								switch (playerData.weaponSlotCount) {
								case 3:
									slotNumberText.x1(56.0F);
									break;
								case 4:
									slotNumberText.x1(36.0F);
									break;
								case 5:
									slotNumberText.x1(24.0F);
									break;
								}
								slotNumberShadow.x1(slotNumberText.p1());

								for (int k = 0; k < 5; k++) {
									c2.c_2 sprite2 = (c2.c_2) weaponSlotButtons.get(k);
									((g2.b_2) weaponNameLabels.get(k)).D(
											sprite2.f0() + 21.0F);
									((g2.b_2) weaponNameShadows.get(k)).D(
											sprite2.f0() + 22.0F);
								}

								// Armor uses one more button than armorSlotCount, because button 0
								// is an extra row not counted as a slot. A count of 2, 3 or 4 lays
								// out 3, 4 or 5 buttons.
								switch (playerData.accessorySlotCount) {
								case 4:
									((c2.c_2) armorSlotButtons.get(0)).D(55.0F);
									((c2.c_2) armorSlotButtons.get(1)).D(124.0F);
									((c2.c_2) armorSlotButtons.get(2)).D(193.0F);
									((c2.c_2) armorSlotButtons.get(3)).D(262.0F);
									((c2.c_2) armorSlotButtons.get(4)).D(331.0F);
									((c2.c_2) armorSlotButtons.get(3)).setVisible(true);
									((c2.c_2) armorSlotButtons.get(4)).setVisible(true);
									break;
								case 3:
									((c2.c_2) armorSlotButtons.get(0)).D(70.0F);
									((c2.c_2) armorSlotButtons.get(1)).D(150.0F);
									((c2.c_2) armorSlotButtons.get(2)).D(230.0F);
									((c2.c_2) armorSlotButtons.get(3)).D(310.0F);
									((c2.c_2) armorSlotButtons.get(3)).setVisible(true);
									((c2.c_2) armorSlotButtons.get(4)).setVisible(false);
									break;
								case 2:
									((c2.c_2) armorSlotButtons.get(0)).D(80.0F);
									((c2.c_2) armorSlotButtons.get(1)).D(180.0F);
									((c2.c_2) armorSlotButtons.get(2)).D(280.0F);
									((c2.c_2) armorSlotButtons.get(3)).setVisible(false);
									((c2.c_2) armorSlotButtons.get(4)).setVisible(false);
									break;
								}

								for (int k = 0; k < 5; k++) {

									c2.c_2 sprite2 = (c2.c_2) armorSlotButtons.get(k);
									// Row 0 has no icon and is never hidden here. Rows 1 to 4 use
									// icon k - 1 and are shown only while k - 1 < armorSlotCount.
									// For example, a count of 3 shows rows 1 to 3 and hides row 4.
									if (k == 0) {
										((g2.b_2) armorRowLabels.get(k)).D(
												sprite2.f0() + 10.0F);
										((g2.b_2) armorRowShadows.get(k)).D(
												sprite2.f0() + 11.0F);
									} else {
										((g2.b_2) armorRowLabels.get(k)).D(
												sprite2.f0() + 24.0F);
										((g2.b_2) armorRowShadows.get(k)).D(
												sprite2.f0() + 25.0F);

										((e_2) akuseSprites.get(k - 1)).D(sprite2.f0() + 8.0F);

										if (k - 1 < playerData.accessorySlotCount) {
											((g2.b_2) armorRowLabels.get(k)).setVisible(true);
											((g2.b_2) armorRowShadows.get(k)).setVisible(true);
											((e_2) akuseSprites.get(k - 1)).setVisible(true);
										} else {
											((g2.b_2) armorRowLabels.get(k)).setVisible(false);
											((g2.b_2) armorRowShadows.get(k)).setVisible(false);
											((e_2) akuseSprites.get(k - 1)).setVisible(false);
										}
									}

									((g2.b_2) equipNameLabels.get(k)).D(sprite2.f0() + 20.0F);
									((g2.b_2) equipNameShadows.get(k)).D(sprite2.f0() + 21.0F);
								}

								// While a tutorial is running, the panel buttons are not given g1,
								// so only the tutorial flow reacts.
								if (!tutorialActive) {
									for (int k = 0; k < leftPanel.x0(); k++) {
										if (leftPanel.M(k) instanceof c2.c_2)
											g1((c2.c_2) leftPanel.M(k));
									}

									for (int k = 0; k < rightPanel.x0(); k++) {
										if (rightPanel.M(k) instanceof c2.c_2)
											g1((c2.c_2) rightPanel.M(k));
									}
								}
							}

							if (id == 4) {
								// story event that opens the next area
								if (playerData.bestWins == 11
										&& playerData.missionFlag7 != 2) {
									tabCursor.S(((c2.c_2) tabButtons.get(3)).T());

									dimOverlay.setVisible(true);
									buttonsLocked = true;
									mansionPanel.setVisible(true);

									currentPage = (e_2) pages
											.get(currentTab - 1);
									X0();
									playerData.missionFlag7 = 2;
									actionType = 7;
									// The intro is played here, so update() must not start its own.
									updateCount = 3;

									// The event moves the player to stage 61, the first stage of
									// the next area.
									playerData.maxStage = 61;
									busy = true;

									mansionPanel.z(new s1.a_2(0.5F, 0.0F, 1.0F));

									ryoshuButton = assetCache
											.createSprite("btnRyoshu");
									ryoshuButton.B(-10.0F, -7.0F);
									ryoshuButton.W0(32);
									ryoshuButton.Q0(0.8F);
									mansionPanel.o0(ryoshuButton);

									for (int k = 0; k < 6; k++) {

										c2.a_2 sprite2 = assetCache
												.createAnimation("p" + (k + 1));
										sprite2.D1(1);
										// Frame times of 600, 630 up to 750 ms, so the six
										// characters fall out of step with each other.
										long frameDuration = k * 30 + 600;
										sprite2.A1(
												new FrameAnimation(
														new long[] {
																frameDuration,
																frameDuration,
																frameDuration,
																frameDuration },
														new int[] { 0, 1, 2, 1 },
														9999));
										sprite2.Q0(1.6F);

										mansionPanel.o0(sprite2);
										switch (k) {

										case 0:
											sprite2.B(330.0F, 225.0F);
											sprite2.W0(2);
											break;
										case 1:
											sprite2.B(230.0F, 195.0F);
											sprite2.W0(2);
											break;
										case 2:
											sprite2.B(320.0F, 190.0F);
											sprite2.W0(1);
											break;
										case 3:
											sprite2.B(285.0F, 210.0F);
											sprite2.W0(2);
											break;
										case 4:
											sprite2.B(245.0F, 220.0F);
											sprite2.W0(3);
											break;
										case 5:
											sprite2.B(265.0F, 180.0F);
											sprite2.W0(1);
											break;
										}
									}

									mansionPanel.X0();
									suteraSprite = assetCache
											.createAnimation("sutera");
									suteraSprite.B(150.0F, 310.0F);

									mansionPanel.o0(suteraSprite);
									suteraSprite.A1(GameData.skillCombo18);
									suteraSprite.Q0(1.6F);
									suteraSprite.b(0.0F);
									suteraSprite.E(770, 771);
									suteraSprite.z(new p_2(
											new s1.f_2[] {
													new s1.b_2(0.5F),
													new l_2(
															new s1.f_2[] {
																	new s1.a_2(0.2F, 0.0F, 1.0F),
																	new i_2(
																			0.8F,
																			suteraSprite.T(),
																			suteraSprite.T() + 30.0F,
																			suteraSprite.f0(),
																			suteraSprite.f0() - 30.0F) }) }));

									o1.a_2 call2 = new o1.a_2() {
										@Override
										public void a(o1.b_2 event) {
											suteraSprite.D1(4);
										}
									};

									N0(new o1.b_2(1.3F, call2));

									o1.a_2 call3 = new o1.a_2() {
										@Override
										public void a(o1.b_2 event) {
											hukidashi = assetCache
													.createSprite("hukidashiDai");
											hukidashi.r1(true);
											hukidashi.Q0(0.8F);
											hukidashi.B(-5.0F, 135.0F);

											mansionPanel.o0(hukidashi);
											nextLineIcon = assetCache
													.createSprite("kaiwa");

											nextLineIcon.B(
													hukidashi.h1()
															- nextLineIcon.h1()
															- 20.0F,
													hukidashi.g1()
															- nextLineIcon.g1()
															- 40.0F);

											hukidashi
													.o0(nextLineIcon);
											nextLineIcon.z(new s1.h_2(
												new p_2(new s1.f_2[] {
											new s1.b_2(1.2F),
											new s1.g_2(0.7F,
											nextLineIcon.T(),
											nextLineIcon.T(),
											nextLineIcon.f0(),
											nextLineIcon.f0(), 5.0F) })));

											dialogText = new g2.b_2(
													0.0F,
													100.0F,
													dialogFont,
													"",
													120,
													new g2.c_2(
															i3.b_2.LEFT), gameContext);
											hukidashi.o0(dialogText);

											dialogIndex = 0;

											dialogLines = new ArrayList<>();

											dialogLines.add(
													"The new federal lord");
											dialogLines.add(
													"The purpose of the ex\nfederal lord is to control\nour sky.");
											dialogLines.add(
													"That's why he's trying\nto revive a highness\nwho has strong power");
											dialogLines.add(
													"He is in the sky of the\ndawn, across the east\nsky.");
											dialogLines.add(
													"Please bring the peace\nback to this sky.");

											dialogText
													.y1((CharSequence) dialogLines
															.get(dialogIndex));
											if (dialogText.h1() > 210.0F)
												dialogText
														.Q0(210.0F
																/ dialogText
																		.h1());
											dialogText
													.R0(0.0F);
											dialogText
													.S0(0.0F);

											dialogText
													.S(hukidashi
															.h1() / 2.0F - 2.0F - dialogText.h1() * dialogText.B0() / 2.0F);
											dialogText
													.D(hukidashi
															.g1() / 2.0F - 16.0F - dialogText.g1() * dialogText.C0() / 2.0F);
										}
									};

									N0(new o1.b_2(1.6F, call3));

									dimOverlay.X0();

									activity
											.C(new Runnable() {
												@Override
												public void run() {
													for (int j = 0; j < currentPage
															.x0(); j++)
														if (currentPage
																.M(j) instanceof c2.c_2)
															j1((c2.c_2) currentPage
																	.M(j));
												}
											});

									for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
										j1(tab);

									((e_2) areaBackgrounds.get(
											activity.stage / 10 - 1))
											.setVisible(false);
									activity.stage = playerData.maxStage;
									e_2 sprite2 = assetCache
											.createSpriteCopy("stage62");
									sprite2.B(45.0F, 66.0F);
									((e_2) pages.get(0)).o0(sprite2);
									sprite2.W0(1);
									sprite2.setVisible(false);
									areaBackgrounds.add(sprite2);

									stageInfoBox.setVisible(false);
									stageNameLabel.setVisible(false);
									rank1Button.setVisible(false);
									rank2Button.setVisible(false);
									rank3Button.setVisible(false);

									((e_2) areaBackgrounds.get(
											activity.stage / 10 - 1))
											.setVisible(true);
									areaPrevButton.setVisible(true);
									areaNextButton.setVisible(false);

									for (e_2 slot : (List<e_2>) stageIcons)
										slot.setVisible(false);

									// The stages of the shown area are stage / 10 * 10 + k
									// + 1, so 61 gives 61 to 65. A rank-3 record marks the slot's
									// first child. find() must return a record for every one of
									// them.
									for (int k = 0; k < 5; k++) {
										((e_2) stageIcons.get(k)).setVisible(
												false);
										if (stageDao.find(
												"RANK = 3 AND STAGE = "
														+ (activity.stage
																/ 10 * 10 + k + 1))
												.cleared == 1) {
											((e_2) stageIcons.get(k))
													.M(0)
													.setVisible(true);
										} else {
											((e_2) stageIcons.get(k))
													.M(0)
													.setVisible(false);
										}
									}

									// Number of slots reached so far in this area, capped at 5.
									// Latest stage 61 in area 60 gives 1.
									int n = playerData.maxStage
											- activity.stage
											/ 10 * 10;
									if (n > 5)
										n = 5;

									for (int k = 0; k < n; k++) {
										((e_2) stageIcons.get(k))
												.setVisible(true);
										placeStageMarker(
												(e_2) stageIcons.get(k),
												activity.stage
														/ 10
														* 10 + k
														+ 1);
									}

									StageRecord info = stageDao
											.find("RANK = 1 AND STAGE = "
													+ playerData.maxStage);

									// The marker goes over the latest stage only when it is in the
									// shown area and its rank-1 record is not yet achieved. Its
									// slot is latestStage % 10 - 1, so 61 gives slot 0, and this
									// relies on the last digit being 1 to 5.
									if (activity.stage
											/ 10 * 10 == playerData.maxStage / 10
											* 10 && info.cleared == 0) {
										e_2 slot = (e_2) stageIcons
												.get(playerData.maxStage % 10 - 1);
										newMarker.setVisible(true);
										newMarker.B(
												slot.T() + 42.0F,
												slot.f0() - 55.0F);
										newMarker.z(new s1.h_2(
												new p_2(
												new s1.f_2[] {
												new s1.b_2(1.2F),
												new s1.g_2(
												0.7F,
												newMarker.T(),
												newMarker.T(),
												newMarker.f0(),
												newMarker.f0(),
												10.0F) })));
										return;
									}

									newMarker.setVisible(false);
									newMarker.p0();
									return;
								}
							}
						} else {

							// First visit to the page: it is filled in by the builder for that
							// tab.
							switch (id) {

							case 1:
								buildStagePage(sprite);
								break;
							case 2:
								buildCharacterPage(sprite);
								break;
							case 3:
								buildEquipmentPage(sprite);
								break;
							case 4:
								buildShopPage(sprite);
								break;
							case 5:
								buildArenaPage(sprite);
								break;
							case 6:
								buildOptionsPage(sprite);
								break;
							default:
								break;
							}
						}
					}
				} else {
					// Non-tab buttons are handed to the handler of every page that is currently
					// visible; page j belongs to tab j + 1.
					for (int j = 0; j < 6; j++) {
						e_2 sprite = (e_2) pages.get(j);
						if (sprite.G0()) {
							switch (j + 1) {
							case 1:
								onStageAction(sprite, sender);
								break;
							case 2:
								onCharacterAction(sprite, sender);
								break;
							case 3:
								onEquipmentAction(sprite, sender);
								break;
							case 4:
								onShopAction(sprite, sender);
								break;
							case 5:
								onArenaAction(sprite, sender);
								break;
							case 6:
								onOptionsAction(sprite, sender);
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Hides loadingBox before the message is shown.
	 */
	public void showConnectionError() {
		loadingBox.setVisible(false);
		showMessage("error\nplease check the connection\nto the network and Google Play");
	}
	@Override
	public boolean e(scene.TouchEvent scene, input.MotionEvent event) {
		// 1: finger released
		if(event.a() == 1){

			// If currentTutorialStep and actionType are both non-zero, one release runs both
			// blocks and advances dialogIndex twice.
			if(tutorialId!=0&&nextLineIcon!=null&&nextLineIcon.G0()){
				dialogIndex++;

				// dialogIndex grows by exactly one per release, so reaching size() ends the
				// tutorial on the release after its last line.
				if(dialogLines.size()!=dialogIndex){
					if(tutorialId==1&&dialogIndex==1){
						hintPointer = assetCache.b("effectP");
						hintPointer.B(155, 40);
						o0(hintPointer);
						hintPointer.w1(50L);	
					}
					if(tutorialId==1&&dialogIndex==2){
						hintPointer.setVisible(false);
					}
					// Reuses the effectSprite created at index 1, so steps 1 and 2 of tutorial 1
					// must be shown first.
					if(tutorialId==1&&dialogIndex==3){
						hintPointer.B(660,-20);
						hintPointer.setVisible(true);
						c2.c_2 jukurenButton = assetCache.d("btnJukuren");
						jukurenButton.N(44);
						d0(jukurenButton, 0, 0);
					}
					if(tutorialId==1&&dialogIndex==4){
						hintPointer.B(483,35);
					
					}
					if(tutorialId==2&&dialogIndex==2){
						hintPointer = assetCache.b("effectP");
						hintPointer.B(250, 88);
						o0(hintPointer);
						hintPointer.w1(50L);
				
					}
					dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
					if(dialogText.h1()>260){
						dialogText.Q0(260/dialogText.h1());
					}
					dialogText.R0(0);
					dialogText.S0(0);
					// Centres the text in its balloon. For example, tutorialBalloon.h1() = 400,
					// dialogText.h1() = 200 and B0() = 0.5 give 200 - 2 - 50 = 148.
					dialogText.S(tutorialBalloon.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
					dialogText.D(tutorialBalloon.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
				}else{
					if(tutorialId==2){
						activity.runOnUiThread(new Runnable(){

							@Override
							public void run() {
								((ListView) activity.findViewById(R.id.listview)).setVisibility(0);
								TextView textview = (TextView) activity.findViewById(R.id.textview5);
								// Appends "(Lv1)" every time tutorial 2 ends. The cast requires
								// getText() to return a String.
								textview.setText((String) textview.getText()+"(Lv1)");
							}			
						});
						g1(btnCancel);				
					}
					if(tutorialId==3){
						for(int i=0;i<leftPanel.x0();i++){
							if(leftPanel.M(i) instanceof c2.c_2){
								g1((c2.c_2) leftPanel.M(i));
							}
						}
						for(int i=0;i<rightPanel.x0();i++){
							if(rightPanel.M(i) instanceof c2.c_2){
								g1((c2.c_2) rightPanel.M(i));
							}
						}				
					}
					if(tutorialId == 5){
						g1(arenaButton);
					}
					// effectSprite is created only in tutorials 1 and 2, so it can still be null
					// here.
					if(hintPointer!=null){
						hintPointer.setVisible(false);
					}
					tutorialOverlay.setVisible(false);
					dialogText.setVisible(false);
					nextLineIcon.setVisible(false);
					tutorialBalloon.setVisible(false);
					guideSprite.setVisible(false);
					busy = false;
					tutorialActive = false;
					activity.sceneBusy = false;
					// Tutorial 2 leaves the activeGroup buttons alone and re-enables only
					// backButton3.
					if(tutorialId!=2){
					activity.C(new Runnable() {
						@Override
						public void run() {
							for(int i=0;i<currentPage.x0();i++){
								if(currentPage.M(i) instanceof c2.c_2){
									j1((c2.c_2) currentPage.M(i));
									g1((c2.c_2) currentPage.M(i));		
								}
							}
						}	
					});
					}
					for(c2.c_2 heroItem:(List<c2.c_2>)tabButtons){
						g1(heroItem);
					}

					// Reset to 0 so that later releases skip the tutorial block.
					tutorialId = 0;
	
				}
			}
			// For actionType 8 a release advances only while dialogText.G0() also holds. The timed
			// sequence below calls dialogText.setVisible(false) between its steps.
			if(actionType!=0&&nextLineIcon!=null&&nextLineIcon.G0()&&(actionType!=8||dialogText.G0())){
				dialogIndex++;
				
				if(dialogLines.size()!=dialogIndex){
					// Reward lines are recognised by exact string equality, so editing either text
					// in dialogLines turns that line back into plain dialog.
					boolean isJewelMessage = "You got Jewels ×10".equals(dialogLines.get(dialogIndex));
					boolean isStoneMessage = "You gave the Levitation Stone to Feudal lord".equals(dialogLines.get(dialogIndex));
					if(!isJewelMessage&&!isStoneMessage){
						dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
						// Scale is capped at 0.85, shrunk further for lines wider than 210, and
						// forced to 1 for actionTypes 7 and 8.
						dialogText.Q0(0.85f);
						if(dialogText.h1()>210){
							dialogText.Q0(210/dialogText.h1());
						}
						if(dialogText.B0()>0.85f){
							dialogText.Q0(0.85f);
						}
						// Set after the width check, so long lines in actionTypes 7 and 8 are not
						// shrunk.
						if(actionType==7||actionType==8){
							dialogText.Q0(1);
						}
						dialogText.R0(0);
						dialogText.S0(0);
						dialogText.S(speechBubble.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
						dialogText.D(speechBubble.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
					}else{
						// reward messages are shown as an animated banner instead of the dialog box
						nextLineIcon.setVisible(false);
						final x1.a_2 fillRect = new x1.a_2(0,0,800,110,gameContext);
						
						fillRect.E(GL10.GL_SRC_ALPHA,
							GL10.GL_ONE_MINUS_SRC_ALPHA);
						fillRect.b(0);
						fillRect.Q(0,0, 0);
						this.o0(fillRect);
						assetCache.y(fillRect);
						
						fillRect.D(240-fillRect.g1()/2);
						s1.f_2[] ef = {new s1.a_2(1, 0, 0.7f),
								new n_2(1, 1, 1, 0, 1)};
						l_2 sa = new l_2(ef);
						s1.b_2 se = new s1.b_2(1.5f);
						s1.f_2[] ef2 = {new s1.a_2(0.2f, 0.7f, 0)};
						l_2 sa2 = new l_2(ef2);
						s1.f_2[] ef3 = {sa,se,sa2};
						// The first arguments of the three steps add up to 1 + 1.5 + 0.2 = 2.7,
						// the same delay as the timer that removes fillRect.
						fillRect.z(new p_2(ef3));
						
						
						
						if(isJewelMessage){
							final e_2 juelActor = assetCache.k("getJuel");
							juelActor.B(400-juelActor.h1()/2, 240-juelActor.g1()/2);
							o0(juelActor);
							juelActor.b(0);
							s1.f_2[] ef22 = {new s1.a_2(1, 0, 1),
									new o_2(1, 2, 1.5f)};
							l_2 sa22 = new l_2(ef22);
							s1.b_2 se2 = new s1.b_2(1.5f);
							s1.f_2[] ef222 = {new s1.a_2(0.2f, 1, 0)};
							l_2 sa222 = new l_2(ef222);
							s1.f_2[] ef23 = {sa22,se2,sa222};
							juelActor.z(new p_2(ef23));
							o1.a_2 call = new o1.a_2(){
	
								@Override
								public void a(o1.b_2 handler) {
									juelActor.v0();
									// Jewels are added and saved only when this timer fires, not
									// when the line is tapped.
									playerData.jewels = playerData.jewels+10;
									infoDao.updateInfo(playerData);
								}
								
							};
							N0(new o1.b_2(2.6f,call));
						}
						if(isStoneMessage){
							

							      final e_2 akuseActor = assetCache.k("akuse37");
							      akuseActor.B(400-akuseActor.h1()/2+20, 240-akuseActor.g1()/2);
							      akuseActor.Q0(1.8f);
								  o0(akuseActor);
								 
								 final g2.b_2 label =   new g2.b_2(21.0f,5.0f,dialogFont,(CharSequence) dialogLines.get(dialogIndex),45,new g2.c_2(i3.b_2.RIGHT),gameContext);
								      label.B(400-label.h1()/2+30, 240-label.g1()/2);
									  o0(label);
									  akuseActor.S(label.T()-akuseActor.h1()-7);
								
							
							
							o1.a_2 call = new o1.a_2(){
								
								@Override
								public void a(o1.b_2 handler) {
									akuseActor.v0();
									label.v0();
								}
								
							};
							N0(new o1.b_2(2.6f,call));
						}

						
						o1.a_2 call = new o1.a_2(){
							
							@Override
							public void a(o1.b_2 handler) {
								fillRect.v0();
								nextLineIcon.setVisible(true);
								// A reward line must be followed by another entry in dialogLines,
								// because this reads the next index without checking the size.
								dialogIndex++;
								dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
								dialogText.Q0(0.85f);
								if(dialogText.h1()>210){
									dialogText.Q0(210/dialogText.h1());
								}
								if(dialogText.B0()>0.85f){
									dialogText.Q0(0.85f);
								}
								dialogText.R0(0);
								dialogText.S0(0);
								dialogText.S(speechBubble.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
								dialogText.D(speechBubble.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
							}
							
						};
						// Runs 0.1 s after the 2.6 s timers, so the reward actors are already
						// removed when the dialog box returns.
						N0(new o1.b_2(2.7f,call));
						
					}
					System.out.println(dialogText.B0());
	
				}else{
					if(actionType==1){
						firstRunHintStep = 1;
						hint1Sprite = assetCache.k("info1");
						hint1Sprite.B(75, 320);
						o0(hint1Sprite);
						// The info1 panel is shown again for actionType 1 once its dialog ends.
						r1.a_2 akuse35 = hint1Sprite;
						s1.f_2[] ef = {new s1.a_2(0.5f, 0.5f, 1),
								new s1.b_2(1),new s1.a_2(0.5f, 1, 0.5f)};
						p_2 ag = new p_2(ef);
						akuse35.z(new s1.h_2(ag));
						hintPointer = assetCache.b("effectP");
						hintPointer.B(24, 396);
						o0(hintPointer);
						hintPointer.Q0(1.2f);
						hintPointer.w1(50L);	
					}
					if(actionType==8){
				
						suteraIntroSprite.A1(GameData.skillCombo19);
						r1.a_2 flashActor = suteraIntroSprite;
						s1.f_2 ef  = new i_2(0.5f,suteraIntroSprite.T(),suteraIntroSprite.T()-20,suteraIntroSprite.f0(),suteraIntroSprite.f0()+20);
						s1.f_2[] ef2 = {ef};
						s1.f_2[] ef3 = {new l_2(ef2)};
						flashActor.z(new p_2(ef3));
						dialogText.setVisible(false);
						missionBubble.setVisible(false);
						o1.a_2 call33 = new o1.a_2(){

							@Override
							public void a(o1.b_2 handler) {
								dialogText.setVisible(true);
								missionBubble.setVisible(true);
								missionBubble.D(missionBubble.f0()+30);
								suteraIntroSprite.D1(1);
								nextLineIcon.setVisible(false);
								dialogText.y1((CharSequence) "Thank you for stopping\nmy sister.");
								if(dialogText.h1()>210){
									dialogText.Q0(210/dialogText.h1());
								}
								dialogText.R0(0);
								dialogText.S0(0);
								dialogText.S(speechBubble.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
								dialogText.D(speechBubble.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
								N0(new o1.b_2(3f,new o1.a_2(){

									@Override
									public void a(o1.b_2 timedEvent33) {
										dialogText.y1((CharSequence) "I'll be waiting at the\narena when everything\nis over.");
										if(dialogText.h1()>210){
											dialogText.Q0(210/dialogText.h1());
										}
										dialogText.R0(0);
										dialogText.S0(0);
										dialogText.S(speechBubble.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
										dialogText.D(speechBubble.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
										N0(new o1.b_2(3.5f,new o1.a_2(){

											@Override
											public void a(o1.b_2 timedEvent331) {
												dialogText.setVisible(false);
												missionBubble.setVisible(false);
												suteraIntroSprite.A1(GameData.skillCombo19);
												r1.a_2 flashActor = suteraIntroSprite;
												s1.f_2 ef = new s1.a_2(0.5f, 1, 0);
												s1.f_2 ef0 = new i_2(0.5f,suteraIntroSprite.T(),suteraIntroSprite.T()-20,suteraIntroSprite.f0(),suteraIntroSprite.f0()+20);
												s1.f_2[] ef2 = {ef,ef0};
												s1.f_2[] ef3 = {new l_2(ef2)};
												flashActor.z(new p_2(ef3));
												N0(new o1.b_2(1f,new o1.a_2(){

													@Override
													public void a(o1.b_2 timedEvent) {
														ryoshuButton.v0();
														dimOverlay.setVisible(false);
														mansionPanel.setVisible(false);
														dialogText.setVisible(false);
														for (c2.c_2 heroItem : (List<c2.c_2>) tabButtons) {
															g1(heroItem);

														}
														activity.C(new Runnable() {

															@Override
															public void run() {
																for (int i = 0; i < currentPage.x0(); i++) {
																	if (currentPage.M(i) instanceof c2.c_2) {
																		j1((c2.c_2) currentPage
																				.M(i));
																		g1((c2.c_2) currentPage
																				.M(i));
																	}
																}
															}
														});
														// Clearing actionType and busy2 last lets the next
														// action start only after the buttons are
														// re-enabled.
														actionType = 0;

											
														buttonsLocked = false;
														activity.sceneBusy = false;
														
													}
													
												}));
												
											}
											
										}));
										
									}
									
								}));
							}
							
						};
						// Timeline after the tap: 0.5 s, then 3 s, 3.5 s and 1 s, so the screen is
						// restored 8 s after the last line.
						N0(new o1.b_2(0.5f,call33));
					}else{
						ryoshuButton.v0();
						dimOverlay.setVisible(false);
						mansionPanel.setVisible(false);
						dialogText.setVisible(false);
						for (c2.c_2 heroItem : (List<c2.c_2>) tabButtons) {
							g1(heroItem);

						}
						activity.C(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < currentPage.x0(); i++) {
									if (currentPage.M(i) instanceof c2.c_2) {
										j1((c2.c_2) currentPage
												.M(i));
										g1((c2.c_2) currentPage
												.M(i));
									}
								}
							}
						});
						// Same teardown as at the end of the actionType 8 sequence, run at once
						// for every other actionType.
						actionType = 0;

			
						buttonsLocked = false;
						activity.sceneBusy = false;
					}
				}
			}
			// sparkle particles at the touch point, removed after one second
			float x = event.d();
			float y = event.e();

			// This runs on every release, whether or not a dialog is open.
			u1.c_2 emitter0 = new u1.c_2(x, y, 1.0f);

			region.Region kira = assetCache.l("kira");

			final t1.c_2 particles = new t1.c_2(emitter0, 100,
					100, 10, kira, gameContext);
			particles.b1(new v1.e_2(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE));
			particles.b1(new v1.h_2(-90, 90, -90, 90));
			particles.b1(new v1.a_2(0, 100));
			particles.b1(new w1.d_2(4.0f));
			particles.c1(new w1.a_2(0.0f, 0.9f,1,0));
			particles.c1(new w1.f_2(0, 0.9f,0,180));
			this.o0(particles);
			o1.a_2 call2 = new o1.a_2(){

				@Override
				public void a(o1.b_2 handler) {
					particles.v0();
					particles.p0();
				}
				
			};
			N0(new o1.b_2(1.0f,call2));
		}
		return true;
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		// Key events are never consumed by this screen.
		return false;
	}

	/**
	 * Writes the shown character's name and six stats into the page-2 labels after the equipment
	 * bonuses are worked out again, as the character buttons (22/23) do; the caller then writes the
	 * bonus column.
	 */
	private void updateCharacterText() {
		applyEquipmentBonuses();
		characterNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name);
		characterNameShadow.setText(characterNameLabel.getText());
		String statText = "       " + "\n" + baseStats.maxHp + "\n" + baseStats.maxBp + "\n" + baseStats.attack
				+ "\n" + baseStats.defense + "\n" + baseStats.magic + "\n" + baseStats.speed;
		statValuesLabel.setText(statText);
		statValuesShadow.setText(statText);
	}

	// On this screen the callers pair these names the other way round: attachButton and
	// registerButton take a button's touch area away (j1), detachButton and addOverlay give it back
	// (g1); the shop helpers give one back with selectButton.
	@Override
	public void attachButton(r1.a_2 area) {
		j1(area);
	}

	@Override
	public void registerButton(r1.a_2 area) {
		j1(area);
	}

	@Override
	public boolean detachButton(r1.a_2 area) {
		g1(area);
		return true;
	}

	@Override
	public void addOverlay(r1.a_2 child) {
		g1(child);
	}

	void selectButton(r1.a_2 area) {
		g1(area);
	}
}
