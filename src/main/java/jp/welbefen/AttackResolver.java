/*
 * Resolves a thrown weapon's hit in the battle scene. When its timer fires, it removes the
 * projectile, shows a hit effect, works out damage from the throw's Item power, the player's
 * attack and the enemy's defense, and applies it to the enemy's HP text and bar. The same call
 * then handles extras flagged on the owning BukiEffectAction: HP drain for the player, zeroing the
 * enemy's BP, a chance of a status icon, and tutorial steps. Number labels come from pools on the
 * scene, are reused when invisible, bounce twice, and go to a HideWeaponHitPopupAction timer after
 * 1 s. Follow-up work is scheduled by appending a TimerHandler to scene.actions and registering
 * the last entry, so each add must be followed by its register.
 */
package jp.welbefen;

import alignments.Alignment;
import app.resource.GameData;
import entity.Entity;
import model.Item;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.MoveXModifier;
import modifier.SequenceModifier;
import sprite.ButtonSprite;
import sprite.Sprite;
import text.Text;
import text.TextOptions;
import timer.TimerCallback;
import timer.TimerHandler;

import java.util.Iterator;

/** 攻撃スプライトの命中時に、敵へのダメージ計算と HP・ゲージ表示、各種エフェクトの更新を行うコールバック。 */
class AttackResolver implements TimerCallback {
    /** この命中処理を登録した攻撃処理。 */
    final BukiEffectAction action;
    /** 命中判定を行う攻撃スプライト。 */
    final Sprite weaponSprite;
    /** 命中時に表示するエフェクトの番号。 */
    final int effectIndex;
    /** エフェクトの表示位置の基準となるパネル。 */
    final Sprite frame;

    /**
     * Only stores references; effectIndex later selects the tiled region named "effect" plus that
     * index.
     */
    AttackResolver(BukiEffectAction action, Sprite weaponSprite, int effectIndex, Sprite frame) {
        this.action = action;
        this.weaponSprite = weaponSprite;
        this.effectIndex = effectIndex;
        this.frame = frame;
    }

