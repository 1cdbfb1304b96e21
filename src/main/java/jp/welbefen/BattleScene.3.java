package jp.welbefen;

import c2.e_2;
import java.util.List;

import app.dao.h_2;
import s1.j_2;
import s1.k_2;
import s1.l_2;
import s1.p_2;

import data.ActionData;
import data.BattleStats;
import data.EnemyData;
import data.Item;
import data.ResourceCache;
import data.StageRecord;

public class BattleScene extends q0.a_2 implements c2.c_2.a_2, z1.b_2 {
	ShopBaseActivity activity;
	BattleStats battleStats;
	EnemyData enemyStats;
	StageRecord stageRecord;
	List cardSlots;
	List<c2.c_2> cardActors;
	List backdropSprite;
	List<Float> hitTimings;
	List<Item> cardLinks;
	boolean isTutorial;
	x1.a_2 hpBar;
	x1.a_2 enemyGauge;
	g2.b_2 hpLabel;
	g2.b_2 bpValue;
	boolean inputLocked;
	c2.c_2 armorSlot;
	int attackStreak;
	int comboCount;
	float barWidth;
	float enemyBarWidth;
	public class EffectSprite extends c2.a_2 {
        public EffectSprite(float x, float y, a3.c_2 sheet,
                c3.e_2 context) {
        	super(x, y, sheet, context, c3.a_2.DYNAMIC);
        }

		@Override
        protected void J0(float deltaTime) {
			// Skipping J0 while paused freezes the sprite along with the timed actions.
			if (paused) return;
			super.J0(deltaTime);
        }
		
	}
	public class TimeScaledAction extends p_2 {
		public TimeScaledAction(s1.f_2 effect) {
			super(effect);
		}

		@Override
		public float b(float deltaTime, Object target) {
			return updateUnlessPaused(deltaTime, (r1.b_2) target);
		}

		public float updateUnlessPaused(float deltaTime, r1.b_2 target) {
			// While paused the wrapped effects are not advanced and deltaTime is returned
			// unchanged, so scheduled motion resumes where it stopped.
			if (!paused) {
				return super.b(deltaTime, target);
			} 
			return deltaTime;
		}

		public TimeScaledAction(s1.f_2... effects) {
			super(effects);
		}
	}
	EffectSprite playerSprite;
	EffectSprite backEnemy;
	n2.a_2 background;
	c3.e_2 renderContext;
	q0.c_2 resourceLoader;
	private x1.a_2 enemyBar;
	private e_2 bulletTexture;
	List<x1.a_2> itemBars;
	e_2 backdrop;
	private r0.a_2 expDao;
	e_2 bulletLayer;
	e_2 effectLayer;
	float lastItemWidth;
	List<o1.b_2> actions;
	private float baseBonus;
	private List<x1.a_2> bars;
	private List<g2.b_2> labels;
	private c2.c_2 dragzone;
	private c2.c_2 centerpanel;
	private l1.d_2 dragListener;
	e_2 cardActor;
	e_2 actorGroup;
	private c2.c_2 autobtn;

	private TimeScaledAction effectTrack;
	private float[] slotOffsets;
	private float accumulated;
	private ResourceCache resourceCache;
	g1.a_2 icon1;
	g1.a_2 icon2;
	g1.a_2 icon3;
	private g1.a_2 badgeFrame;
	private g1.a_2 backdropLayer;
	private g1.a_2 attackEffect;
	private h_2 soundPool;
	private e1.a_2 bgsound2;
	e1.a_2 bgmusic;
	boolean bonusReady;
	boolean autoMode;
	private boolean paused;
	private float timeScale;

