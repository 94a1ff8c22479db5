/*
 * Timer task run every 100 ms during discovery that reports progress and, once 3 s have passed,
 * stops the timer and wakes the waiting DiscoverTask.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final DiscoverTask task;

    long elapsed;
    private final long startTime;

    ProgressTimerTask(DiscoverTask task, long startTime) {
        super();
        this.task = task;
        this.startTime = startTime;
    }

    public final void run() {
        this.elapsed = System.currentTimeMillis() - this.startTime;
        if (this.elapsed <= 3000L) {
            // Percent of 3000 ms, truncated: 1500 ms gives 50, 2999 gives 99 and 3000 gives 100.
            Integer[] progress = new Integer[]{(int) ((float) this.elapsed * 100.0F / 3000.0F)};
            task.reportProgress(progress);
        } else {
            try {
                // Cancelling from inside a timer task still lets this run finish.
                task.controller.timer.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Object lock = task.controller.lock;
            synchronized (lock) {
                task.controller.lock.notify();
            }

        }
    }
}
