package com.app.wifi;

/**
 * Addresses as WifiInfo gives them: an int with the first octet in the low byte.
 */
public final class WifiUtils {
	public static boolean isValidIp(String ip) {
		// matches() must cover the whole string, so a leading space or a trailing dot fails. Each
		// octet must be 0 to 255.
		return ip != null && ip.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
	}

	/**
	 * A module's mac is 12 hex digits without separators.
	 */
	public static boolean isValidMac(String mac) {
		return mac != null && mac.matches("[0-9A-Fa-f]{12}");
	}

	public static String intToIp(int ip) {
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	/**
	 * The first three octets and a dot, so "192.168.1.20" gives "192.168.1."; the caller appends
	 * the last octet.
	 */
	public static String getBroadcastAddress(int ip) {
		String address = intToIp(ip);
		// With no dot, lastIndexOf gives -1 and the result is empty; intToIp always gives three
		// dots, though.
		return address.substring(0, address.lastIndexOf('.') + 1);
	}
}
