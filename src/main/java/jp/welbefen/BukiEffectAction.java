/*
 * Launches one player weapon throw when its timer fires. It builds an attack sprite that carries
 * the item image and a durability gauge. It then picks a flight time, power and arc from the
 * item's effect type, and adds optional particle trails and slash effects. The thrown stats live
 * on an Item copy attached to the attack as user data, while the source item only has its value
 * refilled. Each follow-up step, such as the trail setups and removals and the final
 * AttackResolver, is queued in scene.actions as a TimerHandler and registered at once, so it runs
 * after the delay chosen here.
 */
package jp.welbefen;

import android.opengl.GLES20;
import app.resource.GameData;
import model.Item;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.RotationModifier;
import particles.CircleEmitter;
import particles.ParticleSystem;
import region.Region;
import shape.Rectangle;
import sprite.AnimatedSprite;
import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

import java.util.Iterator;

/**
 * All fields are final and set once in the constructor; onTimePassed only reads them when the
 * timer fires.
 */
class BukiEffectAction implements TimerCallback {
	final BattleScene scene;
	final Item item;
	/**
	 * Only the value 59 is checked here.
	 */
	final int cardId;
	/**
	 * Used only when the item's effect type is 5: slots 0, 1 and 2 map to types 3, 2 and 1, and
	 * any other slot leaves type 5, which takes the final else branch.
	 */
	final int slot;
	final boolean vacuumSlash;
	/**
	 * vacuumSlash and dimensionSlash act only on the type 3 path; the last four flags only decide
	 * whether a skill particle trail is added.
	 */
	final boolean dimensionSlash;
	final boolean singleBlow;
	final boolean drainSword;
	final boolean resetSword;
	final boolean poisonBlade;

