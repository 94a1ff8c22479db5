/*
 * Confirmation callback that ends the whole process with System.exit(0), whichever answer the user
 * gives.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class ExitCallback implements ConfirmListener {
    final StartActivity activity;

    ExitCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean yes) {
        System.exit(0);
    }
}
