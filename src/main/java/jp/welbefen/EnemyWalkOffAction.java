/*
 * When its timer fires, sets the scene's animated enemy unflipped, plays the skillCombo8
 * animation, and over 0.7 slides it inside a PausableSequence to an x where its whole width, plus
 * a 50 margin, lies left of 0.
 */
package jp.welbefen;

import app.resource.GameData;
import modifier.MoveXModifier;
import timer.TimerCallback;
import timer.TimerHandler;

class EnemyWalkOffAction implements TimerCallback{
	final AttackResolver resolver;

	EnemyWalkOffAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		// Only an animated enemy walks off; a still-image enemy (enemyStillSprite) stays for the
		// next step.
		if (resolver.action.scene.enemyAnimSprite == null) return;
		// Flipping is reset before animate, so the walk-off frames play unflipped even if the
		// sprite was flipped earlier.
		resolver.action.scene.enemyAnimSprite.setFlipped(false);
		resolver.action.scene.enemyAnimSprite.animate(GameData.skillCombo8);
		// getX() and -getWidth() - 50 are read now. With getWidth() of 120, the second value is
		// -170.
		resolver.action.scene.enemyAnimSprite.registerEntityModifier(resolver.action.scene.new PausableSequence(
				new MoveXModifier(0.7f, resolver.action.scene.enemyAnimSprite.getX(), -resolver.action.scene.enemyAnimSprite.getWidth() - 50)));
	}
}