	BukiEffectAction(BattleScene scene, Item item, int cardId, int slot, boolean vacuumSlash, boolean dimensionSlash, boolean singleBlow, boolean drainSword, boolean resetSword, boolean poisonBlade) {
		this.scene = scene;
		this.item = item;
		this.cardId = cardId;
		this.slot = slot;
		this.vacuumSlash = vacuumSlash;
		this.dimensionSlash = dimensionSlash;
		this.singleBlow = singleBlow;
		this.drainSword = drainSword;
		this.resetSword = resetSword;
		this.poisonBlade = poisonBlade;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		// While combat is halted nothing happens: no sprite, no refill, no resolver.
		if (scene.combatHalted) {
			return;
		}
		// attack is the root of the throw; the item image, gauge, effects and trail anchors are
		// attached to it, so their positions below are relative to it.
		Sprite attack = scene.assetCache.createSprite("kijun");
		attack.setY(scene.playerSprite.getY());
		attack.setX(scene.playerSprite.getX() - 20.0f);
		attack.setZIndex(20);
		attack.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		scene.attachChild(attack);
		// The image name is the category's entry in itemNames followed by the item number.
		String name = GameData.itemNames[item.category];
		Sprite canvas = scene.assetCache.createSprite(name + item.number);
		canvas.setPosition(5.0f, 5.0f);
		canvas.setZIndex(1);
		canvas.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		attack.attachChild(canvas);
		canvas.setScale(2.5f);
		// Card 59 starts from companionSprite with a 1.8 scale; the Y set here is replaced below.
		if (cardId == 59) {
			attack.setY(scene.companionSprite.getY() + 20);
			attack.setX(scene.companionSprite.getX() - 20.0f);
			canvas.setScale(1.8f);
		}
		scene.playerProjectiles.add(attack);
		attack.setTag(1);
		// This runs after the card 59 block, so only that card's X and scale survive. For example,
		// player Y 200, player height 80 and canvas height 32 give 200 + 40 - 16 = 224.
		attack.setY(scene.playerSprite.getY() + scene.playerSprite.getHeight() / 2 - canvas.getHeight() / 2);
		// The item is refilled, and the throw runs on a copy, so per-throw type, capacity and
		// damage changes leave the item alone.
		item.value = item.maxValue;
		// Durability fields are not copied here; they are filled in after the effect branches.
		Item actionItem = new Item();
		actionItem.id = item.id;
		actionItem.category = item.category;
		actionItem.tier = item.tier;
		actionItem.power = item.power;
		actionItem.effectType = item.effectType;
		actionItem.maxValue = item.maxValue;
		actionItem.value = item.maxValue;
		actionItem.number = item.number;
		actionItem.weight = item.weight;
		// Type 5 takes its effect type from the slot
		if (item.effectType == 5) {
			switch (slot) {
			case 0:
				actionItem.effectType = 3;
				break;
			case 1:
				actionItem.effectType = 2;
				break;
			case 2:
				actionItem.effectType = 1;
				break;
			}
		}

		// The sound runnable gets the copy, so it sees the remapped effect type.
		scene.activity.runOnUiThread(new SwingSoundRunnable(this, actionItem));
		// Reuse a free gauge sprite, or create a new one
		Sprite wind = null;
		Iterator iterator = scene.gejiSprites.iterator();
		while (iterator.hasNext()) {
			Sprite wind0 = (Sprite) iterator.next();
			// Tag 0 marks a pooled gauge as free and tag 1 claims it; it is detached from its
			// previous parent before it is attached to this attack.
			if (wind0.getTag() == 0) {
				wind0.reset();
				wind0.setTag(1);
				wind0.setVisible(false);
				wind0.detachSelf();
				wind = wind0;
				break;
			}
		}
		if (wind == null) {
			wind = scene.assetCache.createSprite("gejiBuki");
			wind.setZIndex(5);
			wind.setTag(1);
			// The red bar is inset 3 pixels on each side, hence the minus 6 on width and height.
			Rectangle gauge = new Rectangle(3, 3, wind.getWidth() - 6, wind.getHeight() - 6, scene.renderContext);
			gauge.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			gauge.setAlpha(0.8f);
			gauge.setColor(1.0f, 0.0f, 0.0f);
			gauge.setZIndex(6);
			wind.attachChild(gauge);
			wind.setVisible(false);
			scene.assetCache.registerRectangle(gauge);
			scene.gejiSprites.add(wind);
		}
		wind.setPosition(9, 62);
		// Child 0 is the red bar built above, so a reused gauge is reset to full width here.
		Rectangle gauge = (Rectangle) wind.getChildByIndex(0);
		gauge.setWidth(wind.getWidth() - 6);
		wind.setZIndex(2);
		attack.attachChild(wind);

		float targetY;
		float targetX;
		float targetW;
		float targetH;

		// The still sprite is preferred; the animated sprite is used only when there is no still
		// sprite.
		if (scene.enemyStillSprite != null) {
			targetY = scene.enemyStillSprite.getY();
			targetX = scene.enemyStillSprite.getX();
			targetW = scene.enemyStillSprite.getWidth();
			targetH = scene.enemyStillSprite.getHeight();
		} else {
			targetY = scene.enemyAnimSprite.getY();
			targetX = scene.enemyAnimSprite.getX();
			targetW = scene.enemyAnimSprite.getWidth();
			targetH = scene.enemyAnimSprite.getHeight();
		}

		float y;
		float x;
		float duration;
		float angle;
		AnimatedSprite effect = null;

		// Flight time falls as weight rises: weight 50 gives 100/50*1.2 = 2.4 seconds, and weight
		// 100 gives 1.2.
		if (actionItem.effectType == 1) {
			duration = 100f / (float) item.weight * 1.2f;
			canvas.setRotation(315);

			x = targetX + targetW / 2 + targetW / 4;
			y = targetY + targetH / 2 - canvas.getHeight() / 2;

			// Category 3 replaces the flight time with a fixed 0.8 seconds, matching its two full
			// spins, and hits for 1.5 times the item power, truncated to int.
			if (item.category == 3) {
				RotationModifier spin = new RotationModifier(0.8f, 0, -720);
				canvas.registerEntityModifier(scene.new PausableSequence(spin));
				actionItem.power = (int) (item.power * 1.5f);
				duration = 0.8f;
			}
			angle = 0.0f;

		} else if (actionItem.effectType == 2) {
			// Weight 50 gives 100/50*1.8 = 3.6 seconds; category 7 turns only a quarter turn over
			// that time.
			duration = 100f / (float) item.weight * 1.8f;
			if (item.category == 7) {
				RotationModifier spin = new RotationModifier(duration, 0, -90);
				canvas.registerEntityModifier(scene.new PausableSequence(spin));
			} else {
				RotationModifier spin = new RotationModifier(duration, 0, -360);
				canvas.registerEntityModifier(scene.new PausableSequence(spin));
			}
			x = targetX + targetW / 2 + targetW / 6;
			y = targetY + targetH / 2 - canvas.getHeight() / 2 - targetH / 4;
			angle = 130;

		} else if (actionItem.effectType == 3) {
			// Weight 50 gives 100/50*2.4 = 4.8 seconds with two full spins.
			duration = 100f / (float) item.weight * 2.4f;
			RotationModifier spin = new RotationModifier(duration, 0, -720);
			canvas.registerEntityModifier(scene.new PausableSequence(spin));
			x = targetX + targetW / 2 - targetW / 6;
			y = targetY + targetH / 2 - canvas.getHeight() / 2 - targetH / 4;

			if (vacuumSlash) {
				effect = scene.assetCache.createAnimatedSprite("effect5");
				attack.attachChild(effect);
				effect.setPosition((canvas.getWidth() / 2) - (effect.getWidth() / 2),
						(canvas.getHeight() / 2) - (effect.getHeight() / 2));
				effect.animate(30);
				effect.setScale(1.2f);
			}
			// If both flags are set, effect5 stays attached but effect now refers to effect6, so
			// only effect6 gets the move below.
			if (dimensionSlash) {
				effect = scene.assetCache.createAnimatedSprite("effect6");
				attack.attachChild(effect);
				effect.setPosition((canvas.getWidth() / 2) - (effect.getWidth() / 2),
						(canvas.getHeight() / 2) - (effect.getHeight() / 2));
				effect.animate(30);
				effect.setScale(1.5f);
				// Both durability values of the copy are raised to 99, and power becomes 1.5 times
				// the item's, truncated.
				actionItem.maxValue = 99;
				actionItem.value = 99;
				actionItem.power = (int) (item.power * 1.5f);
			}
			angle = 280;

		} else {
			// Reached for any other type, including 4 and a type 5 whose slot is not mapped. The
			// flight takes a fixed 3 seconds at triple power, and -720 * 4 / 3 evaluates in
			// integers to -960 degrees.
			duration = 3.0f;
			x = targetX + targetW / 2 - targetW / 6;
			y = targetY + targetH / 2 - canvas.getHeight() / 2 - targetH / 4;
			actionItem.power = item.power * 3;
			angle = 560;
			RotationModifier spin = new RotationModifier(3.0f, 0, -720 * 4 / 3);
			canvas.registerEntityModifier(scene.new PausableSequence(spin));
		}
		// The orbit collision in BattleScene.updateBattle reads the live and full durability
		// under these names.
		actionItem.durability = actionItem.value;
		actionItem.maxDurability = actionItem.maxValue;
		attack.setUserData(actionItem);

		// These checks read the source item's type, so a type 5 item gets its trail even after the
		// slot has remapped the copy.
		if (item.effectType == 4) {
			Sprite kira = scene.assetCache.createSprite("kijun");
			attack.attachChild(kira);
			CircleEmitter emitter = new CircleEmitter(0, 0, 1);
			Region texture = scene.assetCache.getRegion("kira");
			// A 50-particle trail whose setup runs after 2.0 seconds and which is removed after
			// 4.5.
			ParticleSystem kiraEffect = new ParticleSystem(emitter, 50, 50, 50, texture, scene.renderContext);
			scene.actions.add(new TimerHandler(2.0f, new PlayerShootingStarTrailSetup(this, kiraEffect, kira)));
			// registerUpdateHandler takes the event just appended, so add and start must stay
			// paired.
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
			scene.actions.add(new TimerHandler(4.5f, new RemovePlayerTrailAction(this, kiraEffect)));
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));

