package jp.welbefen;

import android.widget.ListView;
import android.widget.TextView;

import jp.welbefen.rpg_en.R;

/**
 * Makes the item list and the three text views visible once the greeting is in place. 0 is
 * View.VISIBLE.
 */
class ShowItemListTask implements Runnable {
	final DialogueCallback callback;

	ShowItemListTask(DialogueCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		((ListView) this.callback.task.screen.activity
				.findViewById(R.id.listview)).setVisibility(0);
		((TextView) this.callback.task.screen.activity
				.findViewById(R.id.textview4)).setVisibility(0);
		((TextView) this.callback.task.screen.activity
				.findViewById(R.id.textview5)).setVisibility(0);
		((TextView) this.callback.task.screen.activity
				.findViewById(R.id.textview6)).setVisibility(0);
	}
}
