/*
 * Click handler for rows of disconnected devices. It reports the tap through the same
 * onDeviceClick callback that connected rows use.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class FailedDeviceClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    private final SlaveDevcieInfo device;

    FailedDeviceClickListener(DeviceExpandableAdapter adapter, SlaveDevcieInfo deviceInfo) {
        this.owner = adapter;
        this.device = deviceInfo;
    }

    public final void onClick(View view) {
        this.owner.listener.onDeviceClick(this.device);
    }
}
