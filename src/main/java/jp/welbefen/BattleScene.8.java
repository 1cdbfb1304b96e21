package jp.welbefen;

import c2.e_2;
import data.ActionData;
import data.BattleStats;
import data.EnemyData;
import data.Item;
import data.ResourceCache;
import java.util.Iterator;
import java.util.List;
import model.Progress;
import model.SaveData;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import s1.j_2;
import s1.k_2;
import s1.l_2;
import s1.p_2;

/**
 * This is the battle screen. Card taps either use an item, which restores ammo and HP, or attack
 * with a weapon, which gains hits toward levels and may trigger a random special skill.
 */
public class BattleScene extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
	private n2.a_2 bpLabel;
	g2.b_2 ammoLabel;
	x1.a_2 fadeOverlay;
	g2.b_2 hpLabel;
	g2.b_2 tutorialText;
	private boolean hardMode;
	e_2 dialogueIcon;
	e_2 infoPanel;
	boolean inputLocked;
	c2.a_2 bottomPanel;
	EffectSprite playerSprite;
	int tutorialPage;
	private int attackCounter;
	int attackStreak;
	e1.a_2 bossVoice4;
	private boolean hasBonus;
	e1.a_2 stageMusic;
	Item myCard;
	private e1.a_2 resultMusic;
	private Item defaultData;
	boolean startPending;
	private TimeScaledAction bannerAction;
	e_2 aimTarget;
	EffectSprite backEnemy;
	private e_2 armorSlot;
	EnemyData enemyData;
	e_2 cursorSprite;
	e_2 backgroundSprite;
	private float elapsedTime;
	private g1.a_2 backdropLayer;
	g1.a_2 levelUpEffect;
	private g1.a_2 hitSound;
	private g1.a_2 attackEffect;
	x1.a_2 bpBar;
	x1.a_2 hpBar;
	private c2.c_2 menuButton;
	boolean autoMode;
	float barWidth;
	c2.c_2 backdropSprite;
	private boolean paused;
	private float idleTime;
	private boolean weaponsUnlocked;
	private boolean finished;
	boolean skipRequested;
	n2.a_2 bulletTexture;
	List cardActors;
	List enemySprites;
	private List enemyGauges;
	private List itemFrames;
	List itemBars;
	private List countdownGauges;
	private List enemyLabels;
	List bulletLabels;
	private List altSprites;
	List tutorialTexts;
	private List damageLabels;
	private List effectSprites;
	List actionQueue;
	List actions;
	private float[] hitTimes;
	boolean isTutorial;
	GameActivity activity;
	c3.e_2 renderContext;
	AssetCache resourceLoader;
	BattleStats battleStats;
	private ResourceCache resourceCache;
	private SaveData saveData;
	private Progress progress;

	/**
	 * This sprite freezes its per-frame update while the scene is paused.
	 */
	public class EffectSprite extends c2.a_2 {
		public EffectSprite(float x, float y, a3.c_2 texture,
				c3.e_2 renderContext) {
			super(x, y, texture, renderContext, c3.a_2.DYNAMIC);
		}

		@Override
		protected void J0(float arg0) {
			if (!paused) {
				super.J0(arg0);
			}
		}
	}

	/**
	 * This action passes the time delta straight through while paused, so the wrapped actions do
	 * not advance.
	 */
	public class TimeScaledAction extends p_2 {

		public TimeScaledAction(s1.f_2 action) {
			super(action);
		}

		public TimeScaledAction(s1.f_2... actions) {
			super(actions);
		}

		@Override
		public float b(float t, Object target) {
			return scaledDelta(t, (r1.b_2) target);
		}

		public float scaledDelta(float v, r1.b_2 target) {
			if (!paused) return super.b(v, target);
			return v;
		}

	}

	@SuppressWarnings("unchecked")
	public void runCardAction(
		c2.c_2 card) {
		final c2.c_2 btn;
		// The value 0x3b is 59, the same id tested before a weapon attack below, so both checks
		// must change together. This card gets a fresh level-1 ActionData built from myCard each
		// time, so it never keeps hits between uses.
		if (card.D0() == 0x3b) {
			ActionData data1 = new ActionData();
			data1.level = 1;
			data1.hits = 0;
			data1.power = myCard.power;
			data1.item = defaultData;
			card.V0(data1);
			btn = card;
		} else btn = (c2.c_2) cardActors.get(card.D0());
		// The card's attached data must be an ActionData, because the cast fails otherwise.
		final ActionData actionData = (ActionData) btn.E0();
		if (!isTutorial) {
			if (actionData.level < 9) {
				// Items never gain hits or levels here. Only weapons do.
				if (!GameData.itemNames[actionData.item.type].equals("item")) {
					actionData.hits++;
					int maxHits = 0;
					// The threshold is 8 hits per level, 8 to 64. Level 9 is the cap because of
					// the check above, so no case for it is needed.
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
					// Compound assignment truncates back to int. For example, a type-3 weapon at
					// level 3 needs 24 × 0.7 = 16.8, so 16 hits; a type-2 weapon at level 1 needs
					// 6.
					if (actionData.item.type == 2) maxHits *= 0.85f;
					if (actionData.item.type == 3) maxHits *= 0.7f;
					if (actionData.hits >= maxHits) {
						// The sound is posted to the UI thread rather than played from the scene's
						// update.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								activity.playSound(levelUpEffect);
							}
						});
						actionData.level++;
						actionData.hits = 0;
						// The item is rebuilt from baseItem for the new level, so scaling never
						// compounds on an already scaled item.
						actionData.item = scaleForLevel(actionData.baseItem,
								actionData.level);
						((g2.b_2) btn.M(3)).y1(""
								+ actionData.level);
						((g2.b_2) btn.M(4)).y1(""
								+ "            \n"
								+ actionData.item.damage);

						final e_2 levelupSprite = resourceLoader
								.createSpriteCopy("levelup");
						levelupSprite.B(card.T()
								+ (card.h1() / 2)
								- (levelupSprite.h1() / 2),
								card.f0() - levelupSprite.g1());
						levelupSprite.W0(10);
						o0(levelupSprite);
						levelupSprite.z(new TimeScaledAction(
								new s1.f_2[] {
										new k_2(0.8f, levelupSprite
												.f0(), levelupSprite.f0()
												- 20), new s1.b_2(0.4f),
										new s1.a_2(0.2f, 1, 0) }));

						final EffectSprite eff = new EffectSprite(
								0,
								0,
								resourceLoader.getSpriteSheet("effect25"),
								renderContext);
						eff.B(card.T() + card.h1() / 2f
								- eff.h1() / 2f, card.f0()
								+ card.g1() / 2f - eff.g1() / 2f - 65);
						o0(eff);
						eff.Q0(1.7f);
						eff.W0(1);
						eff.y1(40L, false);

						X0();

						actions.add(new o1.b_2(1, new o1.a_2() {
							public void a(o1.b_2 arg0) {
								eff.v0();
							}
						}));
						// Each timer is added to the list and then registered, so the list keeps
						// the reference alive.
						N0((l1.d_2) actions.get(actions.size()-1));
						actions.add(new o1.b_2(1.4f, new o1.a_2() {
							public void a(o1.b_2 arg0) {
								eff.setVisible(false);
							}
						}));
						N0((l1.d_2) actions.get(actions.size()-1));

						// The hasBonus flag keeps this explanation to one showing per scene. It
						// opens only after more than two attacks in a streak.
						if (attackStreak > 2 && !hasBonus) {
							// 武器レベルの説明を一度だけ表示する
							attackStreak = 4;
							hasBonus = true;
							inputLocked = true;
							activity.initialized = true;
							j1(backdropSprite);
							for (final c2.c_2 btnSprite : (List<c2.c_2>) cardActors) {
								j1(btnSprite);
							}

							actions.add(new o1.b_2(1f, new o1.a_2() {
								public void a(o1.b_2 arg0) {
									startPending = true;
									inputLocked = true;
									activity.initialized = true;
									fadeOverlay.b(.5f);
									fadeOverlay.W0(30);
									fadeOverlay.setVisible(true);
									bottomPanel.setVisible(true);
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
									infoPanel.setVisible(true);
									dialogueIcon.setVisible(true);
									tutorialText.setVisible(true);
									tutorialPage = 0;
									tutorialText
											.y1((CharSequence) tutorialTexts
													.get(tutorialPage));
									tutorialText
											.S(infoPanel.h1()
													/ 2
													- 3
													- (tutorialText.h1() * tutorialText
															.B0()) / 2f);
									tutorialText
											.D(infoPanel.g1()
													/ 2
													- 14
													- (tutorialText.g1() * tutorialText
															.C0()) / 2f);
									autoMode = true;
									X0();
								}
							}));
							N0((l1.d_2) actions.get(actions.size()-1));
						}
					}
				}
			}
		}

		// This is a fresh copy, so the skill code below can change mode without touching
		// actionData.item. maxPower starts equal to power.
		final Item newData = new Item();
		newData.id = actionData.item.id;
		newData.type = actionData.item.type;
		newData.damage = actionData.item.damage;
		newData.amount = actionData.item.amount;
		newData.mode = actionData.item.mode;
		newData.power = actionData.item.power;
		newData.maxPower = newData.power;
		newData.tier = actionData.item.tier;
		newData.cost = actionData.item.cost;
		newData.duration = actionData.item.duration;
		btn.y1(false);
		btn.v1(1);
		if (GameData.itemNames[newData.type].equals("item")) {

			activity.runOnUiThread(
					new Runnable() {
						public void run() {
							activity.playSound(backdropLayer);
						}
					}
			);

			String effNo = "25";

			// The starting "25" is always overwritten. The effect goes by tier: 10 uses 25, 7–9
			// use 27, 4–6 use 21, and anything else uses 26.
			if (newData.tier == 10) effNo = "25";
			else if (newData.tier >= 7 && newData.tier <= 9) effNo = "27";
			else if (newData.tier >= 4 && newData.tier <= 6) effNo = "21";
			else effNo = "26";

			final EffectSprite eff = new EffectSprite(0, 0, resourceLoader
					.getSpriteSheet("effect" + effNo), renderContext);
			eff.y1(50L, false);
			eff.W0(3);
			eff.B(playerSprite.T() + playerSprite.h1() / 2f
					- eff.h1() / 2f, playerSprite.f0()
					+ playerSprite.g1() / 2f - eff.g1() / 2f);
			o0(eff);
			// Within each group of three tiers, the second is drawn at 1.5x and the third at 2x.
			// Each is raised so it stays centred on the player.
			if (newData.tier == 2 || newData.tier == 5 || newData.tier == 8) {
				eff.Q0(1.5f);
				eff.D(eff.f0() - (eff.g1()) / 4);
			}
			if (newData.tier == 3 || newData.tier == 6 || newData.tier == 9) {
				eff.Q0(2f);
				eff.D(eff.f0() - (eff.g1()) / 2);
			}
			if (newData.tier == 10) {
				eff.Q0(2f);
				eff.D(eff.f0() - (eff.g1()) / 2);
			}
			// Tiers 1–3 and 7–9 refill ammo, 4–6 restore HP, and 10 fills both to maximum.
			if ((newData.tier >= 1 && newData.tier <= 3)
					|| (newData.tier >= 7 && newData.tier <= 9)) {
				if (newData.tier == 7 && playerSprite.D0() == 1) {
					playerSprite.N(0);
					playerSprite.u0();
				}
				if (newData.tier == 8 && playerSprite.D0() == 2) {
					playerSprite.N(0);
					playerSprite.u0();
				}
				if (newData.tier == 9 && playerSprite.D0() != 0) {
					playerSprite.N(0);
					playerSprite.u0();
				}

				// Ammo is capped at the maximum. With ammo 90, amount 20 and max 100, the result
				// is 100.
				battleStats.ammo += newData.amount;
				if (battleStats.ammo > battleStats.maxAmmo) {
					battleStats.ammo = battleStats.maxAmmo;
				}
				ammoLabel.y1(battleStats.ammo + " / "
						+ battleStats.maxAmmo);
				// The bar's width is the empty share of barWidth. With barWidth 200 and ammo
				// 50/100 it is 100. The float cast keeps the ratio from being integer division.
				bpBar
						.l1(barWidth
								- (battleStats.ammo / (float) battleStats.maxAmmo)
								* barWidth);
				// The bar is anchored at its right edge, barWidth + 15, so it shrinks toward the
				// right as the width changes.
				bpBar.S(barWidth + 15 - bpBar.h1());

				g2.b_2 tl = null;
				// Labels are pooled. A hidden one is reused, and a new one is created and added to
				// the pool only when all are visible.
				for (final Iterator it = bulletLabels.iterator(); it.hasNext();) {
					final g2.b_2 candidate = (g2.b_2) it.next();
					if (!candidate.G0()) {
						candidate.setVisible(true);
						tl = candidate;
						break;
					}
				}
				if (tl == null) {
					tl = new g2.b_2(0, 0, bulletTexture, "", 5,
							new g2.c_2(i3.b_2.RIGHT), renderContext);
					tl.Q0(.75f);
					bulletLabels.add(tl);
					tl.W0(25);
					o0(tl);
				}
				final g2.b_2 label = tl;
				tl.B(eff.T() + 10, eff.f0() + 20);
				tl.y1("" + newData.amount);
				tl.W0(20);
				tl.setVisible(true);
				tl.z(new TimeScaledAction(new s1.f_2[] {
						new s1.g_2(0.5f, label.T(), label.T(),
								label.f0(), label.f0(), 30),
						new s1.g_2(0.3f, label.T(), label.T(),
								label.f0(), label.f0(), 10) }));
				playDamageSound();

				actions.add(new o1.b_2(1, new o1.a_2() {
					public void a(o1.b_2 arg0) {
						label.setVisible(false);
					}
				}));
				N0((l1.d_2) actions.get(actions.size()-1));
			}
			if (newData.tier >= 4 && newData.tier <= 6) {
				battleStats.hp += newData.amount;
				if (battleStats.hp > battleStats.maxHp) {
					battleStats.hp = battleStats.maxHp;
				}
				hpLabel.y1(((int) battleStats.hp) + " / "
						+ battleStats.maxHp);
				hpBar.l1(barWidth - (battleStats.hp / battleStats.maxHp)
						* barWidth);
				hpBar.S(barWidth + 15 - hpBar.h1());
				g2.b_2 tl = null;
				for (final Iterator it = altSprites.iterator(); it.hasNext();) {
					final g2.b_2 candidate = (g2.b_2) it.next();
					if (!candidate.G0()) {
						candidate.setVisible(true);
						tl = candidate;
						break;
					}
				}
				if (tl == null) {
					tl = new g2.b_2(0, 0, bpLabel, "", 5, new g2.c_2(
							i3.b_2.RIGHT), renderContext);
					tl.Q0(.75f);
					altSprites.add(tl);
					tl.W0(25);
					o0(tl);
				}
				final g2.b_2 label = tl;
				tl.B(eff.T(), eff.f0());
				tl.y1("" + newData.amount);
				tl.W0(20);
				tl.setVisible(true);
				tl.z(new TimeScaledAction(new s1.f_2[] {
						new s1.g_2(0.5f, label.T(), label.T(),
								label.f0(), label.f0(), 30),
						new s1.g_2(0.3f, label.T(), label.T(),
								label.f0(), label.f0(), 10) }));
				actions.add(new o1.b_2(1, new o1.a_2() {
					public void a(o1.b_2 arg0) {
						label.setVisible(false);
					}
				}));
				N0((l1.d_2) actions.get(actions.size()-1));
			}
			if (newData.tier == 10) {
				battleStats.ammo = battleStats.maxAmmo;
				ammoLabel.y1(battleStats.ammo + " / "
						+ battleStats.maxAmmo);
				float ammoWidth = barWidth;
				bpBar.l1(ammoWidth
						- (battleStats.ammo / (float) battleStats.maxAmmo)
						* barWidth);
				bpBar.S(barWidth + 15 - bpBar.h1());

				battleStats.hp = battleStats.maxHp;
				hpLabel.y1(((int) battleStats.hp) + " / "
						+ battleStats.maxHp);
				hpBar.l1(barWidth - (battleStats.hp / battleStats.maxHp)
						* barWidth);
				hpBar.S(barWidth + 15 - hpBar.h1());

			}
			// アイテムは１回Hitするだけ
			actionData.level--;
			((g2.b_2) btn.M(2)).y1("" + actionData.level);
			// For items, level is the remaining use count, so the card is hidden once it reaches
			// zero.
			if (actionData.level <= 0) {
				btn.M(1).M(0).setVisible(false);
				btn.M(1).setVisible(false);
				btn.u0();
			}

			actions.add(new o1.b_2(1.5f, new o1.a_2() {
				public void a(o1.b_2 arg0) {
					eff.v0();
				}
			}));
			N0((l1.d_2) actions.get(actions.size()-1));

		} else {
			// 武器攻撃。

			if (card.D0() != 59) {
				((x1.a_2) itemBars.get(btn.D0())).l1(0);
				e_2 p;
				p = (e_2) itemFrames.get(btn.D0());
				p.setVisible(true);
				// animate player sprite
				playerSprite.A1(GameData.skillCombo14);
				// The counter captures this attack's number. The delayed sound plays only if no
				// newer attack has started within 0.45 s, so rapid attacks give one sound, not a
				// pile of overlapping ones.
				final int hitIndex = ++attackCounter;

				actions.add(new o1.b_2(0.45f, new o1.a_2() {
					public void a(o1.b_2 arg0) {
						if (hitIndex == attackCounter) {
							playDamageSound();
							}
					}
				}));
				N0((l1.d_2) actions.get(actions.size()-1));

				// fall HP
				battleStats.hp -= (float) newData.damage;
				hpLabel.y1(((int) battleStats.hp) + " / "
						+ battleStats.maxHp);

			}
			boolean bounce = false;
			boolean reset = false;
			boolean poison = false;
			boolean singleStrike = false;
			boolean vacuum = false;
			boolean drainSword = false;
			int hits = 1;
			boolean strong = false;

			// Hard mode raises every skill chance by half, e.g. 0.20 becomes 0.30 and 0.08 becomes
			// 0.12.
			float multiplyPower = 1f;
			if (hardMode)
				multiplyPower = 1.5f;
			// 必殺技
			String skillName = "";
			// No special skill is rolled while the player sprite is in state 3.
			if (playerSprite.D0() != 3) {
				if (newData.type == 1) {
					// Odd and even tiers of the same type draw on different skill pairs.
					if (newData.tier % 2 != 1) {
						// The level-5 skill is rolled first and the level-9 skill only when that
						// roll fails. At level 9 on normal mode, "Blade of the single blow" fires
						// 0.8 × 0.08 = 6.4% of the time, not 8%.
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
				} else if (newData.type == 2) {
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
				} else if (newData.type == 3) {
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
			// Without a skill the hits start almost at once. With one, they wait 0.2 s for the
			// banner and effect.
			float waitDelay = 0.01f;
			if (!"".equals(skillName)) {
				activity.runOnUiThread(
						new Runnable() {
							public void run() {
								activity.playSound(attackEffect);
							}
						}
				);

				waitDelay = 0.2f;

				for (final Iterator it = countdownGauges.iterator(); it
						.hasNext();) {
					final x1.a_2 rotate = (x1.a_2) it.next();

					if (rotate.G0()) {
						rotate.W0(1);
					} else {
						rotate.W0(5);
					}
				}
				// Only the first hidden banner is used. If every banner is already showing, no
				// skill name is displayed.
				for (final Iterator it = enemyLabels.iterator(); it.hasNext();) {
					final g2.b_2 tLabel = (g2.b_2) it.next();
					final x1.a_2 rec = (x1.a_2) tLabel.getParent();
					if (!rec.G0()) {
						rec.B(650f, 250f);
						rec.b(0.7f);
						rec.W0(2);
						rec.setVisible(true);
						tLabel.y1(skillName);
						rec.l1(tLabel.h1() + 30);
						// The banner is right-aligned at x = 800 and slides in from 800 by its own
						// width. After a 1 s hold it fades and rises 50.
						rec.S(800 - rec.h1());
						bannerAction = new TimeScaledAction(
								new s1.f_2[] {
										new j_2(
												0.3f,
												800,
												800
														- rec
																.h1()),
										new s1.b_2(1f),
										new l_2(
												new s1.f_2[] {
														new s1.a_2(
																0.3f,
																0.7f,
																0),
														new k_2(
																0.3f,
																rec.f0(),
																rec
																		.f0() - 50) }) });
						rec.z(new TimeScaledAction(bannerAction.h()));

						actions.add(new o1.b_2(1.6f, new o1.a_2() {
							public void a(o1.b_2 arg) {
								rec.setVisible(false);
							}
						}));
						N0((l1.d_2) actions.get(actions.size()-1));
						break;
					}
				}
				String effNo = "effect22";
				if (strong) {
					effNo = "effect23";
				}
				EffectSprite eff2 = new EffectSprite(0, 0, resourceLoader
						.getSpriteSheet(effNo), renderContext);
				eff2.W0(1);
				eff2.y1(50L, false);
				eff2.B(playerSprite.T() - eff2.h1() / 2f
						+ 10, playerSprite.f0() + playerSprite.g1()
						/ 2f - eff2.g1() / 2f + 10);
				o0(eff2);
				if (strong) {
					eff2.Q0(3);
				} else {
					eff2.Q0(2);
				}
				eff2.z(new TimeScaledAction(new s1.a_2(0.5f,
						1f, 0)));
				final EffectSprite eff_ = eff2;
				actions.add(new o1.b_2(.5f, new o1.a_2() {

					public void a(o1.b_2 event) {
						eff_.v0();
					}
				}));
				N0((l1.d_2) actions.get(actions.size()-1));
				X0();
			}
			// Extra hits are spaced 0.2 s apart. A triple hit with a skill fires at 0.2, 0.4 and
			// 0.6 s.
			for (int i = 0; i < hits; ++i) {
				actions.add(new o1.b_2(waitDelay + 0.2f * i,
						new BukiEffectAction(this, newData, card
								.D0(), i, vacuum, bounce,
								singleStrike, drainSword, reset, poison)));
				N0((l1.d_2) actions.get(actions.size()-1));
			}

		}
	}

}
