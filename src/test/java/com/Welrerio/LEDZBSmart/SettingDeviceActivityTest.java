/*
 * Tests the screen that shows and edits the control box's Wi-Fi module settings, run against
 * BoxPhone's simulated box. The screen is reached from the setting screen's module button or
 * started directly with an "IpAddress" extra. loaded waits until the AP security text is filled,
 * which these tests take as the end of loading, and openForm opens the access-point form panel.
 * Edits are checked through the commands the box logs and through the values shown again after a
 * reload. The restart test ends by handing the screen's next intent to a device list that is still
 * open, and that list must then reload the slaves.
 */
package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingDeviceActivityTest {

	@After
	public void dropConnection() {
		// Stops the shared connection so a box session does not carry into the next test.
		if (DeviceManager.getInstance() != null) {
			DeviceManager.getInstance().stopConnection();
		}
	}

	@Test
	public void showsTheBoxWifiSettings() {
		BoxPhone.connectWifi();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
				SettingActivityTest.masterIntent(SettingActivity.class, BoxPhone.BOX_IP)).setup().get();
		int m = BoxPhone.boxLog().length();
		setting.btnModuleSetting.performClick();
		SettingDeviceActivity device = BoxPhone.startNext(setting, SettingDeviceActivity.class);

		// The security text filling in marks the end of loading; the WAKEY read must then already
		// be in the log after m.
		BoxPhone.waitFor("the settings", () -> device.tvApSecurity.length() > 0, 20000);
		BoxPhone.waitForBox(m, "wifi WAKEY read", 1000);
		assertEquals("STA", device.tvWorkMode.getText().toString());
		assertEquals("Connected", device.tvLinkState.getText().toString());
		assertEquals("HomeNet", device.tvStaSsid.getText().toString());
		assertTrue(device.tvApSsid.getText().toString().startsWith("LEDnet"));
		// Either security form is accepted, since what the box holds may differ between runs.
		assertTrue(device.tvApSecurity.getText().toString().matches("OPEN NONE|WPA2PSK AES"));
	}

	@Test
	public void aFailedLoadOffersRetryAndNoClosesTheScreen() {
		BoxPhone.connectWifi();
		// no module answers on the phone's own address
		SettingDeviceActivity device = Robolectric.buildActivity(SettingDeviceActivity.class,
				new Intent().putExtra("IpAddress", "127.0.0.1")).setup().get();
		BoxPhone.waitFor("the retry", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Cannot load settings".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 15000);
		// The negative answer must close the screen rather than retry.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		BoxPhone.waitFor("the screen to close", device::isFinishing, 1000);
	}

	@Test
	public void editsTheAccessPoint() {
		SettingDeviceActivity device = loaded();
		View form = openForm(device);
		EditText ssid = (EditText) form.findViewById(R.id_uc_pop_apwifi_info.txtSSID);
		EditText password = (EditText) form.findViewById(R.id_uc_pop_apwifi_info.txtPassword);
		CheckBox secured = (CheckBox) form.findViewById(R.id_uc_pop_apwifi_info.chkRequestPWD);
		// The form shows the SSID without its "LEDnet" prefix, so "LEDnetKitchen" appears as
		// "Kitchen".
		assertEquals(device.tvApSsid.getText().toString().substring("LEDnet".length()), ssid.getText().toString());

		ssid.setText("");
		form.findViewById(R.id_uc_pop_apwifi_info.btnConfirm).performClick();
		assertEquals(device.getString(R.string.txt_SSID_must_input), ShadowToast.getTextOfLatestToast());
		ssid.setText("Kitchen");
		if (!secured.isChecked()) {
			secured.performClick();
		}
		// "short12" has seven characters and is refused with the eight-character toast;
		// "secret123" below has nine and passes.
		password.setText("short12");
		form.findViewById(R.id_uc_pop_apwifi_info.btnConfirm).performClick();
		assertEquals(device.getString(R.string.txt_password_8_more), ShadowToast.getTextOfLatestToast());

		int m = BoxPhone.boxLog().length();
		password.setText("secret123");
		form.findViewById(R.id_uc_pop_apwifi_info.btnConfirm).performClick();
		// The box receives the SSID with the prefix put back and, because secured is checked, a
		// WPA2PSK/AES key with the typed password.
		BoxPhone.waitForBox(m, "wifi WAP set 11BGN,LEDnetKitchen,Auto", 15000);
		BoxPhone.waitForBox(m, "wifi WAKEY set WPA2PSK,AES,secret123", 15000);
		BoxPhone.waitFor("the restart offer", () -> restartOffer() != null, 10000);
		assertEquals("LEDnetKitchen", device.tvApSsid.getText().toString());
		assertEquals("WPA2PSK AES", device.tvApSecurity.getText().toString());
		// Declining the restart leaves the new values stored on the box for the reload below.
		restartOffer().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		// the box keeps them: the screen opened again shows them in the form
		SettingDeviceActivity reopened = loaded();
		assertEquals("LEDnetKitchen WPA2PSK AES", reopened.tvApSsid.getText() + " " + reopened.tvApSecurity.getText());
		View again = openForm(reopened);
		assertEquals("Kitchen", ((EditText) again.findViewById(R.id_uc_pop_apwifi_info.txtSSID)).getText().toString());
		assertEquals("secret123", ((EditText) again.findViewById(R.id_uc_pop_apwifi_info.txtPassword)).getText().toString());
	}

	@Test
	public void restartsTheBoxAndTheDeviceListReloads() {
		BoxPhone.connectWifi();
		// The list is kept as a controller so that the intent from the finished settings screen
		// can later be delivered to it.
		ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class,
				SettingActivityTest.masterIntent(DeviceListActivity.class, BoxPhone.BOX_IP)).setup();
		ExpandableListView devices = (ExpandableListView) list.get().findViewById(R.id_activity_devicelist.lstDevice);
		BoxPhone.waitFor("the device list", () -> BoxPhone.texts(devices).contains("02 02"), 20000);

		SettingDeviceActivity device = loaded();
		// Confirming the unchanged form is enough to get the restart offer.
		openForm(device).findViewById(R.id_uc_pop_apwifi_info.btnConfirm).performClick();
		BoxPhone.waitFor("the restart offer", () -> restartOffer() != null, 15000);
		int m = BoxPhone.boxLog().length();
		restartOffer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BoxPhone.waitForBox(m, "restarted", 10000);
		BoxPhone.waitFor("the progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax() == 18, 5000);
		// After the restart the settings screen finishes itself, and the test waits up to 25
		// seconds for it.
		BoxPhone.waitFor("the end of the restart", device::isFinishing, 25000);

		int back = BoxPhone.boxLog().length();
		// get removes the intent from the queue, unlike peek.
		Intent toList = shadowOf(device).getNextStartedActivity();
		assertEquals(DeviceListActivity.class.getName(), toList.getComponent().getClassName());
		// Delivers the intent to the existing list, which must ask the box for its slaves again
		// after the mark back.
		list.newIntent(toList);
		BoxPhone.waitForBox(back, "slaves listed", 10000);
		BoxPhone.waitFor("the reloaded list", () -> BoxPhone.texts(devices).contains("02 02"), 20000);
	}

	/**
	 * Connects Wi-Fi on each call, so reopened screens also find the box.
	 */
	private static SettingDeviceActivity loaded() {
		BoxPhone.connectWifi();
		SettingDeviceActivity device = Robolectric.buildActivity(SettingDeviceActivity.class,
				new Intent().putExtra("IpAddress", BoxPhone.BOX_IP)).setup().get();
		BoxPhone.waitFor("the settings", () -> device.tvApSecurity.length() > 0, 20000);
		return device;
	}

	private static View openForm(SettingDeviceActivity device) {
		device.btnModifyAp.performClick();
		return device.detailPanel.getView();
	}

	/**
	 * Returns the latest dialog only while it is showing and carries the restart title; otherwise
	 * it returns null, so the result can be used as a wait condition.
	 */
	private static AlertDialog restartOffer() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing()
				&& "Restart the control box now?".equals(String.valueOf(shadowOf(dialog).getTitle())) ? dialog : null;
	}
}
