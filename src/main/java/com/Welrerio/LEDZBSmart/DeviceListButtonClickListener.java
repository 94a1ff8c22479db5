/*
 * Click handler that makes the owning DeviceListActivity reload its devices. It keeps no state
 * besides that activity reference.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class DeviceListButtonClickListener implements View.OnClickListener {
    DeviceListButtonClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    public final void onClick(View view) {
        this.activity.reloadDevices();
    }

    final DeviceListActivity activity;
}
