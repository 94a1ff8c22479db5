package com.Welrerio.LEDZBSmart;

// Click listener that opens the settings screen
final class ScanClickListener implements android.view.View.OnClickListener {

    final DeviceListActivity activity;

    ScanClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Opens the settings screen of the master device.
        activity.openSetting();
    }
}
