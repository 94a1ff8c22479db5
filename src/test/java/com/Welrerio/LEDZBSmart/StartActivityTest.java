/*
 * Tests the launch screen, which checks Wi-Fi, searches for a control box and opens the device
 * list for the box it finds. With Wi-Fi off, it asks for Wi-Fi to be turned on; with the simulated
 * box reachable, it finishes and opens the list of that box's slaves. When no box answers, it
 * offers a rescan. When a found master does not answer, it offers a retry that loads again on Yes
 * and closes the screen on No.
 */
package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.Model.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void showsVersionAndAsksToOpenWifiWhenItIsOff() {
		// Wi-Fi is turned off before the activity is set up, because the screen checks it as it
		// starts.
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);

		StartActivity activity = Robolectric.setupActivity(StartActivity.class);

		TextView version = (TextView) activity.findViewById(R.id_activity_start.tvVersion);
		assertEquals("LED ZB Smart v 1.0", version.getText().toString());
		assertEquals(activity.getString(R.string.str_open_wifi), messageOf(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void findsTheBoxAndOpensTheDeviceListWithItsSlaves() {
		BoxPhone.connectWifi();
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		// The screen finishes once it has opened the device list; startNext then builds that list
		// from the queued intent.
		BoxPhone.waitFor("the device list to be opened", start::isFinishing, 20000);

		DeviceListActivity list = BoxPhone.startNext(start, DeviceListActivity.class);
		ExpandableListView devices = (ExpandableListView) list.findViewById(R.id_activity_devicelist.lstDevice);
		BoxPhone.waitFor("the box's slaves", () -> BoxPhone.texts(devices).contains("01 01")
				&& BoxPhone.texts(devices).contains("02 02"), 20000);
	}

	@Test
	public void offersTheRescanWhenNoBoxAnswersAndTheRetryWhenNoMasterDoes() throws Exception {
		BoxPhone.connectWifi();
		// A phone on the loopback network: the discovery broadcast goes to 127.0.0.255, where no box is.
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wifi).setConnectionInfo(info);

		StartActivity start = Robolectric.setupActivity(StartActivity.class);

		BoxPhone.waitFor("the rescan dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Do you want do rescan?".equals(messageOf(ShadowAlertDialog.getLatestAlertDialog())), 20000);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// a found box whose master does not answer: Yes loads it again, No closes the screen
		ItemInfo box = new ItemInfo();
		box.setSubtitle("127.0.0.1");
		start.startDevice(box);
		AlertDialog retry = null;
		// Yes comes first and must bring up a new retry dialog, after which No is pressed.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			// Holds the dialog answered last, so the wait accepts only a newer one and not the
			// dialog that was just clicked.
			AlertDialog answered = retry;
			BoxPhone.waitFor("the retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != answered
					&& "Do you want do try again?".equals(messageOf(ShadowAlertDialog.getLatestAlertDialog())), 10000);
			retry = ShadowAlertDialog.getLatestAlertDialog();
			retry.getButton(button).performClick();
			// Runs the tasks queued on the main looper so the click's effect, including finishing,
			// takes place before the next round or the final check.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(start.isFinishing());
	}

	private static String messageOf(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}
}
