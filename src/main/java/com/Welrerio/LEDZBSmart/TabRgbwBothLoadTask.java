/*
 * Reads one slave device's state in the background. Back on the UI thread it hides the progress
 * and, only on a 200 result, updates the header's power state and applies the state to the
 * activity; other codes leave the screen unchanged.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;

final class TabRgbwBothLoadTask extends AsyncTask {
    final TabRGBWBothActivity activity;

    private final SlaveDevcieInfo device;

    TabRgbwBothLoadTask(TabRGBWBothActivity activity, SlaveDevcieInfo device) {
        super();
        this.activity = activity;
        this.device = device;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The first execute argument is passed together with the held device's own address.
        return DeviceCommands.getSlaveDeviceInfo(((String[]) args)[0], this.device.getAddress());
    }

    @Override
    protected final void onPostExecute(Object result) {
        OperationResult loadResult = (OperationResult) result;
        this.activity.hideProgress();
        if (loadResult.getCode() == 200) {
            DeviceState resultData = (DeviceState) loadResult.getData();
            // The header gets the inverse of isEnabled, so an enabled state passes false.
            this.activity.getHeadView().setPowerState(!resultData.isEnabled());
            this.activity.applyState(resultData);
        }
        super.onPostExecute(result);
    }
}
