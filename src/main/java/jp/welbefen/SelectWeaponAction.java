package jp.welbefen;

class SelectWeaponAction implements o1.a_2{
	final StageStartAction stage;

	SelectWeaponAction(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * Passes GameData.skillCombo5 to backEnemy.A1; backEnemy is read at call time.
	 */
	@Override
	public void a(o1.b_2 r) {
		stage.tick.resolver.effect.scene.backEnemy.animate(app.resource.GameData.skillCombo5);
	}
}
