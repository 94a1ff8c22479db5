/*
 * Exercises three simple screens under Robolectric. The help screen is started with a title and a
 * page address as extras; the test checks that it shows the title, loads the page and finishes on
 * Back. The Wi-Fi test screen is checked in four connection states; each state is set on the Wi-Fi
 * service by wifiTest before the activity is created. The tab screen is checked to open with a
 * single COLOR tab whose fragment received that tag.
 */
package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

	@Test
	public void helpShowsTitleLoadsPageAndBackCloses() {
		// "Title" and "Url" are the extras the help screen reads; the assertions below look for
		// these same two values.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpDetailActivity.class)
				.putExtra("Title", "Help").putExtra("Url", "file:///android_asset/help.html");
		HelpDetailActivity help = Robolectric.buildActivity(HelpDetailActivity.class, intent).setup().get();

		assertEquals("Help", ((TextView) help.findViewById(R.id_activity_helpdetail.tvTitle)).getText().toString());
		WebView web = (WebView) help.findViewById(R.id_activity_helpdetail.webView1);
		// The shadow WebView renders nothing but records the last URL it was asked to load, so
		// this proves the Url extra was loaded.
		assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
		help.findViewById(R.id_activity_helpdetail.btnBack).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void wifiTestShowsEachStatus() throws Exception {
		// With Wi-Fi off no SSID, BSSID or IP is filled in, so each label is followed directly by
		// its line break.
		assertEquals("SSID:\nBSSID:\nIP:\nStatus:the user is connected to nothing\n", wifiTest(false, null, null, null));
		// Wi-Fi on but not joined to any network: no BSSID.
		assertEquals("SSID:\nBSSID:null\nIP:0.0.0.0\nStatus:Can not detect if the user is connected to a control box\n",
				wifiTest(true, "\"\"", null, "0.0.0.0"));
		// The SSID is passed in quotes because Android reports it that way, and the screen shows
		// it without them; the lower-case BSSID is shown in upper case.
		assertEquals("SSID:Home\nBSSID:AC:CF:23:00:00:01\nIP:10.10.123.2\n"
				+ "Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.\n",
				wifiTest(true, "\"Home\"", "ac:cf:23:00:00:01", "10.10.123.2"));
		// Only the SSID differs from the previous case, so the SSID alone moves the status to the
		// control-box message.
		assertEquals("SSID:Philips-box\nBSSID:AC:CF:23:00:00:01\nIP:10.10.123.2\n"
				+ "Status:the user is connected to a Illuminate control box\n",
				wifiTest(true, "\"Philips-box\"", "ac:cf:23:00:00:01", "10.10.123.2"));
	}

	/**
	 * Sets the state on the Wi-Fi service first, so the new TestActivity sees it when it is
	 * created, then returns the text of the activity's whole root view.
	 */
	private static String wifiTest(boolean on, String ssid, String bssid, String ip) throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(on);
		// A new WifiInfo for each call keeps values from an earlier case out; with Wi-Fi off it
		// keeps its defaults.
		WifiInfo info = ShadowWifiInfo.newInstance();
		if (on) {
			shadowOf(info).setSSID(ssid);
			shadowOf(info).setBSSID(bssid);
			// The IP strings are literals, so getByName parses them without a name lookup.
			shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		}
		shadowOf(wifi).setConnectionInfo(info);
		TestActivity test = Robolectric.setupActivity(TestActivity.class);
		return BoxPhone.texts(test.findViewById(R.id_activity_test.tvSSID).getRootView());
	}

	@Test
	public void testTabOpensWithItsOneTab() {
		TestTabActivity tabs = Robolectric.setupActivity(TestTabActivity.class);
		FragmentTabHost host = (FragmentTabHost) tabs.findViewById(android.R.id.tabhost);

		// Exactly one indicator sits in the TabWidget; this holds only because the framework
		// TabHost shadows let indicators go there.
		assertEquals(1, host.getTabWidget().getChildCount());
		assertEquals("COLOR", host.getCurrentTabTag());
		// The fragment in realtabcontent carries the tab tag as its "key" argument, which links
		// the selected tab to the fragment that was created.
		assertEquals("COLOR", tabs.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getArguments().getString("key"));
	}
}
