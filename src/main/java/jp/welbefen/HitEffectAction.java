/*
 * Handles one enemy item hitting the player, as a timer callback built from its
 * SkillEffectSequence, the hit panel, the item and a showEffect flag. A live panel is cleared,
 * detached and dropped from enemyProjectiles. Damage is then computed from item power, enemy
 * attack and player defense, scaled by category and sequence flags, clamped to 1..99999 and
 * subtracted from HP. Sequence flags may also heal the enemy by that amount or clear BP, each
 * shown with a bouncing label reused from a pool in the scene. Follow-ups are TimerHandlers
 * appended to scene.actions and registered in order, and loseBattle runs last once HP is 0.
 */
package jp.welbefen;

import alignments.Alignment;
import app.resource.GameData;
import entity.Entity;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.SequenceModifier;
import sprite.Sprite;
import text.Text;
import text.TextOptions;
import timer.TimerCallback;
import timer.TimerHandler;
import model.Item;

import java.util.Iterator;

/**
 * Timer callback for one item hit. It removes the hit panel, may place an effect sprite, and works
 * out a clamped damage value that drains the player's HP. It may also heal the enemy and clear BP,
 * then shows pooled popup labels and schedules the follow-up events.
 */
class HitEffectAction implements TimerCallback {
    /**
     * Shared source of the scene and of the sequence flags (dimensionSlash, singleBlow,
     * drainSword, resetSword, poisonBlade) read during the hit.
     */
    final SkillEffectSequence sequence;
    final Sprite panel;
    /**
     * Supplies effectType for the sprite region and rotation, and power and category for the
     * damage formula.
     */
    final Item item;
    final boolean showEffect;

    HitEffectAction(SkillEffectSequence sequence, Sprite panel, Item item, boolean showEffect) {
        this.sequence = sequence;
        this.panel = panel;
        this.item = item;
        this.showEffect = showEffect;
    }

