/*
 * Retries the delete with the same master name and item on confirm; declining finishes the timer
 * screen through the task's activity reference.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;

/* Confirmation callback for retrying the timer deletion after a failed attempt. */
final class TimerDeleteRetryListener implements smb.android.controls.ConfirmListener {

    private final String name;
    final TimerDeleteTask task;
    private final TimerDetailItem item;

    TimerDeleteRetryListener(TimerDeleteTask task, String name, TimerDetailItem item) {
        this.task = task;
        this.name = name;
        this.item = item;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // Unlike the first confirm listener, this reuses the name the failed task was given.
        if (confirmed)
            TimerListActivity.deleteTimer(task.activity, name, item);
        else
            task.activity.activityRef.finish();
    }
}
