/*
 * Click handler that finishes the SettingDeviceActivity it holds, whatever view was clicked.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class CloseDeviceClickListener implements View.OnClickListener {
    final SettingDeviceActivity activity;

    CloseDeviceClickListener(SettingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getSelf().finish();
    }
}
