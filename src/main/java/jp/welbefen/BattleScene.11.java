package jp.welbefen;

import android.view.KeyEvent;

import c2.e_2;

import java.util.Iterator;
import java.util.List;

import s1.i_2;
import s1.k_2;
import s1.l_2;
import s1.n_2;
import s1.o_2;
import s1.p_2;

import app.model.BattleStats;
import app.model.ResourceCache;

public class BattleScene extends app.resource.KeyHandler implements c2.c_2.a_2, z1.b_2 {
  ShopBaseActivity activity;
  c3.e_2 renderContext;
  EffectSprite enemySprite, playerSprite;
  c2.a_2 bottomPanel;
  c2.c_2 backdropSprite;
  int speedMode;
  n2.a_2 bulletTexture;
  boolean inputLocked;
  x1.a_2 fadeOverlay;
  e_2 bottomRow;
  List cardSlots;
  g2.b_2 tutorialText;
  List tutorialTexts;
  int tutorialPage;
  e_2 infoPanel;
  e_2 dialogueIcon;
  private n2.b_2 fontStore;
  private n2.b_2 bodyFont;
  x1.a_2 bpBar;
  boolean endPending;
  int attackStreak;
  private float dropSpeed;
  List enemyUnits;
  boolean isTutorial;
  List gejiSprites;
  int bannerCount;
  private g1.a_2 attackEffect;
  private e1.a_2 dragListener;
  private g1.a_2 kinSound;
  private g1.a_2 backdropLayer;
  private ResourceCache ammoProgress;
  private e_2 enemyBar;
  private x1.a_2 battleField;
  boolean cancelled;
  private BattleStats baseStats;
  g2.b_2 goldValueLabel;
  e_2 gakeSprite;
  List actionQueue;
  private l1.d_2 actorGroup;
  private boolean paused;
  e1.a_2 background;
  private float gaugeMaxWidth;
  private boolean finished;
  private List equippedSkills;
  private x1.a_2 loadingBar;
  private c2.c_2 backdrop;
  private c2.c_2 cardActor;
  List cardActors;
  private float[] frameTimes;
  private app.dao.MotimonoDao itemLookup;
  private app.dao.Settings eventTable;
  boolean autoMode;
  e_2 gakeShadow;
  e_2 effectLayer;
  private List hitEntries;
  g1.a_2 cueAction;
  e_2 armorSlot;
  private g1.a_2 badgeFrame;
  g1.a_2 levelUpEffect;
  BattleStats battleStats;
  app.model.PlayerData gameState;
  e_2 aimTarget;
  e_2 enemyShadowBase;
  List actions;
  e1.a_2 bossVoice4;
  app.resource.AssetCache resourceLoader;
  private List finishedActions;
  
