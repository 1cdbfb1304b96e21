package jp.welbefen;

import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import c2.e_2;
import data.BattleStats;
import data.EnemyData;
import data.Item;
import data.ResourceCache;
import data.StageRecord;

import java.util.Iterator;
import java.util.List;

import s1.i_2;
import s1.j_2;
import s1.k_2;
import s1.p_2;

/**
 * Battle scene that drives the moves of both sides, the damage and recovery numbers, and their
 * gauges. Every movement is wrapped in TimeScaledAction, so it halts while the scene is paused.
 */
public class BattleScene extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
    private n2.a_2 bpLabel;
    int comboCount;
    g2.b_2 ammoLabel;
    x1.a_2 fadeOverlay;
    g2.b_2 bpValue, hpLabel, enemyHpText;
    boolean inputLocked;
    EffectSprite playerSprite, enemySprite, extraSprite;
    Item myCard, leftLevel;
    private Item leftCard;
    private g1.a_2 kinSound;
    e_2 aimTarget;
    EffectSprite backEnemy;
    private e_2 enemyBar;
    e_2 bulletLayer;
    EnemyData enemyStats;
    e_2 effectLayer;
    private float dropSpeed;
    e_2 armorSlot;
    private g1.a_2 badgeFrame;
    g1.a_2 cueAction;
    x1.a_2 enemyHpBar;
    private g1.a_2 attackEffect;
    x1.a_2 enemyGauge, bpBar, hpBar;
    private c2.c_2 backdrop;
    private x1.a_2 loadingBar;
    boolean autoMode;
    float enemyBarWidth, barWidth;
    c2.c_2 backdropSprite;
    private boolean paused, cancelled;
    boolean finished;
    n2.a_2 bulletTexture;
    /**
     * bulletLabels and altSprites are label pools that grow on demand and are reused once a
     * label's G0() turns false.
     */
    List cardActors, bulletLabels;
    private List altSprites;
    private float bannerWidth, gaugeMin, rightLimitX;
    List effectActors, actions;
    private float[] frameTimes;
    boolean isTutorial;
    GameActivity activity;
    c3.e_2 renderContext;
    AssetCache resourceLoader;
    BattleStats battleStats;
    private ResourceCache ammoProgress;
    StageRecord battleData;

    // Modifier sequence that stops advancing while the scene is paused.
    public class TimeScaledAction extends p_2 {
        public TimeScaledAction(s1.f_2 effect) {
            super(effect);
        }

        @Override
        public float b(float elapsed, Object entity) {
            // This is the Object overload; it casts the entity to r1.b_2 and delegates.
            return scaledDelta(elapsed, (r1.b_2) entity);
        }

        public float scaledDelta(float elapsed, r1.b_2 entity) {
            // While paused, the wrapped modifiers get no update and the elapsed value is returned
            // unchanged. Otherwise the base sequence's result is returned.
            return !BattleScene.this.paused ? super.b(elapsed, entity) : elapsed;
        }

        public TimeScaledAction(s1.f_2... effects) {
            super(effects);
        }
    }

    public void fireLeftWing(float elapsed) {
        // Nothing happens in the tutorial, in auto mode or when comboCount is 99. After those
        // checks, extraSprite must also report G0() true and D0() equal to 1.
        if (!isTutorial && !autoMode && comboCount != 99) {
            if (!extraSprite.G0() || extraSprite.D0() != 1) {
                return;
            }
            // p0 runs before any branch, so it runs even when case 2 or the default branch leaves
            // the sprite in place.
            extraSprite.p0();
            int poolIdx = (int) (Math.random() * 3.0d);
            // poolIdx is 0, 1 or 2, each about equally likely. 2 maps to case 3, 1 to case 2, and
            // 0 to the default branch.
            switch (poolIdx + 1) {
                case 3:
                    extraSprite.A1(GameData.skillCombo28);
                    r1.a_2 actor = extraSprite;
                    float fromX = actor.T();
                    float toX = extraSprite.T();
                    float fromY = extraSprite.f0();
                    float toY = extraSprite.f0();
                    s1.g_2 moveAnimation = new s1.g_2(0.72f, fromX, toX, fromY, toY, 40.0f);
                    actor.z(new TimeScaledAction(moveAnimation));
                    Item item = leftLevel;
                    int pwr = item.kind;
                    if (pwr == 1) {
                        int jp = item.power;
                        // The value grows by a third of the base power for each level above 1,
                        // truncated toward zero. Power 30 at level 4 gives 30 + (int)(3*30/3.0) =
                        // 60, and power 10 at level 2 gives 10 + (int)(10/3.0) = 13. Level 1
                        // yields the power unchanged.
                        int dmg = jp + ((int) (((item.level - 1) * jp) / 3.0f));
                        if (dmg > 99999) {
                            dmg = 99999;
                        }
                        int hp = enemyStats.hp + dmg;
                        EnemyData enemyData = enemyStats;
                        if (hp > enemyData.maxHp) {
                            enemyData.hp = enemyData.maxHp;
                        } else {
                            enemyData.hp = hp;
                        }
                        hpLabel.y1(enemyStats.hp + " / " + enemyStats.maxHp);
                        b2.b_2 barBase = enemyHpBar;
                        float f = enemyBarWidth;
                        EnemyData enemyData2 = enemyStats;
                        // l1 receives the unfilled part of the bar. With a width of 200 and hp 150
                        // of 200 it gets 200 - 150 = 50, and a full bar gets 0. The cast makes
                        // this a float division, so partial hp is not truncated to zero.
                        barBase.l1(f - (((float) enemyData2.hp / enemyData2.maxHp) * f));
                        x1.a_2 gauge = enemyHpBar;
                        // This runs after l1, so h1() is read once the new value is in place. The
                        // gauge is then placed at enemyBarWidth + 15 minus that value.
                        gauge.S((enemyBarWidth + 15.0f) - gauge.h1());
                        // The first pooled label whose G0() is false is reused. A new label is
                        // built, added to the pool and passed to o0 only when every pooled label
                        // reports true. The pool therefore grows to the largest number shown at
                        // once and never shrinks here.
                        Iterator it = bulletLabels.iterator();
                        g2.b_2 numLabel3 = null;
                        while (true) {
                            if (it.hasNext()) {
                                g2.b_2 numLabel = (g2.b_2) it.next();
                                if (!numLabel.G0()) {
                                    numLabel.setVisible(true);
                                    numLabel3 = numLabel;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (numLabel3 == null) {
                            numLabel3 = new g2.b_2(0.0f, 0.0f, bulletTexture, "", 5, new g2.c_2(i3.b_2.RIGHT), renderContext);
                            numLabel3.Q0(0.75f);
                            bulletLabels.add(numLabel3);
                            numLabel3.W0(25);
                            o0(numLabel3);
                        }
                        // The label found or built above is copied into a variable that is never
                        // reassigned. The anonymous callback below may only capture effectively
                        // final locals, and numLabel3 is assigned more than once.
                        g2.b_2 numLabel5 = numLabel3;
                        // The number appears over aimTarget when one is set, and over backEnemy
                        // otherwise.
                        if (aimTarget != null) {
                            numLabel5.B(aimTarget.T(), aimTarget.f0());
                        } else {
                            numLabel5.B(backEnemy.T(), backEnemy.f0());
                        }
                        numLabel5.y1("" + dmg);
                        numLabel5.setVisible(true);
                        s1.g_2 moveAnimation2 = new s1.g_2(0.5f, numLabel5.T(), numLabel5.T(), numLabel5.f0(), numLabel5.f0(), 30.0f);
                        s1.g_2 moveAnimation3 = new s1.g_2(0.3f, numLabel5.T(), numLabel5.T(), numLabel5.f0(), numLabel5.f0(), 10.0f);
                        numLabel5.z(new TimeScaledAction(moveAnimation2, moveAnimation3));
                        // After one second the label is hidden again, which lets the pool search
                        // hand it out on a later hit. The action stays in actions, and the same
                        // object is passed to N0.
                        actions.add(new o1.b_2(1.0f, new o1.a_2() {
                            @Override
                            public void a(o1.b_2 scheduledAction) {
                                numLabel5.setVisible(false);
                            }
                        }));
                        N0((l1.d_2) actions.get(actions.size() - 1));
                    }
                    if (leftLevel.kind == 2) {
                        int prev3 = leftLevel.power;
                        // This uses the same level scaling as the kind 1 branch, but the result is
                        // not capped at 99999 before it is added to mp.
                        int prev2 = prev3 + ((int) (((leftLevel.level - 1) * prev3) / 3.0f));
                        EnemyData enemyData3 = enemyStats;
                        float mp = enemyData3.mp + prev2;
                        EnemyData enemyData4 = enemyStats;
                        if (mp > enemyData4.maxMp) {
                            enemyData4.mp = enemyData4.maxMp;
                        } else {
                            enemyData4.mp = mp;
                        }
                        // mp is a float. It is truncated for the label, while maxMp is printed as
                        // stored.
                        enemyHpText.y1(((int) enemyStats.mp) + " / " + enemyStats.maxMp);
                        b2.b_2 barBase2 = enemyGauge;
                        float f2 = enemyBarWidth;
                        EnemyData enemyData5 = enemyStats;
                        barBase2.l1(f2 - ((enemyData5.mp / enemyData5.maxMp) * f2));
                        x1.a_2 gauge2 = enemyGauge;
                        gauge2.S((enemyBarWidth + 15.0f) - gauge2.h1());
                        Iterator it2 = altSprites.iterator();
                        g2.b_2 numLabel6 = null;
                        while (true) {
                            if (it2.hasNext()) {
                                g2.b_2 numLabel7 = (g2.b_2) it2.next();
                                if (!numLabel7.G0()) {
                                    numLabel7.setVisible(true);
                                    numLabel6 = numLabel7;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (numLabel6 == null) {
                            numLabel6 = new g2.b_2(0.0f, 0.0f, bpLabel, "", 5, new g2.c_2(i3.b_2.RIGHT), renderContext);
                            numLabel6.Q0(0.75f);
                            altSprites.add(numLabel6);
                            numLabel6.W0(25);
                            o0(numLabel6);
                        }
                        g2.b_2 numLabel8 = numLabel6;
                        if (aimTarget != null) {
                            numLabel8.B(aimTarget.T(), aimTarget.f0());
                        } else {
                            numLabel8.B(backEnemy.T(), backEnemy.f0());
                        }
                        numLabel8.y1("" + prev2);
                        numLabel8.setVisible(true);
                        s1.g_2 moveAnimation4 = new s1.g_2(0.5f, numLabel8.T(), numLabel8.T(), numLabel8.f0(), numLabel8.f0(), 30.0f);
                        s1.g_2 moveAnimation5 = new s1.g_2(0.3f, numLabel8.T(), numLabel8.T(), numLabel8.f0(), numLabel8.f0(), 10.0f);
                        numLabel8.z(new TimeScaledAction(moveAnimation4, moveAnimation5));
                        actions.add(new o1.b_2(1.0f, new o1.a_2() {
                            @Override
                            public void a(o1.b_2 scheduledAction) {
                                numLabel8.setVisible(false);
                            }
                        }));
                        N0((l1.d_2) actions.get(actions.size() - 1));
                    }
                    if (leftLevel.kind == 3) {
                        // This passes leftCard, not leftLevel, even though leftLevel's kind
                        // selects this branch.
                        castCard(leftCard);
                        return;
                    }
                    return;
                case 2:
                    extraSprite.A1(GameData.skillCombo26);
                    // The sprite steps 30 left only from beyond rightLimitX, and 30 right only
                    // from below rightLimitX + 60. Once x starts inside that band, it stays
                    // between rightLimitX - 30 and rightLimitX + 90. When the check fails, the new
                    // skill is still set but the sprite does not move.
                    if (extraSprite.T() > rightLimitX) {
                        r1.a_2 actor2 = extraSprite;
                        float fromX3 = actor2.T();
                        float toX3 = extraSprite.T() - 30.0f;
                        j_2 fade = new j_2(elapsed, fromX3, toX3);
                        actor2.z(new TimeScaledAction(fade));
                        return;
                    }
                    return;
                default:
                    extraSprite.A1(GameData.skillCombo22);
                    if (extraSprite.T() < rightLimitX + 60.0f) {
                        r1.a_2 actor3 = extraSprite;
                        float fromX5 = actor3.T();
                        float toX5 = extraSprite.T() + 30.0f;
                        j_2 fade2 = new j_2(elapsed, fromX5, toX5);
                        actor3.z(new TimeScaledAction(fade2));
                        return;
                    }
                    return;
            }
        }
    }

    public void fireRightWing(float elapsed) {
        // If finished, cancelled or inputLocked is set, nothing runs, not even p0.
        if (finished || cancelled || inputLocked) {
            return;
        }
        enemySprite.p0();
        boolean acted = false;
        int comboNo = 0;
        int ctr = 0;
        // Up to ten random tries until one of the moves can be made.
        while (true) {
            if (ctr >= 10) {
                break;
            }
            // comboNo is 0 to 8. Values 0 to 7 pick the moves of cases 1 to 8, and 8 falls to the
            // default branch. A1 runs before each bounds check, so a rejected try still changes
            // the skill. If all ten tries are rejected, the method returns with the last try's
            // skill set and no movement.
            comboNo = (int) (Math.random() * 9.0d);
            switch (comboNo + 1) {
                case 1:
                    enemySprite.A1(GameData.skillCombo20);
                    // Cases 1, 2 and 8 require y above gaugeMin and lower y by 30. Cases 4, 5 and
                    // 6 require y at or below gaugeMin and raise it by 30. Case 1 or case 5
                    // therefore always fits the current y, but random picks can still miss both
                    // ten times.
                    if (enemySprite.f0() > gaugeMin) {
                        r1.a_2 actor = enemySprite;
                        float fromY = actor.f0();
                        float toY = enemySprite.f0() - 30.0f;
                        actor.z(new TimeScaledAction(new k_2(elapsed, fromY, toY)));
                        acted = true;
                    }
                    break;
                case 2:
                    enemySprite.A1(GameData.skillCombo21);
                    if (enemySprite.T() < bannerWidth + 60.0f && enemySprite.f0() > gaugeMin) {
                        r1.a_2 actor2 = enemySprite;
                        float fromX2 = actor2.T();
                        float toX2 = enemySprite.T() + 30.0f;
                        float fromY2 = enemySprite.f0();
                        float toY2 = enemySprite.f0() - 30.0f;
                        actor2.z(new TimeScaledAction(new i_2(elapsed, fromX2, toX2, fromY2, toY2)));
                        acted = true;
                    }
                    break;
                case 3:
                    enemySprite.A1(GameData.skillCombo22);
                    // x moves right only while it is below bannerWidth + 60, and left only while
                    // it is above bannerWidth.
                    if (enemySprite.T() < bannerWidth + 60.0f) {
                        r1.a_2 actor3 = enemySprite;
                        float fromX3 = actor3.T();
                        float toX3 = enemySprite.T() + 30.0f;
                        j_2 fade = new j_2(elapsed, fromX3, toX3);
                        actor3.z(new TimeScaledAction(fade));
                        acted = true;
                    }
                    break;
                case 4:
                    enemySprite.A1(GameData.skillCombo23);
                    if (enemySprite.T() < bannerWidth + 60.0f && enemySprite.f0() <= gaugeMin) {
                        r1.a_2 actor4 = enemySprite;
                        float fromX4 = actor4.T();
                        float toX4 = enemySprite.T() + 30.0f;
                        float fromY4 = enemySprite.f0();
                        float toY4 = enemySprite.f0() + 30.0f;
                        actor4.z(new TimeScaledAction(new i_2(elapsed, fromX4, toX4, fromY4, toY4)));
                        acted = true;
                    }
                    break;
                case 5:
                    enemySprite.A1(GameData.skillCombo24);
                    if (enemySprite.f0() <= gaugeMin) {
                        r1.a_2 actor5 = enemySprite;
                        float fromY5 = actor5.f0();
                        float toY5 = enemySprite.f0() + 30.0f;
                        actor5.z(new TimeScaledAction(new k_2(elapsed, fromY5, toY5)));
                        acted = true;
                    }
                    break;
                case 6:
                    enemySprite.A1(GameData.skillCombo25);
                    if (enemySprite.T() > bannerWidth && enemySprite.f0() <= gaugeMin) {
                        r1.a_2 actor6 = enemySprite;
                        float fromX6 = actor6.T();
                        float toX6 = enemySprite.T() - 30.0f;
                        float fromY6 = enemySprite.f0();
                        float toY6 = enemySprite.f0() + 30.0f;
                        actor6.z(new TimeScaledAction(new i_2(elapsed, fromX6, toX6, fromY6, toY6)));
                        acted = true;
                    }
                    break;
                case 7:
                    enemySprite.A1(GameData.skillCombo26);
                    if (enemySprite.T() > bannerWidth) {
                        r1.a_2 actor7 = enemySprite;
                        float fromX7 = actor7.T();
                        float toX7 = enemySprite.T() - 30.0f;
                        j_2 fade2 = new j_2(elapsed, fromX7, toX7);
                        actor7.z(new TimeScaledAction(fade2));
                        acted = true;
                    }
                    break;
                case 8:
                    enemySprite.A1(GameData.skillCombo27);
                    if (enemySprite.T() > bannerWidth && enemySprite.f0() > gaugeMin) {
                        r1.a_2 actor8 = enemySprite;
                        float fromX8 = actor8.T();
                        float toX8 = enemySprite.T() - 30.0f;
                        float fromY8 = enemySprite.f0();
                        float toY8 = enemySprite.f0() - 30.0f;
                        actor8.z(new TimeScaledAction(new i_2(elapsed, fromX8, toX8, fromY8, toY8)));
                        acted = true;
                    }
                    break;
                default:
                    // This is the only branch that does not depend on position. It is skipped in
                    // auto mode or when comboCount is 99. Otherwise it counts as acted whatever
                    // myCard.kind is.
                    if (!autoMode && comboCount != 99) {
                        enemySprite.A1(GameData.skillCombo28);
                        r1.a_2 actor9 = enemySprite;
                        float fromX9 = actor9.T();
                        float toX9 = enemySprite.T();
                        float fromY9 = enemySprite.f0();
                        float toY9 = enemySprite.f0();
                        s1.g_2 moveAnimation = new s1.g_2(0.72f, fromX9, toX9, fromY9, toY9, 40.0f);
                        actor9.z(new TimeScaledAction(moveAnimation));
                        Item item = myCard;
                        int pwr2 = item.kind;
                        if (pwr2 == 1) {
                            int prev = item.power;
                            int dmg = prev + ((int) (((item.level - 1) * prev) / 3.0f));
                            if (dmg > 99999) {
                                dmg = 99999;
                            }
                            // ammo is an int clamped to maxAmmo. With ammo 90, maxAmmo 100 and dmg
                            // 25, it becomes 100.
                            int ammo = this.battleStats.ammo + dmg;
                            BattleStats battleStats = this.battleStats;
                            if (ammo > battleStats.maxAmmo) {
                                battleStats.ammo = battleStats.maxAmmo;
                            } else {
                                battleStats.ammo = ammo;
                            }
                            this.ammoLabel.y1(this.battleStats.ammo + " / " + this.battleStats.maxAmmo);
                            b2.b_2 barBase3 = this.bpBar;
                            float f15 = this.barWidth;
                            BattleStats battleStats2 = this.battleStats;
                            barBase3.l1(f15 - (((float) battleStats2.ammo / battleStats2.maxAmmo) * f15));
                            x1.a_2 gauge3 = this.bpBar;
                            gauge3.S((this.barWidth + 15.0f) - gauge3.h1());
                            Iterator it3 = bulletLabels.iterator();
                            g2.b_2 numLabel9 = null;
                            while (true) {
                                if (it3.hasNext()) {
                                    g2.b_2 numLabel10 = (g2.b_2) it3.next();
                                    if (!numLabel10.G0()) {
                                        numLabel10.setVisible(true);
                                        numLabel9 = numLabel10;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (numLabel9 == null) {
                                numLabel9 = new g2.b_2(0.0f, 0.0f, bulletTexture, "", 5, new g2.c_2(i3.b_2.RIGHT), renderContext);
                                numLabel9.Q0(0.75f);
                                bulletLabels.add(numLabel9);
                                numLabel9.W0(25);
                                o0(numLabel9);
                            }
                            g2.b_2 numLabel11 = numLabel9;
                            // Numbers on this side are placed over playerSprite.
                            numLabel11.B(playerSprite.T(), playerSprite.f0());
                            numLabel11.y1("" + dmg);
                            numLabel11.setVisible(true);
                            s1.g_2 moveAnimation2 = new s1.g_2(0.5f, numLabel11.T(), numLabel11.T(), numLabel11.f0(), numLabel11.f0(), 30.0f);
                            s1.g_2 moveAnimation3 = new s1.g_2(0.3f, numLabel11.T(), numLabel11.T(), numLabel11.f0(), numLabel11.f0(), 10.0f);
                            numLabel11.z(new TimeScaledAction(moveAnimation2, moveAnimation3));
                            // Only the kind 1 branch plays the damage sound.
                            playDamageSound();
                            actions.add(new o1.b_2(1.0f, new o1.a_2() {
                                @Override
                                public void a(o1.b_2 scheduledAction) {
                                    numLabel11.setVisible(false);
                                }
                            }));
                            N0((l1.d_2) actions.get(actions.size() - 1));
                        }
                        if (myCard.kind == 2) {
                            int prev4 = myCard.power;
                            int pt = prev4 + ((int) (((myCard.level - 1) * prev4) / 3.0f));
                            if (pt > 99999) {
                                pt = 99999;
                            }
                            // hp is kept as a float and truncated to an int for the label.
                            float hp2 = this.battleStats.hp + pt;
                            BattleStats battleStats3 = this.battleStats;
                            if (hp2 > battleStats3.maxHp) {
                                battleStats3.hp = battleStats3.maxHp;
                            } else {
                                battleStats3.hp = hp2;
                            }
                            this.bpValue.y1(((int) this.battleStats.hp) + " / " + this.battleStats.maxHp);
                            b2.b_2 barBase4 = this.hpBar;
                            float f16 = this.barWidth;
                            BattleStats battleStats4 = this.battleStats;
                            barBase4.l1(f16 - ((battleStats4.hp / battleStats4.maxHp) * f16));
                            x1.a_2 gauge4 = this.hpBar;
                            gauge4.S((this.barWidth + 15.0f) - gauge4.h1());
                            Iterator it4 = altSprites.iterator();
                            g2.b_2 numLabel12 = null;
                            while (true) {
                                if (it4.hasNext()) {
                                    g2.b_2 numLabel13 = (g2.b_2) it4.next();
                                    if (!numLabel13.G0()) {
                                        numLabel13.setVisible(true);
                                        numLabel12 = numLabel13;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (numLabel12 == null) {
                                numLabel12 = new g2.b_2(0.0f, 0.0f, bpLabel, "", 5, new g2.c_2(i3.b_2.RIGHT), renderContext);
                                numLabel12.Q0(0.75f);
                                altSprites.add(numLabel12);
                                numLabel12.W0(25);
                                o0(numLabel12);
                            }
                            g2.b_2 numLabel14 = numLabel12;
                            numLabel14.B(playerSprite.T(), playerSprite.f0());
                            numLabel14.y1("" + pt);
                            numLabel14.setVisible(true);
                            s1.g_2 moveAnimation4 = new s1.g_2(0.5f, numLabel14.T(), numLabel14.T(), numLabel14.f0(), numLabel14.f0(), 30.0f);
                            s1.g_2 moveAnimation5 = new s1.g_2(0.3f, numLabel14.T(), numLabel14.T(), numLabel14.f0(), numLabel14.f0(), 10.0f);
                            numLabel14.z(new TimeScaledAction(moveAnimation4, moveAnimation5));
                            actions.add(new o1.b_2(1.0f, new o1.a_2() {
                                @Override
                                public void a(o1.b_2 scheduledAction) {
                                    numLabel14.setVisible(false);
                                }
                            }));
                            N0((l1.d_2) actions.get(actions.size() - 1));
                        }
                        if (myCard.kind == 3) {
                            // Kind 3 calls N(59) on the "kijun" button and then passes it to d0 at
                            // the origin.
                            c2.c_2 omamori = resourceLoader.getButton("kijun");
                            omamori.N(59);
                            d0(omamori, 0.0f, 0.0f);
                        }
                        acted = true;
                    }
                    break;
            }
            if (acted) {
                return;
            }
            ctr++;
        }
    }

    public void showGameOver() {
        // gameOver is set before a1 runs.
        activity.gameOver = true;
        // The matcher returns true for every l1.d_2 handler, so a1 excludes none of them.
        a1(new l1.d_2.a_2() {
            @Override
            public boolean a(Object handler) {
                return matches((l1.d_2) handler);
            }

            public boolean matches(l1.d_2 handler) {
                return true;
            }
        });
    }

}
