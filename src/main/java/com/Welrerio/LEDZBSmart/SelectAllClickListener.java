/*
 * Clicking the view calls DeviceListActivity's static switchAllDevices with true, mirroring the
 * deselect listener's false.
 */
package com.Welrerio.LEDZBSmart;

// Click listener that switches all devices on
final class SelectAllClickListener implements android.view.View.OnClickListener {

    final DeviceListActivity activity;

    SelectAllClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        DeviceListActivity.switchAllDevices(true);
    }
}