  /**
   * Ends the battle. Buttons are released, actors slide off (or the player steps forward in the
   * tutorial), the screen fades to black, and the follow-up runs 3.0s later.
   */
  public void finishBattle() {
    finished = true;
    autoMode = true;
    activity.runOnUiThread(new Runnable(){
        @Override
        public void run() {
          activity.setBgm(dragListener);
        }
      });
    // Any earlier overlay is taken down before a new one is built, so only one full-screen overlay
    // is attached at a time.
    if (battleField != null) {
      battleField.v0();
      battleField.u0();
    }
    j1(backdropSprite);
    for (c2.c_2 card : (List<c2.c_2>) cardActors) {
      j1(card);
    }
    y3.b_2 easing = y3.b_2.b();
    if (isTutorial) {
      r1.a_2 player = this.playerSprite;
      float x0 = player.T();
      float x1 = this.playerSprite.T() + 40.0F;
      float y0 = this.playerSprite.f0();
      float y1 = this.playerSprite.f0();
      s1.g_2 move = new s1.g_2(0.5F, x0, x1, y0, y1, 10.0F);
      player.z(new TimeScaledAction(move));
    } else {
      r1.a_2 enemyBar = this.enemyBar;
      float x0 = this.enemyBar.T();
      float x1 = this.enemyBar.T() + 200.0F;
      float y0 = this.enemyBar.f0();
      float y1 = this.enemyBar.f0() + 200.0F;
      enemyBar.z(new i_2(2.5F, x0, x1, y0, y1, easing));
      r1.a_2 player = this.playerSprite;
      float x2 = this.playerSprite.T();
      float x3 = this.playerSprite.T() + 200.0F;
      float y2 = this.playerSprite.f0();
      float y1b = this.playerSprite.f0() + 200.0F;
      player.z(new i_2(2.5F, x2, x3, y2, y1b, easing));
      this.enemySprite.p0();
      r1.a_2 enemy = this.enemySprite;
      float x4 = this.enemySprite.T();
      float x5 = this.enemySprite.T() + 200.0F;
      float y3 = this.enemySprite.f0();
      float y4 = this.enemySprite.f0() + 200.0F;
      enemy.z(new i_2(2.5F, x4, x5, y3, y4, easing));
    }
    battleField = new x1.a_2(0.0F, 0.0F, 800.0F, 480.0F, renderContext);
    // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving ordinary alpha blending.
    battleField.E(770, 771);
    battleField.Q(0.0F, 0.0F, 0.0F);
    battleField.b(0.0F);
    battleField.W0(30);
    resourceLoader.registerOverlay(battleField);
    o0(battleField);
    r1.a_2 bf = battleField;
    // The overlay waits 1.5s and then fades alpha from 0 to 1 over 1.5s. The 3.0s callback
    // therefore fires just as the screen is fully covered.
    s1.f_2[] fadeOut = new s1.f_2[] {
      new s1.b_2(1.5F), new s1.a_2(1.5F, 0.0F, 1.0F)
      };
    bf.z(new TimeScaledAction(fadeOut));
    List actionList = this.actions;
    actionList.add(new o1.b_2(3.0F, new o1.a_2(){
          @Override
          public void a(o1.b_2 event) {
            if (isTutorial) {
              gameState.bannerCount = bannerCount;
              gameState.tutorialCleared = true;
              paused = true;
              // 27 tiles spaced 30 apart span 810 units, enough to cover the 800-wide screen. Each
              // tile's start is staggered by i * 0.02s, so the last one starts 0.52s in.
              for (int i = 0; i < 27; i += 1) {
                r1.a_2 kuro = resourceLoader.getSprite("kuro");
                o0(kuro);
                kuro.W0(100);
                kuro.S(i * 30);
                s1.f_2[] effects = new s1.f_2[] {
                  new n_2(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), new s1.b_2(0.1F), new s1.b_2(i * 0.02F), new n_2(0.2F, 0.0F, 1.01F, 1.0F, 1.0F, 0.0F, 0.0F)
                  };
                kuro.z(new p_2(effects));
              }
              activity.initialized = true;
              e_2 loadingIcon = resourceLoader.getSprite("nowLoading");
              loadingIcon.B(30.0F, 380.0F);
              o0(loadingIcon);
              loadingIcon.b(0.0F);
              loadingIcon.E(770, 771);
              s1.f_2[] effects2 = new s1.f_2[] {
                new s1.b_2(0.2F), new s1.a_2(0.65F, 0.0F, 1.0F)
                };
              loadingIcon.z(new p_2(effects2));
              // The cast yields 0 to 6, picking one of seven animations.
              c2.a_2 face = resourceLoader.getAnimatedSprite("tenin" + (int)(Math.random() * 7.0));
              face.B(417.0F, 387.0F);
              face.Q0(2.0F);
              face.b(0.0F);
              o0(face);
              face.D1(3);
              face.E(770, 771);
              s1.f_2[] effects3 = new s1.f_2[] {
                new s1.b_2(0.3F), new s1.a_2(0.65F, 0.0F, 1.0F)
                };
              face.z(new p_2(effects3));
              r1.a_2 origin = BattleScene.this;
              o1.a_2 cb = new o1.a_2(){
                  @Override
                  public void a(o1.b_2 event) {
                    // Save worn-out weapons and clear them from the equipped slots.
                    for (app.model.ActionData item : (List<app.model.ActionData>) hitEntries) {
                      itemLookup.update(item);
                      if (item.durability == 0) {
                        itemLookup.delete(item.id);
                        if (ammoProgress.firstSlot == item.id) {
                          ammoProgress.firstSlot = 0;
                        }
                        if (ammoProgress.secondSlot == item.id) {
                          ammoProgress.secondSlot = 0;
                        }
                        if (ammoProgress.thirdSlot == item.id) {
                          ammoProgress.thirdSlot = 0;
                        }
                        if (ammoProgress.fourthSlot == item.id) {
                          ammoProgress.fourthSlot = 0;
                        }
                        if (ammoProgress.fifthSlot == item.id) {
                          ammoProgress.fifthSlot = 0;
                        }
                        eventTable.save(ammoProgress);
                      }
                    }
                    // Scene resources are released before the next screen is created and switched
                    // to.
                    resourceLoader.release();
                    StageSelectScreen next = new StageSelectScreen(BattleScene.this.getListener2());
                    BattleScene.this.getListener2().m().B(next);
                    BattleScene.this.getListener2().H(next);
                  }
                };
              origin.N0(new o1.b_2(0.85F, cb));
            } else {
              playerSprite.S(400.0F - playerSprite.h1() / 2.0F);
              playerSprite.D(220.0F);
              playerSprite.A1(app.resource.GameData.skillCombo12);
              playerSprite.W0(35);
              resourceLoader.registerOverlay(battleField);
              e_2 banner = resourceLoader.getSprite("lose");
              // The banner starts just above the top edge, at minus its own height, and slides
              // down to y 50.
              banner.B(400.0F - banner.h1() / 2.0F, -banner.g1());
              battleField.o0(banner);
              y3.a_2 decel = y3.a_2.b();
              float y0 = banner.f0();
              banner.z(new k_2(2.0F, y0, 50.0F, decel));
              N0((l1.d_2)actions.get(actions.size() - 1));
              List aList = actions;
              o1.a_2 cb = new o1.a_2(){
                  @Override
                  public void a(o1.b_2 event) {
                    paused = true;
                    g2.b_2 label = new g2.b_2(230.0F, 300.0F, bodyFont, "", 30, new g2.c_2(i3.b_2.RIGHT), renderContext);
                    label.W0(30);
                    battleField.o0(label);
                    label.Q0(1.0F);
                    label.y1("You cannot receive items and JP.");
                    battleField.o0(cardActor);
                    g1(cardActor);
                    cardActor.B(290.0F, 335.0F);
                    // The reward fields are put back to their base values, so whatever the battle
                    // granted is dropped.
                    battleStats.firstReward = baseStats.firstReward;
                    battleStats.secondReward = baseStats.secondReward;
                    battleStats.thirdReward = baseStats.thirdReward;
                    battleStats.fourthReward = baseStats.fourthReward;
                    battleStats.fifthReward = baseStats.fifthReward;
                    battleStats.sixthReward = baseStats.sixthReward;
                  }
                };
              aList.add(new o1.b_2(2.0F, cb));
              N0((l1.d_2)actions.get(actions.size() - 1));
              X0();
            }
          }
        }));
    N0((l1.d_2)actions.get(actions.size() - 1));
  }
  
