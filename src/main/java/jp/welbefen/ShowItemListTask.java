package jp.welbefen;

import android.view.View;

import jp.welbefen.rpg_en.R;

/**
 * Makes the item list and the three text views visible once the greeting is in place.
 */
class ShowItemListTask implements Runnable {
	final DialogueCallback callback;

	ShowItemListTask(DialogueCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.task.screen.activity
				.findViewById(R.id.listview).setVisibility(View.VISIBLE);
		this.callback.task.screen.activity
				.findViewById(R.id.textview4).setVisibility(View.VISIBLE);
		this.callback.task.screen.activity
				.findViewById(R.id.textview5).setVisibility(View.VISIBLE);
		this.callback.task.screen.activity
				.findViewById(R.id.textview6).setVisibility(View.VISIBLE);
	}
}
