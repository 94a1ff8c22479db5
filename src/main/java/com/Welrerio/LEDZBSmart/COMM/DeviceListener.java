/*
 * Receives per-device query outcomes; DeviceManager hands its ManagerListener to each syncer it
 * starts.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

public interface DeviceListener {
    public void onDeviceResult(DeviceState state, SlaveDevcieInfo device);

    public void onQueryFailed(SlaveDevcieInfo device);
}
