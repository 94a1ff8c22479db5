package com.Welrerio.LEDZBSmart;

import android.content.Context;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;

/* Overrides the action menu to handle tapping the group or rename option on a selected device. */
final class DeviceGroupMenu extends ActionMenu {

    final DeviceListActivity activity;
    private final SlaveDevcieInfo info;

    DeviceGroupMenu(DeviceListActivity activity, Context context, SlaveDevcieInfo info) {
        super(context);
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onItemSelected(Result result) {
        // Code 1 is Group and code 2 is Rename, matching the order the menu items were added.
        if (result.code == 1) {
            // The group picker only makes sense when at least one group exists; the list always
            // ends with the hidden catch-all group, so with only that one the user is told to add a
            // group instead.
            if (activity.groupList != null && activity.groupList.size() > 1)
                activity.showGroupSelectMenu(info);
            else
                Toast.makeText(activity.getSelf(), activity.getString(R.string.LIST_No_Group_PlsAdd), Toast.LENGTH_LONG).show();
        } else if (result.code == 2)
            activity.showRenameDeviceDialog(info);
    }
}
