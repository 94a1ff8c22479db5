/*
 * Holder pairing a device with its queried DeviceState, tied to the DeviceController that created
 * it.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class SyncItem {
    public DeviceState result;
    final DeviceController owner;
    public SlaveDevcieInfo device;
    SyncItem(DeviceController owner) {
        super();
        this.owner = owner;
    }
}
