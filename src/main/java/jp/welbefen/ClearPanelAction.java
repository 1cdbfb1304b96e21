package jp.welbefen;

import sprite.Sprite;

class ClearPanelAction implements o1.a_2{
	final TickCallback tick;
	final Sprite panel;

	ClearPanelAction(TickCallback tick, Sprite panel) {
		this.tick = tick;
		this.panel = panel;
	}

	/**
	 * Calls v0 on the panel captured at construction; r is ignored.
	 */
	@Override
	public void a(o1.b_2 r) {
		panel.detachSelf();
	}
}
