/*
 * Queries one slave device in the background against the master host passed as the first
 * parameter, then applies the result to the device on the main thread.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.Welrerio.LEDZBSmart.Common.App;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

final class DeviceQueryTask extends AsyncTask {
    private final SlaveDevcieInfo device;
    final DeviceManager manager;

    DeviceQueryTask(DeviceManager source, SlaveDevcieInfo target) {
        super();
        this.manager = source;
        device = target;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String host = ((String[]) params)[0];
        return DeviceCommands.getSlaveDeviceInfo(host, device.getAddress());
    }

    /**
     * doInBackground must yield an OperationResult. Code 200 carries a DeviceState: its type and
     * version are copied, and the device is marked connected and saved. Any other code marks it
     * disconnected. The final setChanged and notifyObservers send a second notification with a
     * null argument.
     */
    @Override
    protected final void onPostExecute(Object result) {
        OperationResult operationResult = (OperationResult) result;
        if (operationResult.getCode() == 200) {
            DeviceState deviceState = (DeviceState) operationResult.getData();
            device.setDeviceType(deviceState.getDeviceType());
            device.setVersion(deviceState.getSlaveVersion());
            device.connectionState = DeviceManager.STATE_CONNECTED;
            GroupManager.saveDevice(device, App.getInstance());
            manager.self.notifyDataSetChanged();
        } else {
            device.connectionState = DeviceManager.STATE_DISCONNECTED;
            manager.self.notifyDataSetChanged();
        }

        manager.setChanged();
        manager.notifyObservers();
        super.onPostExecute(operationResult);
    }
}
