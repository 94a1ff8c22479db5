/*
 * Takes a name from a text input prompt, creates a group with that name through GroupManager, then
 * has the activity refresh its list.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

import smb.android.controls.TextInputListener;

final class DeviceListCallbackListener implements TextInputListener {
    DeviceListCallbackListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    public final void onNameEntered(String groupName) {
        GroupManager.createGroup(groupName, this.activity.self);
        // The refresh runs after createGroup, so it happens once the new group exists.
        this.activity.self.refreshList();
    }

    final DeviceListActivity activity;
}
