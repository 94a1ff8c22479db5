/*
 * Click handler that opens the detail panel of the SettingDeviceActivity it holds, ignoring which
 * view was clicked.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class DeviceActionClickListener implements View.OnClickListener {
    final SettingDeviceActivity activity;

    DeviceActionClickListener(SettingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showDetailPanel();
    }
}
