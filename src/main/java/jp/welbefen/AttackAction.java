/*
 * Launches one enemy item at the player when its timer fires. It builds an anchor sprite `kijun`
 * at the enemy's aim point and attaches two children: an item panel and a damage-gauge panel. Both
 * fly along jump arcs whose duration comes from the item's speed. The anchor is tagged live, added
 * to `enemyProjectiles` and given the item as user data. A `HitAction` is then scheduled for the
 * end of the flight, and it reads the anchor's tag and children. Every timer goes through
 * `scene.actions` and is registered right after being added, so the newest entry is always the one
 * registered.
 */
package jp.welbefen;
import android.opengl.GLES20;
import entity.Entity;
import model.Item;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.MoveXModifier;
import modifier.RotationModifier;
import shape.Rectangle;
import sprite.Sprite;
import app.resource.GameData;
import timer.TimerCallback;
import timer.TimerHandler;

class AttackAction implements TimerCallback {
	final BattleScene scene;
	/**
	 * Only null-ness is used: a non-null front item moves the anchor to the partner sprite and
	 * shrinks the panel to scale 1.8.
	 */
	final Item frontItem;
	final Item item;

	AttackAction(final BattleScene scene, final Item frontItem, final Item item) {
		this.scene = scene;
		this.frontItem = frontItem;
		this.item = item;
	}

