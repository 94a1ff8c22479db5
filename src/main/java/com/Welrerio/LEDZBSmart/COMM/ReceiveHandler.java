/*
 * Parses UDP replies during discovery and stores each matching device in the controller's
 * discovered map under its MAC.
 */
package com.Welrerio.LEDZBSmart.COMM;

import com.Welrerio.LEDZBSmart.Model.ItemInfo;
import com.app.wifi.WifiUtils;

import java.util.HashMap;

final class ReceiveHandler implements DataListener {
    final DiscoverController controller;

    ReceiveHandler(DiscoverController controller) {
        super();
        this.controller = controller;
    }

    public final void onReceive(byte[] data) {
        String receivedData = new String(data, 0, data.length);
        // The probe itself can come back on the broadcast socket, so its text is skipped.
        if (!receivedData.equals("HF-A11ASSISTHREAD")) {
            String[] parts = receivedData.split(",");
            ItemInfo deviceInfo = null;
            // Only two or three comma-separated fields are accepted: a valid IP, then a valid MAC,
            // then an optional remark. split drops trailing empty fields, so "a,b," counts as two.
            if (parts != null && parts.length >= 2 && parts.length <= 3) {
                String ip = parts[0];
                if (WifiUtils.isValidIp(ip)) {
                    String address = parts[1];
                    if (WifiUtils.isValidMac(address)) {
                        deviceInfo = new ItemInfo();
                        deviceInfo.setSubtitle(ip);
                        deviceInfo.setTitle(address);
                        if (parts.length == 3) {
                            String remark = parts[2];
                            deviceInfo.setDescription(remark);
                        }
                    }
                }
            }

            if (deviceInfo != null) {
                // Only devices whose remark starts with the "HF-A11-ZB" prefix are kept, and the
                // first reply for a MAC wins over later ones.
                if (deviceInfo.getDescription().startsWith("HF-A11-ZB")) {
                    String address = deviceInfo.getTitle();
                    HashMap discovered = controller.discovered;
                    if (!discovered.containsKey(address)) {
                        controller.discovered.put(address, deviceInfo);
                    }
                }
            }
        }
    }
}
