package jp.welbefen;

class SetPowerFlagAction implements o1.a_2 {
	final TickCallback tick;

	SetPowerFlagAction(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * Only sets endPending to true; nothing here ever resets it.
	 */
	@Override
	public void a(o1.b_2 r) {
		tick.resolver.effect.scene.endPending = true;
	}
}
