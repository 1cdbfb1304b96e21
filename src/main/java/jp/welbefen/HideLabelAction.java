package jp.welbefen;

import sprite.Sprite;

class HideLabelAction implements o1.a_2 {
	final SpeechBubbleAction bubble;
	final Sprite panel;

	HideLabelAction(SpeechBubbleAction bubble, Sprite panel) {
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
