/*
 * Timer task that MasterSocket schedules on each connect, ticking every 60 s after a 60 s delay.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.util.TimerTask;

final class KeepAliveTask extends TimerTask {
    final MasterConnection connection;

    KeepAliveTask(MasterConnection connection) {
        super();
        this.connection = connection;
    }

    public final void run() {
        // The heartbeat tick sends nothing.
    }
}
