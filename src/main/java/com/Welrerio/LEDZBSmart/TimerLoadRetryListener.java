/*
 * On confirm, reloads the timers with the saved name and payload; declining finishes the timer
 * screen.
 */
package com.Welrerio.LEDZBSmart;

/* Confirmation callback for retrying the timer load after a failed attempt. */
final class TimerLoadRetryListener implements smb.android.controls.ConfirmListener {

    final TimerLoadTask task;
    private final String name;
    private final byte[] payload;

    TimerLoadRetryListener(TimerLoadTask task, String name, byte[] payload) {
        this.task = task;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // The retry uses the same target and payload as the failed load, so it repeats the same
        // query.
        if (confirmed)
            TimerListActivity.loadTimerData(task.activity, name, payload);
        else
            task.activity.activityRef.finish();
    }
}
