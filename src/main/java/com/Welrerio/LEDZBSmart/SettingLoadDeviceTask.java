/*
 * Fetches the slave address list from the master in the background. On success it initialises the
 * DeviceManager singleton and fills the device list; otherwise it offers a retry dialog.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.app.wifi.WifiInfoHelper;

import java.util.ArrayList;

final class SettingLoadDeviceTask extends AsyncTask {
    SettingLoadDeviceTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    protected final Object doInBackground(Object... ips) {
        return DeviceCommands.getSlaveAddressList(((String[]) ips)[0]);
    }

    protected final void onPostExecute(Object result) {
        OperationResult operationResult = (OperationResult) result;
        // The progress indicator is hidden first, so it clears on every path, including the early
        // return.
        this.activity.getSelf().hideProgress();
        // A finishing activity gets no device setup and no dialog, and super.onPostExecute is
        // skipped.
        if (this.activity.getSelf().isFinishing()) return;
        if (operationResult.getCode() == 200) {
            String ssid = new WifiInfoHelper(this.activity.getSelf()).getSsid();
            // DeviceManager.init takes the address list, the master, the current Wi-Fi SSID and
            // the activity reference.
            DeviceManager.init((ArrayList) operationResult.getData(), this.activity.masterDevice, ssid, this.activity.activityRef);
            DeviceManager.getInstance().syncOnlineDevices();
            this.activity.setupDeviceList();
        } else {
            if (this.activity.getSelf().isFinishing()) return;
            this.activity.getSelf().showConfirmDialog("Load device failed", "Do you want try again!", new SettingRetryListener(this));
        }
        super.onPostExecute(operationResult);
    }

    final SettingActivity activity;
}