			// The trail anchor waits 0.05 seconds, then follows the same jump as the canvas.
			EntityModifier[] effects = new EntityModifier[2];
			effects[0] = new DelayModifier(0.05f);
			effects[1] = new JumpModifier(duration, canvas.getX(), canvas.getX(), canvas.getY(),
					y - attack.getY(), angle);
			kira.registerEntityModifier(scene.new PausableSequence(effects));
		}

		if (item.effectType == 5) {
			Sprite kira = scene.assetCache.createSprite("kijun");
			attack.attachChild(kira);
			CircleEmitter emitter = new CircleEmitter(0, 0, 1);
			Region texture = scene.assetCache.getRegion("kira");
			ParticleSystem kiraEffect = new ParticleSystem(emitter, 5, 5, 5, texture, scene.renderContext);
			scene.actions.add(new TimerHandler(0.1f, new PlayerStarTrailSetup(this, kiraEffect, kira)));
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
			scene.actions.add(new TimerHandler(4.5f, new RemovePlayerTrailAction(this, kiraEffect)));
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));

			JumpModifier kiraMove = new JumpModifier(duration, canvas.getX(), canvas.getX(), canvas.getY(),
					y - attack.getY(), angle);
			kira.registerEntityModifier(scene.new PausableSequence(kiraMove));
		}

		// Any one of the four skill flags adds a 10-particle trail, removed after 2.4 seconds
		// instead of 4.5.
		if (singleBlow || drainSword || resetSword || poisonBlade) {
			Sprite highlight = scene.assetCache.createSprite("kijun");
			attack.attachChild(highlight);
			CircleEmitter emitter = new CircleEmitter(0, 0, 1);
			Region texture = scene.assetCache.getRegion("kira");
			ParticleSystem highlightEffect = new ParticleSystem(emitter, 10, 10, 10, texture, scene.renderContext);
			scene.actions.add(new TimerHandler(0.1f, new PlayerSkillTrailSetup(this, highlightEffect, highlight)));
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
			scene.actions.add(new TimerHandler(2.4f, new RemovePlayerTrailAction(this, highlightEffect)));
			scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));

			JumpModifier highlightMove = new JumpModifier(duration, canvas.getX(), canvas.getX(), canvas.getY(),
					y - attack.getY(), angle);
			highlight.registerEntityModifier(scene.new PausableSequence(highlightMove));
		}
		// Per-frame step towards the target at 60 frames per second
		canvas.setUserData(new float[] { (attack.getX() - x) / duration / 60.0f, y / duration / 60.0f });

		// From and to X are equal, and Y ends at y minus attack's Y because canvas is a child of
		// attack and moves in its coordinates.
		JumpModifier canvasMove = new JumpModifier(duration, canvas.getX(), canvas.getX(), canvas.getY(),
				y - attack.getY(), angle);
		canvas.registerEntityModifier(scene.new PausableSequence(canvasMove));

		// The gauge follows the same path, 20 pixels to the left and two canvas heights lower.
		JumpModifier windMove = new JumpModifier(duration, canvas.getX() - 20, canvas.getX() - 20,
				canvas.getY() + canvas.getHeight() * 2, y - attack.getY() + canvas.getHeight() * 2, angle);
		wind.registerEntityModifier(scene.new PausableSequence(windMove));

		if (effect != null) {
			// Scaling by weight/100 cancels the weight in the flight time: on type 3,
			// 100/weight*2.4*weight/100 comes to 2.4 seconds for any weight.
			JumpModifier effectMove = new JumpModifier(duration * ((float) item.weight / 100f),
					canvas.getX() + canvas.getWidth() / 2 - effect.getWidth() / 2,
					canvas.getX() + canvas.getWidth() / 2 - effect.getWidth() / 2,
					canvas.getY() + canvas.getHeight() / 2 - effect.getHeight() / 2,
					(y - attack.getY()) + canvas.getHeight() / 2 - effect.getHeight() / 2,
					angle);
			effect.registerEntityModifier(scene.new PausableSequence(effectMove));
		}

		// The resolver fires when the flight ends and receives the copy's effect type, which for
		// type 5 items is the remapped one.
		scene.actions.add(new TimerHandler(duration, new AttackResolver(this, attack, actionItem.effectType, canvas)));
		scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));
	}
}
