package jp.welbefen;

import modifier.MoveXModifier;
import timer.TimerCallback;
import timer.TimerHandler;

class StartMoveAction implements TimerCallback{
	final AttackResolver resolver;

	StartMoveAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		// Only an animated enemy walks off; a still-image enemy (aimTarget) stays for the next step.
		if (resolver.effect.scene.backEnemy == null) return;
		resolver.effect.scene.backEnemy.setFlipped(false);
		resolver.effect.scene.backEnemy.animate(app.resource.GameData.skillCombo8);
		// T() and -h1() - 50 are read now. With h1() of 120, the second value is -170.
		resolver.effect.scene.backEnemy.registerEntityModifier(resolver.effect.scene.new WrappedModifier(
				new MoveXModifier(0.7f, resolver.effect.scene.backEnemy.getX(), -resolver.effect.scene.backEnemy.getWidth() - 50)));
	}
}
