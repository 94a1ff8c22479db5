/*
 * Configures the access point of one address in the background. On success it copies the new
 * settings into the activity's cached deviceInfo, redraws it, closes the detail panel and tells
 * the user a restart is needed.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.wifi.ModuleCommands;

final class SaveWifiSettingsTask extends AsyncTask {
    final SettingDeviceActivity activity;

    private final String name;

    private final boolean secured;

    private final String password;

    SaveWifiSettingsTask(SettingDeviceActivity activity, String name, boolean secured, String password) {
        super();
        this.activity = activity;
        this.name = name;
        this.secured = secured;
        this.password = password;
    }

    @Override
    protected final Object doInBackground(Object[] ips) {
        // The first execute argument is the address; the name, security flag and password come
        // from the constructor.
        return ModuleCommands.configureAp(((String[]) ips)[0], this.name, this.secured, this.password);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult saveResult = (OperationResult) result;
        this.activity.getSelf().hideProgress();
        if (saveResult.getCode() != 200) {
            Toast.makeText(this.activity.getSelf(), "Can not save,Please try again!", Toast.LENGTH_LONG).show();
        } else {
            // The cached SSID is the name with "LEDnet" in front, so a name of "01" gives
            // "LEDnet01".
            this.activity.deviceInfo.apSsid = "LEDnet" + this.name;
            // The secured flag picks one of two fixed pairs: OPEN with empty encryption, or
            // WPA2PSK with AES.
            if (!this.secured) {
                this.activity.deviceInfo.apAuth = "OPEN";
                this.activity.deviceInfo.apEncryption = "";
            } else {
                this.activity.deviceInfo.apAuth = "WPA2PSK";
                this.activity.deviceInfo.apEncryption = "AES";
            }
            this.activity.deviceInfo.apPassword = this.password;
            this.activity.showDeviceInfo(this.activity.deviceInfo);
            this.activity.detailPanel.dismiss();
            this.activity.showRestartNotice("Modify Successfuly!The Settings will work after Control Box Restarted!");
        }
        super.onPostExecute(result);
    }
}
