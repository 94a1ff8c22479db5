/*
 * Handles DeviceController's messages on this Handler's Looper thread, switching on msg.what. It
 * reads owner.listener when each message is handled, so a listener set or cleared after posting
 * decides whether the callback runs. Code 2 reaches the listener as onQueryFailed, and code 3
 * reaches it as onDeviceResult.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.Handler;
import android.os.Message;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

final class MessageHandler extends Handler{
	final DeviceController owner;
	MessageHandler(DeviceController controller) { owner = controller; }
	public final void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 0:
        Object err = msg.obj;
        if (owner.listener != null) {
          DeviceListener listener = owner.listener;
          DeviceController self = owner.self;
        }
        break;
      case 1:
        if (owner.listener != null) {
          DeviceListener listener = owner.listener;
          DeviceController self = owner.self;
        }
        break;
      case 2:
        SlaveDevcieInfo device = (SlaveDevcieInfo)msg.obj;
        if (owner.listener != null) {
          DeviceListener listener = owner.listener;
          DeviceController self = owner.self;
          listener.onQueryFailed(device);
        }
        break;
      case 3:
        // obj is the SyncItem built in notifyState, which carries both the result and its device.
        SyncItem item = (SyncItem)msg.obj;
        if (owner.listener != null) {
          DeviceListener listener = owner.listener;
          DeviceController self = owner.self;
          listener.onDeviceResult(item.result, item.device);
        }
        break;
      }
    }
}
