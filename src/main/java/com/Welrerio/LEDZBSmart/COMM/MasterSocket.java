/*
 * TCP socket of a MasterConnection that turns connection state changes into ready-flag updates,
 * timer changes and handler messages: 0 connected, 1 failed via restart, 3 lost.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.Message;

import com.app.net.TcpConnection;

import java.util.Timer;

final class MasterSocket extends TcpConnection {
    final MasterConnection connection;

    MasterSocket(MasterConnection connection, String host) {
        super(host);
        this.connection = connection;
    }

    /**
     * Only sets received and copies the first length bytes into a local array.
     */
    public final void onReceive(byte[] data, int length) {
        connection.received = true;
        byte[] copy = new byte[length];

        for (int i = 0; i < length; ++i) {
            copy[i] = data[i];
        }

    }

    public final void onStateChanged(int state) {
        switch (state) {
            // A reconnect is reported as a lost connection: the socket is closed and the heartbeat
            // stopped before message 3 is sent.
            case ON_RECONNECTING:
                connection.ready = false;
                connection.closeSocket();
                Message lostMessage = connection.handler.obtainMessage(3);
                connection.handler.sendMessage(lostMessage);
                break;
            case ON_CONNECTION_FAIL:
                connection.ready = false;
                connection.restart();
                break;
            case ON_CONNECTED:
                connection.ready = true;
                // Cancelling the timeout keeps ConnectionTimeoutTask from restarting a connection
                // that succeeded.
                if (connection.timeoutTimer != null) {
                    connection.timeoutTimer.cancel();
                    connection.timeoutTimer = null;
                }

                Message connectedMessage = connection.handler.obtainMessage(0);
                connection.handler.sendMessage(connectedMessage);
                // The heartbeat first fires 60 s after connecting, then every 60 s until
                // closeSocket cancels it.
                connection.heartbeatTimer = new Timer();
                connection.heartbeatTimer.schedule(new KeepAliveTask(connection), 60000L, 60000L);
                break;
            default:
                break;
        }
    }
}
