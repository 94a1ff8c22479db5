/*
 * Reports 18 seconds of progress. start schedules ProgressTask, and the posts travel through
 * ProgressHandler to the listener.
 */
package com.Welrerio.LEDZBSmart.wifi;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Timer;

public final class ProgressTimer {
    ProgressListener listener;
    Timer timer;
    /**
     * The handler binds to the Looper of the thread that builds this object, which must have one.
     */
    private Handler handler = new ProgressHandler(this);

    public ProgressTimer() {
    }

    public void start() {
        // Each call makes a new Timer, which starts at once and repeats every 200 ms.
        this.timer = new Timer();
        long startTime = System.currentTimeMillis();
        ProgressTask task = new ProgressTask(this, startTime);
        this.timer.schedule(task, new Date(), 200L);
    }

    public void postProgress(int progress) {
        Message msg = this.handler.obtainMessage(0);
        msg.arg1 = progress;
        this.handler.sendMessage(msg);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void postFinished() {
        Message message = this.handler.obtainMessage(2);
        this.handler.sendMessage(message);
    }
}
