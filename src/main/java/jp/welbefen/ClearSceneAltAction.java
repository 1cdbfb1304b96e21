package jp.welbefen;

class ClearSceneAltAction implements o1.a_2{
	final BukiEffectAction effect;
	final t1.c_2 system;

	ClearSceneAltAction(BukiEffectAction effect, t1.c_2 system) {
		this.effect = effect;
		this.system = system;
	}

	/**
	 * Same as ClearSceneAction: only system.v0 runs and r is ignored.
	 */
	@Override
	public void a(o1.b_2 r) {
		system.detachSelf();
	}
}
