package jp.welbefen;

import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class FinishTutorialAction implements TimerCallback {
	final TickCallback tick;
	final BattleScene.EffectSprite effect;
	final Sprite panel;

	FinishTutorialAction(TickCallback tick, BattleScene.EffectSprite effect, Sprite panel) {
		this.tick = tick;
		this.effect = effect;
		this.panel = panel;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		// effect and panel are cleared every time. The sprite change is skipped once cancelled is
		// set.
		effect.detachSelf();
		panel.detachSelf();
		if (!tick.resolver.effect.scene.cancelled)
			tick.resolver.effect.scene.playerSprite.animate(app.resource.GameData.skillCombo13);
	}
}
