package jp.welbefen;

import c2.e_2;

class HideLabelAction implements o1.a_2 {
	final SpeechBubbleAction bubble;
	final e_2 panel;

	HideLabelAction(SpeechBubbleAction bubble, e_2 panel) {
		this.bubble = bubble;
		this.panel = panel;
	}

	/**
	 * Hides the panel passed in; no label is touched here.
	 */
	@Override
	public void a(o1.b_2 r) {
		panel.setVisible(false);
	}
}
