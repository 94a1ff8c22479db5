/*
 * Long-press handler for visible group headers. It forwards the header's DeviceGroup to
 * onGroupLongPress on the adapter's listener.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

final class GroupLongClickListener implements View.OnLongClickListener {
    final DeviceExpandableAdapter owner;

    private final DeviceGroup group;

    GroupLongClickListener(DeviceExpandableAdapter adapter, DeviceGroup deviceGroup) {
        this.owner = adapter;
        this.group = deviceGroup;
    }

    public final boolean onLongClick(View view) {
        this.owner.listener.onGroupLongPress(this.group);
        // Returning true consumes the long press, so the header's click does not also fire.
        return true;
    }
}
