package jp.welbefen;

import android.widget.TextView;

/**
 * Runnable that hides the given title view and shows it again.
 */
class ViewBlinkTask implements Runnable {
	final ItemClickListener listener;
	final TextView textView;

	ViewBlinkTask(ItemClickListener listener, TextView textView) {
		this.listener = listener;
		this.textView = textView;
	}

	@Override
	public void run() {
		// 8 is View.GONE and 0 is View.VISIBLE; toggling makes the title view lay out again.
		this.textView.setVisibility(8);
		this.textView.setVisibility(0);
	}
}
