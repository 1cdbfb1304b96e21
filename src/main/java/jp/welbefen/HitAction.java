/*
 * Resolves an enemy item's arrival at the end of its flight. A live projectile is removed and the
 * hit is applied: sound, optional impact effect, damage, the HP text and bar, and a pooled damage
 * popup. Follow-up timers hide the popup, reset the pose and release the effect. A hit may also
 * start the low-HP tutorial or inflict an ailment, and the battle is lost at 0 HP.
 */
package jp.welbefen;

import alignments.Alignment;
import model.Item;
import model.OwnedItem;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.SequenceModifier;
import sprite.ButtonSprite;
import sprite.Sprite;
import text.Text;
import text.TextOptions;
import app.resource.GameData;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Resolves an enemy item's arrival; a kijun already set to state 0, or combatHalted, only releases
 * the panel.
 */
class HitAction implements TimerCallback {
	final AttackAction attack;
	final Sprite panel;
	final Item item;
	/**
	 * True when `AttackAction` used the animated `EffectSprite`; the hit then adds no impact
	 * effect of its own.
	 */
	final boolean hasEffect;

	HitAction(final AttackAction attack, final Sprite panel, final Item item, final boolean hasEffect) {
		this.attack = attack;
		this.panel = panel;
		this.item = item;
		this.hasEffect = hasEffect;
	}

