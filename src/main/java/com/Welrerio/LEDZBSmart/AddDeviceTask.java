/*
 * Pings one device address in the background. Back on the UI thread it hides the progress
 * indicator. On failure it offers a retry through RetryAddDeviceCallback; on success it closes the
 * settings panel and refreshes the device list.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;

final class AddDeviceTask extends AsyncTask {
    final SettingActivity activity;

    AddDeviceTask(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] ips) {
        // Only the first string passed to execute is used as the address.
        return DeviceCommands.pingDevice(((String[]) ips)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult resultData = (OperationResult) result;
        this.activity.getSelf().hideProgress();
        // Any code other than 200 counts as failure, and neither branch acts once the activity is
        // finishing.
        if (resultData.getCode() != 200) {
            if (!this.activity.getSelf().isFinishing()) {
                this.activity.getSelf().showConfirmDialog("Add device failed","Do you want try again!", new RetryAddDeviceCallback(this));
            }
        } else if (!this.activity.getSelf().isFinishing()) {
            if (this.activity.settingsPanel != null) {
                this.activity.settingsPanel.dismiss();
            }
            this.activity.refreshDeviceList();
        }
        super.onPostExecute(result);
    }
}
