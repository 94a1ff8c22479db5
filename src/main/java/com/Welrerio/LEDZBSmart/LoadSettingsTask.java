/*
 * Queries the module configuration for one address in the background. On success it stores the
 * returned DeviceInfo on the activity and displays it. On failure it shows a retry dialog whose
 * callback either reloads or finishes the activity.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.wifi.DeviceInfo;
import com.Welrerio.LEDZBSmart.wifi.ModuleCommands;

final class LoadSettingsTask extends AsyncTask {
    final SettingDeviceActivity activity;

    LoadSettingsTask(SettingDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] ips) {
        return ModuleCommands.queryConfig(((String[]) ips)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult loadResult = (OperationResult) result;
        this.activity.getSelf().hideProgress();
        if (loadResult.getCode() != 200) {
            this.activity.getSelf().showConfirmDialog("Cannot load settings","Do you want try again!", new RetryLoadSettingsCallback(this));
        } else {
            // SaveWifiSettingsTask later edits fields of this same object, so a successful load
            // has to come before it runs.
            this.activity.deviceInfo = (DeviceInfo) loadResult.getData();
            this.activity.showDeviceInfo(this.activity.deviceInfo);
        }
        super.onPostExecute(result);
    }
}
