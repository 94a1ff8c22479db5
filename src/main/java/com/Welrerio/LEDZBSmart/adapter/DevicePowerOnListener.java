/*
 * Power-on button handler for connected device rows. It reports the bound device through
 * onDevicePowerOn on the listener the adapter holds at tap time.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class DevicePowerOnListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    private final SlaveDevcieInfo device;

    DevicePowerOnListener(DeviceExpandableAdapter adapter, SlaveDevcieInfo deviceInfo) {
        this.owner = adapter;
        this.device = deviceInfo;
    }

    public final void onClick(View view) {
        this.owner.listener.onDevicePowerOn(this.device);
    }
}
