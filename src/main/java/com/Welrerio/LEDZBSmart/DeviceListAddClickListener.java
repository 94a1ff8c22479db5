package com.Welrerio.LEDZBSmart;

// Click listener that opens the add-group dialog of the device list
final class DeviceListAddClickListener implements android.view.View.OnClickListener {

    final DeviceListActivity activity;

    DeviceListAddClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Opens the dialog for creating a new group.
        activity.showAddGroupDialog();
    }
}
