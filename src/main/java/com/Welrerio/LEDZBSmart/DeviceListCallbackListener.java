package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

import smb.android.controls.InputListener;

/**
 * Creates a group from the entered name and refreshes the list.
 */
final class DeviceListCallbackListener implements InputListener {
    DeviceListCallbackListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    public final void onInput(String str) {
        // The name is passed as entered, with no check for empty or duplicate names.
        GroupManager.createGroup(str, this.activity.self);
        this.activity.self.refreshList();
    }

    final DeviceListActivity activity;
}
