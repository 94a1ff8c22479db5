/*
 * Holds the state of one TCP connection to the master host, shared by MasterSocket, the timeout
 * and heartbeat timers, and ConnectionHandler, which relays events to callback.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.Handler;
import android.os.Message;

import com.app.net.TcpConnection;

import java.util.Timer;

public final class MasterConnection {
    ConnectionCallback callback;
    TcpConnection socket;
    Timer timeoutTimer;
    Timer heartbeatTimer;
    String host = "";
    boolean ready = false;
    Handler handler = new ConnectionHandler(this);
    Object lock = new Object();
    boolean received = false;
    int retries = 0;
    public boolean paused = false;

    public MasterConnection(String host) {
        this.host = host;
    }

    /**
     * Synchronized because both the timeout timer thread and the socket's failure callback can
     * call it; the connect-failed message it posts only reaches a listener while callback is still
     * set.
     */
    final synchronized void restart() {
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }

        this.closeSocket();
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    public final void closeSocket() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        socket.disconnect();
    }
}
