/*
 * Click handler that SlaveDeviceAdapter attaches to each row's rename button. It passes that row's
 * device to the adapter's OnDeviceClickListener.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class DeviceClickListener implements View.OnClickListener {
    final SlaveDeviceAdapter owner;

    private final SlaveDevcieInfo device;

    DeviceClickListener(SlaveDeviceAdapter adapter, SlaveDevcieInfo deviceInfo) {
        this.owner = adapter;
        this.device = deviceInfo;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener may be null, and then the click is ignored.
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onDeviceClick(this.device);
        }
    }
}
