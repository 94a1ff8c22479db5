/*
 * Runs the blocking connect of a MasterConnection's socket on its own thread and ignores connect's
 * return value.
 */
package com.Welrerio.LEDZBSmart.COMM;

final class ConnectRunnable implements Runnable {
    final MasterConnection connection;

    ConnectRunnable(MasterConnection connection) {
        super();
        this.connection = connection;
    }

    public final void run() {
        connection.socket.connect();
    }
}
