package jp.welbefen;

import c2.e_2;

class SkyPowerTextAction implements o1.a_2 {
	final SpeechBubbleAction bubble;
	final g2.b_2 label;
	final e_2 panel;

	SkyPowerTextAction(SpeechBubbleAction bubble, g2.b_2 label, e_2 panel) {
		this.bubble = bubble;
		this.label = label;
		this.panel = panel;
	}

	@Override
	public void a(o1.b_2 r) {
		label.y1("Now I got the power to\ncontrol this sky!");
		// Offset is read after y1, using +2 rather than -3. panel.h1() 100, label.h1() 40, B0 1
		// gives 32.
		label.S(panel.h1() / 2 + 2 - label.h1() * label.B0() / 2);
		label.D(panel.g1() / 2 - 12 - label.g1() * label.C0() / 2);
	}
}
