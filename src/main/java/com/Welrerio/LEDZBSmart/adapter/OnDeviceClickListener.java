/*
 * The single callback SlaveDeviceAdapter uses to report a rename-button tap, along with that row's
 * device.
 */
package com.Welrerio.LEDZBSmart.adapter;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

public interface OnDeviceClickListener {
    void onDeviceClick(SlaveDevcieInfo slaveDevcieInfo);
}
