/*
 * Orders SlaveDevcieInfo entries by getName() with String.compareTo, so the order is
 * case-sensitive and lexicographic; a non-device element throws ClassCastException and a null name
 * NullPointerException.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import java.util.Comparator;

public final class DeviceNameComparator implements Comparator {

    final DeviceListActivity activity;

    public DeviceNameComparator(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        SlaveDevcieInfo device1 = (SlaveDevcieInfo) obj1;
        SlaveDevcieInfo device2 = (SlaveDevcieInfo) obj2;
        return device1.getName().compareTo(device2.getName());
    }
}
