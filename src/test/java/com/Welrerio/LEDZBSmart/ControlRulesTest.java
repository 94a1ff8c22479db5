/*
 * Checks three control rules with the controller box. It checks how the warm-white wheel maps a
 * touch angle to a value, the brightness rules of the music effects, and where the speed byte sits
 * in a built-in mode frame. The first two open a slave's control screen through ControlScreens and
 * wait for the line the box logs. The third builds a frame directly. The @After method closes
 * every screen that was opened and stops the connection.
 */
package com.Welrerio.LEDZBSmart;

import static com.Welrerio.LEDZBSmart.BoxPhone.boxLog;
import static com.Welrerio.LEDZBSmart.ControlScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabRGBWActivityTest.CaptureSizes.class)
public class ControlRulesTest {

	@After
	public void close() {
		ControlScreens.close();
	}

	@Test
	public void warmWhiteIsFullAt180DegreesAndMirroredPastIt() {
		LEDWarmWhileFragment warm = tab(open("01 01", TabRGBWActivity.class), 1, "TAB_RGB_WARM");
		View wheel = warm.brightnessWheel;
		float w = wheel.getWidth(), h = wheel.getHeight();
		// finger at 180 (below the centre), 270 (left of it), 315 (up left) and 0 degrees (above it)
		float[][] touches = {{w / 2, h, 100, 255}, {0, h / 2, 50, 127}, {0, 0, 25, 63}, {w / 2, 0, 0, 0}};
		for (float[] t : touches) {
			// The percent and byte pairs fit percent × 255 / 100, truncated: 50 gives 127.5, sent
			// as 127, and 25 gives 63.75, sent as 63.
			sends("0101 colour 0,0,0 warm " + (int) t[3], () -> touch(wheel, t[0], t[1]));
			assertEquals(String.valueOf((int) t[2]), warm.warmValueText.getText().toString());
		}
	}

	@Test
	public void musicBrightnessFollowsTheRockJazzAndClassicalRules() {
		LEDMusicFragment music = tab(open("01 01", TabRGBWActivity.class), 3, "TAB_RGB_MUSIC");
		// Stops the colour timer and fixes the colour at white, so red, green and blue each come
		// out equal to the brightness.
		music.colorTimer.cancel();
		music.currentColor = Color.WHITE;
		MusicVisualizerListener listener = new MusicVisualizerListener(music);
		// effect, waveform level, brightness sent (0..255); a change under 10 sends nothing
		int rock = R.id_fragment_music.rdbtnRock, classical = R.id_fragment_music.rdbtnClassical;
		int[][] rules = {{rock, 90, 0}, {rock, 120, 30}, {rock, 200, 200}, {R.id_fragment_music.rdbtnJazz, 100, 100},
				{classical, 250, 201}, {classical, 244, -1}, {classical, 0, 51}};
		int quiet = 0;
		for (int[] r : rules) {
			int m = boxLog().length();
			music.effectGroup.check(r[0]);
			byte[] wave = new byte[1024];
			// Every sample's unsigned value is 128 plus half the level; for example, level 200
			// fills the wave with 228.
			Arrays.fill(wave, (byte) (128 + r[1] / 2));
			listener.onWaveFormDataCapture(music.visualizer, wave, 0);
			// A negative expected value marks a step that must send nothing; its log mark is kept
			// for the final check.
			if (r[2] < 0) {
				quiet = m;
			} else {
				BoxPhone.waitForBox(m, "0101 colour " + r[2] + "," + r[2] + "," + r[2] + " warm 0", 5000);
			}
		}
		// From the quiet step on, no white frame at 197 may appear; 197 is only 4 away from the
		// 201 sent just before it, which is under the threshold of 10.
		assertFalse(boxLog().substring(quiet).contains("0101 colour 197,"));
	}

	@Test
	public void aModeFrameCarriesItsSpeedFrom50SlowTo1Fast() {
		float[][] speeds = {{0f, 50}, {0.3f, 35}, {0.5f, 25}, {1f, 1}};
		for (float[] s : speeds) {
			// The pairs fit 50 − 49 × fraction, truncated: 0.3 gives 35.3, stored as 35, and 0.5
			// gives 25.5, stored as 25. The mode byte sits third from the end and the speed byte
			// second from the end.
			byte[] frame = PacketCodec.buildBuiltInModeCommand(0x31, s[0], new byte[] {1, 1}, 20);
			assertEquals(0x31, frame[frame.length - 3]);
			assertEquals((int) s[1], frame[frame.length - 2]);
		}
	}
}
