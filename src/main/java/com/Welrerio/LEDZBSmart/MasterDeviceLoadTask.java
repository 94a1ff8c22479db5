/*
 * Syncs the master device's time in the background. Back on the UI thread it either asks the start
 * activity to retry, or opens DeviceListActivity with the returned timer info and closes the start
 * screen.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.Welrerio.LEDZBSmart.Model.ItemInfo;

final class MasterDeviceLoadTask extends AsyncTask {
    final StartActivity activity;

    private final ItemInfo info;

    MasterDeviceLoadTask(StartActivity activity, ItemInfo info) {
        super();
        this.activity = activity;
        this.info = info;
    }

    @Override
    protected final Object doInBackground(Object[] ips) {
        return DeviceCommands.syncMasterTime(((String[]) ips)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult resultData = (OperationResult) result;
        this.activity.getSelf().hideProgress();
        // When the activity is already finishing, nothing below runs, not even the superclass
        // callback.
        if (!this.activity.getSelf().isFinishing()) {
            if (resultData.getCode() != 200) {
                this.activity.retryMasterDevice(this.info);
            } else {
                TimerInfo deviceInfo = (TimerInfo) resultData.getData();
                // The fields cross over: the item's subtitle becomes the name and its title
                // becomes the remark.
                deviceInfo.setName(this.info.getSubtitle());
                deviceInfo.setRemark(info.getTitle());
                Intent intent = new Intent(this.activity, DeviceListActivity.class);
                intent.putExtra("MasterDeviceInfo", deviceInfo);
                this.activity.startActivity(intent);
                // Finishing the start screen takes it off the back stack, so pressing back from
                // the device list does not return here.
                this.activity.self.finish();
            }
            super.onPostExecute(result);
        }
    }
}
