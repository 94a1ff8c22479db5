package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

/* Overrides the action menu to handle tapping the remove-from-group, group or rename option on a selected device. */
final class DeviceOptionsMenu extends ActionMenu {

    private final SlaveDevcieInfo info;
    final DeviceListActivity activity;

    DeviceOptionsMenu(DeviceListActivity activity, Context context, SlaveDevcieInfo info) {
        super(context);
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onItemSelected(Result result) {
        // Code 1 removes the device from its group, code 2 regroups it and code 3 renames it;
        // these codes must match the menu items.
        if (result.code == 1) {
            // Remove the device from its group
            info.setGroupId(null);
            GroupManager.clearDeviceGroup(info.getName(), activity.self);
            activity.refreshList();
        } else if (result.code == 2) {
            activity.showGroupSelectMenu(info);
        } else if (result.code == 3) {
            activity.showRenameDeviceDialog(info);
        }
    }
}
