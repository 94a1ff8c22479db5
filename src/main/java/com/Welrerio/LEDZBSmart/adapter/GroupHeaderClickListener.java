/*
 * Click handler for headers of groups that are not visible. Its onClick has an empty body.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.View;

final class GroupHeaderClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;

    GroupHeaderClickListener(DeviceExpandableAdapter adapter) {
        this.owner = adapter;
    }

    public final void onClick(View view) {
    }
}
