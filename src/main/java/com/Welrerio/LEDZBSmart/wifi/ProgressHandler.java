/*
 * Passes timer messages to the owner's listener on the handler's thread: what 0 carries a
 * percentage and what 2 signals completion, and any other code is ignored.
 */
package com.Welrerio.LEDZBSmart.wifi;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final ProgressTimer owner;

    ProgressHandler(ProgressTimer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Turns the percentage into a fraction, so 45 becomes 0.45.
                double progress = msg.arg1 / 100.0F;
                if (this.owner.listener != null) {
                    this.owner.listener.onProgress(progress);
                }
                break;
            case 2:
                if (this.owner.listener != null) {
                    this.owner.listener.onFinished();
                }
        }

    }
}
