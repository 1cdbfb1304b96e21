package jp.welbefen;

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
		// Only an animated enemy walks off; a still-image enemy (aimTarget) stays for the next step.
		if (resolver.effect.scene.enemyAnimSprite == null) return;
		resolver.effect.scene.enemyAnimSprite.setFlipped(false);
		resolver.effect.scene.enemyAnimSprite.animate(app.resource.GameData.skillCombo8);
		// T() and -h1() - 50 are read now. With h1() of 120, the second value is -170.
		resolver.effect.scene.enemyAnimSprite.registerEntityModifier(resolver.effect.scene.new WrappedModifier(
				new MoveXModifier(0.7f, resolver.effect.scene.enemyAnimSprite.getX(), -resolver.effect.scene.enemyAnimSprite.getWidth() - 50)));
	}
}
