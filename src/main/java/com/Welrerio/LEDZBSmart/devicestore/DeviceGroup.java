/*
 * Entity for one device group, filled by DeviceGroupDao and GroupManager through its
 * package-private fields.
 */
package com.Welrerio.LEDZBSmart.devicestore;

import java.util.ArrayList;

/**
 * <p>
 * 一个组的实体。通过数据库访问。
 * 
 */
public final class DeviceGroup {
    // 数据库结构：
    // groupId(guid)(PK), GroupName, imageName, isExpanded(缺省true),
    String groupId;
    String groupName;
    String imageName;
    int deviceType;
    /**
     * Neither visible nor devices is stored in GroupInfo. groupDevices fills devices and clears
     * visible only on its catch-all group.
     */
    boolean visible = true;
    ArrayList devices= new ArrayList();
    boolean expanded = true;
    public final String getGroupId(){
        return groupId;
    }
    public final String getGroupName(){
        return groupName;
    }
    public final boolean isExpanded() {
        return expanded;
    }
    public final boolean isVisible() {
        return visible;
    }
    public final ArrayList getDevices() {
        return devices;
    }
}
