/*
 * Drives the device list and the box settings screen against the simulated control box that
 * BoxPhone provides. Before each action, a test notes the length of the box log and then looks
 * only at text the box logged after that point. In this way, a reply from an earlier step cannot
 * satisfy a later wait. masterIntent builds the master record that the screens expect, and
 * dropConnection stops the shared DeviceManager connection after each test so that the next one
 * starts fresh. The helpers parse the uptime that the box reports, find a device row by its
 * address, answer the rename dialog and read dialog titles.
 */
package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** An intent with the "MasterDeviceInfo" extra as MasterDeviceLoadTask and DeviceListActivity.openSetting build it. */
	static Intent masterIntent(Class<? extends Activity> type, String ip) {
		// The master record carries the box IP as its name and a fixed string as its remark; the
		// time is set to now.
		TimerInfo master = new TimerInfo();
		master.setName(ip);
		master.setRemark("ACCF23B0C001");
		master.setTime(Calendar.getInstance());
		// setClassName is used so the intent names the screen by package and class, with the
		// master record under the "MasterDeviceInfo" extra.
		return new Intent().setClassName("com.Welrerio.LEDZBSmart", type.getName()).putExtra("MasterDeviceInfo", master);
	}

	@After
	public void dropConnection() {
		// getInstance can be null when no test created a manager, so the stop is guarded.
		if (DeviceManager.getInstance() != null) {
			DeviceManager.getInstance().stopConnection();
		}
	}

	@Test
	public void showsTheMasterAndRenamesASlaveForTheDeviceList() {
		BoxPhone.connectWifi();
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class,
				masterIntent(DeviceListActivity.class, BoxPhone.BOX_IP)).setup().get();
		ExpandableListView devices = (ExpandableListView) list.findViewById(R.id_activity_devicelist.lstDevice);
		BoxPhone.waitFor("the device list", () -> BoxPhone.texts(devices).contains("01 01"), 20000);
		// m marks where the box log stood, so onlineTimeShown only counts uptime reads caused from
		// here on.
		int m = BoxPhone.boxLog().length();
		list.btnSetting.performClick();
		// peek leaves the intent queued for startNext, and the saved copy is used later to return
		// a result to the list.
		Intent toSetting = shadowOf(list).peekNextStartedActivity();
		SettingActivity setting = BoxPhone.startNext(list, SettingActivity.class);

		assertEquals(BoxPhone.BOX_IP, setting.ipText.getText().toString());
		BoxPhone.waitFor("the online time", () -> onlineTimeShown(setting, m), 10000);
		int refreshed = BoxPhone.boxLog().length();
		setting.btnRefresh.performClick();
		// A click on Refresh must produce a new uptime read after the mark; the shown time must
		// then match that newer read.
		BoxPhone.waitForBox(refreshed, "uptime read", 5000);
		BoxPhone.waitFor("the refreshed online time", () -> onlineTimeShown(setting, refreshed), 5000);

		BoxPhone.waitFor("the slaves", () -> BoxPhone.texts(setting.deviceListView).contains("02 02"), 10000);
		rowOf(setting.deviceListView, "01 01").findViewById(R.id_uc_cell_deivce_set.btnReName).performClick();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// An empty name gives a toast and a new dialog; first is kept so the check can tell the
		// reopened dialog from the old one.
		rename("");
		assertEquals(setting.getString(R.string.LIST_Type_Device_rename_mustInput), ShadowToast.getTextOfLatestToast());
		assertTrue("the dialog opens again", ShadowAlertDialog.getLatestAlertDialog() != first
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		rename("Desk lamp");
		BoxPhone.waitFor("the new name", () -> BoxPhone.texts(rowOf(setting.deviceListView, "01 01")).contains("Desk lamp"), 2000);

		setting.btnBack.performClick();
		assertTrue(setting.isFinishing());
		// Returns from the setting screen as cancelled, after which the still-open list must show
		// the new name.
		shadowOf(list).receiveResult(toSetting, Activity.RESULT_CANCELED, null);
		BoxPhone.waitFor("the name on the device list", () -> BoxPhone.texts(devices).contains("Desk lamp"), 2000);
		// stored: a device list started again reads it back
		DeviceListActivity again = Robolectric.buildActivity(DeviceListActivity.class,
				masterIntent(DeviceListActivity.class, BoxPhone.BOX_IP)).setup().get();
		BoxPhone.waitFor("the stored name", () -> BoxPhone.texts(again.deviceListView).contains("Desk lamp"), 20000);
	}

	@Test
	public void addsTheLightThatJoins() {
		BoxPhone.connectWifi();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
				masterIntent(SettingActivity.class, BoxPhone.BOX_IP)).setup().get();
		BoxPhone.waitFor("the slaves", () -> BoxPhone.texts(setting.deviceListView).contains("02 02"), 10000);
		int m = BoxPhone.boxLog().length();
		setting.btnAddDevice.performClick();
		setting.settingsPanel.getView().findViewById(R.id_uc_pop_add_device.btnConfirm).performClick();
		BoxPhone.waitForBox(m, "joined 0303", 5000);
		// The progress dialog is identified by its maximum of 18.
		BoxPhone.waitFor("the progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax() == 18, 5000);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		int joined = BoxPhone.boxLog().length();
		BoxPhone.waitForBox(joined, "slaves listed", 25000);
		// Once the box has listed its slaves, the progress has closed after reaching at least 17
		// of 18.
		assertTrue(!progress.isShowing() && progress.getProgress() >= 17);
		BoxPhone.waitFor("the light that joined", () -> BoxPhone.texts(setting.deviceListView).contains("03 03"), 5000);
	}

	@Test
	public void aFailedLoadOrAddOffersItsRetry() {
		BoxPhone.connectWifi();
		// a master no box answers for
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
				masterIntent(SettingActivity.class, "127.0.0.1")).setup().get();
		BoxPhone.waitFor("the load retry", () -> "Load device failed".equals(titleOfLatest()), 10000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		setting.btnAddDevice.performClick();
		setting.settingsPanel.getView().findViewById(R.id_uc_pop_add_device.btnConfirm).performClick();
		BoxPhone.waitFor("the add retry", () -> "Add device failed".equals(titleOfLatest()), 10000);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		// Positive retries the add; success is a newer dialog with the same failure title.
		retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BoxPhone.waitFor("the add retried", () -> ShadowAlertDialog.getLatestAlertDialog() != retry
				&& "Add device failed".equals(titleOfLatest()), 10000);
	}

	/**
	 * Builds the text the screen should show from the first uptime read logged after since,
	 * counting a month as 30 days. For example, "1 months 2 days 3:04:05" gives d = 30 + 2 = 32
	 * and the expected text "32 days, 3 hours, 4 mintue", while "0 months 0 days 0:00:07" gives "7
	 * seconds". The expected text must match the screen exactly, including its spelling.
	 */
	private static boolean onlineTimeShown(SettingActivity setting, int since) {
		Matcher u = Pattern.compile("uptime read (\\d+) months (\\d+) days (\\d+):(\\d+):(\\d+)")
				.matcher(BoxPhone.boxLog().substring(since));
		// Until the box has logged a read after since, the answer is false.
		if (!u.find()) {
			return false;
		}
		int d = 30 * Integer.parseInt(u.group(1)) + Integer.parseInt(u.group(2));
		int h = Integer.parseInt(u.group(3)), mi = Integer.parseInt(u.group(4)), s = Integer.parseInt(u.group(5));
		String expected = d > 0 ? d + " days, " + h + " hours, " + mi + " mintue"
				: h > 0 ? h + " hours, " + mi + " mintue" : mi > 0 ? mi + " mintue, " + s + " sec" : s + " seconds";
		return expected.equals(setting.onlineTimeText.getText().toString());
	}

	/**
	 * Walks the list's child rows and returns the first one whose text contains the address; if
	 * none does, the test fails with an AssertionError.
	 */
	private static View rowOf(ViewGroup list, String address) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (BoxPhone.texts(list.getChildAt(i)).contains(address)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row for " + address);
	}

	/** Types the name into the latest rename dialog and confirms it. */
	private static void rename(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The condition never holds, so this runs the full 100 ms and lets the confirm click be
		// handled before the caller checks its result.
		BoxPhone.runUntil(() -> false, 100);
	}

	private static String titleOfLatest() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert dialog exists yet; String.valueOf turns a null title into
		// "null" rather than throwing.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}
}
