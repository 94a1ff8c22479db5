/*
 * Handles the text entered in the rename dialog. Empty input shows a toast and reopens the dialog.
 * Otherwise the new name is saved through GroupManager and set as the device alias, and both the
 * adapter and the device manager are told to refresh.
 */
package com.Welrerio.LEDZBSmart;

import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

import smb.android.controls.TextInputListener;

final class RenameDeviceCallback implements TextInputListener {
    final SettingActivity activity;
    private final SlaveDevcieInfo device;

    RenameDeviceCallback(SettingActivity activity, SlaveDevcieInfo device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onNameEntered(String text) {
        // equalsIgnoreCase("") is true only for the empty string, so whitespace-only input is
        // accepted.
        if (text == null || text.equalsIgnoreCase("")) {
            Toast.makeText(this.activity.self, this.activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
            this.activity.self.showRenameDialog(this.device);
            return;
        }
        GroupManager.renameDevice(this.device, text, this.activity.self);
        this.device.setAlias(text);
        this.activity.deviceAdapter.notifyDataSetChanged();
        DeviceManager.getInstance().notifyDataSetChanged();
    }
}
