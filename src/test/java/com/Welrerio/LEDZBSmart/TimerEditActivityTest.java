/*
 * Walks the timer editor end to end for slave 02 02. It adds a timer from an empty list, checks
 * its defaults, and sets the time, repeat days, power, a static colour and then a built-in mode
 * through the popups. It then saves the timer, so the reloaded list shows it. It relies on
 * TimerListActivityTest's static helpers and fields, which its open call fills first. popup() is
 * called again for each control, so every lookup reads the latest popup window.
 */
package com.Welrerio.LEDZBSmart;

import static com.Welrerio.LEDZBSmart.TimerListActivityTest.bright;
import static com.Welrerio.LEDZBSmart.TimerListActivityTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.Welrerio.LEDZBSmart.View.GridColor;
import com.Welrerio.LEDZBSmart.View.Wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimerEditActivityTest {

	@After
	public void close() {
		ControlScreens.close();
	}

	@Test
	public void addsATimerSetWithThePickersAndTheListReloadsIt() {
		// No timers are given, so the list starts empty.
		TimerListActivityTest.open("02 02", TabRGBWBothActivity.class);
		TimerListActivity list = TimerListActivityTest.list;
		assertEquals(0, TimerListActivityTest.rows.getChildCount());
		SimpleDateFormat shown = new SimpleDateFormat("HH:mm yyyy-MM-dd");
		// A new timer defaults to two minutes from now. Since the minute can roll over between
		// this read and the editor's, one minute later is also accepted.
		Calendar in2 = Calendar.getInstance();
		in2.add(Calendar.MINUTE, 2);
		String before = shown.format(in2.getTime());
		list.addTimerButton.performClick();
		TimerEditActivity editor = TimerListActivityTest.editor();
		in2.add(Calendar.MINUTE, 1);
		String now = editor.timeView.getText() + " " + editor.dayInfoView.getText();
		assertTrue(now, now.equals(before) || now.equals(shown.format(in2.getTime())));
		assertEquals(list.getString(R.string.TIMER_Will_Trun_OFF), editor.powerInfoView.getText().toString());

		TimerListActivityTest.pickTime(editor, 21, 5);
		assertEquals("21:05", editor.timeView.getText().toString());

		editor.weekButton.performClick();
		ListView days = (ListView) popup().findViewById(R.id_uc_pop_valueitem_multi_picker.lstView);
		// Rows 0 and 2 are Monday and Wednesday.
		days.performItemClick(null, 0, 0);
		days.performItemClick(null, 2, 2);
		popup().findViewById(R.id_uc_pop_valueitem_multi_picker.btnConfirm).performClick();
		assertEquals("Mo We", bright(editor.dayInfoView));

		// Switching power on changes the hint and shows the mode section.
		editor.powerSwitch.performClick();
		assertEquals(list.getString(R.string.TIMER_Will_Trun_ON), editor.powerInfoView.getText().toString());
		assertEquals(View.VISIBLE, editor.modeLayout.getVisibility());

		// colour page: red on the wheel's ring, half brightness, half warm white
		editor.modeChangeButton.performClick();
		GridColor wheel = (GridColor) popup().findViewById(R.id_fragment_rgb_both_wheel.hSVColorWheel1);
		// Half the width plus 0.3 of it is 0.8 of the width, the same ring point the control
		// screen tests touch.
		ControlScreens.touch(wheel, wheel.getWidth() / 2f + wheel.getWidth() * 0.3f, wheel.getHeight() / 2f - 50);
		// the brightness bar was at 0, so the pick shows at full brightness
		assertEquals(Color.rgb(255, 0, 0), ((ColorDrawable) popup().findViewById(R.id_fragment_rgb_both_wheel.tvColorPrivew).getBackground()).getColor());
		ControlScreens.slide(popup().findViewById(R.id_fragment_rgb_both_wheel.seekBarLight), 0.5f);
		ControlScreens.slide(popup().findViewById(R.id_fragment_rgb_both_wheel.seekBarWarm), 0.5f);
		popup().findViewById(R.id_uc_pop_timermode_picker.btnConfirm).performClick();
		// Half brightness turns the picked 255,0,0 into 127,0,0.
		assertEquals(Color.rgb(127, 0, 0), ((ColorDrawable) editor.staticColorView.getBackground()).getColor());
		assertEquals("Warm white 50%", editor.wwInfoView.getText().toString());

		// built-in page: the second mode on the wheel, half speed
		editor.modeChangeButton.performClick();
		// Switching the picker to the built-in page before confirming makes the mode, not the
		// colour, the timer's action.
		popup().findViewById(R.id_uc_pop_timermode_picker.rdbtnBuiltIn).performClick();
		((WheelView) popup().findViewById(R.id_fragment_functions.pickWheelView1)).setCurrentItem(1);
		ControlScreens.slide(popup().findViewById(R.id_fragment_functions.seekBarSpeed), 0.5f);
		popup().findViewById(R.id_uc_pop_timermode_picker.btnConfirm).performClick();
		assertEquals("2.Red gradual change", editor.runModeView.getText().toString());
		// A built-in mode hides the static colour swatch.
		assertEquals(View.GONE, editor.staticColorView.getVisibility());

		TimerListActivityTest.save(editor, "0202");
		assertEquals(1, TimerListActivityTest.rows.getChildCount());
		assertTrue(TimerListActivityTest.row(0).startsWith("21:05\nON\n2.Red gradual change\n"));
		// Half speed is stored in channel2 as 25.
		assertEquals(25, list.timerAdapter.getItemAt(0).channel2);
	}
}
