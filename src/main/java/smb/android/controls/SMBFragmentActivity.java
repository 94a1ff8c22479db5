/*
 * FragmentActivity base with the same single spinner progress dialog as the plain activity base:
 * showProgress dismisses any dialog still showing before creating a new non-cancelable one, and
 * hideProgress dismisses it and clears the field.
 */
package smb.android.controls;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

public class SMBFragmentActivity extends FragmentActivity {
	//ProgressDialog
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
     * With no dialog showing this does nothing.
     */
    public final synchronized void hideProgress() {
        if (progress_dialog != null) {
        	progress_dialog.dismiss();
        	progress_dialog = null;
        }
    }
    
    public final SMBFragmentActivity getSelf() {
    	return this;
    }
    
}
