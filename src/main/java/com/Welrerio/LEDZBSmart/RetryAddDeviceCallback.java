/*
 * Retry answer for a failed add: yes calls addDevice again on the task's activity, and no does
 * nothing.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class RetryAddDeviceCallback implements ConfirmListener {
    final AddDeviceTask task;

    RetryAddDeviceCallback(AddDeviceTask task) {
        this.task = task;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if(yes){
            this.task.activity.addDevice();
        }
    }
}
