package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabWidget;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A control screen reached as a user reaches it: the device list opened as MasterDeviceLoadTask opens
 * it, and once the box's slaves have answered, a tap on a slave's row.
 */
final class ControlScreens {
	/**
	 * Every controller that is started is kept so close() can tear it down.
	 */
	static final List<ActivityController<?>> started = new ArrayList<>();
	static DeviceListActivity list;

	static void deviceList() {
		BoxPhone.connectWifi();
		TimerInfo master = new TimerInfo();
		// The master's name carries the box's address and its remark the MAC; the list connects by
		// the name.
		master.setName(BoxPhone.BOX_IP);
		master.setRemark("ACCF23B0C001");
		// The list replaces the DeviceManager. Waiting for a different instance keeps a previous
		// test's devices from satisfying the wait.
		DeviceManager before = DeviceManager.getInstance();
		list = start(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class)
				.putExtra("MasterDeviceInfo", master));
		BoxPhone.waitFor("the slaves' states", () -> DeviceManager.getInstance() != before
				&& slave("01 01") != null && slave("01 01").connectionState == DeviceManager.STATE_CONNECTED
				&& slave("02 02") != null && slave("02 02").connectionState == DeviceManager.STATE_CONNECTED, 20000);
	}

	/** The device list, then a tap on the slave's row. */
	static <T extends Activity> T open(String address, Class<T> type) {
		deviceList();
		return tap(address, type);
	}

	/** Does what a user does and waits until the box has logged the line it should cause. */
	static void sends(String line, Runnable action) {
		// The mark is taken before the action, so a fast answer from the box is not missed.
		int mark = BoxPhone.boxLog().length();
		action.run();
		BoxPhone.waitForBox(mark, line, 5000);
	}

	static SlaveDevcieInfo slave(String address) {
		for (Object o : DeviceManager.getInstance().getDevices()) {
			// Addresses are in the form "01 01": two hex bytes with a space between.
			if (((SlaveDevcieInfo) o).getAddressHex().equals(address)) {
				return (SlaveDevcieInfo) o;
			}
		}
		return null;
	}

	/** Taps the slave's row on the device list and starts the screen it asks for. */
	static <T extends Activity> T tap(String address, Class<T> type) {
		ExpandableListView rows = (ExpandableListView) list.findViewById(R.id_activity_devicelist.lstDevice);
		// The condition never holds; this only runs the looper for 100 ms so rows are laid out and
		// bound.
		BoxPhone.runUntil(() -> false, 100);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Every visible row showing the address is clicked.
			if (BoxPhone.texts(rows.getChildAt(i)).contains(address)) {
				rows.getChildAt(i).performClick();
			}
		}
		// The click only records the intent; the screen is started here from it.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = start(type, intent);
		// The control screen shows a dialog while it reads the light's state, and it is ready once
		// that dialog is hidden.
		BoxPhone.waitFor("the light's state", () -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		return screen;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** Chooses the tab as a user does and returns its fragment. */
	static <F extends Fragment> F tab(LEDControlTabFragmentActivityBase screen, int index, String tag) {
		((TabWidget) screen.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
		// Idling commits the fragment transaction the tab click posted, so findFragmentByTag can
		// see it.
		shadowOf(Looper.getMainLooper()).idle();
		return (F) screen.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** A finger put down and lifted at (x, y) of the view. */
	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up land on the same point 50 ms apart: a tap with no move.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Drags a bar's thumb to the fraction of its track and lets go. */
	static void slide(View bar, float fraction) {
		// The fraction is measured inside the padding, so 0 is the left end of the track and 1 the
		// right.
		int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		touch(bar, bar.getPaddingLeft() + fraction * track, bar.getHeight() / 2f);
	}

	static void close() {
		// Screens are torn down newest first, as the back stack would close them.
		for (int i = started.size() - 1; i >= 0; i--) {
			started.get(i).pause().stop().destroy();
		}
		started.clear();
		// getInstance may be null if no list was ever opened.
		if (DeviceManager.getInstance() != null) {
			DeviceManager.getInstance().stopConnection();
		}
	}
}
