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
import timer.UpdateHandler;
import model.Item;

import java.util.Iterator;

/**
 * Timer callback for one item hit. It removes the hit panel, may place an effect sprite, and works
 * out a clamped damage value that drains ammo. It may also heal the enemy and clear the gauge,
 * then shows pooled popup labels and schedules the follow-up events.
 */
class HitEffectAction implements TimerCallback {
    final SkillEffectSequence sequence;
    final Sprite panel;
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
        BattleScene battle;
        // A panel with zero hp, or combatHalted, gets no hit handling and is only released.
        if (this.panel.getTag() != 0 && !this.sequence.scene.combatHalted) {
            this.panel.setTag(0);
            this.panel.getChildByIndex(1).setTag(0);
            this.panel.detachSelf();
            // The panel leaves enemyProjectiles before the view refresh is posted to the UI thread.
            this.sequence.scene.enemyProjectiles.remove(this.panel);
            this.sequence.scene.activity.runOnUiThread(new SkillHitSoundRunnable(this));
            BattleScene scene = this.sequence.scene;
            BattleScene.EffectSprite effectSprite = scene.new EffectSprite(0.0F, 0.0F
                    , scene.assetCache.getTiledRegion("effect" + this.item.effectType)
                    , this.sequence.scene.renderContext);
            // The sprite is always created, because RemoveSkillHitEffectAction below receives it.
            // It is only added to the scene when showEffect is false.
            if (!this.showEffect) {
                battle = this.sequence.scene;
                // Kind 1 tilts -45 degrees, kinds 3 and 4 tilt +45, and every other kind stays
                // unrotated.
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

                effectSprite.animate(20L, false);
                effectSprite.setScale(1.5F);
                effectSprite.setZIndex(3);
                effectSprite.setPosition(battle.playerSprite.getX() - battle.playerSprite.getWidth() * 1.2F, battle.playerSprite.getY() - battle.playerSprite.getHeight());
                battle.attachChild(effectSprite);
                battle.sortChildren();
            }

            battle = this.sequence.scene;
            BattleScene owner = this.sequence.scene;
            // Integer arithmetic truncates here. For example, power 10, attack 30 and defense 7
            // give 300 / 7 = 42. A defense of 0 throws ArithmeticException.
            int damage = this.item.power * battle.enemyStats.attack / owner.battleStats.defense;
            if (this.item.category == 2) {
                if (owner.isTutorial) {
                    // Category 2 replaces the base value. With power 10, attack 30 and level 3,
                    // the factor is 9 / 12 + 0.5 = 1.25, so 375 divided by (8 / 2 = 4) gives 93.
                    // Defense 1 makes the integer divisor 0, so the float result is infinite,
                    // casts to Integer.MAX_VALUE, and the clamp below limits it.
                    damage = (int)((float)(this.item.power * battle.enemyStats.attack) * (battle.enemyStats.number * battle.enemyStats.number / 12.0F + 0.5F) / (float)(owner.battleStats.defense / 2));
                } else {
                    damage = (int)((float)(this.item.power * battle.enemyStats.attack) * ((float)battle.battleData.level / 12.0F + 0.5F) / (float)(owner.battleStats.defense / 2));
                }

                // Both halvings stack, so both flags together quarter the value. They apply only
                // to category 2.
                if (owner.hasShield) {
                    damage /= 2;
                }

                if (owner.magicGuard) {
                    damage /= 2;
                }
            }

            // The multipliers apply in order and truncate at each step, so 41 becomes 82, then
            // 123.
            if (this.sequence.dimensionSlash) {
                damage = (int)((float)damage * 2.0F);
            }

            if (this.sequence.singleBlow) {
                damage = (int)((float)damage * 1.5F);
            }

            // The clamp comes after every multiplier, so any hit costs between 1 and 99999.
            if (damage > 99999) {
                damage = 99999;
            }

            if (damage < 1) {
                damage = 1;
            }

            battle = this.sequence.scene;
            // Ammo never goes below 0.
            battle.battleStats.hp -= damage;
            if (this.sequence.scene.battleStats.hp < 0) {
                this.sequence.scene.battleStats.hp = 0;
            }

            battle.playerHpText.setText(battle.battleStats.hp + " / " + battle.battleStats.maxHp);
            // The bar grows as ammo drops. With playerBarWidth 200 and 30 of 120 ammo, it is 150
            // wide. setX keeps its right edge at playerBarWidth + 15.
            battle.playerHpBar.setWidth(battle.playerBarWidth - battle.playerBarWidth * ((float)battle.battleStats.hp / (float)battle.battleStats.maxHp));
            battle.playerHpBar.setX(battle.playerBarWidth + 15.0F - battle.playerHpBar.getWidth());
            battle.playerSprite.animate(GameData.skillCombo6);
            if (this.sequence.drainSword) {
                damage = this.sequence.drainSword || !this.sequence.scene.hpDrain ? damage : (int)(((float)damage + 5.0F) / 10.0F);
                // The value is clamped again before it is added to enemy hp. The hp itself is then
                // capped at maxHp.
                if (damage > 99999) {
                    damage = 99999;
                }

                battle = this.sequence.scene;
                battle.enemyStats.hp += damage;
                if (this.sequence.scene.enemyStats.hp > this.sequence.scene.enemyStats.maxHp) {
                    this.sequence.scene.enemyStats.hp = this.sequence.scene.enemyStats.maxHp;
                }

                battle.enemyHpText.setText(battle.enemyStats.hp + " / " + battle.enemyStats.maxHp);
                battle.enemyHpBar.setWidth(battle.enemyBarWidth - battle.enemyBarWidth * ((float)battle.enemyStats.hp / (float)battle.enemyStats.maxHp));
                battle.enemyHpBar.setX(battle.enemyBarWidth + 15.0F - battle.enemyHpBar.getWidth());
                if (damage > 0) {
                    battle = this.sequence.scene;
                    Iterator iterator = battle.healPopups.iterator();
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

                    // A new label joins both the pool and the scene, so later hits can reuse it.
                    if (label == null) {
                        label = new Text(0.0F, 0.0F, battle.healFont, "", 5, new TextOptions(Alignment.RIGHT), battle.renderContext);
                        label.setScale(0.75F);
                        battle.healPopups.add(label);
                        label.setZIndex(25);
                        battle.attachChild(label);
                    }

                    label.setPosition(battle.enemyAnimSprite.getX(), battle.enemyAnimSprite.getY());
                    label.setText("" + damage);
                    label.setZIndex(20);
                    label.setVisible(true);
                    // Both moves start and end at the label's current position and run in
                    // parallel, for 0.5 s and 0.3 s.
                    label.registerEntityModifier(battle.new PausableSequence(new EntityModifier[]{new JumpModifier(0.5F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 30.0F), new JumpModifier(0.3F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 10.0F)}));
                    this.sequence.scene.updatePlayerAnimation();
                    battle = this.sequence.scene;
                    // The label is hidden again after 1 s. The event is added to actions first,
                    // then registered by taking the list's last element.
                    battle.actions.add(new TimerHandler(1.0F, new HideSkillHitPopupAction(this, label)));
                    battle.registerUpdateHandler(battle.actions.get(battle.actions.size() - 1));
                }
            }

            if (this.sequence.resetSword) {
                // The gauge is read before it is zeroed, so the popup shows the amount that was
                // cleared.
                int gauge = (int)this.sequence.scene.battleStats.bp;
                this.sequence.scene.battleStats.bp = 0.0F;
                battle = this.sequence.scene;
                battle.playerBpText.setText((int)battle.battleStats.bp + " / " + battle.battleStats.maxBp);
                this.sequence.scene.playerBpBar.setWidth(this.sequence.scene.playerBarWidth - this.sequence.scene.playerBarWidth * (this.sequence.scene.battleStats.bp / this.sequence.scene.battleStats.maxBp));
                this.sequence.scene.playerBpBar.setX(this.sequence.scene.playerBarWidth + 15.0F - this.sequence.scene.playerBpBar.getWidth());
                battle = this.sequence.scene;
                Iterator iterator = battle.bpDamagePopups.iterator();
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
                    label = new Text(0.0F, 0.0F, battle.bpDamageFont, "", 5, new TextOptions(Alignment.RIGHT), battle.renderContext);
                    label.setScale(0.75F);
                    battle.bpDamagePopups.add(label);
                    label.setZIndex(25);
                    battle.attachChild(label);
                }

                label.setText("" + gauge);
                label.setX(this.sequence.scene.playerSprite.getX() + this.sequence.scene.playerSprite.getWidth() / 2.0F - label.getWidth() / 2.0F);
                label.setY(this.sequence.scene.playerSprite.getY() + this.sequence.scene.playerSprite.getHeight() / 2.0F - label.getHeight() / 2.0F);
                label.setZIndex(20);
                label.setScale(0.75F);
                label.registerEntityModifier(battle.new PausableSequence(new EntityModifier[]{new JumpModifier(0.5F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 30.0F), new JumpModifier(0.3F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 10.0F)}));
                battle = this.sequence.scene;
                battle.actions.add(new TimerHandler(1.0F, new HideSkillHitPopupAction(this, label)));
                battle.registerUpdateHandler(battle.actions.get(battle.actions.size() - 1));
            }

