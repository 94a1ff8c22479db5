/*
 * Sends a set-state command for one slave device in the background, passing the given name with
 * the device's address and type. Back on the UI thread it hides the progress view and shows a
 * failure toast for any code other than 200.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;

/*
 * Background task that sends a power command to a single device
 * and shows a toast when it fails.
 */
final class PowerOnTask extends AsyncTask {

    private final SlaveDevcieInfo info;
    final DeviceListActivity activity;
    private final String name;

    PowerOnTask(DeviceListActivity activity, String name, SlaveDevcieInfo info) {
        this.activity = activity;
        this.name = name;
        this.info = info;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DeviceCommands.setSlaveDeviceState(name, info.getAddress(), info.getDeviceType());
    }

    @Override
    protected final void onPostExecute(Object value) {
        OperationResult result = (OperationResult) value;
        activity.getSelf().hideProgress();
        // Success gives no feedback beyond hiding the progress view; no list refresh happens here.
        if (result.getCode() != 200) {
            Toast.makeText(activity.getSelf(), activity.getString(R.string.LIST_Turn_Failed_Try), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
