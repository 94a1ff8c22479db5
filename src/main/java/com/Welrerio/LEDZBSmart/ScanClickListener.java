package com.Welrerio.LEDZBSmart;

// Click listener that starts a device scan
final class ScanClickListener implements android.view.View.OnClickListener {

    final DeviceListActivity activity;

    ScanClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Starts a scan for devices.
        DeviceListActivity.startScan(activity);
    }
}
