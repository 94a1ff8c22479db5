/*
 * Checks the timer model's rules without any screen. It covers how setSchedule, setTime,
 * setChannels and setEnabled fill the fields, which timers count as pending, and that a timer
 * survives a Parcel round trip. It also checks that a list written through DeviceCommands to two
 * slaves reads back field for field. The date and fields helpers render timers and calendars in
 * one text form, so whole timers and lists compare with a single assertEquals.
 */
package com.Welrerio.LEDZBSmart;

import static com.Welrerio.LEDZBSmart.TimerListActivityTest.NEXT_YEAR;
import static com.Welrerio.LEDZBSmart.TimerListActivityTest.timer;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.Model.TimerSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerRulesTest {

	private static String date(TimerDetailItem t) {
		// Years are stored as years past 2000, so 2000 is added back. A repeating timer with a
		// zero date gives 2000-0-0.
		return (2000 + t.year) + "-" + t.month + "-" + t.day + " " + t.hour + ":" + t.minute;
	}

	private static String date(Calendar c) {
		// Calendar months start at 0, so 1 is added to match the timer's month.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(DAY_OF_MONTH) + " " + c.get(HOUR_OF_DAY) + ":" + c.get(MINUTE);
	}

	/**
	 * One line per timer holding every field the round trips must keep, including active and
	 * second.
	 */
	private static String fields(List<?> timers) {
		String s = "";
		for (Object o : timers) {
			TimerDetailItem t = (TimerDetailItem) o;
			s += t.active + " " + date(t) + ":" + t.second + " days " + t.weekdayMask + " ch " + t.channel1 + "," + t.channel2
					+ "," + t.channel3 + "," + t.channel4 + "," + t.channel5 + " " + t.enabled + "\n";
		}
		return s;
	}

	@Test
	public void oneOffTimesMoveToTheirNextOccurrenceAndRepeatDaysAreBitsOneToSeven() {
		Calendar now = Calendar.getInstance();
		TimerDetailItem t = new TimerDetailItem();
		t.setSchedule(now.get(HOUR_OF_DAY), now.get(MINUTE), new boolean[7]); // this minute has begun: past
		// A time already begun moves to the same hour and minute tomorrow.
		now.add(DAY_OF_MONTH, 1);
		assertEquals(date(now), date(t));
		Calendar in2 = Calendar.getInstance();
		in2.add(MINUTE, 2);
		// Two minutes ahead is still to come, so the date is that of the moment two minutes from
		// now, and no repeat day is set.
		t.setTime(in2.get(HOUR_OF_DAY), in2.get(MINUTE));
		assertEquals(date(in2), date(t));
		assertEquals(0, t.weekdayMask);

		boolean[] monWedSun = {true, false, true, false, false, false, true};
		t.setSchedule(7, 30, monWedSun);
		// Monday, Wednesday and Sunday (indexes 0, 2 and 6) map to bits 1, 3 and 7: 2 + 8 + 128 =
		// 138, which is 0x8A.
		assertEquals((byte) 0x8A, t.weekdayMask);
		assertEquals("2000-0-0 7:30", date(t));
		assertArrayEquals(monWedSun, t.getRepeatDays());

		t.setChannels((byte) 0x51, (byte) 1, (byte) 2, (byte) 3, (byte) 4);
		// Disabling the timer clears all five channels.
		t.setEnabled(false);
		assertEquals(0, t.channel1 | t.channel2 | t.channel3 | t.channel4 | t.channel5);
	}

	@Test
	public void pendingAreActiveTimersThatRepeatOrLieAhead() {
		TimerDetailItem ahead = TimerDetailItem.createDefault();
		assertTrue(ahead.isPending());
		TimerDetailItem past = TimerDetailItem.createDefault();
		// One year earlier puts the default timer in the past.
		past.year -= 1;
		assertFalse(past.isPending());
		// Bit 1 makes it repeat on Mondays, which makes it pending whatever its date.
		past.weekdayMask = 0x02;
		assertTrue(past.isPending());
		// An inactive timer is not pending even when its time lies ahead.
		ahead.active = false;
		assertFalse(ahead.isPending());

		Parcel parcel = Parcel.obtain();
		past.writeToParcel(parcel, 0);
		// Rewinds the parcel so reading starts at the first written value.
		parcel.setDataPosition(0);
		TimerDetailItem back = (TimerDetailItem) TimerDetailItem.CREATOR.createFromParcel(parcel);
		// The uuid must survive the round trip too.
		assertEquals(fields(Arrays.asList(past)) + past.uuid, fields(Arrays.asList(back)) + back.uuid);
	}

	@Test
	public void aTimerListWrittenToTheSlavesReadsBackTheSameFromEach() {
		SlaveDevcieInfo a = new SlaveDevcieInfo(), b = new SlaveDevcieInfo();
		a.setAddress(new byte[]{1, 1});
		a.setDeviceType(20);
		b.setAddress(new byte[]{2, 2});
		b.setDeviceType(4);
		ArrayList<TimerDetailItem> five = new ArrayList<>(Arrays.asList(
				timer(NEXT_YEAR, 12, 31, 23, 59, 0, true, 0x51, 255, 128, 0, 255),
				timer(0, 0, 0, 0, 0, 0x80, false, 0, 0, 0, 0, 0),
				timer(0, 0, 0, 12, 30, 0xFE, true, 0x4D, 50, 0, 0, 0),
				timer(NEXT_YEAR, 1, 1, 6, 0, 0, true, 0x31, 1, 0, 0, 0),
				timer(0, 0, 0, 18, 15, 0x3E, true, 0x51, 0, 0, 255, 0)));
		int m = BoxPhone.boxLog().length();
		// One write covers both slaves, and each must be logged within a second.
		assertEquals(200, DeviceCommands.setSlaveDeviceTimerList(BoxPhone.BOX_IP, new ArrayList<>(Arrays.asList(a, b)), five).getCode());
		BoxPhone.waitForBox(m, "0101 timers written", 1000);
		BoxPhone.waitForBox(m, "0202 timers written", 1000);
		for (SlaveDevcieInfo slave : Arrays.asList(a, b)) {
			OperationResult read = DeviceCommands.getSlaveTimerList(BoxPhone.BOX_IP, slave.getAddress());
			assertEquals(fields(five), fields(((TimerSchedule) read.getData()).items));
		}

		List<TimerDetailItem> two = five.subList(1, 3);
		// Writing two timers to a replaces its five, so exactly those two read back.
		assertEquals(200, DeviceCommands.setSlaveDeviceTimerList(BoxPhone.BOX_IP, new ArrayList<>(Arrays.asList(a)), new ArrayList<>(two)).getCode());
		assertEquals(fields(two), fields(((TimerSchedule) DeviceCommands.getSlaveTimerList(BoxPhone.BOX_IP, a.getAddress()).getData()).items));
	}
}
