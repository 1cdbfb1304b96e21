/*
 * A timer callback that replaces a label's text with a line about controlling the sky and
 * re-centres the label on a panel.
 */
package jp.welbefen;

import sprite.Sprite;
import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

class SkyPowerTextAction implements TimerCallback {
	final SpeechBubbleAction bubble;
	final Text label;
	final Sprite panel;

	SkyPowerTextAction(SpeechBubbleAction bubble, Text label, Sprite panel) {
		this.bubble = bubble;
		this.label = label;
		this.panel = panel;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		label.setText("Now I got the power to\ncontrol this sky!");
		// Offset is read after setText, using +2 rather than -3. panel.getWidth() 100,
		// label.getWidth() 40, getScaleX() 1 gives 32.
		label.setX(panel.getWidth() / 2 + 2 - label.getWidth() * label.getScaleX() / 2);
		// Y sits 12 above the panel's half height; a panel height of 60, label height of 20 and
		// scale of 1 give 30 - 12 - 10 = 8.
		label.setY(panel.getHeight() / 2 - 12 - label.getHeight() * label.getScaleY() / 2);
	}
}
