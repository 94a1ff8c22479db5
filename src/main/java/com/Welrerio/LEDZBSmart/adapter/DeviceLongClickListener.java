/*
 * Long-press handler for connected device rows in DeviceExpandableAdapter. It forwards the bound
 * device to onDeviceLongClick.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class DeviceLongClickListener implements View.OnLongClickListener {
    final DeviceExpandableAdapter owner;

    private final SlaveDevcieInfo device;

    DeviceLongClickListener(DeviceExpandableAdapter adapter, SlaveDevcieInfo deviceInfo) {
        this.owner = adapter;
        this.device = deviceInfo;
    }

    public final boolean onLongClick(View view) {
        this.owner.listener.onDeviceLongClick(this.device);
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }
}