  public void showPauseMenu() {
    // Does nothing once the battle has finished or been cancelled.
    if (finished || cancelled) {
      return;
    }
    activity.paused = false;
    showGameOver();
    if (battleField != null) {
      battleField.v0();
      battleField.u0();
    }
    battleField = new x1.a_2(0.0F, 0.0F, 800.0F, 480.0F, renderContext);
    battleField.E(770, 771);
    battleField.Q(0.0F, 0.0F, 0.0F);
    // The overlay is left at 0.7 alpha so the battlefield stays dimly visible behind the menu.
    battleField.b(0.7F);
    resourceLoader.registerOverlay(battleField);
    battleField.o0(backdrop);
    battleField.o0(cardActor);
    j1(backdropSprite);
    g1(backdrop);
    g1(cardActor);
    for (c2.c_2 card : (List<c2.c_2>) cardActors) {
      j1(card);
    }
    backdrop.B(190.0F, 150.0F);
    cardActor.B(190.0F, 300.0F);
    g2.b_2 label = new g2.b_2(405.0F, 334.0F, fontStore, "", 30, new g2.c_2(i3.b_2.LEFT), renderContext);
    label.W0(30);
    battleField.o0(label);
    label.Q0(1.0F);
    label.y1("You cannot receive items and JP.");
    battleField.W0(30);
    o0(battleField);
    X0();
    // paused is set last, after the overlay is in place. While it is set, EffectSprite,
    // PausableEase and TimeScaledAction stop advancing.
    paused = true;
  }
  
