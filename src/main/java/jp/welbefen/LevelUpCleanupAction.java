/*
 * Timer callback that tears down a level-up display. It detaches the effect sprite and panel given
 * at construction and then, unless the scene is cleared, restarts the player's skillCombo13
 * animation.
 */
package jp.welbefen;

import app.resource.GameData;
import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class LevelUpCleanupAction implements TimerCallback {
	final EnemyKilledAction killAction;
	final BattleScene.EffectSprite effect;
	final Sprite panel;

	LevelUpCleanupAction(EnemyKilledAction killAction, BattleScene.EffectSprite effect, Sprite panel) {
		this.killAction = killAction;
		this.effect = effect;
		this.panel = panel;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		// effect and panel are cleared every time. The sprite change is skipped once cleared is
		// set.
		effect.detachSelf();
		panel.detachSelf();
		if (!killAction.resolver.action.scene.cleared)
			killAction.resolver.action.scene.playerSprite.animate(GameData.skillCombo13);
	}
}
