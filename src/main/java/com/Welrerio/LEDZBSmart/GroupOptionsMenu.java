/*
 * Handles the group action menu: result code 1 deletes the group through GroupManager and
 * refreshes the list, code 2 opens the rename dialog, and other codes are ignored.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

/* Overrides the action menu to handle tapping the remove or rename option on a selected group. */
final class GroupOptionsMenu extends ActionMenu {

    private final DeviceGroup group;
    final DeviceListActivity activity;

    GroupOptionsMenu(DeviceListActivity activity, Context context, DeviceGroup group) {
        super(context);
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onItemSelected(Result result) {
        if (result.code == 1) {
            // Deletion is stored by id before refreshList runs, so the refreshed list no longer
            // shows the group.
            GroupManager.deleteGroup(group.getGroupId(), activity.self);
            activity.self.refreshList();
        } else if (result.code == 2) {
            activity.showRenameGroupDialog(group);
        }
    }
}
