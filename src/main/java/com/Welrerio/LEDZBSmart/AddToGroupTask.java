package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

/*
 * Background task that stores a device's group and then refreshes the device list.
 */
final class AddToGroupTask extends AsyncTask {

    private final SlaveDevcieInfo info;
    final DeviceListActivity activity;
    private final String groupId;

    /**
     * info is changed in place, so the caller's object carries the new group id as well.
     */
    AddToGroupTask(DeviceListActivity activity, String groupId, SlaveDevcieInfo info) {
        this.activity = activity;
        this.groupId = groupId;
        this.info = info;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The group id is set on the device and stored, as GroupSelectionListener does.
        info.setGroupId(groupId);
        GroupManager.assignDeviceGroup(info, groupId, activity.self);
        return null;
    }

    /**
     * Runs on the UI thread once doInBackground has stored the group, so refreshList already sees
     * the new group.
     */
    @Override
    protected final void onPostExecute(Object value) {
        activity.getSelf().hideProgress();
        activity.refreshList();
        super.onPostExecute(value);
    }
}