            battle = this.sequence.scene;
            Iterator iterator = battle.numberPopups.iterator();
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
                label = new Text(0.0F, 0.0F, battle.numberFont, "", 5, new TextOptions(Alignment.RIGHT), battle.renderContext);
                label.setScale(0.75F);
                battle.numberPopups.add(label);
                label.setZIndex(25);
                battle.attachChild(label);
            }

            label.setPosition(battle.playerSprite.getX() - 15.0F, battle.playerSprite.getY() + 25.0F);
            // This popup shows the final damage, including any clamp applied in the enemy branch.
            label.setText("" + damage);
            label.setScale(0.75F);
            label.registerEntityModifier(battle.new PausableSequence(new EntityModifier[]{new JumpModifier(0.5F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 30.0F), new JumpModifier(0.3F, label.getX(), label.getX(), label.getY(), (float)label.getY(), 10.0F)}));
            battle.actions.add(new TimerHandler(1.0F, new HideSkillHitPopupAction(this, label)));
            battle.registerUpdateHandler(battle.actions.get(battle.actions.size() - 1));
            // These delays are 1 s to hide the popup, 0.54 s for the result screen and 0.4 s to
            // remove the effect sprite.
            battle.actions.add(new TimerHandler(0.54F, new SkillHitPoseAction(this)));
            battle.registerUpdateHandler(battle.actions.get(battle.actions.size() - 1));
            battle.actions.add(new TimerHandler(0.4F, new RemoveSkillHitEffectAction(this, effectSprite)));
            battle.registerUpdateHandler(battle.actions.get(battle.actions.size() - 1));
            Entity actor = null;
            // A player with no ailment resets ailmentTicks.
            if (this.sequence.scene.playerSprite.getTag() == 0) {
                this.sequence.scene.ailmentTicks = 0;
                if (Math.random() <= 0.5D) {
                    if (this.sequence.poisonBlade && !this.sequence.scene.poisonGuard) {
                        actor = this.sequence.scene.assetCache.createSprite("ijo1");
                        this.sequence.scene.playerSprite.setTag(1);
                    }

                    if (this.sequence.scene.playerSprite.getTag() != 0) {
                        actor.setZIndex(5);
                        actor.setPosition(-2.0F, -25.0F);
                        battle = this.sequence.scene;
                        EntityModifier[] effects = new EntityModifier[]{new DelayModifier(1.2F), new JumpModifier(0.7F, actor.getX(), actor.getX(), actor.getY(), (float)actor.getY(), 10.0F)};
                        actor.registerEntityModifier(battle.new PausableLoop(new SequenceModifier(effects)));
                        this.sequence.scene.playerSprite.attachChild(actor);
                    }
                }
            }

            // The scene is rebuilt only once ammo is exhausted, after all the events above are
            // scheduled.
            if (this.sequence.scene.battleStats.hp == 0) {
                this.sequence.scene.loseBattle();
            }
        } else {
            this.panel.detachSelf();
        }

    }
}
