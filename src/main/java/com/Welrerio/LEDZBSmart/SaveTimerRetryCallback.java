package com.Welrerio.LEDZBSmart;

import smb.android.controls.ConfirmListener;

/**
 * Yes saves again. No closes the editor without saving.
 */
final class SaveTimerRetryCallback implements ConfirmListener {
    final SaveTimerTask task;

    SaveTimerRetryCallback(SaveTimerTask task) {
        this.task = task;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            this.task.activity.saveTimer();
        } else {
            this.task.activity.self.finish();
        }
    }
}
