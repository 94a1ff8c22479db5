/*
 * Sends a reboot command to one address in the background. A non-200 result shows a toast; success
 * hands over to the activity's restart progress display.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.wifi.ModuleCommands;

final class RestartDeviceTask extends AsyncTask {
    final SettingDeviceActivity activity;

    RestartDeviceTask(SettingDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] ips) {
        // Only the first execute argument is used as the address.
        return ModuleCommands.reboot(((String[]) ips)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult restartResult = (OperationResult) result;
        this.activity.getSelf().hideProgress();
        if (restartResult.getCode() != 200) {
            // Failure only shows a toast, and the settings screen stays open.
            Toast.makeText(this.activity.getSelf(), "Restart failed!Please try again!", Toast.LENGTH_LONG).show();
        } else {
            this.activity.showRestartProgress();
        }
        super.onPostExecute(result);
    }
}
