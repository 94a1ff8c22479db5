/*
 * When the user confirms, deletes the timer using the master device's name; declining does
 * nothing.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;

/* Confirmation callback for actually deleting the timer after the user agrees. */
final class TimerDeleteConfirmListener implements smb.android.controls.ConfirmListener {

    final TimerListActivity activity;
    private final TimerDetailItem item;

    TimerDeleteConfirmListener(TimerListActivity activity, TimerDetailItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // The master name is read at confirm time, not when the dialog was built.
        if (confirmed)
            TimerListActivity.deleteTimer(activity, activity.masterDevice.getName(), item);
    }
}
