/*
 * Turns MasterConnection message codes into ConnectionCallback calls on the thread whose Looper
 * the handler was built on.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.Handler;
import android.os.Message;

final class ConnectionHandler extends Handler {
    final MasterConnection connection;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so a
     * MasterConnection must be created on a thread that has one.
     */
    ConnectionHandler(MasterConnection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public final void handleMessage(Message msg) {
        // callback is read when each message is handled, so once it is cleared, pending events are
        // dropped. Codes 0 and 3 come from MasterSocket, 1 from restart, and 2 is ignored.
        switch (msg.what) {
            case 0:
                if (this.connection.callback != null) {
                    this.connection.callback.onConnected();
                }
                break;
            case 1:
                if (this.connection.callback != null) {
                    this.connection.callback.onConnectFailed(this.connection);
                }
                break;
            case 2:
            default:
                break;
            case 3:
                if (this.connection.callback != null) {
                    this.connection.callback.onConnectionLost();
                }
        }
    }
}
