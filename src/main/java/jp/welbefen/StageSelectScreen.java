package jp.welbefen;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import action.ActionQueue;
import atlas.ScreenNavigator;
import callback.ResultCallback;
import dao.EntryDao;
import app.dao.ExpDao;
import app.dao.InfoDao;
import app.dao.MotimonoDao;
import dao.RecordDao;
import dao.SettingDao;
import dao.StatusDao;
import data.BattleStats;
import data.Item;
import data.PlayerData;
import data.ResourceCache;
import data.StageRecord;
import dialog.InputDialogBuilder;
import effect.Effect;
import font.TextField;
import game.GameContext;
import gauge.Gauge;
import input.InputHandler;
import java.util.ArrayList;
import java.util.List;
import jp.welbefen.rpg_en.R;
import label.TextLabel;
import loader.ResourceLoader;
import packing.GridPacker;
import packing.Packer;
import app.resource.AssetCache;
import app.resource.KeyHandler;
import sprite.ButtonSprite;
import sprite.Image;
import sprite.Panel;
import texture.TextureMode;
import texture.TextureStore;

/**
 * Stage select screen. The constructor loads every texture atlas, then builds the menu and starts
 * input and music, unless the player state is below -1.
 */
public class StageSelectScreen extends KeyHandler implements ButtonSprite.ButtonListener, InputHandler {
    private TextField fontGold;
    private TextLabel messageText;
    private ButtonSprite bookItem;
    private TextLabel caption;
    private TextField boldFont;
    private ButtonSprite cancelButton;
    private ButtonSprite backButton;
    private TextLabel exitButtonLabel;
    private TextField buttonFont;
    private ButtonSprite nextButton;
    private ButtonSprite attackPlusButton;
    private TextLabel coinText;
    private TextField titleLabel;
    private ButtonSprite attackMinusButton;
    private ButtonSprite defensePlusButton;
    private TextLabel coinLabel;
    TextField padFont;
    private ButtonSprite defenseMinusButton;
    private ButtonSprite backButton2;
    private TextLabel dialogText;
    private TextField dialogFont;
    private Panel deskSprite;
    private ButtonSprite buttonA;
    private TextLabel descLabel;
    private Panel bgPanel;
    private ButtonSprite buttonB;
    private TextLabel descLabelCopy;
    private Panel keyHighlight;
    private Panel dialogGroup;
    private Panel counterSprite;
    private TextLabel equipLabel;
    private Panel leftPanel;
    private TextLabel nameShadow;
    ButtonSprite buttonC;
    private TextLabel nameLabel;
    private Panel rightPanel;
    private TextLabel animationLabel;
    ButtonSprite buttonE;
    private TextLabel endButtonLabel;
    private Panel heroSprite;
    private TextLabel backButtonLabel;
    ButtonSprite buttonF;
    private TextLabel configButtonLabel;
    private Panel backgroundNode;
    private TextLabel effectText1;
    ButtonSprite buttonG;
    private TextLabel effectText2;
    Panel group4;
    private TextLabel effectText4;
    ButtonSprite nextButton2;
    private boolean dismissed;
    private ActionQueue actionQueue;
    private Panel cardLayer;
    private TextLabel effectShadow1;
    ButtonSprite backButton3;
    private TextLabel effectShadow2;
    private Effect buttonSound;
    private Panel background2;
    private int extraMinutes;
    private ButtonSprite arenaIcon;
    int pageIndex;
    private Panel arenaGroup;
    private Gauge backgroundSprite;
    private Panel footerPanel;
    int pageCount;
    private Panel infoLayer;
    private Gauge background;
    private Panel kijunPanel;
    private boolean ready;
    private Panel group3;
    public Gauge primaryGauge;
    private Panel msgBoxSub;
    private boolean busy;
    private Image backListener;
    public Gauge secondaryGauge;
    private Panel iconOn;
    private Image effectSprite;
    TextLabel effectShadow3;
    private Image flashEffect;
    private Panel group2;
    private TextLabel effectShadow4;
    private StageRecord stageRecord;
    private boolean inSecondaryView;
    private TextLabel effectShadow5;
    Panel cardPanel;
    private TextLabel dCountLabel;
    Panel group1;
    private int currentTutorialStep;
    private Panel animationImage;
    private Panel footerImage;
    private TextLabel countShadow;
    private Panel dialogImage;
    private Panel descriptionImage;
    private TextLabel effectLabel;
    private boolean confirming;
    private Panel enemyImage;
    private TextLabel countLabel1;
    Panel activeGroup;
    private Panel backButtonGroup;
    private TextLabel countLabel2;
    private Image characterSprite;
    Image clerk;
    private TextLabel countLabel3;
    Panel actionPanel;
    Image characterSprite2;
    private TextLabel countLabel4;
    private Image hintSprite;
    private TextLabel countLabel5;
    private Gauge extraGauge;
    private Image numberSprite;
    private TextLabel detailTitle;
    Panel iconGroup;
    private Image numberSprite4;
    private TextLabel messageLabel;
    Panel cursorImage;
    ButtonSprite cursorCompat;
    private TextLabel actionPowerShadow;
    private ButtonSprite nameList;
    private TextLabel cardNameLabel;
    private int selectedIndex;
    private ButtonSprite equipList;
    private TextLabel cardTitleLabel;
    private int selectedIndex2;
    private ButtonSprite animationList;
    private TextLabel actionPowerText;
    private Panel backgroundSprite2;
    private ButtonSprite shotenButton3;
    private TextLabel cancelButtonValue;
    private Panel effectImage;
    private ButtonSprite ryoshuButton;
    private TextLabel descValue;
    private ButtonSprite endButtonList;
    private Panel hintImage;
    private ButtonSprite backButtonList;
    private TextLabel gemCountA;
    private ButtonSprite configButtonHolder;
    private Panel gemIconA;
    private ButtonSprite arrowIcon;
    private TextLabel gemCountB;
    private ButtonSprite endButtonHolder;
    private Panel msgBox;
    private ButtonSprite exitButtonHolder;
    private TextLabel gemCountC;
    private ButtonSprite backButtonHolder;
    private TextLabel hintText;
    private ButtonSprite actionIcon;
    private TextLabel soundOnShadow;
    private ButtonSprite equipSlot;
    private TextLabel countValueText;
    private ButtonSprite bedItem;
    private TextLabel levelBonusText;
    private ButtonSprite backButtonList2;
    private TextLabel actionPowerLabel;
    private ButtonSprite cursor;
    private TextLabel countLabel;
    private ButtonSprite lockWindow;
    private TextLabel numberLabel;
    ButtonSprite buyButton;
    private TextLabel jpShadow;
    private ButtonSprite backButtonList3;
    private TextLabel saveButtonLabel;
    ButtonSprite outButton;
    private TextLabel loadButtonLabel;
    private ButtonSprite shotenList;
    private TextLabel configButtonValue;
    ButtonSprite kindList;
    private TextLabel gemLabelB;
    private ButtonSprite bagItem;
    private TextLabel gemLabelC;
    ButtonSprite enemyList3;
    private TextLabel detailSubtitle;
    private ButtonSprite jukurenIcon;
    private TextLabel detailTitle2;
    ButtonSprite btnStatus;
    private TextLabel hpLabel;
    private ButtonSprite btnJukuren;
    private TextLabel cardNameLabel2;
    private ButtonSprite toolIcon;
    private TextLabel hpLabel2;
    private ButtonSprite btnOtomo;
    private TextLabel gemCountA2;
    private ButtonSprite kindButton1;
    private TextLabel gemCountB2;
    final int frameLimit;
    private long lastTime;
    private List cardList;
    List itemButtons;
    private List itemIcons;
    private List itemSlots;
    private List goodsSlots;
    private List labelList;
    private List keySlots;
    private List defeatedOpponents;
    private List monsterSlots;
    private List choiceList;
    private List pendingMessages;
    private List equipNameLabels;
    private List equipNameShadows;
    boolean touchEnabled;
    private boolean moving;
    private int actionType;
    private int subActionType;
    private List recipeSlots;
    private List enemyList;
    private List enemyList2;
    private List effectList;
    private List messageList;
    private List iconList;
    List spriteList;
    List pageList;
    private BattleStats bonusData;
    ShopBaseActivity activity;
    private ResourceLoader assetLoader;
    private TextureStore renderContext;
    GameContext textRenderer;
    AssetCache sceneManager;
    PlayerData playerData;
    private BattleStats baseStats;
    ResourceCache equipmentSlots;
    private ExpDao battleRenderer;
    MotimonoDao itemDatabase;
    EntryDao entryManager;
    private StatusDao cardManager;
    private SettingDao equipSaver;
    private InfoDao saveManager;
    private RecordDao rankDb;
    private ScreenNavigator mainTexture;