    /** 命中時の処理。敵へのダメージを計算し、表示とエフェクトを更新する。 */
    @Override
    public void onTimePassed(TimerHandler timingAction) {
        // A non-zero tag marks a live projectile. Clearing it at once means any later firing for
        // the same sprite falls to the drop path at the end and cannot deal damage a second time.
        if (this.weaponSprite.getTag() != 0 && !this.action.scene.combatHalted) {
            this.weaponSprite.setTag(0);
            // Child 1 has its tag cleared too, so the code expects the sprite to have at least two
            // children before detachChildren runs.
            this.weaponSprite.getChildByIndex(1).setTag(0);
            this.weaponSprite.detachChildren();
            this.weaponSprite.detachSelf();
            // The sprite leaves the scene graph and playerProjectiles before any damage is worked
            // out.
            this.action.scene.playerProjectiles.remove(this.weaponSprite);
            // The WeaponHitSoundRunnable is posted to the Android UI thread through the activity,
            // not run on this callback's thread.
            this.action.scene.activity.runOnUiThread(new WeaponHitSoundRunnable(this));
            BattleScene.EffectSprite hitEffect = this.action.scene.new EffectSprite(0.0f, 0.0f, this.action.scene.assetCache.getTiledRegion("effect" + this.effectIndex), this.action.scene.renderContext);
            // effectType sets the tilt of the effect: 1 gives +45 degrees, 3 or 4 give -45
            // degrees, and any other value leaves it unrotated.
            int direction = this.action.item.effectType;
            if (direction != 1) {
                if (direction == 3 || direction == 4) {
                    hitEffect.setRotation(-45.0f);
                }
            } else {
                hitEffect.setRotation(45.0f);
            }
            hitEffect.animate(20L, false);
            hitEffect.setScale(1.5f);
            hitEffect.setFlipped(true);
            hitEffect.setZIndex(20);
            // The effect is centred on the weapon sprite using the frame's size, plus the frame's
            // offset and 5 units down.
            hitEffect.setPosition(this.weaponSprite.getX() + (this.frame.getWidth() / 2.0f) + (0.0f - (hitEffect.getWidth() / 2.0f)), this.weaponSprite.getY() + (this.frame.getHeight() / 2.0f) + (0.0f - (hitEffect.getHeight() / 2.0f)) + this.frame.getY() + 5.0f);
            this.action.scene.attachChild(hitEffect);
            if (this.action.scene.enemyStillSprite != null) {
                Entity target = this.action.scene.enemyStillSprite;
                float shakeDuration = 0.2f;
                // The shake moves the still enemy 10 units left over 0.2 s and then back to the x
                // it had when this hit landed, so the sprite ends where it started.
                target.registerEntityModifier(this.action.scene.new PausableSequence(new MoveXModifier(shakeDuration, this.action.scene.enemyStillSprite.getX(), this.action.scene.enemyStillSprite.getX() - 10.0f), new MoveXModifier(shakeDuration, this.action.scene.enemyStillSprite.getX() - 10.0f, this.action.scene.enemyStillSprite.getX())));
            }
            // The power is the throw's own copy (the weapon sprite's user data), with its per-throw
            // bonus. Integer division, so the result is truncated and enemyStats.defense must not
            // be 0. Example: power 30, attack 200, defense 50 gives 6000 / 50 = 120.
            int damage = (((Item) this.weaponSprite.getUserData()).power * this.action.scene.battleStats.attack) / this.action.scene.enemyStats.defense;
            // 属性ごとの強化中は 1.2 倍
            if (this.action.scene.knifeBoost && this.action.item.category == 1) {
                // The boost is truncated back to int. Example: 120 becomes 144. The item has one
                // category, so at most one of the three boosts applies.
                float base = damage;
                float rate = 1.2f;
                damage = (int) (base * rate);
            }
            // Each flag matches one category: knife 1, sword 2, axe 3. Each boost multiplies by
            // 1.2 and truncates.
            if (this.action.scene.swordBoost && this.action.item.category == 2) {
                float base = damage;
                float rate = 1.2f;
                damage = (int) (base * rate);
            }
            if (this.action.scene.axeBoost && this.action.item.category == 3) {
                float base = damage;
                float rate = 1.2f;
                damage = (int) (base * rate);
            }
            // エフェクト 59 は自カードのレベルに応じた攻撃力で計算し直す
            if (this.action.cardId == 59) {
                // levelPower adds a third of power for each level above 1, truncated after float
                // division. Example: power 30, level 4 gives 30 + (int)(90 / 3.0) = 60.
                int levelPower = this.action.scene.companionItem.power + ((int) ((this.action.scene.companionItem.power * (this.action.scene.companionItem.level - 1)) / 3.0f));
                // Damage is overwritten here, so any weapon-type boost applied above is lost for
                // this card; the throw's power is still the weapon sprite's Item.
                damage = (((Item) this.weaponSprite.getUserData()).power * levelPower) / this.action.scene.enemyStats.defense;
            }
            if (this.action.dimensionSlash) {
                // Half the defense, using integer halving, is added after the recomputation above.
                // Example: defense 50 adds 25, defense 51 also adds 25.
                damage += this.action.scene.enemyStats.defense / 2;
            }
            if (this.action.singleBlow) {
                // With a non-zero enemy kind, or in the tutorial, the blow multiplies damage by
                // 1.5 and truncates. Example: 120 becomes 180.
                if (this.action.scene.enemyStats.kind != 0 || this.action.scene.isTutorial) {
                    float base = damage;
                    float rate = 1.5f;
                    damage = (int) (base * rate);
                } else {
                    // 一撃で残り HP をすべて削る
                    damage = this.action.scene.enemyStats.hp;
                }
            }
            // The clamp to 1..99999 runs after every modifier, so even a zero-power hit or a
            // result truncated to 0 still removes 1 HP.
            if (damage > 99999) {
                int maxDamage = 99999;
                damage = maxDamage;
            }
            if (damage < 1) {
                int minDamage = 1;
                damage = minDamage;
            }
            this.action.scene.enemyStats.hp -= damage;
            // HP is floored at 0 so the text and bar below never show a negative value.
            if (this.action.scene.enemyStats.hp <= 0) {
                this.action.scene.enemyStats.hp = 0;
                // Once HP reaches 0, combatHalted makes later hits skip this branch and take the
                // path at the end of the method.
                this.action.scene.combatHalted = true;
            }
            this.action.scene.enemyHpText.setText(this.action.scene.enemyStats.hp + " / " + this.action.scene.enemyStats.maxHp);
            // The bar shows the missing share of HP. Example: barWidth 200 with 30 of 120 HP gives
            // 200 - 200 * 0.25 = 150. The next line right-aligns it so its right edge sits at
            // barWidth + 15. maxHp must be non-zero.
            this.action.scene.enemyHpBar.setWidth(this.action.scene.enemyBarWidth - (this.action.scene.enemyBarWidth * ((float) this.action.scene.enemyStats.hp / this.action.scene.enemyStats.maxHp)));
            this.action.scene.enemyHpBar.setX((this.action.scene.enemyBarWidth + 15.0f) - this.action.scene.enemyHpBar.getWidth());
            // This cap runs after setX, which was already computed from the uncapped width.
            if (this.action.scene.enemyHpBar.getWidth() > this.action.scene.enemyBarWidth) {
                this.action.scene.enemyHpBar.setWidth(this.action.scene.enemyBarWidth);
            }
            if (this.action.scene.enemyAnimSprite != null) {
                // Only an animated enemy plays GameData.skillCombo6 and gets a WeaponHitPoseAction
                // 0.54 s later.
                this.action.scene.enemyAnimSprite.animate(GameData.skillCombo6);
                this.action.scene.actions.add(new TimerHandler(0.54f, new WeaponHitPoseAction(this)));
                // The handler registered is the last element of actions, which is the one just
                // added; every timer below repeats this add-then-register pair.
                this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
            }
            // HP is drained only by the Drain Sword or the hpDrain equipment, and never at
            // enemyIndex 99.
            if ((this.action.drainSword || this.action.scene.hpDrain) && this.action.scene.enemyIndex != 99) {
                int drain = damage;
                // Equipment drain alone returns a tenth of the damage, rounded half up. Example:
                // 144 gives (int)(149 / 10.0) = 14, and damage 4 gives 0. The Drain Sword returns
                // the full damage, and if both apply the sword's rule wins.
                if (!this.action.drainSword && this.action.scene.hpDrain) {
                    float rounding = 5.0f;
                    drain = (int) ((damage + rounding) / 10.0f);
                }
                if (drain > 99999) {
                    int maxShown = 99999;
                    drain = maxShown;
                }
                this.action.scene.battleStats.hp += drain;
                // HP never exceeds maxHp, but the floating label still shows the full gain.
                if (this.action.scene.battleStats.hp > this.action.scene.battleStats.maxHp) {
                    this.action.scene.battleStats.hp = this.action.scene.battleStats.maxHp;
                }
                this.action.scene.playerHpText.setText(this.action.scene.battleStats.hp + " / " + this.action.scene.battleStats.maxHp);
                // The player bar uses the same right-aligned formula as the enemy bar, with
                // playerBarWidth. No width cap follows here.
                this.action.scene.playerHpBar.setWidth(this.action.scene.playerBarWidth - (this.action.scene.playerBarWidth * ((float) this.action.scene.battleStats.hp / this.action.scene.battleStats.maxHp)));
                this.action.scene.playerHpBar.setX((this.action.scene.playerBarWidth + 15.0f) - this.action.scene.playerHpBar.getWidth());
                // With drain 0 the text and bar are refreshed but no label is shown.
                if (drain > 0) {
                    // 非表示のラベルを再利用し、なければ新しく作る
                    Iterator<Text> iterator = this.action.scene.healPopups.iterator();
                    // The first invisible label in healPopups is made visible and reused. The loop
                    // stops at the first match, so at most one pooled label is taken per hit.
                    Text drainLabel = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Text candidate = iterator.next();
                        if (!candidate.isVisible()) {
                            candidate.setVisible(true);
                            drainLabel = candidate;
                            break;
                        }
                    }
                    if (drainLabel == null) {
                        // A label is created only when the pool has no free one. It is added to
                        // the pool and attached, so later hits can reuse it.
                        drainLabel = new Text(0.0f, 0.0f, this.action.scene.healFont, "", 5, new TextOptions(Alignment.RIGHT), this.action.scene.renderContext);
                        drainLabel.setScale(0.75f);
                        this.action.scene.healPopups.add(drainLabel);
                        drainLabel.setZIndex(25);
                        this.action.scene.attachChild(drainLabel);
                    }
                    // The heal label starts at the player sprite's own x and y, not centred on it.
                    drainLabel.setPosition(this.action.scene.playerSprite.getX(), this.action.scene.playerSprite.getY());
                    drainLabel.setText("" + drain);
                    // Z-index 20 is set for every label, new or reused, replacing the 25 given on
                    // creation.
                    drainLabel.setZIndex(20);
                    drainLabel.setVisible(true);
                    float fromX = drainLabel.getX();
                    float toX = drainLabel.getX();
                    float fromY = drainLabel.getY();
                    float toY = drainLabel.getY();
                    float riseDuration = 0.5f;
                    // The label makes a 30-unit hop in 0.5 s and then a 10-unit hop in 0.3 s, each
                    // ending where it began, so it bounces in place. The second hop's coordinates
                    // are read now, before either hop runs.
                    EntityModifier[] drainEffects = {new JumpModifier(riseDuration, fromX, toX, fromY, toY, 30.0f), new JumpModifier(0.3f, drainLabel.getX(), drainLabel.getX(), drainLabel.getY(), drainLabel.getY(), 10.0f)};
                    drainLabel.registerEntityModifier(this.action.scene.new PausableSequence(drainEffects));
                    // Called only when a positive drain label was shown.
                    this.action.scene.updatePlayerAnimation();
                    // The 1 s timer outlasts the 0.8 s of hops, and it receives both this resolver
                    // and the label.
                    this.action.scene.actions.add(new TimerHandler(1.0f, new HideWeaponHitPopupAction(this, drainLabel)));
                    this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
                }
            }
            if (this.action.resetSword) {
                // BP is read, truncated to int, before it is zeroed, so the popup shows the amount
                // removed. The text then shows 0 of maxBp, and the bar takes the full barWidth.
                int drainedBp = (int) this.action.scene.enemyStats.bp;
                this.action.scene.enemyStats.bp = 0.0f;
                Text bpText = this.action.scene.enemyBpText;
                String bpValue = (int) this.action.scene.enemyStats.bp + " / " + this.action.scene.enemyStats.maxBp;
                bpText.setText(bpValue);
                this.action.scene.enemyBpBar.setWidth(this.action.scene.enemyBarWidth - (this.action.scene.enemyBarWidth * (this.action.scene.enemyStats.bp / this.action.scene.enemyStats.maxBp)));
                this.action.scene.enemyBpBar.setX((this.action.scene.enemyBarWidth + 15.0f) - this.action.scene.enemyBpBar.getWidth());
                // Uses the same reuse-or-create pattern as the heal label, with bpDamagePopups and
                // bpDamageFont.
                Iterator<Text> bpIterator = this.action.scene.bpDamagePopups.iterator();
                Text bpLabel = null;
                while (true) {
                    if (!bpIterator.hasNext()) {
                        break;
                    }
                    Text candidate = bpIterator.next();
                    if (!candidate.isVisible()) {
                        candidate.setVisible(true);
                        bpLabel = candidate;
                        break;
                    }
                }
                if (bpLabel == null) {
                    bpLabel = new Text(0.0f, 0.0f, this.action.scene.bpDamageFont, "", 5, new TextOptions(Alignment.RIGHT), this.action.scene.renderContext);
                    bpLabel.setScale(0.75f);
                    this.action.scene.bpDamagePopups.add(bpLabel);
                    bpLabel.setZIndex(25);
                    this.action.scene.attachChild(bpLabel);
                }
                // The text is set before centring, because centring uses the label's width.
                bpLabel.setText("" + drainedBp);
                // The label centres on the still enemy sprite when there is one. Otherwise it
                // centres on the animated sprite, which must then be non-null.
                if (this.action.scene.enemyStillSprite != null) {
                    bpLabel.setX(this.action.scene.enemyStillSprite.getX() + (this.action.scene.enemyStillSprite.getWidth() / 2.0f) + (0.0f - (bpLabel.getWidth() / 2.0f)));
                    bpLabel.setY(this.action.scene.enemyStillSprite.getY() + (this.action.scene.enemyStillSprite.getHeight() / 2.0f) + (0.0f - (bpLabel.getHeight() / 2.0f)));
                } else {
                    bpLabel.setX(this.action.scene.enemyAnimSprite.getX() + (this.action.scene.enemyAnimSprite.getWidth() / 2.0f) + (0.0f - (bpLabel.getWidth() / 2.0f)));
                    bpLabel.setY(this.action.scene.enemyAnimSprite.getY() + (this.action.scene.enemyAnimSprite.getHeight() / 2.0f) + (0.0f - (bpLabel.getHeight() / 2.0f)));
                }
                bpLabel.setZIndex(20);
                bpLabel.setScale(0.75f);
                float fromX = bpLabel.getX();
                float toX = bpLabel.getX();
                float fromY = bpLabel.getY();
                float toY = bpLabel.getY();
                float riseDuration = 0.5f;
                EntityModifier[] bpEffects = {new JumpModifier(riseDuration, fromX, toX, fromY, toY, 30.0f), new JumpModifier(0.3f, bpLabel.getX(), bpLabel.getX(), bpLabel.getY(), bpLabel.getY(), 10.0f)};
                bpLabel.registerEntityModifier(this.action.scene.new PausableSequence(bpEffects));
                this.action.scene.actions.add(new TimerHandler(1.0f, new HideWeaponHitPopupAction(this, bpLabel)));
                this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
            }
            // The damage label follows the same reuse-or-create rule, using a for-each over
            // numberPopups.
            Text damageLabel = null;
            for (Text candidate : this.action.scene.numberPopups) {
                if (!candidate.isVisible()) {
                    candidate.setVisible(true);
                    damageLabel = candidate;
                    break;
                }
            }
            if (damageLabel == null) {
                damageLabel = new Text(0.0f, 0.0f, this.action.scene.numberFont, "", 5, new TextOptions(Alignment.RIGHT), this.action.scene.renderContext);
                damageLabel.setScale(0.75f);
                this.action.scene.numberPopups.add(damageLabel);
                damageLabel.setZIndex(25);
                this.action.scene.attachChild(damageLabel);
            }
            damageLabel.setText("" + damage);
            damageLabel.setScale(0.75f);
            // The label is centred on the hit effect after its text is set, so its width matches
            // the number.
            damageLabel.setX(hitEffect.getX() + (hitEffect.getWidth() / 2.0f) + (0.0f - (damageLabel.getWidth() / 2.0f)));
            damageLabel.setY(hitEffect.getY() + (hitEffect.getHeight() / 2.0f) + (0.0f - (damageLabel.getHeight() / 2.0f)));
            // Runs after all the z-index changes above for the effect and the labels.
            this.action.scene.sortChildren();
            float fromX = damageLabel.getX();
            float toX = damageLabel.getX();
            float fromY = damageLabel.getY();
            float toY = damageLabel.getY();
            float riseDuration = 0.5f;
            EntityModifier[] damageEffects = {new JumpModifier(riseDuration, fromX, toX, fromY, toY, 30.0f), new JumpModifier(0.3f, damageLabel.getX(), damageLabel.getX(), damageLabel.getY(), damageLabel.getY(), 10.0f)};
            damageLabel.registerEntityModifier(this.action.scene.new PausableSequence(damageEffects));
            // The damage label shares the 1 s hide timer and the two-hop bounce with the other
            // labels.
            this.action.scene.actions.add(new TimerHandler(1.0f, new HideWeaponHitPopupAction(this, damageLabel)));
            this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
            // The hit effect gets its own 0.4 s timer with RemoveWeaponHitEffectAction, shorter
            // than the labels' 1 s.
            this.action.scene.actions.add(new TimerHandler(0.4f, new RemoveWeaponHitEffectAction(this, hitEffect)));
            this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
            if (this.action.poisonBlade) {
                double spawnRoll = Math.random();
                // A roll below about 0.7 gives roughly a 70 percent chance; the constant is 0.7f
                // widened to double.
                if (spawnRoll < 0.699999988079071d) {
                    // The icon is created before the tag check. On a target whose tag is already
                    // 1, it is made but never attached.
                    Sprite statusIcon = this.action.scene.assetCache.createSprite("ijo1");
                    statusIcon.setFlipped(true);
                    if (this.action.scene.enemyStillSprite != null) {
                        // An icon is added only while getTag() is 0. Setting setTag(1) stops later
                        // hits from stacking another icon on the same target.
                        if (this.action.scene.enemyStillSprite.getTag() == 0) {
                            this.action.scene.enemyStillSprite.setTag(1);
                            statusIcon.setZIndex(5);
                            statusIcon.setPosition((this.action.scene.enemyStillSprite.getWidth() / 2.0f) - 5.0f, -25.0f);
                            // The icon loops without end: a 1.2 s pause, then a 10-unit hop over
                            // 0.7 s. Its position is relative to the enemy sprite, since it is
                            // attached as that sprite's child.
                            statusIcon.registerEntityModifier(this.action.scene.new PausableLoop(new SequenceModifier(new DelayModifier(1.2f), new JumpModifier(0.7f, statusIcon.getX(), statusIcon.getX(), statusIcon.getY(), statusIcon.getY(), 10.0f))));
                            this.action.scene.enemyStillSprite.attachChild(statusIcon);
                        }
                    } else if (this.action.scene.enemyAnimSprite.getTag() == 0) {
                        this.action.scene.enemyAnimSprite.setTag(1);
                        statusIcon.setZIndex(5);
                        statusIcon.setPosition((this.action.scene.enemyAnimSprite.getWidth() / 2.0f) - 5.0f, -25.0f);
                        statusIcon.registerEntityModifier(this.action.scene.new PausableLoop(new SequenceModifier(new DelayModifier(1.2f), new JumpModifier(0.7f, statusIcon.getX(), statusIcon.getX(), statusIcon.getY(), statusIcon.getY(), 10.0f))));
                        this.action.scene.enemyAnimSprite.attachChild(statusIcon);
                    }
                }
            }
            // This runs only when tutorialStep is exactly 2. The backdrop and every card actor go
            // through unregisterTouchArea before the delayed move starts.
            if (this.action.scene.tutorialStep == 2) {
                this.action.scene.unregisterTouchArea(this.action.scene.stopButton);
                Iterator<ButtonSprite> cardIterator = this.action.scene.cardActors.iterator();
                while (cardIterator.hasNext()) {
                    this.action.scene.unregisterTouchArea(cardIterator.next());
                }
                // EnemyWalkOffAction is scheduled 0.4 s after the hit.
                this.action.scene.actions.add(new TimerHandler(0.4f, new EnemyWalkOffAction(this)));
                this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
                // The pages of this tutorial step follow after 0.75 s.
                this.action.scene.actions.add(new TimerHandler(0.75f, new ThrowTutorialAction(this)));
                this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
            }
            // In the tutorial a kill pulls the enemy back 40 units over 0.5 s.
            if (this.action.scene.enemyStats.hp <= 0 && this.action.scene.isTutorial) {
                // Only on a tutorial kill does the player play skillCombo5. The animated enemy
                // sprite must exist here, and its jump arc is 10 units high.
                this.action.scene.playerSprite.animate(GameData.skillCombo5);
                Entity enemy = this.action.scene.enemyAnimSprite;
                float retreatDuration = 0.5f;
                enemy.registerEntityModifier(this.action.scene.new PausableSequence(new JumpModifier(retreatDuration, this.action.scene.enemyAnimSprite.getX(), this.action.scene.enemyAnimSprite.getX() - 40.0f, this.action.scene.enemyAnimSprite.getY(), this.action.scene.enemyAnimSprite.getY(), 10.0f)));
            }
            if (this.action.scene.enemyStats.hp <= 0) {
                // Any kill, in the tutorial or not, schedules EnemyKilledAction 0.25 s later.
                this.action.scene.actions.add(new TimerHandler(0.25f, new EnemyKilledAction(this)));
                this.action.scene.registerUpdateHandler(this.action.scene.actions.get(this.action.scene.actions.size() - 1));
                return;
            }
            return;
        }
        // This path is taken when getTag() is 0 or combatHalted is on: the sprite is dropped with
        // no damage or effects.
        this.weaponSprite.detachSelf();
        // The sprite is removed from playerProjectiles here too, so a dropped projectile is no
        // longer tracked either.
        this.action.scene.playerProjectiles.remove(this.weaponSprite);
    }
}
