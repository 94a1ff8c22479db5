/*
 * Receives discovery events for the start screen. Progress updates drive the progress view. When
 * discovery ends, the client is stopped and the first found device is started, or a no-device
 * dialog is shown.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.COMM.DiscoverCallback;
import com.Welrerio.LEDZBSmart.Model.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

final class DiscoveryListener implements DiscoverCallback {
    final StartActivity activity;

    DiscoveryListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int progress) {
        // Divides by 100 to get a fraction, so 50 becomes 0.5f.
        this.activity.progressView.setProgress(progress / 100.0f);
    }

    @Override
    public final void onFinished(HashMap deviceMap) {
        this.activity.commClient.stop();
        ArrayList list = new ArrayList(deviceMap.values());
        // With several devices, HashMap iteration order decides which one list.get(0) picks.
        if (list.size() > 0) {
            this.activity.startDevice((ItemInfo) list.get(0));
        } else {
            this.activity.showNoDeviceDialog();
        }
    }
}