	public StageSelectScreen(final ShopBaseActivity activity) {
		super(activity);
		// frameLimit is final, so it must be assigned here in the constructor.
		frameLimit = 60;
		lastTime = 0L;
		// All lists are created here, before any of them is handed to
		// sceneManager.registerListObject below.
		cardList = new ArrayList<>();
		itemButtons = new ArrayList<>();
		itemIcons = new ArrayList<>();
		itemSlots = new ArrayList<>();
		goodsSlots = new ArrayList<>();
		labelList = new ArrayList<>();
		keySlots = new ArrayList<>();
		defeatedOpponents = new ArrayList<>();
		monsterSlots = new ArrayList<>();
		choiceList = new ArrayList<>();
		pendingMessages = new ArrayList<>();
		equipNameLabels = new ArrayList<>();
		equipNameShadows = new ArrayList<>();
		touchEnabled = false;
		moving = false;
		actionType = 0;
		subActionType = 0;
		recipeSlots = new ArrayList<>();
		enemyList = new ArrayList<>();
		enemyList2 = new ArrayList<>();
		effectList = new ArrayList<>();
		messageList = new ArrayList<>();
		iconList = new ArrayList<>();
		spriteList = new ArrayList<>();
		pageList = new ArrayList<>();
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
		renderContext = activity.getTextureStore();
		this.textRenderer = assetLoader.getGameContext();

		final AssetCache manager = activity.getConfig();
		this.sceneManager = manager;

		this.sceneManager.registerListObject(labelList);
		this.sceneManager.registerListObject(keySlots);
		this.sceneManager.registerListObject(choiceList);
		this.sceneManager.registerListObject(pendingMessages);
		this.sceneManager.registerListObject(equipNameLabels);
		this.sceneManager.registerListObject(equipNameShadows);

		this.playerData = activity.playerData;
		this.baseStats = activity.gameFlags;
		this.equipmentSlots = activity.inventory;
		this.battleRenderer = new ExpDao(activity.database);
		this.itemDatabase = new MotimonoDao(activity.database);
		this.entryManager = new EntryDao(activity.database);
		this.cardManager = new StatusDao(activity.database);
		this.equipSaver = new SettingDao(activity.database);
		this.saveManager = new InfoDao(activity.database);
		this.rankDb = new RecordDao(activity.database);

		// Create textures
		this.mainTexture = new ScreenNavigator(this.renderContext, 2048, 2048, TextureMode.DEFAULT);
		// loadAssetLists runs once, before the first loadDirectory call fills the atlas.
		sceneManager.loadAssetLists();
		sceneManager.loadDirectory(mainTexture, "gfx/player");
		sceneManager.loadDirectory(mainTexture, "gfx/item/otomo");
		sceneManager.loadDirectory(mainTexture, "gfx/menu");
		sceneManager.loadDirectory(mainTexture, "gfx/share");
		sceneManager.loadDirectory(mainTexture, "gfx/item/item");
		sceneManager.loadDirectory(mainTexture, "gfx/item/tanken");
		sceneManager.loadDirectory(mainTexture, "gfx/item/ken");
		sceneManager.loadDirectory(mainTexture, "gfx/item/ono");
		sceneManager.loadDirectory(mainTexture, "gfx/item/karada");
		sceneManager.loadDirectory(mainTexture, "gfx/item/akuse");
		// A packing failure is only printed. load() and registerImage still run on this atlas
		// afterwards.
		try {
			this.mainTexture.build(new GridPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		this.mainTexture.load();
		sceneManager.registerImage(mainTexture);

		// The second and third atlases follow the same order: fill, build, load, then register.
		// Each is 2048x2048.
		final ScreenNavigator menuBack = new ScreenNavigator(this.renderContext, 2048, 2048, TextureMode.DEFAULT);
		sceneManager.loadDirectory(menuBack, "gfx/menuBack");
		try {
			menuBack.build(new GridPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		menuBack.load();
		sceneManager.registerImage(menuBack);

		final ScreenNavigator menuStage = new ScreenNavigator(this.renderContext, 2048, 2048, TextureMode.DEFAULT);
		sceneManager.loadDirectory(menuStage, "gfx/menuStage");
		try {
			menuStage.build(new GridPacker(0, 0, 0));
		} catch (Packer.PackException e) {
			e.printStackTrace();
		}
		menuStage.load();
		sceneManager.registerImage(menuStage);

		// With a state below -1 the constructor stops here. Textures are loaded and registered,
		// but there is no menu, no layout, no touch handler, no audio and no loopId. endLoading is
		// not called.
		if(this.playerData.state < -1) {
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
				activity.setBgm(StageSelectScreen.this.actionQueue);
			}
		});
		activity.loopId = 4;
		assetLoader.endLoading();

		// actionType starts at 0 in this constructor. initialized is cleared only if nothing
		// called above has changed it.
		if(this.actionType == 0) {
			activity.initialized = false;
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
							StageSelectScreen.this.cardManager.update(StageSelectScreen.this.baseStats);
							// The first line is a row of full-width spaces, so the name appears on
							// the second line. The title label then copies the same text.
							StageSelectScreen.this.cardNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n" + StageSelectScreen.this.baseStats.name);
							StageSelectScreen.this.cardTitleLabel.setText(StageSelectScreen.this.cardNameLabel.getText());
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

}
