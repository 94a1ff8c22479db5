package com.Welrerio.LEDZBSmart;

import android.app.ProgressDialog;

import com.Welrerio.LEDZBSmart.wifi.ProgressListener;

/**
 * Drives a progress dialog, then runs reloadSlaveDevices on the activity when finished.
 */
final class SettingProgressListener implements ProgressListener {
    final SettingActivity activity;
    private final ProgressDialog progressBar;

    SettingProgressListener(SettingActivity activity, ProgressDialog progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgress(double progress) {
        // The fraction is scaled by 18 and truncated, so 0.5 gives 9.
        this.progressBar.setProgress((int) (18.0d * progress));
    }

    @Override
    public final void onFinished() {
        // The dialog is dismissed before reloadSlaveDevices runs.
        this.progressBar.dismiss();
        this.activity.reloadSlaveDevices();
    }
}
