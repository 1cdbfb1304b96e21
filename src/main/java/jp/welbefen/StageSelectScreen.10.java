package jp.welbefen;

import app.dao.InfoDao;
import app.dao.MotimonoDao;
import app.model.ActionData;
import app.model.PlayerData;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import c2.e_2;
import java.util.List;

public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
	private n2.b_2 boldFont;
	private c2.c_2 buttonA;
	private n2.b_2 fontGold;
	private c2.c_2 buttonB;
	private c2.c_2 buttonC;
	private n2.b_2 titleLabel;
	private c2.c_2 choiceB;
	private c2.c_2 buttonE;
	private n2.b_2 dialogFont;
	private c2.c_2 buttonF;
	private c2.c_2 buttonG;
	private e_2 arrowSprite;
	private e_2 footerPanel;
	private g2.b_2 countLabel1;
	c2.c_2 currentButton;
	private g2.b_2 countLabel2;
	private g2.b_2 countLabel3;
	private g2.b_2 countLabel4;
	private g2.b_2 countLabel5;
	private boolean ready;
	private e1.a_2 mActionQueue;
	private e_2 backButton2;
	private int bannerIndex;
	private x1.a_2 mFadeIn1;
	private boolean mInitialized;
	public x1.a_2 processingBox;
	private c2.a_2 infoIcon1;
	public x1.a_2 loadingBox;
	private e_2 mMaxLv;
	private c2.a_2 infoLabel2;
	private c2.a_2 shadowIcon;
	private e_2 deskSprite;
	private int extraMinutes;
	private e_2 leftPanel;
	private g2.b_2 moneyLabel;
	private e_2 rightPanel;
	private g2.b_2 mBraveValue2;
	private g2.b_2 recoveryLabel;
	private g2.b_2 coinLabel;
	private c2.a_2 hintSprite;
	c2.a_2 mLabelIcon;
	private g2.b_2 actionPowerShadow;
	private g2.b_2 actionPowerLabel;
	private g2.b_2 bonusLabel;
	private g2.b_2 nameText;
	private g2.b_2 coinText;
	private g2.b_2 countValueText;
	private c2.c_2 closeButton;
	private e_2 mArrow;
	private e_2 msgBoxImage; // "msgBox"
	private g2.b_2 mLabel3;
	private e_2 msgBoxImage2; // "msgBoxDai"
	private c2.c_2 backButton;
	private e_2 emptyLayer; // "msgBoxDai"
	private e_2 infoLayer; // "msgBoxKakin"
	private g2.b_2 cancelButtonLabel;
	private c2.c_2 nextButton2;
	private g2.b_2 caption;
	private c2.c_2 actionIcon;
	private c2.c_2 bookItem;
	private c2.c_2 footerLabel;
	private c2.c_2 bagItem;
	private c2.c_2 configButtonHolder;
	private long mStartTime;
	private List mEnemyHp;
	private List mEnemyHpSub;
	private List mEnemyBar;
	boolean busy2;
	private boolean showOverlay;
	private int actionType;
	private List enemyList2;
	private List mListItems;
	private List dialogLines;
	private List altarList;
	List pageItems;
	List itemSlots;
	ShopBaseActivity mShopActivity;
	private i1.a_2 mActionLoader;
	c3.e_2 mGameContext;
	AssetCache mResourceManager;
	PlayerData mPlayerData;
	MotimonoDao itemDatabase;
	private InfoDao mInfoDao;
	private u2.c_2 mainTexture;

	public void buildLayout() {
		// A jewel count below -2 aborts before any mission flag is consumed or any view is built.
		// ready then stays false.
		if (mPlayerData.jewels < -2)
			return;
		updateLevelStats();
		// Only the first matching branch runs, and it sets that flag to 2 so the same mission
		// dialog never fires twice. missionFlag1 fires on 0, the others only on 1. If nothing
		// matches, actionType keeps its earlier value.
		if (mPlayerData.missionFlag1==0) {
			mPlayerData.missionFlag1 = 2;
			actionType = 1;
		} else if (mPlayerData.missionFlag2==1) {
			mPlayerData.missionFlag2 = 2;
			actionType = 2;
		} else if (mPlayerData.missionFlag3==1) {
			mPlayerData.missionFlag3 = 2;
			actionType = 3;
		} else if (mPlayerData.missionFlag4==1) {
			mPlayerData.missionFlag4 = 2;
			actionType = 4;
		} else if (mPlayerData.missionFlag5==1) {
			mPlayerData.missionFlag5 = 2;
			actionType = 5;
		} else if (mPlayerData.missionFlag6==1) {
			mPlayerData.missionFlag6 = 2;
			actionType = 6;
		} else if (mPlayerData.chapter==11 && mPlayerData.missionFlag7 != 2) {
			mPlayerData.missionFlag7 = 2;
			actionType = 7;
			mPlayerData.currentStage = 61;
			mShopActivity.currentStage = 61;
		} else if (mPlayerData.missionFlag8==1) {
			mPlayerData.missionFlag8 = 2;
			actionType = 8;
		}
		// The consumed flag, and the stage for mission 7, are saved only when a mission fired.
		// Otherwise the player data is left unwritten.
		if (actionType != 0) mInfoDao.updateInfo(mPlayerData);


		// A full-screen 800x480 black layer at 0.7 alpha that dims everything behind the dialogs.
		// It stays hidden unless showOverlay is set or a mission fires below.
		mFadeIn1 = new x1.a_2(0F, 0F, 800F, 480F, mGameContext);
		// 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA blend factors, which
		// give standard alpha blending.
		mFadeIn1.E(770, 771);
		mFadeIn1.Q(0F, 0F, 0F);
		mFadeIn1.b(0.7F);
		o0(mFadeIn1);
		mFadeIn1.W0(20);
		if (!showOverlay) mFadeIn1.setVisible(false);
		mResourceManager.registerEffect(mFadeIn1);

		msgBoxImage = mResourceManager.createSpriteCopy("msgBox");
		msgBoxImage.E(770, 771);
		// 400 and 240 are half of 800x480, so this centres the box. For example, a 300x200 box
		// lands at 250,140.
		msgBoxImage.B(400.0F - msgBoxImage.h1() / 2.0F, 240F - msgBoxImage.g1() / 2.0F);
		mFadeIn1.o0(msgBoxImage);
		msgBoxImage.setVisible(false);

		cancelButtonLabel = new g2.b_2(70F, 30F, dialogFont, "", 70, new g2.c_2(i3.b_2.LEFT), mGameContext);
		msgBoxImage.o0(cancelButtonLabel);

		msgBoxImage2 = mResourceManager.createSpriteCopy("msgBoxDai");
		msgBoxImage2.E(770, 771);
		msgBoxImage2.B(400.0F - msgBoxImage2.h1() / 2.0F, 240F - msgBoxImage2.g1() / 2.0F);
		mFadeIn1.o0(msgBoxImage2);
		msgBoxImage2.setVisible(false);
		
		caption = new g2.b_2(70F, 17F, dialogFont, "", 120, new g2.c_2(i3.b_2.LEFT), mGameContext);
		msgBoxImage2.o0(caption);
		
		configButtonHolder = mResourceManager.createSprite("btnKodoP");
		configButtonHolder.B(55, 125);
		configButtonHolder.N(34);
		configButtonHolder.z1(this);
		msgBoxImage2.o0(configButtonHolder);
		
		footerLabel = mResourceManager.createSprite("btnJuel");
		footerLabel.B(190, 125);
		footerLabel.N(33);
		footerLabel.z1(this);
		msgBoxImage2.o0(footerLabel);
		
		emptyLayer = mResourceManager.createSpriteCopy("msgBoxDai");
		emptyLayer.E(770, 771);
		emptyLayer.B(400.0F - emptyLayer.h1() / 2.0F, 240F - emptyLayer.g1() / 2.0F);
		mFadeIn1.o0(emptyLayer);
		emptyLayer.setVisible(false);

		g2.b_2 textLabel4 = new g2.b_2(80F, 22F, dialogFont, "please choose your way to\nobtain jewels", 120, new g2.c_2(i3.b_2.LEFT), mGameContext);
		emptyLayer.o0(textLabel4);
		
		buttonA = mResourceManager.createSprite("btnJuelSelect1");
		buttonA.B(38, 97);
		buttonA.N(45);
		buttonA.z1(this);
		emptyLayer.o0(buttonA);
		
		buttonB = mResourceManager.createSprite("btnJuelSelect2");
		buttonB.B(240, 97);
		buttonB.N(46);
		buttonB.z1(this);
		emptyLayer.o0(buttonB);

		infoLayer = mResourceManager.createSpriteCopy("msgBoxKakin");
		infoLayer.E(770, 771);
		infoLayer.B(400.0F - infoLayer.h1() / 2.0F, 240F - infoLayer.g1() / 2.0F);
		mFadeIn1.o0(infoLayer);
		infoLayer.setVisible(false);

		buttonC = mResourceManager.createSprite("btnKakin");
		buttonC.B(375, 59);
		buttonC.N(35);
		buttonC.z1(this);
		infoLayer.o0(buttonC);
		
		choiceB = mResourceManager.createSprite("btnKakin");
		choiceB.B(375, 119);
		choiceB.N(36);
		choiceB.z1(this);
		infoLayer.o0(choiceB);
		
		buttonE = mResourceManager.createSprite("btnKakin");
		buttonE.B(375, 179);
		buttonE.N(37);
		buttonE.z1(this);
		infoLayer.o0(buttonE);
		
		buttonF = mResourceManager.createSprite("btnKakin");
		buttonF.B(375, 239);
		buttonF.N(38);
		buttonF.z1(this);
		infoLayer.o0(buttonF);
		
		buttonG = mResourceManager.createSprite("btnKakin");
		buttonG.B(375, 299);
		buttonG.N(39);
		buttonG.z1(this);
		infoLayer.o0(buttonG);
		
		countLabel1 = new g2.b_2(70F, 25F, titleLabel, "", 30, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		countLabel2 = new g2.b_2(70F, 25F, titleLabel, "", 30, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		countLabel3 = new g2.b_2(70F, 25F, titleLabel, "", 30, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		countLabel4 = new g2.b_2(70F, 25F, titleLabel, "", 30, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		countLabel5 = new g2.b_2(70F, 25F, titleLabel, "", 30, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		infoLayer.o0(countLabel1);
		infoLayer.o0(countLabel2);
		infoLayer.o0(countLabel3);
		infoLayer.o0(countLabel4);
		infoLayer.o0(countLabel5);
		// The jewel count is captured as text once here and does not follow later changes by
		// itself.
		mLabel3 = new g2.b_2(380F, 375F, titleLabel, " × " + mPlayerData.jewels, 6, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		infoLayer.o0(mLabel3);
		
		infoIcon1 = mResourceManager.createAnimation("pInfo");
		infoIcon1.B(25F, 25F);
		infoIcon1.A1(GameData.INFO_ANIMATION);
		infoIcon1.Q0(1.7F);
		infoIcon1.r1(true);
		msgBoxImage.o0(infoIcon1);
		
		c2.a_2 infoIcon2 = mResourceManager.createAnimation("pInfo");
		infoIcon2.B(25F, 25F);
		infoIcon2.A1(GameData.INFO_ANIMATION);
		infoIcon2.Q0(1.7F);
		infoIcon2.r1(true);
		msgBoxImage2.o0(infoIcon2);
		
		infoLabel2 = mResourceManager.createAnimation("pInfo");
		infoLabel2.B(90F, 19F);
		infoLabel2.A1(GameData.INFO_ANIMATION);
		infoLabel2.Q0(1.7F);
		infoLabel2.r1(true);
		infoLabel2.W0(30);
		infoLayer.o0(infoLabel2);
		
		c2.a_2 infoIcon3 = mResourceManager.createAnimation("pInfo");
		infoIcon3.B(30F, 32F);
		infoIcon3.A1(GameData.INFO_ANIMATION);
		infoIcon3.Q0(1.7F);
		infoIcon3.r1(true);
		emptyLayer.o0(infoIcon3);
		
		deskSprite = mResourceManager.createSpriteCopy("tsukue1");
		deskSprite.B(60F, 36F);
		deskSprite.Q0(0.8F);
		deskSprite.W0(31);
		infoLayer.o0(deskSprite);
		
		processingBox = new x1.a_2(275.0F, 190.0F, 250F, 100F, mGameContext);
		processingBox.E(770, 771);
		processingBox.Q(0.0F, 0.0F, 0.0F);
		processingBox.b(0.85F);
		processingBox.W0(60);
		processingBox.setVisible(false);
		o0(processingBox);
		mResourceManager.registerEffect(processingBox);

		g2.b_2 processingLabel = new g2.b_2(32F, 24F, titleLabel, "processing...", 15, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		processingBox.o0(processingLabel);

		loadingBox = new x1.a_2(275.0F, 190.0F, 250F, 100F, mGameContext);
		loadingBox.E(770, 771);
		loadingBox.Q(0.0F, 0.0F, 0.0F);
		loadingBox.b(0.7F);
		loadingBox.W0(60);
		loadingBox.setVisible(false);
		o0(loadingBox);
		mResourceManager.registerEffect(loadingBox);

		g2.b_2 loadingLabel = new g2.b_2(52F, 24F, titleLabel, "loading...", 15, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		loadingBox.o0(loadingLabel);

		// ready is set only when the jewel guard passed and the dialog and processing layers
		// exist. The status labels are created after this point.
		ready = true;

		closeButton = mResourceManager.createSprite("btnClose");
		// This centres the button on msgBox's width and places it 10 px above msgBox's bottom
		// edge. Its parent, however, is the overlay.
		closeButton.B(msgBoxImage.h1() / 2.0F - closeButton.h1() / 2.0F, msgBoxImage.g1() - closeButton.g1() - 10.0F);
		closeButton.D(-100);
		closeButton.N(53);
		closeButton.z1(this);
		mFadeIn1.o0(closeButton);
		
		// Each status value is drawn twice, one pixel apart, with the first copy given Q(0,0,0).
		// Changing one position without its partner misaligns the pair.
		nameText = new g2.b_2(371.0F, 3.0F, fontGold, mPlayerData.gold + " G", 10, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		nameText.Q(0, 0, 0);
		bonusLabel = new g2.b_2(370.0F, 2.0F, fontGold, mPlayerData.gold + " G", 10, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		countValueText = new g2.b_2(367.0F, 33.0F, fontGold, " × " + mPlayerData.jewels, 6, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		countValueText.Q(0, 0, 0);
		coinText = new g2.b_2(366.0F, 32.0F, fontGold, " × " + mPlayerData.jewels,  6, new g2.c_2(i3.b_2.RIGHT), mGameContext);
		
		actionPowerLabel = new g2.b_2(550.0F, -2F, dialogFont, "Action power", 20, new g2.c_2(i3.b_2.LEFT), mGameContext);
		actionPowerLabel.Q(0,0,0);
		actionPowerShadow = new g2.b_2(549.0F, -3F, dialogFont, "Action power", 20, new g2.c_2(i3.b_2.LEFT), mGameContext);
		actionPowerShadow.Q0(0.77F);
		actionPowerLabel.Q0(0.77F);
		mBraveValue2 = new g2.b_2(565.0F, 16.0F, fontGold, "", 20, new g2.c_2(i3.b_2.LEFT), mGameContext);
		mBraveValue2.Q(0,0,0);
		moneyLabel = new g2.b_2(564.0F, 15.0F, fontGold, "", 20, new g2.c_2(i3.b_2.LEFT), mGameContext);
		coinLabel = new g2.b_2(409F, 41F, dialogFont, "", 35, new g2.c_2(i3.b_2.LEFT), mGameContext);
		coinLabel.Q(0,0,0);
		recoveryLabel = new g2.b_2(408F, 40.0F, dialogFont, "", 35, new g2.c_2(i3.b_2.LEFT), mGameContext);
		recoveryLabel.Q0(0.61F);
		coinLabel.Q0(0.61F);
		refreshStatusPanel();
		// Each item with ITEM_ID 123..138 adds its quantity minus one. For example, quantities 3
		// and 1 add 2, and an empty result adds 0.
		List items = itemDatabase.findWhere("ITEM_ID >= 123 AND ITEM_ID <= 138");
		int i2 = 0;
		for (ActionData baseItem : (List<? extends ActionData>)items) {
			i2 += baseItem.quantity - 1;
		}
		extraMinutes = i2;
		// The maximum is baseActionPower + (level - 1) + extraMinutes. For example, base 10, level
		// 5 and extra 2 give 16, so an actionPower of 7 reads "7 / 16".
		moneyLabel.y1(mPlayerData.actionPower + " / " + (mPlayerData.baseActionPower + (mPlayerData.level - 1) + extraMinutes));
		// The offset copy takes its text from the main label, so the two always show the same
		// string.
		mBraveValue2.y1(moneyLabel.t1());
		// Minutes to full recovery are the maximum minus the current power. For example, 16 - 7
		// shows 9. The value is not clamped, so power above the maximum shows a negative number.
		recoveryLabel.y1(mPlayerData.baseActionPower + (mPlayerData.level - 1) + extraMinutes - mPlayerData.actionPower + " minutes for complete recovery");
		coinLabel.y1(recoveryLabel.t1());
		recoveryLabel.R0(recoveryLabel.T());
		coinLabel.R0(coinLabel.T());

		final e_2 background = mResourceManager.createSpriteCopy("back");
		background.E(770, 771);
		o0(background);
		
		background.W0(1);
		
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
		
		if (mPlayerData.openFifthTab) {
			bannerIndex = 5;
			// enemyList2 must already hold at least five entries, and arrowSprite must exist,
			// before this method runs.
			arrowSprite.S(((c2.c_2)enemyList2.get(4)).T());
		} else bannerIndex = 1;
		
		// A pending mission overrides the fifth-tab choice and selects tab 4. It also shows the
		// dimming overlay and sets busy2 while the dialog lines play.
		if (actionType != 0) {
			bannerIndex = 4;
			arrowSprite.S(((c2.c_2)enemyList2.get(3)).T());
			mFadeIn1.setVisible(true);
			busy2 = true;
		}
		
		// one layer per tab; only the selected tab stays visible and touchable
		for (int t=0; t<6; t++) {
			e_2 layer = mResourceManager.createSpriteCopy("kijun");
			layer.W0(10);
			layer.D(0.0F);
			o0(layer);
			mListItems.add(layer);
			int t1 = t+1;
			switch (t1) {
			case 1: {
				buildStageSelectUi(layer);
			}
			break;
			case 2: {
				buildSecondTabPanel(layer);
			}
			break;
			case 3: {
				buildItemPanel(layer);
			}
			break;
			case 4: {
				buildShopPanel(layer);
			}
			break;
			case 5: {
				addResultContent(layer);
			}
			break;
			case 6: {
				addOptionsContent(layer);
			}
			break;
			}
			if (bannerIndex != t1) {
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
			backButton2.setVisible(true);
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
		
		// mListItems holds tab t+1 at index t, so this picks the selected tab's layer. bannerIndex
		// is always 1, 4 or 5 here.
		mArrow = (e_2)mListItems.get(bannerIndex-1);
		X0();

		MainActivity ui = mShopActivity.mainActivity;
		// restoring is set on the main activity before loadBillingConfig is called.
		ui.restoring = true;
		ui.loadBillingConfig();
	}
}
