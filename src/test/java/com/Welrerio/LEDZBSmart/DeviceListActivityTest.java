/*
 * Drives DeviceListActivity with the controller box. It covers opening from the intent the master
 * loader builds, listing slaves under their stored groups, scan and a failed reload, the all, row
 * and group power buttons, and tapping rows. It also covers editing groups and names through the
 * long-press action sheets, and the setting screen round trip. Most checks take the box log's
 * length as a mark before an action and then search only the lines logged after it. Groups and
 * names are stored through GroupManager before open(), so the list reads them back from storage.
 * The @After method stops the DeviceManager connection that each test leaves open.
 */
package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroupDao;
import com.Welrerio.LEDZBSmart.devicestore.DeviceInfoDao;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
	/**
	 * The master's MAC; a stored slave name is this MAC, a dash and the four hex digits of the
	 * address, as slave() builds it.
	 */
	static final String MAC = "ACCF23B0C001";
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by open() and read by every row and text helper below.
	 */
	DeviceListActivity list;
	ExpandableListView devices;

	@After
	public void stopConnection() {
		if (DeviceManager.getInstance() != null) {
			// Leaves no live connection to the box for the next test; the null check covers tests
			// that never created a DeviceManager.
			DeviceManager.getInstance().stopConnection();
		}
	}

	/** Opens the list from the intent MasterDeviceLoadTask builds and waits until the slaves answered. */
	private void open() {
		// Wi-Fi is pointed at the box's network before the activity starts.
		BoxPhone.connectWifi();
		TimerInfo master = new TimerInfo();
		master.setName(BoxPhone.BOX_IP);
		master.setRemark(MAC);
		Intent intent = new Intent(app, DeviceListActivity.class).putExtra("MasterDeviceInfo", master);
		list = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
		devices = (ExpandableListView) list.findViewById(R.id_activity_devicelist.lstDevice);
		// Done only when both slaves are shown and no row still shows the connecting text, that
		// is, once every state query has been answered.
		BoxPhone.waitFor("the slaves", () -> shown().contains("01 01") && shown().contains("02 02")
				&& !shown().contains(list.getString(R.string.txt_Connecting)), 20000);
	}

	private String shown() {
		return BoxPhone.texts(devices);
	}

	/** The list's row (device or group header) showing the text. */
	private View row(String text) {
		// A one-element array lets the lambda hand the row back; each poll scans the visible rows
		// until one's text contains the wanted text.
		View[] found = { null };
		BoxPhone.waitFor(text, () -> {
			for (int i = 0; i < devices.getChildCount() && found[0] == null; i++) {
				// Writing null on a miss is harmless, because the loop condition stops the scan
				// once a row is found.
				found[0] = BoxPhone.texts(devices.getChildAt(i)).contains(text) ? devices.getChildAt(i) : null;
			}
			return found[0] != null;
		}, 5000);
		return found[0];
	}

	/** Picks an item of the action sheet the screen shows last. */
	private void pick(String item) {
		// The action sheet is the application's latest popup window, and its items are Result
		// objects matched on their message.
		ListView items = (ListView) shadowOf((android.app.Application) app).getLatestPopupWindow().getContentView()
				.findViewById(R.id_uc_pop_actionsheet.lstView);
		for (int i = 0; i < items.getCount(); i++) {
			if (((Result) items.getItemAtPosition(i)).message.equals(item)) {
				items.performItemClick(null, i, i);
				return;
			}
		}
		// Fails at once if the sheet has no such item, instead of clicking nothing.
		throw new AssertionError("no item " + item);
	}

	/** Types into the input dialog the screen shows last and confirms. */
	private static void type(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the screen acts on the confirmed text before the next step
		// looks at the list or the toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Title and message of the dialog the screen shows last. */
	private static String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string when no alert has been shown yet, so waits that compare against
		// it keep polling.
		return dialog == null ? "" : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	/** Waits for the box's line for a command that reached the slave, and returns it. */
	private static String boxLine(int since, String slave, String what) {
		String[] found = { null };
		BoxPhone.waitFor(slave + " " + what, () -> {
			for (String line : BoxPhone.boxLog().substring(since).split("\n")) {
				// A log line starts with the comma-separated addresses of the slaves the frame
				// went to, so "0101,0A0B switch on" matches for 0A0B. The last matching line since
				// the mark is kept.
				if (line.contains(" " + what) && Arrays.asList(line.split(" ")[0].split(",")).contains(slave)) {
					found[0] = line;
				}
			}
			return found[0] != null;
		}, 10000);
		return found[0];
	}

	private static void connected() {
		// Reads DeviceManager's private state field by reflection; the power tests click only once
		// the master link reports connected.
		BoxPhone.waitFor("the master connection", () -> DeviceManager.getInstance() != null
				&& (int) ReflectionHelpers.getField(DeviceManager.getInstance(), "state") == DeviceManager.STATE_CONNECTED, 10000);
	}

	/** Stores a group with the given slaves in it, as the screen's menus store it. */
	private void group(String name, String... slaves) {
		GroupManager.createGroup(name, app);
		String id = null;
		// Finds the new group's id by name among all stored groups; with duplicate names the last
		// one loaded wins, and the id stays null if none matches.
		for (DeviceGroup group : (ArrayList<DeviceGroup>) new DeviceGroupDao(app).loadAll()) {
			id = name.equals(group.getGroupName()) ? group.getGroupId() : id;
		}
		for (String slave : slaves) {
			// Stores membership through a freshly built slave info carrying only the name and the
			// address, not the entry from the live list.
			GroupManager.assignDeviceGroup(slave(slave), id, app);
		}
	}

	private static SlaveDevcieInfo slave(String address) {
		SlaveDevcieInfo info = new SlaveDevcieInfo();
		info.setName(MAC + "-" + address);
		// Parses the address as two hex bytes, so "0A0B" becomes {0x0A, 0x0B}.
		info.setAddress(new byte[] { (byte) Integer.parseInt(address.substring(0, 2), 16), (byte) Integer.parseInt(address.substring(2), 16) });
		return info;
	}

	private static int icon(View row) {
		// The resource the row's image was created from, which tells which type icon the row
		// shows.
		return shadowOf(((ImageView) row.findViewById(R.id_uc_deivce_list_cell.ivImage)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsTheSlavesWithTheirNamesAndIconsInTheStoredGroups() {
		group("Kitchen", "0101");
		GroupManager.renameDevice(slave("0202"), "Desk", app);
		open();
		// Kitchen comes first with its count, its On and Off buttons, and 01 01 under the
		// placeholder name. The ungrouped 02 02 follows under its stored name Desk, with no header
		// text shown for its group.
		assertTrue(shown(), shown().startsWith("Kitchen\n1 devices\nOn\nOff\nLong press to modify\n01 01\nDesk\n02 02\n"));
		assertEquals(R.drawable.icon_led_rgbw, icon(row("01 01")));
		// The two slaves report different types, so their rows show different icons.
		assertEquals(R.drawable.icon_led_rgbw_both, icon(row("02 02")));
	}

	@Test
	public void scanReloadsAndAFailedLoadOffersTheRetryWhoseNoClosesTheScreen() {
		open();
		DeviceManager before = DeviceManager.getInstance();
		int m = BoxPhone.boxLog().length();
		list.findViewById(R.id_activity_devicelist.btn_Scan).performClick();
		BoxPhone.waitForBox(m, "slaves listed", 10000);
		boxLine(m, "0101", "state read");
		boxLine(m, "0202", "state read");
		// A scan replaces DeviceManager, and the box sees the slaves listed again and a new state
		// read for each of them.
		assertNotSame(before, DeviceManager.getInstance());
		row("02 02");

		// Pointing the master at the loopback address makes the next load fail and brings up the
		// retry dialog; choosing No finishes the activity.
		list.masterDeviceInfo.setName("127.0.0.1");
		list.findViewById(R.id_activity_devicelist.btn_Scan).performClick();
		BoxPhone.waitFor("the retry dialog", () -> dialog().startsWith("Load device list failed:"), 10000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
	}

	@Test
	public void allOnAndAllOffSendOneFramePerTypeToEverySlave() {
		open();
		connected();
		int m = BoxPhone.boxLog().length();
		list.findViewById(R.id_activity_devicelist.btnAllOFF).performClick();
		// Neither slave's off line names the other, so each type got a frame of its own.
		assertFalse(boxLine(m, "0101", "switch off").contains("0202"));
		assertFalse(boxLine(m, "0202", "switch off").contains("0101"));
		list.findViewById(R.id_activity_devicelist.btnAllON).performClick();
		// The on lines differ as well, one frame per type.
		assertNotEquals(boxLine(m, "0101", "switch on"), boxLine(m, "0202", "switch on"));
	}

	@Test
	public void aRowsPowerButtonTogglesThatSlaveAndAFailureShowsTheToast() {
		open();
		int m = BoxPhone.boxLog().length();
		row("01 01").findViewById(R.id_uc_deivce_list_cell.btnPowerOn).performClick();
		String first = boxLine(m, "0101", "switch");
		m = BoxPhone.boxLog().length();
		row("01 01").findViewById(R.id_uc_deivce_list_cell.btnPowerOn).performClick();
		String second = boxLine(m, "0101", "switch");
		// The first tap sends switch on or off, and the second sends the opposite.
		assertTrue(first + " / " + second, first.startsWith("0101 switch o") && !first.equals(second));
		// The first line the box logs after the second tap's mark is a state read of 0101.
		assertTrue(BoxPhone.boxLog().substring(m).startsWith("0101 state read\n"));

		list.masterDeviceInfo.setName("127.0.0.1");
		row("01 01").findViewById(R.id_uc_deivce_list_cell.btnPowerOn).performClick();
		// With the master unreachable, a row's power tap fails and shows the failure toast.
		BoxPhone.waitFor("the toast", () -> list.getString(R.string.LIST_Turn_Failed_Try).equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	@Test
	public void aGroupHeadersOnAndOffSwitchThatGroupsSlavesOnly() {
		group("Kitchen", "0101");
		open();
		connected();
		int m = BoxPhone.boxLog().length();
		row("Kitchen").findViewById(R.id_uc_cell_group_header.btnPowerOff).performClick();
		assertEquals("0101 switch off", boxLine(m, "0101", "switch off"));
		row("Kitchen").findViewById(R.id_uc_cell_group_header.btnPowerOn).performClick();
		assertEquals("0101 switch on", boxLine(m, "0101", "switch on"));
		// The Kitchen header's buttons reach only its member 0101; 0202, outside the group, gets
		// no frame.
		assertFalse(BoxPhone.boxLog().substring(m).contains("0202"));
	}

	@Test
	public void tappingOpensTheControlScreenOfTheTypeOrQueriesAgainOrShowsTheEmptyAlert() {
		group("Kitchen", "0101");
		group("Empty");
		open();
		row("01 01").performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(TabRGBWActivity.class.getName(), intent.getComponent().getClassName());
		row("02 02").performClick();
		// A slave row opens the control screen that matches its type.
		assertEquals(TabRGBWBothActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		row("Kitchen").performClick();
		intent = shadowOf(list).getNextStartedActivity();
		// A group row opens its members' screen, titled with the group name and carrying the list
		// of members.
		assertEquals(TabRGBWActivity.class.getName() + " Kitchen 1", intent.getComponent().getClassName() + " "
				+ intent.getStringExtra("Title") + " " + intent.getParcelableArrayListExtra("SlaveDevcieList").size());
		row("Empty").performClick();
		// A group with no members shows an alert instead of opening a screen.
		assertEquals("No devices: This group has no devices.", dialog());

		// 0202 as a query that went unanswered leaves it: shown as unknown, and tapped it is queried again
		for (Object device : DeviceManager.getInstance().getDevices()) {
			if (((SlaveDevcieInfo) device).getName().endsWith("0202")) {
				((SlaveDevcieInfo) device).connectionState = DeviceManager.STATE_DISCONNECTED;
				((SlaveDevcieInfo) device).setDeviceType(SlaveDevcieInfo.TYPE_NONE);
			}
		}
		// Redraws the rows so 0202 shows the unknown-controller text.
		DeviceManager.getInstance().notifyDataSetChanged();
		int m = BoxPhone.boxLog().length();
		// Tapping the unknown row opens nothing; it marks the row connecting again, in the last
		// group's first child, and queries 0202 once more.
		row(list.getString(R.string.txt_Unknown_controller)).performClick();
		ExpandableListAdapter rows = devices.getExpandableListAdapter();
		View pending = rows.getChildView(rows.getGroupCount() - 1, 0, false, null, devices);
		assertTrue(BoxPhone.texts(pending).startsWith(list.getString(R.string.txt_Connecting) + "\n02 02"));
		boxLine(m, "0202", "state read");
		BoxPhone.waitFor("0202 back", () -> !shown().contains(list.getString(R.string.txt_Unknown_controller))
				&& icon(row("02 02")) == R.drawable.icon_led_rgbw_both, 10000);
		// None of the taps since the last check started an activity, including the taps on the
		// unknown row.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void groupsAndNamesAreEditedThroughTheMenusAndKeptOverARestart() {
		open();
		// The placeholder text shown for a slave with no stored name.
		String unnamed = list.getString(R.string.txt_Long_press_modify);
		row("01 01").performLongClick();
		pick(list.getString(R.string.LIST_Add_To_Group));
		// With no groups stored, Add to group shows a toast instead of a list of groups.
		assertEquals(list.getString(R.string.LIST_No_Group_PlsAdd), ShadowToast.getTextOfLatestToast());

		list.findViewById(R.id_activity_devicelist.btnAddGroup).performClick();
		type("Kitchen");
		row("Kitchen\n0 devices");
		row("01 01").performLongClick();
		pick(list.getString(R.string.LIST_Add_To_Group));
		pick("Kitchen");
		row("Kitchen\n1 devices");
		row("02 02").performLongClick();
		pick(list.getString(R.string.LIST_Add_To_Group));
		pick("Kitchen");
		// 0202's type differs from that of Kitchen's only member, so the add is refused with a
		// dialog.
		assertEquals("Cannot add to group: The devices in Kitchen are of another type.", dialog());

		row("Kitchen").performLongClick();
		pick(list.getString(R.string.txt_Rename));
		type("Hall");
		row("01 01").performLongClick();
		pick(list.getString(R.string.txt_Rename));
		type("");
		// An empty name is refused with a toast; the input dialog is still the latest one, so the
		// next type() confirms Lamp in it.
		assertEquals(list.getString(R.string.LIST_Type_Device_rename_mustInput), ShadowToast.getTextOfLatestToast());
		type("Lamp");
		assertTrue(shown(), shown().startsWith("Hall\n1 devices\nOn\nOff\nLamp\n01 01\n"));

		list.findViewById(R.id_activity_devicelist.btnAddGroup).performClick();
		type("Porch");
		row("Lamp").performLongClick();
		pick(list.getString(R.string.LIST_Move_Group));
		pick("Porch");
		row("Porch\n1 devices");
		row("Lamp").performLongClick();
		pick(list.getString(R.string.LIST_DeleteFrom_Group));
		row("Porch\n0 devices");
		row("02 02").performLongClick();
		pick(list.getString(R.string.LIST_Add_To_Group));
		pick("Porch");
		row("Porch\n1 devices");
		row("Porch").performLongClick();
		pick(list.getString(R.string.LIST_Delete_Group));
		row("Lamp").performLongClick();
		pick(list.getString(R.string.LIST_Add_To_Group));
		pick("Hall");
		// Porch is deleted while 0202 is in it, and the list is then checked until no row mentions
		// Porch.
		BoxPhone.waitFor("Porch gone", () -> !shown().contains("Porch"), 5000);

		list.finish();
		stopConnection();
		open();
		// After finishing and reopening, everything is read back from storage: Hall with Lamp,
		// then 02 02 unnamed and outside any shown group.
		assertTrue(shown(), shown().startsWith("Hall\n1 devices\nOn\nOff\nLamp\n01 01\n" + unnamed + "\n02 02\n"));
	}

	@Test
	public void settingOpensTheSettingScreenAndComingBackRefreshesTheList() {
		open();
		list.findViewById(R.id_activity_devicelist.btnSetting).performClick();
		DeviceManager before = DeviceManager.getInstance();
		// The setting screen is started for a result; its request intent is kept so the result can
		// be delivered back later.
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		SettingActivity setting = BoxPhone.startNext(list, SettingActivity.class);
		// The setting screen's own reload replaces DeviceManager.
		BoxPhone.waitFor("the setting screen's reload", () -> DeviceManager.getInstance() != before, 10000);
		setting.findViewById(R.id_activity_setting.btnBack).performClick();
		shadowOf(list).receiveResult(request, Activity.RESULT_CANCELED, null);
		// After the cancelled result, the list's rows come from the current DeviceManager, which
		// has exactly one observer.
		assertTrue(DeviceManager.getInstance().getDevices().contains(devices.getExpandableListAdapter().getChild(0, 0)));
		assertEquals(1, DeviceManager.getInstance().countObservers());
	}

	/** The rule the power frames rest on: one frame per device type, its ids packed in list order. */
	@Test
	public void powerFramesAreSplitByTypeWithTheIdsInListOrder() {
		open();
		connected();
		SlaveDevcieInfo a = slave("0101"), b = slave("0A0B"), c = slave("0202");
		a.setDeviceType(20);
		b.setDeviceType(20);
		c.setDeviceType(4);
		int m = BoxPhone.boxLog().length();
		// 0101 and 0A0B are type 20 and 0202 is type 4; given in the order a, c, b, the type-20
		// frame packs 0101 then 0A0B, and 0202 goes alone.
		DeviceListActivity.sendPowerCommand(true, Arrays.asList(a, c, b));
		assertTrue(boxLine(m, "0101", "switch on").startsWith("0101,0A0B switch on"));
		assertEquals("0202 switch on", boxLine(m, "0202", "switch on"));
	}

	/** The same-type rule: a group with members takes a device of its first member's type. */
	@Test
	public void aGroupTakesADeviceOfItsFirstMembersType() {
		group("Kitchen", "0101");
		open();
		SlaveDevcieInfo other = slave("0A0B");
		other.setDeviceType(20);
		DeviceGroup kitchen = list.adapter.getGroupItem(0);
		new GroupSelectionListener(list, list, other).onItemSelected(new Result(0, "Kitchen", kitchen));
		// The stored group id shows the add was accepted, which requires 0101's reported type to
		// match the 20 given here.
		assertEquals(kitchen.getGroupId(), new DeviceInfoDao(app).findById(MAC + "-0A0B").getGroupId());
	}

	/** GroupManager: stored members go to their group in list order, the rest to a last hidden group. */
	@Test
	public void groupingKeepsStoredMembersAndPutsTheRestInTheHiddenLastGroup() {
		group("Kitchen", "0101", "0303");
		group("Empty");
		// 0202 is stored under a group id that no group has.
		GroupManager.assignDeviceGroup(slave("0202"), "a deleted group", app);
		StringBuilder sb = new StringBuilder();
		for (DeviceGroup group : (ArrayList<DeviceGroup>) GroupManager.groupDevices(new ArrayList(Arrays.asList(
				slave("0101"), slave("0202"), slave("0303"), slave("0404"))), app)) {
			sb.append(group.getGroupName()).append(group.isVisible() ? ":" : "(hidden):");
			for (Object device : group.getDevices()) {
				sb.append(' ').append(((SlaveDevcieInfo) device).getAddressHex());
			}
			sb.append('\n');
		}
		// Kitchen keeps its stored members 0101 and 0303 in list order even though 0303 is not on
		// the box, and Empty is listed with none. 0202, under the unknown group id, and the
		// unstored 0404 fall into the hidden last group.
		assertEquals("Kitchen: 01 01 03 03\nEmpty:\n(hidden): 02 02 04 04\n", sb.toString());
	}
}
