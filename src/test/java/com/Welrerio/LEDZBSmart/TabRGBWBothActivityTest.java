/*
 * Checks the colour-and-warm-white control screen of slave 02 02. It opens showing the light's
 * colour, brightness and warm level, and its wheel and both bars give the expected command text.
 */
package com.Welrerio.LEDZBSmart;

import static com.Welrerio.LEDZBSmart.ControlScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabRGBWBothActivityTest {

	@After
	public void close() {
		ControlScreens.close();
	}

	@Test
	public void opensWithTheLightsColourAndWarmWhite() {
		deviceList();
		close();
		deviceList(); // started again: the lights are stored now and not queried
		byte[] ids = {2, 2};
		// Colour 12,34,56 with warm 51 is set through DeviceManager before the screen opens. 51 of
		// 255 is the 20% the warm label shows.
		sends("0202 colour 12,34,56 warm 51",
				() -> DeviceManager.sendData(PacketCodec.buildFourByteCommand(12, 34, 56, 51, ids, 4)));
		LEDRGBWBothFragment colours = tab(tap("02 02", TabRGBWBothActivity.class), 0, "TAB_RGB_COLORS");
		assertNull(ShadowToast.getTextOfLatestToast()); // its firmware is 2
		assertEquals(Color.rgb(12, 34, 56), ((ColorDrawable) colours.colorPreview.getBackground()).getColor());
		assertEquals("100", colours.lightValueText.getText().toString());
		assertEquals("20", colours.warmValueText.getText().toString());
	}

	@Test
	public void theWheelAndBothBarsSendTheColourWithWarmWhite() {
		LEDRGBWBothFragment colours = tab(open("02 02", TabRGBWBothActivity.class), 0, "TAB_RGB_COLORS");
		View wheel = colours.colorWheel;
		// Only the warm part is checked, because no colour has been picked yet. 0.5 of 255 gives
		// 127, labelled 50.
		sends(" warm 127", () -> slide(colours.warmSeekBar, 0.5f));
		assertEquals("50", colours.warmValueText.getText().toString());
		sends("0202 colour 255,0,0 warm 127", () -> touch(wheel, wheel.getWidth() * 0.8f, wheel.getHeight() / 2f - 50));
		sends("0202 colour 127,0,0 warm 127", () -> slide(colours.lightSeekBar, 0.5f));
		assertEquals("50", colours.lightValueText.getText().toString());
		// 0.2 of 255 is 51, and the colour keeps the 127 set by the brightness bar.
		sends("0202 colour 127,0,0 warm 51", () -> slide(colours.warmSeekBar, 0.2f)); // let go at half brightness
	}
}