	@Override
	public void onTimePassed(final TimerHandler event) {
		// While combat is halted nothing is launched and no HitAction is scheduled.
		if(scene.combatHalted) {
			return;
		}
		BattleScene.PausableSequence motion;
		// 敵側の移動処理
		final Sprite kijun = scene.assetCache.createSprite("kijun");
		// 直前に選択されたボタンの中心に置く
		if(scene.enemyStillSprite != null) {
			kijun.setPosition(
					scene.enemyStillSprite.getX() + scene.enemyStillSprite.getWidth() / 2.0f,
					scene.enemyStillSprite.getY() + scene.enemyStillSprite.getHeight() / 2.0f);
		}
		else { // ボタンが非選択（自動）の場合
			scene.enemyAnimSprite.animate(GameData.skillCombo17);
			kijun.setPosition(
					scene.enemyAnimSprite.getX() + scene.enemyAnimSprite.getWidth() / 2.0f,
					scene.enemyAnimSprite.getY() + scene.enemyAnimSprite.getHeight() / 2.0f);
			// Each unaimed attack bumps enemyThrowCount, so only the newest pending callback below
			// still matches and restores the base image.
			++scene.enemyThrowCount;
			// After 0.45 s the enemy's base animation returns, unless combat has halted or a newer
			// unaimed attack has bumped the counter since.
			scene.actions.add(new TimerHandler(0.45F, new TimerCallback() {
				// Captured after the increment above, so it equals the counter value belonging to
				// this attack.
				final int hitSequence = scene.enemyThrowCount;
				@Override
				public void onTimePassed(TimerHandler event) {
					if(!scene.combatHalted && hitSequence == scene.enemyThrowCount) { // すでに他のバトルが選択されていなければ
						// ベース画像に差し替え
						scene.enemyAnimSprite.animate(GameData.skillCombo16);
					}
				}
			}));
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
		}
		// A front item overrides both placements above and anchors at enemyPartnerSprite's left
		// edge.
		if(frontItem != null) {
			kijun.setPosition(scene.enemyPartnerSprite.getX(), scene.enemyPartnerSprite.getY() + scene.enemyPartnerSprite.getHeight() / 2.0f);
		}
		kijun.setZIndex(5);
		kijun.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		scene.attachChild(kijun);

		// The flight and HitAction read the card's SPEED and ZOKUSEI columns under these names.
		item.base = item.speed;
		item.mode = item.zokusei;
		// When the asset cache yields no plain sprite for this name, the else branch builds an
		// animated `EffectSprite` from a tiled region instead.
		Sprite itemPanel = scene.assetCache.createSprite(GameData.itemNames[item.category] + item.number);
		float vx;
		final float vy;
		float timeLimit;
		boolean effected;
		float dy;
		if(itemPanel != null) {
			itemPanel.setPosition(0.0f, 0.0f);
			itemPanel.setZIndex(6);
			itemPanel.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			kijun.attachChild(itemPanel);
			itemPanel.setScale(2.5f);
			// The height at scale 2.5 is kept even when a front item later shrinks the panel; the
			// gauge is placed from this value.
			dy = itemPanel.getHeight() * 2.5f;
			itemPanel.setFlipped(true);
			if(frontItem != null) {
				itemPanel.setScale(1.8f);
			}
			kijun.setY(kijun.getY() - itemPanel.getHeight() / 2.0f);

			if(item.effectType == 1) {
				// Flight time is 100 / speed times a factor per effect type; speed 50 gives 2.4 s
				// for type 1, 3.6 s for type 2 and 4.8 s otherwise.
				timeLimit = 100.0f / item.base * 1.2f;
				itemPanel.setRotation(45.0f);
				vx = 0.0f;
				vy = 0.0f;
			}
			else {
				if(item.effectType == 2) {
					timeLimit = 100.0f / item.base * 1.8f;
					// Category 7 turns only a quarter turn during flight; other categories turn a
					// full turn.
					if(item.category != 7) {
						motion = scene.new PausableSequence(new RotationModifier(timeLimit, 0.0F, 360.0F));
						itemPanel.registerEntityModifier(motion);
					}
					else {
						motion = scene.new PausableSequence(new RotationModifier(timeLimit, 0.0F, 90.0F));
						itemPanel.registerEntityModifier(motion);
					}
					// `vx` is an extra x offset added to the landing x below, and `vy` is the
					// arc's jump height.
					vx = 6.0f;
					vy = 120.0f;
				}
				else {
					timeLimit = 100.0f / item.base * 2.4f;
					itemPanel.registerEntityModifier(scene.new PausableSequence(new RotationModifier(timeLimit, 0.0f, 720.0f)));
					vx = 12.0f;
					vy = 280.0f;
				}
			}

			// Index 0 is the item panel, the first child attached to the freshly created anchor.
			final Sprite weapon = (Sprite) kijun.getChildByIndex(0);
			vx = scene.playerSprite.getX() - weapon.getWidth() + vx;
			effected = false;
		}
		else {
			itemPanel = scene.new EffectSprite(0.0f, 0.0f, scene.assetCache.getTiledRegion(GameData.itemNames[item.category] + item.number), scene.renderContext);
			dy = itemPanel.getHeight();
			itemPanel.setPosition(20.0f, 0.0f);
			itemPanel.setZIndex(6);
			itemPanel.setScale(2.0f);
			kijun.attachChild(itemPanel);
			kijun.setY(kijun.getY() - itemPanel.getHeight() / 2.0f);

			if (item.effectType == 1) {
				timeLimit = 100.0F / item.base * 1.2F;
				itemPanel.setRotation(-70.0F);
				vy = 0.0f;
			}
			else {
				if(item.effectType == 2) {
					timeLimit = 100.0f / item.base * 1.8f;
					motion = scene.new PausableSequence(new RotationModifier(timeLimit, 0.0F, 360.0F));
					itemPanel.registerEntityModifier(motion);
					vy = 120.0f;
				}
				else {
					timeLimit = 100.0f / item.base * 2.4f;
					motion = scene.new PausableSequence(new RotationModifier(timeLimit, 0.0F, 720.0F));
					itemPanel.registerEntityModifier(motion);
					vy = 280.0f;
				}
			}
			((BattleScene.EffectSprite) itemPanel).animate((int) (timeLimit * 1000.0f / ((BattleScene.EffectSprite) itemPanel).getTileCount()), false);

			vx = scene.playerSprite.getX() - itemPanel.getWidth();
			// Marks the animated-panel path; `HitAction` then shows no separate impact effect.
			effected = true;
		}
		float targetY = scene.playerSprite.getY() + scene.playerSprite.getHeight() / 2.0f - itemPanel.getHeight() / 2.0f;
		// Per-frame steps at 60 frames per second: the x distance to the landing point and
		// `targetY`, each divided by the flight time.
		itemPanel.setUserData(new float[]{(kijun.getX() - vx) / timeLimit / 60.0f, targetY / timeLimit / 60.0f});
		// From and to x are equal, so the panel only rises and falls relative to the anchor. Its y
		// ends at `targetY` expressed in the anchor's coordinates.
		motion = scene.new PausableSequence(new JumpModifier(timeLimit, itemPanel.getX(), itemPanel.getX(), itemPanel.getY(), targetY - kijun.getY(), vy));
		itemPanel.registerEntityModifier(motion);

		Sprite gejiPanel = null;
		// Gauge panels are pooled: tag 0 means free and tag 1 means in use. A free panel is
		// detached here so it can join this new anchor.
		for (final Sprite geji : scene.gejiSprites) {
			if (geji.getTag() == 0) {
				geji.reset();
				geji.setTag(1);
				geji.setVisible(false);
				gejiPanel = geji;
				geji.detachSelf();
				break;
			}
		}
		if (gejiPanel == null) {
			gejiPanel = scene.assetCache.createSprite("gejiBuki");
			gejiPanel.setZIndex(5);
			gejiPanel.setTag(1);

			// A red bar inset 3 px on every side of the gauge frame; `HitAction` frees the frame
			// by tagging anchor child 1.
			final Rectangle gejiGauge = new Rectangle(3.0f, 3.0f, gejiPanel.getWidth() - 6.0f, gejiPanel.getHeight() - 6.0f, scene.renderContext);
			gejiGauge.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			gejiGauge.setAlpha(0.8f);
			gejiGauge.setColor(1.0f, 0.0f, 0.0f);
			gejiGauge.setZIndex(6);
			gejiPanel.attachChild(gejiGauge);
			gejiPanel.setVisible(false);
			scene.assetCache.registerRectangle(gejiGauge);
			scene.gejiSprites.add(gejiPanel);
		}

		// 照準点を揺らす
		if(scene.enemyStillSprite != null) {
			final Entity aimTarget = scene.enemyStillSprite;
			// The selected enemy button shakes 5 px right and back over 0.2 s.
			motion = scene.new PausableSequence(new EntityModifier[]{
					new MoveXModifier(0.1F, scene.enemyStillSprite.getX(), scene.enemyStillSprite.getX() + 5.0f),
					new MoveXModifier(0.1F, scene.enemyStillSprite.getX() + 5.0f, scene.enemyStillSprite.getX())});
			aimTarget.registerEntityModifier(motion);
		}
		gejiPanel.setPosition(9.0f, dy + 2.0f);
		((Rectangle) gejiPanel.getChildByIndex(0)).setWidth(gejiPanel.getWidth() - 6.0f);
		kijun.attachChild(gejiPanel);

		// The gauge follows the item's arc, 20 px further left and two panel heights lower.
		motion = scene.new PausableSequence(new JumpModifier(timeLimit, itemPanel.getX() - 20.0f, itemPanel.getX() - 20.0f, itemPanel.getY() + itemPanel.getHeight() * 2.0f, targetY - kijun.getY() + itemPanel.getHeight() * 2.0f, vy));
		gejiPanel.registerEntityModifier(motion);

		scene.enemyProjectiles.add(kijun);
		// Tag 1 marks the projectile as live; `HitAction` only resolves a hit while this tag is
		// nonzero.
		kijun.setTag(1);
		// The item's uses are refilled to its durability for this flight.
		item.counter = item.durability;
		kijun.setUserData(item);
		scene.actions.add(new TimerHandler(timeLimit, new HitAction(this, kijun, item, effected)));
		scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
	}
}
