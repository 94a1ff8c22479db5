/*
 * Orders SlaveDevcieInfo objects by name with String.compareTo, which is case-sensitive: "Lamp"
 * sorts before "lamp" because 'L' is 76 and 'l' is 108. A null name throws.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import java.util.Comparator;

public final class DeviceNameComparator implements Comparator {
    final DeviceController owner;

    public DeviceNameComparator(DeviceController owner) {
        super();
        this.owner = owner;
    }

    public final int compare(Object first, Object second) {
        SlaveDevcieInfo firstDevice = (SlaveDevcieInfo) first;
        SlaveDevcieInfo secondDevice = (SlaveDevcieInfo) second;
        return firstDevice.getName().compareTo(secondDevice.getName());
    }
}
