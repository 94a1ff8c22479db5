/*
 * Receives discovery progress from 0 to 100 and the finished map of devices keyed by MAC.
 */
package com.Welrerio.LEDZBSmart.COMM;

import java.util.HashMap;

public interface DiscoverCallback {
    void onProgress(int progress);

    void onFinished(HashMap discoveredDevices);
}
