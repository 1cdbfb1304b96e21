package jp.welbefen;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import c2.e_2;
import java.util.ArrayList;
import java.util.List;

import jp.welbefen.rpg_en.R;
import app.resource.GameData;
import app.resource.KeyHandler;
import app.resource.ResourceLoader;
import app.dao.PlayerDataDao;
import app.dao.StageRecordDao;
import s1.i_2;
import s1.j_2;
import s1.l_2;
import s1.p_2;
import t0.BattleStats;
import t0.PlayerData;
import t0.StageRecord;

// Main menu scene: six pages switched by the tab buttons, the first-run tutorials,
// the coin shop and the story event that unlocks the next area.
public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
	private n2.b_2 titleFont;
	private c2.c_2 popupLeftButton;
	private c2.c_2 popupRightButton;
	private c2.c_2 coinPackButton1;
	private n2.b_2 labelFont;
	private c2.c_2 coinPackButton2;
	n2.b_2 dialogFont;
	private c2.c_2 coinPackButton3;
	private c2.c_2 coinPackButton4;
	private c2.c_2 coinPackButton5;
	private e_2 tabCursor;
	private e_2 ryoshuButton;
	c2.c_2 mapSpotButton1;
	c2.c_2 mapSpotButton2;
	c2.c_2 mapSpotButton3;
	private e_2 equipSelectPanel;
	c2.c_2 mapSpotButton4;
	e_2 shopPanel;
	c2.c_2 mapSpotButton5;
	private e1.a_2 bgm;
	private e_2 characterDetailPanel;
	c2.c_2 mapSpotButton6;
	private g2.b_2 statBonusText;
	private g1.a_2 buttonSound;
	private e_2 storyPanel;
	/**
	 * Id of the page last switched to. It is read before it is updated when closing the old page's
	 * sub-panels, so it still holds the previous page at that point.
	 */
	private int currentPage;
	private c2.c_2 arenaButton;
	private x1.a_2 storyOverlay;
	private e_2 hukidashi;
	private x1.a_2 pageBackground;
	private e_2 firstRunHint;
	private boolean busy;
	private e_2 hintImage;
	public x1.a_2 purchaseOverlay;
	private e_2 infoBalloon;
	private boolean dismissed;
	private c2.a_2 guideSprite;
	private c2.a_2 tutorialGuide;
	private g2.b_2 dialogText;
	private boolean tutorialActive;
	private int bonusActionPoints;
	private e_2 leftPanel;
	private g2.b_2 actionPointText;
	private e_2 rightPanel;
	private g2.b_2 actionPointShadow;
	private boolean selectingEquipment;
	private g2.b_2 recoveryText;
	private e_2 stageMarker;
	private g2.b_2 recoveryShadow;
	private c2.a_2 characterSprite;
	c2.a_2 shopkeeperSprite;
	e_2 mapBackground;
	c2.a_2 playerSprite;
	private g2.b_2 goldText;
	private x1.a_2 stageFrame;
	private c2.a_2 effectSprite;
	private g2.b_2 goldShadow;
	e_2 tutorialBalloon;
	private c2.a_2 suteraSprite;
	private g2.b_2 itemCountText;
	e_2 shopBackground;
	private g2.b_2 itemCountShadow;
	private c2.c_2 equipConfirmButton;
	private g2.b_2 bonusText;
	private int dialogIndex;
	private c2.c_2 equipCancelButton;
	private int currentTutorialStep;
	private c2.c_2 purchaseCloseButton;
	private e_2 activeGroup;
	private c2.c_2 equipRemoveButton;
	private c2.c_2 equipChangeButton;
	private g2.b_2 itemCountOutline;
	private c2.c_2 areaNextButton;
	private c2.c_2 detailCloseButton;
	private c2.c_2 areaPrevButton;
	private c2.c_2 otomoButton;
	private c2.c_2 stageStartButton;
	private g2.b_2 slotNumberText;
	private g2.b_2 slotNumberShadow;
	private c2.c_2 stageTabButton1;
	private g2.b_2 statusText;
	private c2.c_2 stageTabButton2;
	private g2.b_2 stageTitleText;
	private g2.b_2 statusShadow;
	private c2.c_2 stageTabButton3;
	c2.c_2 shopListButton;
	c2.c_2 shopDetailButton;
	c2.c_2 shopBackButton;
	c2.c_2 shopOkButton;
	c2.c_2 shopCancelButton;
	private c2.c_2 scrollUpButton;
	private c2.c_2 coinShopBackButton;
	private c2.c_2 scrollDownButton;
	private c2.c_2 coinShopButton;
	private long lastTouchTime;
	List weaponSlotButtons;
	private List armorSlotButtons;
	private List equipTabImages;
	private List armorSlotIcons;
	private List weaponNameTexts;
	private List weaponNameShadows;
	private List armorNameTexts;
	private List armorNameShadows;
	private List armorInfoTexts;
	private List armorInfoShadows;
	/**
	 * While true, every touch is ignored. The story event sets it and the shop and tab paths clear
	 * it, so the rest of the code relies on this one flag to lock out input.
	 */
	boolean busy2;
	private boolean initialized;
	private int actionType;
	/**
	 * 1 means the first-run hint is showing and only tab 1 is accepted. The first tap on tab 1
	 * moves it to 2.
	 */
	private int firstRunStep;
	private List tabButtons;
	private List pageSprites;
	private List stageSlots;
	private List areaImages;
	private List dialogLines;
	private List ownedItems;
	List shopItems;
	List sellItems;
	private BattleStats battleStats;
	GameActivity activity;
	private i1.a_2 camera;
	c3.e_2 vertexBufferObjectManager;
	ResourceLoader sceneManager;
	PlayerData playerData;
	private PlayerDataDao playerDataDao;
	private StageRecordDao stageRecordDao;

	/**
	 * Touch handler for every button in the scene, told apart by the id from D0(). Ids 1 to 6 are
	 * the page tabs; the others either close or open the coin shop, start a purchase, or go to
	 * whichever page is currently shown.
	 */
	@Override
	public void d0(c2.c_2 sender, float touchX, float touchY) {
		// Cleared on every touch, even ones that busy2 then drops.
		dismissed = false;
		if (!busy2) {
			final int id = sender.D0();

			// during the first-run tutorial only the first tab reacts
			if (firstRunStep != 1 || id == 1) {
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
					storyOverlay.setVisible(false);
					j1(coinShopButton);
					j1(coinShopBackButton);
					j1(purchaseCloseButton);
					storyPanel.setVisible(false);
					j1(popupLeftButton);
					j1(popupRightButton);
					j1(coinPackButton1);
					j1(coinPackButton2);
					j1(coinPackButton3);
					j1(coinPackButton4);
					j1(coinPackButton5);
					for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
						g1(tab);

					activity.C(new Runnable() {
						@Override
						public void run() {
							for (int j = 0; j < activeGroup.x0(); j++) {
								if (activeGroup.M(j) instanceof c2.c_2) {
									j1((c2.c_2) activeGroup.M(j));
									g1((c2.c_2) activeGroup.M(j));
								}
							}
						}
					});

					if (shopPanel.G0()) {
						shopListButton.setVisible(true);
						shopOkButton.setVisible(true);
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

					busy2 = false;
					return;
				} else if (id == 33) {
					this.resetOverlays();
					if (shopPanel.G0()) {
						shopListButton.setVisible(false);
						shopOkButton.setVisible(false);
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

					busy2 = false;
					return;
				} else if (id == 45) {
					busy2 = false;
					return;
				} else if (id == 46) {
					j1(popupLeftButton);
					j1(popupRightButton);
					this.resetOverlays();
					busy2 = false;
					return;
				} else if (id == 35
						|| id == 36
						|| id == 37
						|| id == 38
						|| id == 39) {
					// The overlay and the purchasing flag are set before purchase() is called. The
					// five pack buttons are handled with j1 so a second pack cannot be tapped
					// while this one is pending.
					purchaseOverlay.setVisible(true);
					activity.mainActivity.purchasing = true;
					j1(purchaseCloseButton);
					j1(coinPackButton1);
					j1(coinPackButton2);
					j1(coinPackButton3);
					j1(coinPackButton4);
					j1(coinPackButton5);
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

					busy2 = false;
					return;
				} else if ((id == 2 && playerData.characterTutorialDone == 0)
						|| (id == 42 && playerData.otomoTutorialDone == 0)
						|| (id == 3 && playerData.equipTutorialDone == 0)
						|| (id == 5 && playerData.arenaTutorialDone == 0)) {
					e_2 img1;
					// Id 42 is not a tab. Its tutorial targets the page already shown, and later
					// the touch is also passed to that page's handler.
					if (id == 42 && playerData.otomoTutorialDone == 0) {
						currentTutorialStep = 2;
						j1(otomoButton);
						updateStatus(activeGroup, sender);
						img1 = activeGroup;
					} else
						img1 = (e_2) pageSprites.get(id - 1);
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
					pageBackground = new x1.a_2(0.0F, 0.0F, 800.0F, 480.0F,
							vertexBufferObjectManager);
					// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
					pageBackground.E(770, 771);
					// black see-through
					pageBackground.Q(0.0F, 0.0F, 0.0F);
					pageBackground.b(0.0F);
					pageBackground.W0(30);
					o0(pageBackground);
					sceneManager.registerEffect(pageBackground);

					guideSprite = sceneManager.createAnimation("pInfo");
					guideSprite.B(800.0F, 350.0F);
					guideSprite.A1(GameData.skillCombo1);
					guideSprite.Q0(1.9F);
					guideSprite.W0(50);
					o0(guideSprite);

					pageBackground.z(new s1.a_2(0.4F, 0.0F, 0.5F));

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
								currentTutorialStep = 1;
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
								currentTutorialStep = 3;
								dialogLines.add(
										"Equipment screen");
								dialogLines.add(
										"You can change your\nequipment by tapping\nthe weapons button or\nthe protective gear button.");
								dialogLines.add(
										"The weapons can equip\nthe items.");
							}

							if (id == 5 && playerData.arenaTutorialDone == 0) {
								playerData.arenaTutorialDone = 1;
								currentTutorialStep = 4;
								dialogLines.add(
										"Here is Arena.");
								dialogLines.add(
										"You can get the prize by\nhow many you win.");
								dialogLines.add(
										"Action power are not consumed\nat the arena.\nYou can take the challenge as\nmany times as you want without\nspending action power.");
							}

							playerDataDao.save(playerData);

							tutorialBalloon = sceneManager
									.createSprite("hukidashiDai2");
							tutorialBalloon.B(450.0F, 185.0F);
							tutorialBalloon.r1(true);
							tutorialBalloon.W0(40);
							o0(tutorialBalloon);

							hintImage = sceneManager.createSprite("kaiwa");

							hintImage.B(
									tutorialBalloon.h1()
											- hintImage.h1()
											- 30.0F,
									tutorialBalloon.g1()
											- hintImage.g1()
											- 40.0F);
							hintImage.W0(51);
							tutorialBalloon.o0(hintImage);
							hintImage.z(new s1.h_2(
									new p_2(
									new s1.f_2[] {
											new s1.b_2(1.2F),
											new s1.g_2(0.7F,
													hintImage.T(),
													hintImage.T(),
													hintImage.f0(),
													hintImage.f0(), 5.0F) })));

							dialogText = new g2.b_2(
									0.0F,
									100.0F,
									dialogFont,
									"",
									140,
									new g2.c_2(
											i3.b_2.LEFT), vertexBufferObjectManager);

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
					if (!((e_2) pageSprites.get(id - 1)).G0()) {

						sceneManager.hideListViews();

						if (id == 1) {

							// The first-run hint is removed and the tabs go through j1 until the
							// next hint step.
							if (firstRunStep == 1) {

								firstRunHint.v0();
								firstRunStep = 2;
								infoBalloon = sceneManager
										.createSprite("info2");
								infoBalloon
										.B(165.0F, 285.0F);
								o0(infoBalloon);

								infoBalloon.z(
										new s1.h_2(
												new p_2(
														new s1.f_2[] {
																new s1.a_2(
																		0.5F, 0.5F,
																		1.0F),
																new s1.b_2(1.0F),
																new s1.a_2(
																		0.5F, 1.0F, 0.5F) })));

								tutorialGuide.B(96.0F, 290.0F);

								for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
									j1(tab);
							}
							updateStatusLabels();

							goldText.y1(
									playerData.gold
											+ " G");
							goldShadow
									.y1(goldText.t1());

							itemCountText
									.y1(" \u00D7 "
											+ playerData.itemCount);
							itemCountShadow
									.y1(itemCountText.t1());
							itemCountOutline
									.y1(itemCountText.t1());
							updateStatusLabels();
							// Maximum action points are base + (level - 1) + bonus. For example,
							// base 10, level 5 and bonus 2 give 16.
							actionPointText.y1(playerData.actionPoints
									+ " / "
									+ (playerData.baseMaxActionPoints
											+ (playerData.level - 1) + bonusActionPoints));
							actionPointShadow.y1(actionPointText.t1());
							// Each missing point is shown as one minute. With a maximum of 16 and
							// 10 current, the label reads 6.
							recoveryText.y1(playerData.baseMaxActionPoints
									+ (playerData.level - 1) + bonusActionPoints
									- playerData.actionPoints
									+ " minutes for complete recovery");
							recoveryShadow.y1(recoveryText.t1());

							recoveryText.R0(recoveryText.T());
							recoveryShadow.R0(recoveryShadow.T());
						}

						if (id == 2 && statusText != null) {

							updateCharacterText();

							// Always six lines, one per stat, each led by a newline. A bonus of 0
							// or less leaves a blank line so later bonuses stay on their own row.
							String res = "";
							if (battleStats.hpBonus > 0)
								res += "\n+" + battleStats.hpBonus;
							else
								res += "\n";
							if (battleStats.mpBonus > 0)
								res += "\n+" + battleStats.mpBonus;
							else
								res += "\n";
							if (battleStats.attackBonus > 0)
								res += "\n+" + battleStats.attackBonus;
							else
								res += "\n";
							if (battleStats.defenseBonus > 0)
								res += "\n+" + battleStats.defenseBonus;
							else
								res += "\n";
							if (battleStats.speedBonus > 0)
								res += "\n+" + battleStats.speedBonus;
							else
								res += "\n";
							if (battleStats.luckBonus > 0)
								res += "\n+" + battleStats.luckBonus;
							else
								res += "\n";

							statBonusText.y1(res);
						}

						// Closes the sub-panel of the page being left. These checks must stay
						// before currentPage is reassigned below.
						if (currentPage == 2) {
							if (characterDetailPanel != null && characterDetailPanel.G0()) {
								j1(detailCloseButton);
								j1(otomoButton);
								characterDetailPanel.setVisible(false);
							}
						}

						if (currentPage == 3) {
							if (equipSelectPanel != null && equipSelectPanel.G0()) {
								// In equipment selection the two panels are put back at x 0 and
								// 400 before the slot buttons get g1.
								if (selectingEquipment) {
									leftPanel.S(0.0F);
									rightPanel.S(400.0F);
									for (c2.c_2 slot : (List<c2.c_2>) weaponSlotButtons)
										g1(slot);
								} else {
									for (c2.c_2 slot : (List<c2.c_2>) armorSlotButtons)
										g1(slot);
								}
								for (int j = 0; j < 2; j++) {
									((e_2) equipTabImages.get(j)).setVisible(false);
								}
								equipRemoveButton.setVisible(false);
								equipChangeButton.setVisible(false);
								j1(equipConfirmButton);
								j1(equipCancelButton);
								j1(equipRemoveButton);
								j1(equipChangeButton);

								equipSelectPanel.setVisible(false);
								selectingEquipment = false;
							}
						}

						if (currentPage == 4) {
							if (shopPanel != null && shopPanel.G0()) {
								j1(shopListButton);
								j1(shopDetailButton);
								shopListButton.setVisible(false);
								shopDetailButton.setVisible(false);
								shopBackButton.setVisible(false);
								j1(shopListButton);
								j1(shopDetailButton);
								j1(shopOkButton);
								shopPanel.setVisible(false);
								shopkeeperSprite.setVisible(false);
								tutorialBalloon.setVisible(false);
								playerSprite.setVisible(false);
								shopCancelButton.setVisible(false);
								shopBackground.setVisible(false);
								mapBackground.setVisible(true);
								mapSpotButton1.B(85.0F, 140.0F);
								mapSpotButton2.B(225.0F, 170.0F);
								mapSpotButton3.B(442.0F, 170.0F);
								mapSpotButton4.B(58.0F, 277.0F);
								mapSpotButton5.B(598.0F, 238.0F);
								mapSpotButton6.B(594.0F, 130.0F);

								mapSpotButton1.setVisible(true);
								mapSpotButton2.setVisible(true);
								mapSpotButton3.setVisible(true);
								mapSpotButton4.setVisible(true);
								mapSpotButton5.setVisible(true);
								mapSpotButton6.setVisible(true);
							}
						}

						// Hides every visible page. Page index 2, the equipment page, also has
						// buttons inside leftPanel and rightPanel that the child loop does not
						// reach.
						for (int j = 0; j < 6; j++) {

							e_2 page = (e_2) pageSprites.get(j);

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

						e_2 sprite = (e_2) pageSprites.get(id - 1);

						sprite.setVisible(true);
						activeGroup = sprite;

						currentPage = id;

						busy2 = false;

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
								playerSprite.v0();
								playerSprite.setVisible(false);
								playerSprite = sceneManager
										.createAnimation("p"
												+ playerData.characterId);
								playerSprite.B(250.0F, 318.0F);
								playerSprite.D1(19);
								playerSprite.Q0(2.0F);
								sprite.o0(playerSprite);

								playerSprite.r1(true);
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
									((g2.b_2) weaponNameTexts.get(k)).D(
											sprite2.f0() + 21.0F);
									((g2.b_2) weaponNameShadows.get(k)).D(
											sprite2.f0() + 22.0F);
								}

								// Armor uses one more button than armorSlotCount, because button 0
								// is an extra row not counted as a slot. A count of 2, 3 or 4 lays
								// out 3, 4 or 5 buttons.
								switch (playerData.armorSlotCount) {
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
										((g2.b_2) armorNameTexts.get(k)).D(
												sprite2.f0() + 10.0F);
										((g2.b_2) armorNameShadows.get(k)).D(
												sprite2.f0() + 11.0F);
									} else {
										((g2.b_2) armorNameTexts.get(k)).D(
												sprite2.f0() + 24.0F);
										((g2.b_2) armorNameShadows.get(k)).D(
												sprite2.f0() + 25.0F);

										((e_2) armorSlotIcons.get(k - 1)).D(sprite2.f0() + 8.0F);

										if (k - 1 < playerData.armorSlotCount) {
											((g2.b_2) armorNameTexts.get(k)).setVisible(true);
											((g2.b_2) armorNameShadows.get(k)).setVisible(true);
											((e_2) armorSlotIcons.get(k - 1)).setVisible(true);
										} else {
											((g2.b_2) armorNameTexts.get(k)).setVisible(false);
											((g2.b_2) armorNameShadows.get(k)).setVisible(false);
											((e_2) armorSlotIcons.get(k - 1)).setVisible(false);
										}
									}

									((g2.b_2) armorInfoTexts.get(k)).D(sprite2.f0() + 20.0F);
									((g2.b_2) armorInfoShadows.get(k)).D(sprite2.f0() + 21.0F);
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
								if (playerData.storyProgress == 11
										&& playerData.storyEventState != 2) {
									tabCursor.S(((c2.c_2) tabButtons.get(3)).T());

									storyOverlay.setVisible(true);
									busy2 = true;
									storyPanel.setVisible(true);

									activeGroup = (e_2) pageSprites
											.get(currentPage - 1);
									X0();
									playerData.storyEventState = 2;
									actionType = 7;

									// The event moves the player to stage 61, the first stage of
									// the next area.
									playerData.latestStage = 61;
									activity.selectedStage = 61;
									busy = true;

									storyPanel.z(new s1.a_2(0.5F, 0.0F, 1.0F));

									ryoshuButton = sceneManager
											.createSprite("btnRyoshu");
									ryoshuButton.B(-10.0F, -7.0F);
									ryoshuButton.W0(32);
									ryoshuButton.Q0(0.8F);
									storyPanel.o0(ryoshuButton);

									for (int k = 0; k < 6; k++) {

										c2.a_2 sprite2 = sceneManager
												.createAnimation("p" + (k + 1));
										sprite2.D1(1);
										// Frame times of 600, 630 up to 750 ms, so the six
										// characters fall out of step with each other.
										long frameDuration = k * 30 + 600;
										sprite2.A1(
												new c2.b_2(
														new long[] {
																frameDuration,
																frameDuration,
																frameDuration,
																frameDuration },
														new int[] { 0, 1, 2, 1 },
														9999));
										sprite2.Q0(1.6F);

										storyPanel.o0(sprite2);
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

									storyPanel.X0();
									suteraSprite = sceneManager
											.createAnimation("sutera");
									suteraSprite.B(150.0F, 310.0F);

									storyPanel.o0(suteraSprite);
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
											hukidashi = sceneManager
													.createSprite("hukidashiDai");
											hukidashi.r1(true);
											hukidashi.Q0(0.8F);
											hukidashi.B(-5.0F, 135.0F);

											storyPanel.o0(hukidashi);
											hintImage = sceneManager
													.createSprite("kaiwa");

											hintImage.B(
													hukidashi.h1()
															- hintImage.h1()
															- 20.0F,
													hukidashi.g1()
															- hintImage.g1()
															- 40.0F);

											hukidashi
													.o0(hintImage);
											hintImage.z(new s1.h_2(
												new p_2(new s1.f_2[] {
											new s1.b_2(1.2F),
											new s1.g_2(0.7F,
											hintImage.T(),
											hintImage.T(),
											hintImage.f0(),
											hintImage.f0(), 5.0F) })));

											dialogText = new g2.b_2(
													0.0F,
													100.0F,
													dialogFont,
													"",
													120,
													new g2.c_2(
															i3.b_2.LEFT), vertexBufferObjectManager);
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
													.S(tutorialBalloon
															.h1() / 2.0F - 2.0F - dialogText.h1() * dialogText.B0() / 2.0F);
											dialogText
													.D(tutorialBalloon
															.g1() / 2.0F - 16.0F - dialogText.g1() * dialogText.C0() / 2.0F);
										}
									};

									N0(new o1.b_2(1.6F, call3));

									storyOverlay.X0();

									activity
											.C(new Runnable() {
												@Override
												public void run() {
													for (int j = 0; j < activeGroup
															.x0(); j++)
														if (activeGroup
																.M(j) instanceof c2.c_2)
															j1((c2.c_2) activeGroup
																	.M(j));
												}
											});

									for (c2.c_2 tab : (List<c2.c_2>) tabButtons)
										j1(tab);

									((e_2) areaImages.get(
											activity.selectedStage / 10 - 1))
											.setVisible(false);
									activity.selectedStage = playerData.latestStage;
									e_2 sprite2 = sceneManager
											.createSprite("stage6");
									sprite2.B(45.0F, 66.0F);
									sprite.o0(sprite2);
									sprite2.W0(1);
									sprite2.setVisible(false);
									areaImages.add(sprite2);

									stageFrame.setVisible(false);
									stageTitleText.setVisible(false);
									stageTabButton1.setVisible(false);
									stageTabButton2.setVisible(false);
									stageTabButton3.setVisible(false);

									((e_2) areaImages.get(
											activity.selectedStage / 10 - 1))
											.setVisible(true);
									areaNextButton.setVisible(true);
									areaPrevButton.setVisible(false);

									for (e_2 slot : (List<e_2>) stageSlots)
										slot.setVisible(false);

									// The stages of the shown area are selectedStage / 10 * 10 + k
									// + 1, so 61 gives 61 to 65. A rank-3 record marks the slot's
									// first child. find() must return a record for every one of
									// them.
									for (int k = 0; k < 5; k++) {
										((e_2) stageSlots.get(k)).setVisible(
												false);
										if (stageRecordDao.find(
												"RANK = 3 AND STAGE = "
														+ (activity.selectedStage
																/ 10 * 10 + k + 1))
												.achieved == 1) {
											((e_2) stageSlots.get(k))
													.M(0)
													.setVisible(true);
										} else {
											((e_2) stageSlots.get(k))
													.M(0)
													.setVisible(false);
										}
									}

									// Number of slots reached so far in this area, capped at 5.
									// Latest stage 61 in area 60 gives 1.
									int n = playerData.latestStage
											- activity.selectedStage
											/ 10 * 10;
									if (n > 5)
										n = 5;

									for (int k = 0; k < n; k++) {
										((e_2) stageSlots.get(k))
												.setVisible(true);
										placeStageMarker(
												(e_2) stageSlots.get(k),
												activity.selectedStage
														/ 10
														* 10 + k
														+ 1);
									}

									StageRecord info = stageRecordDao
											.find("RANK = 1 AND STAGE = "
													+ playerData.latestStage);

									// The marker goes over the latest stage only when it is in the
									// shown area and its rank-1 record is not yet achieved. Its
									// slot is latestStage % 10 - 1, so 61 gives slot 0, and this
									// relies on the last digit being 1 to 5.
									if (activity.selectedStage
											/ 10 * 10 == playerData.latestStage / 10
											* 10 && info.achieved == 0) {
										e_2 slot = (e_2) stageSlots
												.get(playerData.latestStage % 10 - 1);
										stageMarker.setVisible(true);
										stageMarker.B(
												slot.T() + 42.0F,
												slot.f0() - 55.0F);
										stageMarker.z(new s1.h_2(
												new p_2(
												new s1.f_2[] {
												new s1.b_2(1.2F),
												new s1.g_2(
												0.7F,
												stageMarker.T(),
												stageMarker.T(),
												stageMarker.f0(),
												stageMarker.f0(),
												10.0F) })));
										return;
									}

									stageMarker.setVisible(false);
									stageMarker.p0();
									return;
								}
							}
						} else {

							// First visit to the page: it is filled in by the builder for that
							// tab.
							switch (id) {

							case 1:
								buildStageSelectUi(sprite);
								break;
							case 2:
								buildPartyPanel(sprite);
								break;
							case 3:
								buildItemPanel(sprite);
								break;
							case 4:
								buildShopPanel(sprite);
								break;
							case 5:
								addResultContent(sprite);
								break;
							case 6:
								addOptionsContent(sprite);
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
						e_2 sprite = (e_2) pageSprites.get(j);
						if (sprite.G0()) {
							switch (j + 1) {
							case 1:
								onButtonEvent(sprite, sender);
								break;
							case 2:
								updateStatus(sprite, sender);
								break;
							case 3:
								onSelectionStateChanged(sprite, sender);
								break;
							case 4:
								onShopAction(sprite, sender);
								break;
							case 5:
								playIntro(sprite, sender);
								break;
							case 6:
								onMenuAction(sprite, sender);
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

}
