/*
 * Power-on button handler on a visible group header. It calls onGroupPowerSet with true for that
 * header's group.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

final class GroupPowerOnListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    private final DeviceGroup group;

    GroupPowerOnListener(DeviceExpandableAdapter adapter, DeviceGroup deviceGroup) {
        this.owner = adapter;
        this.group = deviceGroup;
    }

    public final void onClick(View view) {
        this.owner.listener.onGroupPowerSet(this.group, true);
    }
}
