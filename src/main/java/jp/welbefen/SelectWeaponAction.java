package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class SelectWeaponAction implements TimerCallback{
	final StageStartAction stage;

	SelectWeaponAction(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * Passes GameData.skillCombo5 to backEnemy.A1; backEnemy is read at call time.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		stage.tick.resolver.effect.scene.backEnemy.animate(app.resource.GameData.skillCombo5);
	}
}
