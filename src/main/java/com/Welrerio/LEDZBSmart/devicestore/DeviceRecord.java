/*
 * Carries one stored device's values in package-private fields, so only devicestore code can fill
 * them; the getters rename them: getName returns uniId, getAlias deviceName, getVersion
 * slaverVersionNum.
 */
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
    public final int getDeviceType() {
        return deviceType;
    }
    public final String getGroupId() {
        return groupUniId;
    }
    public final int getVersion() {
        return slaverVersionNum;
    }
}
