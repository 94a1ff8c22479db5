package smb.android.controls;

/**
 * Answer of a confirm or info dialog: true for Yes (or OK), false for No.
 */
public interface ConfirmListener {
	void onConfirm(boolean yes);
}
