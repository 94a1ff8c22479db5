package com.Welrerio.LEDZBSmart;

import android.widget.Toast;

import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

/*
 * Input listener for the group rename dialog. Saves the new group name and
 * refreshes the list; an empty name shows a hint and reopens the dialog.
 */
final class RenameGroupListener implements smb.android.controls.TextInputListener {

    private final DeviceGroup group;
    final DeviceListActivity activity;

    RenameGroupListener(DeviceListActivity activity, DeviceGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onNameEntered(String name) {
        // A null or empty name shows a hint and reopens the dialog, so the user stays in the
        // rename flow.
        if (name == null || name.equalsIgnoreCase("")) {
            Toast.makeText(activity.self, R.string.LIST_groupName_mustInput, Toast.LENGTH_LONG).show();
            activity.self.showRenameGroupDialog(group);
        } else {
            GroupManager.renameGroup(group, name, activity.self);
            // Both the list and the adapter are refreshed so the group header shows the new name.
            activity.refreshList();
            activity.self.adapter.notifyDataSetChanged();
        }
    }
}
