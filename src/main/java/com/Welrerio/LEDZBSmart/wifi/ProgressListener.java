/*
 * Receives progress as a fraction from 0.0 to 1.0 and one completion call.
 */
package com.Welrerio.LEDZBSmart.wifi;

public interface ProgressListener {
    void onFinished();

    void onProgress(double progress);
}
