/*
 * Power-off button handler on a visible group header. It calls onGroupPowerSet with false for that
 * header's group.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

final class GroupPowerOffListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    private final DeviceGroup group;

    GroupPowerOffListener(DeviceExpandableAdapter adapter, DeviceGroup deviceGroup) {
        this.owner = adapter;
        this.group = deviceGroup;
    }

    public final void onClick(View view) {
        this.owner.listener.onGroupPowerSet(this.group, false);
    }
}
