package jp.welbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import app.dao.EquipmentDao;
import app.dao.ExpDao;
import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import app.widget.ListItem;
import app.widget.ListItemAdapter;
import atlas.BuildableTextureAtlas;
import audio.Music;
import audio.MusicLoader;
import audio.Sound;
import audio.SoundLoader;
import sprite.ButtonSprite;
import sprite.ButtonSprite.OnClickListener;
import callback.ResultCallback;
import dao.CharacterDao;
import dao.StageDao;
import data.BattleStats;
import data.Equipment;
import data.StageRecord;
import dialog.InputDialogBuilder;
import engine.Engine;
import entity.Entity;
import fonts.Font;
import fonts.FontFactory;
import iap.Product;
import input.TouchEvent;
import model.ExpRecord;
import model.Item;
import model.OwnedItem;
import model.PlayerData;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.LoopModifier;
import modifier.MoveModifier;
import modifier.MoveXModifier;
import modifier.ParallelModifier;
import modifier.ScaleAtModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.ease.EaseLinear;
import packing.Packer;
import packing.ShelfPacker;
import particles.AccelerationInitializer;
import particles.AlphaParticleModifier;
import particles.BlendFunctionInitializer;
import particles.CircleEmitter;
import particles.ExpireInitializer;
import particles.ParticleSystem;
import particles.RotationParticleModifier;
import particles.ScaleParticleModifier;
import particles.VelocityInitializer;
import region.Region;
import scene.OnSceneTouchListener;
import scene.Scene;
import shape.Rectangle;
import sprite.AnimatedSprite;
import sprite.Sprite;
import text.Text;
import text.TextOptions;
import texture.Texture;
import texture.TextureManager;
import texture.TextureOptions;
import timer.TimerCallback;
import timer.TimerHandler;
import timer.UpdateHandler;
import vbo.VertexBufferObjectManager;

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
 * entries, and confirm writes the chosen inventory entry id into one field of Equipment
 * (weapon1Id..accessory4Id).
 *
 * Screen that runs the shop counter (open, buy, upgrade, sell, jewel purchase, close), the timed
 * switch to BattleScene, and the music and sound settings. Every change to gold, jewels or
 * settings is written through infoDao right after it is made.
 *
 * Screen that builds the arena reception view, with stars, the player's avatar, prize awarding
 * and dialogue,
 * plus the music and sound options panel. It also derives weapon descriptions and upgraded item
 * values.
 *
 * Stage selection screen. It is driven by update(), which plays one of several intro sequences
 * once, and it takes button and input callbacks.
 *
 * Screen holding a message box and a product price list; it listens for its own buttons and input.
 */
public class StageSelectScreen extends KeyHandler implements OnClickListener, OnSceneTouchListener {
    Font padFont;
    private boolean loginBonusPending;
    private int extraActionPower;
    int pageIndex;
    int pageCount;
    private boolean ready;
    private Sprite group3;
    public Rectangle primaryGauge;
    private boolean busy;
    public Rectangle secondaryGauge;
    private AnimatedSprite suteraIntroSprite;
    private Sprite group2;
    private StageRecord stageRecord;
    /**
     * inSecondaryView is true while the second page (slots 6..10) is shown, and the panels are
     * slid by 400.
     */
    private boolean inSecondaryView;
    Sprite group1;
    private int tutorialId;
    private Text countShadow;
    private Sprite dialogImage;
    private boolean confirming;
    Sprite actionPanel;
    private Rectangle extraGauge;
    private AnimatedSprite numberSprite;
    Sprite iconGroup;
    private AnimatedSprite numberSprite4;
    /**
     * selectedIndex is the zero-based position of the edited slot within its page's button list.
     */
    int selectedIndex;
    /**
     * 1 means the first-run hint is showing and only tab 1 is accepted. The first tap on tab 1
     * moves it to 2.
     */
    private int firstRunHintStep;
    private ButtonSprite kindButton2;
    private Sprite backgroundSprite2;
    private Sprite effectImage;
    private Text descValue;
    private Sprite gemIconA;
    private Text gemCountB;
    private Sprite msgBox;
    ButtonSprite equipSlot;
    private ButtonSprite backButtonList2;
    private Text numberLabel;
    private ButtonSprite backButtonList3;
    private ButtonSprite shotenList;
    ButtonSprite kindList;
    private Text gemLabelB;
    ButtonSprite enemyList3;
    private ButtonSprite jukurenIcon;
    private Text detailTitle2;
    private Text hpLabel;
    private Text cardNameLabel2;
    private ButtonSprite toolIcon;
    private Text hpLabel2;
    private Text gemCountA2;
    private Text gemCountB2;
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
    private Engine assetLoader;
    private TextureManager textureManager;
    /**
     * 写真リソース
     */
    AssetCache assetCache;
    /**
     * プレイヤー情報
     */
    PlayerData playerData;
    private BattleStats baseStats;
    Equipment equipmentSlots;
    private ExpDao expDao;
    /**
     * 持ち物データベース
     */
    MotimonoDao motimonoDao;
    private CharacterDao characterDao;
    /**
     * セーブデータを保存する
     */
    private InfoDao infoDao;
    private BuildableTextureAtlas mainTexture;
	private Font dialog;
	ButtonSprite menuButton;
	private Music controller;
	private Sprite mansionPanel;
    /**
     * 新記録表示
     */
	private Rectangle dimOverlay;
	private boolean initialized;
	private Sprite hint2Sprite;
	private Sprite hint3Sprite;
	private AnimatedSprite hintPointer;
	private StageRecord selectedStageRecord;
	private Text actionCostLabel;
	private Text actionPowerValueLabel;
	private Text actionPowerValueShadow;
	private Text recoveryLabel;
	private Sprite newMarker;
	private Text recoveryShadow;
	private AnimatedSprite characterSprite;
	Sprite mainPanel;
	private Rectangle stageInfoBox;
	private Text jewelAmountLabel;
	private Text jewelAmountShadow;
	private Text infoLabel;
	private int menuState;
	private ButtonSprite closeButton;
	private Sprite currentPage;
	private Text priceListJewelLabel;
	private ButtonSprite areaPrevButton;
	private ButtonSprite areaNextButton;
	private Sprite popupPanel;
	private ButtonSprite okButton;
	private ButtonSprite rank1Button;
	private ButtonSprite rank2Button;
	private Text stageNameLabel;
	private ButtonSprite rank3Button;
	private ButtonSprite equipCancelButton;
	private ButtonSprite getJewelsButton;
	private ButtonSprite optionButton;
	private ButtonSprite refillButton;
	private long updateCount;
	private List panelList;
    /**
     * While true, onArenaAction and onOptionsAction return at once. The close action in
     * onShopAction sets it and clears it only in its 0.5f callback, so those handlers stay locked
     * during the close.
     */
	/**
	 * While true, every touch is ignored. The story event sets it and the shop and tab paths clear
	 * it, so the rest of the code relies on this one flag to lock out input.
	 */
	boolean buttonsLocked;
	private List entryList;
	private StageDao stageDao;
	private BuildableTextureAtlas navigator;
    private EquipmentDao equipSaver;
    /**
     * アイテムデータベース
     */
    ItemDao itemDao;
	private int screenMode;
    private Font boldFont;
    private Text musicOnOffShadow;
    private ButtonSprite musicVolumeUpButton;
    private ButtonSprite musicVolumeDownButton;
    private Font boldFont2;
    private ButtonSprite soundVolumeUpButton;
    private ButtonSprite soundVolumeDownButton;
    ButtonSprite shopButton1;
    ButtonSprite shopButton2;
    ButtonSprite shopButton3;
    ButtonSprite shopButton4;
    Sprite shopListPanel;
    ButtonSprite shopButton5;
    private Music sceneCamera;
    ButtonSprite shopButton6;
    private ButtonSprite exitButton;
    int openShopId;
    /**
     * テキストデータ
     */
    Text messageText;
    private boolean buttonsEnabled;
    Sprite previewSprite;
    private AnimatedSprite mainTile;
    /**
     * 受付嬢
     */
    AnimatedSprite attendantSprite;
    Sprite shopBackground;
    AnimatedSprite playerAvatar;
    /**
     * 受付台詞
     */
    Sprite speechBubble;
    /**
     * 受付嬢机
     */
    Sprite counterDesk;
    private Text characterNameLabel;
    private Text musicOnOffLabel;
    ButtonSprite buyButton;
    private ButtonSprite soundOnButton;
    private Text soundOnOffShadow;
    ButtonSprite saleButton;
    private ButtonSprite tweetButton;
    /**
     * 設定画面のフォント
     */
    private Font largeFont;
    ButtonSprite forgeButton;
    private ButtonSprite musicOffButton;
    ButtonSprite outButton;
    private ButtonSprite soundOffButton;
    private Text soundVolumeLabel;
    private ButtonSprite rotateButton;
    private Text musicVolumeShadow;
    /**
     * 闘技場ボタン
     */
    private ButtonSprite arenaButton;
    private List kindTabBacks;
    private List dialogLines;
    private BuildableTextureAtlas uiHelper;
	private Sprite mPanel;
	private Sprite mIconPanel;
	private Sprite mDialogPanel;
	private Font fontGold;
	private Font buttonFont;
	private AnimatedSprite mBg;
	private AnimatedSprite mYakoImage;
	AnimatedSprite image;
	private Text goldAmountShadow;
	private Text actionPowerCaptionShadow;
	private Text actionPowerCaption;
	private Text areaNameLabel; //エリア名などの表示ラベル。
	private ButtonSprite mButton;
	private Text goldAmountLabel;
	private Text mLevelLabel;
    /**
     * テキスト描画アダプタ
     */
	VertexBufferObjectManager gameContext;
    private Text effectText4;
    private Text effectText5;
    private Text effectShadow1;
    private Text effectShadow2;
    private Text effectShadow3;
    private Font dialogFont;
    private Text effectShadow4;
    private Text effectShadow5;
    private Sprite statusPanel;
    private Sprite masteryPanel;
    private Sprite masteryStars;
    private Sprite companionListPanel;
    private Text statBonusLabel;
    private Sprite companionHearts;
    private Sprite hint1Sprite;
    private Sprite masteryPanelStar;
    private Sprite masterStar;
    private Sprite companionStar;
    private AnimatedSprite companionPreview;
    private AnimatedSprite companionSprite;
    private Text characterNameShadow;
    private Text companionNameLabel;
    private Text companionNameShadow;
    private ButtonSprite btnOk;
    private ButtonSprite btnCancel;
    private ButtonSprite btnLeft;
    private ButtonSprite btnOtomo;
    private ButtonSprite btnRight;
    private ButtonSprite btnName;
    private ButtonSprite btnStatus;
    private Text statValuesLabel;
    private ButtonSprite btnJukuren;
    private Text statValuesShadow;
    private Text masteryLevelLabel;
    private Text masteryLevelShadow;
    private Text jpLabel;
    private Text jpShadow;
    private Text effectText1;
    private Text effectText2;
    private Text effectText3;
	private List akuseSprites;
	private List armorRowShadows;
	private List numberLabels;
	private List numberShadows;
	private Text slotNumberShadow;
	private Text nameShadow;
	private Text slotNumberText;
	private Text nameLabel;
	private ButtonSprite kindButton1;
	private ButtonSprite equipOkButton;
	private ButtonSprite actionButton;
	ButtonSprite jewelShopButton;
	private AnimatedSprite sprite;
	private Sprite kindHighlight;
	Sprite goldIcon;
	Sprite jewelIcon;
	private Sprite leftPanel;
	private Sprite rightPanel;
	private Sprite equipListPanel;
    /**
     * 台詞のフォント
     */
    Font speechFont;
    private Sprite usagiBonusIcon;
    private ButtonSprite closeButton2;
    private Text musicVolumeLabel;
    private Text soundOnOffLabel;
    private ButtonSprite musicOnButton;
    private Text soundVolumeShadow;
    private Text title2;
    private Text title3;
    private Sprite tweetBonusIcon;
    private Text tweetBonusLabel;
    private Text tweetBonusShadow;
    private Text usagiBonusShadow;
    private Text usagiBonusLabel;
    private ButtonSprite usagiButton;
	private ButtonSprite jewelWayButton1;
	private ButtonSprite jewelWayButton2;
	private ButtonSprite packButton1;
	private ButtonSprite packButton2;
	private ButtonSprite packButton3;
	private ButtonSprite packButton4;
	private ButtonSprite packButton5;
	private Sprite tabCursor;
	private Text priceLabel1;
	ButtonSprite currentButton;
	private Text priceLabel2;
	private Text priceLabel3;
	private Text priceLabel4;
	private Text priceLabel5;
	private Music mActionQueue;
	/**
	 * Id of the page last switched to. It is read before it is updated when closing the old page's
	 * sub-panels, so it still holds the previous page at that point.
	 */
	private int currentTab;
	private boolean mInitialized;
	public Rectangle processingBox;
	private AnimatedSprite messageBoxGuide;
	public Rectangle loadingBox;
	private Sprite mMaxLv;
	private AnimatedSprite priceListGuide;
	private AnimatedSprite shadowIcon;
	private Sprite deskSprite;
	AnimatedSprite mLabelIcon;
	private Sprite messageBox; // "msgBox"
	private Sprite refillBox; // "msgBoxDai"
	private Sprite jewelWayBox; // "msgBoxDai"
	private Sprite priceListBox; // "msgBoxKakin"
	private Text messageBoxText;
	private Text refillBoxText;
	private long mStartTime;
	private List mEnemyHp;
	private List mEnemyHpSub;
	private List mEnemyBar;
	private boolean showOverlay;
	private List pages;
	private List altarList;
	List pageItems;
	private Engine mActionLoader;
    private Sprite gemIconB;
    private boolean loaded;
    private int dialogIndex;
	private Font smallFont;
	private Engine resourceLoader;
	private Sprite backButton222;
	private Font titleFont;
	private Font labelFont;
	private Sprite ryoshuButton;
	private Music bgm;
	private Sound buttonSound;
	private Sprite hukidashi;
	private Rectangle tutorialOverlay;
	private Sprite nextLineIcon;
	private AnimatedSprite guideSprite;
	private Text dialogText;
	private boolean tutorialActive;
	Sprite tutorialBalloon;
	private AnimatedSprite suteraSprite;
	private Text bonusText;
	private ButtonSprite stageStartButton;
	private Text statusShadow;
	private ButtonSprite scrollUpButton;
	private ButtonSprite scrollDownButton;
	private long lastTouchTime;
	private List ownedItems;
	List shopItems;
	List sellItems;
	private Engine camera;
	private Sprite missionBubble;
	private Music menuMusic;
	private long timestamp;
	private Text statShadow;
	private Text equipNameLabel;
	private Text equipNameShadow;

