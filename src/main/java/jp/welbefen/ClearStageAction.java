package jp.welbefen;

class ClearStageAction implements o1.a_2{
	final AttackResolver resolver;
	final BattleScene.EffectSprite effect;

	ClearStageAction(AttackResolver resolver, BattleScene.EffectSprite effect) {
		this.resolver = resolver;
		this.effect = effect;
	}

	/**
	 * Calls v0 on the EffectSprite captured at construction, not on a scene field.
	 */
	@Override
	public void a(o1.b_2 r) {
		effect.detachSelf();
	}
}
