package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.adapter.DeviceActionListener;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

import java.util.ArrayList;

// DeviceActionListener implementation for DeviceListActivity
final class DeviceListCallback implements DeviceActionListener {

    final DeviceListActivity activity;

    DeviceListCallback(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDevicePowerOn(SlaveDevcieInfo device) {
        // Power commands are addressed through the master id of the current controller.
        DeviceListActivity.powerOnDevice(activity, activity.masterDeviceInfo.getMasterId(), device);
    }

    @Override
    public final void onGroupLongPress(DeviceGroup group) {
        DeviceListActivity.showGroupOptions(activity.self, group);
    }

    @Override
    public final void onGroupPowerSet(DeviceGroup group, boolean isOn) {
        DeviceListActivity target = activity.self;
        ArrayList devices = group.getDevices();
        // Sends the on/off command to every device in the group together, instead of one command
        // per device.
        DeviceListActivity.sendGroupedCommands(isOn, devices);
    }

    @Override
    public final void onDeviceLongClick(SlaveDevcieInfo device) {
        DeviceListActivity.showDeviceOptions(activity.self, device);
    }

    @Override
    public final void onGroupClick(DeviceGroup group) {
        DeviceListActivity.toggleGroup(activity.self, group);
    }

    @Override
    public final void onDeviceClick(SlaveDevcieInfo device) {
        // Tapping a connected device opens its detail screen; a disconnected one is refreshed
        // instead. Any other state does nothing.
        if (device.kind == DeviceManager.STATE_CONNECTED)
            DeviceListActivity.openDeviceDetail(activity.self, device);
        else if (device.kind == DeviceManager.STATE_DISCONNECTED)
            DeviceManager.getInstance().updateDevice(device);
    }
}
