/*
 * Wraps the system WifiManager and the connection info taken once in the constructor, so BSSID,
 * SSID and IP describe that moment, while the enabled state and gateway are queried on each call.
 */
package com.app.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiInfoHelper {
	private WifiManager wm;
	private WifiInfo wi;

	public WifiInfoHelper(Context context) {
		wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wi = wm.getConnectionInfo();
	}

	public final boolean isWifiEnabled() {
		return wm.isWifiEnabled();
	}

	public final String getBssid() {
		if (wi == null)
			return "NULL";

		String bssid = wi.getBSSID();
		if (bssid == null)
			return null;

		if (bssid.startsWith("\"") && bssid.endsWith("\"")) {
			bssid = bssid.substring(1, bssid.length() - 1);
		}
		return bssid;
	}

	public final String getSsid() {
		if (wi == null)
			return "NULL";
		if (wi.getSSID() == null)
			return "NULL";

		// Removes every double quote, not just the surrounding pair.
		return wi.getSSID().replace("\"", "");
	}

	public final int getIpAddress() {
		if (wi == null)
			return 0;

		return wi.getIpAddress();
	}

	public final String getGatewayAddress() {
		DhcpInfo dhcpInfo = wm.getDhcpInfo();
		int ip = dhcpInfo.gateway;
		// The lowest byte of the int is the first octet, e.g. 0x0101A8C0 formats as 192.168.1.1.
		return String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff),
				(ip >> 16 & 0xff), (ip >> 24 & 0xff));

	}
}
