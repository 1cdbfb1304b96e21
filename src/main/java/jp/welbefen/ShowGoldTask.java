/*
 * Shows the gold icon, hides the jewel icon and writes the player's gold into textview6;
 * DialogueCallback posts it for every shop except 75.
 */
package jp.welbefen;

import android.widget.TextView;

import jp.welbefen.rpg_en.R;

class ShowGoldTask implements Runnable {
	final DialogueCallback callback;

	ShowGoldTask(DialogueCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.task.screen.goldIcon.setVisible(true);
		this.callback.task.screen.jewelIcon.setVisible(false);
		((TextView) this.callback.task.screen.activity
				.findViewById(R.id.textview6)).setText("        "
				+ this.callback.task.screen.playerData.gold + " G");
	}
}
