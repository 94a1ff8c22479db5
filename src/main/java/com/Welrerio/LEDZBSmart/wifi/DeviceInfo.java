package com.Welrerio.LEDZBSmart.wifi;

/**
 * The module's Wi-Fi settings as ModuleCommands.queryConfig reads them: the station link (ssid,
 * auth, encryption, password, staMode, linkState) and the module's own access point (ap*).
 */
public final class DeviceInfo {
	/**
	 * Fields that were not read keep Java's defaults: false, 0 or null.
	 */
	public boolean staMode;
	/**
	 * 1 disconnected, 2 linked, 3 radio off; 0 when not read.
	 */
	public int linkState;
	public String ssid;
	public String auth;
	public String encryption;
	public String password;
	/**
	 * These ap fields describe the module's own access point and are separate from the station
	 * link fields above.
	 */
	public String apSsid;
	public String apAuth;
	public String apEncryption;
	public String apPassword;
}
