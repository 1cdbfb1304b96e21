/*
 * One-method callback; InputDialogBuilder hands it the typed String as result.
 */
package callback;

/**
 * Receives the value an input dialog was confirmed with.
 */
public interface ResultCallback {
	void onResult(Object result);
}
