/*
 * Click handler for a visible group header. It passes the header's DeviceGroup to onGroupClick on
 * the adapter's listener when tapped.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

final class GroupClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    private final DeviceGroup group;

    GroupClickListener(DeviceExpandableAdapter adapter, DeviceGroup deviceGroup) {
        this.owner = adapter;
        this.group = deviceGroup;
    }

    public final void onClick(View view) {
        this.owner.listener.onGroupClick(this.group);
    }
}
