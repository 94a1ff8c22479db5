/*
 * Activity base with shared dialog helpers: one non-cancelable spinner progress dialog tracked in
 * a single field, and alert dialogs that hand the user's answer to listener callbacks. Subclasses
 * wrap long work in showProgress and hideProgress; showing a new progress dialog first dismisses
 * the old one, so at most one is tracked.
 */
package smb.android.controls;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.Welrerio.LEDZBSmart.R;

public class SMBActivityBase extends Activity {
	// ProgressDialog
	private ProgressDialog progress_dialog;

	/**
	 * An earlier dialog still showing is dismissed before the new one replaces it.
	 */
	public final void showProgress(String message) {
		hideProgress();
		progress_dialog = new ProgressDialog(this);
		progress_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress_dialog.setMessage(message);
		progress_dialog.setCancelable(false);
		progress_dialog.show();
	}

	/**
	 * With no dialog showing this does nothing, so extra calls are harmless.
	 */
	public final synchronized void hideProgress() {
		if (progress_dialog != null) {
			progress_dialog.dismiss();
			progress_dialog = null;
		}
	}

	public final void showInputDialog(String caption, String message,
			String text, final TextInputListener callback) {
		final EditText input = new EditText(this);
		input.setText(text);

		new Builder(this).setTitle(caption).setMessage(message)
				.setView(input)
				.setPositiveButton(R.string.str_confirm, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								Editable value = input.getText();
								// The text is passed as a string even when empty or left
								// unchanged.
								callback.onNameEntered(value.toString());
								
							}
						})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel closes the dialog without calling the listener, so backing out
						// gives no callback.
						dialog.cancel();
						
					}
				}).show();
	}

	public final SMBActivityBase getSelf() {
		return this;
	}

	public final void showMessage(String caption, String message) {
		// Not cancelable, so only the OK button closes it; OK has no listener and just dismisses.
		new Builder(this).setTitle(caption).setMessage(message)
				.setCancelable(false).setPositiveButton("OK", null).show();
	}

	public final void showConfirmDialog(String caption, String message, final ConfirmListener callback) {
		new Builder(this).setTitle(caption).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.str_Yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Back press cannot close this dialog, so the listener hears the answer as
						// true for Yes here or false for No below.
						callback.onConfirm(true);
					}
				})
				.setNegativeButton(getString(R.string.str_No), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm(false);
					}
				}).show();
	}

	public final void showInfoDialog(String caption, String message, final ConfirmListener callback) {
		new Builder(this).setTitle(caption).setMessage(message).setCancelable(false)
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm(true);
					}
				}).show();
	}

}
