package jp.welbefen;

import c2.e_2;

class FinishTutorialAction implements o1.a_2 {
	final TickCallback tick;
	final BattleScene.EffectSprite effect;
	final e_2 panel;

	FinishTutorialAction(TickCallback tick, BattleScene.EffectSprite effect, e_2 panel) {
		this.tick = tick;
		this.effect = effect;
		this.panel = panel;
	}

	@Override
	public void a(o1.b_2 r) {
		// effect and panel are cleared every time. The sprite change is skipped once cancelled is
		// set.
		effect.v0();
		panel.v0();
		if (!tick.resolver.effect.scene.cancelled)
			tick.resolver.effect.scene.playerSprite.A1(app.resource.GameData.skillCombo13);
	}
}
