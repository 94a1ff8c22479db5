/*
 * Loads the child device list off the UI thread for the first String passed to execute. Back on
 * the UI thread it hides the progress view and, on code 200, initialises DeviceManager with the
 * list, registers the activity as observer, starts a sync and refreshes the list. On any other
 * code it asks whether to retry, carrying the same keepOpen flag.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;

import java.util.ArrayList;

/*
 * Background task that fetches the list of child devices for the current
 * master controller. Registers an observer on success, or prompts the user to retry.
 */
final class DeviceListLoadTask extends AsyncTask {

    final DeviceListActivity activity;
    private final String ssid;
    private final boolean keepOpen;

    DeviceListLoadTask(DeviceListActivity activity, String ssid, boolean keepOpen) {
        this.activity = activity;
        this.ssid = ssid;
        this.keepOpen = keepOpen;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DeviceCommands.getSlaveAddressList(((String[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object value) {
        OperationResult result = (OperationResult) value;
        activity.getSelf().hideProgress();
        // After the progress view is hidden, a finishing activity gets no list update or dialog.
        if (activity.getSelf().isFinishing())
            return;
        if (result.getCode() == 200) {
            ArrayList list = (ArrayList) result.getData();
            DeviceManager.init(list, activity.masterDeviceInfo, ssid, activity.self);
            DeviceManager.getInstance().addObserver(activity.self);
            // keepOpen chooses which sync runs; DeviceManager has to be initialised and observed
            // before either call.
            if (keepOpen)
                DeviceManager.getInstance().syncOnlineDevices();
            else
                DeviceManager.getInstance().syncDevices();
            activity.refreshList();
        } else {
            activity.self.showConfirmDialog(
                    "Load device list failed",
                    "Do you want do try load device list again?",
                    new DeviceListRetryListener(this, keepOpen));
        }
        super.onPostExecute(result);
    }
}
