package jp.welbefen;

import c2.e_2;
import app.dao.MotimonoDao;
import data.ActionData;
import data.BattleStats;
import data.EnemyData;
import data.Item;
import data.ItemIds;
import data.PlayerData;
import data.StageRecord;
import app.resource.GameData;
import app.resource.KeyHandler;
import game.ResourceCache;
import java.util.Iterator;
import java.util.List;
import s1.p_2;

public class BattleScene extends KeyHandler implements
        c2.c_2.a_2, z1.b_2 {
    g2.b_2 playerHpText;
    x1.a_2 barFrame;
    g2.b_2 enemyHpText;
    EffectSprite playerSprite;
    e_2 aimTarget; // 瞄准
    EffectSprite backEnemy; // 敌人
    private e_2 overlaySprite;
    EnemyData enemyData;
    e_2 iconSprite;
    e_2 frameSprite;
    private float backX;
    private g1.a_2 effect;
    e_2 markerSprite;
    private g1.a_2 auraEffect;
    x1.a_2 enemyHpBar;
    private g1.a_2 hitEffect;
    x1.a_2 barBackground;
    x1.a_2 playerHpBar;
    private c2.c_2 optionButton;
    boolean stopped;
    float enemyBarWidth;
    float playerBarWidth;
    private u2.c_2 effectAtlas;
    c2.c_2 stopButton;
    float itemGaugeWidth;
    private boolean paused;
    private boolean regenActive;
    int knockoutCounter;
    n2.a_2 mainFont;
    n2.a_2 numberFont;
    List itemButtons;
    List entityList;
    private List itemBoxes;
    List itemUIList; // 道具 ui
    List damagePopups;
    List enemyPopups;
    private float dropSpeed;
    int count;
    private List itemEntries;
    List actions;
    private float[] positions;
    boolean doubleChance;
    GameActivity activity;
    private s2.e_2 textureManager;
    c3.e_2 vertexManager;
    ResourceCache resources;
    PlayerData playerData;
    BattleStats playerStats;
    private ItemIds itemIds;
    private MotimonoDao motimonoDao; // 道具 dao
    StageRecord stageRecord;
    BackgroundLayer backgroundLayer; // 背景 层

    /**
     * Action whose modifiers advance only while the scene is not paused. Every damage and heal
     * popup animation is wrapped in it.
     */
    public class TimeScaledAction extends p_2
    {
        public TimeScaledAction(s1.f_2 modifier)
        {
            super(modifier);
        }
        @Override
        public float b(float delta, Object target)
        {
            return scaledDelta(delta, (r1.b_2) target);
        }
        public float scaledDelta(float delta, r1.b_2 target)
        {
            // while paused the modifier does not advance
            return !BattleScene.this.paused ? super.b(delta, target) : delta;
        }
        public TimeScaledAction(s1.f_2... modifiers)
        {
            super(modifiers);
        }
    }
    public void setupBattleUi() {
        // 停止按钮
        c2.c_2 button = resources.createSprite("btnStop");
        stopButton = button;
        // Puts the button 10 px from the right edge, assuming a width of 800. It needs the
        // button's own width, so it must come after creation.
        button.B(800.0F - button.h1() - 10.0F, 10.0F);
        backgroundLayer.p1(stopButton);
        stopButton.W0(12);
        stopButton.N(29);
        g1(stopButton);
        stopButton.z1(this);
        int slot = 0;
        boolean hasStateItem = false;
        int buttonTag = 0;

        while (slot < playerData.slotCount) {
            new Item();
            // The slot is incremented before the lookup, so the first pass reads slot1. Passes
            // beyond 5 use id 0.
            slot++;
            int itemId;
            if (slot == 1)
                itemId = itemIds.slot1;
            else if (slot == 2)
                itemId = itemIds.slot2;
            else if (slot == 3)
                itemId = itemIds.slot3;
            else if (slot == 4)
                itemId = itemIds.slot4;
            else if (slot == 5)
                itemId = itemIds.slot5;
            else
                itemId = 0;
            ActionData entry = motimonoDao.findById(itemId);
            // Slots with no stored entry get no button, so itemButtons can hold fewer than
            // slotCount entries.
            if (entry == null)
                continue;

            itemEntries.add(entry);

            // 根据 道具 数据 创建 道具 数据对象
            Item item = buildFromEntry(entry);
            entry.item = item;

            // 判断是否 已经有 状态 道具 了
            if (item.category == 4) {
                hasStateItem = true;
            }

            // 道具 界面
            c2.c_2 itemButton = resources.createSpriteWithTwoParts("btn1", "btn2");
            itemButton.D(390.0F);
            // Tags count only the buttons actually created, so a tag always equals that button's
            // index in itemButtons, even when empty slots are skipped.
            itemButton.N(buttonTag);
            buttonTag++;
            itemButton.z1(this);
            itemButton.W0(3);

            o0(itemButton);
            g1(itemButton);
            itemButton.E(770, 771);

            itemButtons.add(itemButton);

            // 道具icon
            String[] itemNames = GameData.itemNames;
            r1.a_2 icon = resources.createSpriteCopy(itemNames[item.category]
                    + item.iconIndex);
            icon.B(22.0F, 34.0F);
            icon.W0(5);
            icon.Q0(1.8F);
            if (item.id == 143 || item.id == 144 || item.id == 146
                    || item.id == 147 || item.id == 149 || item.id == 150) {
                icon.D(31.0F);
            }

            // 道具面板
            e_2 itemBox = resources.createSpriteCopy("gejiItem");

            itemBox.B(15.0F, 67.0F);
            itemBox.W0(5);
            itemBox.setVisible(false);

            itemBoxes.add(itemBox);
            // 道具持续时间bar
            x1.a_2 gauge = new x1.a_2(1.5F, 1.0F, itemBox.h1()
                    - 3.0F, itemBox.g1() - 2.0F, vertexManager);
            gauge.E(770, 771);
            gauge.b(0.8F);
            gauge.Q(0.0F, 1.0F, 0.0F);
            gauge.W0(11);

            itemBox.o0(gauge);

            resources.registerEffect(gauge);

            itemUIList.add(gauge);
            // Holds the gauge's full width for later scaling. Each slot overwrites it, so every
            // gauge is assumed to have the same width.
            itemGaugeWidth = gauge.h1();
            gauge.N(1);
            // 添加进去
            itemButton.o0(icon);
            itemButton.o0(itemBox);

            itemButton.y1(false);

            itemButton.v1(1);
            itemButton.V0(entry);
            // 判断道具是不是 item
            if (itemNames[item.category].equals("item")) {
                r1.a_2 countText = new g2.b_2(57.0F, 27.0F,
                        numberFont, "" + entry.level, 2,
                        new g2.c_2(i3.b_2.RIGHT), vertexManager);
                countText.Q0(0.65F);
                itemButton.o0(countText);

                r1.a_2 extraText = new g2.b_2(32.0F, 45.0F, numberFont, "", 2,
                        new g2.c_2(i3.b_2.RIGHT), vertexManager);
                extraText.Q0(0.4F);
                itemButton.o0(extraText);

            } else {
                // 等级显示 lv image
                r1.a_2 lvText = new g2.b_2(38.0F, 11.0F, mainFont, "LV", 2,
                        new g2.c_2(i3.b_2.RIGHT), vertexManager);
                lvText.Q0(0.4F);
                itemButton.o0(lvText);

                // 道具等级
                r1.a_2 levelText = new g2.b_2(73.0F, 9.0F,
                        mainFont, "" + entry.level, 2,
                        new g2.c_2(i3.b_2.RIGHT), vertexManager);
                levelText.Q0(0.45F);
                itemButton.o0(levelText);
                // 技能描述

                r1.a_2 descriptionText = new g2.b_2(46.0F, 11.0F, mainFont, "            \n"
                        + item.description, 20, new g2.c_2(i3.b_2.CENTER), vertexManager);
                descriptionText.Q0(0.65F);
                itemButton.o0(descriptionText);

            }

        }

        // The x positions depend on how many buttons were built: 5 buttons are 107 apart, and 3
        // and 5 both put the middle one at 345. With 0 or more than 5, S() is never called.
        switch (itemButtons.size()) {
            case 1:
                ((c2.c_2) itemButtons.get(0)).S(300.0F);
                break;
            case 2:
                ((c2.c_2) itemButtons.get(0)).S(250.0F);
                ((c2.c_2) itemButtons.get(1)).S(400.0F);
                break;
            case 3:
                ((c2.c_2) itemButtons.get(0)).S(225.0F);
                ((c2.c_2) itemButtons.get(1)).S(345.0F);
                ((c2.c_2) itemButtons.get(2)).S(465.0F);
                break;
            case 4:
                ((c2.c_2) itemButtons.get(0)).S(169.0F);
                ((c2.c_2) itemButtons.get(1)).S(287.0F);
                ((c2.c_2) itemButtons.get(2)).S(403.0F);
                ((c2.c_2) itemButtons.get(3)).S(519.0F);
                break;
            case 5:
                ((c2.c_2) itemButtons.get(0)).S(131.0F);
                ((c2.c_2) itemButtons.get(1)).S(238.0F);
                ((c2.c_2) itemButtons.get(2)).S(345.0F);
                ((c2.c_2) itemButtons.get(3)).S(452.0F);
                ((c2.c_2) itemButtons.get(4)).S(559.0F);
                break;

        }
        u2.c_2 atlas = effectAtlas = new u2.c_2(textureManager, 2048, 2048, s2.f_2.k);
        // 光环
        if (hasStateItem) {
            resources.loadDirectory(atlas, "gfx/effect/item");
        }
        resources.loadDirectory(effectAtlas, "gfx/effect/level5");
        resources.loadDirectory(effectAtlas, "gfx/effect/level9");
        try {
            effectAtlas.t(new x2.a_2(0, 0, 0));
        } catch (x2.b_2.a_2 e) {
            e.printStackTrace();
        }
        effectAtlas.h();

        resources.registerImage(effectAtlas);
    }
    public void tickBattle() {
        // Nothing runs while stopped. Regen is applied before the damage checks, so it still
        // counts on a tick that returns early.
        if (!stopped) {
            // 主角 道具1 bool 判断
            if (regenActive) {
                BattleStats stats = playerStats;
                int maxHp = stats.maxHp;
                // Heal is 5% of max HP, truncated: maxHp 250 gives 12. It is capped at 99999, then
                // HP is clamped to maxHp.
                int heal = (int) (maxHp * 0.05F);
                if (heal > 99999)
                    heal = 99999;
                stats.hp += heal;
                if (stats.hp > maxHp)
                    stats.hp = maxHp;

                playerHpText.y1(playerStats.hp + " / " + playerStats.maxHp);

                // The argument is the lost share of the bar width: width 200 at 30/100 HP gives
                // 140.
                playerHpBar.l1(playerBarWidth
                        - (float) playerStats.hp / playerStats.maxHp * playerBarWidth);
                playerHpBar.S(playerBarWidth + 15.0F - playerHpBar.h1());

                g2.b_2 popup = null;

                // Reuses the first pooled popup whose G0() is false. Otherwise a new one is
                // created, pooled and attached, so the pool only grows. Heal popups have their own
                // pool and font.
                for (Iterator it = enemyPopups.iterator(); it.hasNext();) {
                    g2.b_2 candidate = (g2.b_2) it.next();
                    if (candidate.G0()) {
                        continue;
                    }
                    candidate.setVisible(true);
                    popup = candidate;
                    break;
                }
                if (popup == null) {
                    popup = new g2.b_2(0.0F, 0.0F, numberFont, "", 5,
                            new g2.c_2(i3.b_2.RIGHT), vertexManager);
                    popup.Q0(0.75F);
                    enemyPopups.add(popup);
                    popup.W0(25);
                    o0(popup);
                }
                popup.B(playerSprite.T(), playerSprite.f0());
                // The popup shows the computed heal, not the amount actually added after clamping.
                popup.y1("" + heal);
                popup.setVisible(true);

                s1.f_2[] modifiers = {
                        new s1.g_2(0.5F, popup.T(), popup.T(), popup.f0(), popup.f0(), 30.0F),
                        new s1.g_2(0.3F, popup.T(), popup.T(), popup.f0(), popup.f0(), 10.0F) };
                popup.z(new TimeScaledAction(modifiers));

                playDamageSound();

                final g2.b_2 healPopup = popup;
                o1.a_2 hideHeal = new o1.a_2() {

                    @Override
                    public void a(o1.b_2 handler) {
                        healPopup.setVisible(false);
                    }
                };
                // Each popup gets its own one-second timer that hides it. Every timer is appended
                // to actions and registered with N0().
                actions.add(new o1.b_2(1.0F, hideHeal));
                N0((l1.d_2) actions.get(actions.size() - 1));
            }

            if ((aimTarget != null && aimTarget.D0() == 1)
                    || (backEnemy != null && backEnemy.D0() == 1)) {
                EnemyData enemy = enemyData;
                // Enemy damage is a tenth of max HP, truncated: maxHp 95 gives 9.
                int damage = (int) (enemy.maxHp / 10.0F);
                int hp = enemy.hp;
                if (hp > damage) {
                    enemy.hp = hp - damage;
                } else {
                    if (hp <= 1) {
                        // An enemy at 1 HP or less makes the whole tick return here, so the
                        // player-damage and knockout checks below are skipped for that tick as
                        // well.
                        return;
                    }
                    // Damage never takes HP below 1: maxHp 1000 and hp 50 give damage 49, leaving
                    // 1.
                    damage = hp - 1;
                    enemy.hp = hp - damage;
                }
                int maxShown = 99999;
                // This cap comes after HP is reduced, so it limits only the displayed number.
                if (damage > maxShown)
                    damage = maxShown;

                enemyHpText.y1(enemyData.hp
                        + " / " + enemyData.maxHp);

                enemyHpBar.l1(enemyBarWidth - (float) enemyData.hp
                        / enemyData.maxHp * enemyBarWidth);
                enemyHpBar.S(enemyBarWidth + 15.0F - enemyHpBar.h1());

                g2.b_2 popup = null;
                // Enemy and player damage share this pool.
                for (Iterator it = damagePopups.iterator(); it.hasNext();) {
                    g2.b_2 candidate = (g2.b_2) it.next();
                    if (candidate.G0()) {
                        continue;
                    }
                    candidate.setVisible(true);
                    popup = candidate;
                    break;
                }
                if (popup == null) {
                    popup = new g2.b_2(0.0F, 0.0F, mainFont, "", 5,
                            new g2.c_2(i3.b_2.RIGHT), vertexManager);
                    popup.Q0(0.75F);
                    damagePopups.add(popup);
                    popup.W0(25);
                    o0(popup);
                }

                // aimTarget wins whenever it is non-null, even if only backEnemy matched the
                // condition above.
                if (aimTarget != null) {
                    popup.B(aimTarget.T() + aimTarget.h1() / 2.0F - 15.0F,
                            aimTarget.f0() + aimTarget.g1() / 2.0F + 25.0F);
                } else {
                    popup.B(backEnemy.T() + backEnemy.h1() / 2.0F - 15.0F,
                            backEnemy.f0() + backEnemy.g1() / 2.0F + 25.0F);
                }
                popup.y1("" + damage);
                popup.Q0(0.75F);

                s1.f_2[] modifiers = {
                        new s1.g_2(0.5F, popup.T(), popup.T(), popup.f0(), popup.f0(), 30.0F),
                        new s1.g_2(0.3F, popup.T(), popup.T(), popup.f0(), popup.f0(), 10.0F) };
                popup.z(new TimeScaledAction(modifiers));

                final g2.b_2 enemyPopup = popup;
                o1.a_2 hideEnemyDamage = new o1.a_2() {

                    @Override
                    public void a(o1.b_2 handler) {
                        enemyPopup.setVisible(false);
                    }
                };
                actions.add(new o1.b_2(1.0F, hideEnemyDamage));
                N0((l1.d_2) actions.get(actions.size() - 1));

                // The chance is 0.4 against rank-1 enemies or when doubleChance is set, and 0.2
                // otherwise.
                float chance = enemyData.rank != 1 && !doubleChance ? 0.2F : 0.4F; // 几率

                if (Math.random() < chance) {
                    if (aimTarget != null) {
                        aimTarget.N(0);
                        aimTarget.u0();
                    } else {
                        backEnemy.N(0);
                        backEnemy.u0();
                    }
                }
            }

            if (playerSprite.D0() == 1) {
                BattleStats stats = playerStats;
                int damage = (int) (stats.maxHp / 10.0F);
                int hp = stats.hp;
                if (hp > damage) {
                    stats.hp = hp - damage;
                } else {
                    // Same floor as the enemy: at 1 HP or less the tick ends here, and the D0() 2
                    // and 3 checks below do not run.
                    if (hp <= 1) {
                        return;
                    }
                    damage = hp - 1;
                    stats.hp = hp - damage;
                }
                playerHpText.y1(playerStats.hp + " / "
                        + playerStats.maxHp);

                playerHpBar.l1(playerBarWidth
                        - (float) playerStats.hp / playerStats.maxHp * playerBarWidth);
                playerHpBar.S(playerBarWidth + 15.0F - playerHpBar.h1());

                g2.b_2 popup = null;
                for (Iterator it = damagePopups.iterator(); it.hasNext();) {
                    g2.b_2 candidate = (g2.b_2) it.next();
                    if (candidate.G0()) {
                        continue;
                    }
                    candidate.setVisible(true);
                    popup = candidate;
                    break;
                }
                if (popup == null) {
                    popup = new g2.b_2(0.0F, 0.0F, mainFont, "", 5,
                            new g2.c_2(i3.b_2.RIGHT), vertexManager);
                    popup.Q0(0.75F);
                    damagePopups.add(popup);
                    popup.W0(25);
                    o0(popup);
                }

                popup.B(playerSprite.T() - 15.0F, playerSprite.f0() + 25.0F);
                popup.y1("" + damage);
                popup.Q0(0.75F);

                s1.f_2[] modifiers = {
                        new s1.g_2(0.5F, popup.T(), popup.T(), popup.f0(), popup.f0(), 30.0F),
                        new s1.g_2(0.3F, popup.T(), popup.T(), popup.f0(), popup.f0(), 10.0F) };
                popup.z(new TimeScaledAction(modifiers));

                final g2.b_2 playerPopup = popup;
                o1.a_2 hidePlayerDamage = new o1.a_2() {

                    @Override
                    public void a(o1.b_2 handler) {
                        playerPopup.setVisible(false);
                    }
                };
                actions.add(new o1.b_2(1.0F, hidePlayerDamage));
                N0((l1.d_2) actions.get(actions.size() - 1));

                knockoutCounter++;
                // The chance grows with each check: the third check has 0.3, and from the tenth on
                // it is certain. The counter is shared with the two checks below.
                if (Math.random() < knockoutCounter / 10.0F) {
                    playerSprite.N(0);
                    playerSprite.u0();
                    playDamageSound();
                }
            }

            if (playerSprite.D0() == 2) {
                knockoutCounter++;
                // With a divisor of 4 the chance reaches 1 after four increments of the shared
                // counter.
                if (Math.random() < knockoutCounter / 4.0F) {
                    playerSprite.N(0);
                    playerSprite.u0();
                    playDamageSound();
                }
            }

            if (playerSprite.D0() == 3) {
                knockoutCounter++;
                // With a divisor of 9 the chance reaches 1 after nine increments.
                if (Math.random() < knockoutCounter / 9.0F) {
                    playerSprite.N(0);
                    playerSprite.u0();
                    playDamageSound();
                }
            }
        }
    }
}
