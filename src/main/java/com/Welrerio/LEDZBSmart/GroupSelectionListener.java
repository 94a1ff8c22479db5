package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

/**
 * A menu that assigns a device to the selected group.
 */
final class GroupSelectionListener extends ActionMenu {
    final DeviceListActivity activity;
    private final SlaveDevcieInfo device;

    GroupSelectionListener(DeviceListActivity activity,Context context,SlaveDevcieInfo device) {
        super(context);
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onItemSelected(Result result) {
        DeviceGroup deviceGroup = (DeviceGroup) result.payload;
        String groupId = deviceGroup.getGroupId();
        // An empty group accepts any device. Otherwise the device must have the same device type
        // as the group's first device.
        if (deviceGroup.getDevices().size() <= 0 || ((SlaveDevcieInfo) deviceGroup.getDevices().get(0)).getDeviceType() == this.device.getDeviceType()) {
            // The group id is set on the device and stored before the list is refreshed.
            this.device.setGroupId(groupId);
            GroupManager.assignDeviceGroup(this.device, groupId, this.activity.self);
            this.activity.refreshList();
            return;
        }
        // The "{GroupName}" placeholder is replaced with the group's name in the message.
        String errorMessage = this.activity.getString(R.string.LIST_Cannot_add_to_group_Title).replace("{GroupName}", deviceGroup.getGroupName());
        this.activity.getSelf().showMessage(this.activity.getString(R.string.LIST_Cannot_add_to_group), errorMessage);
    }
}
