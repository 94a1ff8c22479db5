/*
 * Sends a timer list for the named target and the activity's slave device list in the background.
 * Success sets result code 1 and closes the editor; failure asks whether to retry through
 * SaveTimerRetryCallback.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;

import java.util.ArrayList;

final class SaveTimerTask extends AsyncTask {
    final TimerEditActivity activity;

    private final ArrayList timers;

    private final String name;

    SaveTimerTask(TimerEditActivity activity, String name, ArrayList timers) {
        super();
        this.activity = activity;
        this.name = name;
        this.timers = timers;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // Execute arguments are ignored; all inputs come from the constructor and the activity.
        return DeviceCommands.setSlaveDeviceTimerList(this.name, this.activity.slaveDeviceList, this.timers);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult saveResult = (OperationResult) result;
        this.activity.self.hideProgress();
        if (saveResult.getCode() != 200) {
            this.activity.self.showConfirmDialog(this.activity.getString(R.string.TIMER_Save_timer_failed),this.activity.getString(R.string.TIMER_Save_timer_failed_try_again), new SaveTimerRetryCallback(this));
        } else {
            // The caller receives result code 1 in onActivityResult.
            this.activity.self.setResult(1);
            this.activity.self.finish();
        }
        super.onPostExecute(result);
    }
}
