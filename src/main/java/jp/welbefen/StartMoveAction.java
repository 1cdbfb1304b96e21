package jp.welbefen;

import s1.j_2;

class StartMoveAction implements o1.a_2{
	final AttackResolver resolver;

	StartMoveAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void a(o1.b_2 r) {
		// An enemy with a still image (aimTarget) has no walking animation; it only moves off.
		r1.a_2 enemy = resolver.effect.scene.aimTarget != null ? resolver.effect.scene.aimTarget : resolver.effect.scene.backEnemy;
		if (enemy == resolver.effect.scene.backEnemy) {
		resolver.effect.scene.backEnemy.r1(false);
		resolver.effect.scene.backEnemy.A1(app.resource.GameData.skillCombo8);
		}
		// T() and -h1() - 50 are read now. With h1() of 120, the second value is -170.
		enemy.z(resolver.effect.scene.new WrappedModifier(
				new j_2(0.7f, enemy.T(), -enemy.h1() - 50)));
	}
}
