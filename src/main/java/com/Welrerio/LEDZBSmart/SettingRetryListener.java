package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

/**
 * Retries the device load when the user confirms.
 */
final class SettingRetryListener implements ConfirmListener {
    SettingRetryListener(SettingLoadDeviceTask settingLoadDeviceTask) {
        this.adapter = settingLoadDeviceTask;
    }

    public final void onConfirm(boolean z) {
        if (z) {
        	SettingActivity.loadSlaveDevices(this.adapter.activity);
        }
    }

    final SettingLoadDeviceTask adapter;
}
