package jp.welbefen;

import sprite.Sprite;

class FinishTutorialAction implements o1.a_2 {
	final TickCallback tick;
	final BattleScene.EffectSprite effect;
	final Sprite panel;

	FinishTutorialAction(TickCallback tick, BattleScene.EffectSprite effect, Sprite panel) {
		this.tick = tick;
		this.effect = effect;
		this.panel = panel;
	}

	@Override
	public void a(o1.b_2 r) {
		// effect and panel are cleared every time. The sprite change is skipped once cancelled is
		// set.
		effect.detachSelf();
		panel.detachSelf();
		if (!tick.resolver.effect.scene.cancelled)
			tick.resolver.effect.scene.playerSprite.animate(app.resource.GameData.skillCombo13);
	}
}