    @Override
    public void onTimePassed(TimerHandler event) {
        final BattleScene scene = this.sequence.scene;
        // A panel with zero hp, or combatHalted, gets no hit handling and is only released.
        if (this.panel.getTag() != 0 && !scene.combatHalted) {
            // Clearing both tags makes any later firing for this panel fall into the else branch,
            // so the hit is applied at most once per panel.
            this.panel.setTag(0);
            this.panel.getChildByIndex(1).setTag(0);
            this.panel.detachSelf();
            // The panel leaves enemyProjectiles before the hit sound is posted to the UI thread.
            scene.enemyProjectiles.remove(this.panel);
            scene.activity.runOnUiThread(new SkillHitSoundRunnable(this));
            // The region name is built from effectType, so effectType 3 loads "effect3".
            BattleScene.EffectSprite effectSprite = scene.new EffectSprite(0.0F, 0.0F
                    , scene.assetCache.getTiledRegion("effect" + this.item.effectType)
                    , scene.renderContext);
            // The sprite is always created, because RemoveSkillHitEffectAction below receives it.
            // It is only added to the scene when showEffect is false.
            if (!this.showEffect) {
                // Type 1 tilts the sprite -45 degrees, types 3 and 4 tilt it +45 degrees, and type
                // 2 or any other value leaves it unrotated.
                switch(this.item.effectType) {
                    case 1:
                        effectSprite.setRotation(-45.0F);
                        break;
                    case 2:
                    default:
                        break;
                    case 3:
                    case 4:
                        effectSprite.setRotation(45.0F);
                }

                // Plays the frames at 20 ms each without looping.
                effectSprite.animate(20L, false);
                effectSprite.setScale(1.5F);
                effectSprite.setZIndex(3);
                // Places the effect 1.2 player widths left of the player and one player height
                // above it.
                effectSprite.setPosition(scene.playerSprite.getX() - scene.playerSprite.getWidth() * 1.2F, scene.playerSprite.getY() - scene.playerSprite.getHeight());
                scene.attachChild(effectSprite);
                scene.sortChildren();
            }

            // Integer arithmetic truncates. Power 10, attack 30 and defense 20 give 300 / 20 = 15.
            int damage = this.item.power * scene.enemyStats.attack / scene.battleStats.defense;
            // Category 2 replaces the base value with a level-scaled one divided by half the
            // defense. At level 6 the factor is 6 / 12 + 0.5 = 1, so the example becomes 300 * 1 /
            // 10 = 30. A defense of 1 halves to 0, making the float result infinite; the cast
            // yields Integer.MAX_VALUE, which the clamp below cuts to 99999.
            if (this.item.category == 2) {
                if (scene.isTutorial) {
                    damage = (int)((float)(this.item.power * scene.enemyStats.attack) * (scene.enemyStats.number * scene.enemyStats.number / 12.0F + 0.5F) / (float)(scene.battleStats.defense / 2));
                } else {
                    damage = (int)((float)(this.item.power * scene.enemyStats.attack) * ((float)scene.battleData.level / 12.0F + 0.5F) / (float)(scene.battleStats.defense / 2));
                }

                // Shield and magicGuard each halve with integer division, so 30 becomes 15 and
                // then 7.
                if (scene.hasShield) {
                    damage /= 2;
                }

                if (scene.magicGuard) {
                    damage /= 2;
                }
            }

            // Multipliers apply after the guards and before the clamp. Here 30 doubles to 60, and
            // singleBlow then makes it 90.
            if (this.sequence.dimensionSlash) {
                damage = (int)((float)damage * 2.0F);
            }

            if (this.sequence.singleBlow) {
                damage = (int)((float)damage * 1.5F);
            }

            // The clamp keeps both the HP loss and the popup text within 1..99999, so even a
            // zero-power hit costs 1 HP.
            if (damage > 99999) {
                damage = 99999;
            }

            if (damage < 1) {
                damage = 1;
            }

            // HP never goes below 0.
            scene.battleStats.hp -= damage;
            if (scene.battleStats.hp < 0) {
                scene.battleStats.hp = 0;
            }

            scene.playerHpText.setText(scene.battleStats.hp + " / " + scene.battleStats.maxHp);
            // The bar grows as HP drops. With playerBarWidth 200 and 30 of 120 hp, it is 150
            // wide. setX keeps its right edge at playerBarWidth + 15.
            scene.playerHpBar.setWidth(scene.playerBarWidth - scene.playerBarWidth * ((float)scene.battleStats.hp / (float)scene.battleStats.maxHp));
            scene.playerHpBar.setX(scene.playerBarWidth + 15.0F - scene.playerHpBar.getWidth());
            scene.playerSprite.animate(GameData.skillCombo6);
            if (this.sequence.drainSword) {
                damage = this.sequence.drainSword || !scene.hpDrain ? damage : (int)(((float)damage + 5.0F) / 10.0F);
                if (damage > 99999) {
                    damage = 99999;
                }

                // The enemy is healed by the same amount the player lost, capped at maxHp.
                scene.enemyStats.hp += damage;
                if (scene.enemyStats.hp > scene.enemyStats.maxHp) {
                    scene.enemyStats.hp = scene.enemyStats.maxHp;
                }

                scene.enemyHpText.setText(scene.enemyStats.hp + " / " + scene.enemyStats.maxHp);
                // The enemy bar uses the same formula as the player bar, so healing narrows it
                // while its right edge stays at enemyBarWidth + 15.
                scene.enemyHpBar.setWidth(scene.enemyBarWidth - scene.enemyBarWidth * ((float)scene.enemyStats.hp / (float)scene.enemyStats.maxHp));
                scene.enemyHpBar.setX(scene.enemyBarWidth + 15.0F - scene.enemyHpBar.getWidth());
                if (damage > 0) {
                    Iterator iterator = scene.healPopups.iterator();
                    Text label;

                    // Reuse a hidden label from the pool, or create a new one below
                    while(true) {
                        if (!iterator.hasNext()) {
                            label = null;
                            break;
                        }

                        label = (Text)iterator.next();
                        if (!label.isVisible()) {
                            label.setVisible(true);
                            break;
                        }
                    }

                    // Labels are appended to the pool only after the iteration has finished, so
                    // the list is never modified while its iterator is in use.
                    if (label == null) {
                        label = new Text(0.0F, 0.0F, scene.healFont, "", 5, new TextOptions(Alignment.RIGHT), scene.renderContext);
                        label.setScale(0.75F);
                        scene.healPopups.add(label);
                        label.setZIndex(25);
                        scene.attachChild(label);
                    }

                    // The heal number appears at the enemy sprite's position.
                    label.setPosition(scene.enemyAnimSprite.getX(), scene.enemyAnimSprite.getY());
                    label.setText("" + damage);
                    // A new label is created at z 25 but then drawn at 20, the same as a reused
                    // one.
                    label.setZIndex(20);
                    label.setVisible(true);
                    // Both jumps start and end at the label's current point, so the label bounces
                    // in place: first 30 high for 0.5 s, then 10 high for 0.3 s.
                    label.registerEntityModifier(scene.new PausableSequence(new EntityModifier[]{new JumpModifier(0.5F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 30.0F), new JumpModifier(0.3F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 10.0F)}));
                    scene.updatePlayerAnimation();
                    // get(size() - 1) picks the handler just added, so the add must come before
                    // the register.
                    scene.actions.add(new TimerHandler(1.0F, new HideSkillHitPopupAction(this, label)));
                    scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
                }
            }

            if (this.sequence.resetSword) {
                // BP is read before it is zeroed, so the popup shows the amount that was cleared.
                int clearedBp = (int)scene.battleStats.bp;
                scene.battleStats.bp = 0.0F;
                scene.playerBpText.setText((int)scene.battleStats.bp + " / " + scene.battleStats.maxBp);
                scene.playerBpBar.setWidth(scene.playerBarWidth - scene.playerBarWidth * (scene.battleStats.bp / scene.battleStats.maxBp));
                scene.playerBpBar.setX(scene.playerBarWidth + 15.0F - scene.playerBpBar.getWidth());
                Iterator iterator = scene.bpDamagePopups.iterator();
                Text label;

                // The same pooling as for healPopups, applied to bpDamagePopups.
                while(true) {
                    if (iterator.hasNext()) {
                        label = (Text)iterator.next();
                        if (label.isVisible()) {
                            continue;
                        }

                        label.setVisible(true);
                        break;
                    }

                    label = null;
                    break;
                }

                if (label == null) {
                    label = new Text(0.0F, 0.0F, scene.bpDamageFont, "", 5, new TextOptions(Alignment.RIGHT), scene.renderContext);
                    label.setScale(0.75F);
                    scene.bpDamagePopups.add(label);
                    label.setZIndex(25);
                    scene.attachChild(label);
                }

                // The text is set before the position, so getWidth and getHeight measure the new
                // number when the label is centred on the player sprite.
                label.setText("" + clearedBp);
                label.setX(scene.playerSprite.getX() + scene.playerSprite.getWidth() / 2.0F - label.getWidth() / 2.0F);
                label.setY(scene.playerSprite.getY() + scene.playerSprite.getHeight() / 2.0F - label.getHeight() / 2.0F);
                label.setZIndex(20);
                label.setScale(0.75F);
                label.registerEntityModifier(scene.new PausableSequence(new EntityModifier[]{new JumpModifier(0.5F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 30.0F), new JumpModifier(0.3F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 10.0F)}));
                scene.actions.add(new TimerHandler(1.0F, new HideSkillHitPopupAction(this, label)));
                scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
            }

            // This pool serves the damage number, which is shown on every applied hit whatever the
            // sequence flags are.
            Iterator iterator = scene.numberPopups.iterator();
            Text label;
            while(true) {
                if (iterator.hasNext()) {
                    label = (Text)iterator.next();
                    if (label.isVisible()) {
                        continue;
                    }

                    label.setVisible(true);
                    break;
                }

                label = null;
                break;
            }

            if (label == null) {
                label = new Text(0.0F, 0.0F, scene.numberFont, "", 5, new TextOptions(Alignment.RIGHT), scene.renderContext);
                label.setScale(0.75F);
                scene.numberPopups.add(label);
                label.setZIndex(25);
                scene.attachChild(label);
            }

            // The label sits 15 left of and 25 below the player's origin. damage here still holds
            // the amount taken from HP.
            label.setPosition(scene.playerSprite.getX() - 15.0F, scene.playerSprite.getY() + 25.0F);
            label.setText("" + damage);
            label.setScale(0.75F);
            label.registerEntityModifier(scene.new PausableSequence(new EntityModifier[]{new JumpModifier(0.5F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 30.0F), new JumpModifier(0.3F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 10.0F)}));
            scene.actions.add(new TimerHandler(1.0F, new HideSkillHitPopupAction(this, label)));
            scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
            // Timings: the effect is removed at 0.4 s, the pose action runs at 0.54 s, and the
            // popups are handed to HideSkillHitPopupAction at 1.0 s.
            scene.actions.add(new TimerHandler(0.54F, new SkillHitPoseAction(this)));
            scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
            scene.actions.add(new TimerHandler(0.4F, new RemoveSkillHitEffectAction(this, effectSprite)));
            scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
            Entity actor = null;
            // A player with no ailment resets ailmentTicks.
            if (scene.playerSprite.getTag() == 0) {
                scene.ailmentTicks = 0;
                // Poison has a 50% chance on each hit, and only if the sequence has poisonBlade
                // and the scene has no poisonGuard.
                if (Math.random() <= 0.5D) {
                    if (this.sequence.poisonBlade && !scene.poisonGuard) {
                        actor = scene.assetCache.createSprite("ijo1");
                        scene.playerSprite.setTag(1);
                    }

                    if (scene.playerSprite.getTag() != 0) {
                        actor.setZIndex(5);
                        actor.setPosition(-2.0F, -25.0F);
                        // The icon waits 1.2 s and then hops 10 high over 0.7 s, looped. Its
                        // position is relative to the player sprite it is attached to.
                        EntityModifier[] effects = new EntityModifier[]{new DelayModifier(1.2F), new JumpModifier(0.7F, actor.getX(), actor.getX(), actor.getY(), (float)actor.getY(), 10.0F)};
                        actor.registerEntityModifier(scene.new PausableLoop(new SequenceModifier(effects)));
                        scene.playerSprite.attachChild(actor);
                    }
                }
            }

            // The scene is rebuilt only once HP is exhausted, after all the events above are
            // scheduled.
            if (scene.battleStats.hp == 0) {
                scene.loseBattle();
            }
        } else {
            // A panel that is already spent, or one that arrives while combat is halted, is only
            // detached; no damage or events follow.
            this.panel.detachSelf();
        }

    }
}
