/*
 * Retry answer for a failed timer save: yes calls the static saveTimers on the task's activity
 * again, and no finishes the edit screen without saving.
 */
package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

final class SaveTimerRetryCallback implements ConfirmListener {
    final SaveTimerTask task;

    SaveTimerRetryCallback(SaveTimerTask task) {
        this.task = task;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            TimerEditActivity.saveTimers(this.task.activity);
        } else {
            this.task.activity.self.finish();
        }
    }
}
