/*
 * Diagnostic screen that shows the current Wi-Fi SSID, BSSID and IP. It sets one of four statuses:
 * Wi-Fi off, details missing, a different network, or the control box. The check runs in onStart,
 * so the text is refreshed each time the screen becomes visible.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.widget.TextView;

import com.app.wifi.WifiInfoHelper;
import com.app.wifi.WifiUtils;

import smb.android.controls.SMBActivityBase;

public class TestActivity extends SMBActivityBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}

	/*来判断用户连接到什么路由器或者是否连接到AP
	*判断用户是否连接至控制盒。方法为SSID以”Philips”开头,BSSID必须以”AC:CF:23:”开始，IP必须以”10.10.123.开始，三者必须都满足。*/
	@Override
	protected void onStart() {
		// The views are looked up in onStart rather than onCreate, so they are read again on every
		// start.
		TextView tvSSID = (TextView)findViewById(R.id_activity_test.tvSSID);
		TextView tvbSSID = (TextView)findViewById(R.id_activity_test.tvbSSID);
		TextView tvIP = (TextView)findViewById(R.id_activity_test.tvIP);
		TextView tvInfo = (TextView)findViewById(R.id_activity_test.tvConnectionInfo);
		WifiInfoHelper wih = new WifiInfoHelper(this);
		if(!wih.isWifiEnabled())
		{
			tvSSID.setText("SSID:");
			tvbSSID.setText("BSSID:");
			tvIP.setText("IP:");
			tvInfo.setText("Status:the user is connected to nothing");
		}else{
			String ssid = wih.getSsid();
			// toUpperCase makes the BSSID prefix check below case-insensitive; a missing BSSID stays null.
			String bssid = wih.getBssid() == null ? null : wih.getBssid().toUpperCase();
			// WifiUtils.intToIp turns the integer address into dotted text before the prefix
			// check.
			String ip = WifiUtils.intToIp(wih.getIpAddress());
			// If any of the three values is null or empty, the status is "can not detect"; missing
			// values appear as the text null.
			if(ssid == null||ssid.isEmpty() || bssid == null ||bssid.isEmpty()||ip == null || ip.isEmpty())
			{
				tvSSID.setText("SSID:"+ssid);
				tvbSSID.setText("BSSID:"+bssid);
				tvIP.setText("IP:"+ip);
				tvInfo.setText("Status:Can not detect if the user is connected to a control box");
			}else if(!ssid.startsWith("Philips") || !bssid.startsWith("AC:CF:23:")||!ip.startsWith("10.10.123.") ){
				tvSSID.setText("SSID:"+ssid);
				tvbSSID.setText("BSSID:"+bssid);
				tvIP.setText("IP:"+ip);
				tvInfo.setText("Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.");
			}else{
				tvSSID.setText("SSID:"+ssid);
				tvbSSID.setText("BSSID:"+bssid);
				tvIP.setText("IP:"+ip);
				tvInfo.setText("Status:the user is connected to a Illuminate control box");
			}
		}
		// super.onStart runs only after all four views are filled.
		super.onStart();
	}
}
