package smb.android.controls;

/**
 * Text confirmed in an input dialog, possibly empty.
 */
public interface TextInputListener {
	/**
	 * The name may be empty, so the receiver checks it; renaming a device to "" shows a toast.
	 */
	void onNameEntered(String name);
}
