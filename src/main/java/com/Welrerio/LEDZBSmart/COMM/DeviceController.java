/*
 * Runs a device status query in the background and reports back through a Handler. startQuery
 * sorts a copy of the devices and starts a SyncTask with the host. The notify methods wrap their
 * results in Messages whose what code selects a branch in MessageHandler, and that branch runs on
 * the handler's thread. queryDetailState is the blocking request-and-parse step for one device. A
 * Handler built without a Looper binds to the constructing thread's Looper, so that thread needs
 * one.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class DeviceController
{
	DeviceController self = this;
	DeviceListener listener;
	/**
	 * Sorted copy of the collection passed to startQuery, so later changes to the caller's
	 * collection do not reach the running query.
	 */
	ArrayList devices;
	AsyncTask task;//异步任务
	
	/**
	 * Message codes must stay in step with MessageHandler: 0 error, 1 done, 2 query failed, 3
	 * state.
	 */
	private Handler handler = new MessageHandler(this);
	
	public final void notifyError(Exception err)
    {
		Message msg = handler.obtainMessage(0);
		msg.obj = err;
    	handler.sendMessage(msg);
    }
	
	public final void notifyDone() {
      Message msg = handler.obtainMessage(1);
      handler.sendMessage(msg);
    }

    public final void notifyQueryFailed(SlaveDevcieInfo device)
    {
      Message msg = handler.obtainMessage(2);
      msg.obj = device;
      handler.sendMessage(msg);
    }
    
    public final void notifyState(com.Welrerio.LEDZBSmart.COMM.Model.DeviceState state, SlaveDevcieInfo device)
    {
        // SyncItem puts the device and its result together so both fit in the single obj slot of a
        // what=3 message.
        SyncItem item = new SyncItem(this);
        item.device = device;
        item.result = state;

        Message msg = handler.obtainMessage(3);
        msg.obj = item;
        handler.sendMessage(msg);
    }
    
    /**
     * Before startQuery, task is null and this does nothing; cancel(false) lets a running
     * background step finish rather than interrupting it.
     */
    public final void cancel() {
        if (task != null) {
          task.cancel(false);
        }
     }
    
    /**
     * The query command is built from the device address, and the reply is parsed into a
     * DeviceState. Any exception from these steps is swallowed and gives null, so callers must
     * treat null as no state.
     */
    public static com.Welrerio.LEDZBSmart.COMM.Model.DeviceState queryDetailState(DeviceClient client, SlaveDevcieInfo device) {
        com.Welrerio.LEDZBSmart.COMM.Model.DeviceState state = null;
        try
        {
          byte[] cmd = PacketCodec.buildQueryCommand(device.getAddress());
          byte[] data = client.requestWithTimeout(cmd, 2000);
          state = PacketCodec.parseDeviceInfo(data);
        }
        catch (Exception e){}
        return state;
      }
    
    public final void startQuery(Collection devices, String host) {
        this.devices = new ArrayList(devices);
        Collections.sort(this.devices, new DeviceNameComparator(this));
        task = new SyncTask(this);
        // The host is the task's only argument.
        task.execute(new String[]{host});
      }
    
}
