/*
 * Confirmation answer on the start screen: yes runs checkWifiAndConnect again, and no finishes the
 * start activity.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class StartRetryCallback implements ConfirmListener {
    final StartActivity activity;

    StartRetryCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            this.activity.checkWifiAndConnect();
        } else {
            this.activity.self.finish();
        }
    }
}
