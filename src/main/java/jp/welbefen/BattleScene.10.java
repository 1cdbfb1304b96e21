package jp.welbefen;

import c2.e_2;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import java.util.List;
import model.ActionData;
import model.BattleStats;
import model.EquipData;
import model.Item;
import model.PlayerData;
import model.StageRecord;

import s1.i_2;
import s1.k_2;
import s1.l_2;
import s1.n_2;
import s1.o_2;
import s1.p_2;

public class BattleScene extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
	private BattleStats activeUnit;
	private boolean bonusEnabled;
	private n2.b_2 fontStore;
	g2.b_2 levelValue;
	private g2.b_2 nameValue;
	g2.b_2 stageLabel;
	g2.b_2 nameLabel;
	g2.b_2 ammoLabel;
	x1.a_2 fadeRect;
	g2.b_2 hpLabel;
	g2.b_2 enemyHpText;
	g2.b_2 bpValue;
	CharacterSprite playerSprite;
	CharacterSprite enemySprite;
	e1.a_2 battleMusic;
	private e1.a_2 clearSound;
	e_2 mainSprite;
	g1.a_2 attackSound;
	g1.a_2 hitSound;
	private e_2 panelSprite;
	e_2 bulletLayer;
	e_2 markerSprite;
	private g1.a_2 guardSound;
	private e_2 pWakuFrame;
	e_2 effectLayer;
	private g1.a_2 healSound;
	e_2 bosuSprite;
	g1.a_2 buttonSound;
	x1.a_2 enemyHpBar;
	private g1.a_2 cancelSound;
	x1.a_2 enemyGauge;
	g2.b_2 infoLabel;
	x1.a_2 bpBar;
	g2.b_2 juelValueLabel;
	x1.a_2 hpBar;
	private c2.c_2 menuButton;
	private x1.a_2 loadingBar;
	private c2.c_2 kikanButton;
	c2.c_2 backdropSprite;
	private boolean paused;
	private float elapsedTime;
	private boolean inputLocked;
	boolean cancelled;
	private boolean waiting;
	private boolean ended;
	private boolean hasAutoRecover;
	List cardActors;
	List enemyActors;
	private List effectActors;
	private List labelList;
	int bannerCount;
	int levelBonus;
	private List pendingActions;
	private List finishedActions;
	List actionQueue;
	List actions;
	private float[] cardPositions;
	boolean isTutorial;
	GameActivity activity;
	c3.e_2 renderContext;
	AssetCache resourceLoader;
	PlayerData gameState;
	BattleStats reserveUnit;
	private EquipData ammoProgress;
	ItemDao cardTable;
	private MotimonoDao motimonoDao;
	StageRecord battleData;

	public class TimeScaledAction extends p_2 {
		public TimeScaledAction(s1.f_2 object) {
			super(object);
		}

		@Override
		public float b(float t, Object object) {
			return updateUnlessPaused(t, (r1.b_2) object);
		}

		/**
		 * While paused, the wrapped sequence is not stepped and the whole time slice t is handed
		 * back, so popups and result panels wrapped in this class freeze in place.
		 */
		public float updateUnlessPaused(float t, r1.b_2 object) {
			if (!paused) {
				return super.b(t, object);
			} else {
				return t;
			}
		}

		public TimeScaledAction(s1.f_2... a) {
			super(a);
		}
	}

	public void showClearResult() {
		cancelled = true;
		backdropSprite.D(-480);

		if (!isTutorial) {
			ActionData skillData = motimonoDao.findById(ammoProgress.skillIndex);
			int threshold = 0;
			// A level outside 1 to 5 leaves threshold at 0. The level < 6 check below still admits
			// level 0 or lower, where any exp of 0 or more passes.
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
			// Only used to decide whether the popup shows; neither skillData.exp nor unit.exp is
			// written back in this method.
			int exp = skillData.exp + levelBonus;
			if (skillData.level < 6) {
				if (bonusEnabled) {
					// Compound assignment truncates to int: exp 3 plus levelBonus 10 gives 13,
					// then (int)(13 + 6.6f) = 19.
					exp += levelBonus * 0.66f;
				}
				if (exp >= threshold) {
					e_2 popup = resourceLoader.createSpriteCopy("natsukiup");
					// Right edge sits at x = 800. The popup starts one popup-height above the
					// enemy sprite's y and its end y is 15 higher.
					popup.B(800.0f - popup.h1(), enemySprite.f0() - popup.g1());
					popup.W0(2);
					o0(popup);
					float fromY = popup.f0();
					float toY = popup.f0() - 15;
					s1.f_2[] modifiers = {new k_2(1, fromY, toY), new s1.b_2(0.5f), new s1.a_2(0.2f, 1, 0)};
					popup.z(new TimeScaledAction(modifiers));
				}
			}
			BattleStats unit = activeUnit;
			int unitThreshold = 0;
			// Levels 1 to 4 only; level 5 and above is excluded by the check below.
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
			int unitExp = unit.exp + levelBonus;
			// The unit only qualifies when the stage level is above rank - 10. For example, rank
			// 30 needs stageLevel 21 or more.
			if (unit.level < 5 && battleData.stageLevel > gameState.rank - 10) {
				if (hasAutoRecover) {
					// With hasAutoRecover the bonus counts twice: unit.exp + 2 * levelBonus.
					unitExp += levelBonus;
				}
				if (unitExp >= unitThreshold) {
					e_2 popup = resourceLoader.createSpriteCopy("jukurenup");
					popup.B(800.0f - popup.h1(), playerSprite.f0() - popup.g1() - 5);
					popup.W0(2);
					o0(popup);
					float fromY = popup.f0();
					float toY = popup.f0() - 20;
					s1.f_2[] modifiers = {new k_2(1, fromY, toY), new s1.b_2(0.5f), new s1.a_2(0.2f, 1, 0)};
					popup.z(new TimeScaledAction(modifiers));
				}
			}
		}

		actions.add(new o1.b_2(0.75f, new o1.a_2() {
			@Override
			public void a(o1.b_2 event) {
				// 胜利音乐
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.setBgm(clearSound);
					}
				});

				playerSprite.A1(GameData.skillCombo9);
				r1.a_2 player = playerSprite;
				float fromX = playerSprite.T();
				float toX = playerSprite.T();
				float fromY = playerSprite.f0();
				float toY = playerSprite.f0();
				s1.f_2[] mse = {new s1.g_2(0.75f, fromX, toX, fromY, toY, 45)};
				player.z(new p_2(mse));

				if (!isTutorial) {
					enemySprite.p0();
					enemySprite.A1(GameData.skillCombo29);
					r1.a_2 enemy = enemySprite;
					float enemyFromX = enemySprite.T();
					float enemyToX = enemySprite.T();
					float enemyFromY = enemySprite.f0();
					float enemyToY = enemySprite.f0();
					enemy.z(new s1.g_2(0.72f, enemyFromX, enemyToX, enemyFromY, enemyToY, 40));
				}
			}
		}));
		// Every add is followed by N0 on the list tail, so nothing may be added to actions between
		// the two calls. Nested callbacks add to this same list.
		N0((l1.d_2) actions.get(actions.size() - 1));

		// Seven bursts, with the first argument stepping 1.4, 1.57 … 2.42 for r = 0..6. Positions
		// are random within 0..700 by 0..380.
		for (int r = 0; r < 7; ++r) {
			actions.add(new o1.b_2(1.4f + 0.17f * r, new o1.a_2() {
				@Override
				public void a(o1.b_2 event) {
					float f1 = (float) Math.random() * 700;
					float f2 = (float) Math.random() * 380;
					final u1.c_2 pe = new u1.c_2(f1, f2, 1);
					final t1.c_2 ep = new t1.c_2(
						pe, 100, 100, 15, resourceLoader.getSprite("kira"), renderContext);

					actions.add(new o1.b_2(0.1f, new o1.a_2() {
						@Override
						public void a(o1.b_2 event) {
							ep.b1(new v1.e_2(770, 1)); // ALPHA/ONE
							ep.b1(new v1.h_2(-180, 180, -180, 180));
							ep.b1(new v1.a_2(0, 150));
							ep.b1(new w1.d_2(4));
							ep.c1(new w1.a_2(1, 4, 1, 0));
							ep.c1(new w1.f_2(0, 4, 0, 180));
							o0(ep);
						}
					}));
					N0((l1.d_2) actions.get(actions.size() - 1));
					
					// Created inside the burst's callback, so each burst gets its own removal
					// entry.
					actions.add(new o1.b_2(4.5f, new o1.a_2() {
						@Override
						public void a(o1.b_2 event) {
							ep.v0();
						}
					}));
					N0((l1.d_2) actions.get(actions.size() - 1));
				}
			}));
			N0((l1.d_2) actions.get(actions.size() - 1));
		}

		final e_2 c = resourceLoader.createSpriteCopy("c");
		c.W0(20);
		c.b(0);
		c.Q0(1.2f);
		// The five sprites share y = 240 - height/2 and are spread around x = 400 with offsets
		// -200, -105, -5, +100 and +205.
		c.B(400 - c.h1() / 2 - 200, 240 - c.g1() / 2);
		o0(c);
		// This value steps by 0.1 per sprite (1.5 to 1.9), so the five sequences are staggered.
		s1.b_2 scaleEffect = new s1.b_2(1.5f);
		s1.a_2 colorEffect = new s1.a_2(0.2f, 0, 1);
		float startX = c.T();
		float endX = c.T();
		float startY = c.f0();
		float endY = c.f0();
		s1.g_2 moveAnimation = new s1.g_2(0.5f, startX, endX, startY, endY, 50);
		s1.f_2[] combinedEffects1 = {colorEffect, moveAnimation};
		l_2 sequenceAction1 = new l_2(combinedEffects1);
		s1.b_2 scaleEffectEnd = new s1.b_2(2.0f);
		s1.a_2 colorEffectEnd = new s1.a_2(0.2f, 1, 0);
		s1.f_2[] combinedEffects2 = {scaleEffect, sequenceAction1, scaleEffectEnd, colorEffectEnd};
		p_2 actionGroup1 = new p_2(combinedEffects2);
		c.z(actionGroup1);

		final e_2 l = resourceLoader.createSpriteCopy("l");
		l.W0(20);
		l.b(0);
		l.Q0(1.2f);
		l.B(400 - l.h1() / 2 - 105, 240 - l.g1() / 2);
		o0(l);
		scaleEffect = new s1.b_2(1.6f);
		colorEffect = new s1.a_2(0.2f, 0, 1);
		startX = l.T();
		endX = l.T();
		startY = l.f0();
		endY = l.f0();
		moveAnimation = new s1.g_2(0.5f, startX, endX, startY, endY, 50);
		combinedEffects1 = new s1.f_2[]{colorEffect, moveAnimation};
		sequenceAction1 = new l_2(combinedEffects1);
		scaleEffectEnd = new s1.b_2(2.0f);
		colorEffectEnd = new s1.a_2(0.2f, 1, 0);
		combinedEffects2 = new s1.f_2[]{scaleEffect, sequenceAction1, scaleEffectEnd, colorEffectEnd};
		p_2 actionGroup2 = new p_2(combinedEffects2);
		l.z(actionGroup2);

		final e_2 e = resourceLoader.createSpriteCopy("e");
		e.W0(20);
		e.b(0);
		e.Q0(1.2f);
		e.B(400 - e.h1() / 2 - 5, 240 - e.g1() / 2);
		o0(e);
		scaleEffect = new s1.b_2(1.7f);
		colorEffect = new s1.a_2(0.2f, 0, 1);
		startX = e.T();
		endX = e.T();
		startY = e.f0();
		endY = e.f0();
		moveAnimation = new s1.g_2(0.5f, startX, endX, startY, endY, 50);
		combinedEffects1 = new s1.f_2[]{colorEffect, moveAnimation};
		sequenceAction1 = new l_2(combinedEffects1);
		scaleEffectEnd = new s1.b_2(2.0f);
		colorEffectEnd = new s1.a_2(0.2f, 1, 0);
		combinedEffects2 = new s1.f_2[]{scaleEffect, sequenceAction1, scaleEffectEnd, colorEffectEnd};
		actionGroup2 = new p_2(combinedEffects2);
		e.z(actionGroup2);

		final e_2 a = resourceLoader.createSpriteCopy("a");
		a.W0(20);
		a.b(0);
		a.Q0(1.2f);
		a.B(400 - a.h1() / 2 + 100, 240 - a.g1() / 2);
		o0(a);
		scaleEffect = new s1.b_2(1.8f);
		colorEffect = new s1.a_2(0.2f, 0, 1);
		startX = a.T();
		endX = a.T();
		startY = a.f0();
		endY = a.f0();
		moveAnimation = new s1.g_2(0.5f, startX, endX, startY, endY, 50);
		combinedEffects1 = new s1.f_2[]{colorEffect, moveAnimation};
		sequenceAction1 = new l_2(combinedEffects1);
		scaleEffectEnd = new s1.b_2(2.0f);
		colorEffectEnd = new s1.a_2(0.2f, 1, 0);
		combinedEffects2 = new s1.f_2[]{scaleEffect, sequenceAction1, scaleEffectEnd, colorEffectEnd};
		actionGroup2 = new p_2(combinedEffects2);
		a.z(actionGroup2);

		final e_2 r = resourceLoader.createSpriteCopy("r");
		app.db.W0(20);
		r.b(0);
		app.db.Q0(1.2f);
		app.db.B(400 - r.h1() / 2 + 205, 240 - r.g1() / 2);
		o0(r);
		scaleEffect = new s1.b_2(1.9f);
		colorEffect = new s1.a_2(0.2f, 0, 1);
		startX = app.db.T();
		endX = app.db.T();
		startY = r.f0();
		endY = r.f0();
		moveAnimation = new s1.g_2(0.5f, startX, endX, startY, endY, 50);
		combinedEffects1 = new s1.f_2[]{colorEffect, moveAnimation};
		sequenceAction1 = new l_2(combinedEffects1);
		scaleEffectEnd = new s1.b_2(2.0f);
		colorEffectEnd = new s1.a_2(0.2f, 1, 0);
		combinedEffects2 = new s1.f_2[]{scaleEffect, sequenceAction1, scaleEffectEnd, colorEffectEnd};
		actionGroup2 = new p_2(combinedEffects2);
		r.z(actionGroup2);

		// Cards are passed to j1 before v0, and the backdrop is handled the same way below.
		for (c2.c_2 v : (List<c2.c_2>) cardActors) {
			j1(v);
			v.v0();
		}

		// These three only exist outside the tutorial, so they are only cleared there.
		if (!isTutorial) {
			loadingBar.v0();
			effectLayer.v0();
			bosuSprite.v0();
		}
		pWakuFrame.v0();
		levelValue.v0();
		nameValue.v0();
		ammoLabel.v0();
		hpLabel.v0();
		bpBar.v0();
		hpBar.v0();
		stageLabel.v0();
		nameLabel.v0();
		enemyHpText.v0();
		bpValue.v0();
		enemyHpBar.v0();
		enemyGauge.v0();
		
		j1(backdropSprite);
		backdropSprite.v0();

		actions.add(new o1.b_2(4.6f, new o1.a_2() {
			@Override
			public void a(o1.b_2 event) {
				c.setVisible(false);
				l.setVisible(false);
				e.setVisible(false);
				a.setVisible(false);
				r.setVisible(false);

				// The tutorial skips the item results entirely. It saves progress, sets paused,
				// which stops every TimeScaledAction, and leaves after 0.85.
				if (isTutorial) {
					gameState.bannerCount = bannerCount;
					gameState.tutorialCleared = true;
					paused = true;
					for (int i = 0; i < 27; ++i) { // 27 * 30 = 810
						r1.a_2 actor = resourceLoader.createSpriteCopy("kuro");
						o0(actor);
						actor.W0(100);
						actor.S(i * 30);
						// Each strip is delayed by i * 0.02, so the last of the 27 starts 0.52
						// after the first.
						s1.f_2[] combinedEffects3 = {new n_2(0, 0, 0, 0, 0, 0, 0),
								new s1.b_2(0.1f), new s1.b_2(i * 0.02f), new n_2(0.2f, 0, 1.01f, 1, 1, 0, 0)};
						p_2 actionGroup3 = new p_2(combinedEffects3);
						actor.z(actionGroup3);
					}
					N0(new o1.b_2(0.85f, new o1.a_2() {
						@Override
						public void a(o1.b_2 event) {
							// Resources are released before the next screen is built and handed to
							// the listener.
							resourceLoader.releaseAll();
							StageSelectScreen stageSelectScreen = new StageSelectScreen(getListener());
							getListener().m().B(stageSelectScreen);
							getListener().H(stageSelectScreen);
						}
					}));
					return;
				}

				final x1.a_2 itemFrame = new x1.a_2(0, 0, 350, 200, renderContext);
				// 770/771 are the OpenGL constants for source-alpha, one-minus-source-alpha
				// blending.
				itemFrame.E(770, 771);
				itemFrame.Q(0, 0, 0);
				itemFrame.b(0.6f);
				itemFrame.B(400 - itemFrame.h1() / 2, 60);
				o0(itemFrame);
				resourceLoader.track(itemFrame);
				
				final e_2 itemText = resourceLoader.createSpriteCopy("itemText");
				itemText.E(770, 771);
				itemFrame.o0(itemText);
				itemText.B(itemFrame.h1() / 2 - itemText.h1() / 2, 5);

				s1.f_2[] combinedEffects4 = {new o_2(0.5f, 1, 1, 0, 1), new s1.a_2(0.5f, 0, 1)};
				itemText.z(new l_2(combinedEffects4));
				
				s1.f_2[] combinedEffects5 = {new o_2(0.5f, 1, 1, 0, 1), new s1.a_2(0.5f, 0, 0.7f)};
				itemFrame.z(new l_2(combinedEffects5));

				// First clear of this one stage and difficulty appends 140 to the queue before it
				// is read.
				if (battleData.clearCount == 0 && battleData.stageId == 45 && battleData.difficulty == 1) {
					actionQueue.add(140);
				}

				float base = 0.5f;
				int count = 0;
				int r = 0;
				Item finalItem = null;
				if (actionQueue.size() > 0) {
					// Type 8 items are held back for the separate panel below. If several appear,
					// the last one wins and none of them count toward count.
					for (Integer stamp : (List<Integer>) actionQueue) {
						Item item = cardTable.findById(stamp);
						if (item.type == 8) {
							finalItem = item;
							continue;
						}
						++count;
						ActionData ad = new ActionData();
						ad.itemId = stamp;
						// Random level ranges are 1 to 3, 1 to 6 and 1 to 9. Any other difficulty
						// leaves level as ActionData was constructed.
						switch (battleData.difficulty) {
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
						// labelList needs at least as many entries as there are non-type-8 items.
						// Rows fall at y = 42, 72, 102 and so on.
						final g2.b_2 t = (g2.b_2) labelList.get(r);
						t.B(50, 42 + r++ * 30);
						finishedActions.add(ad);
						final e_2 cs = resourceLoader.createSpriteCopy(GameData.itemNames[item.type] + item.number);
						cs.B(20, t.f0() + 2);
						cs.W0(5);
						cs.Q0(1.2f);
						itemFrame.o0(cs);
						// Only types 1 to 3 get "Lv n" and type 4 gets "× n"; other types show the
						// bare name.
						if (ad.level > 0 && (item.type == 1 || item.type == 2 || item.type == 3)) {
							t.y1(t.t1() + item.name + " Lv" + ad.level);
						} else if (ad.level > 0 && item.type == 4) {
							t.y1(t.t1() + item.name + " \u00d7 " + ad.level);
						} else {
							t.y1(t.t1() + item.name);
						}
						itemFrame.o0(t);
						t.b(0);
						cs.b(0);
						s1.f_2[] combinedEffects6 = {new s1.a_2(0.2f, 0, 1), new o_2(0.2f, 1, 1, 0, 1)};
						t.z(new p_2(new s1.f_2[]{new s1.b_2(base), new l_2(combinedEffects6)}));

						combinedEffects6 = new s1.f_2[]{new s1.a_2(0.2f, 0, 1), new o_2(0.2f, 1, 1, 0, 1)};
						cs.z(new p_2(new s1.f_2[]{new s1.b_2(base), new l_2(combinedEffects6)}));

						// Staggers each row by 0.5: the first appears at 0.5, the next at 1.0, and
						// so on.
						base += 0.5f;
					}
				}
				// With no counted item, label 0 is reused to show "none".
				if (actionQueue.size() == 0 || count == 0) {
					final g2.b_2 t = (g2.b_2) labelList.get(0);
					t.B(50, 40);
					t.b(0);
					itemFrame.o0(t);
					t.y1("none");
					s1.f_2[] combinedEffects6 = {new s1.a_2(0.2f, 0, 1), new o_2(0.2f, 1, 1, 0, 1)};
					t.z(new p_2(new s1.f_2[]{new s1.b_2(0.5f), new l_2(combinedEffects6)}));
				}

				if (finalItem != null) {
					// Adds 0.5 before this panel and 0.8 after it, so later panels follow it.
					base += 0.5f;
					final Item newItem = finalItem;
					actions.add(new o1.b_2(base, new o1.a_2() {
						@Override
						public void a(o1.b_2 event) {
							final x1.a_2 newItemFrame = new x1.a_2(0, 0, 350, 45, renderContext);
							newItemFrame.E(770, 771);
							newItemFrame.Q(0, 0, 0);
							newItemFrame.b(0.6f);
							newItemFrame.B(400 - newItemFrame.h1() / 2, 268);
							o0(newItemFrame);
							resourceLoader.track(newItemFrame);
							
							final ActionData ad = new ActionData();
							ad.itemId = newItem.id;
							ad.level = 1;
							ad.exp = 0;
							final g2.b_2 nt = new g2.b_2(50, 5, fontStore, newItem.name, 15, new g2.c_2(i3.b_2.LEFT), renderContext);
							nt.E(770, 771);
							nt.B(50, 348);
							s1.f_2[] combinedEffects2 = {new o_2(0.3f, 1, 1, 0, 1), new s1.a_2(0.3f, 0, 0.7f)};
							newItemFrame.z(new l_2(combinedEffects2));

							combinedEffects2 = new s1.f_2[]{new o_2(0.3f, 1, 1, 0, 1), new s1.a_2(0.3f, 0, 1)};
							nt.z(new l_2(combinedEffects2));
							// The item's state is set to 0 and persisted before its ActionData is
							// recorded.
							newItem.state = 0;
							cardTable.update(newItem);
							finishedActions.add(ad);
							final e_2 cs = resourceLoader.createSpriteCopy(GameData.itemNames[newItem.type] + newItem.number + "a");
							cs.B(15, 4);
							cs.W0(5);
							cs.Q0(1.2f);
							newItemFrame.o0(cs);
							
							nt.B(50, 8);
							newItemFrame.o0(nt);
							nt.b(0);
							cs.b(0);

							float r = newItemFrame.T() + cs.T() + cs.h1() / 2 - 15;
							float o7 = newItemFrame.f0() + cs.f0() + cs.g1() / 2 - 8;
							final u1.c_2 pe = new u1.c_2(r, o7, 1);
							final t1.c_2 ep = new t1.c_2(
								pe, 50, 50, 5, resourceLoader.getSprite("kira"), renderContext);
							ep.b1(new v1.e_2(770, 1)); // ALPHA/ONE
							ep.b1(new v1.h_2(-30, 30, -30, 30));
							ep.b1(new v1.a_2(0, 40));
							ep.b1(new w1.d_2(4));
							ep.c1(new w1.a_2(0, 0.9f, 1, 0));
							ep.c1(new w1.f_2(0, 0.9f, 0, 180));
							o0(ep);
							N0(new o1.b_2(1, new o1.a_2() {
								@Override
								public void a(o1.b_2 event) {
									ep.v0();
									ep.p0();
								}
							}));

							cs.z(new p_2(new s1.f_2[]{new l_2(new s1.f_2[]{new s1.a_2(0.2f, 0, 1), new o_2(0.2f, 1, 1, 0, 1)})}));
							nt.z(new p_2(new s1.f_2[]{new l_2(new s1.f_2[]{new s1.a_2(0.2f, 0, 1), new o_2(0.2f, 1, 1, 0, 1)})}));
						}
					}));
					N0((l1.d_2) actions.get(actions.size() - 1));
					base += 0.8f;
				}

				if (battleData.clearCount == 0) {
					final Item clearedItem = finalItem;
					actions.add(new o1.b_2(base, new o1.a_2() {

						@Override
						public void a(o1.b_2 event) {
							final x1.a_2 newItemFrame = new x1.a_2(0, 0, 350, 45, renderContext);
							newItemFrame.E(770, 771);
							newItemFrame.Q(0, 0, 0);
							newItemFrame.b(0.6f);
							newItemFrame.B(400 - newItemFrame.h1() / 2, 320);
							o0(newItemFrame);
							// Without a final-item panel, this frame is moved so that it does not
							// leave a gap.
							if (clearedItem == null) {
								newItemFrame.D(270);
							}
							resourceLoader.track(newItemFrame);
							
							final e_2 nt = resourceLoader.createSpriteCopy("shokaiClear");
							nt.E(770, 771);
							nt.B(10, 7);
							newItemFrame.o0(nt);
							
							s1.f_2[] combinedEffects2 = {new o_2(0.3f, 1, 1, 0, 1), new s1.a_2(0.3f, 0, 0.7f)};
							newItemFrame.z(new l_2(combinedEffects2));

							combinedEffects2 = new s1.f_2[]{new o_2(0.3f, 1, 1, 0, 1), new s1.a_2(0.3f, 0, 1)};
							nt.z(new l_2(combinedEffects2));

							s1.f_2 scaleEffect;
							s1.f_2 colorEffect;
							s1.f_2 moveAnimation;
							y3.b_2 curve = y3.b_2.b();
							// Three sprites 32 px apart. Each gets its own entry at 2 that adds 1
							// to juelValueLabel, for +3 in total.
							for (int idx = 0; idx < 3; ++idx) {
								final e_2 cs = resourceLoader.createSpriteCopy("juel2");
								newItemFrame.o0(cs);
								cs.Q0(1.4f);
								cs.b(0);
								cs.B(nt.T() + nt.h1() + 8 + idx * 32, nt.f0() + 2);
								
								scaleEffect = new s1.b_2(0.6f + idx * 0.2f);
								colorEffect = new s1.a_2(0.1f, 0, 1);
								s1.b_2 targetEffect_scale = new s1.b_2(1.0f);
								float startX = cs.T();
								// Targets are relative to newItemFrame because the sprite is its
								// child: bulletLayer's x and screen y 10 are converted into the
								// frame's coordinates.
								float endX = bulletLayer.T() - newItemFrame.T();
								float startY = cs.f0();
								float endY = 10.0f - newItemFrame.f0();
								moveAnimation = new i_2(0.4f, startX, endX, startY, endY, curve);
								s1.f_2[] combinedEffects3 = new s1.f_2[]{moveAnimation, new s1.a_2(0.3f, 0.8f, 0.4f)};
								combinedEffects3 = new s1.f_2[]{scaleEffect, colorEffect, targetEffect_scale, new l_2(combinedEffects3), new s1.a_2(0.1f, 0.4f, 0)};
								cs.z(new p_2(combinedEffects3));
								
								actions.add(new o1.b_2(2, new o1.a_2() {
									@Override
									public void a(o1.b_2 event) {
										juelValueLabel.N(juelValueLabel.D0() + 1);
										juelValueLabel.y1("" + juelValueLabel.D0());
									}
								}));
								N0((l1.d_2) actions.get(actions.size() - 1));
							}
						}
					}));
					N0((l1.d_2) actions.get(actions.size() - 1));
					// Pushes the button entry 1.4 later when this panel was shown.
					base += 1.4f;
				}

				// The button comes last, 0.5 after the final panel's base, centred at y = 370.
				actions.add(new o1.b_2(base + 0.5f, new o1.a_2() {

					@Override
					public void a(o1.b_2 event) {
						kikanButton.B(400 - kikanButton.h1() / 2, 370);
						g1(kikanButton);
						o0(kikanButton);
					}
				}));
				N0((l1.d_2) actions.get(actions.size() - 1));
			}
		}));
		N0((l1.d_2) actions.get(actions.size() - 1));
	}

}
