/*
 * Retry answer for a failed settings load: yes calls loadDeviceInfo again, and no finishes the
 * SettingDeviceActivity.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class RetryLoadSettingsCallback implements ConfirmListener {
    final LoadSettingsTask task;

    RetryLoadSettingsCallback(LoadSettingsTask task) {
        this.task = task;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            this.task.activity.loadDeviceInfo();
        } else {
            this.task.activity.getSelf().finish();
        }
    }
}
