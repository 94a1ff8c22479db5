/*
 * Runs every 200 ms on the Timer thread and reports elapsed time as a percentage of an 18-second
 * span.
 */
package com.Welrerio.LEDZBSmart.wifi;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {
    private final long startTime;
    final ProgressTimer owner;
    long elapsed;

    ProgressTask(ProgressTimer owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        this.elapsed = System.currentTimeMillis() - this.startTime;
        if (this.elapsed <= 18000L) {
            // For example, 9000 ms elapsed gives 50.
            int progress = (int) ((float) this.elapsed * 100.0F / 18000.0F);
            this.owner.postProgress(progress);
        } else {
            try {
                // Cancelling stops any further runs, so finish is posted once.
                this.owner.timer.cancel();
            } catch (Exception ex) {
            }

            this.owner.postFinished();
        }

    }
}
