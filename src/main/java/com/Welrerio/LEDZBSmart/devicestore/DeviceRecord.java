package com.Welrerio.LEDZBSmart.devicestore;

/**
 * A row of the CDLedDeviceInfo table, read and written by DeviceInfoDao.
 */
public final class DeviceRecord {
    String uniId;
    String deviceName;
    String groupUniId;
    int deviceType;
    int slaverVersionNum;

    public final String getName() {
        return uniId;
    }
    public final String getAlias() {
        return deviceName;
    }
    public final int getGroup() {
        return deviceType;
    }
    public final String getRemark() {
        return groupUniId;
    }
    public final int getChannel() {
        return slaverVersionNum;
    }
}
