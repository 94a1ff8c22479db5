/*
 * Runs LAN discovery rounds. A UdpServer on port 48899 passes replies to ReceiveHandler, which
 * fills discovered, while a DiscoverTask broadcasts a probe and waits on lock. ProgressTimerTask
 * and the task's cancellation wake that wait through the same lock object.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.AsyncTask;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class DiscoverController {
    UdpServer udpServer;
    AsyncTask discoverTask;
    Timer timer;
    TimerTask timerTask;
    DiscoverCallback callback;
    Object lock;
    HashMap discovered;
    int ipAddress;
    private String gatewayAddress;

    public DiscoverController(int ipAddress, String gatewayAddress) {
        super();
        this.lock = new Object();
        this.discovered = new HashMap();
        this.ipAddress = ipAddress;
        this.gatewayAddress = gatewayAddress;
    }

    /**
     * Any running round is stopped first. execute must be called on the main thread, and
     * doInBackground does not read its three null parameters.
     */
    public final void start() throws SocketException {
        this.stop();
        this.udpServer = new UdpServer();
        this.udpServer.start();
        this.udpServer.setReceiver(new ReceiveHandler(this));
        this.discoverTask = new DiscoverTask(this);
        this.discoverTask.execute(new Void[]{null, null, null});
    }

    public final void setCallback(DiscoverCallback discoverCallback) {
        this.callback = discoverCallback;
    }

    /**
     * Each part is checked for null, so this also works before start has run; cancel(true)
     * interrupts the waiting task.
     */
    public final void stop() {
        try {
            if (this.udpServer != null) {
                this.udpServer.stop();
            }
        } catch (InterruptedException ex) {
        }

        if (this.discoverTask != null && !this.discoverTask.isCancelled()) {
            this.discoverTask.cancel(true);
        }

        if (this.timer != null) {
            try {
                this.timer.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
