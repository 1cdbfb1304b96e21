/*
 * Runnable that switches a header display from gold to jewels: it hides goldIcon, shows jewelIcon
 * and writes the jewel count into textview6, e.g. 12 becomes "        × 12". It touches Android
 * views, so it must run on the UI thread.
 */
package jp.welbefen;

import android.widget.TextView;

import jp.welbefen.rpg_en.R;

/**
 * Shows the jewel count in textview6 and swaps the header images. DialogueCallback uses this for
 * shop 75.
 */
class ShowJewelsTask implements Runnable {
	final DialogueCallback callback;

	ShowJewelsTask(DialogueCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.task.screen.goldIcon.setVisible(false);
		this.callback.task.screen.jewelIcon.setVisible(true);
		((TextView) this.callback.task.screen.activity
				.findViewById(R.id.textview6)).setText("        × "
				+ this.callback.task.screen.playerData.jewels);
	}
}
