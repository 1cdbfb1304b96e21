/*
 * Stores the resource ids and listeners once and builds a fresh dialog on each create call. The OK
 * button gets no listener while the dialog is built and receives its real one when the dialog is
 * shown. Results arrive through ResultCallback as a String.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import callback.ResultCallback;

/**
 * Builds a one-line text input dialog with a title, a message and an icon. OK hands the typed text
 * to the callback and closes the dialog; with no text it shows the error text instead and stays
 * open. Cancel (or the back key) closes it through the cancel listener.
 */
public class InputDialogBuilder {
	private final Context context;
	private final int titleId;
	private final int messageId;
	private final int errorId;
	private final int iconId;
	private final ResultCallback callback;
	private final DialogInterface.OnCancelListener cancelListener;

	public InputDialogBuilder(Context context, int titleId, int messageId, int errorId, int iconId,
			ResultCallback callback, DialogInterface.OnCancelListener cancelListener) {
		this.context = context;
		this.titleId = titleId;
		this.messageId = messageId;
		this.errorId = errorId;
		this.iconId = iconId;
		this.callback = callback;
		this.cancelListener = cancelListener;
	}

	public AlertDialog create() {
		final EditText input = new EditText(context);
		input.setSingleLine(true);
		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setMessage(messageId)
				.setIcon(iconId)
				.setView(input)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// cancel, unlike dismiss, also runs the cancel listener, so the Cancel
						// button and the back key end the dialog the same way.
						d.cancel();
					}
				})
				.setOnCancelListener(cancelListener)
				.create();
		// The positive button can only be fetched once the dialog is shown. A listener set on the
		// button itself replaces the default click handling, which would always dismiss, so an
		// empty entry can keep the dialog open.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String text = input.getText().toString();
						if (text.length() == 0) {
							input.setError(context.getString(errorId));
							return;
						}
						// The dialog is dismissed before the callback runs, so the callback sees
						// it already closed.
						dialog.dismiss();
						callback.onResult(text);
					}
				});
			}
		});
		return dialog;
	}
}