	public StageSelectScreen(final ShopBaseActivity activity) {
		super(activity);
		// frameLimit is final, so it must be assigned here in the constructor.
		frameLimit = 60;
		lastTime = 0L;
		// All lists are created here, before any of them is handed to
		// assetCache.registerTextList below.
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
				ListView listView = activity.findViewById(R.id.listview);
				listView.setVisibility(View.GONE);
				ListView listview2 = activity.findViewById(R.id.listview2);
				listview2.setVisibility(View.GONE);
			}
		});
		this.activity = activity;

		assetLoader = activity.getEngine();
		// This is paired with resume at the end of the constructor. That call is reached only
		// when the player state is -1 or above.
		assetLoader.suspend();
		textureManager = activity.getTextureManager();
		this.gameContext = assetLoader.getVertexBufferObjectManager();

		final AssetCache manager = activity.getAssetCache();
		this.assetCache = manager;

		this.assetCache.registerTextList(armorRowLabels);
		this.assetCache.registerTextList(keySlots);
		this.assetCache.registerTextList(choiceList);
		this.assetCache.registerTextList(weaponNameShadows);
		this.assetCache.registerTextList(equipNameLabels);
		this.assetCache.registerTextList(equipNameShadows);

		this.playerData = activity.playerData;
		this.baseStats = activity.characterStats;
		this.equipmentSlots = activity.equipmentSlots;
		this.expDao = new ExpDao(activity.database);
		this.motimonoDao = new MotimonoDao(activity.database);
		this.itemDao = new ItemDao(activity.database);
		this.characterDao = new CharacterDao(activity.database);
		this.equipSaver = new EquipmentDao(activity.database);
		this.infoDao = new InfoDao(activity.database);
		this.stageDao = new StageDao(activity.database);

		// Create textures
		this.mainTexture = new BuildableTextureAtlas(this.textureManager, 2048, 2048, TextureOptions.DEFAULT);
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
		// A packing failure is only printed. load() and registerAtlas still run on this atlas
		// afterwards.
		try {
			this.mainTexture.build(new ShelfPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		this.mainTexture.load();
		assetCache.registerAtlas(mainTexture);

		// The second and third atlases follow the same order: fill, build, load, then register.
		// Each is 2048x2048.
		final BuildableTextureAtlas menuBack = new BuildableTextureAtlas(this.textureManager, 2048, 2048, TextureOptions.DEFAULT);
		assetCache.loadDirectory(menuBack, "gfx/menuBack");
		try {
			menuBack.build(new ShelfPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		menuBack.load();
		assetCache.registerAtlas(menuBack);

		final BuildableTextureAtlas menuStage = new BuildableTextureAtlas(this.textureManager, 2048, 2048, TextureOptions.DEFAULT);
		assetCache.loadDirectory(menuStage, "gfx/menuStage");
		try {
			menuStage.build(new ShelfPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		menuStage.load();
		assetCache.registerAtlas(menuStage);

		// With a state below -1 the constructor stops here. Textures are loaded and registered,
		// but there is no menu, no layout, no touch handler, no audio and no loopId. resume is
		// not called.
		if(this.playerData.maxStage < -1) {
			return;
		}
		buildMenu();
		buildLayout();
		setOnSceneTouchListener(this);
		loadAudio();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// menuMusic is read when this runnable runs on the UI thread, not when it is
				// posted.
				activity.setBgm(StageSelectScreen.this.menuMusic);
			}
		});
		activity.loopId = 4;
		assetLoader.resume();

		// actionType starts at 0 in this constructor. sceneBusy is cleared only if nothing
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
				// The dialog is built and shown on the UI thread, with getActivity() passed as its
				// first argument.
				new InputDialogBuilder(StageSelectScreen.this.getActivity(),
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
							// The name is written to baseStats and saved through characterDao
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
	 * buttonsLocked blocks re-entry while animations or scene changes run. Every path that stays on this
	 * screen clears it again, and stage selection clears it only at the end of its delayed
	 * callbacks.
	 */
	private void onStageAction(Sprite panel, ButtonSprite button) {
		if (buttonsLocked) return;
		buttonsLocked = true;
		
		int id = button.getTag();
	
			//stage minusbutton
			if(id == 22){
				stageInfoBox.setVisible(false);
				stageNameLabel.setVisible(false);
				rank1Button.setVisible(false);
				rank2Button.setVisible(false);
				rank3Button.setVisible(false);
				
			    ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
			    
			    activity.stage -= 10;
			    
			    ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(true);
			    // From stage 66 up, entry 6 is shown in place of the area's own entry. The size
			    // check keeps this working when fewer than seven entries exist.
			    if(activity.stage >=  66){
			    	   ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
					    ((Sprite)areaBackgrounds.get(6)).setVisible(true);
			    }else{
			    	if(areaBackgrounds.size() >= 7)((Sprite)areaBackgrounds.get(6)).setVisible(false);
			    }
				
			    areaNextButton.setVisible(true);
			    
			    // Area 1 has no previous area.
			    if(activity.stage < 20){areaPrevButton.setVisible(false);}
			    
			    for(Iterator i = stageIcons.iterator();i.hasNext();){
			    	Sprite sprite = 	(Sprite)i.next();
				  	sprite.setVisible(false);
			    }
			    
			    int iconCount = 5;
			    
			    // Areas past 60 have seven stages once maxStage passes 61, so stageIcons must
			    // hold at least seven entries.
			    if(activity.stage > 60 && playerData.maxStage > 61) iconCount = 7;
				
				for(int index = 0;index < iconCount;index++){
					((Sprite)stageIcons.get(index)).setVisible(true);
				    placeStageMarker((Sprite)stageIcons.get(index), activity.stage/10 * 10 + (index + 1));
				    
				    // Child 0 of a slot is the badge for a rank 3 clear.
				    if (stageDao.find("RANK = 3 AND STAGE = " + ((activity.stage/10) * 10 + (index + 1))).cleared == 1) {
						((Sprite)stageIcons.get(index)).getChildByIndex(0).setVisible(true);
				    } else {
						((Sprite)stageIcons.get(index)).getChildByIndex(0).setVisible(false);
				    }
				    
				}
				
				StageRecord furthestStage  = stageDao.find("RANK = 1 AND STAGE = " + playerData.maxStage);
				// Marks the highest reached stage while its rank 1 is uncleared. Slot index is
				// maxStage % 10 - 1, e.g. maxStage 34 uses slot 3.
				if(activity.stage/10 * 10 == playerData.maxStage/10 * 10 && furthestStage.cleared == 0){
					
				    Entity sprite = (Sprite)(stageIcons.get((playerData.maxStage % 10 - 1)));
					 newMarker.setVisible(true);
					newMarker.setPosition(sprite.getX() + 42, sprite.getY() - 55);
					newMarker.registerEntityModifier(new LoopModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(1.2f), new JumpModifier(0.7f, newMarker.getX(), newMarker.getX(), newMarker.getY(), newMarker.getY(), 10)})));
				} else {
					newMarker.setVisible(false);
					newMarker.clearEntityModifiers();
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
				
				((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
				
			    activity.stage += 10;
			    
			    ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(true);
			    
			    if(activity.stage >=  66){
			    	   ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
					    ((Sprite)areaBackgrounds.get(6)).setVisible(true);
			    }else{
			    	if(areaBackgrounds.size() >= 7)((Sprite)areaBackgrounds.get(6)).setVisible(false);
			    }
				
			    areaPrevButton.setVisible(true);
			    
			    // Hides the forward arrow when no later area is reached. For maxStage 34 in area
			    // 30, 34 - 30 = 4 is under 10.
			    if(playerData.maxStage - activity.stage/10 * 10 < 10) { areaNextButton.setVisible(false); }
			    
			    for(Iterator i = stageIcons.iterator();i.hasNext();){
			    	Sprite sprite = 	(Sprite)i.next();
				  	sprite.setVisible(false);
			    }
			    
			    int iconCount = 5;
			    
			    if(activity.stage > 60 && playerData.maxStage > 61) iconCount = 7;
			    
			    for(int index = 0;index < iconCount;index++){
					((Sprite)stageIcons.get(index)).setVisible(false);
				  
				    if (stageDao.find("RANK = 3 AND STAGE = " + ((activity.stage/10) * 10 + (index + 1))).cleared == 1) {
						((Sprite)stageIcons.get(index)).getChildByIndex(0).setVisible(true);
				    } else {
						((Sprite)stageIcons.get(index)).getChildByIndex(0).setVisible(false);
				    }
				    
				}
			    
			    // only stages up to the highest reached one are shown
			    int remaining = playerData.maxStage - activity.stage/10 * 10;
			    // Shows at most iconCount slots. For maxStage 34 in area 30, slots 0 to 3 are shown.
			    int count = remaining > iconCount ? iconCount : remaining;
			    
			    for(int i = 0; i < count; i++){
			    	
			    	 ((Sprite)stageIcons.get(i)).setVisible(true);
					 placeStageMarker((Sprite)stageIcons.get(i), activity.stage/10 * 10 + (i + 1));
			    }
				
				StageRecord furthestStage  = stageDao.find("RANK = 1 AND STAGE = " + playerData.maxStage);
				if(activity.stage/10 * 10 == playerData.maxStage/10 * 10 && furthestStage.cleared == 0){
					
				    Entity sprite = (Sprite)(stageIcons.get((playerData.maxStage % 10 - 1)));
					 newMarker.setVisible(true);
					newMarker.setPosition(sprite.getX() + 42, sprite.getY() - 55);
					newMarker.registerEntityModifier(new LoopModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(1.2f), new JumpModifier(0.7f, newMarker.getX(), newMarker.getX(), newMarker.getY(), newMarker.getY(), 10)})));
				} else {
					newMarker.setVisible(false);
					newMarker.clearEntityModifiers();
				}
				
				buttonsLocked = false;
				return;
			}
		
		
		
			
			//go to stageX
			if(id == 19){
			   activity.stage = (activity.stage/10) * 10;
			   activity.stage += ((Integer)button.getUserData()).intValue();
			    ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(true);
			    
			    if(activity.stage >=  66){
			    	   ((Sprite)areaBackgrounds.get(activity.stage/10 - 1)).setVisible(false);
					    ((Sprite)areaBackgrounds.get(6)).setVisible(true);
			    }else{
			    	if(areaBackgrounds.size() >= 7)((Sprite)areaBackgrounds.get(6)).setVisible(false);
			    }
			    
			    // Below 60 the area name label is left as it was.
			    if(activity.stage >= 66){
			    	areaNameLabel.setText("Sky of the Dawn");
			    }else if(activity.stage >= 60){
			    	areaNameLabel.setText("East Sky");
			    }
			    
			    stageNameLabel.setText("Stage\n   " + activity.stage/10 + " - " + activity.stage % 10);
				// selectedStageRecord keeps the rank 1 record of the chosen stage. The battle buttons read
				// its actionCost, so a stage must be chosen first.
				selectedStageRecord  = stageDao.find("RANK = 1 AND STAGE = " + activity.stage);
				actionCostLabel.setText("Action power -" + selectedStageRecord.actionCost);
				
				for(Iterator it = stageDao.findAll("STAGE = " + activity.stage).iterator();it.hasNext();){
					StageRecord record = (StageRecord)it.next();
					// Clearing a rank badges its button and enables the next rank's button. Rank 3
					// only gets a badge.
					if(record.rank == 1){
						if(record.cleared == 1){
							rank1Button.getChildByIndex(0).setVisible(true);
							rank2Button.setEnabled(true);
						} else {
							rank1Button.getChildByIndex(0).setVisible(false);
							rank2Button.setEnabled(false);
						}
					}
					
				    if(record.rank == 2){
						if(record.cleared == 1){
							rank2Button.getChildByIndex(0).setVisible(true);
							rank3Button.setEnabled(true);
						} else {
							rank2Button.getChildByIndex(0).setVisible(false);
							rank3Button.setEnabled(false);
						}
					}
				    
				    if(record.rank == 3){
						if(record.cleared == 1){
							rank3Button.getChildByIndex(0).setVisible(true);
						} else {
							rank3Button.getChildByIndex(0).setVisible(false);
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
				stageNameLabel.setAlpha(0);
				actionCostLabel.setAlpha(0);
				rank1Button.setAlpha(0);
				rank2Button.setAlpha(0);
				rank3Button.setAlpha(0);
			
				rank1Button.getChildByIndex(0).setAlpha(0);
				rank2Button.getChildByIndex(0).setAlpha(0);
				rank3Button.getChildByIndex(0).setAlpha(0);
				
				
				EaseLinear ease = EaseLinear.getInstance();
				
				stageInfoBox.registerEntityModifier(new ParallelModifier(new EntityModifier[]{new AlphaModifier(0.5f, 0, 0.7f), new ScaleAtModifier(0.5f, 1, 1, 0, 1, 0, this.stageInfoBox.getY() - 66, ease)}));
				
				TimerCallback callback = new TimerCallback(){	
					
					@Override
					public void onTimePassed(TimerHandler event){
						stageNameLabel.registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						actionCostLabel.registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						rank1Button.registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						rank2Button.registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						rank3Button.registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						
						
						rank1Button.getChildByIndex(0).registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						rank2Button.getChildByIndex(0).registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						rank3Button.getChildByIndex(0).registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));
						
				
						registerUpdateHandler(new TimerHandler(0.2f, new TimerCallback(){			
							@Override
							public void onTimePassed(TimerHandler event){
								
								// Tutorial step 2 moves on to step 3 and shows the next hint.
								if(firstRunHintStep == 2){
				                	hint2Sprite.detachSelf();
				                	firstRunHintStep = 3;
								   	                		
				                	hint3Sprite = assetCache.createSprite("info3");
				                	hint3Sprite.setPosition(265, 145);
				                		
									attachChild(hint3Sprite);	
									
									hint3Sprite.registerEntityModifier(new LoopModifier(new SequenceModifier(new EntityModifier[]{new AlphaModifier(0.5f, 0.5f, 1f), new DelayModifier(1f), new AlphaModifier(0.5f, 1f, 0.5f)})));
									hintPointer.setPosition(220, 70);
				                }
								
								buttonsLocked = false;
								
							}
			                
			            }));
				
					}
		                
		            };
		            
		        // Total delay is 0.4 s plus 0.2 s before buttonsLocked clears.
		        registerUpdateHandler(new TimerHandler(0.4f, callback));
			    
				 return;
				
			}
			
			//full action power recovery for 15 jewels
			//////////////////////////////
			if(id == 34){
				// These are hidden before the jewel check, so the close also happens when jewels
				// are short.
				dimOverlay.setVisible(false);
				unregisterTouchArea(refillButton);
				unregisterTouchArea(getJewelsButton);
				unregisterTouchArea(closeButton);
				mansionPanel.setVisible(false);
				
				if(playerData.jewels < 15){
					buttonsLocked = false;
					showMessage("You don't have enough jewels.");
					return;
					
				}
				
				for(Iterator it = tabButtons.iterator();it.hasNext();){
					registerTouchArea((ButtonSprite)it.next());
				}
				
				
				
				activity.runOnUpdateThread(new Runnable(){
					
					@Override
					public void run(){
						for(int i = 0;i < currentPage.getChildCount();i++){
							if(currentPage.getChildByIndex(i) instanceof ButtonSprite){
								unregisterTouchArea(((ButtonSprite)currentPage.getChildByIndex(i)));
								registerTouchArea(((ButtonSprite)currentPage.getChildByIndex(i)));
							
							}
						}
			        }
			    });
				
				// Refill to the maximum, base + (level - 1) + extraActionPower. For example, 20 + 4 +
				// 3 = 27.
				playerData.actionPower = playerData.baseActionPower + (playerData.level - 1) + extraActionPower;
				playerData.jewels -= 15;
			
				infoDao.updateInfo(playerData);
	            jewelAmountLabel.setText(" × " + playerData.jewels);
				jewelAmountShadow.setText(jewelAmountLabel.getText());
				priceListJewelLabel.setText(jewelAmountLabel.getText());
				actionPowerValueLabel.setText(playerData.actionPower + " / " + (playerData.baseActionPower + (playerData.level - 1) + extraActionPower));
				actionPowerValueShadow.setText(actionPowerValueLabel.getText());
				// Minutes to full recovery are maximum minus current, so 0 right after a refill.
				recoveryLabel.setText((playerData.baseActionPower + (playerData.level - 1) + extraActionPower - playerData.actionPower )+ " minutes for complete recovery");
				recoveryShadow.setText(recoveryLabel.getText());
				recoveryLabel.setScaleCenterX(recoveryLabel.getX());
			    recoveryShadow.setScaleCenterX(recoveryShadow.getX());
				
				buttonsLocked = false;
				
				return;
			}
			
		////////////start battle!!!
					
		if(id == 81 || id == 82 || id == 83){
			
			// Depends on selectedStageRecord from the last stage selection.
			if(playerData.actionPower < selectedStageRecord.actionCost){
				showRefillOffer("You don't have enough action power.\nYou can recover all your action power\nfor 15 jewels.\nDo you want to use jewels?");
				buttonsLocked = false;
				return;
			}
			
			// At full action power the recovery clock starts now.
			if(playerData.actionPower == playerData.baseActionPower + (playerData.level - 1) + extraActionPower){
				playerData.timestamp = new Timestamp(System.currentTimeMillis());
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
				Entity kuro = assetCache.createSprite("kuro");
				attachChild(kuro);
				kuro.setZIndex(100);

				kuro.setX(r * 30);
				kuro.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new ScaleAtModifier(0, 0, 0, 0, 0, 0, 0), new DelayModifier(0.1f), new DelayModifier(r *  0.02f), new ScaleAtModifier(0.2f, 0, 1.01f, 1, 1, 0f, 0f)
				}));
				

			}
			
			// buttonsLocked stays set on this path, so no other button works while the battle scene loads.
			activity.loading = true;
            Sprite loadingText = assetCache.createSprite("nowLoading");
			loadingText.setPosition(30, 380);
			attachChild(loadingText);	
			loadingText.setAlpha(0);
			loadingText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			loadingText.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(0.2f), new AlphaModifier(0.65f, 0, 1)}));
			
			// Chooses one of seven animations, tenin0 to tenin6.
			AnimatedSprite animation = assetCache.createAnimatedSprite("tenin" + ((int)(Math.random() * 7)));
			animation.setPosition(417, 387);
			animation.setScale(2);
			animation.setAlpha(0);
			attachChild(animation);
			animation.stopAnimation(3);
			animation.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			animation.registerEntityModifier(new SequenceModifier(new EntityModifier[]{new DelayModifier(0.3f), new AlphaModifier(0.65f, 0, 1)}));
			
			
			TimerCallback onLoaded = new TimerCallback(){
				@Override
				public void onTimePassed(TimerHandler handler){
					
					// Player data is saved before this scene's resources are released and the
					// battle scene is set.
					infoDao.updateInfo(playerData);
					
					StageSelectScreen.this.assetCache.releaseAll();
					
					activity.stopBgm();
					BattleScene nextScene = new BattleScene(StageSelectScreen.this.getActivity());		
					StageSelectScreen.this.getActivity().getEngine().setScene(nextScene);
					
					StageSelectScreen.this.getActivity().setScene(nextScene);
					
				}
			};
			
			registerUpdateHandler(new TimerHandler(0.85f, onLoaded));
			
			return;	
			
		   }
    

	   }

	/**
	 * Handles every button on this screen by its tag: 43/44 switch between the two tabs, 22/23
	 * step the character, 40 opens the name dialog, 42 opens the card list for a slot, 51 confirms
	 * a card and 52 closes the list. Tags are tested one after another, so an unknown tag does
	 * nothing.
	 */
	private void onCharacterAction(Sprite root, ButtonSprite button) {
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
			characterSprite = assetCache.createAnimatedSprite("p" + playerData.characterId);
			characterSprite.setPosition(110, 70);
			characterSprite.animate(GameData.skillCombo8);
			characterSprite.setScale(2.0f);
			root.attachChild(characterSprite);
			characterSprite.setFlipped(true);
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
    		statText +="\n"+baseStats.speed;
    		statText +="\n"+baseStats.luck;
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
    		statBonusText = statBonusText + (bonusData.speed > 0 ? prefix + "+" + bonusData.speed : prefix);
    		statBonusText = statBonusText + (bonusData.luck > 0 ? prefix + "+" + bonusData.luck : prefix);
    		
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
        		Entity star = assetCache.createSprite("hosi");
        		star.setScale(1.2F);
        		star.setPosition(0, i*57);
        		masteryStars.attachChild(star);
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
                    activity.itemAdapter=new ListItemAdapter(activity);
                    ListView listView = activity.findViewById(R.id.listview);
                    listView.setOnItemClickListener(activity);
                	listView.setAdapter(activity.itemAdapter);
            		
            		List<OwnedItem> ownedEntries;
            		ownedEntries = motimonoDao.getAll();
            		ArrayList<Item> companions = new ArrayList<Item>();
            		// The click handler indexes this list by position, which matches the adapter
            		// because both are filled in the same order.
            		boolean equipped=false;
            		OwnedItem equippedItem = (OwnedItem)button.getUserData();
            		
                    for (OwnedItem entry : ownedEntries) {
                    	
                    	Item candidate = itemDao.findById(entry.itemId);
                    	candidate.entryId = entry.id;
                    	equipped=false;
                    	// An entry counts as equipped if its id is in any of the ten slots.
                    	if(entry.id==equipmentSlots.weapon1Id||entry.id==equipmentSlots.weapon2Id||entry.id==equipmentSlots.weapon3Id||entry.id==equipmentSlots.weapon4Id||entry.id==equipmentSlots.weapon5Id||entry.id==equipmentSlots.bodyId||entry.id==equipmentSlots.accessory1Id||entry.id==equipmentSlots.accessory2Id||entry.id==equipmentSlots.accessory3Id||entry.id==equipmentSlots.accessory4Id){
                    		equipped=true;
                    	}
                    	
                    	 // Only items whose category name is the one at index 8 of itemNames are
                    	 // listed.
                    	 if(GameData.itemNames[candidate.category]==GameData.itemNames[8]){
                     		
                    		 // cards placed in a slot are listed only when they belong to this slot
                    		 if(equipped==false||(equippedItem!=null&&equipped==true&&entry.id==equippedItem.id)){
                        		companions.add(candidate);
                        	}
                     	}
					}
                	((TextView)activity.findViewById(R.id.textview6)).setText("acquisition number "+companions.size()+" / 19");
                    // Each entry in companions is added to the adapter exactly once and in order, which
                    // keeps list positions equal to indexes in companions.
                    Iterator<Item> iterator_items = companions.iterator();
                    while (iterator_items.hasNext()) {
                    	Item item = iterator_items.next();
                    	ListItem listItem = new ListItem();
                    	
                    	// If the icon asset cannot be opened, the entry is still added, just
                    	// without an icon.
                    	try {
                			
                			// For category name X and number 3, this opens "gfx/item/X/X3a.png".
                			String itemName = "gfx/item/"+GameData.itemNames[item.category]+"/"+GameData.itemNames[item.category]+item.number+"a.png";
                			InputStream iconStream = activity.getResources().getAssets().open(itemName);
        					
                			listItem.icon =BitmapFactory.decodeStream(iconStream);
                			iconStream.close();
                			
                		} catch(IOException e) {}
                    	OwnedItem entry = motimonoDao.findById(item.entryId);
                    	// "E" marks the card that is already in this slot.
                    	if(equippedItem!=null&&entry.id==equippedItem.id){
                    		listItem.mark="E";
                    	}else{
                    		listItem.mark="";
                    	}
                    	listItem.title = item.name;
                    	listItem.note = "";
                         
                        activity.itemAdapter.add(listItem);
                    }
                    
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView parent, View view,
								int position, long id) {
							
							btnOk.setVisible(true);
			            	
			            	Item item = companions.get(position);
			            	
        					OwnedItem entry = motimonoDao.findById(item.entryId);
        					// A card equipped in any slot cannot be confirmed. Unregistering
        					// before registering keeps btnOk from being registered twice.
        					if(entry.id==equipmentSlots.weapon1Id||entry.id==equipmentSlots.weapon2Id||entry.id==equipmentSlots.weapon3Id||entry.id==equipmentSlots.weapon4Id||entry.id==equipmentSlots.weapon5Id||entry.id==equipmentSlots.bodyId||entry.id==equipmentSlots.accessory1Id||entry.id==equipmentSlots.accessory2Id||entry.id==equipmentSlots.accessory3Id||entry.id==equipmentSlots.accessory4Id){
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
				        		companionPreview.detachSelf();
				        	}
        					
			        		companionPreview = assetCache.createAnimatedSprite(GameData.itemNames[item.category]+item.number);
							companionPreview.setPosition(16, 70);
							companionPreview.setScale(1.6f);
							companionPreview.animate(GameData.skillCombo23);
			        		companionListPanel.attachChild(companionPreview);
			        		companionPreview.setVisible(true);
			        		
			        		String statCaption = item.description+"\n";
	                        companionHearts.detachChildren();
	                        
	                        // Icons are drawn only at even i. One "heart" stands for two ranks,
	                        // and for an odd rank the last icon is "heart1". Rank 5 draws heart,
	                        // heart, heart1 at x 0, 26 and 52; rank 4 draws two hearts.
	                        for (int i = 0; i < entry.level; i++) {
	                        	Entity heart;
	                        	if(i==0&&entry.level==1||i==2&&entry.level==3||i==4&&entry.level==5){
	                        		heart = assetCache.createSprite("heart1");
		                        }else{
		                        	if(i==1||i==3||i==5){
		                        		continue;
		                        	}
		                        	heart = assetCache.createSprite("heart");
		                        }
			        			
	                        	heart.setX(i*13);
				        		heart.setScale(0.9f);
				        		companionHearts.attachChild(heart);
			        		}
	                        ((TextView)activity.findViewById(R.id.textview4)).setText(item.name);
	                        ((TextView)activity.findViewById(R.id.textview5)).setText(statCaption);
	                        
	                        // Tag 51 reads this back as an Integer entry id.
	                        btnOk.setUserData(item.entryId);
						}
                    });
            		
                    // selectedIndex is -1 if the button is not in armorSlotButtons.
                    selectedIndex = armorSlotButtons.indexOf(button);
                    // This remembers the slot button, which tag 51 later fills.
                    equipSlot = button;

                    // When the slot already holds a card, that card is previewed and its id is
                    // preset on btnOk.
                    OwnedItem slotEntry = (OwnedItem)button.getUserData();
                    if(slotEntry != null){
                    
                		
                		Item item = itemDao.findById(slotEntry.itemId);
                		btnOk.setUserData(slotEntry.id);
                		if(companionPreview!=null){
                    		companionPreview.setVisible(false);
                    		companionPreview.detachSelf();
                		}
                		companionPreview = assetCache.createAnimatedSprite(GameData.itemNames[item.category]+item.number);
                		companionPreview.setPosition(16, 70);
                		companionPreview.setScale(1.6f);
                		companionListPanel.attachChild(companionPreview);
                		
                		String statCaption = item.description+"\n";
                        companionHearts.detachChildren();
                        for (int i = 0; i < slotEntry.level; i++) {
                        	Entity heart;
                        	if(i==0&&slotEntry.level==1||i==2&&slotEntry.level==3||i==4&&slotEntry.level==5){
                        		heart = assetCache.createSprite("heart1");
	                        }else{
	                        	if(i==1||i==3||i==5){
	                        		continue;
	                        	}
	                        	heart = assetCache.createSprite("heart");
	                        }
		        			
                        	heart.setX(i*13);
			        		heart.setScale(0.9f);
			        		companionHearts.attachChild(heart);
	        			}
                        ((TextView)activity.findViewById(R.id.textview4)).setText(item.name);
                        ((TextView)activity.findViewById(R.id.textview5)).setText(statCaption);
                	}
                    
                    // In screenMode 2 the list stays hidden and btnCancel is not registered.
                    if(screenMode!=2){
                    	
                    	registerTouchArea(btnCancel);
                    	activity.findViewById(R.id.listview).setVisibility(View.VISIBLE);
                    }
                    
                    activity.findViewById(R.id.textview4).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.textview5).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.textview6).setVisibility(View.VISIBLE);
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
    		
    		// This must be the Integer entry id stored on btnOk when the card was picked.
    		int entryId= (Integer)button.getUserData();
    		OwnedItem chosenEntry  = motimonoDao.findById(entryId);
    		
    		equipmentSlots.companionId = chosenEntry.id;
    		
    		Item companion = itemDao.findById(chosenEntry.itemId);
    		

    		// The old card sprite and its icons are removed before the new one is attached.
    		equipSlot.detachChildren();
    		companionSprite.detachChildren();
			companionSprite.detachSelf();
			companionSprite = assetCache.createAnimatedSprite(GameData.itemNames[companion.category]+companion.number);
			companionSprite.setPosition(115, 231);
			companionSprite.animate(GameData.skillCombo23);
			companionSprite.setScale(2.0f);
			root.attachChild(companionSprite);
    		companionNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+companion.name);
    		companionNameShadow.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+companion.name);
    		
    		equipSlot.setUserData(chosenEntry);
    		int count = chosenEntry.level;
    		// These are the same icon rules as the list, drawn smaller at 6 px steps from x -14;
    		// rank 5 puts icons at -14, -2 and 10.
    		for (int i = 0; i < count; i++) {
    			Entity heart;
    			if(i==0&&chosenEntry.level==1||i==2&&chosenEntry.level==3||i==4&&chosenEntry.level==5){
            		heart = assetCache.createSprite("heart1");
            		heart.setPosition((i*6)-14, 24);
            		heart.setScale(0.4f);
            		companionSprite.attachChild(heart);
            	}else{
            		if(i==1||i==3||i==5){
                		continue;
                	}
            		heart = assetCache.createSprite("heart");
            		heart.setPosition((i*6)-14, 24);
            		heart.setScale(0.4f);
            		companionSprite.attachChild(heart);
            	}
        	}
			// companionStar is shown only for a rank of exactly 6.
			if(count==6){
				companionStar.setVisible(true);
			}else{
	    		companionStar.setVisible(false);
			}
			
			// The slots are saved on every confirm.
			equipSaver.save(equipmentSlots);
			return;
    		}
		}
	}

    // Opens the item list for the pressed slot button, or closes it and equips the chosen entry.
    private void onEquipmentAction(Sprite panel, ButtonSprite button) {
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
            unregisterTouchArea(equipOkButton);

            // Each lock is paired with the unlock after the runnable is posted. Keep them paired
            // on every path.
            assetLoader.suspend();

            for (ButtonSprite slotButton : (List<ButtonSprite>)armorSlotButtons) {
                unregisterTouchArea(slotButton);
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
                        ((TextView)activity.findViewById(R.id.textview11)).setText("");
                        ((TextView)activity.findViewById(R.id.textview12)).setText("");
                        ((TextView)activity.findViewById(R.id.textview31)).setText("");
                        ((TextView)activity.findViewById(R.id.textview32)).setText("");

                        activity.itemAdapter = new ListItemAdapter(activity);
                        ListView lv = activity.findViewById(R.id.listview2);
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
                            OwnedItem slotData = (OwnedItem)button.getUserData();
                            if (slotData != null) {
                                category = itemDao.findById(slotData.itemId).category;
                            } else {
                                category = 1;
                            }
                            // The highlight moves to the tab that matches the slot's category:
                            // kindButton1 for 1..3 and kindButton2 for 4.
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
                        OwnedItem buttonData = (OwnedItem)equipSlot.getUserData();
                        for (OwnedItem motimonoEntry : (List<OwnedItem>)motimonoList) {
                            Item itemEntry = itemDao.findById(motimonoEntry.itemId);

                            // The catalogue Item's id is replaced with the inventory entry id.
                            // From here on, motimonoDao.findById(item.id) and equipOkButton's user data
                            // refer to the inventory entry.
                            itemEntry.id = motimonoEntry.id;

                            boolean equipped =
                                (motimonoEntry.id == equipmentSlots.weapon1Id ||
                                 motimonoEntry.id == equipmentSlots.weapon2Id ||
                                 motimonoEntry.id == equipmentSlots.weapon3Id ||
                                 motimonoEntry.id == equipmentSlots.weapon4Id ||
                                 motimonoEntry.id == equipmentSlots.weapon5Id ||
                                 motimonoEntry.id == equipmentSlots.bodyId ||
                                 motimonoEntry.id == equipmentSlots.accessory1Id ||
                                 motimonoEntry.id == equipmentSlots.accessory2Id ||
                                 motimonoEntry.id == equipmentSlots.accessory3Id ||
                                 motimonoEntry.id == equipmentSlots.accessory4Id);

                            if (category == 4) {
                                // Categories are compared through their GameData.itemNames entries with
                                // ==. The test therefore passes whenever both category numbers map
                                // to the same String object.
                                if (GameData.itemNames[itemEntry.category] == GameData.itemNames[4] &&
                                    (!equipped ||
                                     (buttonData != null && equipped && motimonoEntry.id == buttonData.id))) {
                                    filteredView.add(itemEntry);
                                }
                            } else {
                                if ((GameData.itemNames[itemEntry.category] == GameData.itemNames[1] ||
                                     GameData.itemNames[itemEntry.category] == GameData.itemNames[2] ||
                                     GameData.itemNames[itemEntry.category] == GameData.itemNames[3]) &&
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
                                String path = "gfx/item/" + GameData.itemNames[item.category] + "/" + GameData.itemNames[item.category] + item.number + ".png";
                                InputStream iconStream = activity.getResources().getAssets().open(path);
                                entryRow.icon = BitmapFactory.decodeStream(iconStream);
                                iconStream.close();
                            } catch (IOException ex) {
                            }

                            OwnedItem entryData = motimonoDao.findById(item.id);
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
                                    final OwnedItem entryData = motimonoDao.findById(itemEntry.id);

                                    // An entry already held in a slot cannot be chosen again, so
                                    // equipOkButton is hidden and loses its touch area. Otherwise the
                                    // touch area is removed and registered again, which keeps it
                                    // registered exactly once.
                                    if ((entryData.id == equipmentSlots.weapon1Id ||
                                         entryData.id == equipmentSlots.weapon2Id ||
                                         entryData.id == equipmentSlots.weapon3Id ||
                                         entryData.id == equipmentSlots.weapon4Id ||
                                         entryData.id == equipmentSlots.weapon5Id ||
                                         entryData.id == equipmentSlots.bodyId ||
                                         entryData.id == equipmentSlots.accessory1Id ||
                                         entryData.id == equipmentSlots.accessory2Id ||
                                         entryData.id == equipmentSlots.accessory3Id ||
                                         entryData.id == equipmentSlots.accessory4Id)) {
                                        equipOkButton.setVisible(false);
                                        unregisterTouchArea(equipOkButton);
                                    } else {
                                        equipOkButton.setVisible(true);
                                        unregisterTouchArea(equipOkButton);
                                        registerTouchArea(equipOkButton);
                                    }

                                    // levelled is only compared against itemEntry to build the
                                    // gain suffixes. For example, power 10 against 13 gives
                                    // "Offense: 10 (+3)", and bpCost 8 against 6 gives "BP
                                    // Consumption: 8 (-2)".
                                    Item levelled = itemAtLevel(entryData);

                                    String secretWeaponDescr = "";
                                    String descr = "";
                                    if (previewSprite != null) {
                                        previewSprite.setVisible(false);
                                    }

                                    previewSprite = assetCache.createSprite(GameData.itemNames[itemEntry.category] + itemEntry.number);
                                    previewSprite.setPosition(16f, 32f);
                                    previewSprite.setScale(1.6f);
                                    equipListPanel.attachChild(previewSprite);

                                    final TextView nameView = activity.findViewById(R.id.textview11);

                                    if (itemEntry.category == 4) {
                                        nameView.setText(itemEntry.name + " \u00d7 " + entryData.level);
                                        ((TextView)activity.findViewById(R.id.textview12)).setText(itemEntry.description);
                                    } else {
                                        descr += "Offense: " + itemEntry.power;
                                        if (levelled.power > itemEntry.power) {
                                            descr += " (+" + (levelled.power - itemEntry.power) + ")";
                                        }

                                        descr += "\nDurability: " + itemEntry.durability;
                                        if (levelled.durability > itemEntry.durability) {
                                            descr += " (+" + (levelled.durability - itemEntry.durability) + ")";
                                        }

                                        descr += "\nBP Consumption: " + itemEntry.cost;
                                        // A lower bpCost counts as the gain here, so the sign is
                                        // reversed. Math.abs turns 6 - 8 into 2.
                                        if (levelled.cost < itemEntry.cost) {
                                            descr += " (-" + Math.abs(levelled.cost - itemEntry.cost) + ")";
                                        }

                                        descr += "\nPreparation Speed: " + itemEntry.cooldown;

                                        secretWeaponDescr = describeSecretWeapon(levelled, entryData.level);
                                        String detailDescr = describeMysteryWeapon(levelled, entryData.level);

                                        nameView.setText(itemEntry.name + " Lv" + entryData.level);
                                        ((TextView)activity.findViewById(R.id.textview12)).setText(descr);
                                        TextView secretView = activity.findViewById(R.id.textview31);
                                        secretView.setText(secretWeaponDescr);
                                        secretView.setHorizontallyScrolling(true);
                                        TextView mysteryView = activity.findViewById(R.id.textview32);
                                        mysteryView.setText(detailDescr);
                                        mysteryView.setHorizontallyScrolling(true);
                                    }

                                    nameView.setHorizontallyScrolling(true);

                                    // Hiding and reshowing the name view forces a new layout pass.
                                    // The changed text is then measured again with horizontal
                                    // scrolling on.
                                    activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                nameView.setVisibility(View.GONE);
                                                nameView.setVisibility(View.VISIBLE);
                                            }
                                        });

                                    equipOkButton.setUserData(itemEntry.id);
                                }
                            });

                        // kindHighlight's user data is set only by a tag 55 press, so tab presses keep
                        // the slot's entry. Its preview is shown only when the tab matches it: any
                        // tag 55, tag 61 with a non-4 category, or tag 62 with category 4.
                        OwnedItem previewEntry = (OwnedItem)kindHighlight.getUserData();
                        if (previewEntry != null) {
                            OwnedItem entryData = motimonoDao.findById(previewEntry.id);
                            Item itemEntry = itemDao.findById(entryData.itemId);

                            if (tag == 55 ||
                                (tag == 61 &&
                                 itemEntry.category != 4) ||
                                (tag == 62 &&
                                 itemEntry.category == 4)) {
                                Item levelled = itemAtLevel(entryData);

                                equipOkButton.setUserData(entryData.id);

                                String descr = "";
                                String secretWeaponDescr = "";

                                if (previewSprite != null) {
                                    previewSprite.setVisible(false);
                                }

                                previewSprite = assetCache.createSprite(GameData.itemNames[itemEntry.category] + itemEntry.number);
                                previewSprite.setPosition(16f, 32f);
                                previewSprite.setScale(1.6f);
                                equipListPanel.attachChild(previewSprite);
                                previewSprite.setVisible(true);

                                TextView nameView = activity.findViewById(R.id.textview11);
                                if (itemEntry.category == 4) {
                                    nameView.setText(itemEntry.name + " \u00d7 " + entryData.level);
                                    ((TextView)activity.findViewById(R.id.textview12)).setText(itemEntry.description);
                                } else {
                                    descr += "Offense: " + itemEntry.power;
                                    if (levelled.power > itemEntry.power) {
                                        descr += " (+" + (levelled.power - itemEntry.power) + ")";
                                    }

                                    descr += "\nDurability: " + itemEntry.durability;
                                    if (levelled.durability > itemEntry.durability) {
                                        descr += " (+" + (levelled.durability - itemEntry.durability) + ")";
                                    }

                                    descr += "\nBP Consumption: " + itemEntry.cost;
                                    if (levelled.cost < itemEntry.cost) {
                                        descr += " (-" + Math.abs(levelled.cost - itemEntry.cost) + ")";
                                    }

                                    descr += "\nPreparation Speed: " + itemEntry.cooldown;

                                    secretWeaponDescr = describeSecretWeapon(itemEntry, entryData.level);
                                    String detailDescr = describeMysteryWeapon(itemEntry, entryData.level);

                                    nameView = activity.findViewById(R.id.textview11);
                                    nameView.setText(itemEntry.name + " Lv" + entryData.level);
                                    ((TextView)activity.findViewById(R.id.textview12)).setText(descr);

                                    TextView secretView = activity.findViewById(R.id.textview31);
                                    secretView.setText(secretWeaponDescr);
                                    secretView.setHorizontallyScrolling(true);

                                    TextView mysteryView = activity.findViewById(R.id.textview32);
                                    mysteryView.setText(detailDescr);
                                    mysteryView.setHorizontallyScrolling(true);
                                }

                                nameView.setHorizontallyScrolling(true);
                            }
                        }

                        kindButton1.setVisible(true);
                        kindButton2.setVisible(true);

                        // kindTabBacks must hold at least two Panels, because indices 0 and 1 are shown
                        // together.
                        for (int i = 0; i < 2; ++i) {
                            ((Sprite)kindTabBacks.get(i)).setVisible(true);
                        }

                        // The cancel and tab buttons are attached only on the first opening from a
                        // slot (tag 55). Tab presses reuse the ones already attached.
                        if (!equipListPanel.isVisible() && tag == 55) {
                            registerTouchArea(equipCancelButton);
                            registerTouchArea(kindButton1);
                            registerTouchArea(kindButton2);
                        }
                        equipListPanel.setVisible(true);

                        activity.findViewById(R.id.listview2).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview1).setVisibility(View.GONE);
                        activity.findViewById(R.id.textview2).setVisibility(View.GONE);
                        activity.findViewById(R.id.textview11).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview12).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview31).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview32).setVisibility(View.VISIBLE);
                    }});

            assetLoader.resume();
        }

        // Tags 56 and 57 edit the second page, whose buttons live in armorSlotButtons.
        if (tag == 56 || tag == 57) {
            equipOkButton.setVisible(false);

            kindHighlight.setVisible(false);
            unregisterTouchArea(equipOkButton);

            assetLoader.suspend();

            if (previewSprite != null) {
                previewSprite.setVisible(false);
            }

            // The first 56/57 press slides leftPanel out to -400, brings rightPanel to 0 and
            // detaches the first page's buttons. The flag stops later presses from shifting or
            // detaching again.
            if (!inSecondaryView) {
                leftPanel.setX(-400f);
                rightPanel.setX(0.0f);
                for (ButtonSprite slotButton : (List<ButtonSprite>)weaponSlotButtons) {
                    unregisterTouchArea(slotButton);
                }
            }

            inSecondaryView = true;

            activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ((TextView)activity.findViewById(R.id.textview1)).setText("");
                        ((TextView)activity.findViewById(R.id.textview2)).setText("");
                        ((TextView)activity.findViewById(R.id.textview31)).setText("");
                        ((TextView)activity.findViewById(R.id.textview32)).setText("");

                        activity.itemAdapter = new ListItemAdapter(activity);
                        ListView lv = activity.findViewById(R.id.listview);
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
                        OwnedItem buttonData = (OwnedItem)button.getUserData();
                        for (OwnedItem motimonoEntry : (List<OwnedItem>)motimonoList) {
                            Item itemEntry = itemDao.findById(motimonoEntry.itemId);

                            itemEntry.id = motimonoEntry.id;

                            boolean equipped =
                                (motimonoEntry.id == equipmentSlots.weapon1Id ||
                                 motimonoEntry.id == equipmentSlots.weapon2Id ||
                                 motimonoEntry.id == equipmentSlots.weapon3Id ||
                                 motimonoEntry.id == equipmentSlots.weapon4Id ||
                                 motimonoEntry.id == equipmentSlots.weapon5Id ||
                                 motimonoEntry.id == equipmentSlots.bodyId ||
                                 motimonoEntry.id == equipmentSlots.accessory1Id ||
                                 motimonoEntry.id == equipmentSlots.accessory2Id ||
                                 motimonoEntry.id == equipmentSlots.accessory3Id ||
                                 motimonoEntry.id == equipmentSlots.accessory4Id);

                            // One category passes here. The same keep-own-entry, drop-other-slots
                            // rule applies.
                            if (GameData.itemNames[itemEntry.category] == GameData.itemNames[category] &&
                                (!equipped ||
                                 (buttonData != null && equipped && motimonoEntry.id == buttonData.id))) {
                                filteredView.add(itemEntry);
                            }
                        }

                        for (Item item : (List<Item>)filteredView) {
                            ListItem entryRow = new ListItem();

                            try {
                                String path = "gfx/item/" + GameData.itemNames[item.category] + "/" + GameData.itemNames[item.category] + item.number + ".png";
                                InputStream iconStream = activity.getResources().getAssets().open(path);
                                entryRow.icon = BitmapFactory.decodeStream(iconStream);
                                iconStream.close();
                            } catch (IOException ex) {
                            }

                            OwnedItem entryData = motimonoDao.findById(item.id);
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
                                    final OwnedItem entryData = motimonoDao.findById(itemEntry.id);

                                    if (!(entryData.id == equipmentSlots.weapon1Id ||
                                          entryData.id == equipmentSlots.weapon2Id ||
                                          entryData.id == equipmentSlots.weapon3Id ||
                                          entryData.id == equipmentSlots.weapon4Id ||
                                          entryData.id == equipmentSlots.weapon5Id ||
                                          entryData.id == equipmentSlots.bodyId ||
                                          entryData.id == equipmentSlots.accessory1Id ||
                                          entryData.id == equipmentSlots.accessory2Id ||
                                          entryData.id == equipmentSlots.accessory3Id ||
                                          entryData.id == equipmentSlots.accessory4Id)) {
                                        unregisterTouchArea(equipOkButton);
                                        registerTouchArea(equipOkButton);
                                        equipOkButton.setVisible(true);
                                    } else {
                                        unregisterTouchArea(equipOkButton);
                                        equipOkButton.setVisible(false);
                                    }

                                    String descr = "";

                                    if (previewSprite != null) {
                                        previewSprite.setVisible(false);
                                    }

                                    previewSprite = assetCache.createSprite(GameData.itemNames[itemEntry.category] + itemEntry.number);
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

                                    TextView nameView = activity.findViewById(R.id.textview1);
                                    nameView.setText(itemEntry.name);
                                    nameView.setHorizontallyScrolling(true);
                                    ((TextView)activity.findViewById(R.id.textview2)).setText(descr);

                                    equipOkButton.setUserData(itemEntry.id);
                                }
                            });

                        // A tag 51 confirm reads selectedIndex and equipSlot to pick
                        // bodyId..accessory4Id and the card to redraw.
                        selectedIndex = armorSlotButtons.indexOf(button);
                        equipSlot = button;

                        OwnedItem previewEntry = (OwnedItem)button.getUserData();
                        if (previewEntry != null) {
                            Item itemEntry = itemDao.findById(previewEntry.itemId);

                            equipOkButton.setUserData(previewEntry.id);

                            String descr = "";
                            if (previewSprite != null) {
                                previewSprite.setVisible(false);
                            }

                            previewSprite = assetCache.createSprite(GameData.itemNames[itemEntry.category] + itemEntry.number);
                            previewSprite.setPosition(16f, 32f);
                            previewSprite.setScale(1.6f);
                            equipListPanel.attachChild(previewSprite);

                            if (tag == 56) {
                                descr += "Defense: " + itemEntry.power + "\n";
                            }
                            if (tag == 57) {
                                descr += itemEntry.description + "\n";
                            }

                            TextView nameView = activity.findViewById(R.id.textview1);
                            nameView.setText(itemEntry.name);
                            nameView.setHorizontallyScrolling(true);
                            ((TextView)activity.findViewById(R.id.textview2)).setText(descr);
                        }

                        // The cancel button is detached before it is attached, so it is never
                        // attached twice.
                        if (!equipListPanel.isVisible()) {
                            unregisterTouchArea(equipCancelButton);
                            registerTouchArea(equipCancelButton);
                        }
                        equipListPanel.setVisible(true);

                        activity.findViewById(R.id.listview).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview1).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview2).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview11).setVisibility(View.GONE);
                        activity.findViewById(R.id.textview12).setVisibility(View.GONE);
                        activity.findViewById(R.id.textview31).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.textview32).setVisibility(View.VISIBLE);
                    }});

            assetLoader.resume();
        }

        // Tags 51 and 52 both close the list. Buttons detached on opening are re-attached: the
        // first page's buttons if the panels slid over, the card list otherwise.
        if (tag == 51 || tag == 52) {
            if (inSecondaryView) {
                leftPanel.setX(0.0f);
                rightPanel.setX(400f);
                for (ButtonSprite slotButton : (List<ButtonSprite>)weaponSlotButtons) {
                    registerTouchArea(slotButton);
                }
            } else {
                for (ButtonSprite slotButton : (List<ButtonSprite>)armorSlotButtons) {
                    registerTouchArea(slotButton);
                }
            }

            // assetCache is cleared before the new slot icon is fetched below.
            assetCache.hideListViews();
            for (int i = 0; i < 2; ++i) {
                ((Sprite)kindTabBacks.get(i)).setVisible(false);
            }
            kindButton1.setVisible(false);
            kindButton2.setVisible(false);
            equipOkButton.setVisible(false);
            unregisterTouchArea(equipOkButton);
            unregisterTouchArea(equipCancelButton);
            unregisterTouchArea(kindButton1);
            unregisterTouchArea(kindButton2);
            equipListPanel.setVisible(false);

            if (tag == 51) {
                // Only tag 51 commits a choice. The button's user data must be a non-null Integer
                // entry id, because unboxing null throws before any slot is written.
                int entryId = (Integer)button.getUserData();
                OwnedItem entryData = motimonoDao.findById(entryId);

                if (!inSecondaryView) {
                    // selectedIndex is zero-based, so +1 selects the case: index 0 writes weapon1Id
                    // and index 4 writes weapon5Id. Any other value, including -1 from indexOf,
                    // matches no case and writes no slot.
                    switch (selectedIndex + 1) {
                    case 1:
                        equipmentSlots.weapon1Id = entryData.id;
                        break;
                    case 2:
                        equipmentSlots.weapon2Id = entryData.id;
                        break;
                    case 3:
                        equipmentSlots.weapon3Id = entryData.id;
                        break;
                    case 4:
                        equipmentSlots.weapon4Id = entryData.id;
                        break;
                    case 5:
                        equipmentSlots.weapon5Id = entryData.id;
                        break;
                    }

                    Item item = itemDao.findById(entryData.itemId);

                    // The old icon is removed first, so the slot shows one child icon at a time.
                    equipSlot.detachChildren();

                    Entity slotIcon = assetCache.createSprite(GameData.itemNames[item.category] + item.number);
                    slotIcon.setPosition(35f, 24f);
                    slotIcon.setZIndex(5);
                    slotIcon.setScale(2.0f);

                    // these items are drawn slightly higher in the slot
                    if (item.id == 143 ||
                        item.id == 144 ||
                        item.id == 146 ||
                        item.id == 147 ||
                        item.id == 149 ||
                        item.id == 150) {
                        slotIcon.setY(21.0f);
                    } else {
                        slotIcon.setY(24.0f);
                    }

                    equipSlot.attachChild(slotIcon);

                    equipSlot.setUserData(entryData);

                    String name = "";
                    if (item.category == 4) {
                        name = item.name + " \u00d7 " + String.valueOf(entryData.level);
                    } else {
                        name = item.name + " Lv" + String.valueOf(entryData.level);
                    }
                    ((Text)weaponNameLabels.get(selectedIndex)).setText(name);
                    ((Text)weaponNameShadows.get(selectedIndex)).setText(name);
                    // Names wider than 220 are scaled to fit, for example width 275 gives a scale
                    // of 0.8. The shadow label copies that scale, and both shrink from the left
                    // edge.
                    if (((Text)weaponNameLabels.get(selectedIndex)).getWidth() > 220f) {
                        ((Text)weaponNameLabels.get(selectedIndex)).setScale(220f /
                                                                      ((Text)weaponNameLabels.get(selectedIndex)).getWidth());
                    } else {
                        ((Text)weaponNameLabels.get(selectedIndex)).setScale(1f);
                    }

                    ((Text)weaponNameLabels.get(selectedIndex)).setScaleCenterX(0);
                    ((Text)weaponNameShadows.get(selectedIndex)).setScaleCenterX(0);
                    ((Text)weaponNameShadows.get(selectedIndex)).setScale(((Text)weaponNameLabels.get(selectedIndex)).getScaleX());
                } else {
                    switch (selectedIndex + 1) {
                    case 1:
                        equipmentSlots.bodyId = entryData.id;
                        break;
                    case 2:
                        equipmentSlots.accessory1Id = entryData.id;
                        break;
                    case 3:
                        equipmentSlots.accessory2Id = entryData.id;
                        break;
                    case 4:
                        equipmentSlots.accessory3Id = entryData.id;
                        break;
                    case 5:
                        equipmentSlots.accessory4Id = entryData.id;
                        break;
                    }

                    Item item = itemDao.findById(entryData.itemId);

                    equipSlot.detachChildren();

                    Entity slotIcon = assetCache.createSprite(GameData.itemNames[item.category] + item.number);
                    slotIcon.setPosition(35f, 24f);
                    slotIcon.setZIndex(5);
                    slotIcon.setScale(2.0f);
                    equipSlot.attachChild(slotIcon);

                    equipSlot.setUserData(entryData);

                    ((Text)equipNameLabels.get(selectedIndex)).setText(item.name);
                    ((Text)equipNameShadows.get(selectedIndex)).setText(item.name);
                    // Here the limit is 210, for example width 300 gives a scale of 0.7. The
                    // shadow label again copies the scale.
                    if (((Text)equipNameLabels.get(selectedIndex)).getWidth() > 210f) {
                        ((Text)equipNameLabels.get(selectedIndex)).setScale(210f /
                                                                            ((Text)equipNameLabels.get(selectedIndex)).getWidth());
                    } else {
                        ((Text)equipNameLabels.get(selectedIndex)).setScale(1f);
                    }

                    ((Text)equipNameLabels.get(selectedIndex)).setScaleCenterX(0);
                    ((Text)equipNameShadows.get(selectedIndex)).setScaleCenterX(0);
                    ((Text)equipNameShadows.get(selectedIndex)).setScale(((Text)equipNameLabels.get(selectedIndex)).getScaleX());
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
     * closes. For 51 the branch is chosen by openShopId, not by the code, so openShopId must
     * already hold 71 to 76.
     */
    private void onShopAction(Sprite sprite, ButtonSprite button) {
        int code = button.getTag();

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
            button.registerEntityModifier(new MoveModifier(0.5f, button.getX(), -10, button.getY(), -7));
            // Every icon but the pressed one is hidden, but unregisterTouchArea is applied to all
            // of them, the pressed one included.
            for (ButtonSprite icon : (List<ButtonSprite>) shopButtons) {
                if (icon != button) {
                    icon.setVisible(false);
                }
                unregisterTouchArea(icon);
            }

            activity.runOnUiThread(new ShopSetupTask(this, code, button, sprite));
        }

        if (code == 51) {
            Item shopItem;
            // If getUserData() does not hold an Item, the cast throws and the handler returns
            // before any gold, jewels or records change.
            try {
                shopItem = (Item) button.getUserData();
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

                    messageText.setText("You don't have\nenough gold.");
                    // The value 165 / getWidth() is applied only above 165, so for getWidth() of 330
                    // it is 0.5. getScaleX() is then held at 0.9 at most. A short message keeps
                    // whatever getScaleX()
                    // it already had, up to that limit.
                    if (messageText.getWidth() > 165f) {
                        messageText.setScale(165f / messageText.getWidth());
                    }
                    if (messageText.getScaleX() > 0.9f) {
                        messageText.setScale(0.9f);
                    }
                    messageText.setScaleCenterX(0);
                    messageText.setScaleCenterY(0);
                    // Puts half of getWidth()*getScaleX() to the left of the middle of speechBubble,
                    // and on the other axis places the text 13 units off the middle.
                    messageText.setX(speechBubble.getWidth() / 2 - messageText.getWidth() * messageText.getScaleX() / 2);
                    messageText.setY(speechBubble.getHeight() / 2 - 13 - messageText.getHeight() * messageText.getScaleY() / 2);


                    return;
                }

                messageText.setText(responseMessage);

                OwnedItem owned = new OwnedItem();
                // Item 88 adds one jewel and creates no record, but its gold price is still
                // charged below.
                if (shopItem.id == 88) {
                    playerData.jewels++;
                } else {
                    owned.itemId = shopItem.id;
                    // Category 4 records start at level 3 and all others at level 1. The sell
                    // formula for category 4 scales with this level.
                    if (shopItem.category == 4) {
                        owned.level = 3;
                    } else {
                        owned.level = 1;
                    }
                    owned.exp = 0;

                    motimonoDao.insert(owned);
                }
                playerData.gold -= shopItem.price;
                infoDao.updateInfo(playerData);
            }

            if (openShopId == 76) {

                // Precondition: the item is already owned, because level is read from the record
                // with no null check.
                OwnedItem owned = motimonoDao.findById(shopItem.id);

                int price = shopItem.price;
                // A price of exactly 10 counts as 1000 here. The cost is price * level / 4 with
                // integer division: price 200 at level 3 costs 150, price 10 at level 2 costs 500,
                // price 150 at level 1 costs 37.
                if (price == 10) {
                    price *= 100;
                }
                int upgradeCost = price * owned.level / 4;


                if (playerData.gold < upgradeCost) {

                    messageText.setText("You don't have\nenough gold.");
                    if (messageText.getWidth() > 165f) {
                        messageText.setScale(165f / messageText.getWidth());
                    }
                    if (messageText.getScaleX() > 0.9f) {
                        messageText.setScale(0.9f);
                    }
                    messageText.setScaleCenterX(0);
                    messageText.setScaleCenterY(0);
                    messageText.setX(speechBubble.getWidth() / 2 - messageText.getWidth() * messageText.getScaleX() / 2);
                    messageText.setY(speechBubble.getHeight() / 2 - 13 - messageText.getHeight() * messageText.getScaleY() / 2);

                    return;
                }

                messageText.setText(responseMessage);

                // The level is raised before the UI task is posted, so the posted label already
                // shows the new level.
                owned.level++;

                Iterator<ListItem> enemyListIter = shopRows.iterator();
                while (enemyListIter.hasNext()) {
                    final ListItem l = enemyListIter.next();
                    if (l.id == shopItem.id) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                l.title = shopItem.name + " Lv" + owned.level;
                                activity.itemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Only the first list row with this id is relabelled.
                        break;
                    }
                }


                // The record and the gold are saved only after the gold check has passed. The list
                // update is posted earlier and runs later on the UI thread.
                motimonoDao.update(owned);
                playerData.gold -= upgradeCost;
                infoDao.updateInfo(playerData);

                // Refresh the label of the equipment slot that holds the upgraded item
                Text slotLabel = null, slotShadow = null;
                // Compares the record id, not the item id, against the five slots. weaponNameLabels and
                // weaponNameShadows are parallel lists with indexes 0 to 4, and if several slots
                // match, the last one wins.
                if (owned.id == equipmentSlots.weapon1Id) {
                    slotLabel = (Text) weaponNameLabels.get(0);
                    slotShadow = (Text) weaponNameShadows.get(0);
                }
                if (owned.id == equipmentSlots.weapon2Id) {
                    slotLabel = (Text) weaponNameLabels.get(1);
                    slotShadow = (Text) weaponNameShadows.get(1);
                }
                if (owned.id == equipmentSlots.weapon3Id) {
                    slotLabel = (Text) weaponNameLabels.get(2);
                    slotShadow = (Text) weaponNameShadows.get(2);
                }
                if (owned.id == equipmentSlots.weapon4Id) {
                    slotLabel = (Text) weaponNameLabels.get(3);
                    slotShadow = (Text) weaponNameShadows.get(3);
                }
                if (owned.id == equipmentSlots.weapon5Id) {
                    slotLabel = (Text) weaponNameLabels.get(4);
                    slotShadow = (Text) weaponNameShadows.get(4);
                }
                if (slotLabel != null) {
                    slotLabel.setText(shopItem.name + " Lv" + owned.level);
                    slotShadow.setText(shopItem.name + " Lv" + owned.level);
                    // Scales the label to fit 220: a label 440 wide gets 0.5, and anything up to
                    // 220 gets 1. The second label copies the same value so both stay alike.
                    if (slotLabel.getWidth() > 220) {
                        slotLabel.setScale(220f / slotLabel.getWidth());
                    } else {
                        slotLabel.setScale(1);
                    }
                    slotLabel.setScaleCenterX(0);
                    slotShadow.setScaleCenterX(0);
                    slotShadow.setScale(slotLabel.getScaleX());
                }
            }

            // Selling has no funds check. It credits gold and then deletes the owned record.
            if (openShopId == 74) {

                OwnedItem owned = motimonoDao.findById(shopItem.id);

                messageText.setText(responseMessage);

                // Half the price, raised by a fifth for each level above 1 in categories 1 to 3:
                // price 300 at level 3 gives 150 + 60 = 210. Category 4 gives half price / 3 *
                // level: price 300 at level 3 gives 150, at level 1 it gives 50.
                int salePrice = shopItem.price / 2;
                if (shopItem.category == 1 || shopItem.category == 2 || shopItem.category == 3) {
                    salePrice += (int) (salePrice * ((owned.level - 1) / 5f));
                }
                if (shopItem.category == 4) {
                    salePrice = (int) (salePrice / 3f * owned.level);
                }

                playerData.gold += salePrice;

                motimonoDao.deleteById(shopItem.id);
                infoDao.updateInfo(playerData);

                Item item = null;

                // These items go back on sale once they have been sold
                if (owned.itemId == 80 || owned.itemId == 81 || owned.itemId == 82 || owned.itemId == 83 || owned.itemId == 84 || owned.itemId == 85 || owned.itemId == 139 || owned.itemId == 169 || owned.itemId == 170) {
                    // Precondition: itemDao has a row for each listed item id, because shopFlag
                    // is set on the result without a check.
                    item = itemDao.findById(owned.itemId);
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
                        // listedItems is changed on this thread right away, while the adapter row is
                        // removed later on the UI thread.
                        listedItems.remove(shopItem);
                        break;
                    }
                }
            }

            if (openShopId == 75) {

                // Only jewels are checked here. The gold balance is not touched in this branch.
                if (playerData.jewels < shopItem.jewels) {
                    messageText.setText("You don't have\nenough jewels.");
                    messageText.setScaleCenterX(messageText.getX());
                    if (messageText.getWidth() > 165f) {
                        messageText.setScale(165f / messageText.getWidth());
                    }
                    if (messageText.getScaleX() > 0.9f) {
                        messageText.setScale(0.9f);
                    }
                    messageText.setScaleCenterX(0);
                    messageText.setScaleCenterY(0);
                    messageText.setX(speechBubble.getWidth() / 2 - messageText.getWidth() * messageText.getScaleX() / 2);
                    messageText.setY(speechBubble.getHeight() / 2 - 13 - messageText.getHeight() * messageText.getScaleY() / 2);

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

                messageText.setText(responseMessage);
                messageText.setScaleCenterX(messageText.getX());

                playerData.jewels -= shopItem.jewels;

                priceListJewelLabel.setText(" × " + playerData.jewels);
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
                        OwnedItem owned = new OwnedItem();
                        owned.itemId = shopItem.id;
                        owned.level = 1;
                        owned.exp = 0;
                        motimonoDao.insert(owned);
                        break;
                }

                infoDao.updateInfo(playerData);
            }
            // The shared layout runs after every successful transaction. If openShopId is outside
            // 71 to 76, it runs with an empty message.
            if (messageText.getWidth() > 165f) {
                messageText.setScale(165f / messageText.getWidth());
            }
            if (messageText.getScaleX() > 0.9f) {
                messageText.setScale(0.9f);
            }
            messageText.setScaleCenterX(0);
            messageText.setScaleCenterY(0);
            messageText.setX(speechBubble.getWidth() / 2 - messageText.getWidth() * messageText.getScaleX() / 2);
            messageText.setY(speechBubble.getHeight() / 2 - 13 - messageText.getHeight() * messageText.getScaleY() / 2);


            attendantSprite.stopAnimation(3);
            // The attendant animation is set in a callback passed with 1f, not right away.
            registerUpdateHandler(new TimerHandler(1f, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    attendantSprite.animate(GameData.attendantAnim);
                }
            }));

            unregisterTouchArea(buyButton);
            unregisterTouchArea(saleButton);
            unregisterTouchArea(forgeButton);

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
        // buttonsLocked is set before the 0.5f callback, which hides the counter and puts the six main
        // buttons back.
        if (code == 52) {
            buttonsLocked = true;
            unregisterTouchArea(buyButton);
            unregisterTouchArea(saleButton);
            unregisterTouchArea(forgeButton);
            unregisterTouchArea(outButton);

            playerAvatar.setFlipped(true);
            playerAvatar.animate(GameData.walkAnim);
            playerAvatar.registerEntityModifier(new MoveModifier(0.5f, playerAvatar.getX(), playerAvatar.getX() + 50, playerAvatar.getY(), playerAvatar.getY() + 50));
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
            messageText.setText(endMessage);
            if (messageText.getWidth() > 165f) {
                messageText.setScale(165f / messageText.getWidth());
            }
            if (messageText.getScaleX() > 0.9f) {
                messageText.setScale(0.9f);
            }
            messageText.setScaleCenterX(0);
            messageText.setScaleCenterY(0);
            messageText.setX(speechBubble.getWidth() / 2 - messageText.getWidth() * messageText.getScaleX() / 2);
            messageText.setY(speechBubble.getHeight() / 2 - 13 - messageText.getHeight() * messageText.getScaleY() / 2);

            registerUpdateHandler(new TimerHandler(0.5f, new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    buttonsLocked = false;
                    buyButton.setVisible(false);
                    saleButton.setVisible(false);
                    forgeButton.setVisible(false);

                    // Shop resources are released before the main buttons are shown again at their
                    // fixed positions.
                    assetCache.hideListViews();

                    unregisterTouchArea(buyButton);
                    unregisterTouchArea(saleButton);
                    unregisterTouchArea(forgeButton);
                    unregisterTouchArea(outButton);

                    registerTouchArea(shopButton1);
                    registerTouchArea(shopButton2);
                    registerTouchArea(shopButton3);
                    registerTouchArea(shopButton4);
                    registerTouchArea(shopButton5);
                    registerTouchArea(shopButton6);
                    shopListPanel.setVisible(false);
                    attendantSprite.setVisible(false);
                    speechBubble.setVisible(false);
                    playerAvatar.setVisible(false);

                    equipCancelButton.setVisible(false);
                    counterDesk.setVisible(false);

                    shopBackground.setVisible(true);


                    shopButton1.setPosition(85, 140);
                    shopButton2.setPosition(225, 170);
                    shopButton3.setPosition(442, 170);
                    shopButton4.setPosition(58, 277);
                    shopButton5.setPosition(598, 238);
                    shopButton6.setPosition(594, 130);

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



    private void onArenaAction(Sprite sprite, ButtonSprite button) {
        // buttonsLocked is set here and is not cleared anywhere in this method.
        if (buttonsLocked) return;

        buttonsLocked = true;
        int code = button.getTag();

        if (code == 58) {
            int count = 27;
            // Places 27 sprites 30 units apart, from 0 to 780. The third step grows by 0.02 per
            // sprite, from 0 to 0.52.
            for (int i = 0; i < count; i++) {
                Entity kuro = assetCache.createSprite("kuro");
                attachChild(kuro);
                kuro.setZIndex(100);
                kuro.setX(i * 30);
                kuro.registerEntityModifier(new SequenceModifier(new EntityModifier[]{
                        new ScaleAtModifier(0f, 0f, 0f, 0f, 0f, 0f, 0f),
                        new DelayModifier(0.3f),
                        new DelayModifier(0.02f * i),
                        new ScaleAtModifier(0.2f, 0, 1.01f, 1f, 1f, 0, 0),

                }));
            }
            activity.sceneBusy = true;

            Sprite nowLoading = assetCache.createSprite("nowLoading");
            nowLoading.setPosition(30, 380);
            attachChild(nowLoading);
            nowLoading.setAlpha(0f);
            nowLoading.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            nowLoading.registerEntityModifier(new SequenceModifier(new EntityModifier[]{
                    new DelayModifier(0.2f),
                    new AlphaModifier(0.65f, 0f, 1f),
            }));

            // Math.random() is below 1, so the index runs from 0 to 6 and names tenin0 through
            // tenin6.
            int characterIndex = (int)(Math.random() * 7);
            AnimatedSprite tenin = assetCache.createAnimatedSprite("tenin" + characterIndex);

            tenin.setPosition(360 + 57, 5 + 382);
            tenin.setScale(2);
            tenin.setAlpha(0f);
            attachChild(tenin);
            tenin.stopAnimation(3);
            tenin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            tenin.registerEntityModifier(new SequenceModifier(new EntityModifier[]{
                    new DelayModifier(0.3f),
                    new AlphaModifier(0.65f, 0f, 1f),
            }));
            final TimerCallback callback = new TimerCallback() {
                @Override
                public void onTimePassed(TimerHandler handler) {
                    // Runs in the callback passed with 1.1f. All resources are released before
                    // BattleScene is built and shown.
                    activity.stage = 1;
                    activity.mode = 1;
                    assetCache.releaseAll();
                    final BattleScene battleScene = new BattleScene(getActivity());
                    getActivity().getEngine().setScene(battleScene);
                    getActivity().setScene(battleScene);
                }
            };
            registerUpdateHandler(new TimerHandler(1.1f, callback));
        }
    }

    private void onOptionsAction(Sprite sprite, ButtonSprite button) {
        // All branches below are synchronous, so buttonsLocked is cleared again at the end of the same
        // call.
        if (buttonsLocked) return;
        buttonsLocked = true;
        int code = button.getTag();

        String shareText = "Weapons throwing RPG Lv" + playerData.level + " https://play.google.com/store/apps/details?id=YOUR_APP_ID";

        if (code == 25) { // share on Twitter
            // The share state moves from 0 to 1 only once. Later shares do not save again.
            if (playerData.twitterFlg == 0) {
                playerData.twitterFlg = 1;
                infoDao.updateInfo(playerData);
            }

            // Errors from starting the activity are printed and ignored, so buttonsLocked is still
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
                infoDao.updateInfo(playerData);
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_OTHER_APP_ID"));
                activity.startActivity(intent);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } else if (code == 27) { // toggle music
            // The two settings views are swapped with unregisterTouchArea and registerTouchArea so that
            // only the visible one is
            // set up. The volume controls are hidden while music is off.
            if (playerData.bgmOn == 1) {
                activity.bgmPlayer.pause();
                playerData.bgmOn = 0;

                unregisterTouchArea(musicOnButton);
                registerTouchArea(musicOffButton);
                musicOffButton.setVisible(true);
                musicOnButton.setVisible(false);
                musicOffButton.setAlpha(1f);
                musicOnOffLabel.setText("\uff2f\uff26\uff26");
                musicVolumeLabel.setVisible(false);
                musicVolumeShadow.setVisible(false);
                musicVolumeUpButton.setVisible(false);
                musicVolumeDownButton.setVisible(false);
            } else {
                activity.bgmPlayer.play();
                playerData.bgmOn = 1;

                unregisterTouchArea(musicOffButton);
                registerTouchArea(musicOnButton);
                musicOnButton.setVisible(true);
                musicOffButton.setVisible(false);
                musicOnButton.setAlpha(1f);
                musicOnOffLabel.setText("\uff2f\uff2e");
                musicVolumeLabel.setVisible(true);
                musicVolumeShadow.setVisible(true);
                musicVolumeUpButton.setVisible(true);
                musicVolumeDownButton.setVisible(true);
            }
            // musicOnOffShadow mirrors musicOnOffLabel and must be updated after it.
            musicOnOffShadow.setText(musicOnOffLabel.getText());
            infoDao.updateInfo(playerData);
        } else if (code == 28) { // toggle sound effects
            if (playerData.soundSetting == 1) {
                playerData.soundSetting = 0;
                unregisterTouchArea(soundOnButton);
                registerTouchArea(soundOffButton);
                soundOffButton.setVisible(true);
                soundOnButton.setVisible(false);
                soundOffButton.setAlpha(1f);
                soundOnOffShadow.setText("\uff2f\uff26\uff26");

                soundVolumeLabel.setVisible(false);
                soundVolumeShadow.setVisible(false);
                soundVolumeUpButton.setVisible(false);
                soundVolumeDownButton.setVisible(false);
            } else {
                playerData.soundSetting = 1;
                unregisterTouchArea(soundOffButton);
                registerTouchArea(soundOnButton);
                soundOnButton.setVisible(true);
                soundOffButton.setVisible(false);
                soundOnButton.setAlpha(1f);
                soundOnOffShadow.setText("\uff2f\uff2e");

                soundVolumeLabel.setVisible(true);
                soundVolumeShadow.setVisible(true);
                soundVolumeUpButton.setVisible(true);
                soundVolumeDownButton.setVisible(true);
            }
            // soundOnOffLabel mirrors soundOnOffShadow in the same way.
            soundOnOffLabel.setText(soundOnOffShadow.getText());
            infoDao.updateInfo(playerData);
        } else if (code == 91) { // music volume up (lower step means louder)
            // The step stays in 0 to 9, and the level passed is (10 - step) / 10: step 0 gives 1.0
            // and step 9 gives 0.1, so music never reaches 0. The label shows 10 down to 1.
            if (playerData.bgmVolumeStep > 0) {
                playerData.bgmVolumeStep--;
                activity.bgmPlayer.setVolume((10 - playerData.bgmVolumeStep) / 10f);
                musicVolumeLabel.setText("     \n" + (10 - playerData.bgmVolumeStep));
                musicVolumeShadow.setText(musicVolumeLabel.getText());
                infoDao.updateInfo(playerData);
            }
        } else if (code == 92) { // music volume down
            if (playerData.bgmVolumeStep < 9) {
                playerData.bgmVolumeStep++;
                activity.bgmPlayer.setVolume((10 - playerData.bgmVolumeStep) / 10f);
                musicVolumeLabel.setText("     \n" + (10 - playerData.bgmVolumeStep));
                musicVolumeShadow.setText(musicVolumeLabel.getText());
                infoDao.updateInfo(playerData);
            }
        } else if (code == 93) { // sound volume up
            // Same 0 to 9 range as music, but only the label and the saved step change here. No
            // player is called.
            if (playerData.seVolumeStep > 0) {
                playerData.seVolumeStep--;
                soundVolumeLabel.setText("     \n" + (10 - playerData.seVolumeStep));
                soundVolumeShadow.setText(soundVolumeLabel.getText());
                infoDao.updateInfo(playerData);
            }
        } else if (code == 94) { // sound volume down
            if (playerData.seVolumeStep < 9) {
                playerData.seVolumeStep++;
                soundVolumeLabel.setText("     \n" + (10 - playerData.seVolumeStep));
                soundVolumeShadow.setText(soundVolumeLabel.getText());
                infoDao.updateInfo(playerData);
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
		bonusData.luck = 0;
		bonusData.speed = 0;

		OwnedItem entry = null;
		for (int i=0; i<4; i++) {
			
			//各スロットで装備している物を順に捜す。
			switch (i+1) {
			case 1:
				entry = motimonoDao.findById(equipmentSlots.accessory1Id);
				break;
			case 2:
				entry = motimonoDao.findById(equipmentSlots.accessory2Id);
				break;
			case 3:
				entry = motimonoDao.findById(equipmentSlots.accessory3Id);
				break;
			case 4:
				entry = motimonoDao.findById(equipmentSlots.accessory4Id);
				break;
			}
			
			if (entry != null) {
				Item item = itemDao.findById(entry.itemId);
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
					bonusData.luck += (int)((float)baseStats.luck * item.power / 100f);
				}
				// These four categories raise all six stats, including speed, which no
				// single-stat category touches.
				if (bunrui == 28 || bunrui == 24 || bunrui == 44 || bunrui == 45) {
					//ぜんぶUP系
					bonusData.maxHp += (int)((float)baseStats.maxHp * item.power / 100f);
					bonusData.maxBp += (int)((float)baseStats.maxBp * item.power / 100f);
					bonusData.attack += (int)((float)baseStats.attack * item.power / 100f);
					bonusData.defense += (int)((float)baseStats.defense * item.power / 100f);
					bonusData.speed += (int)((float)baseStats.speed * item.power / 100f);
					bonusData.luck += (int)((float)baseStats.luck * item.power / 100f);
				}
			}
		}
		
		//アクセサリは攻撃力固定。
		entry = motimonoDao.findById(equipmentSlots.bodyId);
		if (entry != null) {
			Item item = itemDao.findById(entry.itemId);
			bonusData.defense += item.power;
		}
		
	}
	
	/**
	 * areaNameLabel must already exist, because this writes the area name into it.
	 */
	private void placeStageMarker(Sprite p, int stageNo) {
		switch (stageNo) {
		case 11:
			p.setPosition(100, 290);
			break;
		case 12:
			p.setPosition(220, 230);
			break;
		case 13:
			p.setPosition(350, 300);
			break;
		case 14:
			p.setPosition(450, 200);
			break;
		case 15:
			p.setPosition(600, 240);
			break;
		case 21:
			p.setPosition(100, 180);
			break;
		case 22:
			p.setPosition(180, 280);
			break;
		case 23:
			p.setPosition(320, 250);
			break;
		case 24:
			p.setPosition(450, 230);
			break;
		case 25:
			p.setPosition(580, 200);
			break;
		case 31:
			p.setPosition(100, 230);
			break;
		case 32:
			p.setPosition(220, 290);
			break;
		case 33:
			p.setPosition(350, 200);
			break;
		case 34:
			p.setPosition(450, 300);
			break;
		case 35:
			p.setPosition(600, 210);
			break;
		case 41:
			p.setPosition(100, 180);
			break;
		case 42:
			p.setPosition(220, 210);
			break;
		case 43:
			p.setPosition(350, 240);
			break;
		case 44:
			p.setPosition(470, 270);
			break;
		case 45:
			p.setPosition(600, 300);
			break;
		case 51:
			p.setPosition(100, 300);
			break;
		case 52:
			p.setPosition(220, 270);
			break;
		case 53:
			p.setPosition(350, 240);
			break;
		case 54:
			p.setPosition(470, 210);
			break;
		case 55:
			p.setPosition(600, 180);
			break;
		case 61:
			p.setPosition(100, 200);
			break;
		case 62:
			p.setPosition(200, 280);
			break;
		case 63:
			p.setPosition(350, 300);
			break;
		case 64:
			p.setPosition(500, 280);
			break;
		case 65:
			p.setPosition(600, 200);
			break;
		case 66:
			if (playerData.maxStage > 66) {
				p.setPosition(280, 190);
			} else {
				p.setPosition(350, 180);
			}
			break;
		case 67:
			p.setPosition(420, 180);
			break;
		}
		
		// Drops the last digit to get the area: 23 gives 20. Stage numbers not listed above leave
		// the marker where it is, but still set the area name.
		switch (stageNo - stageNo % 10) {
		case 10:
			//郊外
			p.setColor(1.0f, 1.0f, 1.0f);
			areaNameLabel.setText("Suburban Sky");
			break;
		case 20:
			//死者の国
			p.setColor(0.94f, 0.94f, 0.99f);
			areaNameLabel.setText("Mag Mell - Land of the Deads");
			break;
		case 30:
			//帝国
			p.setColor(0.9f, 0.9f, 0.9f);
			areaNameLabel.setText("Zothique - The Empire");
			break;
		case 40:
			p.setColor(0.97f, 1.0f, 0.97f);
			areaNameLabel.setText("Lemuria - Village of the Therianthropes");
			break;
		case 50:
			//ヴァナヘイム
			p.setColor(0.94f, 0.94f, 1.0f);
			areaNameLabel.setText("Vanaheim - The Gods Island");
			break;
		case 60:
			//天空
			p.setColor(0.97f, 1.0f, 0.97f);
			if (activity.stage >= 66) {
				areaNameLabel.setText("Sky of the Dawn");
			} else {
				areaNameLabel.setText("East Sky");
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
		b.speed += (int)(b.speed / 100f * (playerData.level));
		b.luck += (int)(b.luck / 100f * (playerData.level));
		baseStats = b;
		// The same object is stored in both fields, so later changes to one show in the other.
		activity.characterStats = b;
	}
	
	//ステージ選択画面の大部分のボタンや背景やアイコンなどを配置する
	private void buildStagePage(Sprite p) {
		// The same text is added twice, one pixel apart, with this offset copy added first.
		Entity levelShadow = new Text(21, 5, fontGold, "LV " + playerData.level, 6, new TextOptions(Alignment.RIGHT), gameContext);
		levelShadow.setColor(0, 0, 0);
		p.attachChild(levelShadow);
		
		p.attachChild(new Text(20, 4, fontGold, "LV " + playerData.level, 6, new TextOptions(Alignment.RIGHT), gameContext));
		p.attachChild(goldAmountShadow);
		p.attachChild(goldAmountLabel);
		p.attachChild(jewelAmountShadow);
		p.attachChild(jewelAmountLabel);
		p.attachChild(actionPowerCaptionShadow);
		p.attachChild(actionPowerCaption);
		p.attachChild(actionPowerValueShadow);
		p.attachChild(actionPowerValueLabel);
		p.attachChild(recoveryShadow);
		p.attachChild(recoveryLabel);
		
		// The target shown is the requiredExp of the record for the next level.
		ExpRecord expData = expDao.find("LEVEL = " + (playerData.level + 1));
		Entity expLabel = new Text(21, 33, fontGold, "Exp " + playerData.exp + " / " + expData.exp, 30, new TextOptions(Alignment.RIGHT), gameContext);
		expLabel.setColor(0, 0, 0);
		
		p.attachChild(expLabel);
		p.attachChild(new Text(20, 32, fontGold, "Exp " + playerData.exp + " / " + expData.exp, 30, new TextOptions(Alignment.RIGHT), gameContext));
		
		Sprite goldAmountIcon = assetCache.createSprite("gold");
		goldAmountIcon.setPosition(341, 6);
		goldAmountIcon.setScale(1.2f);
		p.attachChild(goldAmountIcon);
		Sprite jewelAmountIcon = assetCache.createSprite("juel");
		jewelAmountIcon.setPosition(341, 37);
		jewelAmountIcon.setScale(1.3f);
		p.attachChild(jewelAmountIcon);
		
		// Below 10 means no area chosen yet, furthestStage the screen opens on the furthest stage reached.
		if (activity.stage < 10) {
			activity.stage = playerData.maxStage;
		}
		for (int i=0; i<6; i++) {
			Sprite s = assetCache.createSprite(("stage" + (i + 1)));
			s.setPosition(45, 66);
			p.attachChild(s);
			s.setZIndex(1);
			s.setVisible(false);
			areaBackgrounds.add(s);
		}

		((Sprite)areaBackgrounds.get(activity.stage / 10 - 1)).setVisible(true);
		
		// A seventh background goes at index 6. It replaces the area 6 one when stage 66 or later
		// is selected.
		if (playerData.maxStage >= 66) {
			Sprite s = assetCache.createSprite("stage62");
			s.setPosition(45, 66);
			p.attachChild(s);
			s.setZIndex(1);
			s.setVisible(false);
			areaBackgrounds.add(s);

			if (activity.stage >= 66) {
				((Sprite)areaBackgrounds.get(activity.stage / 10 - 1)).setVisible(false);
				s.setVisible(true);
			}
		}
		Rectangle areaNameBar = new Rectangle(45, 96, ((Sprite)areaBackgrounds.get(0)).getWidth(), 40, gameContext);
		areaNameBar.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		areaNameBar.setAlpha(0.5f);
		areaNameBar.setColor(0, 0, 0);
		p.attachChild(areaNameBar);
		assetCache.registerRectangle(areaNameBar);
		areaNameBar.setZIndex(2);
		// Created here because placeStageMarker, called in the icon loop below, writes into it.
		areaNameLabel = new Text(40, 6, buttonFont, "", 40, new TextOptions(Alignment.RIGHT), gameContext);
		areaNameBar.attachChild(areaNameLabel);
		
		//61より先まで進んでいればアイコンは7つ。
		int iconCount = 5;
		if (playerData.maxStage > 61) {
			iconCount = 7;
		}
		
		for (int i=0; i<iconCount; i++) {
			//ステージアイコン
			ButtonSprite icon = assetCache.createButton(("stageIcon" + (i + 1)));
			p.attachChild(icon);
			icon.setZIndex(1);
			icon.setOnClickListener(this);
			registerTouchArea(icon);
			icon.setTag(19);
			icon.setUserData(i + 1);
			icon.setVisible(false);

			stageIcons.add(icon);
			// Icon i stands for stage area + i + 1: in area 30 the icons are stages 31 to 35.
			placeStageMarker(icon, (activity.stage / 10 * 10) + (i + 1));
			
			Sprite star = assetCache.createSprite("hosi");
			// Centers the star horizontally over the icon, shifted by 4.
			float starX = icon.getWidth() / 2 - star.getWidth() / 2 + 4;
			star.setPosition(starX, -star.getHeight());
			icon.attachChild(star);
			star.setVisible(false);
		}
		
		// Counts the stages reached in this area: maxStage 34 in area 30 gives 4. A later area
		// gives 10 or more, which is clamped to the icon count.
		int reachedCount = playerData.maxStage - (activity.stage / 10 * 10);
		if (reachedCount > iconCount) {
			reachedCount = iconCount;
		}
		
		// Area 6 shows at most 5 icons unless stage 62 or later is selected, or stage 61 is
		// selected after reaching 66.
		if (reachedCount > 5 && activity.stage <= 61
				&& !(activity.stage == 61 && playerData.maxStage >= 66)) {
			reachedCount = 5;
		}
		
		//攻撃可能を示すマーク
		for (int i=0; i<reachedCount; i++) {
			((Sprite)stageIcons.get(i)).setVisible(true);
		}
		
		StageRecord furthestStage = stageDao.find("RANK = 1 AND STAGE = " + playerData.maxStage);
		newMarker = assetCache.createSprite("new");
		newMarker.setZIndex(20);
		p.attachChild(newMarker);
		newMarker.setVisible(false);
		//最新ステージのアイコンに new マークを付ける
		if ((activity.stage / 10 * 10) == (playerData.maxStage / 10 * 10) && furthestStage.cleared == 0) {
			Sprite icon = (Sprite)stageIcons.get(playerData.maxStage % 10 - 1);
			newMarker.setVisible(true);
			newMarker.setPosition(icon.getX() + 42, icon.getY() - 55);

			newMarker.registerEntityModifier(new LoopModifier(new SequenceModifier(new EntityModifier[] {new DelayModifier(1.2f), new JumpModifier(0.7f, newMarker.getX(), newMarker.getX(), newMarker.getY(), newMarker.getY(), 10)})));
		}
		   
		//RANK 3 の記録が 1 のステージのアイコンに星マークを表示する
		for (int i=0; i<reachedCount; i++) {
			// Shows the star attached to each reachable icon when that stage's RANK 3 record is
			// cleared.
			StageRecord rank3Record = stageDao.find("RANK = 3 AND STAGE = " + ((activity.stage / 10 * 10) + (i + 1)));
			if (rank3Record.cleared == 1) {
				((Sprite)stageIcons.get(i)).getChildByIndex(0).setVisible(true);
			}
		}
		
		areaPrevButton = assetCache.createButton("btnLeft");
		areaPrevButton.setTag(22);
		areaPrevButton.setPosition(10, 200);
		areaPrevButton.setZIndex(11);
		areaPrevButton.setOnClickListener(this);
		registerTouchArea(areaPrevButton);
		p.attachChild(areaPrevButton);
		
		areaNextButton = assetCache.createButton("btnRight");
		areaNextButton.setTag(23);
		areaNextButton.setPosition(720, 200);
		areaNextButton.setZIndex(11);
		areaNextButton.setOnClickListener(this);
		registerTouchArea(areaNextButton);
		p.attachChild(areaNextButton);
		
		// There is no area before area 1, furthestStage the left button is hidden there.
		if (activity.stage < 20) {
			areaPrevButton.setVisible(false);
		}
		// Hidden until maxStage reaches the next area: maxStage 34 in area 30 gives 4, which is
		// below 10.
		if (playerData.maxStage - (activity.stage / 10 * 10) < 10) {
			areaNextButton.setVisible(false);
		}
		
		stageInfoBox = new Rectangle(45, 66, 710, 100, gameContext);
		stageInfoBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		stageInfoBox.setAlpha(0.8f);
		stageInfoBox.setColor(0, 0, 0);
		p.attachChild(stageInfoBox);
		assetCache.registerRectangle(stageInfoBox);
		
		stageInfoBox.setZIndex(2);
		stageInfoBox.setVisible(false);

		stageNameLabel = new Text(20, 10, boldFont, "", 20, new TextOptions(Alignment.LEFT), gameContext);
		stageNameLabel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		stageInfoBox.attachChild(stageNameLabel);
		// Stage 34 reads "Stage\n   3 - 4".
		stageNameLabel.setText("Stage\n   " + activity.stage / 10 + " - " + activity.stage % 10);

		actionCostLabel = new Text(517, 35, buttonFont, "", 17, new TextOptions(Alignment.RIGHT), gameContext);
		stageInfoBox.attachChild(actionCostLabel);
		
		rank1Button = assetCache.createButton("btnLevel1");
		rank1Button.setTag(81);
		rank1Button.setPosition(225, 71);
		rank1Button.setZIndex(11);
		rank1Button.setOnClickListener(this);
		rank1Button.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		registerTouchArea(rank1Button);
		p.attachChild(rank1Button);
		rank1Button.setVisible(false);
		Sprite rank1Star = assetCache.createSprite("hosi2");
		rank1Star.setPosition(12, 12);
		rank1Star.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rank1Star.setVisible(false);
		rank1Button.attachChild(rank1Star);
		
		rank2Button = assetCache.createButton("btnLevel2", "btnLevel2", "btnLevel");
		rank2Button.setTag(82);
		rank2Button.setPosition(345, 71);
		rank2Button.setZIndex(11);
		rank2Button.setOnClickListener(this);
		rank2Button.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		registerTouchArea(rank2Button);
		p.attachChild(rank2Button);
		rank2Button.setVisible(false);
		Sprite rank2Star = assetCache.createSprite("hosi2");
		rank2Star.setPosition(12, 12);
		rank2Star.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rank2Star.setVisible(false);
		rank2Button.attachChild(rank2Star);
		
		rank3Button = assetCache.createButton("btnLevel3", "btnLevel3", "btnLevel");
		rank3Button.setTag(83);
		rank3Button.setPosition(465, 71);
		rank3Button.setZIndex(11);
		rank3Button.setOnClickListener(this);
		rank3Button.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		registerTouchArea(rank3Button);
		p.attachChild(rank3Button);
		rank3Button.setVisible(false);
		Sprite rank3Star = assetCache.createSprite("hosi2");
		rank3Star.setPosition(12, 12);
		rank3Star.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rank3Star.setVisible(false);
		rank3Button.attachChild(rank3Star);
		
		p.sortChildren();
	}

    /**
     * Builds the player detail view: character, level and exp, stats with bonuses, mastery,
     * partner and the hidden list layer. This must be called after baseStats, bonusData,
     * equipmentSlots and the DAOs are set.
     */
    private void buildCharacterPage(Sprite detailContainer) {
        statusPanel = assetCache.createSprite("status");
        statusPanel.setPosition(21, 10);
        detailContainer.attachChild(statusPanel);

        masteryPanel = assetCache.createSprite("status2");
        masteryPanel.setPosition(21, 10);
        detailContainer.attachChild(masteryPanel);
        // Both panels sit at (21, 10). Only statusPanel starts visible.
        masteryPanel.setVisible(false);
        masteryStars = assetCache.createSprite("kijun");
        masteryStars.setPosition(250, 114);
        masteryPanel.attachChild(masteryStars);

        characterSprite = assetCache.createAnimatedSprite("p" + playerData.characterId);
        characterSprite.setPosition(110, 70);
        characterSprite.animate(GameData.skillCombo8);
        characterSprite.setScale(2f);
        detailContainer.attachChild(characterSprite);
        characterSprite.setFlipped(true);
        characterSprite.setTag(7);
        btnLeft = assetCache.createButton("btnLeft2");
        btnLeft.setTag(22);
        btnLeft.setPosition(12, 60);
        btnLeft.setZIndex(11);
        btnLeft.setOnClickListener(this);
        registerTouchArea(btnLeft);
        detailContainer.attachChild(btnLeft);
        btnRight = assetCache.createButton("btnRight2");
        btnRight.setTag(23);
        btnRight.setPosition(180, 60);
        btnRight.setZIndex(11);
        btnRight.setOnClickListener(this);
        registerTouchArea(btnRight);
        detailContainer.attachChild(btnRight);
        // These two calls run before any label below reads baseStats or bonusData.
        updateLevelStats();
        applyEquipmentBonuses();

        // Looks up the row for the next level. Level 7 queries "LEVEL = 8", and its requiredExp
        // becomes the denominator shown after the current exp.
        ExpRecord expQuery = expDao
                .find("LEVEL = " + (playerData.level + 1));
        // Each label is drawn twice: a black copy one pixel right and down, then the coloured
        // copy. The black one is added first so it sits behind. detailLabel ends up holding only
        // the last copy.
        Text detailLabel = new Text(95, 2, largeFont, playerData.level + "", 4,
                new TextOptions(Alignment.RIGHT), gameContext);
        detailLabel.setColor(0, 0, 0);
        detailContainer.attachChild(detailLabel);
        detailContainer.attachChild(
                detailLabel = new Text(94, 1, largeFont, playerData.level + "", 4,
                        new TextOptions(Alignment.RIGHT), gameContext));
        detailLabel = new Text(246, 10, fontGold, playerData.exp + " / " + expQuery.exp, 30,
                new TextOptions(Alignment.RIGHT), gameContext);
        detailLabel.setColor(0, 0, 0);
        detailContainer.attachChild(detailLabel);
        detailContainer.attachChild(detailLabel = new Text(245, 9, fontGold, playerData.exp + " / " + expQuery.exp, 30,
                new TextOptions(Alignment.RIGHT), gameContext));
        // The first line is ideographic spaces, so the name is printed on the second line of the
        // centred label.
        characterNameShadow = new Text(32f, 99f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name, 20, new TextOptions(Alignment.CENTER), gameContext);
        characterNameShadow.setColor(0, 0, 0);
        detailContainer.attachChild(characterNameShadow);
        detailContainer.attachChild(characterNameLabel = new Text(31f, 98f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + baseStats.name, 20, new TextOptions(Alignment.CENTER), gameContext));
        statValuesShadow = new Text(321f, -1f, largeFont, "", 50, new TextOptions(Alignment.CENTER), gameContext);
        statValuesShadow.setColor(0, 0, 0);
        statusPanel.attachChild(statValuesShadow);
        statValuesLabel = new Text(320f, -2f, largeFont, "", 50, new TextOptions(Alignment.CENTER), gameContext);
        statValuesLabel.setTag(baseStats.maxHp);
        statusPanel.attachChild(statValuesLabel);
        // Both description copies get the same value so their lines stay aligned.
        statValuesLabel.setLeading(12.3f);
        statValuesShadow.setLeading(12.3f);
        // The first line holds only spaces, so the stat values start on line two. This matches the
        // leading "\n" in the bonus text built below.
        String statValues = "       \n" + baseStats.maxHp;
        statValues += "\n" + baseStats.maxBp;
        statValues += "\n" + baseStats.attack;
        statValues += "\n" + baseStats.defense;
        statValues += "\n" + baseStats.speed;
        statValues += "\n" + baseStats.luck;
        statValuesLabel.setText(statValues);
        statValuesShadow.setText(statValues);
        statBonusLabel = new Text(380f, 5f, boldFont, "", 50, new TextOptions(Alignment.LEFT), gameContext);
        statBonusLabel.setColor(150, 150, 255);
        statusPanel.attachChild(statBonusLabel);
        statBonusLabel.setLeading(26f);
        // Only a progress value above 60 moves the bonus text down to y 26. A value of exactly 60
        // keeps y 5.
        if (playerData.maxStage > 60) {
            statBonusLabel.setPosition(380, 26);
        }
        // Each stat adds exactly one line, either "+n" or blank, so the six bonus rows stay
        // aligned with the six stat rows. A zero or negative bonus shows as an empty row. For
        // example, bonuses 3,0,0,2,0,0 give "\n+3\n\n\n+2\n\n".
        String statBonuses = "";
        if (bonusData.maxHp > 0) {
            statBonuses += "\n+" + bonusData.maxHp;
        } else {
            statBonuses += "\n";
        }
        if (bonusData.maxBp > 0) {
            statBonuses += "\n+" + bonusData.maxBp;
        } else {
            statBonuses += "\n";
        }
        if (bonusData.attack > 0) {
            statBonuses += "\n+" + bonusData.attack;
        } else {
            statBonuses += "\n";
        }
        if (bonusData.defense > 0) {
            statBonuses += "\n+" + bonusData.defense;
        } else {
            statBonuses += "\n";
        }
        if (bonusData.speed > 0) {
            statBonuses += "\n+" + bonusData.speed;
        } else {
            statBonuses += "\n";
        }
        if (bonusData.luck > 0) {
            statBonuses += "\n+" + bonusData.luck;
        } else {
            statBonuses += "\n";
        }
        statBonusLabel.setText(statBonuses);
        masteryPanelStar = assetCache.createSprite("hosi");
        masteryPanelStar.setScale(1.2f);
        masteryPanelStar.setPosition(433, 55);
        masteryPanel.attachChild(masteryPanelStar);
        masteryPanelStar.setVisible(false);
        masterStar = assetCache.createSprite("hosi");
        masterStar.setScale(0.7f);
        masterStar.setPosition(143, 40);
        detailContainer.attachChild(masterStar);
        masterStar.setVisible(false);
        companionStar = assetCache.createSprite("hosi");
        companionStar.setScale(0.7f);
        companionStar.setPosition(140, 235);
        detailContainer.attachChild(companionStar);
        companionStar.setVisible(false);
        masteryLevelShadow = new Text(388f, 52f, largeFont, "" + baseStats.level, 2, new TextOptions(Alignment.CENTER),
                gameContext);
        masteryLevelShadow.setColor(0, 0, 0);
        masteryPanel.attachChild(masteryLevelShadow);
        masteryPanel.attachChild(masteryLevelLabel = new Text(387f, 51f, largeFont, "" + baseStats.level, 2, new TextOptions(Alignment.CENTER),
                gameContext));
        jpShadow = new Text(438f, 55f, buttonFont, "" + baseStats.jobPoints, 15, new TextOptions(Alignment.CENTER),
                gameContext);
        jpShadow.setColor(0, 0, 0);
        masteryPanel.attachChild(jpShadow);
        masteryPanel.attachChild(jpLabel = new Text(437f, 54f, buttonFont, "" + baseStats.jobPoints, 15, new TextOptions(Alignment.CENTER),
                gameContext));
        effectShadow1 = new Text(361f, 118f, dialogFont, "", 40, new TextOptions(Alignment.LEFT),
                gameContext);
        effectShadow1.setColor(0, 0, 0);
        masteryPanel.attachChild(effectShadow1);
        // The effect rows are 57.25 px apart: 118, 175.25, 232.5, 289.75 and 347. Shadows are
        // offset by one pixel from the text rows.
        effectShadow2 = new Text(361f, 175.25f, dialogFont, "", 10, new TextOptions(Alignment.LEFT),
                gameContext);
        effectShadow2.setColor(0, 0, 0);
        masteryPanel.attachChild(effectShadow2);
        effectShadow3 = new Text(361f, 232.5f, dialogFont, "", 45, new TextOptions(Alignment.LEFT),
                gameContext);
        effectShadow3.setColor(0, 0, 0);
        masteryPanel.attachChild(effectShadow3);
        effectShadow4 = new Text(361f, 289.75f, dialogFont, "", 10, new TextOptions(Alignment.LEFT),
                gameContext);
        effectShadow4.setColor(0, 0, 0);
        masteryPanel.attachChild(effectShadow4);
        effectShadow5 = new Text(361f, 347f, dialogFont, "", 45, new TextOptions(Alignment.LEFT),
                gameContext);
        effectShadow5.setColor(0, 0, 0);
        masteryPanel.attachChild(effectShadow5);
        masteryPanel.attachChild(effectText1 = new Text(360f, 117f, dialogFont, "", 40, new TextOptions(Alignment.LEFT),
                gameContext));
        masteryPanel.attachChild(effectText2 = new Text(360f, 174.25f, dialogFont, "", 10, new TextOptions(Alignment.LEFT),
                gameContext));
        masteryPanel.attachChild(effectText3 = new Text(360f, 231.5f, dialogFont, "", 45, new TextOptions(Alignment.LEFT),
                gameContext));
        masteryPanel.attachChild(effectText4 = new Text(360f, 288.75f, dialogFont, "", 10, new TextOptions(Alignment.LEFT),
                gameContext));
        masteryPanel.attachChild(effectText5 = new Text(360f, 346f, dialogFont, "", 45, new TextOptions(Alignment.LEFT),
                gameContext));
        effectText5.setScale(0.85f);
        effectShadow5.setScale(0.85f);
        effectText1.setText(baseStats.effectName1);
        // The effect stat value is used as an index into GameData.statNames, so it must lie within
        // that array.
        effectText2.setText(GameData.statNames[baseStats.effectStat1] + " UP");
        effectText3.setText(baseStats.effectName2);
        effectText4.setText(GameData.statNames[baseStats.effectStat2] + " UP");
        effectText5.setText("Apply of all characters by LV1\uff5eLV4 effects.");
        // Each shadow copies its foreground text, so these lines must follow the texts set above.
        effectShadow1.setText(effectText1.getText());
        effectShadow2.setText(effectText2.getText());
        effectShadow3.setText(effectText3.getText());
        effectShadow4.setText(effectText4.getText());
        effectShadow5.setText(effectText5.getText());
        effectText1.setScaleCenterX(0);
        effectText3.setScaleCenterX(0);
        effectText5.setScaleCenterX(0);
        effectShadow1.setScaleCenterX(0);
        effectShadow3.setScaleCenterX(0);
        effectShadow5.setScaleCenterX(0);

        // shrink long effect texts to fit 410 px
        if (effectText1.getWidth() > 410) {
            effectText1.setScale(410f / effectText1.getWidth());
        } else {
            effectText1.setScale(1f);
        }
        if (effectText3.getWidth() > 410) {
            effectText3.setScale(410f / effectText3.getWidth());
        } else {
            effectText3.setScale(1f);
        }
        // Shadows copy the final scale of their text, so this must stay after the fitting step or
        // the shadow would no longer sit under the scaled text.
        effectShadow1.setScale(effectText1.getScaleX());
        effectShadow3.setScale(effectText3.getScaleX());
        // The JP cap for levels 1 to 4 is 10 + 10 * level, so level 1 is 20 and level 4 is 50.
        // Level 5 shows the stars and "Master" instead. Any other value leaves the plain jobPoints
        // number from the constructor.
        switch (baseStats.level) {
            case 1:
                jpLabel.setText("JP " + baseStats.jobPoints + " / 20");
                break;
            case 2:
                jpLabel.setText("JP " + baseStats.jobPoints + " / 30");
                break;
            case 3:
                jpLabel.setText("JP " + baseStats.jobPoints + " / 40");
                break;
            case 4:
                jpLabel.setText("JP " + baseStats.jobPoints + " / 50");
                break;
            case 5:
                masteryPanelStar.setVisible(true);
                masterStar.setVisible(true);
                jpLabel.setText("    Master");
                break;
        }
        // The shadow copies the text only after the switch has set it, so this must stay after the
        // switch.
        jpShadow.setText(jpLabel.getText());

        // Draws one star per mastery level, 57 px apart, close to the 57.25 px spacing of the
        // effect rows. A mastery level of 0 draws none.
        for (int i = 0; i < baseStats.level; ++i) {
            Sprite star = assetCache.createSprite("hosi");
            star.setScale(1.2f);
            star.setPosition(0, i * 57);
            masteryStars.attachChild(star);
        }
        btnName = assetCache.createButton("btnName");
        btnName.setTag(40);
        btnName.setPosition(58, 150);
        btnName.setOnClickListener(this);
        registerTouchArea(btnName);
        detailContainer.attachChild(btnName);
        btnOtomo = assetCache.createButton("btnOtomo");
        btnOtomo.setTag(42);
        btnOtomo.setPosition(58, 322);
        btnOtomo.setOnClickListener(this);
        registerTouchArea(btnOtomo);
        detailContainer.attachChild(btnOtomo);

        btnStatus = assetCache.createButton("btnStatus", "btnStatus2");
        btnStatus.setTag(43);
        btnStatus.setPosition(444, 0);
        btnStatus.setOnClickListener(this);
        registerTouchArea(btnStatus);
        detailContainer.attachChild(btnStatus);
        btnJukuren = assetCache.createButton("btnJukuren", "btnJukuren2");
        btnJukuren.setTag(44);
        btnJukuren.setPosition(617, 0);
        btnJukuren.setOnClickListener(this);
        registerTouchArea(btnJukuren);
        detailContainer.attachChild(btnJukuren);
        // The two buttons start in opposite states, 1 and 0.
        btnStatus.setEnabled(false);
        btnStatus.setCurrentTileIndex(1);
        btnJukuren.setEnabled(true);
        btnJukuren.setCurrentTileIndex(0);
        // The item record is found through the itemId of the motimono entry, so both lookups must
        // succeed before the sprite and name can be built.
        OwnedItem companionEntry = motimonoDao.findById(equipmentSlots.companionId);
        Item companionItem = itemDao.findById(companionEntry.itemId);
        btnOtomo.setUserData(companionEntry);
        companionSprite = assetCache.createAnimatedSprite("otomo" + companionItem.number);
        companionSprite.setPosition(115, 231);
        companionSprite.animate(GameData.skillCombo23);
        companionSprite.setScale(2f);
        detailContainer.attachChild(companionSprite);
        companionNameShadow = new Text(30f, 271f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + companionItem.name, 20, new TextOptions(Alignment.CENTER), gameContext);
        companionNameShadow.setColor(0, 0, 0);
        detailContainer.attachChild(companionNameShadow);
        detailContainer.attachChild(companionNameLabel = new Text(29f, 270f, dialogFont, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + companionItem.name, 20, new TextOptions(Alignment.CENTER), gameContext));
        // one heart per two points; an odd count ends with "heart1"
        for (int i = 0; i < companionEntry.level; ++i) {
            Sprite heart;
            // Only even indices draw, so each icon stands for two points. The single "heart1" case
            // is the last index of an odd count of 1, 3 or 5. Odd indices 1, 3 and 5 are skipped.
            // x = i*6-14 puts icons at -14, -2 and 10, which is 12 px apart.
            if ((i == 0 && companionEntry.level == 1) || (i == 2 && companionEntry.level == 3)
                    || (i == 4 && companionEntry.level == 5)) {
                heart = assetCache.createSprite("heart1");
                heart.setPosition(i * 6 - 14, 24);
                heart.setScale(0.4f);
                companionSprite.attachChild(heart);
            } else if (i != 1 && i != 3 && i != 5) {
                heart = assetCache.createSprite("heart");
                heart.setPosition(i * 6 - 14, 24);
                heart.setScale(0.4f);
                companionSprite.attachChild(heart);
            }
        }
        // The extra star marker shows only when the heart count is exactly 6.
        if (companionEntry.level == 6) {
            companionStar.setVisible(true);
        } else {
            companionStar.setVisible(false);
        }
        // This layer is attached to the screen itself, not to detailContainer, and starts hidden
        // together with btnOk.
        companionListPanel = assetCache.createSprite("listBack");
        companionListPanel.setPosition(216, 0);
        companionListPanel.setZIndex(10);
        attachChild(companionListPanel);
        companionListPanel.setVisible(false);
        btnOk = assetCache.createButton("btnOk");
        btnOk.setPosition(8, 324);
        btnOk.setTag(51);
        btnOk.setOnClickListener(this);
        companionListPanel.attachChild(btnOk);
        btnOk.setVisible(false);
        btnCancel = assetCache.createButton("btnCancel");
        btnCancel.setPosition(140, 324);
        btnCancel.setTag(52);
        btnCancel.setOnClickListener(this);
        companionListPanel.attachChild(btnCancel);
        companionHearts = assetCache.createSprite("kijun");
        companionHearts.setPosition(85, 125);
        companionListPanel.attachChild(companionHearts);
    }

	/**
	 * Builds the equipment view. The left frame has five weapon slot buttons and the right frame
	 * has one body row plus four accessory rows, each filled from the equipped ids. A hidden
	 * detail list with OK/cancel and two kind tabs is also built.
	 */
	private void buildEquipmentPage(Sprite panel)
	{
		leftPanel = assetCache.createSprite("bukiWaku");
		leftPanel.setPosition(0F, 0F);
		panel.attachChild(leftPanel);
		rightPanel = assetCache.createSprite("bouguWaku");
		rightPanel.setPosition(400F, 0F);
		panel.attachChild(rightPanel);
		equipListPanel = assetCache.createSprite("listBack");
		equipListPanel.setPosition(217F, 0F);
		equipListPanel.setZIndex(10);
		attachChild(equipListPanel);
		// The detail list is attached to this screen, not to the given panel, and starts hidden.
		equipListPanel.setVisible(false);
		// Each text is drawn twice: a black copy and a default-colour copy offset by one pixel,
		// giving a drop shadow. Both copies always receive the same text.
		nameLabel = new Text(175F, 31F, boldFont, "", 80, new TextOptions(Alignment.LEFT), gameContext);

		nameLabel.setColor(0, 0, 0);
		leftPanel.attachChild(nameLabel);
		nameShadow = new Text(174F, 30F, boldFont, "", 80, new TextOptions(Alignment.LEFT), gameContext);
		leftPanel.attachChild(nameShadow);
		slotNumberShadow = new Text(35F, 0F, largeFont, "", 20, new TextOptions(Alignment.LEFT), gameContext);

		slotNumberShadow.setColor(0, 0, 0);
		leftPanel.attachChild(slotNumberShadow);
		numberShadows.add(slotNumberShadow);
		slotNumberText = new Text(34F, 0F, largeFont, "", 20, new TextOptions(Alignment.LEFT), gameContext);

		leftPanel.attachChild(slotNumberText);
		numberLabels.add(slotNumberText);
		int weaponRow = 0;
		while (weaponRow < 5)
		{
			ButtonSprite itemButton = assetCache.createButton("btnItem");
			itemButton.setX(71F);
			itemButton.setTag(55);
			itemButton.setOnClickListener(this);
			itemButton.setZIndex(3);
			leftPanel.attachChild(itemButton);
			registerTouchArea(itemButton);
			itemButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			weaponSlotButtons.add(itemButton);
			OwnedItem weaponEntry = null;
			// The pre-increment here is the only step of this loop: it moves weaponRow to 1..5 to pick
			// the weapon slot, and the loop ends once it reaches 5. Moving or dropping it breaks
			// the slot mapping or never ends the loop.
			switch (++weaponRow)
			{
			case 1:
				weaponEntry = motimonoDao.findById(equipmentSlots.weapon1Id);
				break;

			case 2:
				weaponEntry = motimonoDao.findById(equipmentSlots.weapon2Id);
				break;

			case 3:
				weaponEntry = motimonoDao.findById(equipmentSlots.weapon3Id);
				break;

			case 4:
				weaponEntry = motimonoDao.findById(equipmentSlots.weapon4Id);
				break;

			case 5:
				weaponEntry = motimonoDao.findById(equipmentSlots.weapon5Id);
				break;
			}
			Text weaponShadow = new Text(169F, 35F, dialogFont, "", 25, new TextOptions(Alignment.LEFT), gameContext);

			weaponShadow.setColor(0, 0, 0);
			leftPanel.attachChild(weaponShadow);
			weaponNameShadows.add(weaponShadow);
			Text weaponLabel = new Text(168F, 34F, dialogFont, "", 25, new TextOptions(Alignment.LEFT), gameContext);
			leftPanel.attachChild(weaponLabel);
			weaponNameLabels.add(weaponLabel);
			if (weaponEntry != null)
			{
				Item item = itemDao.findById(weaponEntry.itemId);
				Entity icon = assetCache.createSprite(GameData.itemNames[item.category] + item.number);
				icon.setPosition(35F, 24F);
				// These six ids take an offset of 21 instead of 24.
				if (item.id == 143 || item.id == 144 || item.id == 146 || item.id == 147 || item.id == 149 || item.id == 150) icon.setY(21F);
				else
				icon.setY(24F);
				icon.setZIndex(5);
				icon.setScale(2F);
				itemButton.attachChild(icon);
				itemButton.setUserData(weaponEntry);
				// Category 4 shows a count and the rest show a level. For example, level 3 reads
				// "name Lv3" or "name × 3".
				weaponLabel.setText(item.category != 4 ? item.name + " Lv" + weaponEntry.level : item.name + " \u00D7 " + weaponEntry.level);
				weaponShadow.setText(weaponLabel.getText());
				// This shrinks names wider than 220 down to fit. For example, a width of 275 gives
				// a scale of 0.8. The shadow copies the scale below so the two stay aligned.
				if (weaponLabel.getWidth() > 220F) weaponLabel.setScale(220F / weaponLabel.getWidth());
				weaponLabel.setScaleCenterX(0F);
				weaponShadow.setScaleCenterX(0F);
				weaponShadow.setScale(weaponLabel.getScaleX());
			}
		}
		// slot numbers 1..n, one per line
		String slotNumbers = "";
		int slot = 0;
		// With three weapon slots this yields "1\n2\n3\n"; with zero it stays empty.
		for (; slot < playerData.weaponSlotCount; slot++) slotNumbers = slotNumbers + (slot + 1) + "\n";

		slotNumberText.setText(slotNumbers);
		slotNumberShadow.setText(slotNumbers);
		int armorRow = 0;
		while (armorRow < 5)
		{
			Text rowShadow = new Text(41F, 0F, largeFont, armorRow + "", 4, new TextOptions(Alignment.LEFT), gameContext);

			rowShadow.setColor(0, 0, 0);
			rightPanel.attachChild(rowShadow);
			armorRowShadows.add(rowShadow);
			Text rowLabel = new Text(40F, 0F, largeFont, armorRow + "", 4, new TextOptions(Alignment.LEFT), gameContext);

			rightPanel.attachChild(rowLabel);
			armorRowLabels.add(rowLabel);
			// Only the body row gets the "body" text. Every other row gets an akuse sprite
			// instead.
			if (armorRow == 0)
			{
				rowLabel.setText("body");
				rowLabel.setX(14F);
				rowShadow.setText("body");
				rowShadow.setX(15F);
			}
			else
			{
				Entity akuse = assetCache.createSprite("akuse");
				akuse.setX(6F);
				rightPanel.attachChild(akuse);
				akuseSprites.add(akuse);
			}
			ButtonSprite itemButton = assetCache.createButton("btnItem");
			itemButton.setX(85F);
			if (armorRow == 0) itemButton.setTag(56);
			else
			itemButton.setTag(57);
			itemButton.setOnClickListener(this);
			itemButton.setZIndex(3);
			rightPanel.attachChild(itemButton);
			registerTouchArea(itemButton);
			itemButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			armorSlotButtons.add(itemButton);
			OwnedItem armorEntry = null;
			// As above, armorRow is advanced only here. rowShadow and rowLabel were built with the value
			// before the increment, so their texts run "0" to "4".
			switch (++armorRow)
			{
			case 1:
				armorEntry = motimonoDao.findById(equipmentSlots.bodyId);
				break;

			case 2:
				armorEntry = motimonoDao.findById(equipmentSlots.accessory1Id);
				break;

			case 3:
				armorEntry = motimonoDao.findById(equipmentSlots.accessory2Id);
				break;

			case 4:
				armorEntry = motimonoDao.findById(equipmentSlots.accessory3Id);
				break;

			case 5:
				armorEntry = motimonoDao.findById(equipmentSlots.accessory4Id);
				break;
			}
			Text armorShadow = new Text(181F, 31F, dialogFont, "", 25, new TextOptions(Alignment.LEFT), gameContext);
			armorShadow.setColor(0, 0, 0);
			rightPanel.attachChild(armorShadow);
			equipNameShadows.add(armorShadow);
			Text armorLabel = new Text(180F, 30F, dialogFont, "", 25, new TextOptions(Alignment.LEFT), gameContext);
			rightPanel.attachChild(armorLabel);
			equipNameLabels.add(armorLabel);
			if (armorEntry != null)
			{
				Item armorItem = itemDao.findById(armorEntry.itemId);
				Entity icon = assetCache.createSprite(GameData.itemNames[armorItem.category] + armorItem.number);
				icon.setPosition(35F, 24F);
				icon.setZIndex(5);
				icon.setScale(2F);
				itemButton.attachChild(icon);
				itemButton.setUserData(armorEntry);
				armorLabel.setText(armorItem.name);
				armorShadow.setText(armorLabel.getText());
			}
		}

		// Row 0 is the body card and the rest are accessories. Counts 2, 3 and 4 spread the
		// visible cards at steps of 100, 80 and 69. Any other count leaves the cards at their
		// default positions and visibility.
		switch (playerData.accessorySlotCount)
		{
		case 2:
			((ButtonSprite) armorSlotButtons.get(0)).setY(80F);
			((ButtonSprite) armorSlotButtons.get(1)).setY(180F);
			((ButtonSprite) armorSlotButtons.get(2)).setY(280F);
			((ButtonSprite) armorSlotButtons.get(3)).setVisible(false);
			((ButtonSprite) armorSlotButtons.get(4)).setVisible(false);
			break;

		case 3:
			((ButtonSprite) armorSlotButtons.get(0)).setY(70F);
			((ButtonSprite) armorSlotButtons.get(1)).setY(150F);
			((ButtonSprite) armorSlotButtons.get(2)).setY(230F);
			((ButtonSprite) armorSlotButtons.get(3)).setY(310F);
			((ButtonSprite) armorSlotButtons.get(3)).setVisible(true);
			((ButtonSprite) armorSlotButtons.get(4)).setVisible(false);
			break;

		case 4:
			((ButtonSprite) armorSlotButtons.get(0)).setY(55F);
			((ButtonSprite) armorSlotButtons.get(1)).setY(124F);
			((ButtonSprite) armorSlotButtons.get(2)).setY(193F);
			((ButtonSprite) armorSlotButtons.get(3)).setY(262F);
			((ButtonSprite) armorSlotButtons.get(4)).setY(331F);
			((ButtonSprite) armorSlotButtons.get(3)).setVisible(true);
			((ButtonSprite) armorSlotButtons.get(4)).setVisible(true);
			break;
		}
		// This reads each card's position after the switch above has moved it, so it must stay
		// after that switch.
		for (int row = 0; row < 5; row++)
		{
			Entity button = (ButtonSprite) armorSlotButtons.get(row);
			if (row == 0)
			{
				((Text) armorRowLabels.get(row)).setY(button.getY() + 10F);
				((Text) armorRowShadows.get(row)).setY(button.getY() + 11F);
			}
			else
			{
				((Text) armorRowLabels.get(row)).setY(button.getY() + 24F);
				((Text) armorRowShadows.get(row)).setY(button.getY() + 25F);
				((Sprite) akuseSprites.get(row - 1)).setY(button.getY() + 8F);
				// akuseSprites has one entry per accessory row (rows 1..4), so it is indexed by
				// row minus one. With a count of 2, rows 1 and 2 show and rows 3 and 4 hide.
				if (row - 1 < playerData.accessorySlotCount)
				{
					((Text) armorRowLabels.get(row)).setVisible(true);
					((Text) armorRowShadows.get(row)).setVisible(true);
					((Sprite) akuseSprites.get(row - 1)).setVisible(true);
				}
				else
				{
					((Text) armorRowLabels.get(row)).setVisible(false);
					((Text) armorRowShadows.get(row)).setVisible(false);
					((Sprite) akuseSprites.get(row - 1)).setVisible(false);
				}
			}
			((Text) equipNameLabels.get(row)).setY(button.getY() + 20F);
			((Text) equipNameShadows.get(row)).setY(button.getY() + 21F);
		}

		equipOkButton = assetCache.createButton("btnOk");
		equipOkButton.setPosition(8F, 324F);
		equipOkButton.setTag(51);
		equipOkButton.setOnClickListener(this);
		equipListPanel.attachChild(equipOkButton);
		equipOkButton.setVisible(false);
		equipCancelButton = assetCache.createButton("btnCancel");
		equipCancelButton.setPosition(140F, 324F);
		equipCancelButton.setTag(52);
		equipCancelButton.setOnClickListener(this);
		equipListPanel.attachChild(equipCancelButton);
		kindHighlight = assetCache.createSprite("btnKindSelect");
		kindHighlight.setPosition(100F, 4F);
		kindHighlight.setZIndex(2);
		equipListPanel.attachChild(kindHighlight);
		int tab = 0;
		while (tab < 2)
		{
			Entity tabBack = assetCache.createSprite("btnKind");
			// Places the two kind tabs at x = 297 and x = 432.
			tabBack.setPosition(162 + (tab + 1) * 135, 4F);
			tabBack.setZIndex(1);
			equipListPanel.attachChild(tabBack);
			tabBack.setVisible(false);
			kindTabBacks.add(tabBack);
			// tab is advanced only here; the case numbers are the value after the increment.
			switch (++tab)
			{

			case 1:
				kindButton1 = assetCache.createButton("btnKind1");
				kindButton1.setTag(61);
				kindButton1.setZIndex(3);
				kindButton1.setPosition(tabBack);
				kindButton1.setOnClickListener(this);
				kindButton1.setVisible(false);
				equipListPanel.attachChild(kindButton1);
				break;

			case 2:
				kindButton2 = assetCache.createButton("btnKind2");
				kindButton2.setTag(62);
				kindButton2.setZIndex(3);
				kindButton2.setPosition(tabBack);
				kindButton2.setOnClickListener(this);
				kindButton2.setVisible(false);
				equipListPanel.attachChild(kindButton2);
				break;
			}
		}

		equipListPanel.sortChildren();
	}

	/**
	 * Builds the shop view: a time-of-day backdrop, six shop buttons, and a hidden list panel
	 * holding the action and exit buttons plus the gold and juel icons.
	 */
	private void buildShopPage(Sprite panel)
	{
		// the shop background follows the hour of day in Japan time
		Time time = new Time("Asia/Tokyo");
		time.setToNow();
		int hour = time.hour;
		String backgroundName;

		// Hours 6–15 use shoten1, hours 16–19 use shoten2, and hours 20–5 use shoten3.
		if (hour >= 6 && hour < 16) backgroundName = "shoten1";
		else if (hour >= 16 && hour <= 19) backgroundName = "shoten2";
		else backgroundName = "shoten3";
		shopListPanel = assetCache.createSprite("listBack");
		shopListPanel.setPosition(216F, 0F);
		shopListPanel.setZIndex(10);
		attachChild(shopListPanel);
		shopListPanel.setVisible(false);
		shopBackground = assetCache.createSprite(backgroundName);
		shopBackground.setPosition(0F, 0F);
		panel.attachChild(shopBackground);
		shopBackground.setZIndex(1);
		mansionPanel = assetCache.createSprite("yakata");
		// This centres the sprite on (400, 240) from its unscaled size. For example, a width of
		// 200 gives x = 300.
		mansionPanel.setPosition((400F - mansionPanel.getWidth() / 2F), (240F - mansionPanel.getHeight() / 2F));
		mansionPanel.setZIndex(21);
		mansionPanel.setScale(1.3F);
		attachChild(mansionPanel);
		mansionPanel.setVisible(false);
		mansionPanel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mansionPanel.setAlpha(0F);
		shopButton1 = assetCache.createButton("btnShoten1");
		shopButton1.setZIndex(2);
		shopButton1.setTag(71);
		shopButton1.setOnClickListener(this);
		registerTouchArea(shopButton1);
		panel.attachChild(shopButton1);
		shopButtons.add(shopButton1);
		shopButton2 = assetCache.createButton("btnShoten2");
		shopButton2.setZIndex(2);
		shopButton2.setTag(72);
		shopButton2.setOnClickListener(this);
		registerTouchArea(shopButton2);
		panel.attachChild(shopButton2);
		shopButtons.add(shopButton2);
		shopButton3 = assetCache.createButton("btnShoten3");
		shopButton3.setZIndex(2);
		shopButton3.setTag(73);
		shopButton3.setOnClickListener(this);
		registerTouchArea(shopButton3);
		panel.attachChild(shopButton3);
		shopButtons.add(shopButton3);
		shopButton4 = assetCache.createButton("btnShoten4");
		shopButton4.setZIndex(2);
		shopButton4.setTag(74);
		shopButton4.setOnClickListener(this);
		registerTouchArea(shopButton4);
		panel.attachChild(shopButton4);
		shopButtons.add(shopButton4);
		shopButton5 = assetCache.createButton("btnShoten5");
		shopButton5.setZIndex(2);
		shopButton5.setTag(75);
		shopButton5.setOnClickListener(this);
		registerTouchArea(shopButton5);
		panel.attachChild(shopButton5);
		shopButtons.add(shopButton5);
		shopButton6 = assetCache.createButton("btnShoten6");
		shopButton6.setZIndex(2);
		shopButton6.setTag(76);
		shopButton6.setOnClickListener(this);
		registerTouchArea(shopButton6);
		panel.attachChild(shopButton6);
		shopButtons.add(shopButton6);
		shopButton1.setPosition(85F, 140F);
		shopButton2.setPosition(225F, 170F);
		shopButton3.setPosition(442F, 170F);
		shopButton4.setPosition(58F, 277F);
		shopButton5.setPosition(598F, 238F);
		shopButton6.setPosition(594F, 130F);
		// The buy, sale and kitaeru buttons share id 51 and the same spot, so all start hidden.
		buyButton = assetCache.createButton("btnBuy");
		buyButton.setPosition(8F, 315F);
		buyButton.setTag(51);
		buyButton.setOnClickListener(this);
		shopListPanel.attachChild(buyButton);
		buyButton.setVisible(false);
		saleButton = assetCache.createButton("btnSale");
		saleButton.setPosition(8F, 315F);
		saleButton.setTag(51);
		saleButton.setOnClickListener(this);
		shopListPanel.attachChild(saleButton);
		saleButton.setVisible(false);
		forgeButton = assetCache.createButton("btnKitaeru");
		forgeButton.setPosition(8F, 315F);
		forgeButton.setTag(51);
		forgeButton.setOnClickListener(this);
		shopListPanel.attachChild(forgeButton);
		forgeButton.setVisible(false);
		outButton = assetCache.createButton("btnOut");
		outButton.setPosition(140F, 315F);
		outButton.setTag(52);
		outButton.setOnClickListener(this);
		shopListPanel.attachChild(outButton);
		jewelShopButton = assetCache.createButton("btnJuel");
		jewelShopButton.setZIndex(2);
		jewelShopButton.setPosition(9F, 326F);
		jewelShopButton.setTag(33);
		jewelShopButton.setOnClickListener(this);
		panel.attachChild(jewelShopButton);
		jewelShopButton.setVisible(false);
		goldIcon = assetCache.createSprite("gold");
		goldIcon.setPosition(30F, 29F);
		goldIcon.setScale(1.4F);
		shopListPanel.attachChild(goldIcon);
		goldIcon.setVisible(false);
		jewelIcon = assetCache.createSprite("juel");
		jewelIcon.setPosition(30F, 29F);
		jewelIcon.setScale(1.4F);
		shopListPanel.attachChild(jewelIcon);
		jewelIcon.setVisible(false);
	}
    

    /**
     * 闘技場の受付画面を組み立てる
     */
    private void buildArenaPage(Sprite segment) {
    	
        Entity arenaBack = assetCache.createSprite("togijo");
        arenaBack.setPosition(0.0F, 0.0F);
        segment.attachChild(arenaBack);
        
        // 星の数は最高記録と今回の勝利数の多い方（最大10）
        int num = playerData.bestWins;
        if (num < playerData.wins) {
            num = playerData.wins;
        }
        if (num > 10) {
            num = 10;
        }
        for (int i = 0; i < num; i++) {
            Entity star = this.assetCache.createSprite("hosi");
            star.setPosition(411.0F, i * 36 + 25);
            star.setZIndex(2);
            segment.attachChild(star);
        }
    	
    	//ボタンの配置と設定
    	arenaButton = this.assetCache.createButton("btnTogijo"); 
        arenaButton.setTag(58);
        arenaButton.setPosition(10.0F, 290.0F);
        arenaButton.setZIndex(11);
        arenaButton.setOnClickListener(this);
        this.registerTouchArea(arenaButton);
        		
        segment.attachChild(arenaButton);
        
        
        // 受付嬢
        this.attendantSprite = this.assetCache.createAnimatedSprite("tenin0");
        this.attendantSprite.setPosition(300.0F, 250.0F);
        this.attendantSprite.animate(GameData.attendantAnim);
        this.attendantSprite.setScale(2.0F);
        segment.attachChild(this.attendantSprite);
        this.attendantSprite.setFlipped(true);
        
         
        //机
        this.counterDesk =  assetCache.createSprite("tsukue1");
        this.counterDesk.setPosition(253.0F, 271.0F); 
        segment.attachChild(this.counterDesk);
        this.counterDesk.setFlipped(true);
              
        // The avatar is the player's character, as in the shops.
        this.playerAvatar =  assetCache.createAnimatedSprite( "p" + playerData.characterId);
        this.playerAvatar.setPosition(250.0F, 318.0F); 
        this.playerAvatar.stopAnimation(19); 
        this.playerAvatar.setScale(2.0F);
        segment.attachChild(this.playerAvatar);
        this.playerAvatar.setFlipped(true);
              
        //吹き出し
        this.speechBubble =  assetCache.createSprite("hukidashiDai");
        this.speechBubble.setPosition(143.0F, 85.0F);
        this.speechBubble.setFlipped(true);
        segment.attachChild(this.speechBubble);
        
        this.messageText = new Text(11.0F, 16.0F, this.speechFont, "",135,new TextOptions(Alignment.LEFT), this.gameContext);
        this.messageText.setColor(0.0F, 0.0F, 0.0F);
        this.speechBubble.attachChild(this.messageText);
        
        segment.sortChildren();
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
                        Item prize = this.itemDao.findById(69);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        // New prize rows start at level 1 with status 0.
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 2 && 2 <= playerData.wins) {
                        Item prize = this.itemDao.findById(70);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 3 && 3 <= playerData.wins) {
                        Item prize = this.itemDao.findById(71);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 4 && 4 <= playerData.wins) {
                        Item prize = this.itemDao.findById(73);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 5 && 5 <= playerData.wins) {
                        Item prize = this.itemDao.findById(72);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    // The 6-win and 9-win prizes only increment a counter on the player data
                    // instead of inserting a row into the item database. They are still added to
                    // the prize list for display.
                    if (playerData.bestWins < 6 && 6 <= playerData.wins) {
                        Item prize = this.itemDao.findById(87);
                        this.arenaPrizes.add(prize);
                        this.playerData.weaponSlotCount++;
                    }
                    if (playerData.bestWins < 7 && 7 <= playerData.wins) {
                        Item prize = this.itemDao.findById(75);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 8 && 8 <= playerData.wins) {
                        Item prize = this.itemDao.findById(74);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 9 && 9 <= playerData.wins) {
                        Item prize = this.itemDao.findById(86);
                        this.arenaPrizes.add(prize);
                        this.playerData.accessorySlotCount++;
                    }
                    if (playerData.bestWins < 10 && 10<= playerData.wins) {
                        Item prize = this.itemDao.findById(76);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 11 && 11<= playerData.wins) {
                        Item prize = this.itemDao.findById(77);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
                    }
                    if (playerData.bestWins < 12 && 12<= playerData.wins) {
                        Item prize = this.itemDao.findById(160);
                        this.arenaPrizes.add(prize);
                        OwnedItem prizeEntry = new OwnedItem();
                        prizeEntry.itemId = prize.id;
                        prizeEntry.level = 1;
                        prizeEntry.exp = 0;
                        this.motimonoDao.insert(prizeEntry);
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

        this.messageText.setText(message);
        // 吹き出しに収まるよう縮小する
        if (messageText.getWidth() > 215.0F) {
            // The factor is 215 divided by the measured size, so a message measuring 430 is scaled
            // by 0.5 and ends at 215.
            messageText.setScale(215.0F / messageText.getWidth());
        }
               
        this.messageText.setScaleCenterX(0.0F);
        this.messageText.setScaleCenterY(0.0F);
        this.messageText.setX(this.speechBubble.getWidth() / 2.0F - 2.0F - this.messageText.getWidth() * this.messageText.getScaleX() / 2.0F);
        this.messageText.setY(this.speechBubble.getHeight() / 2.0F - 16.0F - this.messageText.getHeight() * this.messageText.getScaleY() / 2.0F);
        
    }


    /**
     * 音楽・効果音の設定とボタンを配置する
     */
    private void buildOptionsPage(Sprite segment) {

        // Each caption is built twice. The first copy is one pixel right and down and is given
        // setColor(0.0F, 0.0F, 0.0F); the second sits at the base position and is added after it.
        Entity caption = new Text(21.0F, 50 + 1, this.largeFont, "ＢＧＭ", 3, new TextOptions(Alignment.RIGHT), this.gameContext);
        caption.setColor(0.0F, 0.0F, 0.0F);
        segment.attachChild(caption);

        caption = new Text(20.0F, 50.0F, this.largeFont, "ＢＧＭ", 3, new TextOptions(Alignment.RIGHT), this.gameContext);
        segment.attachChild(caption);

        caption = new Text(21.0F, 170 + 1, this.largeFont, "Sound", 5, new TextOptions(Alignment.RIGHT), this.gameContext);
        caption.setColor(0.0F, 0.0F, 0.0F);
        segment.attachChild(caption);

        caption = new Text(20.0F, 170.0F, this.largeFont, "Sound", 5, new TextOptions(Alignment.RIGHT), this.gameContext);
        segment.attachChild(caption);


        // 音楽のON/OFF表示
        this.musicOnOffShadow = new Text(231.0F, 50 + 1, this.largeFont, "ＯＮ", 3, new TextOptions(Alignment.RIGHT), this.gameContext);
        this.musicOnOffShadow.setColor(0.0F, 0.0F, 0.0F);
        segment.attachChild(this.musicOnOffShadow);

        this.musicOnOffLabel = new Text(230.0F, 50.0F, this.largeFont, "ＯＮ", 3, new TextOptions(Alignment.RIGHT), this.gameContext);
        segment.attachChild(this.musicOnOffLabel);

        
        // 音楽の音量表示
        this.musicVolumeShadow = new Text(276.0F, 65.0F, this.largeFont, "     \n" + (10 - this.playerData.bgmVolumeStep) , 3, new TextOptions(Alignment.CENTER), this.gameContext);
        this.musicVolumeShadow.setColor(0.0F, 0.0F, 0.0F);
        segment.attachChild(this.musicVolumeShadow);

        this.musicVolumeLabel = new Text(275.0F, 64.0F, this.largeFont, "     \n" + (10 - this.playerData.bgmVolumeStep), 3, new TextOptions(Alignment.CENTER), this.gameContext);
        segment.attachChild(this.musicVolumeLabel);

        // 効果音の音量表示
        this.soundVolumeShadow = new Text(276.0F, 185.0F, this.largeFont, "     \n" + (10 - this.playerData.seVolumeStep), 3, new TextOptions(Alignment.CENTER), this.gameContext);
        this.soundVolumeShadow.setColor(0.0F, 0.0F, 0.0F);
        segment.attachChild(this.soundVolumeShadow);

        this.soundVolumeLabel = new Text(275.0F, 184.0F, this.largeFont, "     \n" + (10 - this.playerData.seVolumeStep), 3, new TextOptions(Alignment.CENTER), this.gameContext);
        segment.attachChild(this.soundVolumeLabel);
        
        // Ids 91 and 92 are the music plus and minus buttons, and 93 and 94 the sound ones. Each
        // is registered and linked to this listener.
        this.musicVolumeUpButton = this.assetCache.createButton("btnPlus");
        this.musicVolumeUpButton.setScale(0.7f);
        this.musicVolumeUpButton.setTag(91);
        this.musicVolumeUpButton.setPosition(300.0F, 95.0F);
        this.musicVolumeUpButton.setZIndex(11);
        this.musicVolumeUpButton.setOnClickListener(this);
        this.registerTouchArea(this.musicVolumeUpButton);
        segment.attachChild(this.musicVolumeUpButton);
        
         this.musicVolumeDownButton = this.assetCache.createButton("btnMinus");
         this.musicVolumeDownButton.setScale(0.7f);
         this.musicVolumeDownButton.setTag(92);
         this.musicVolumeDownButton.setPosition(220.0F, 95.0F);
         this.musicVolumeDownButton.setZIndex(11);
         this.musicVolumeDownButton.setOnClickListener(this);
         this.registerTouchArea(this.musicVolumeDownButton);
         segment.attachChild(this.musicVolumeDownButton);
        
         
         
         this.soundVolumeUpButton = this.assetCache.createButton("btnPlus");
         this.soundVolumeUpButton.setScale(0.7f);
         this.soundVolumeUpButton.setTag(93);
         this.soundVolumeUpButton.setPosition(300.0F, 215.0F);
         this.soundVolumeUpButton.setZIndex(11);
         this.soundVolumeUpButton.setOnClickListener(this);
         this.registerTouchArea(this.soundVolumeUpButton);
         segment.attachChild(this.soundVolumeUpButton);
         
          this.soundVolumeDownButton = this.assetCache.createButton("btnMinus");
          this.soundVolumeDownButton.setScale(0.7f);
          this.soundVolumeDownButton.setTag(94);
          this.soundVolumeDownButton.setPosition(220.0F, 215.0F);
          this.soundVolumeDownButton.setZIndex(11);
          this.soundVolumeDownButton.setOnClickListener(this);
          this.registerTouchArea(this.soundVolumeDownButton);
          segment.attachChild(this.soundVolumeDownButton);
         
         
        // Any music setting other than 1 counts as off. The volume labels and the plus and minus
        // buttons are then hidden, and the OFF text is copied to the offset label so both layers
        // match.
        if (this.playerData.bgmOn != 1){
        	this.musicOnOffLabel.setText("ＯＦＦ");
        	this.musicOnOffShadow.setText(this.musicOnOffLabel.getText());
        	this.musicVolumeLabel.setVisible(false);
        	this.musicVolumeShadow.setVisible(false);
        	this.musicVolumeUpButton.setVisible(false);
        	this.musicVolumeDownButton.setVisible(false);
        }

        // 効果音のON/OFF表示
        this.soundOnOffShadow = new Text(231.0F, 170 + 1, this.largeFont, "ＯＮ", 3, new TextOptions(Alignment.RIGHT), this.gameContext);
        this.soundOnOffShadow.setColor(0.0F, 0.0F, 0.0F);
        segment.attachChild(this.soundOnOffShadow);

        this.soundOnOffLabel = new Text(230.0F, 170.0F, this.largeFont, "ＯＮ", 3, new TextOptions(Alignment.RIGHT), this.gameContext);
        segment.attachChild(this.soundOnOffLabel);
        
        // Any sound setting other than 1 counts as off. It hides the same kind of controls as the
        // music block does.
        if (this.playerData.soundSetting != 1){
        	this.soundOnOffLabel.setText("ＯＦＦ");
        	this.soundOnOffShadow.setText(this.soundOnOffLabel.getText());
        	this.soundVolumeLabel.setVisible(false);
        	this.soundVolumeShadow.setVisible(false);
        	this.soundVolumeUpButton.setVisible(false);
        	this.soundVolumeDownButton.setVisible(false);

        }




        //音楽on、off画像
        this.musicOnButton = this.assetCache.createButton("btnMusic");
        this.musicOnButton.setPosition(155.0F, 45.0F);
        this.musicOnButton.setTag(27);
        this.musicOnButton.setOnClickListener(this);
        segment.attachChild(this.musicOnButton);

        
        this.musicOffButton = this.assetCache.createButton("btnMusic2");
        this.musicOffButton.setPosition(155.0F, 45.0F);
        this.musicOffButton.setTag(27);
        this.musicOffButton.setOnClickListener(this);
        segment.attachChild(this.musicOffButton);
        
        this.soundOnButton = this.assetCache.createButton("btnSound");
        this.soundOnButton.setPosition(155.0F, 165.0F);
        this.soundOnButton.setTag(28);
        this.soundOnButton.setOnClickListener(this);
        segment.attachChild(this.soundOnButton);

        
        this.soundOffButton = this.assetCache.createButton("btnSound2");
        this.soundOffButton.setPosition(155.0F, 165.0F);
        this.soundOffButton.setTag(28);
        this.soundOffButton.setOnClickListener(this);
        segment.attachChild(this.soundOffButton);
        

        // Both music toggle sprites share position and id 27. Only the one for the current setting
        // stays visible and is registered with registerTouchArea, so only one of them is registered.
        if (this.playerData.bgmOn == 1) {
        	this.musicOffButton.setVisible(false);
        	this.registerTouchArea(this.musicOnButton);
        } else {
        	this.musicOnButton.setVisible(false);
        	this.registerTouchArea(this.musicOffButton);
        }

        // The sound toggle uses the same paired-sprite rule with id 28.
        if (this.playerData.soundSetting == 1) {
        	this.soundOffButton.setVisible(false);
        	this.registerTouchArea(this.soundOnButton);
        } else {
        	this.soundOnButton.setVisible(false);
        	this.registerTouchArea(this.soundOffButton);
        }
        
        

        ButtonSprite juelButton = this.assetCache.createButton("btnJuel");
        juelButton.setPosition(390.0F, 305.0F);
        juelButton.setTag(33);
        juelButton.setOnClickListener(this);
        segment.attachChild(juelButton);
        this.registerTouchArea(juelButton); 

        this.tweetButton = this.assetCache.createButton("btnTweet");
        this.tweetButton.setPosition(400.0F, 50.0F);
        this.tweetButton.setTag(25);
        this.tweetButton.setOnClickListener(this);
        segment.attachChild(this.tweetButton);
        this.registerTouchArea(this.tweetButton);
        
        
        // The ×10 gem label appears for any reward state except 2. The icon's y is taken from the
        // tweet button plus 17.
        if (this.playerData.twitterFlg != 2){
	          this.tweetBonusIcon = this.assetCache.createSprite("juel2");
	          this.tweetBonusIcon.setPosition(500.0F, this.tweetButton.getY() + 17.0F); 
	          this.tweetBonusIcon.setScale(1.8f);
	          segment.attachChild(this.tweetBonusIcon);	
	          
			this.tweetBonusShadow = new Text(551.0F, 58.0F, this.largeFont, "× 10", 5, new TextOptions(Alignment.RIGHT),this.gameContext);
			this.tweetBonusShadow.setColor(0.0F, 0.0F, 0.0F);
			segment.attachChild(this.tweetBonusShadow);
	   	    
			this.tweetBonusLabel = new Text(550.0F, 57.0F, this.largeFont,"× " + 10,5,new TextOptions(Alignment.RIGHT), this.gameContext);
			segment.attachChild(this.tweetBonusLabel);
        }
 
        // The rabbit button and its ×25 gem label are created only when the state is not 3. The
        // gem icon's y is taken from that button plus 17.
        if (this.playerData.usagiFlg != 3){
        	this.usagiButton = this.assetCache.createButton("btnUsagi");
        	this.usagiButton.setPosition(397.0F, 217.0F);
        	this.usagiButton.setTag(32);
        	this.usagiButton.setOnClickListener(this);
        	segment.attachChild(this.usagiButton);
        	this.registerTouchArea(this.usagiButton);
	        
	          this.usagiBonusIcon = this.assetCache.createSprite("juel2");
	          this.usagiBonusIcon.setPosition(500.0F, this.usagiButton.getY() + 17.0F); 
	          this.usagiBonusIcon.setScale(1.8f);
	          segment.attachChild(this.usagiBonusIcon);	
   			this.usagiBonusShadow = new Text(551.0F, 228.0F, this.largeFont, "× 25個", 5, new TextOptions(Alignment.RIGHT),this.gameContext);
   			this.usagiBonusShadow.setColor(0.0F, 0.0F, 0.0F);
   			segment.attachChild(this.usagiBonusShadow);
   	    
   			this.usagiBonusLabel = new Text(550.0F, 227.0F, this.largeFont,"× 25個",5,new TextOptions(Alignment.RIGHT), this.gameContext);
   			segment.attachChild(this.usagiBonusLabel);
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
    private Item itemAtLevel(OwnedItem origin) {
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
		dimOverlay = new Rectangle(0F, 0F, 800F, 480F, gameContext);
		dimOverlay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		dimOverlay.setColor(0F, 0F, 0F);
		dimOverlay.setAlpha(0.7F);
		attachChild(dimOverlay);
		dimOverlay.setZIndex(20);
		if (!showOverlay) dimOverlay.setVisible(false);
		assetCache.registerRectangle(dimOverlay);

		messageBox = assetCache.createSprite("msgBox");
		messageBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 400 and 240 are half of 800x480, so this centres the box. For example, a 300x200 box
		// lands at 250,140.
		messageBox.setPosition(400.0F - messageBox.getWidth() / 2.0F, 240F - messageBox.getHeight() / 2.0F);
		dimOverlay.attachChild(messageBox);
		messageBox.setVisible(false);

		messageBoxText = new Text(70F, 30F, dialogFont, "", 70, new TextOptions(Alignment.LEFT), gameContext);
		messageBox.attachChild(messageBoxText);

		refillBox = assetCache.createSprite("msgBoxDai");
		refillBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		refillBox.setPosition(400.0F - refillBox.getWidth() / 2.0F, 240F - refillBox.getHeight() / 2.0F);
		dimOverlay.attachChild(refillBox);
		refillBox.setVisible(false);
		
		refillBoxText = new Text(70F, 17F, dialogFont, "", 120, new TextOptions(Alignment.LEFT), gameContext);
		refillBox.attachChild(refillBoxText);
		
		refillButton = assetCache.createButton("btnKodoP");
		refillButton.setPosition(55, 125);
		refillButton.setTag(34);
		refillButton.setOnClickListener(this);
		refillBox.attachChild(refillButton);
		
		getJewelsButton = assetCache.createButton("btnJuel");
		getJewelsButton.setPosition(190, 125);
		getJewelsButton.setTag(33);
		getJewelsButton.setOnClickListener(this);
		refillBox.attachChild(getJewelsButton);
		
		jewelWayBox = assetCache.createSprite("msgBoxDai");
		jewelWayBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		jewelWayBox.setPosition(400.0F - jewelWayBox.getWidth() / 2.0F, 240F - jewelWayBox.getHeight() / 2.0F);
		dimOverlay.attachChild(jewelWayBox);
		jewelWayBox.setVisible(false);

		Text jewelWayText = new Text(80F, 22F, dialogFont, "please choose your way to\nobtain jewels", 120, new TextOptions(Alignment.LEFT), gameContext);
		jewelWayBox.attachChild(jewelWayText);
		
		jewelWayButton1 = assetCache.createButton("btnJuelSelect1");
		jewelWayButton1.setPosition(38, 97);
		jewelWayButton1.setTag(45);
		jewelWayButton1.setOnClickListener(this);
		jewelWayBox.attachChild(jewelWayButton1);
		
		jewelWayButton2 = assetCache.createButton("btnJuelSelect2");
		jewelWayButton2.setPosition(240, 97);
		jewelWayButton2.setTag(46);
		jewelWayButton2.setOnClickListener(this);
		jewelWayBox.attachChild(jewelWayButton2);

		priceListBox = assetCache.createSprite("msgBoxKakin");
		priceListBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		priceListBox.setPosition(400.0F - priceListBox.getWidth() / 2.0F, 240F - priceListBox.getHeight() / 2.0F);
		dimOverlay.attachChild(priceListBox);
		priceListBox.setVisible(false);

		packButton1 = assetCache.createButton("btnKakin");
		packButton1.setPosition(375, 59);
		packButton1.setTag(35);
		packButton1.setOnClickListener(this);
		priceListBox.attachChild(packButton1);
		
		packButton2 = assetCache.createButton("btnKakin");
		packButton2.setPosition(375, 119);
		packButton2.setTag(36);
		packButton2.setOnClickListener(this);
		priceListBox.attachChild(packButton2);
		
		packButton3 = assetCache.createButton("btnKakin");
		packButton3.setPosition(375, 179);
		packButton3.setTag(37);
		packButton3.setOnClickListener(this);
		priceListBox.attachChild(packButton3);
		
		packButton4 = assetCache.createButton("btnKakin");
		packButton4.setPosition(375, 239);
		packButton4.setTag(38);
		packButton4.setOnClickListener(this);
		priceListBox.attachChild(packButton4);
		
		packButton5 = assetCache.createButton("btnKakin");
		packButton5.setPosition(375, 299);
		packButton5.setTag(39);
		packButton5.setOnClickListener(this);
		priceListBox.attachChild(packButton5);
		
		priceLabel1 = new Text(70F, 25F, largeFont, "", 30, new TextOptions(Alignment.RIGHT), gameContext);
		priceLabel2 = new Text(70F, 25F, largeFont, "", 30, new TextOptions(Alignment.RIGHT), gameContext);
		priceLabel3 = new Text(70F, 25F, largeFont, "", 30, new TextOptions(Alignment.RIGHT), gameContext);
		priceLabel4 = new Text(70F, 25F, largeFont, "", 30, new TextOptions(Alignment.RIGHT), gameContext);
		priceLabel5 = new Text(70F, 25F, largeFont, "", 30, new TextOptions(Alignment.RIGHT), gameContext);
		priceListBox.attachChild(priceLabel1);
		priceListBox.attachChild(priceLabel2);
		priceListBox.attachChild(priceLabel3);
		priceListBox.attachChild(priceLabel4);
		priceListBox.attachChild(priceLabel5);
		// The jewel count is captured as text once here and does not follow later changes by
		// itself.
		priceListJewelLabel = new Text(380F, 375F, largeFont, " × " + playerData.jewels, 6, new TextOptions(Alignment.RIGHT), gameContext);
		priceListBox.attachChild(priceListJewelLabel);
		
		messageBoxGuide = assetCache.createAnimatedSprite("pInfo");
		messageBoxGuide.setPosition(25F, 25F);
		messageBoxGuide.animate(GameData.INFO_ANIMATION);
		messageBoxGuide.setScale(1.7F);
		messageBoxGuide.setFlipped(true);
		messageBox.attachChild(messageBoxGuide);
		
		AnimatedSprite infoIcon2 = assetCache.createAnimatedSprite("pInfo");
		infoIcon2.setPosition(25F, 25F);
		infoIcon2.animate(GameData.INFO_ANIMATION);
		infoIcon2.setScale(1.7F);
		infoIcon2.setFlipped(true);
		refillBox.attachChild(infoIcon2);
		
		priceListGuide = assetCache.createAnimatedSprite("pInfo");
		priceListGuide.setPosition(90F, 19F);
		priceListGuide.animate(GameData.INFO_ANIMATION);
		priceListGuide.setScale(1.7F);
		priceListGuide.setFlipped(true);
		priceListGuide.setZIndex(30);
		priceListBox.attachChild(priceListGuide);
		
		AnimatedSprite infoIcon3 = assetCache.createAnimatedSprite("pInfo");
		infoIcon3.setPosition(30F, 32F);
		infoIcon3.animate(GameData.INFO_ANIMATION);
		infoIcon3.setScale(1.7F);
		infoIcon3.setFlipped(true);
		jewelWayBox.attachChild(infoIcon3);
		
		deskSprite = assetCache.createSprite("tsukue1");
		deskSprite.setPosition(60F, 36F);
		deskSprite.setScale(0.8F);
		deskSprite.setZIndex(31);
		priceListBox.attachChild(deskSprite);
		
		processingBox = new Rectangle(275.0F, 190.0F, 250F, 100F, gameContext);
		processingBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		processingBox.setColor(0.0F, 0.0F, 0.0F);
		processingBox.setAlpha(0.85F);
		processingBox.setZIndex(60);
		processingBox.setVisible(false);
		attachChild(processingBox);
		assetCache.registerRectangle(processingBox);

		Text processingLabel = new Text(32F, 24F, largeFont, "processing...", 15, new TextOptions(Alignment.RIGHT), gameContext);
		processingBox.attachChild(processingLabel);

		loadingBox = new Rectangle(275.0F, 190.0F, 250F, 100F, gameContext);
		loadingBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		loadingBox.setColor(0.0F, 0.0F, 0.0F);
		loadingBox.setAlpha(0.7F);
		loadingBox.setZIndex(60);
		loadingBox.setVisible(false);
		attachChild(loadingBox);
		assetCache.registerRectangle(loadingBox);

		Text loadingLabel = new Text(52F, 24F, largeFont, "loading...", 15, new TextOptions(Alignment.RIGHT), gameContext);
		loadingBox.attachChild(loadingLabel);

		// ready is set only when the jewel guard passed and the dialog and processing layers
		// exist. The status labels are created after this point.
		ready = true;

		closeButton = assetCache.createButton("btnClose");
		// This centres the button on messageBox's width and places it 10 px above messageBox's bottom
		// edge. Its parent, however, is the overlay.
		closeButton.setPosition(messageBox.getWidth() / 2.0F - closeButton.getWidth() / 2.0F, messageBox.getHeight() - closeButton.getHeight() - 10.0F);
		closeButton.setY(-100);
		closeButton.setTag(53);
		closeButton.setOnClickListener(this);
		dimOverlay.attachChild(closeButton);
		
		// Each status value is drawn twice, one pixel apart, with the first copy given setColor(0,0,0).
		// Changing one position without its partner misaligns the pair.
		goldAmountShadow = new Text(371.0F, 3.0F, fontGold, playerData.gold + " G", 10, new TextOptions(Alignment.RIGHT), gameContext);
		goldAmountShadow.setColor(0, 0, 0);
		goldAmountLabel = new Text(370.0F, 2.0F, fontGold, playerData.gold + " G", 10, new TextOptions(Alignment.RIGHT), gameContext);
		jewelAmountShadow = new Text(367.0F, 33.0F, fontGold, " × " + playerData.jewels, 6, new TextOptions(Alignment.RIGHT), gameContext);
		jewelAmountShadow.setColor(0, 0, 0);
		jewelAmountLabel = new Text(366.0F, 32.0F, fontGold, " × " + playerData.jewels,  6, new TextOptions(Alignment.RIGHT), gameContext);
		
		actionPowerCaptionShadow = new Text(550.0F, -2F, dialogFont, "Action power", 20, new TextOptions(Alignment.LEFT), gameContext);
		actionPowerCaptionShadow.setColor(0,0,0);
		actionPowerCaption = new Text(549.0F, -3F, dialogFont, "Action power", 20, new TextOptions(Alignment.LEFT), gameContext);
		actionPowerCaption.setScale(0.77F);
		actionPowerCaptionShadow.setScale(0.77F);
		actionPowerValueShadow = new Text(565.0F, 16.0F, fontGold, "", 20, new TextOptions(Alignment.LEFT), gameContext);
		actionPowerValueShadow.setColor(0,0,0);
		actionPowerValueLabel = new Text(564.0F, 15.0F, fontGold, "", 20, new TextOptions(Alignment.LEFT), gameContext);
		recoveryShadow = new Text(409F, 41F, dialogFont, "", 35, new TextOptions(Alignment.LEFT), gameContext);
		recoveryShadow.setColor(0,0,0);
		recoveryLabel = new Text(408F, 40.0F, dialogFont, "", 35, new TextOptions(Alignment.LEFT), gameContext);
		recoveryLabel.setScale(0.61F);
		recoveryShadow.setScale(0.61F);
		refreshStatusPanel();
		// Each item with ITEM_ID 123..138 adds its quantity minus one. For example, quantities 3
		// and 1 add 2, and an empty result adds 0.
		List items = motimonoDao.findAll("ITEM_ID >= 123 AND ITEM_ID <= 138");
		int extra = 0;
		for (OwnedItem baseItem : (List<? extends OwnedItem>)items) {
			extra += baseItem.level - 1;
		}
		extraActionPower = extra;
		// The maximum is baseActionPower + (level - 1) + extraActionPower. For example, base 10, level
		// 5 and extra 2 give 16, so an actionPower of 7 reads "7 / 16".
		actionPowerValueLabel.setText(playerData.actionPower + " / " + (playerData.baseActionPower + (playerData.level - 1) + extraActionPower));
		// The offset copy takes its text from the main label, so the two always show the same
		// string.
		actionPowerValueShadow.setText(actionPowerValueLabel.getText());
		// Minutes to full recovery are the maximum minus the current power. For example, 16 - 7
		// shows 9. The value is not clamped, so power above the maximum shows a negative number.
		recoveryLabel.setText(playerData.baseActionPower + (playerData.level - 1) + extraActionPower - playerData.actionPower + " minutes for complete recovery");
		recoveryShadow.setText(recoveryLabel.getText());
		recoveryLabel.setScaleCenterX(recoveryLabel.getX());
		recoveryShadow.setScaleCenterX(recoveryShadow.getX());

		final Sprite backSprite = assetCache.createSprite("back");
		backSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(backSprite);
		
		backSprite.setZIndex(1);
		
		registerUpdateHandler(new UpdateHandler() {
			public void onUpdate(float f1) {
				update(f1);
			}
		});
		// The status panel and the pending-reward claim are driven by separate handlers, passed 1
		// and 1.1 respectively.
		registerUpdateHandler(new TimerHandler(1F, true, new TimerCallback() {
			public void onTimePassed(TimerHandler e) {
				refreshStatusPanel();
			}
		}));
		registerUpdateHandler(new TimerHandler(1.1F, true, new TimerCallback() {
			public void onTimePassed(TimerHandler e) {
				claimPendingReward();
			}
		}));
		
		if (playerData.playing) {
			currentTab = 5;
			// tabButtons must already hold at least five entries, and tabCursor must exist,
			// before this method runs.
			tabCursor.setX(((ButtonSprite)tabButtons.get(4)).getX());
		} else currentTab = 1;
		
		// A pending mission overrides the fifth-tab choice and selects tab 4. It also shows the
		// dimming overlay and sets buttonsLocked while the dialog lines play.
		if (actionType != 0) {
			currentTab = 4;
			tabCursor.setX(((ButtonSprite)tabButtons.get(3)).getX());
			dimOverlay.setVisible(true);
			buttonsLocked = true;
		}
		
		// one layer per tab; only the selected tab stays visible and touchable
		for (int t=0; t<6; t++) {
			Sprite layer = assetCache.createSprite("kijun");
			layer.setZIndex(10);
			layer.setY(0.0F);
			attachChild(layer);
			pages.add(layer);
			int tab = t+1;
			switch (tab) {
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
			if (currentTab != tab) {
				layer.setVisible(false);
				for (int u=0; u<layer.getChildCount(); u++) {
					if (layer.getChildByIndex(u) instanceof ButtonSprite)
						unregisterTouchArea((ButtonSprite)layer.getChildByIndex(u));
				}
				// t == 2 is the third tab, built by buildEquipmentPage. The sweep above covers only
				// the layer's own children, so the buttons under leftPanel and rightPanel are
				// handed to unregisterTouchArea separately.
				if (t == 2) {
					for (int u=0; u<leftPanel.getChildCount(); u++) {
						if (leftPanel.getChildByIndex(u) instanceof ButtonSprite)
							unregisterTouchArea((ButtonSprite)leftPanel.getChildByIndex(u));
					}
					for (int u=0; u<rightPanel.getChildCount(); u++) {
						if (rightPanel.getChildByIndex(u) instanceof ButtonSprite)
							unregisterTouchArea((ButtonSprite)rightPanel.getChildByIndex(u));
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
		
		// pages holds tab t+1 at index t, so this picks the selected tab's layer. currentTab is
		// always 1, 4 or 5 here.
		currentPage = (Sprite)pages.get(currentTab-1);
		sortChildren();

		MainActivity ui = activity.mainActivity;
		// restoring is set on the main activity before loadBillingConfig is called.
		ui.restoring = true;
		ui.loadBillingConfig();
	}

    /**
     * Builds the six-button bottom menu and loads the six fonts used by this screen. Buttons carry
     * tags 1 to 6 and are collected in tabButtons in left-to-right order.
     */
    public void buildMenu() {
        int i;
        for(i = 0; i < 6; ++i) {
            Sprite sprite = this.assetCache.createSprite("btnMenu");
            sprite.setX(i * sprite.getWidth() + 4.0F);
            // Each backing sprite's bottom edge sits on y = 480, and its button is drawn 10 px
            // higher.
            sprite.setY(480.0F - sprite.getHeight());
            this.attachChild(sprite);
            // With the backing at z 10, the selection arrow at 11 and the button at 12, the arrow
            // is drawn between backing and button.
            sprite.setZIndex(10);
            ButtonSprite button = this.assetCache.createButton("btnMenu" + (i + 1));
            button.setTag(i + 1);
            this.attachChild(button);
            button.setPosition(sprite.getX(), sprite.getY() - 10.0F);
            button.setOnClickListener(this);
            this.registerTouchArea(button);
            button.setZIndex(12);
            this.tabButtons.add(button);
        }

        this.attachChild(this.tabCursor = this.assetCache.createSprite("menuSelect"));
        this.tabCursor.setZIndex(11);
        this.tabCursor.setUserData(this.tabButtons.get(0));
        Entity button = (ButtonSprite)this.tabButtons.get(0);
        // Adding 10 back cancels the button's raised offset, so the arrow starts over the first
        // backing sprite.
        this.tabCursor.setPosition(button.getX(), button.getY() + 10.0F);
        FontFactory.setBasePath("font/");
        // Each font below gets its own texture.
        Texture boldTexture = new Texture(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
        Texture goldTexture = new Texture(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
        Texture buttonTexture = new Texture(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
        Texture largeTexture = new Texture(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
        Texture speechTexture = new Texture(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
        Texture dialogTexture = new Texture(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);

        this.boldFont = FontFactory.createFont(activity.getFontManager(), boldTexture, activity.primaryTypeface, 22.0F, true, Color.WHITE);
        this.boldFont.load();
        this.speechFont = FontFactory.createFont(activity.getFontManager(), speechTexture, activity.secondaryTypeface, 20.0F, true, Color.BLACK);
        this.speechFont.load();
        this.fontGold = FontFactory.createFont(activity.getFontManager(), goldTexture, activity.primaryTypeface, 24.0F, true, Color.WHITE);
        this.fontGold.load();
        this.dialogFont = FontFactory.createFont(activity.getFontManager(), dialogTexture, activity.secondaryTypeface, 24.0F, true, Color.WHITE);
        this.dialogFont.load();
        this.buttonFont = FontFactory.createFont(activity.getFontManager(), buttonTexture, activity.primaryTypeface, 28.0F, true, Color.WHITE);
        this.buttonFont.load();
        this.largeFont = FontFactory.createFont(activity.getFontManager(), largeTexture, activity.primaryTypeface, 32.0F, true, Color.WHITE);
        this.largeFont.load();
        this.assetCache.registerFontData(this.boldFont);
        this.assetCache.registerFontData(this.speechFont);
        this.assetCache.registerFontData(this.fontGold);
        this.assetCache.registerFontData(this.dialogFont);
        this.assetCache.registerFontData(this.buttonFont);
        this.assetCache.registerFontData(this.largeFont);
    }

    public void refreshStatusPanel() {
        // Maximum action power is baseActionPower + (level - 1) + extraActionPower; with a base of
        // 20, level 5 and 0 extra it is 24. Nothing recovers when currentTab is not 1 or action
        // power is already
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
                    // actionPowerValueShadow and recoveryShadow mirror actionPowerValueLabel and
                    // recoveryLabel, so each pair is updated together.
                    this.actionPowerValueShadow.setText(this.actionPowerValueLabel.getText());
                    // At one point per minute, the missing points equal the minutes left: a
                    // maximum of 24 with 20 action power shows "4 minutes for complete recovery".
                    this.recoveryLabel.setText("" + (this.playerData.baseActionPower + (this.playerData.level - 1) + this.extraActionPower - this.playerData.actionPower) + " minutes for complete recovery");
                    this.recoveryShadow.setText(this.recoveryLabel.getText());
                    this.recoveryLabel.setScaleCenterX(this.recoveryLabel.getX());
                    this.recoveryShadow.setScaleCenterX(this.recoveryShadow.getX());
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
        Rectangle darkBg = new Rectangle(0.0F, 0.0F, 800.0F, 110.0F, this.gameContext);
        // Alpha blending lets the fade from alpha 0 show.
        darkBg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        darkBg.setAlpha(0.0F);
        darkBg.setZIndex(30);
        darkBg.setColor(0.0F, 0.0F, 0.0F);
        this.attachChild(darkBg);
        this.assetCache.registerRectangle(darkBg);
        darkBg.setY(185.0F);
        darkBg.setRotation(0.0F);
        DelayModifier bgDelay = new DelayModifier(0.1F);
        EntityModifier[] bgFadeIn = {new AlphaModifier(1.0F, 0.0F, 0.85F), new ScaleModifier(1.0F, 1.0F, 1.0F)};
        EntityModifier[] bgEffects = {bgDelay, new ParallelModifier(bgFadeIn), new DelayModifier(1.5F), new AlphaModifier(0.2F, 0.85F, 0.0F)};
        darkBg.registerEntityModifier(new SequenceModifier(bgEffects));
        Entity textLabel = new Text(300.0F, 36.0F, this.buttonFont, "You got " + jewels + " jewels\uff01\uff01", 30, new TextOptions(Alignment.LEFT), this.gameContext);
        textLabel.setAlpha(0.0F);
        darkBg.attachChild(textLabel);
        DelayModifier textDelay = new DelayModifier(0.1F);
        EntityModifier[] textFadeIn = {new AlphaModifier(1.0F, 0.0F, 1.0F), new ScaleModifier(1.0F, 1.0F, 1.0F)};
        EntityModifier[] textEffects = {textDelay, new ParallelModifier(textFadeIn), new DelayModifier(1.5F), new AlphaModifier(0.2F, 1.0F, 0.0F)};
        textLabel.registerEntityModifier(new SequenceModifier(textEffects));
        Sprite juelSprite = this.assetCache.createSprite("juel");
        juelSprite.setPosition(260.0F, 227.0F);
        juelSprite.setScale(2.0F);
        juelSprite.setZIndex(30);
        juelSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.attachChild(juelSprite);
        EntityModifier[] juelEffects = new EntityModifier[]{new DelayModifier(0.1F), new AlphaModifier(1.0F, 0.0F, 1.0F), new DelayModifier(1.5F), new MoveModifier(1.0F, 250.0F, 525.0F, 230.0F, 400.0F), new AlphaModifier(0.2F, 1.0F, 0.0F)};
        SequenceModifier juelAction = new SequenceModifier(juelEffects);
        juelSprite.registerEntityModifier(juelAction);
        // The pInfo animation is replaced rather than moved, and drawn at z 50, above the overlay
        // at z 30.
        this.priceListGuide.detachSelf();
        this.priceListGuide = this.assetCache.createAnimatedSprite("pInfo");
        this.priceListGuide.setScale(1.7F);
        this.priceListGuide.setFlipped(true);
        this.priceListGuide.setPosition(200.0F, 220.0F);
        this.priceListGuide.animate(GameData.skillCombo3);
        this.priceListGuide.setZIndex(50);
        this.attachChild(this.priceListGuide);
        // After 2.6 s the animation is recreated inside priceListBox, with the desk sprite at z 31 in
        // front of it. sortChildren applies the new z order.
        TimerHandler infoTask = new TimerHandler(2.6F, new TimerCallback() {
            @Override
            public void onTimePassed(TimerHandler event) {
                StageSelectScreen.this.priceListGuide.detachSelf();
                StageSelectScreen.this.priceListGuide = StageSelectScreen.this.assetCache.createAnimatedSprite("pInfo");
                StageSelectScreen.this.priceListGuide.setScale(1.7F);
                StageSelectScreen.this.priceListGuide.setFlipped(true);
                StageSelectScreen.this.priceListGuide.setPosition(90.0F, 19.0F);
                StageSelectScreen.this.priceListGuide.animate(GameData.skillCombo3);
                StageSelectScreen.this.priceListGuide.setZIndex(30);
                StageSelectScreen.this.priceListBox.attachChild(StageSelectScreen.this.priceListGuide);
                StageSelectScreen.this.deskSprite.detachSelf();
                StageSelectScreen.this.deskSprite = StageSelectScreen.this.assetCache.createSprite("tsukue1");
                StageSelectScreen.this.deskSprite.setPosition(60.0F, 36.0F);
                StageSelectScreen.this.deskSprite.setScale(0.8F);
                StageSelectScreen.this.deskSprite.setZIndex(31);
                StageSelectScreen.this.priceListBox.attachChild(StageSelectScreen.this.deskSprite);
                StageSelectScreen.this.sortChildren();
            }
        });
        this.registerUpdateHandler(infoTask);
        // At 3.6 s, once the reward animation is over, the jewel counts are refreshed and the
        // screen's buttons become touchable again.
        TimerHandler jewelTask = new TimerHandler(3.6F, new TimerCallback() {
            @Override
            public void onTimePassed(TimerHandler event) {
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
                // claimPendingReward does nothing while pausedByUser is set, and this method clears it
                // only here, after the animation.
                StageSelectScreen.this.activity.mainActivity.pausedByUser = false;
            }
        });
        this.registerUpdateHandler(jewelTask);
    }

    /**
     * Hides the "processing..." box and gives the pack buttons back at once, but clears
     * pausedByUser only after 0.5 s.
     */
    public void closePurchase() {
        this.processingBox.setVisible(false);
        TimerCallback callBack = new TimerCallback() {
            @Override
            public void onTimePassed(TimerHandler event) {
                StageSelectScreen.this.activity.mainActivity.pausedByUser = false;
            }
        };
        this.registerUpdateHandler(new TimerHandler(0.5F, callBack));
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

            // Bonuses are not handed out while currentTab is 1. Otherwise they are checked in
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
                    this.playerData.jewels += 10;
                    this.infoDao.updateInfo(this.playerData);
                    return;
                }

                if (this.playerData.lineFlg == 1) {
                    this.buttonsEnabled = true;
                    this.gemIconB.setVisible(false);
                    this.gemCountB.setVisible(false);
                    this.gemLabelB.setVisible(false);
                    this.playerData.lineFlg = 2;
                    this.showMessage("You got 10 jewels!!");
                    this.playerData.jewels += 10;
                    this.infoDao.updateInfo(this.playerData);
                    return;
                }

                if (this.playerData.usagiFlg == 1) {
                    this.buttonsEnabled = true;

                    // The bonus is granted only when the companion app is installed.
                    try {
                        // The call throws
                        // NameNotFoundException when the package is absent.
                        this.activity.getPackageManager().getApplicationInfo("jp.example.Rpg2_en", PackageManager.GET_META_DATA);
                        this.usagiBonusIcon.setVisible(false);
                        this.usagiBonusShadow.setVisible(false);
                        this.usagiBonusLabel.setVisible(false);
                        this.usagiButton.setVisible(false);
                        // 3 marks this bonus as granted. The catch branch sets it to 0 instead, so
                        // it is not checked again unless the state returns to 1.
                        this.playerData.usagiFlg = 3;
                        this.showMessage("You got 25 jewels!!");
                        this.playerData.jewels += 25;
                        this.infoDao.updateInfo(this.playerData);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Nothing was granted or shown, so a later call may grant again.
                        this.buttonsEnabled = false;
                        this.playerData.usagiFlg = 0;
                        this.infoDao.updateInfo(this.playerData);
                    }
                }
            }
        }

    }

	/**
	 * Per-frame hook. It does nothing unless a reward is pending, a dismissal is flagged, or
	 * actionType is nonzero. updateCount counts calls, not seconds, so the intro runs once, on the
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
				mansionPanel.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				final AnimatedSprite ryoshu = assetCache.createAnimatedSprite("ryoshu");
				ryoshu.setPosition(290.0f, 200.0f);
				mansionPanel.attachChild(ryoshu);
				ryoshu.animate(GameData.skillCombo5);
				ryoshu.setScale(1.6f);
				ryoshu.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				
				ryoshuButton = assetCache.createSprite("btnRyoshu");
				ryoshuButton.setPosition(-10.0f, -7.0f);
				ryoshuButton.setTag(32);
				ryoshuButton.setScale(0.8f);
				mansionPanel.attachChild(ryoshuButton);
				// Six "p" sprites start transparent and fade in on a staggered schedule. Their
				// positions are fixed per index.
				for(int i=0;i<6;i++) {
					final AnimatedSprite p = assetCache.createAnimatedSprite("p"+(i+1));
					p.setFlipped(true);
					p.setZIndex(19);
					p.animate(GameData.skillCombo11);
					p.setScale(1.6f);
					p.setAlpha(0);
					p.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					mansionPanel.attachChild(p);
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
					DelayModifier scaleEffect = new DelayModifier(delay+0.5f);
					AlphaModifier colorEffect = new AlphaModifier(0.2f, 0.0f, 1.0f);
					// The shake start and end points are read after the switch has placed the
					// sprite. Each sprite drifts 30 right and 30 up from its own spot.
					final float startX = p.getX();
					final float endX = p.getX() + 30.0f;
					final float startY = p.getY();
					final float endY = p.getY() - 30.0f;
					MoveModifier shake   = new MoveModifier(0.8f, startX, endX, startY, endY);
					EntityModifier[] scaleAndColor = new EntityModifier[]{colorEffect, shake};
					EntityModifier[] effects = new EntityModifier[]{scaleEffect, new ParallelModifier(scaleAndColor)};
					
					SequenceModifier eaction = new SequenceModifier(effects);
					p.registerEntityModifier(eaction);
					TimerCallback callback = new TimerCallback(){
						public void onTimePassed(TimerHandler event) {
							p.setZIndex(19);
						}
					};
					registerUpdateHandler(new TimerHandler(delay + 1.3f, callback));
				}
				
				TimerCallback callback = new TimerCallback(){
					public void onTimePassed(TimerHandler event) {
						final Sprite bubble = assetCache.createSprite("hukidashiDai");
						bubble.setPosition(mansionPanel.getWidth() / 2.0F - bubble.getWidth() / 2.0F, 35.0F);
						bubble.setFlipped(true);
						mansionPanel.attachChild(bubble);

						nextLineIcon = assetCache.createSprite("kaiwa");
						nextLineIcon.setPosition(bubble.getWidth() - nextLineIcon.getWidth() - 20.0F, bubble.getHeight() - nextLineIcon.getHeight() - 40.0F);
						bubble.attachChild(nextLineIcon);
						// The hint icon scales up and then bobs in place. The move starts and ends
						// at its current position, so it must be positioned first.
						nextLineIcon.registerEntityModifier(new LoopModifier(new SequenceModifier(new EntityModifier[] { new DelayModifier(1.2F), new JumpModifier(0.7F,nextLineIcon.getX(), nextLineIcon.getX(), nextLineIcon.getY(), nextLineIcon.getY(), 5.0f)})));
						dialogText = new Text(0.0F, 100.0F, boldFont, "", 120, new TextOptions(Alignment.LEFT), gameContext);
						bubble.attachChild(dialogText);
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
						dialogText.setScaleCenterX(0.0F);
						dialogText.setScaleCenterY(0.0F);
						dialogText.setX(bubble.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
						dialogText.setY(bubble.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
					}
				};
				// The speech bubble appears at 1.6 s, after every staggered sprite has settled.
				registerUpdateHandler(new TimerHandler(1.6f, callback));
				// Re-sorted after the scheduled effects are queued.
				dimOverlay.sortChildren();
				
				// currentPage's buttons lose their touch areas through runOnUpdateThread, the
				// tabButtons right away on the calling thread.
				activity.runOnUpdateThread(new Runnable() {
					public void run() {
						for(int i=0;i<currentPage.getChildCount();i++) {
							if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
								unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
							}
						}
					}
				});
				for(int i=0;i<tabButtons.size();i++) {
					unregisterTouchArea((ButtonSprite)tabButtons.get(i));
				}

			} else if (actionType != 7 && actionType != 8) {
				if (arenaPrizes.size() > 0)
				{
					activity.runOnUpdateThread(new Runnable() {
						public void run() {
							for(int i=0;i<currentPage.getChildCount();i++) {
								if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
									unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
								}
							}
						}
					});
					for(int i=0;i<tabButtons.size();i++) {
						unregisterTouchArea((ButtonSprite)tabButtons.get(i));
					}
					
					float delay = 0.0f;
					int index = 0;
					for (final Item item : (List<Item>) arenaPrizes)
					{
						// The sprite name is itemNames indexed by item.type with item.level
						// appended. item.type must be a valid index into itemNames.
						final Sprite itemImage = assetCache.createSprite(GameData.itemNames[item.category] + item.number);
						itemImage.setPosition(300F, 230F);
						itemImage.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
						itemImage.setScale(2.0F);
						itemImage.setAlpha(0.0F);
						dimOverlay.attachChild(itemImage);
						final Text gradeName = new Text(70F, 25F, buttonFont, "", 30, new TextOptions(Alignment.LEFT), gameContext);
						gradeName.setPosition(240F, 150F);
						dimOverlay.attachChild(gradeName);
						gradeName.setAlpha(0.0F);
						// Numbering continues from opponents counted before this batch. With
						// wins 10 and three items, the lines read 8, 9 and 10.
						gradeName.setText("You defeated " + ((playerData.wins - arenaPrizes.size()) + index + 1) + " opponents！");
						final Text penName = new Text(70F, 25F, buttonFont, "", 20, new TextOptions(Alignment.LEFT), gameContext);
						penName.setPosition(350F, 220F);
						dimOverlay.attachChild(penName);
						penName.setAlpha(0.0F);
						final Text lblGet = new Text(70F, 25F, buttonFont, "Get！", 4, new TextOptions(Alignment.LEFT), gameContext);
						lblGet.setPosition(360F, 290F);
						dimOverlay.attachChild(lblGet);
						lblGet.setAlpha(0.0F);
						
						// Each item gets a 3 s slot and is removed after 3 s, so slots never
						// overlap. Three items start at 0.1, 3.1 and 6.1 s.
						delay = 0.1f + 3 * index;
						
						TimerCallback effect = new TimerCallback(){
							public void onTimePassed(TimerHandler event) {
								penName.setText(item.name);
								penName.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
								gradeName.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
								itemImage.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
								lblGet.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
								// Each reward gets its own particle system. The 3 s callback below
								// removes and disposes it along with that item's labels and image.
								final CircleEmitter emitter = new CircleEmitter(400.0F, 240F, 1.0F);
								final ParticleSystem particles = new ParticleSystem(emitter, 200.0f, 200.0f, 50, assetCache.getRegion("kira"), gameContext);
								particles.addParticleInitializer(new BlendFunctionInitializer(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
								particles.addParticleInitializer(new VelocityInitializer(-200f, 200f, -200f, 200f));
								particles.addParticleInitializer(new AccelerationInitializer(0f, 100f));
								particles.addParticleInitializer(new ExpireInitializer(4f));

								particles.addParticleModifier(new ScaleParticleModifier(0f, 3f, 1.6f, 1.6f));
								particles.addParticleModifier(new AlphaParticleModifier(0f, 3f, 1f, 0f));
								particles.addParticleModifier(new RotationParticleModifier(0f, 3f, 0f, 180f));
								attachChild(particles);

								registerUpdateHandler(new TimerHandler(3.0F, new TimerCallback(){
									public void onTimePassed(TimerHandler event) {
										itemImage.detachSelf();
										gradeName.detachSelf();
										penName.detachSelf();
										lblGet.detachSelf();
										particles.detachSelf();
										particles.dispose();
									}
								}));
								
							}
						};
						registerUpdateHandler(new TimerHandler(delay, effect));
						index++;
					}
					// 消す
					TimerCallback effect = new TimerCallback(){
						public void onTimePassed(TimerHandler event) {
							dimOverlay.setVisible(false);
							for(int i=0;i<tabButtons.size();i++) {
								registerTouchArea((ButtonSprite)tabButtons.get(i));
							}
							activity.runOnUpdateThread(new Runnable() {
								public void run() {
									for(int i=0;i<currentPage.getChildCount();i++) {
										if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
											unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
											registerTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
										}
									}
								}
							});
						}
					};
					// After the loop, delay holds the last item's start time. The overlay hides
					// when that item's 3 s display ends, at 9.1 s for three items.
					registerUpdateHandler(new TimerHandler(delay + 3.0F, effect));
					
					// Cleared as soon as the sequence is scheduled, not when it finishes, so the
					// guard in update stops treating the reward as pending.
					playerData.playing = false;

				}
				else if (loginBonusPending)
				{
					// Cleared first so this login sequence is scheduled only once per flag.
					loginBonusPending = false;
					activity.runOnUpdateThread(new Runnable() {
						public void run() {
							for(int i=0;i<currentPage.getChildCount();i++) {
								if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
									unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
								}
							}
						}
					});
					for(int i=0;i<tabButtons.size();i++) {
						unregisterTouchArea((ButtonSprite)tabButtons.get(i));
					}
					
					final Sprite login = assetCache.createSprite("login");
					login.setPosition(400F - login.getWidth() / 2.0F, 240F - login.getHeight() / 2.0F);
					dimOverlay.attachChild(login);
					login.setTag(2);
					login.registerEntityModifier(new SequenceModifier(new EntityModifier[] {
						new ParallelModifier(new EntityModifier[] {
							new AlphaModifier(1.0F, 0.0F, 1.0F), new ScaleModifier(1.0F, 2.0F, 1.5F)
						}), new DelayModifier(3F), new ParallelModifier(new EntityModifier[] {
							new AlphaModifier(1.0F, 1.0F, 0.0F), new ScaleModifier(1.0F, 1.5F, 30F)
						})
					}));
					// 消す
					TimerCallback effect = new TimerCallback(){
						public void onTimePassed(TimerHandler event) {
							login.detachSelf();
							dimOverlay.setVisible(false);
							// The jewel total is saved through infoDao before the three labels
							// are refreshed. All three labels show the same text, for example " ×
							// 35" after 25 jewels.
							playerData.jewels += 10;
							playerData.loginTimestamp = new Timestamp(System.currentTimeMillis());
							infoDao.updateInfo(playerData);
							jewelAmountLabel.setText(" × " + playerData.jewels);
							jewelAmountShadow.setText(jewelAmountLabel.getText());
							priceListJewelLabel.setText(jewelAmountLabel.getText());
							for(int i=0;i<tabButtons.size();i++) {
								registerTouchArea((ButtonSprite)tabButtons.get(i));
							}
							activity.runOnUpdateThread(new Runnable() {
								public void run() {
									for(int i=0;i<currentPage.getChildCount();i++) {
										if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
											unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
											registerTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
										}
									}
								}
							});
						}
					};
					// The login animation gets 5 s before the bonus is applied and the overlay
					// hides.
					registerUpdateHandler(new TimerHandler(5.0f, effect));
				}
			} else {
				mansionPanel.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));

				ryoshuButton = assetCache.createSprite("btnRyoshu");
				ryoshuButton.setPosition(-10.0f, -7.0f);
				ryoshuButton.setTag(32);
				ryoshuButton.setScale(0.8f);
				mansionPanel.attachChild(ryoshuButton);
				for(int i=0;i<6;i++) {
					final AnimatedSprite p = assetCache.createAnimatedSprite("p"+(i+1));
					p.setZIndex(1);
					// Frame time grows by 30 per sprite (600, 630 … 750), so the six loops drift
					// apart instead of moving in step.
					long[] frameTime = new long[]{600+i*30, 600+i*30, 600+i*30, 600+i*30};
					int[] frameNumber = new int[]{0, 1, 2, 1 };
					p.animate(new FrameAnimation(frameTime, frameNumber, 9999));
					p.setScale(1.6f);
					mansionPanel.attachChild(p);
					switch (i) {
					case 0:
						p.setPosition(330.0f, 225.0f);
						p.stopAnimation(2);
						break;
					case 1:
						p.setPosition(230.0f, 195.0f);
						p.stopAnimation(2);
						break;
					case 2:
						p.setPosition(320.0f, 190.0f);
						p.stopAnimation(1);
						break;
					case 3:
						p.setPosition(285.0f, 210.0f);
						p.stopAnimation(2);
						break;
					case 4:
						p.setPosition(245.0f, 220.0f);
						p.stopAnimation(3);
						break;
					case 5:
						p.setPosition(265.0f, 180.0f);
						p.stopAnimation(1);
						break;
					}
				}
				// Re-sorted once, after all six sprites have been added.
				mansionPanel.sortChildren();

				suteraIntroSprite = assetCache.createAnimatedSprite("sutera");
				suteraIntroSprite.setPosition(150.0f, 310.0f);
				mansionPanel.attachChild(suteraIntroSprite);
				suteraIntroSprite.animate(GameData.skillCombo18);
				suteraIntroSprite.setScale(1.6f);
				suteraIntroSprite.setAlpha(0);
				suteraIntroSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
				DelayModifier scaleEffect = new DelayModifier(0.5F);
				AlphaModifier colorEffect = new AlphaModifier(0.2f, 0.0f, 1.0f);
				final float startX = suteraIntroSprite.getX();
				final float endX = suteraIntroSprite.getX() + 30.0f;
				final float startY = suteraIntroSprite.getY();
				final float endY = suteraIntroSprite.getY() - 30.0f;
				MoveModifier shake   = new MoveModifier(0.8f, startX, endX, startY, endY);
				EntityModifier[] scaleAndColor = new EntityModifier[]{colorEffect, shake};
				EntityModifier[] effects = new EntityModifier[]{scaleEffect, new ParallelModifier(scaleAndColor)};
				
				SequenceModifier eaction = new SequenceModifier(effects);
				suteraIntroSprite.registerEntityModifier(eaction);
				TimerCallback callback = new TimerCallback(){
					public void onTimePassed(TimerHandler event) {
						// Fires at 1.3 s, after the 0.5 s scale and the 0.2 s fade of the flash
						// have started. This is before the 1.6 s bubble.
						suteraIntroSprite.setZIndex(4);
					}
				};
				registerUpdateHandler(new TimerHandler(1.3f, callback));
				
				TimerCallback showBubble = new TimerCallback(){
					public void onTimePassed(TimerHandler event) {

						missionBubble = assetCache.createSprite("hukidashiDai");
						missionBubble.setFlipped(true);
						missionBubble.setScale(0.80F);
						missionBubble.setPosition(-5.0F, 135.0F);
						mansionPanel.attachChild(missionBubble);

						nextLineIcon = assetCache.createSprite("kaiwa");
						nextLineIcon.setPosition(missionBubble.getWidth() - nextLineIcon.getWidth() - 20.0F, missionBubble.getHeight() - nextLineIcon.getHeight() - 40.0F);
						missionBubble.attachChild(nextLineIcon);
						nextLineIcon.registerEntityModifier(new LoopModifier(new SequenceModifier(new EntityModifier[] { new DelayModifier(1.2F), new JumpModifier(0.7F,nextLineIcon.getX(), nextLineIcon.getX(), nextLineIcon.getY(), nextLineIcon.getY(), 5.0f)})));
						dialogText = new Text(0.0F, 100.0F, boldFont, "", 120, new TextOptions(Alignment.LEFT), gameContext);
						missionBubble.attachChild(dialogText);
						dialogIndex = 0;
						dialogText.setText((CharSequence)dialogLines.get(dialogIndex));
						if (dialogText.getWidth() > 210.0F) dialogText.setScale(210.0F / dialogText.getWidth());
						dialogText.setScaleCenterX(0.0F);
						dialogText.setScaleCenterY(0.0F);
						dialogText.setX(speechBubble.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
						dialogText.setY(speechBubble.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
					}
				};
				registerUpdateHandler(new TimerHandler(1.6f, showBubble));
				dimOverlay.sortChildren();
				
				activity.runOnUpdateThread(new Runnable() {
					public void run() {
						for(int i=0;i<currentPage.getChildCount();i++) {
							if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
								unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
							}
						}
					}
				});
				for(int i=0;i<tabButtons.size();i++) {
					unregisterTouchArea((ButtonSprite)tabButtons.get(i));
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
		MusicLoader.setBasePath("mfx/music/");
		SoundLoader.setBasePath("mfx/sound/");
		buttonSound = assetCache.loadSound("btn.ogg");
		menuMusic = assetCache.loadMusic("menu.ogg");
		// The menu track loops until stopped elsewhere.
		menuMusic.setLooping(true);
	}
	/**
	 * Shows the message box with the given text and hides the other panels. It centres closeButton
	 * on the box, 10 px above its bottom edge, registers it again and takes the page's and the
	 * tabs' touch areas away.
	 */
	public void showMessage(String string) {
		dimOverlay.setVisible(true);

		messageBox.setVisible(true);
		refillBox.setVisible(false);
		jewelWayBox.setVisible(false);
		priceListBox.setVisible(false);

		messageBoxText.setText(string);
		// The position uses messageBox's current bounds, so the box must be placed before this
		// call.
		closeButton.setPosition(messageBox.getX() + messageBox.getWidth() / 2.0F - closeButton.getWidth() / 2.0F, messageBox.getY() + messageBox.getHeight() - closeButton.getHeight() - 10F);

		unregisterTouchArea(closeButton);
		registerTouchArea(closeButton);

		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				for(int i=0;i<currentPage.getChildCount();i++) {
					if(currentPage.getChildByIndex(i) instanceof ButtonSprite) {
						unregisterTouchArea((ButtonSprite)currentPage.getChildByIndex(i));
					}
				}
			}
		});
		for(int i=0;i<tabButtons.size();i++) {
			unregisterTouchArea((ButtonSprite)tabButtons.get(i));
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

        // Scale and rotation are set on every call so refillBoxText does not depend on earlier
        // state.
        refillBoxText.setScale(0.9f);

        refillBoxText.setRotation(0.0f);

        //ボタン座標設定
        closeButton.setPosition(refillBox.getX() + refillBox.getWidth() / 2
                        - closeButton.getWidth() / 2,
                refillBox.getY() + refillBox.getHeight()
                        - closeButton.getHeight() - 10);

        // closeButton is registered afresh
        unregisterTouchArea(closeButton);

        // closeButton is centred in the box: box x 100, width 400 and button width 80 give x 260.
        // Its bottom sits 10 px above the box's bottom.
        registerTouchArea(closeButton);

        registerTouchArea(refillButton);
        registerTouchArea(getJewelsButton);

        // The page's buttons lose their touch areas on the update thread
        activity.runOnUpdateThread(new Runnable() {
            // Runs later on the update thread, after the tabButtons below.
            @Override
            public void run() {
                // Child count is re-read on each pass; i advances at the end of the body.
                for (int i = 0; i < currentPage.getChildCount();
                ) {
                    if (currentPage.getChildByIndex(
                            i
                    ) instanceof ButtonSprite) {
                        unregisterTouchArea(
                                (ButtonSprite) StageSelectScreen.this.currentPage.getChildByIndex(i)
                        );

                    }
                    ++i;
                }
            }
        });
        // The tabs lose theirs at once, before the update-thread task runs.
        Iterator<ButtonSprite> it = tabButtons.iterator();
        while (it.hasNext()) {
            ButtonSprite tab = it.next();
            unregisterTouchArea(tab);
        }
    }

    public void requestPriceList() {
        // Stays visible while products are queried; showPriceList hides it once prices are shown.
        loadingBox.setVisible(true);
        activity.mainActivity.queryProducts();
    }

    public void showPriceList() {
        List products = activity.mainActivity.products;

        //error表示
        if (products == null || products.size() == 0) {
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
        unregisterTouchArea(closeButton);

        registerTouchArea(closeButton);
        registerTouchArea(packButton1);
        registerTouchArea(packButton2);
        registerTouchArea(packButton3);
        registerTouchArea(packButton4);
        registerTouchArea(packButton5);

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

        // The page's buttons lose their touch areas on the update thread
        activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                for (int i = 0; i < currentPage.getChildCount();
                ) {
                    if (currentPage.getChildByIndex(
                            i
                    ) instanceof ButtonSprite) {
                        unregisterTouchArea(
                                (ButtonSprite) StageSelectScreen.this.currentPage.getChildByIndex(i)
                        );

                    }
                    ++i;
                }
            }
        });
        Iterator<ButtonSprite> it = tabButtons.iterator();
        while (it.hasNext()) {
            ButtonSprite tab = it.next();
            unregisterTouchArea(tab);
        }
        // loadingBox is hidden only here, after prices are filled; the network-error return above
        // leaves it as requestPriceList set it.
        loadingBox.setVisible(false);

    }

	/**
	 * Touch handler for every button in the scene, told apart by the id from getTag(). Ids 1 to 6 are
	 * the page tabs; the others either close or open the coin shop, start a purchase, or go to
	 * whichever page is currently shown.
	 */
	@Override
	public void onClick(ButtonSprite sender, float touchX, float touchY) {
		// Cleared on every touch, even ones that buttonsLocked then drops.
		loginBonusPending = false;
		if (!buttonsLocked) {
			final int id = sender.getTag();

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
					unregisterTouchArea(getJewelsButton);
					unregisterTouchArea(refillButton);
					unregisterTouchArea(closeButton);
					mansionPanel.setVisible(false);
					unregisterTouchArea(jewelWayButton1);
					unregisterTouchArea(jewelWayButton2);
					unregisterTouchArea(packButton1);
					unregisterTouchArea(packButton2);
					unregisterTouchArea(packButton3);
					unregisterTouchArea(packButton4);
					unregisterTouchArea(packButton5);
					for (ButtonSprite tab : (List<ButtonSprite>) tabButtons)
						registerTouchArea(tab);

					activity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							for (int j = 0; j < currentPage.getChildCount(); j++) {
								if (currentPage.getChildByIndex(j) instanceof ButtonSprite) {
									unregisterTouchArea((ButtonSprite) currentPage.getChildByIndex(j));
									registerTouchArea((ButtonSprite) currentPage.getChildByIndex(j));
								}
							}
						}
					});

					if (shopListPanel.isVisible()) {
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
					if (shopListPanel.isVisible()) {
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
					unregisterTouchArea(jewelWayButton1);
					unregisterTouchArea(jewelWayButton2);
					this.requestPriceList();
					buttonsLocked = false;
					return;
				} else if (id == 35
						|| id == 36
						|| id == 37
						|| id == 38
						|| id == 39) {
					// The overlay and the purchasing flag are set before purchase() is called. The
					// five pack buttons are handled with unregisterTouchArea so a second pack cannot be tapped
					// while this one is pending.
					processingBox.setVisible(true);
					activity.mainActivity.pausedByUser = true;
					unregisterTouchArea(closeButton);
					unregisterTouchArea(packButton1);
					unregisterTouchArea(packButton2);
					unregisterTouchArea(packButton3);
					unregisterTouchArea(packButton4);
					unregisterTouchArea(packButton5);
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
					Sprite tutorialPage;
					// Id 42 is not a tab. Its tutorial targets the page already shown, and later
					// the touch is also passed to that page's handler.
					if (id == 42 && playerData.otomoTutorialDone == 0) {
						tutorialId = 2;
						unregisterTouchArea(btnOtomo);
						onCharacterAction(currentPage, sender);
						tutorialPage = currentPage;
					} else
						tutorialPage = (Sprite) pages.get(id - 1);
					if (id == 5)
						unregisterTouchArea(arenaButton);
					tutorialActive = true;

					activity.tutorialShowing = true;
					final Sprite target = tutorialPage;
					activity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							for (int j = 0; j < target.getChildCount(); j++) {
								if (target.getChildByIndex(j) instanceof ButtonSprite) {
									unregisterTouchArea((ButtonSprite) target.getChildByIndex(j));
								}
							}
						}
					});
					for (ButtonSprite tab : (List<ButtonSprite>) tabButtons)
						unregisterTouchArea(tab);

					// 800 by 480 covers the whole scene, which is also why the guide sprite below
					// starts at x 800, just past the right edge.
					tutorialOverlay = new Rectangle(0.0F, 0.0F, 800.0F, 480.0F,
							gameContext);
					tutorialOverlay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					// black see-through
					tutorialOverlay.setColor(0.0F, 0.0F, 0.0F);
					tutorialOverlay.setAlpha(0.0F);
					tutorialOverlay.setZIndex(30);
					attachChild(tutorialOverlay);
					assetCache.registerRectangle(tutorialOverlay);

					guideSprite = assetCache.createAnimatedSprite("pInfo");
					guideSprite.setPosition(800.0F, 350.0F);
					guideSprite.animate(GameData.skillCombo1);
					guideSprite.setScale(1.9F);
					guideSprite.setZIndex(50);
					attachChild(guideSprite);

					tutorialOverlay.registerEntityModifier(new AlphaModifier(0.4F, 0.0F, 0.5F));

					guideSprite.registerEntityModifier(new MoveXModifier(0.8F, 800.0F, 645.0F));

					// Dialog lines are filled and the balloon is built only when this callback
					// runs. That is also the point where the tutorial flag is set and the player
					// data saved.
					TimerCallback showTutorial = new TimerCallback() {
						@Override
						public void onTimePassed(TimerHandler event) {
							guideSprite.animate(GameData.skillCombo2);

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
										TextView rateLabel = activity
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

							infoDao.updateInfo(playerData);

							tutorialBalloon = assetCache
									.createButton("hukidashiDai2");
							tutorialBalloon.setPosition(450.0F, 185.0F);
							tutorialBalloon.setFlipped(true);
							tutorialBalloon.setZIndex(40);
							attachChild(tutorialBalloon);

							nextLineIcon = assetCache.createButton("kaiwa");

							nextLineIcon.setPosition(
									tutorialBalloon.getWidth()
											- nextLineIcon.getWidth()
											- 30.0F,
									tutorialBalloon.getHeight()
											- nextLineIcon.getHeight()
											- 40.0F);
							nextLineIcon.setZIndex(51);
							tutorialBalloon.attachChild(nextLineIcon);
							nextLineIcon.registerEntityModifier(new LoopModifier(
									new SequenceModifier(
									new EntityModifier[] {
											new DelayModifier(1.2F),
											new JumpModifier(0.7F,
													nextLineIcon.getX(),
													nextLineIcon.getX(),
													nextLineIcon.getY(),
													nextLineIcon.getY(), 5.0F) })));

							dialogText = new Text(
									0.0F,
									100.0F,
									dialogFont,
									"",
									140,
									new TextOptions(
											Alignment.LEFT), gameContext);

							dialogText.setZIndex(51);
							tutorialBalloon.attachChild(dialogText);

							dialogIndex = 0;

							dialogText.setText((CharSequence) dialogLines.get(dialogIndex));
							// Text wider than 260 is scaled down to fit. For example, 325 wide
							// gives scale 260 / 325 = 0.8.
							if (dialogText.getWidth() > 260.0F)
								dialogText.setScale(260.0F
										/ dialogText.getWidth());
							dialogText
									.setScaleCenterX(0.0F);
							dialogText
									.setScaleCenterY(0.0F);
							// Centres the text in the balloon using its scaled size: half the
							// balloon minus half of getWidth() times getScaleX(), shifted 2 left. The vertical
							// step does the same, shifted 16 up.
							dialogText
									.setX(tutorialBalloon
											.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
							dialogText
									.setY(tutorialBalloon
											.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
						}
					};
					registerUpdateHandler(new TimerHandler(0.8F, showTutorial));
					sortChildren();
				}
				// Tabs. Any other id skips to the else at the bottom.
				if (id <= 6) {

					busy = false;

					// slide the tab cursor to the touched tab while blinking it
					EaseLinear ease = EaseLinear.getInstance();
					tabCursor.registerEntityModifier(
							new SequenceModifier(
									new EntityModifier[] {
											new ParallelModifier(
													new EntityModifier[] {
															new MoveXModifier(
																	0.3F,
																	tabCursor.getX(),
																	sender.getX(),
																	ease),
															new AlphaModifier(
																	0.15F,
																	1.0F, 0.3F) }),
											new AlphaModifier(
													0.15F,
													0.3F, 1.0F) }));

					tabCursor.setPosition(sender.getX(),
							sender.getY() + 10.0F);
					// Nothing below runs when the touched tab's page is already visible; only the
					// cursor moves.
					if (!((Sprite) pages.get(id - 1)).isVisible()) {

						assetCache.hideListViews();

						if (id == 1) {

							// The first-run hint is removed and the tabs go through unregisterTouchArea until the
							// next hint step.
							if (firstRunHintStep == 1) {

								hint1Sprite.detachSelf();
								firstRunHintStep = 2;
								hint2Sprite = assetCache
										.createButton("info2");
								hint2Sprite
										.setPosition(165.0F, 285.0F);
								attachChild(hint2Sprite);

								hint2Sprite.registerEntityModifier(
										new LoopModifier(
												new SequenceModifier(
														new EntityModifier[] {
																new AlphaModifier(
																		0.5F, 0.5F,
																		1.0F),
																new DelayModifier(1.0F),
																new AlphaModifier(
																		0.5F, 1.0F, 0.5F) })));

								hintPointer.setPosition(96.0F, 290.0F);

								for (ButtonSprite tab : (List<ButtonSprite>) tabButtons)
									unregisterTouchArea(tab);
							}
							refreshStatusPanel();

							goldAmountLabel.setText(
									playerData.gold
											+ " G");
							goldAmountShadow
									.setText(goldAmountLabel.getText());

							jewelAmountLabel
									.setText(" \u00D7 "
											+ playerData.jewels);
							jewelAmountShadow
									.setText(jewelAmountLabel.getText());
							priceListJewelLabel
									.setText(jewelAmountLabel.getText());
							refreshStatusPanel();
							// Maximum action points are base + (level - 1) + bonus. For example,
							// base 10, level 5 and bonus 2 give 16.
							actionPowerValueLabel.setText(playerData.actionPower
									+ " / "
									+ (playerData.baseActionPower
											+ (playerData.level - 1) + extraActionPower));
							actionPowerValueShadow.setText(actionPowerValueLabel.getText());
							// Each missing point is shown as one minute. With a maximum of 16 and
							// 10 current, the label reads 6.
							recoveryLabel.setText(playerData.baseActionPower
									+ (playerData.level - 1) + extraActionPower
									- playerData.actionPower
									+ " minutes for complete recovery");
							recoveryShadow.setText(recoveryLabel.getText());

							recoveryLabel.setScaleCenterX(recoveryLabel.getX());
							recoveryShadow.setScaleCenterX(recoveryShadow.getX());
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
							if (bonusData.speed > 0)
								res += "\n+" + bonusData.speed;
							else
								res += "\n";
							if (bonusData.luck > 0)
								res += "\n+" + bonusData.luck;
							else
								res += "\n";

							statBonusLabel.setText(res);
						}

						// Closes the sub-panel of the page being left. These checks must stay
						// before currentTab is reassigned below.
						if (currentTab == 2) {
							if (companionListPanel != null && companionListPanel.isVisible()) {
								unregisterTouchArea(btnCancel);
								unregisterTouchArea(btnOtomo);
								companionListPanel.setVisible(false);
							}
						}

						if (currentTab == 3) {
							if (equipListPanel != null && equipListPanel.isVisible()) {
								// In equipment selection the two panels are put back at x 0 and
								// 400 before the slot buttons are registered as touch areas.
								if (inSecondaryView) {
									leftPanel.setX(0.0F);
									rightPanel.setX(400.0F);
									for (ButtonSprite slot : (List<ButtonSprite>) weaponSlotButtons)
										registerTouchArea(slot);
								} else {
									for (ButtonSprite slot : (List<ButtonSprite>) armorSlotButtons)
										registerTouchArea(slot);
								}
								for (int j = 0; j < 2; j++) {
									((Sprite) kindTabBacks.get(j)).setVisible(false);
								}
								kindButton1.setVisible(false);
								kindButton2.setVisible(false);
								unregisterTouchArea(equipOkButton);
								unregisterTouchArea(equipCancelButton);
								unregisterTouchArea(kindButton1);
								unregisterTouchArea(kindButton2);

								equipListPanel.setVisible(false);
								inSecondaryView = false;
							}
						}

						if (currentTab == 4) {
							if (shopListPanel != null && shopListPanel.isVisible()) {
								unregisterTouchArea(buyButton);
								unregisterTouchArea(saleButton);
								buyButton.setVisible(false);
								saleButton.setVisible(false);
								forgeButton.setVisible(false);
								unregisterTouchArea(buyButton);
								unregisterTouchArea(saleButton);
								unregisterTouchArea(outButton);
								shopListPanel.setVisible(false);
								attendantSprite.setVisible(false);
								speechBubble.setVisible(false);
								playerAvatar.setVisible(false);
								equipCancelButton.setVisible(false);
								counterDesk.setVisible(false);
								shopBackground.setVisible(true);
								shopButton1.setPosition(85.0F, 140.0F);
								shopButton2.setPosition(225.0F, 170.0F);
								shopButton3.setPosition(442.0F, 170.0F);
								shopButton4.setPosition(58.0F, 277.0F);
								shopButton5.setPosition(598.0F, 238.0F);
								shopButton6.setPosition(594.0F, 130.0F);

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

							Sprite page = (Sprite) pages.get(j);

							if (page.isVisible()) {

								page.setVisible(false);
								for (int k = 0; k < page.getChildCount(); k++) {
									if (page.getChildByIndex(k) instanceof ButtonSprite)
										unregisterTouchArea((ButtonSprite) page.getChildByIndex(k));
								}
								if (j == 2) {
									for (int k = 0; k < leftPanel.getChildCount(); k++) {
										if (leftPanel.getChildByIndex(k) instanceof ButtonSprite)
											unregisterTouchArea((ButtonSprite) leftPanel.getChildByIndex(k));
									}

									for (int k = 0; k < rightPanel.getChildCount(); k++) {
										if (rightPanel.getChildByIndex(k) instanceof ButtonSprite)
											unregisterTouchArea((ButtonSprite) rightPanel.getChildByIndex(k));
									}
								}
							}
						}

						Sprite sprite = (Sprite) pages.get(id - 1);

						sprite.setVisible(true);
						currentPage = sprite;

						currentTab = id;

						buttonsLocked = false;

						// A page with no children has not been built yet. It is built on its first
						// visit in the else below, and on later visits its contents are only
						// refreshed here.
						if (sprite.getChildCount() > 0) {
							for (int j = 0; j < sprite.getChildCount(); j++)
								if (sprite.getChildByIndex(j) instanceof ButtonSprite) {
									registerTouchArea((ButtonSprite) sprite.getChildByIndex(j));
								}
							if (id == 5) {

								// The player sprite is rebuilt every visit so the arena shows the
								// currently chosen character.
								playerAvatar.detachSelf();
								playerAvatar.setVisible(false);
								playerAvatar = assetCache
										.createAnimatedSprite("p"
												+ playerData.characterId);
								playerAvatar.setPosition(250.0F, 318.0F);
								playerAvatar.stopAnimation(19);
								playerAvatar.setScale(2.0F);
								sprite.attachChild(playerAvatar);

								playerAvatar.setFlipped(true);
							}

							if (id == 3) {

								// Five slot buttons always exist. For 3, 4 or 5 slots they are
								// spaced 100, 80 or 69 apart and the extra ones are hidden. Any
								// other count leaves the previous layout.
								switch (playerData.weaponSlotCount) {
								case 3:
									((ButtonSprite) weaponSlotButtons.get(0)).setY(80.0F);
									((ButtonSprite) weaponSlotButtons.get(1)).setY(180.0F);
									((ButtonSprite) weaponSlotButtons.get(2)).setY(280.0F);
									((ButtonSprite) weaponSlotButtons.get(3)).setVisible(false);
									((ButtonSprite) weaponSlotButtons.get(4)).setVisible(false);
									break;
								case 4:
									((ButtonSprite) weaponSlotButtons.get(0)).setY(70.0F);
									((ButtonSprite) weaponSlotButtons.get(1)).setY(150.0F);
									((ButtonSprite) weaponSlotButtons.get(2)).setY(230.0F);
									((ButtonSprite) weaponSlotButtons.get(3)).setY(310.0F);
									((ButtonSprite) weaponSlotButtons.get(3)).setVisible(true);
									((ButtonSprite) weaponSlotButtons.get(4)).setVisible(false);
									break;
								case 5:
									((ButtonSprite) weaponSlotButtons.get(0)).setY(55.0F);
									((ButtonSprite) weaponSlotButtons.get(1)).setY(124.0F);
									((ButtonSprite) weaponSlotButtons.get(2)).setY(193.0F);
									((ButtonSprite) weaponSlotButtons.get(3)).setY(262.0F);
									((ButtonSprite) weaponSlotButtons.get(4)).setY(331.0F);
									((ButtonSprite) weaponSlotButtons.get(3)).setVisible(true);
									((ButtonSprite) weaponSlotButtons.get(4)).setVisible(true);
									break;
								}
								String value = "";

								// One number per line. For example, 3 slots give "1\n2\n3\n".
								for (int k = 0; k < playerData.weaponSlotCount; k++)
									value += (k + 1) + "\n";

								slotNumberText.setText(value);
								slotNumberShadow.setText(value);
								slotNumberText.setY(((ButtonSprite) weaponSlotButtons.get(0)).getY() + 11.0F);
								slotNumberShadow.setY(((ButtonSprite) weaponSlotButtons.get(0)).getY() + 12.0F);
								switch (playerData.weaponSlotCount) {
								case 3:
									slotNumberText.setLeading(56.0F);
									break;
								case 4:
									slotNumberText.setLeading(36.0F);
									break;
								case 5:
									slotNumberText.setLeading(24.0F);
									break;
								}
								slotNumberShadow.setLeading(slotNumberText.getLeading());

								for (int k = 0; k < 5; k++) {
									ButtonSprite slotButton = (ButtonSprite) weaponSlotButtons.get(k);
									((Text) weaponNameLabels.get(k)).setY(
											slotButton.getY() + 21.0F);
									((Text) weaponNameShadows.get(k)).setY(
											slotButton.getY() + 22.0F);
								}

								// Armor uses one more button than armorSlotCount, because button 0
								// is an extra row not counted as a slot. A count of 2, 3 or 4 lays
								// out 3, 4 or 5 buttons.
								switch (playerData.accessorySlotCount) {
								case 4:
									((ButtonSprite) armorSlotButtons.get(0)).setY(55.0F);
									((ButtonSprite) armorSlotButtons.get(1)).setY(124.0F);
									((ButtonSprite) armorSlotButtons.get(2)).setY(193.0F);
									((ButtonSprite) armorSlotButtons.get(3)).setY(262.0F);
									((ButtonSprite) armorSlotButtons.get(4)).setY(331.0F);
									((ButtonSprite) armorSlotButtons.get(3)).setVisible(true);
									((ButtonSprite) armorSlotButtons.get(4)).setVisible(true);
									break;
								case 3:
									((ButtonSprite) armorSlotButtons.get(0)).setY(70.0F);
									((ButtonSprite) armorSlotButtons.get(1)).setY(150.0F);
									((ButtonSprite) armorSlotButtons.get(2)).setY(230.0F);
									((ButtonSprite) armorSlotButtons.get(3)).setY(310.0F);
									((ButtonSprite) armorSlotButtons.get(3)).setVisible(true);
									((ButtonSprite) armorSlotButtons.get(4)).setVisible(false);
									break;
								case 2:
									((ButtonSprite) armorSlotButtons.get(0)).setY(80.0F);
									((ButtonSprite) armorSlotButtons.get(1)).setY(180.0F);
									((ButtonSprite) armorSlotButtons.get(2)).setY(280.0F);
									((ButtonSprite) armorSlotButtons.get(3)).setVisible(false);
									((ButtonSprite) armorSlotButtons.get(4)).setVisible(false);
									break;
								}

								for (int k = 0; k < 5; k++) {

									ButtonSprite slotButton = (ButtonSprite) armorSlotButtons.get(k);
									// Row 0 has no icon and is never hidden here. Rows 1 to 4 use
									// icon k - 1 and are shown only while k - 1 < armorSlotCount.
									// For example, a count of 3 shows rows 1 to 3 and hides row 4.
									if (k == 0) {
										((Text) armorRowLabels.get(k)).setY(
												slotButton.getY() + 10.0F);
										((Text) armorRowShadows.get(k)).setY(
												slotButton.getY() + 11.0F);
									} else {
										((Text) armorRowLabels.get(k)).setY(
												slotButton.getY() + 24.0F);
										((Text) armorRowShadows.get(k)).setY(
												slotButton.getY() + 25.0F);

										((Sprite) akuseSprites.get(k - 1)).setY(slotButton.getY() + 8.0F);

										if (k - 1 < playerData.accessorySlotCount) {
											((Text) armorRowLabels.get(k)).setVisible(true);
											((Text) armorRowShadows.get(k)).setVisible(true);
											((Sprite) akuseSprites.get(k - 1)).setVisible(true);
										} else {
											((Text) armorRowLabels.get(k)).setVisible(false);
											((Text) armorRowShadows.get(k)).setVisible(false);
											((Sprite) akuseSprites.get(k - 1)).setVisible(false);
										}
									}

									((Text) equipNameLabels.get(k)).setY(slotButton.getY() + 20.0F);
									((Text) equipNameShadows.get(k)).setY(slotButton.getY() + 21.0F);
								}

								// While a tutorial is running, the panel buttons are not registered as touch areas,
								// so only the tutorial flow reacts.
								if (!tutorialActive) {
									for (int k = 0; k < leftPanel.getChildCount(); k++) {
										if (leftPanel.getChildByIndex(k) instanceof ButtonSprite)
											registerTouchArea((ButtonSprite) leftPanel.getChildByIndex(k));
									}

									for (int k = 0; k < rightPanel.getChildCount(); k++) {
										if (rightPanel.getChildByIndex(k) instanceof ButtonSprite)
											registerTouchArea((ButtonSprite) rightPanel.getChildByIndex(k));
									}
								}
							}

							if (id == 4) {
								// story event that opens the next area
								if (playerData.bestWins == 11
										&& playerData.missionFlag7 != 2) {
									tabCursor.setX(((ButtonSprite) tabButtons.get(3)).getX());

									dimOverlay.setVisible(true);
									buttonsLocked = true;
									mansionPanel.setVisible(true);

									currentPage = (Sprite) pages
											.get(currentTab - 1);
									sortChildren();
									playerData.missionFlag7 = 2;
									actionType = 7;
									// The intro is played here, so update() must not start its own.
									updateCount = 3;

									// The event moves the player to stage 61, the first stage of
									// the next area.
									playerData.maxStage = 61;
									busy = true;

									mansionPanel.registerEntityModifier(new AlphaModifier(0.5F, 0.0F, 1.0F));

									ryoshuButton = assetCache
											.createButton("btnRyoshu");
									ryoshuButton.setPosition(-10.0F, -7.0F);
									ryoshuButton.setZIndex(32);
									ryoshuButton.setScale(0.8F);
									mansionPanel.attachChild(ryoshuButton);

									for (int k = 0; k < 6; k++) {

										AnimatedSprite character = assetCache
												.createAnimatedSprite("p" + (k + 1));
										character.stopAnimation(1);
										// Frame times of 600, 630 up to 750 ms, so the six
										// characters fall out of step with each other.
										long frameDuration = k * 30 + 600;
										character.animate(
												new FrameAnimation(
														new long[] {
																frameDuration,
																frameDuration,
																frameDuration,
																frameDuration },
														new int[] { 0, 1, 2, 1 },
														9999));
										character.setScale(1.6F);

										mansionPanel.attachChild(character);
										switch (k) {

										case 0:
											character.setPosition(330.0F, 225.0F);
											character.setZIndex(2);
											break;
										case 1:
											character.setPosition(230.0F, 195.0F);
											character.setZIndex(2);
											break;
										case 2:
											character.setPosition(320.0F, 190.0F);
											character.setZIndex(1);
											break;
										case 3:
											character.setPosition(285.0F, 210.0F);
											character.setZIndex(2);
											break;
										case 4:
											character.setPosition(245.0F, 220.0F);
											character.setZIndex(3);
											break;
										case 5:
											character.setPosition(265.0F, 180.0F);
											character.setZIndex(1);
											break;
										}
									}

									mansionPanel.sortChildren();
									suteraSprite = assetCache
											.createAnimatedSprite("sutera");
									suteraSprite.setPosition(150.0F, 310.0F);

									mansionPanel.attachChild(suteraSprite);
									suteraSprite.animate(GameData.skillCombo18);
									suteraSprite.setScale(1.6F);
									suteraSprite.setAlpha(0.0F);
									suteraSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
									suteraSprite.registerEntityModifier(new SequenceModifier(
											new EntityModifier[] {
													new DelayModifier(0.5F),
													new ParallelModifier(
															new EntityModifier[] {
																	new AlphaModifier(0.2F, 0.0F, 1.0F),
																	new MoveModifier(
																			0.8F,
																			suteraSprite.getX(),
																			suteraSprite.getX() + 30.0F,
																			suteraSprite.getY(),
																			suteraSprite.getY() - 30.0F) }) }));

									TimerCallback suteraStill = new TimerCallback() {
										@Override
										public void onTimePassed(TimerHandler event) {
											suteraSprite.stopAnimation(4);
										}
									};

									registerUpdateHandler(new TimerHandler(1.3F, suteraStill));

									TimerCallback showStory = new TimerCallback() {
										@Override
										public void onTimePassed(TimerHandler event) {
											hukidashi = assetCache
													.createButton("hukidashiDai");
											hukidashi.setFlipped(true);
											hukidashi.setScale(0.8F);
											hukidashi.setPosition(-5.0F, 135.0F);

											mansionPanel.attachChild(hukidashi);
											nextLineIcon = assetCache
													.createButton("kaiwa");

											nextLineIcon.setPosition(
													hukidashi.getWidth()
															- nextLineIcon.getWidth()
															- 20.0F,
													hukidashi.getHeight()
															- nextLineIcon.getHeight()
															- 40.0F);

											hukidashi
													.attachChild(nextLineIcon);
											nextLineIcon.registerEntityModifier(new LoopModifier(
												new SequenceModifier(new EntityModifier[] {
											new DelayModifier(1.2F),
											new JumpModifier(0.7F,
											nextLineIcon.getX(),
											nextLineIcon.getX(),
											nextLineIcon.getY(),
											nextLineIcon.getY(), 5.0F) })));

											dialogText = new Text(
													0.0F,
													100.0F,
													dialogFont,
													"",
													120,
													new TextOptions(
															Alignment.LEFT), gameContext);
											hukidashi.attachChild(dialogText);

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
													.setText((CharSequence) dialogLines
															.get(dialogIndex));
											if (dialogText.getWidth() > 210.0F)
												dialogText
														.setScale(210.0F
																/ dialogText
																		.getWidth());
											dialogText
													.setScaleCenterX(0.0F);
											dialogText
													.setScaleCenterY(0.0F);

											dialogText
													.setX(hukidashi
															.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
											dialogText
													.setY(hukidashi
															.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
										}
									};

									registerUpdateHandler(new TimerHandler(1.6F, showStory));

									dimOverlay.sortChildren();

									activity
											.runOnUpdateThread(new Runnable() {
												@Override
												public void run() {
													for (int j = 0; j < currentPage
															.getChildCount(); j++)
														if (currentPage
																.getChildByIndex(j) instanceof ButtonSprite)
															unregisterTouchArea((ButtonSprite) currentPage
																	.getChildByIndex(j));
												}
											});

									for (ButtonSprite tab : (List<ButtonSprite>) tabButtons)
										unregisterTouchArea(tab);

									((Sprite) areaBackgrounds.get(
											activity.stage / 10 - 1))
											.setVisible(false);
									activity.stage = playerData.maxStage;
									Sprite areaBackground = assetCache
											.createSprite("stage62");
									areaBackground.setPosition(45.0F, 66.0F);
									((Sprite) pages.get(0)).attachChild(areaBackground);
									areaBackground.setZIndex(1);
									areaBackground.setVisible(false);
									areaBackgrounds.add(areaBackground);

									stageInfoBox.setVisible(false);
									stageNameLabel.setVisible(false);
									rank1Button.setVisible(false);
									rank2Button.setVisible(false);
									rank3Button.setVisible(false);

									((Sprite) areaBackgrounds.get(
											activity.stage / 10 - 1))
											.setVisible(true);
									areaPrevButton.setVisible(true);
									areaNextButton.setVisible(false);

									for (Sprite slot : (List<Sprite>) stageIcons)
										slot.setVisible(false);

									// The stages of the shown area are stage / 10 * 10 + k
									// + 1, so 61 gives 61 to 65. A rank-3 record marks the slot's
									// first child. find() must return a record for every one of
									// them.
									for (int k = 0; k < 5; k++) {
										((Sprite) stageIcons.get(k)).setVisible(
												false);
										if (stageDao.find(
												"RANK = 3 AND STAGE = "
														+ (activity.stage
																/ 10 * 10 + k + 1))
												.cleared == 1) {
											((Sprite) stageIcons.get(k))
													.getChildByIndex(0)
													.setVisible(true);
										} else {
											((Sprite) stageIcons.get(k))
													.getChildByIndex(0)
													.setVisible(false);
										}
									}

									// Number of slots reached so far in this area, capped at 5.
									// Latest stage 61 in area 60 gives 1.
									int reachedCount = playerData.maxStage
											- activity.stage
											/ 10 * 10;
									if (reachedCount > 5)
										reachedCount = 5;

									for (int k = 0; k < reachedCount; k++) {
										((Sprite) stageIcons.get(k))
												.setVisible(true);
										placeStageMarker(
												(Sprite) stageIcons.get(k),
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
										Sprite slot = (Sprite) stageIcons
												.get(playerData.maxStage % 10 - 1);
										newMarker.setVisible(true);
										newMarker.setPosition(
												slot.getX() + 42.0F,
												slot.getY() - 55.0F);
										newMarker.registerEntityModifier(new LoopModifier(
												new SequenceModifier(
												new EntityModifier[] {
												new DelayModifier(1.2F),
												new JumpModifier(
												0.7F,
												newMarker.getX(),
												newMarker.getX(),
												newMarker.getY(),
												newMarker.getY(),
												10.0F) })));
										return;
									}

									newMarker.setVisible(false);
									newMarker.clearEntityModifiers();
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
						Sprite sprite = (Sprite) pages.get(j);
						if (sprite.isVisible()) {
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
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		if(event.getAction() == TouchEvent.ACTION_UP){

			// If tutorialId and actionType are both non-zero, one release runs both
			// blocks and advances dialogIndex twice.
			if(tutorialId!=0&&nextLineIcon!=null&&nextLineIcon.isVisible()){
				dialogIndex++;

				// dialogIndex grows by exactly one per release, so reaching size() ends the
				// tutorial on the release after its last line.
				if(dialogLines.size()!=dialogIndex){
					if(tutorialId==1&&dialogIndex==1){
						hintPointer = assetCache.createAnimatedSprite("effectP");
						hintPointer.setPosition(155, 40);
						attachChild(hintPointer);
						hintPointer.animate(50L);	
					}
					if(tutorialId==1&&dialogIndex==2){
						hintPointer.setVisible(false);
					}
					// Reuses the hintPointer created at index 1, so steps 1 and 2 of tutorial 1
					// must be shown first.
					if(tutorialId==1&&dialogIndex==3){
						hintPointer.setPosition(660,-20);
						hintPointer.setVisible(true);
						ButtonSprite jukurenButton = assetCache.createButton("btnJukuren");
						jukurenButton.setTag(44);
						onClick(jukurenButton, 0, 0);
					}
					if(tutorialId==1&&dialogIndex==4){
						hintPointer.setPosition(483,35);
					
					}
					if(tutorialId==2&&dialogIndex==2){
						hintPointer = assetCache.createAnimatedSprite("effectP");
						hintPointer.setPosition(250, 88);
						attachChild(hintPointer);
						hintPointer.animate(50L);
				
					}
					dialogText.setText((CharSequence) dialogLines.get(dialogIndex));
					if(dialogText.getWidth()>260){
						dialogText.setScale(260/dialogText.getWidth());
					}
					dialogText.setScaleCenterX(0);
					dialogText.setScaleCenterY(0);
					// Centres the text in its balloon. For example, tutorialBalloon.getWidth() = 400,
					// dialogText.getWidth() = 200 and getScaleX() = 0.5 give 200 - 2 - 50 = 148.
					dialogText.setX(tutorialBalloon.getWidth()/2-2-dialogText.getWidth()*dialogText.getScaleX()/2);
					dialogText.setY(tutorialBalloon.getHeight()/2-16-dialogText.getHeight()*dialogText.getScaleY()/2);
				}else{
					if(tutorialId==2){
						activity.runOnUiThread(new Runnable(){

							@Override
							public void run() {
								activity.findViewById(R.id.listview).setVisibility(View.VISIBLE);
								TextView textview = activity.findViewById(R.id.textview5);
								// Appends "(Lv1)" every time tutorial 2 ends. The cast requires
								// getText() to return a String.
								textview.setText((String) textview.getText()+"(Lv1)");
							}			
						});
						registerTouchArea(btnCancel);				
					}
					if(tutorialId==3){
						for(int i=0;i<leftPanel.getChildCount();i++){
							if(leftPanel.getChildByIndex(i) instanceof ButtonSprite){
								registerTouchArea((ButtonSprite) leftPanel.getChildByIndex(i));
							}
						}
						for(int i=0;i<rightPanel.getChildCount();i++){
							if(rightPanel.getChildByIndex(i) instanceof ButtonSprite){
								registerTouchArea((ButtonSprite) rightPanel.getChildByIndex(i));
							}
						}				
					}
					if(tutorialId == 5){
						registerTouchArea(arenaButton);
					}
					// hintPointer is created only in tutorials 1 and 2, so it can still be null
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
					// Tutorial 2 leaves the currentPage buttons alone and re-enables only
					// btnCancel.
					if(tutorialId!=2){
					activity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							for(int i=0;i<currentPage.getChildCount();i++){
								if(currentPage.getChildByIndex(i) instanceof ButtonSprite){
									unregisterTouchArea((ButtonSprite) currentPage.getChildByIndex(i));
									registerTouchArea((ButtonSprite) currentPage.getChildByIndex(i));		
								}
							}
						}	
					});
					}
					for(ButtonSprite tab:(List<ButtonSprite>)tabButtons){
						registerTouchArea(tab);
					}

					// Reset to 0 so that later releases skip the tutorial block.
					tutorialId = 0;
	
				}
			}
			// For actionType 8 a release advances only while dialogText.isVisible() also holds. The timed
			// sequence below calls dialogText.setVisible(false) between its steps.
			if(actionType!=0&&nextLineIcon!=null&&nextLineIcon.isVisible()&&(actionType!=8||dialogText.isVisible())){
				dialogIndex++;
				
				if(dialogLines.size()!=dialogIndex){
					// Reward lines are recognised by exact string equality, so editing either text
					// in dialogLines turns that line back into plain dialog.
					boolean isJewelMessage = "You got Jewels ×10".equals(dialogLines.get(dialogIndex));
					boolean isStoneMessage = "You gave the Levitation Stone to Feudal lord".equals(dialogLines.get(dialogIndex));
					if(!isJewelMessage&&!isStoneMessage){
						dialogText.setText((CharSequence) dialogLines.get(dialogIndex));
						// Scale is capped at 0.85, shrunk further for lines wider than 210, and
						// forced to 1 for actionTypes 7 and 8.
						dialogText.setScale(0.85f);
						if(dialogText.getWidth()>210){
							dialogText.setScale(210/dialogText.getWidth());
						}
						if(dialogText.getScaleX()>0.85f){
							dialogText.setScale(0.85f);
						}
						// Set after the width check, so long lines in actionTypes 7 and 8 are not
						// shrunk.
						if(actionType==7||actionType==8){
							dialogText.setScale(1);
						}
						dialogText.setScaleCenterX(0);
						dialogText.setScaleCenterY(0);
						dialogText.setX(speechBubble.getWidth()/2-2-dialogText.getWidth()*dialogText.getScaleX()/2);
						dialogText.setY(speechBubble.getHeight()/2-16-dialogText.getHeight()*dialogText.getScaleY()/2);
					}else{
						// reward messages are shown as an animated banner instead of the dialog box
						nextLineIcon.setVisible(false);
						final Rectangle fillRect = new Rectangle(0,0,800,110,gameContext);
						
						fillRect.setBlendFunction(GL10.GL_SRC_ALPHA,
							GL10.GL_ONE_MINUS_SRC_ALPHA);
						fillRect.setAlpha(0);
						fillRect.setColor(0,0, 0);
						this.attachChild(fillRect);
						assetCache.registerRectangle(fillRect);
						
						fillRect.setY(240-fillRect.getHeight()/2);
						EntityModifier[] fadeIn = {new AlphaModifier(1, 0, 0.7f),
								new ScaleAtModifier(1, 1, 1, 0, 1)};
						ParallelModifier fadeInStep = new ParallelModifier(fadeIn);
						DelayModifier hold = new DelayModifier(1.5f);
						EntityModifier[] fadeOut = {new AlphaModifier(0.2f, 0.7f, 0)};
						ParallelModifier fadeOutStep = new ParallelModifier(fadeOut);
						EntityModifier[] steps = {fadeInStep,hold,fadeOutStep};
						// The first arguments of the three steps add up to 1 + 1.5 + 0.2 = 2.7,
						// the same delay as the timer that removes fillRect.
						fillRect.registerEntityModifier(new SequenceModifier(steps));
						
						
						
						if(isJewelMessage){
							final Sprite jewelSprite = assetCache.createSprite("getJuel");
							jewelSprite.setPosition(400-jewelSprite.getWidth()/2, 240-jewelSprite.getHeight()/2);
							attachChild(jewelSprite);
							jewelSprite.setAlpha(0);
							EntityModifier[] jewelIn = {new AlphaModifier(1, 0, 1),
									new ScaleModifier(1, 2, 1.5f)};
							ParallelModifier jewelInStep = new ParallelModifier(jewelIn);
							DelayModifier jewelHold = new DelayModifier(1.5f);
							EntityModifier[] jewelOut = {new AlphaModifier(0.2f, 1, 0)};
							ParallelModifier jewelOutStep = new ParallelModifier(jewelOut);
							EntityModifier[] jewelSteps = {jewelInStep,jewelHold,jewelOutStep};
							jewelSprite.registerEntityModifier(new SequenceModifier(jewelSteps));
							TimerCallback call = new TimerCallback(){
	
								@Override
								public void onTimePassed(TimerHandler handler) {
									jewelSprite.detachSelf();
									// Jewels are added and saved only when this timer fires, not
									// when the line is tapped.
									playerData.jewels = playerData.jewels+10;
									infoDao.updateInfo(playerData);
								}
								
							};
							registerUpdateHandler(new TimerHandler(2.6f,call));
						}
						if(isStoneMessage){
							

							      final Sprite stoneSprite = assetCache.createSprite("akuse37");
							      stoneSprite.setPosition(400-stoneSprite.getWidth()/2+20, 240-stoneSprite.getHeight()/2);
							      stoneSprite.setScale(1.8f);
								  attachChild(stoneSprite);
								 
								 final Text stoneLabel =   new Text(21.0f,5.0f,dialogFont,(CharSequence) dialogLines.get(dialogIndex),45,new TextOptions(Alignment.RIGHT),gameContext);
								      stoneLabel.setPosition(400-stoneLabel.getWidth()/2+30, 240-stoneLabel.getHeight()/2);
									  attachChild(stoneLabel);
									  stoneSprite.setX(stoneLabel.getX()-stoneSprite.getWidth()-7);
								
							
							
							TimerCallback call = new TimerCallback(){
								
								@Override
								public void onTimePassed(TimerHandler handler) {
									stoneSprite.detachSelf();
									stoneLabel.detachSelf();
								}
								
							};
							registerUpdateHandler(new TimerHandler(2.6f,call));
						}

						
						TimerCallback call = new TimerCallback(){
							
							@Override
							public void onTimePassed(TimerHandler handler) {
								fillRect.detachSelf();
								nextLineIcon.setVisible(true);
								// A reward line must be followed by another entry in dialogLines,
								// because this reads the next index without checking the size.
								dialogIndex++;
								dialogText.setText((CharSequence) dialogLines.get(dialogIndex));
								dialogText.setScale(0.85f);
								if(dialogText.getWidth()>210){
									dialogText.setScale(210/dialogText.getWidth());
								}
								if(dialogText.getScaleX()>0.85f){
									dialogText.setScale(0.85f);
								}
								dialogText.setScaleCenterX(0);
								dialogText.setScaleCenterY(0);
								dialogText.setX(speechBubble.getWidth()/2-2-dialogText.getWidth()*dialogText.getScaleX()/2);
								dialogText.setY(speechBubble.getHeight()/2-16-dialogText.getHeight()*dialogText.getScaleY()/2);
							}
							
						};
						// Runs 0.1 s after the 2.6 s timers, so the reward actors are already
						// removed when the dialog box returns.
						registerUpdateHandler(new TimerHandler(2.7f,call));
						
					}
					System.out.println(dialogText.getScaleX());
	
				}else{
					if(actionType==1){
						firstRunHintStep = 1;
						hint1Sprite = assetCache.createSprite("info1");
						hint1Sprite.setPosition(75, 320);
						attachChild(hint1Sprite);
						// The info1 panel is shown again for actionType 1 once its dialog ends.
						EntityModifier[] blink = {new AlphaModifier(0.5f, 0.5f, 1),
								new DelayModifier(1),new AlphaModifier(0.5f, 1, 0.5f)};
						SequenceModifier blinkSteps = new SequenceModifier(blink);
						hint1Sprite.registerEntityModifier(new LoopModifier(blinkSteps));
						hintPointer = assetCache.createAnimatedSprite("effectP");
						hintPointer.setPosition(24, 396);
						attachChild(hintPointer);
						hintPointer.setScale(1.2f);
						hintPointer.animate(50L);	
					}
					if(actionType==8){
				
						suteraIntroSprite.animate(GameData.skillCombo19);
						EntityModifier move  = new MoveModifier(0.5f,suteraIntroSprite.getX(),suteraIntroSprite.getX()-20,suteraIntroSprite.getY(),suteraIntroSprite.getY()+20);
						EntityModifier[] slide = {move};
						EntityModifier[] steps = {new ParallelModifier(slide)};
						suteraIntroSprite.registerEntityModifier(new SequenceModifier(steps));
						dialogText.setVisible(false);
						missionBubble.setVisible(false);
						TimerCallback lastLines = new TimerCallback(){

							@Override
							public void onTimePassed(TimerHandler handler) {
								dialogText.setVisible(true);
								missionBubble.setVisible(true);
								missionBubble.setY(missionBubble.getY()+30);
								suteraIntroSprite.stopAnimation(1);
								nextLineIcon.setVisible(false);
								dialogText.setText("Thank you for stopping\nmy sister.");
								if(dialogText.getWidth()>210){
									dialogText.setScale(210/dialogText.getWidth());
								}
								dialogText.setScaleCenterX(0);
								dialogText.setScaleCenterY(0);
								dialogText.setX(speechBubble.getWidth()/2-2-dialogText.getWidth()*dialogText.getScaleX()/2);
								dialogText.setY(speechBubble.getHeight()/2-16-dialogText.getHeight()*dialogText.getScaleY()/2);
								registerUpdateHandler(new TimerHandler(3f,new TimerCallback(){

									@Override
									public void onTimePassed(TimerHandler event) {
										dialogText.setText("I'll be waiting at the\narena when everything\nis over.");
										if(dialogText.getWidth()>210){
											dialogText.setScale(210/dialogText.getWidth());
										}
										dialogText.setScaleCenterX(0);
										dialogText.setScaleCenterY(0);
										dialogText.setX(speechBubble.getWidth()/2-2-dialogText.getWidth()*dialogText.getScaleX()/2);
										dialogText.setY(speechBubble.getHeight()/2-16-dialogText.getHeight()*dialogText.getScaleY()/2);
										registerUpdateHandler(new TimerHandler(3.5f,new TimerCallback(){

											@Override
											public void onTimePassed(TimerHandler event) {
												dialogText.setVisible(false);
												missionBubble.setVisible(false);
												suteraIntroSprite.animate(GameData.skillCombo19);
												EntityModifier fade = new AlphaModifier(0.5f, 1, 0);
												EntityModifier move = new MoveModifier(0.5f,suteraIntroSprite.getX(),suteraIntroSprite.getX()-20,suteraIntroSprite.getY(),suteraIntroSprite.getY()+20);
												EntityModifier[] slideOut = {fade,move};
												EntityModifier[] steps = {new ParallelModifier(slideOut)};
												suteraIntroSprite.registerEntityModifier(new SequenceModifier(steps));
												registerUpdateHandler(new TimerHandler(1f,new TimerCallback(){

													@Override
													public void onTimePassed(TimerHandler event) {
														ryoshuButton.detachSelf();
														dimOverlay.setVisible(false);
														mansionPanel.setVisible(false);
														dialogText.setVisible(false);
														for (ButtonSprite tab : (List<ButtonSprite>) tabButtons) {
															registerTouchArea(tab);

														}
														activity.runOnUpdateThread(new Runnable() {

															@Override
															public void run() {
																for (int i = 0; i < currentPage.getChildCount(); i++) {
																	if (currentPage.getChildByIndex(i) instanceof ButtonSprite) {
																		unregisterTouchArea((ButtonSprite) currentPage
																				.getChildByIndex(i));
																		registerTouchArea((ButtonSprite) currentPage
																				.getChildByIndex(i));
																	}
																}
															}
														});
														// Clearing actionType and buttonsLocked last lets the next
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
						registerUpdateHandler(new TimerHandler(0.5f,lastLines));
					}else{
						ryoshuButton.detachSelf();
						dimOverlay.setVisible(false);
						mansionPanel.setVisible(false);
						dialogText.setVisible(false);
						for (ButtonSprite tab : (List<ButtonSprite>) tabButtons) {
							registerTouchArea(tab);

						}
						activity.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < currentPage.getChildCount(); i++) {
									if (currentPage.getChildByIndex(i) instanceof ButtonSprite) {
										unregisterTouchArea((ButtonSprite) currentPage
												.getChildByIndex(i));
										registerTouchArea((ButtonSprite) currentPage
												.getChildByIndex(i));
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
			float x = event.getX();
			float y = event.getY();

			// This runs on every release, whether or not a dialog is open.
			CircleEmitter emitter = new CircleEmitter(x, y, 1.0f);

			Region kira = assetCache.getRegion("kira");

			final ParticleSystem particles = new ParticleSystem(emitter, 100,
					100, 10, kira, gameContext);
			particles.addParticleInitializer(new BlendFunctionInitializer(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE));
			particles.addParticleInitializer(new VelocityInitializer(-90, 90, -90, 90));
			particles.addParticleInitializer(new AccelerationInitializer(0, 100));
			particles.addParticleInitializer(new ExpireInitializer(4.0f));
			particles.addParticleModifier(new AlphaParticleModifier(0.0f, 0.9f,1,0));
			particles.addParticleModifier(new RotationParticleModifier(0, 0.9f,0,180));
			this.attachChild(particles);
			TimerCallback removeParticles = new TimerCallback(){

				@Override
				public void onTimePassed(TimerHandler handler) {
					particles.detachSelf();
					particles.clearEntityModifiers();
				}
				
			};
			registerUpdateHandler(new TimerHandler(1.0f,removeParticles));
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
				+ "\n" + baseStats.defense + "\n" + baseStats.speed + "\n" + baseStats.luck;
		statValuesLabel.setText(statText);
		statValuesShadow.setText(statText);
	}
}
