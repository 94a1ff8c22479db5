/*
 * Clicking the view calls DeviceListActivity's static switchAllDevices with false, the counterpart
 * of the select-all listener's true.
 */
package com.Welrerio.LEDZBSmart;

// Click listener that switches all devices off
final class DeselectAllClickListener implements android.view.View.OnClickListener {

    final DeviceListActivity activity;

    DeselectAllClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        DeviceListActivity.switchAllDevices(false);
    }
}
