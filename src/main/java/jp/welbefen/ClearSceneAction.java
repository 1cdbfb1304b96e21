package jp.welbefen;

class ClearSceneAction implements o1.a_2{
	final BukiEffectAction effect;
	final t1.c_2 system;

	ClearSceneAction(BukiEffectAction effect, t1.c_2 system) {
		this.effect = effect;
		this.system = system;
	}

	/**
	 * Only system.v0 runs; the argument r is not read here.
	 */
	@Override
	public void a(o1.b_2 r) {
		system.detachSelf();
	}
}