	@Override
	public void onTimePassed(final TimerHandler event) {
		if(panel.getTag() != 0 && !attack.scene.combatHalted) {
			BattleScene.PausableSequence bounce;
			panel.setTag(0);
			// Child 1 of the anchor is its gauge panel; tag 0 returns it to the `gejiSprites`
			// pool.
			panel.getChildByIndex(1).setTag(0);
			panel.detachSelf();
			attack.scene.enemyProjectiles.remove(panel);

			attack.scene.activity.runOnUiThread(new AttackHitSoundRunnable(this));

			// The impact is created even when it is not attached, because
			// `RemoveAttackHitEffectAction` receives it either way.
			final BattleScene.EffectSprite impact = attack.scene.new EffectSprite(0.0f, 0.0f, attack.scene.assetCache.getTiledRegion("effect" + item.effectType), attack.scene.renderContext);
			if(!hasEffect) { // エフェクトを表示
				switch(item.effectType) {
				case 1:
					impact.setRotation(-45.0f);
					break;
				case 3:
					impact.setRotation(45.0f);
				}
				impact.animate(20, false);
				impact.setScale(1.5f);
				impact.setZIndex(3);
				impact.setPosition(
						attack.scene.playerSprite.getX() - attack.scene.playerSprite.getWidth() * 1.2f,
						attack.scene.playerSprite.getY() - attack.scene.playerSprite.getHeight());

				attack.scene.attachChild(impact);
				attack.scene.sortChildren();
			}

			// Integer arithmetic: power 30, attack 20 and defense 20 give 30, and any remainder is
			// truncated.
			int damage = item.power * attack.scene.enemyStats.attack / attack.scene.battleStats.defense; // ダメージ計算
			// Mode holds the ZOKUSEI value copied in `AttackAction`. In the tutorial the
			// multiplier is 0.5 + number² / 12, so number 3 gives 1.25 and 30 * 20 * 1.25 / (20 /
			// 2) = 75.
			if(item.mode == 2) {
				if(attack.scene.isTutorial) {
					damage = (int) ((float) (item.power * attack.scene.enemyStats.attack * (0.5F + attack.scene.enemyStats.number * attack.scene.enemyStats.number / 12.0F)) / (float) (attack.scene.battleStats.defense / 2));
				}
				else {
					// defense / 2 is truncated before the float division; statValue 6 gives a
					// multiplier of 1.0, so 30 * 20 / 20 = 30, halved once by a shield to 15 and
					// again by a counter to 7.
					damage = (int) ((float) (item.power * attack.scene.enemyStats.attack * (0.5F + attack.scene.battleData.level / 12F)) / (float) (attack.scene.battleStats.defense / 2));
				}
				if(attack.scene.hasShield) {
					damage /= 2;
				}
				if(attack.scene.magicGuard) {
					damage /= 2;
				}
			}
			// Damage is clamped to 1..99999, so every hit costs at least one point and fits the
			// five-character popup.
			if(damage > 99999) {
				damage = 99999;
			}
			if(damage < 1) {
				damage = 1;
			}
			attack.scene.battleStats.hp -= damage;
			// HP is floored at 0, which the game-over check below compares against exactly.
			if(attack.scene.battleStats.hp < 0) {
				attack.scene.battleStats.hp = 0;
			}
			attack.scene.playerHpText.setText(attack.scene.battleStats.hp + " / " + attack.scene.battleStats.maxHp);
			// The bar grows with damage taken: playerBarWidth 200 at 30 of 120 hp gives 150, right
			// edge fixed at playerBarWidth + 15.
			attack.scene.playerHpBar.setWidth(attack.scene.playerBarWidth - attack.scene.playerBarWidth * ((float) attack.scene.battleStats.hp / (float) attack.scene.battleStats.maxHp));
			attack.scene.playerHpBar.setX(attack.scene.playerBarWidth + 15 - attack.scene.playerHpBar.getWidth());
			attack.scene.playerSprite.animate(GameData.skillCombo6);

			// 与ダメージ表示
			Text popup = null;
			// Popups are pooled: an invisible popup is treated as free and shown again.
			for(Text candidate : attack.scene.numberPopups) {
				if(!candidate.isVisible()) {
					candidate.setVisible(true);
					popup = candidate;
					break;
				}
			}
			if(popup == null) {
				// Capacity of 5 characters matches the 99999 damage cap.
				popup = new Text(0.0f, 0.0f, attack.scene.numberFont, "", 5, new TextOptions(Alignment.RIGHT), attack.scene.renderContext);
				popup.setScale(0.75f);
				attack.scene.numberPopups.add(popup);
				popup.setZIndex(25);
				attack.scene.attachChild(popup);
			}
			popup.setPosition(attack.scene.playerSprite.getX() - 15.0f, attack.scene.playerSprite.getY() + 25.0f);
			popup.setText("" + damage);
			popup.setScale(0.75f);
			// Two hops in place, 30 px then 10 px, over 0.8 s in total.
			bounce = attack.scene.new PausableSequence(new EntityModifier[]{
					new JumpModifier(0.5f, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 30f),
					new JumpModifier(0.3f, popup.getX(), popup.getX(), popup.getY(), popup.getY(), 10F)
					});
			popup.registerEntityModifier(bounce);
			// Popup hides at 1 s, the player's pose is reset at 0.54 s, impact released at 0.4 s.
			attack.scene.actions.add(new TimerHandler(1f, new HideAttackHitPopupAction(this, popup)));
			attack.scene.registerUpdateHandler(attack.scene.actions.get(attack.scene.actions.size() - 1));

			attack.scene.actions.add(new TimerHandler(0.54f, new AttackHitPoseAction(this)));
			attack.scene.registerUpdateHandler(attack.scene.actions.get(attack.scene.actions.size() - 1));

			attack.scene.actions.add(new TimerHandler(0.4f, new RemoveAttackHitEffectAction(this, impact)));
			attack.scene.registerUpdateHandler(attack.scene.actions.get(attack.scene.actions.size() - 1));

			// Fires at most once, since lowHpTutorialShown stays set, and only when the third of
			// exactly three cards holds item 31 with uses left.
			if((attack.scene.tutorialStep > 2) && (!attack.scene.lowHpTutorialShown) && (attack.scene.battleStats.hp < 10) && attack.scene.cardActors.size() == 3) {
				// Index 2 is safe here because the size check above requires exactly three cards.
				ButtonSprite thirdCard = attack.scene.cardActors.get(2);
				final OwnedItem cardItem = (OwnedItem)thirdCard.getUserData();
				if((cardItem != null) && (cardItem.level > 0) && (cardItem.itemId == 31)) {
					// Removing the stop button's and cards' touch areas leaves the guide's message
					// as the only thing to respond to.
					attack.scene.unregisterTouchArea(attack.scene.stopButton);
					for(ButtonSprite card : attack.scene.cardActors) {
						attack.scene.unregisterTouchArea(card);
					}
					attack.scene.tutorialStep = 6;
					attack.scene.guideCharacter.animate(GameData.skillCombo2);
					attack.scene.lowHpTutorialShown = true;
					attack.scene.actions.add(new TimerHandler(0.6F, new HpDecreasedMessage(this)));
					attack.scene.registerUpdateHandler(attack.scene.actions.get(attack.scene.actions.size() - 1));
				}
			}

			// 状態異常の発生判定
			if(attack.scene.playerSprite.getTag() == 0) {
				attack.scene.ailmentTicks = 0;
				if(Math.random() <= 0.5f) {
					Sprite ijo = null;
					if((attack.item.mode == 11) && !attack.scene.poisonGuard) {
						ijo = attack.scene.assetCache.createSprite("ijo1");
						attack.scene.playerSprite.setTag(1);
					}
					if((attack.item.mode == 12) && !attack.scene.paralysisGuard) {
						ijo = attack.scene.assetCache.createSprite("ijo2");
						attack.scene.playerSprite.setTag(2);
					}
					if((attack.item.mode == 13) && !attack.scene.sealGuard) {
						ijo = attack.scene.assetCache.createSprite("ijo3");
						attack.scene.playerSprite.setTag(3);
					}
					// A nonzero tag here can only come from one of the branches above, so `ijo`
					// was created.
					if(attack.scene.playerSprite.getTag() != 0) {
						ijo.setZIndex(5);
						ijo.setPosition(-2f, -25f);
						// The ailment icon waits 1.2 s, then hops 10 px over 0.7 s, and this
						// repeats.
						final SequenceModifier ijoSequence = new SequenceModifier(
								new EntityModifier[]{
										new DelayModifier(1.2F),
										new JumpModifier(0.7F,
												ijo.getX(), ijo.getX(), ijo.getY(), ijo.getY(), 10F)
								});
						ijo.registerEntityModifier(attack.scene.new PausableLoop(ijoSequence));
						attack.scene.playerSprite.attachChild(ijo);
					}
				}
			}

			// ゲームオーバ時処理
			if(attack.scene.battleStats.hp == 0) {
				attack.scene.loseBattle();
			}
		}
		else {
			// Spent projectiles and halted combat only detach the anchor, applying no damage.
			panel.detachSelf();
		}
	}
}