  public void updateBattle() {
    if (autoMode) {
      if (!endPending) {
        // In auto mode, speed mode 1 pins the speed at 3.0. Otherwise it climbs by 0.07 per call
        // while it is at or under 2.0, so it stops at about 2.07.
        if (speedMode == 1) {
          dropSpeed = 3.0F;
        } else if (dropSpeed <= 2.0F) {
          dropSpeed += 0.07F;
        }
      }
    }
    // Once the end is pending, the speed falls by 0.06 (mode 1) or 0.03 per call until it is no
    // longer above 0.4.
    if (endPending) {
      if (dropSpeed > 0.4F) {
        if (speedMode == 1) {
          dropSpeed = dropSpeed - 0.06F;
        } else {
          dropSpeed = dropSpeed - 0.03F;
        }
      }
    }
    if (!autoMode) {
      // A weapon and an enemy on the same orbit collide; each loses the other's durability.
      Iterator threatIter = enemyUnits.iterator();
      while (threatIter.hasNext()) {
        e_2 enemyNode = (e_2)threatIter.next();
        Iterator weaponIter = cardSlots.iterator();
        while (weaponIter.hasNext()) {
          e_2 weaponNode = (e_2)weaponIter.next();
          if (enemyNode != null) {
            if (weaponNode == null) {
              continue;
            }
            if (((app.model.Item)enemyNode.E0()).kind != ((app.model.Item)weaponNode.E0()).kind) {
              continue;
            }
            // A pair collides only once the enemy's x is within 50 units of the weapon's x. Until
            // then the loop moves on.
            if (enemyNode.T() + 50.0F <= weaponNode.T()) {
              continue;
            }
            if (weaponNode.D0() != 1) {
              continue;
            }
            if (enemyNode.D0() != 1) {
              continue;
            }
            app.model.Item weapon = (app.model.Item)weaponNode.E0();
            app.model.Item threat = (app.model.Item)enemyNode.E0();
            // Threats in state 2 are passed over without any durability exchange.
            if (threat.state == 2) {
              continue;
            }
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                  activity.playSound(kinSound);
                }
              });
            // Both durabilities drop by the other's old value, so the weaker side goes to zero or
            // below. A weapon at 5 hitting an enemy at 3 leaves the weapon at 2 and the enemy at
            // -2. With equal values both end at 0 and both are destroyed.
            final int newCardDur = weapon.durability - threat.durability;
            final int newEnemyDur = threat.durability - weapon.durability;
            weapon.durability = newCardDur;
            threat.durability = newEnemyDur;
            weaponNode.V0(weapon);
            enemyNode.V0(threat);
            // The effect picks 11 when only the weapon survives and 13 when neither survives. 12
            // replaces either whenever the enemy survives.
            int effectId = newCardDur > 0 ? 11 : 13;
            if (newEnemyDur > 0) {
              effectId = 12;
            }
            final e_2 defenseIcon = (e_2)weaponNode.M(0);
            final e_2 threatIcon = (e_2)enemyNode.M(0);
            final r1.a_2 weaponBar = (e_2)weaponNode.M(1);
            final r1.a_2 enemyBar = (e_2)enemyNode.M(1);
            final EffectSprite effect = new EffectSprite(0.0F, 0.0F, resourceLoader.getTiledRegion("effect" + effectId), renderContext);
            // The effect is centred horizontally on the midpoint between the two icon centres.
            // Vertically it sits on the weapon icon's centre, raised 5 units.
            effect.B(enemyNode.T() + threatIcon.h1() / 2.0F + (weaponNode.T() + defenseIcon.h1() / 2.0F - (enemyNode.T() + threatIcon.h1() / 2.0F)) / 2.0F - effect.h1() / 2.0F, weaponNode.f0() + defenseIcon.g1() / 2.0F - effect.g1() / 2.0F + defenseIcon.f0() - 5.0F);
            o0(effect);
            effect.Q0(1.4F);
            effect.y1(19L, false);
            if (newCardDur <= 0) {
              defenseIcon.p0();
              s1.f_2[] effs = new s1.f_2[] {
                new o_2(0.5F, 3.0F, 4.5F), new s1.a_2(0.5F, 1.0F, 0.0F)
                };
              l_2 seq = new l_2(effs);
              defenseIcon.z(new TimeScaledAction(seq));
              weaponNode.N(0);
              weaponBar.setVisible(false);
            } else {
              weaponBar.setVisible(true);
              ((x1.a_2)weaponBar.M(0)).l1(gaugeMaxWidth * ((float)weapon.durability / weapon.maxDurability));
            }
            if (newEnemyDur <= 0) {
              threatIcon.p0();
              s1.f_2[] effs2 = new s1.f_2[] {
                new o_2(0.5F, 3.0F, 4.5F), new s1.a_2(0.5F, 1.0F, 0.0F)
                };
              l_2 seq2 = new l_2(effs2);
              threatIcon.z(new TimeScaledAction(seq2));
              enemyNode.N(0);
              enemyBar.setVisible(false);
            } else {
              enemyBar.setVisible(true);
              ((x1.a_2)enemyBar.M(0)).l1(gaugeMaxWidth * ((float)threat.durability / threat.maxDurability));
            }
            List aList = actions;
            // Nodes are detached and removed from cardSlots and enemyUnits only in this callback,
            // 0.5s later. Removing them here would change both lists while their iterators are
            // still walking them.
            o1.a_2 cb = new o1.a_2(){
                @Override
                public void a(o1.b_2 event) {
                  if (newCardDur <= 0) {
                    if (weaponNode.x0() > 1) {
                      r1.a_2 bar = weaponNode.M(1);
                      bar.N(0);
                    }
                    weaponNode.v0();
                    cardSlots.remove(weaponNode);
                  }
                  if (newEnemyDur <= 0) {
                    if (enemyNode.x0() > 1) {
                      r1.a_2 bar = enemyNode.M(1);
                      bar.N(0);
                    }
                    enemyNode.v0();
                    enemyUnits.remove(enemyNode);
                  }
                  effect.v0();
                }
              };
            aList.add(new o1.b_2(0.5F, cb));
            N0((l1.d_2)actions.get(actions.size() - 1));
            // On the third streak, input is released and the orbit explanation is queued 0.8s
            // after the collision.
            if (attackStreak == 3) {
              j1(backdropSprite);
              for (c2.c_2 btn : (List<c2.c_2>) cardActors) {
                j1(btn);
              }
              List aList2 = actions;
              o1.a_2 cb2 = new o1.a_2(){
                  @Override
                  public void a(o1.b_2 event) {
                    inputLocked = true;
                    activity.initialized = true;
                    fadeOverlay.b(0.5F);
                    fadeOverlay.W0(30);
                    fadeOverlay.setVisible(true);
                    bottomPanel.setVisible(true);
                    tutorialTexts.clear();
                    tutorialTexts.add("The weapons have three orbits.");
                    tutorialTexts.add("\u8ecc\u9053");
                    tutorialTexts.add("The weapons will be damaged\nif they hit on the same orbit");
                    tutorialTexts.add("The weapons have durability and\nthe lower ones will be destroyed.\nIf they have the same durability\nthey will be both destroyed.");
                    tutorialTexts.add("Always choose your weapons\ndepending on the situation.");
                    infoPanel.setVisible(true);
                    dialogueIcon.setVisible(true);
                    tutorialText.setVisible(true);
                    // The tutorial restarts at the first page each time. The text is then centred
                    // inside infoPanel at its current scale.
                    tutorialPage = 0;
                    tutorialText.y1((CharSequence)tutorialTexts.get(tutorialPage));
                    tutorialText.S(infoPanel.h1() / 2.0F - 3.0F - tutorialText.h1() * tutorialText.B0() / 2.0F);
                    tutorialText.D(infoPanel.g1() / 2.0F - 14.0F - tutorialText.g1() * tutorialText.C0() / 2.0F);
                    autoMode = true;
                    X0();
                  }
                };
              aList2.add(new o1.b_2(0.8F, cb2));
              N0((l1.d_2)actions.get(actions.size() - 1));
            }
          }
        }
      }
    }
  }
  
  @Override
  public boolean handleKey(KeyEvent event) {
    // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK. Returning false leaves the back
    // press to the system once the battle is over, or right after beginStage resumes a paused
    // scene.
    if (event.getAction() == 0 && event.getKeyCode() == 4) {
      if (finished || cancelled) {
        return false;
      } else {
        if (paused) {
          beginStage();
          return false;
        }
        if (!paused && activity.paused) {
          showPauseMenu();
        }
        return true;
      }
    } else if (event.getAction() == 0 && event.getKeyCode() == 82) {
      if (!paused && activity.paused) {
        showPauseMenu();
      }
      return true;
    }
    return false;
  }
  
  static class BackgroundLayer extends d2.c_2 {
    private BackgroundLayer(c3.e_2 gc, s2.a_2 shader, int capacity, c3.a_2 usage) {
      super(shader, capacity, new BattleScene.QuadMesh(gc, capacity, usage, true, BattleScene.BackgroundLayer.vertexFormat), p2.d_2.k());
    }
    
    /**
     * 5126 is GL_FLOAT. Position and texture coordinates are two floats each, giving four floats
     * per vertex.
     */
    public static final d3.c_2 vertexFormat = new d3.d_2(2).a(0, "a_position", 2, 5126, false).a(3, "a_textureCoordinates", 2, 5126, false).b();
    private final QuadMesh mesh = (QuadMesh)y0;
    
    @Override
    public void i1(e_2 sprite) {
      mesh.appendQuad(sprite.m1(), sprite.T(), sprite.f0(), sprite.h1(), sprite.g1());
      z0 += 1;
    }

    protected void e1() {
      throw new AbstractMethodError();
    }
  }
    
  public class EffectSprite extends c2.a_2 {
    
    public EffectSprite(float x, float y, a3.c_2 region, c3.e_2 gc) {
      super(x, y, region, gc, c3.a_2.DYNAMIC);
    }
    
    // Animation stops while the scene is paused.
    @Override
    protected void J0(float delta) {
      if (!paused) {
          super.J0(delta);
      }
    }
  }
    
  public static class QuadMesh extends e2.a_2 {
    public QuadMesh(c3.e_2 gc, int capacity, c3.a_2 usage, boolean dynamic, d3.c_2 format) {
      // Each quad takes six vertices of four floats, so the buffer holds exactly capacity * 24
      // floats.
      super(gc, capacity * 24, usage, dynamic, format);
    }
    
    // Writes one quad as two triangles, four floats (x, y, u, v) per vertex.
    public void appendQuad(a3.b_2 region, float x, float y, float width, float height) {
      float[] vertices = Q;
      int idx = S;
      final float x2 = x + width;
      final float y2 = y + height;
      final float u1 = region.l();
      final float v1 = region.g();
      final float u2 = region.j();
      final float v2 = region.k();
      // First triangle: (x, y), (x, y2), (x2, y). Second triangle: (x2, y), (x, y2), (x2, y2).
      // Together they cover the rectangle with shared corners repeated.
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
      S += 24;
    }
    
  }
  
  public class PausableEase extends s1.h_2 {
    public PausableEase(s1.f_2 child) {
      super(child);
    }
    
    @Override
    public float b(float delta, Object target) {
      return scaleUnlessPaused(delta, (r1.b_2)target);
    }
    
    // While paused the modifier does not advance.
    public float scaleUnlessPaused(float delta, r1.b_2 target) {
      // While paused, delta is returned unchanged and the wrapped modifier is not advanced.
      if (!paused) {
          return super.b(delta, target);
      }
      return delta;
    }
  }

  public class TimeScaledAction extends p_2 {
    public TimeScaledAction(s1.f_2 child) {
      super(child);
    }

    public TimeScaledAction(s1.f_2... children) {
      super(children);
    }
    
    @Override
    public float b(float delta, Object target) {
      return scaledDelta(delta, (r1.b_2)target);
    }
    
    // While paused the modifier does not advance.
    public float scaledDelta(float delta, r1.b_2 target) {
      // While paused, delta is returned unchanged and the children are not advanced.
      if (!paused) {
          return super.b(delta, target);
      }
      return delta;
    }
  }
    
}
