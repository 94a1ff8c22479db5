package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void showsVersionAndAsksToOpenWifiWhenItIsOff() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);

		StartActivity activity = Robolectric.setupActivity(StartActivity.class);

		TextView version = (TextView) activity.findViewById(R.id_activity_start.tvVersion);
		assertEquals("LED ZB Smart v 1.0", version.getText().toString());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.str_open_wifi),
				org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
	}
}
