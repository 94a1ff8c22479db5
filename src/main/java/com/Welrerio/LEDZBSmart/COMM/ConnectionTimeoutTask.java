/*
 * Timer task that restarts a MasterConnection 3 s after startConnection, unless ON_CONNECTED
 * cancels its timer first.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.util.TimerTask;

final class ConnectionTimeoutTask extends TimerTask {
    final MasterConnection connection;

    ConnectionTimeoutTask(MasterConnection conn) {
        super();
        connection = conn;
    }

    public final void run() {
        connection.restart();
    }
}
