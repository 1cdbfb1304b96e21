package jp.welbefen;

import s1.j_2;

class StartMoveAction implements o1.a_2{
	final AttackResolver resolver;

	StartMoveAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void a(o1.b_2 r) {
		// Only an animated enemy walks off; a still-image enemy (aimTarget) stays for the next step.
		if (resolver.effect.scene.backEnemy == null) return;
		resolver.effect.scene.backEnemy.setFlipped(false);
		resolver.effect.scene.backEnemy.animate(app.resource.GameData.skillCombo8);
		// T() and -h1() - 50 are read now. With h1() of 120, the second value is -170.
		resolver.effect.scene.backEnemy.registerEntityModifier(resolver.effect.scene.new WrappedModifier(
				new j_2(0.7f, resolver.effect.scene.backEnemy.getX(), -resolver.effect.scene.backEnemy.getWidth() - 50)));
	}
}
