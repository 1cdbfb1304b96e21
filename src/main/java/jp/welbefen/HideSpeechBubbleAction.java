/*
 * Timer callback that hides the sprite panel given at construction when its TimerHandler fires,
 * leaving the panel attached so it can be shown again.
 */
package jp.welbefen;

import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class HideSpeechBubbleAction implements TimerCallback {
	final SpeechBubbleAction bubble;
	final Sprite panel;

	HideSpeechBubbleAction(SpeechBubbleAction bubble, Sprite panel) {
		this.bubble = bubble;
		this.panel = panel;
	}

	/**
	 * Hides the panel passed in; no label is touched here.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		panel.setVisible(false);
	}
}
