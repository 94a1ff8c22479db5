/*
 * Routes device-list adapter events back to DeviceListActivity: taps and long presses open a
 * group, a device or a menu through the activity's self reference, while power events go to the
 * activity's power helpers. Device taps depend on connection state, and group power uses the
 * group's device list.
 */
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
        activity.powerOnDevice(activity.masterDeviceInfo.getName(), device);
    }

    @Override
    public final void onGroupLongPress(DeviceGroup group) {
        activity.self.showGroupMenu(group);
    }

    @Override
    public final void onGroupPowerSet(DeviceGroup group, boolean isOn) {
        ArrayList devices = group.getDevices();
        DeviceListActivity.sendPowerCommand(isOn, devices);
    }

    @Override
    public final void onDeviceLongClick(SlaveDevcieInfo device) {
        activity.self.showDeviceMenu(device);
    }

    @Override
    public final void onGroupClick(DeviceGroup group) {
        activity.self.openGroup(group);
    }

    @Override
    public final void onDeviceClick(SlaveDevcieInfo device) {
        // Only a connected device opens; a disconnected one is asked to update through
        // DeviceManager instead, and any other state does nothing.
        if (device.connectionState == DeviceManager.STATE_CONNECTED)
            activity.self.openDevice(device);
        else if (device.connectionState == DeviceManager.STATE_DISCONNECTED)
            DeviceManager.getInstance().updateDevice(device);
    }
}
