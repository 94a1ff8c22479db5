/*
 * Background sync of a DeviceController's device list over one DeviceClient to the master host; it
 * reports each device to the controller and the overall result on the main thread.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import java.util.ArrayList;

final class SyncTask extends AsyncTask {
    final DeviceController owner;

    SyncTask(DeviceController owner) {
        super();
        this.owner = owner;
    }

    private OperationResult sync(String... target) {
        String host = target[0];
        OperationResult rp = new OperationResult();
        DeviceClient client = new DeviceClient(host);
        try {
            if (!client.open()) {
                rp.setError("Connection failed!");
                return rp;
            }

            // The cancellation check runs before each device, so a cancel takes effect after the
            // device in progress.
            for (SlaveDevcieInfo device : (ArrayList<SlaveDevcieInfo>) owner.devices) {
                if (owner.task.isCancelled()) {
                    break;
                }

                DeviceState result = null;

                // Each device gets at most three attempts: two empty results followed by a state
                // on the third give one notifyState and no failure report.
                for (int i = 0; i < 3; ++i) {
                    result = DeviceController.queryDetailState(client, device);
                    if (result != null) {
                        owner.self.notifyState(result, device);
                        break;
                    }
                }

                // After three failures the device is reported through notifyQueryFailed
                // instead.
                if (result == null) {
                    owner.self.notifyQueryFailed(device);
                }
            }

            // Success is reported even when some devices failed. An Exception from a query ends
            // the whole run with its message, and the client is closed on every path.
            rp.setData(Boolean.valueOf(true));
            return rp;
        } catch (Exception ex) {
            rp.setError(ex.getMessage());
            return rp;
        } finally {
            client.close();
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sync((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object object) {
        OperationResult result = (OperationResult) object;
        // A cancelled run reports neither done nor error.
        if (!owner.task.isCancelled()) {
            if (result.getCode() == 200) {
                owner.self.notifyDone();
            } else {
                owner.self.notifyError(new Exception(result.getMessage()));
            }

            super.onPostExecute(result);
        }
    }
}
