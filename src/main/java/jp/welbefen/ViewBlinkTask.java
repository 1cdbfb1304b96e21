/*
 * Run on the UI thread by ItemClickListener after it sets a new item title, this task hides and
 * then reshows that title view.
 */
package jp.welbefen;

import android.view.View;
import android.widget.TextView;

class ViewBlinkTask implements Runnable {
	final ItemClickListener listener;
	final TextView textView;

	ViewBlinkTask(ItemClickListener listener, TextView textView) {
		this.listener = listener;
		this.textView = textView;
	}

	@Override
	public void run() {
		// Toggling makes the title view lay out again.
		this.textView.setVisibility(View.GONE);
		this.textView.setVisibility(View.VISIBLE);
	}
}
