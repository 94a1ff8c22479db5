/*
 * Answer handler for the load-failed dialog: a yes reruns the slave device load for the task's
 * activity, and a no does nothing.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class SettingRetryListener implements ConfirmListener {
    SettingRetryListener(SettingLoadDeviceTask task) {
        this.task = task;
    }

    public final void onConfirm(boolean yes) {
        if (yes) {
        	SettingActivity.loadSlaveDevices(this.task.activity);
        }
    }

    final SettingLoadDeviceTask task;
}
