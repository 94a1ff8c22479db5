/*
 * Progress callback for a device restart. Progress values are scaled onto the dialog; on finish
 * the dialog is closed, the app returns to DeviceListActivity and the settings screen is finished.
 */
package com.Welrerio.LEDZBSmart;

import android.app.ProgressDialog;
import android.content.Intent;

import com.Welrerio.LEDZBSmart.wifi.ProgressListener;

final class RestartProgressListener implements ProgressListener {
    final SettingDeviceActivity activity;
    private final ProgressDialog progressBar;

    RestartProgressListener(SettingDeviceActivity activity, ProgressDialog progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgress(double progress) {
        // Scales by 18 and truncates, so 0.5 gives 9 and 0.99 gives 17.
        this.progressBar.setProgress((int) (18.0d * progress));
    }

    @Override
    public final void onFinished() {
        this.progressBar.dismiss();
        Intent intent = new Intent(this.activity.getSelf(), DeviceListActivity.class);
        // Clears the activities above an existing DeviceListActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.getSelf().finish();
    }
}
