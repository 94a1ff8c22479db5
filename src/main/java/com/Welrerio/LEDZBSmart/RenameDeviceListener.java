package com.Welrerio.LEDZBSmart;

import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

/*
 * Input listener for the device rename dialog. Saves the new name and updates
 * the device alias; an empty name shows a hint and reopens the dialog.
 */
final class RenameDeviceListener implements smb.android.controls.TextInputListener {

    private final SlaveDevcieInfo info;
    final DeviceListActivity activity;

    RenameDeviceListener(DeviceListActivity activity, SlaveDevcieInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onNameEntered(String name) {
        // equalsIgnoreCase("") only matches the empty string; a name made only of spaces passes.
        // An empty name reopens the dialog.
        if (name == null || name.equalsIgnoreCase("")) {
            Toast.makeText(activity.self, activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
            activity.self.showRenameDeviceDialog(info);
        } else {
            // The store is updated before the in-memory alias, and the adapter is then redrawn to
            // show the new name.
            GroupManager.renameDevice(info, name, activity.self);
            info.setAlias(name);
            activity.self.adapter.notifyDataSetChanged();
        }
    }
}
