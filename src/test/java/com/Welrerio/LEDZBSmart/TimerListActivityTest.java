/*
 * Tests the timer list screen against the box, and also holds the static helpers the timer editor
 * tests use. open writes timers to a slave through DeviceCommands, opens its control screen,
 * follows the clock button to the list and waits for the rows. The screen, list, rows and request
 * fields it fills are read by the other helpers, so open must come first, and editor must run
 * before save. The tests cover which timers are listed and how, editing, deleting after a
 * confirmation, and the retry dialogs shown when the box cannot be reached.
 */
package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.View.Wheel.WheelView;
import com.Welrerio.LEDZBSmart.adapter.TimerDetailAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import smb.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class TimerListActivityTest {
	static LEDControlTabFragmentActivityBase screen;
	static TimerListActivity list;
	static ListView rows;
	/**
	 * Set by editor() and read by save(), which returns the editor's result to the list with this
	 * same intent.
	 */
	static IntentForResult request;
	/**
	 * Next calendar year as the two-digit year timers store, counted from 2000. It is read once,
	 * when the class loads.
	 */
	static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1 - 2000;

	@After
	public void close() {
		ControlScreens.close();
	}

	/**
	 * yy counts years past 2000, and days is a weekday bitmask. ch must hold at least five values.
	 * Days and channels are narrowed to byte, so 0xFE becomes -2 and 255 becomes -1.
	 */
	static TimerDetailItem timer(int yy, int mm, int dd, int hh, int mi, int days, boolean on, int... ch) {
		TimerDetailItem t = new TimerDetailItem();
		t.year = yy; t.month = mm; t.day = dd; t.hour = hh; t.minute = mi; t.weekdayMask = (byte) days; t.enabled = on;
		t.setChannels((byte) ch[0], (byte) ch[1], (byte) ch[2], (byte) ch[3], (byte) ch[4]);
		return t;
	}

	/** Gives the slave these timers on the box, then opens the list from the clock of the slave's control screen. */
	static void open(String slave, Class<? extends LEDControlTabFragmentActivityBase> type, TimerDetailItem... timers) {
		ControlScreens.deviceList();
		// Code 200 means the box accepted the list. Only the named slave is written.
		assertEquals(200, DeviceCommands.setSlaveDeviceTimerList(BoxPhone.BOX_IP, new ArrayList<>(Arrays.asList(ControlScreens.slave(slave))),
				new ArrayList<>(Arrays.asList(timers))).getCode());
		screen = ControlScreens.tap(slave, type);
		list = clock();
		rows = (ListView) list.findViewById(R.id.list);
		// null accepts any adapter, since none existed before the list opened.
		waitForList(null);
	}

	static TimerListActivity clock() {
		screen.findViewById(R.id_view_led_head.btnClock).performClick();
		return BoxPhone.startNext(screen, TimerListActivity.class);
	}

	static void waitForList(TimerDetailAdapter before) {
		// Passes only once the adapter is a new non-null one and every one of its items has a row
		// laid out. It polls for up to 15 seconds.
		BoxPhone.waitFor("the timers", () -> list.timerAdapter != before && list.timerAdapter != null
				&& rows.getChildCount() == list.timerAdapter.getCount(), 15000);
	}

	static String row(int i) {
		return BoxPhone.texts(rows.getChildAt(i));
	}

	/** The text that is not greyed out: the days a timer repeats on. */
	static String bright(TextView view) {
		// The text must be Spanned, or the cast fails.
		Spanned text = (Spanned) view.getText();
		StringBuilder sb = new StringBuilder(text);
		// Each ForegroundColorSpan marks greyed text. Its characters are replaced by the same
		// number of spaces, so later span offsets still line up. Runs of whitespace then collapse,
		// so a week line with only Mo and We plain gives "Mo We".
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			sb.replace(text.getSpanStart(span), text.getSpanEnd(span), " ".repeat(text.getSpanEnd(span) - text.getSpanStart(span)));
		}
		return sb.toString().replaceAll("\\s+", " ").trim();
	}

	static View popup() {
		// Lets 50 ms of main-looper time pass, so a popup shown by posted work is up before the
		// latest one is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Taps the timer and picks Edit (0) or Delete (1). */
	static void action(int row, int entry) {
		// Both position and id are the row index.
		rows.performItemClick(rows.getChildAt(row), row, row);
		((ListView) popup().findViewById(R.id_uc_pop_actionsheet.lstView)).performItemClick(null, entry, entry);
	}

	static TimerEditActivity editor() {
		// Takes the activity the list started for a result and builds the editor from its intent.
		// request is kept for save.
		request = shadowOf(list).getNextStartedActivityForResult();
		return Robolectric.buildActivity(TimerEditActivity.class, request.intent).setup().get();
	}

	static void pickTime(TimerEditActivity editor, int hour, int minute) {
		// Wheel items are indexed by value, so item 21 is hour 21 and item 5 is minute 5.
		editor.timeButton.performClick();
		((WheelView) popup().findViewById(R.id_uc_pop_timer_picker.wheelViewHour)).setCurrentItem(hour);
		((WheelView) popup().findViewById(R.id_uc_pop_timer_picker.wheelViewMins)).setCurrentItem(minute);
		popup().findViewById(R.id_uc_pop_timer_picker.btnConfirm).performClick();
	}

	/** Saves, waits until the box has the slave's timers, hands the editor's result back and waits for the reload. */
	static void save(TimerEditActivity editor, String slave) {
		// m and before are taken before the click, so the waits below only see new log lines and a
		// new adapter.
		int m = BoxPhone.boxLog().length();
		TimerDetailAdapter before = list.timerAdapter;
		editor.saveButton.performClick();
		BoxPhone.waitForBox(m, slave + " timers written", 10000);
		BoxPhone.waitFor("the editor to close", editor::isFinishing, 10000);
		// The editor's result code goes to the list with the original request intent, which is
		// what starts the reload waited for next.
		shadowOf(list).receiveResult(request.intent, shadowOf(editor).getResultCode(), null);
		waitForList(before);
	}

	static void answer(String title, int button) {
		// Polls for up to 15 seconds for an alert with exactly this title, clicks the given
		// button, then runs pending main-looper work so the click's effects happen.
		BoxPhone.waitFor(title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()), 15000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsThePendingTimersOfTheFirstSlaveAndTheBoxClock() throws Exception {
		int m = BoxPhone.boxLog().length();
		// The fourth timer is a one-off dated in a past year, so only the three pending timers are
		// listed.
		open("01 01", TabRGBWActivity.class, timer(NEXT_YEAR, 3, 4, 7, 5, 0, true, 0x51, 255, 0, 0, 128),
				timer(0, 0, 0, 22, 30, 0x0A, false, 0, 0, 0, 0, 0),
				timer(0, 0, 0, 6, 0, 0xFE, true, 0x31, 10, 0, 0, 0),
				timer(20, 1, 1, 8, 0, 0, true, 0x51, 1, 2, 3, 0));
		assertEquals(3, rows.getChildCount());
		// Channel1 0x51 shows the static colour. Warm 128 of 255 shows as 50%. The date is "20"
		// followed by the two-digit NEXT_YEAR.
		assertEquals("07:05\nON\nRGB \nWarm white 50%\n20" + NEXT_YEAR + "-03-04\n", row(0));
		View swatch = rows.getChildAt(0).findViewById(R.id_uc_cell_timeritem.tvStaticColor);
		assertEquals(Color.RED, ((ColorDrawable) swatch.getBackground()).getColor());
		// Mask 0x0A sets bits 1 and 3. The row prints every weekday, but only Mo and We stay
		// bright.
		assertTrue(row(1), row(1).startsWith("22:30\nOFF\nMo Tu We"));
		assertEquals("Mo We", bright((TextView) rows.getChildAt(1).findViewById(R.id_uc_cell_timeritem.tvDayInfo)));
		// 0xFE sets bits 1 to 7, shown as Every day. Mode 0x31 is named 2.Red gradual change.
		assertEquals("06:00\nON\n2.Red gradual change\nEvery day\n", row(2));
		assertEquals(View.VISIBLE, list.addTimerButton.getVisibility());

		String log = BoxPhone.boxLog().substring(m);
		// "clock read " is 11 characters, and the 19 after its last occurrence are a yyyy-MM-dd
		// HH:mm:ss time. The screen must show that time as DateUtil formats it.
		String clock = log.substring(log.lastIndexOf("clock read ") + 11, log.lastIndexOf("clock read ") + 30);
		assertEquals(DateUtil.formatDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(clock)),
				list.deviceTimeView.getText().toString());
	}

	@Test
	public void editReplacesTheTimerOnTheBox() {
		open("01 01", TabRGBWActivity.class, timer(0, 0, 0, 6, 0, 0xFE, true, 0x31, 10, 0, 0, 0),
				timer(0, 0, 0, 22, 30, 0x0A, false, 0, 0, 0, 0, 0));
		// Edit on the first row.
		action(0, 0);
		TimerEditActivity editor = editor();
		assertEquals("06:00", editor.timeView.getText().toString());
		pickTime(editor, 7, 45);
		save(editor, "0101");
		assertEquals(2, rows.getChildCount());
		// The edited timer keeps its row and mode, and the other timer is unchanged.
		assertEquals("07:45\nON\n2.Red gradual change\nEvery day\n", row(0));
		assertTrue(row(1).startsWith("22:30\nOFF\n"));
	}

	@Test
	@Config(qualifiers = "h900dp") // all five rows on the screen
	public void deleteAsksThenWritesTheListWithoutTheTimer() {
		open("01 01", TabRGBWActivity.class, timer(0, 0, 0, 6, 0, 0xFE, true, 0x31, 10, 0, 0, 0),
				timer(0, 0, 0, 22, 30, 0x0A, false, 0, 0, 0, 0, 0), timer(0, 0, 0, 8, 0, 2, true, 0, 0, 0, 0, 0),
				timer(0, 0, 0, 9, 0, 2, true, 0, 0, 0, 0, 0), timer(0, 0, 0, 10, 0, 2, true, 0, 0, 0, 0, 0));
		assertEquals(View.INVISIBLE, list.addTimerButton.getVisibility()); // a slave holds five
		int m = BoxPhone.boxLog().length();
		TimerDetailAdapter before = list.timerAdapter;
		action(0, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.TIMER_Item_Delete_Ask), shadowOf(ask).getMessage().toString());
		// Nothing is written until the question is confirmed.
		assertTrue(!BoxPhone.boxLog().substring(m).contains("timers written"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BoxPhone.waitForBox(m, "0101 timers written", 10000);
		waitForList(before);
		assertEquals(4, rows.getChildCount());
		assertTrue(row(0).startsWith("22:30\nOFF\n"));
		// With four timers left, the add button shows again.
		assertEquals(View.VISIBLE, list.addTimerButton.getVisibility());
	}

	@Test
	public void failedSaveDeleteAndLoadOfferARetryAndNoClosesTheScreen() {
		open("01 01", TabRGBWActivity.class, timer(0, 0, 0, 6, 0, 0xFE, true, 0x31, 10, 0, 0, 0));
		// the box stops answering: nothing listens at this address
		DeviceManager.getInstance().getMasterInfo().setName("127.0.0.1");

		list.addTimerButton.performClick();
		TimerEditActivity editor = editor();
		// Save fails, and No on the retry dialog closes the editor.
		editor.saveButton.performClick();
		answer(list.getString(R.string.TIMER_Save_timer_failed), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());

		// Delete fails, and No closes the list itself.
		action(0, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		answer(list.getString(R.string.TIMER_Delete_timer_failed), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(list.isFinishing());

		// Reopening the list fails to load, and No closes it.
		TimerListActivity again = clock();
		answer(list.getString(R.string.TIMER_Load_timer_failed), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		// Puts the box address back for the tests that follow.
		DeviceManager.getInstance().getMasterInfo().setName(BoxPhone.BOX_IP);
	}
}
