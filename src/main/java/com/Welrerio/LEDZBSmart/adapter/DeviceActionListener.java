/*
 * Callbacks that DeviceExpandableAdapter's row and header listeners fire for taps, long presses
 * and power buttons on devices and groups. The adapter holds a single implementation, set through
 * setListener.
 */
package com.Welrerio.LEDZBSmart.adapter;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

public interface DeviceActionListener {
    void onDeviceClick(SlaveDevcieInfo slaveDevcieInfo);

    void onDeviceLongClick(SlaveDevcieInfo slaveDevcieInfo);

    /**
     * Only the power-on button of a connected device row fires this; devices have no power-off
     * callback.
     */
    void onDevicePowerOn(SlaveDevcieInfo slaveDevcieInfo);

    void onGroupClick(DeviceGroup deviceGroup);

    void onGroupLongPress(DeviceGroup deviceGroup);

    /**
     * isOn is true for power on and false for power off.
     */
    void onGroupPowerSet(DeviceGroup deviceGroup, boolean isOn);
}