	public void castCard(Item item) {
		// castCard does nothing in these states, in auto mode, or at comboCount 99.
		if (this.attackStreak == 2) {
			return;
		}
		if ((this.attackStreak == 3) && (this.cardActors.get(1).x1())) {
			 return;
		}
		if (this.autoMode) {
			return;
		}
		if (this.comboCount == 99) {
			return;
		}

		int lastItemPosition = this.cardLinks.size();

		Item falseystuff = null;
		
		int shift = 1;
		
		// Full enemy points allow up to three passes over the links, so a pick that lost its roll
		// can still be found on a later pass.
		if ((this.enemyStats.maxPoints == this.enemyStats.points)) {
			shift = 3;
		}

		if (item == null) {
			outer: for (int i = 0; i < shift; i++) {
				int linkIndex = 0;

				for (Item link : this.cardLinks) {
					linkIndex++;
					// hitTimings is read by the same position as cardLinks, so both lists must
					// keep the same length and order.
					if (this.hitTimings.get(linkIndex - 1) >= 1) {
						if (linkIndex != lastItemPosition) {
							// a ready card other than the last one is only taken by chance
							if ((int) ((lastItemPosition + 1) * Math.random()) == 0
									&& link.cost <= this.enemyStats.points) {
								this.hitTimings.set(linkIndex - 1, 0.0F);
								falseystuff = link;

								break outer;
							}
						} else if (link.cost <= this.enemyStats.points) {
							this.hitTimings.set(linkIndex - 1, 0.0F);
							falseystuff = link;

							break outer;
						}
					}

				}
			}
		} else {
			falseystuff = item;
		}
		
		if (falseystuff != null) {
			final Item target = falseystuff;
			// Sounds are posted to the activity's UI thread rather than played on the calling
			// thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (target.kind == 1) {
						if (target.effectType == 1) {
							activity.playSound(icon1);
						}
						if (target.effectType == 2) {
							activity.playSound(icon2);
						}
						if (target.effectType == 3) {
							activity.playSound(icon3);
						}
					} else {
						activity.playSound(badgeFrame);
					}
				}
			});
			// Points are charged to enemyStats only for an automatic pick; a card passed in by the
			// caller costs nothing here.
			if (item == null) {
				this.enemyStats.points -= falseystuff.cost;
				this.bpValue.y1((int) this.enemyStats.points + " / "
						+ this.enemyStats.maxPoints);

				// The value passed is the spent share of the bar: width 100 with 50 of 200 points
				// gives 75. A maxPoints of zero makes this float division yield NaN or infinity.
				this.enemyGauge
						.l1(this.enemyBarWidth - this.enemyStats.points
								/ this.enemyStats.maxPoints
								* this.enemyBarWidth);

				this.enemyGauge.S(
						15.0F + this.enemyBarWidth
								- this.enemyGauge.h1());

				for (x1.a_2 bar : this.bars) {
					if (bar.G0())
						bar.W0(1);
					else {
						bar.W0(5);
					}
				}

				// Only the first label whose slot fails G0() gets the popup; the break leaves the
				// rest untouched, and the popup is hidden after 1.6 s.
				for (g2.b_2 label : this.labels) {
					
					final x1.a_2 slot = (x1.a_2) label.getParent();
					
					if (slot.G0())
						continue;

					slot.B(0, 220);
					slot.b(0.7f);
					slot.W0(5);
					slot.setVisible(true);
					label.y1(falseystuff.name + "  " + falseystuff.cost + " BP");
					
					p_2 effect = this.effectTrack.h();
			        slot.z(new TimeScaledAction(effect));
			        
			        slot.l1(12 + label.h1());

		        	
                    this.actions.add(new o1.b_2(1.6f, new o1.a_2() {
                        @Override
                        public void a(o1.b_2 event) {
                        	slot.setVisible(false);
                        }
						}));
                    N0(this.actions.get(this.actions.size() - 1));
					break;
				}
				this.X0();
			}

			this.X0();
			
			int shots = 1;

			int icon = falseystuff.effectType;
			int id = falseystuff.id;

			String text = "";
			boolean powerSkill = false;
			boolean vacuumBlade = false;
			boolean pierce = false;
			boolean drainSword = false;
			boolean resetSword = false;
			boolean poisonBlade = false;
			boolean singleBlade = false;
			// The roll factor is 1.5 unless this is a non-tutorial stage against enemy type 5,
			// where rank 1 to 3 lowers it. At 1.5 the first skill fires 52.5% of the time and the
			// second 0.475 * 0.30, about 14%; at rank 1 the figures are 42% and 0.58 * 0.24, about
			// 14%.
			if (id == 143 || id == 144 || id == 146 || id == 147 || id == 149 || id == 150) {
				float chance;
				if ((!this.isTutorial) && (this.enemyStats.type == 5)) {
					if (this.stageRecord.rank == 1) {
						chance = 1.2F;
					} else if (this.stageRecord.rank == 2) {
						chance = 1.3F;
					} else if (this.stageRecord.rank == 3) {
						chance = 1.4F;
					} else {
						chance = 1.5F;
					}
				} else {
					chance = 1.5F;
				}
				
				// the stronger skill is only tried when the weaker one did not trigger
				switch (falseystuff.type) {
				case 1: {
					// Case 1 tests != 1 and the other cases test == 1, so the two branches are
					// swapped between types. A negative odd grade has remainder -1, so it lands in
					// the != 1 branch here and in the else branch below.
					if (falseystuff.grade % 2 != 1) {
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
					if (falseystuff.grade % 2 == 1) {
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
					if (falseystuff.grade % 2 == 1) {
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
			if (!"".equals(text)) {
				this.activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.playSound(attackEffect);
					}
				});
				for (x1.a_2 bar : this.bars) {
					if (bar.G0())
						bar.W0(1);
					else {
						bar.W0(5);
					}
				}

				for (g2.b_2 label : this.labels) {
					final x1.a_2 slot = (x1.a_2) label.getParent();
					if (slot.G0())
						continue;

					slot.B(650, 265);
					slot.b(0.7f);
					slot.W0(2);
					slot.setVisible(true);
					label.y1(text);
					
					slot.l1(12 + label.h1());

					float endx = -slot.h1();

		            j_2 slide = new j_2(0.3f, endx, 0);
		            s1.b_2 hold = new s1.b_2(1);
		            s1.a_2 fade = new s1.a_2(0.3f, 0.7f, 0);
		            k_2 move = new k_2(0.3f, slot.f0(), slot.f0() - 50f);
					s1.f_2[] moveup = {fade, move};
					s1.f_2[] effects = {slide, hold, new l_2(moveup)};

			        slot.z(new TimeScaledAction(effects));

					this.actions.add(new o1.b_2(1.6f, new o1.a_2() {
						@Override
						public void a(o1.b_2 event) {
							slot.setVisible(false);
						}
					}));
					N0(this.actions.get(this.actions.size() - 1));
					break;
				}
				String effectname = "effect22";
				if (powerSkill) effectname = "effect23";
				final EffectSprite effect = new EffectSprite(0, 0, this.resourceLoader.m(effectname), this.renderContext);
				effect.W0(1);
				effect.y1(50L, false);
				// The effect is centred on backEnemy with a 10 px offset on both axes; enemy type
				// 5 moves it a further 20 px in x.
				effect.B(this.backEnemy.T()
						- effect.h1() / 2.0F + 10,
						this.backEnemy.f0()
								+ this.backEnemy.g1()
								/ 2.0F
								- effect.g1()
								/ 2.0F + 10);
				o0(effect);
				float newscale = 2;
				if (this.enemyStats.type == 5) effect.S(effect.T() + 20);
				if (powerSkill) newscale = 3;

				effect.Q0(newscale);

				s1.a_2 fade = new s1.a_2(0.5f, 1, 0);

				effect.z(new TimeScaledAction(fade));

				// The 0.5 s delay matches the 0.5 s fade set just above.
				this.actions.add(new o1.b_2(0.5f, new o1.a_2() {
					@Override
					public void a(o1.b_2 event) {
						effect.v0();
					}
				}));
				N0(this.actions.get(this.actions.size() - 1));

				X0();
				for (int split = 0; split < shots; split++) {
					this.actions.add(new o1.b_2(
							0.2F + 0.2F * split,
							new SkillEffectSequence(item,
									falseystuff, icon, split,
									vacuumBlade, pierce, singleBlade, drainSword, resetSword, poisonBlade)));
					N0(this.actions.get(this.actions.size() - 1));
				}
				// A triggered skill replaces the plain AttackAction, and its shots start 0.2 s
				// apart: 0.2, 0.4 and 0.6 s for three shots.
				return;
			}

			this.actions.add(new o1.b_2(0.3F, new AttackAction(
					item, falseystuff)));
			N0(this.actions.get(this.actions.size() - 1));
		}
	}

	public void tickGauges() {
		if (this.inputLocked)
			return;
		if ((this.comboCount < 99) && (this.enemyStats.points < this.enemyStats.maxPoints)) {
			// Each tick refills maxPoints / 400, so an empty gauge fills in 400 ticks (0.5 per
			// tick for 200 points), clamped to maxPoints. At comboCount 99 the enemy gauge stops
			// refilling.
			this.enemyStats.points += this.enemyStats.maxPoints / 400.0F;
			if (this.enemyStats.points > this.enemyStats.maxPoints) {
				this.enemyStats.points = this.enemyStats.maxPoints;
			}
			this.bpValue.y1((int) this.enemyStats.points + " / "
					+ this.enemyStats.maxPoints);

			this.enemyGauge
					.l1(this.enemyBarWidth - this.enemyStats.points
							/ this.enemyStats.maxPoints
							* this.enemyBarWidth);

			this.enemyGauge.S(
					15.0F + this.enemyBarWidth
							- this.enemyGauge.h1());
		}
		if (this.battleStats.points < this.battleStats.maxPoints) {
			this.battleStats.points += this.battleStats.maxPoints / 400.0F;
			if (this.battleStats.points > this.battleStats.maxPoints) {
				this.battleStats.points = this.battleStats.maxPoints;
			}
			this.hpLabel.y1((int) this.battleStats.points + " / "
					+ this.battleStats.maxPoints);

			this.hpBar
					.l1(this.barWidth - this.battleStats.points
							/ this.battleStats.maxPoints
							* this.barWidth);

			this.hpBar.S(
					15.0F + this.barWidth - this.hpBar.h1());
		}
	}

	public void updatePanels() {
		if (this.inputLocked)
			return;
		int armorCharge;
		if (this.autoMode) {
			// In auto mode every item bar is reset to lastItemWidth and hidden, and the slot's
			// label shows again except for type 4 cards.
			for (x1.a_2 b : this.itemBars) {
				c2.c_2 slot = (c2.c_2) b
						.getParent().getParent();
				if (slot == null) {
					continue;
				}
				slot.y1(false);
				slot.v1(1);

				b.getParent().setVisible(false);

				b.l1(this.lastItemWidth);
				b.setVisible(false);
				ActionData card = ((ActionData) slot
						.E0());
				if (card.item.type == 4) {
					continue;
				}
				((g2.b_2) slot.M(4))
						.setVisible(true);
			}
		} else if (!this.autoMode) {
			for (x1.a_2 b : this.itemBars) {
				c2.c_2 slot = (c2.c_2) b
						.getParent().getParent();

				if (slot == null) {
					continue;
				}

				ActionData card = ((ActionData) slot
						.E0());

				if (card.item.type == 4) {
					slot.y1(true);
					slot.v1(0);
					b.getParent().setVisible(false);
				}
				else {

					g2.b_2 label = (g2.b_2) slot.M(4);

					Item item = card.item;
					if (b.h1() < this.lastItemWidth) {
						b.getParent().setVisible(true);
						b.setVisible(true);
						label.setVisible(false);

						// The fill step is lastItemWidth * ((speed / 2 + speed / 20 * level +
						// baseBonus) / 100 / 60). Speed 40 at level 5 with no bonus gives 30 /
						// 6000 = 0.005 of the width per tick, so the bar is full after 200 ticks.
						b.l1(b.h1()
                                + this.lastItemWidth
                                * ((item.speed / 2.0f
                                        + (item.speed / 20f)
                                        * this.battleStats.level
                                        + this.baseBonus) / 100.0f
                                / 60.0f));

						if (b.h1() > this.lastItemWidth) {
							b.l1(this.lastItemWidth);
						}
					} else {
						label.setVisible(true);

						if (slot.x1()) {
							if (item.cost <= this.battleStats.points) {
								continue;
							}

								slot.y1(false);
								slot.v1(1);

								b.getParent().setVisible(false);
								b.setVisible(false);
							
						} else {
							if (item.cost <= this.battleStats.points) {
								slot.y1(true);
								slot.v1(0);

								b.getParent().setVisible(false);
							}
							b.getParent().setVisible(false);
						}
					}
				}
			}

			if (!this.autoMode && this.playerSprite.D0() == 2) {
				for (x1.a_2 b : this.itemBars) {
					c2.c_2 slot = (c2.c_2) b
							.getParent().getParent();

					if (slot == null) {
						continue;
					}

					ActionData card = ((ActionData) slot
							.E0());

					if (card.item.type == 4) {
						continue;
					}

					slot.y1(false);
					slot.v1(1);
				}
			}

			armorCharge = 0;

			// armorCharge walks cardLinks in step with hitTimings, so cardLinks must be at least
			// as long. Entries at 1 or above are left alone until castCard resets them to 0.
			for (Float localFloat : this.hitTimings) {
				float progress = localFloat.floatValue();

				if (progress < 1) {
					Item card = this.cardLinks
							.get(armorCharge);

					if (this.activity.stageLevel < 60) {
						if (this.enemyStats.mode == 12) {
							// Mode 12 uses 30 instead of 60, so cards charge twice as fast. Speed
							// 100 otherwise needs 60 ticks to reach 1.
							progress += card.speed / 100.0f / 30.0f;
						} else {
							progress += card.speed / 100.0f / 60.0f;
						}
					} else {
						// From stage level 60 the divisor is 50 - (level % 10) * 2, which runs
						// from 50 down to 32; level 67 gives 36.
						progress += card.speed / 100.0f / (50
								- this.activity.stageLevel % 10
								* 2);
					}

					if (progress > 1.0F) {
						progress = 1.0F;
					}

					this.hitTimings.set(armorCharge, progress);
				}

				armorCharge++;
			}
		}
	}
}
