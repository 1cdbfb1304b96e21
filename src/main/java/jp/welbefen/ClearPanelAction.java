package jp.welbefen;

import c2.e_2;

class ClearPanelAction implements o1.a_2{
	final TickCallback tick;
	final e_2 panel;

	ClearPanelAction(TickCallback tick, e_2 panel) {
		this.tick = tick;
		this.panel = panel;
	}

	/**
	 * Calls v0 on the panel captured at construction; r is ignored.
	 */
	@Override
	public void a(o1.b_2 r) {
		panel.v0();
	}
}
