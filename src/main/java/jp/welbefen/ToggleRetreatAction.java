package jp.welbefen;

class ToggleRetreatAction implements o1.a_2 {
	final AttackResolver resolver;

	ToggleRetreatAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * enemyStats is read at call time, not captured at construction.
	 */
	@Override
	public void a(o1.b_2 r) {
		resolver.effect.scene.updateEnemyAnimation(resolver.effect.scene.enemyStats);
	}
}
