/*
 * Fetches a slave's timer list in the background for the first String passed to execute and the
 * stored payload, then hides the progress view on the UI thread. Code 200 yields a TimerSchedule
 * whose items fill the list and whose date is shown as the device time; other codes ask whether to
 * retry.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.Welrerio.LEDZBSmart.Model.TimerSchedule;

import smb.util.DateUtil;

final class TimerLoadTask extends AsyncTask {

    final TimerListActivity activity;
    private final byte[] payload;
    private final String ip;

    TimerLoadTask(TimerListActivity activity, byte[] payload, String ip) {
        this.activity = activity;
        this.payload = payload;
        this.ip = ip;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DeviceCommands.getSlaveTimerList(((String[]) params)[0], payload);
    }

    @Override
    protected final void onPostExecute(Object value) {
        OperationResult result = (OperationResult) value;
        activity.activityRef.hideProgress();
        if (result.getCode() == 200) {
            TimerSchedule schedule = (TimerSchedule) result.getData();
            TimerListActivity.populateTimers(activity, schedule.items);
            String formatted = DateUtil.formatDateTime(schedule.date.getTime());
            activity.deviceTimeView.setText(formatted);
        } else {
            // The retry uses ip, not the execute argument, so both must name the same target for
            // the retry to repeat this load.
            activity.activityRef.showConfirmDialog(
                    activity.getString(R.string.TIMER_Load_timer_failed),
                    activity.getString(R.string.TIMER_Load_timer_failed_try_again),
                    new TimerLoadRetryListener(this, ip, payload));
        }
        super.onPostExecute(result);
    }
}
