/*
 * Row click handler for a connected or connecting device in DeviceExpandableAdapter. It passes the
 * device captured when the row was built to the adapter's current listener.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class DeviceItemClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    private final SlaveDevcieInfo device;

    DeviceItemClickListener(DeviceExpandableAdapter adapter, SlaveDevcieInfo deviceInfo) {
        this.owner = adapter;
        this.device = deviceInfo;
    }

    public final void onClick(View view) {
        this.owner.listener.onDeviceClick(this.device);
    }
}
