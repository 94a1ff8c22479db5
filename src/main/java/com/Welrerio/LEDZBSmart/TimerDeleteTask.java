package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;

import java.util.ArrayList;

/*
 * Asynchronous task that sends the timer list to the device via
 * setSlaveDeviceTimerList, then reloads the timers; offers a retry on failure.
 */
final class TimerDeleteTask extends AsyncTask {

    private final String name;
    private final ArrayList timers;
    final TimerListActivity activity;
    private final TimerDetailItem item;

    TimerDeleteTask(TimerListActivity activity, String name, ArrayList timers, TimerDetailItem item) {
        this.activity = activity;
        this.name = name;
        this.timers = timers;
        this.item = item;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The whole timer list is written back in one call, so the removal happens by sending the
        // list, not by deleting a single entry.
        return DeviceCommands.setSlaveDeviceTimerList(name, activity.slaveDevices, timers);
    }

    @Override
    protected final void onPostExecute(Object value) {
        OperationResult result = (OperationResult) value;
        activity.activityRef.hideProgress();
        // After a successful write the list is reloaded from the device, so the display matches
        // what was stored.
        if (result.getCode() == 200) {
            // Assumes slaveDevices holds at least one element; an empty list would throw here.
            SlaveDevcieInfo info = (SlaveDevcieInfo) activity.slaveDevices.get(0);
            TimerListActivity.loadTimerData(activity, activity.masterDevice.getName(), info.getAddress());
        } else {
            // A failed write keeps the item so the retry can repeat the same deletion.
            activity.activityRef.showConfirmDialog(
                    activity.getString(R.string.TIMER_Delete_timer_failed),
                    activity.getString(R.string.TIMER_Delete_timer_failed_try_again),
                    new TimerDeleteRetryListener(this, name, item));
        }
        super.onPostExecute(result);
    }
}
