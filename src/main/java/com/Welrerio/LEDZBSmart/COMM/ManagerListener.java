/*
 * Applies sync results from a DeviceController to a DeviceManager's devices and notifies the
 * manager's observers.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.Common.App;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

final class ManagerListener implements DeviceListener {
    final DeviceManager manager;

    ManagerListener(DeviceManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * The reported device type and version are copied to the device.
     */
    public final void onDeviceResult(DeviceState result, SlaveDevcieInfo device) {
        device.setDeviceType(result.getDeviceType());
        device.setVersion(result.getSlaveVersion());
        // After the copy, the device is marked connected and saved through GroupManager before
        // observers hear of the change.
        device.connectionState = DeviceManager.STATE_CONNECTED;
        GroupManager.saveDevice(device, App.getInstance());
        this.manager.self.notifyDataSetChanged();
    }

    /**
     * A failed query changes only the connection state; type, version and the stored record stay
     * as they were.
     */
    public final void onQueryFailed(SlaveDevcieInfo device) {
        device.connectionState = DeviceManager.STATE_DISCONNECTED;
        this.manager.self.notifyDataSetChanged();
    }
}
