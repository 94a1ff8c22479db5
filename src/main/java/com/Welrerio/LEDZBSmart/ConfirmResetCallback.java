/*
 * Confirmation callback that asks the settings activity to restart the device only when the user
 * answers yes; a no does nothing.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class ConfirmResetCallback implements ConfirmListener {
    final SettingDeviceActivity activity;

    ConfirmResetCallback(SettingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            this.activity.restartDevice();
        }
    }
}
