/*
 * Drives the control screen of slave 01 01 through its four tabs under Robolectric, checking what
 * each touch, slide or click shows and the command text given for it. Each test opens the screen
 * through the shared ControlScreens helpers, and the @After hook closes them again. Visualizer
 * capture sizes are shadowed for the whole class. The music test also registers an in-memory
 * MediaStore provider holding three audio rows, and tells the shadowed MediaPlayer each file's
 * duration.
 */
package com.Welrerio.LEDZBSmart;

import static com.Welrerio.LEDZBSmart.ControlScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabRGBWActivityTest.CaptureSizes.class)
public class TabRGBWActivityTest {

	/** Robolectric's Visualizer answers no capture sizes; a phone's does. */
	@Implements(Visualizer.class)
	public static class CaptureSizes extends ShadowVisualizer {
		/**
		 * Reports a capture range of 128 to 1024, so the music tab's Visualizer is given a
		 * non-empty minimum and maximum.
		 */
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] {128, 1024};
		}
	}

	/** The phone's audio files as MediaStore holds them. */
	public static class MediaTracks extends ContentProvider {
		/**
		 * A database created with a null path lives only in memory, so each provider instance
		 * starts with no rows.
		 */
		SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override public boolean onCreate() {
			// Columns are untyped, so SQLite keeps each value as it was inserted. The names match
			// the MediaStore.Audio.Media keys that track() fills.
			db.execSQL("CREATE TABLE audio (title, artist, duration, _data, is_music, title_key)");
			return true;
		}
		/**
		 * Every URI goes to the one table, and the URI given is returned unchanged rather than one
		 * naming the new row.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { db.insert("audio", null, values); return uri; }
		/**
		 * The URI is ignored, so the caller's columns, selection, arguments and order apply
		 * straight to the audio table. The picker below shows two of the three tracks only through
		 * the selection it passes here.
		 */
		@Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return db.query("audio", columns, where, args, null, null, order);
		}
		/**
		 * Type, delete and update return null or zero without touching the table.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	/**
	 * Runs after each test, whether it passed or failed, so the next test does not inherit its
	 * screens.
	 */
	@After
	public void close() {
		ControlScreens.close();
	}

	@Test
	public void opensWithTheLightsStateAndTheHeaderSwitchesIt() {
		deviceList();
		byte[] ids = {1, 1};
		// Before the screen opens, the light is switched on and set to 12,34,56 through
		// DeviceManager, so the screen has to read this state back.
		sends("0101 colour 12,34,56 warm 0", () -> {
			DeviceManager.sendData(PacketCodec.buildSwitchCommand(true, ids, 20));
			DeviceManager.sendData(PacketCodec.buildThreeByteCommand(12, 34, 56, ids, 20));
		});
		slave("01 01").setVersion(1); // as a light with firmware 1 reports it

		TabRGBWActivity screen = tap("01 01", TabRGBWActivity.class);
		// The version 1 set above is what brings up this toast on opening.
		assertEquals(screen.getString(R.string.txt_Version_too_low), ShadowToast.getTextOfLatestToast());
		LEDRGBFragment colours = tab(screen, 0, "TAB_RGB_COLORS");
		// The preview shows exactly the colour set before opening.
		assertEquals(Color.rgb(12, 34, 56), ((ColorDrawable) colours.colorPreview.getBackground()).getColor());
		View on = screen.findViewById(R.id_view_led_head.btnPowerOn), off = screen.findViewById(R.id_view_led_head.btnPowerOff);
		// With the light on, only the off button shows. Each click swaps the two buttons and gives
		// the matching switch text.
		assertTrue(off.isShown() && !on.isShown());
		sends("0101 switch off", off::performClick);
		assertTrue(on.isShown() && !off.isShown());
		sends("0101 switch on", on::performClick);
		assertTrue(off.isShown());

		screen.findViewById(R.id_view_led_head.btnClock).performClick();
		// The clock button starts the timer list and passes this slave first in the
		// SlaveDevcieList extra.
		Intent timers = shadowOf(screen).getNextStartedActivity();
		assertEquals(TimerListActivity.class.getName(), timers.getComponent().getClassName());
		assertEquals("01 01", ((SlaveDevcieInfo) timers.getParcelableArrayListExtra("SlaveDevcieList").get(0)).getAddressHex());
		screen.findViewById(R.id_view_led_head.btnMenu).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aPickOnTheWheelSendsItsColourScaledByTheBrightnessBar() {
		LEDRGBFragment colours = tab(open("01 01", TabRGBWActivity.class), 0, "TAB_RGB_COLORS");
		View wheel = colours.colorWheel;
		// the ring's red, right of the wheel's centre
		sends("0101 colour 255,0,0 warm 0", () -> touch(wheel, wheel.getWidth() * 0.8f, wheel.getHeight() / 2f - 50));
		// Half brightness scales red 255 to 127 (255 × 0.5 = 127.5, dropped to 127), and the label
		// reads 50.
		sends("0101 colour 127,0,0 warm 0", () -> slide(colours.lightSeekBar, 0.5f));
		assertEquals("50", colours.lightValueText.getText().toString());
	}

	@Test
	public void theWarmWhiteWheelSetsTheLevelAndMinAndMaxSendNoneAndFull() {
		LEDWarmWhileFragment warm = tab(open("01 01", TabRGBWActivity.class), 1, "TAB_RGB_WARM");
		View wheel = warm.brightnessWheel;
		// 127 of 255 is 49.8%, which the label shows as 50. Max and Min then give the ends of the
		// range, 255 and 0.
		sends("0101 colour 0,0,0 warm 127", () -> touch(wheel, wheel.getWidth(), wheel.getHeight() / 2f)); // 90 degrees
		assertEquals("50", warm.warmValueText.getText().toString());
		sends("0101 colour 0,0,0 warm 255", warm.getView().findViewById(R.id_fragment_warmwhite.btnMax)::performClick);
		assertEquals("100", warm.warmValueText.getText().toString());
		sends("0101 colour 0,0,0 warm 0", warm.getView().findViewById(R.id_fragment_warmwhite.btnMin)::performClick);
		assertEquals("0", warm.warmValueText.getText().toString());
	}

	@Test
	public void theFunctionsTabSendsTheChosenModeWithItsSpeed() {
		LEDFunctionsFragment functions = tab(open("01 01", TabRGBWActivity.class), 2, "TAB_RGB_FUNCTIONS");
		sends("0101 mode 0x4D speed 25", functions.prevButton::performClick); // from the first round to the last
		assertEquals("20.Seven color jumping change", functions.modelNameView.getText().toString());
		// Next wraps from the last mode back to the first, 0x3C.
		sends("0101 mode 0x3C speed 25", functions.nextButton::performClick);
		View wheel = functions.wheelView;
		// The drag runs from the wheel's middle up to a quarter of its height, as down, move and
		// up events 10 ms apart. This scrolls it by one row to mode 0x31.
		float y = wheel.getHeight() / 2f;
		sends("0101 mode 0x31 speed 25", () -> { // one row up
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y / 2, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y / 2, 0));
		});
		assertEquals("2.Red gradual change", functions.modelNameView.getText().toString());
		// The speed bar at its far end gives speed 1 while the label shows 100, so the value sent
		// runs opposite to the value displayed.
		sends("0101 mode 0x31 speed 1", () -> slide(functions.speedSeekBar, 1f));
		assertEquals("100", functions.speedValueView.getText().toString());
	}

	@Test
	public void theMusicTabPlaysThePhonesMusicAndItsWaveformDrivesTheLight() {
		// Registers MediaTracks under "media", the authority of MediaStore's URIs, so the resolver
		// calls in track() and the picker's query reach its table.
		Robolectric.setupContentProvider(MediaTracks.class, "media");
		track("Alpha", "/sdcard/Music/alpha.mp3", 125000, 1);
		track("Beta", "/sdcard/Music/beta.mp3", 3000, 1);
		// The ringtone has is_music 0 and is the row the picker is expected to leave out.
		track("Ring", "/sdcard/Ringtones/ring.ogg", 2000, 0);
		LEDMusicFragment music = tab(open("01 01", TabRGBWActivity.class), 3, "TAB_RGB_MUSIC");
		View view = music.getView();
		// Play with no track chosen only shows a toast.
		music.playButton.performClick();
		assertEquals("Please select music!", ShadowToast.getTextOfLatestToast());

		view.findViewById(R.id_fragment_music.btnMusicList).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((MusicListDialog) picker).onClick(picker, AlertDialog.BUTTON_POSITIVE); // OK before the list has loaded picks nothing
		ListView list = (ListView) picker.findViewById(R.id_activity_music_list.lstView);
		// Loading happens off the click, so the list is polled for up to 5 seconds until both
		// music rows are laid out.
		BoxPhone.waitFor("the phone's music", () -> list.getChildCount() == 2, 5000);
		// 125000 ms is 2 min 5 s, shown as 02:05.
		assertEquals("Alpha\nartist of Alpha\n02:05\n", BoxPhone.texts(list.getChildAt(0)));
		// Ticks both tracks, so the playlist holds Alpha then Beta.
		for (int i = 0; i < 2; i++) {
			((ViewGroup) list.getChildAt(i)).getChildAt(0).performClick(); // its check box
		}
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted main-looper work so playback has started before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(music.mediaPlayer.isPlaying());
		assertEquals("Alpha", music.musicNameView.getText().toString());

		ShadowVisualizer visualizer = Shadow.extract(music.visualizer);
		// The shadow's source stands in for captured audio, so triggerDataCapture below delivers
		// this fixed waveform.
		visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override public int getWaveForm(byte[] wave) {
				Arrays.fill(wave, (byte) 228); // 100 from the silent 128: level 200
				return 0;
			}
		});
		// m marks the current end of the box log, so only lines written after the capture are
		// matched.
		int m = BoxPhone.boxLog().length();
		visualizer.triggerDataCapture();
		// Each colour channel may be 0 or 200, the level the waveform gives, and warm white stays
		// 0.
		BoxPhone.waitFor("the light to follow the music (Rock)",
				() -> BoxPhone.boxLog().substring(m).matches("(?s).*0101 colour (0|200),(0|200),(0|200) warm 0.*"), 5000);

		view.findViewById(R.id_fragment_music.btnNext).performClick();
		assertEquals("Beta", music.musicNameView.getText().toString());
		view.findViewById(R.id_fragment_music.btnPrevious).performClick();
		assertEquals("Alpha", music.musicNameView.getText().toString());
		music.pauseButton.performClick();
		assertFalse(music.mediaPlayer.isPlaying());
		music.playButton.performClick();
		assertTrue(music.mediaPlayer.isPlaying());
		// Next moves to Beta (3000 ms). Idling 4 s runs Beta to its end, and playback then goes on
		// with Alpha, wrapping around the two picked tracks and showing Alpha's artist.
		view.findViewById(R.id_fragment_music.btnNext).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // Beta ends
		assertEquals(DataSource.toDataSource("/sdcard/Music/alpha.mp3"), shadowOf(music.mediaPlayer).getDataSource());
		assertTrue(music.mediaPlayer.isPlaying());
		assertEquals("Alpha", music.musicNameView.getText().toString());
		assertEquals("artist of Alpha", music.singerView.getText().toString());
	}

	/**
	 * Adds one audio row through the content resolver and registers the path's duration in ms with
	 * ShadowMediaPlayer, so the shadowed player can prepare and play the file for that long. music
	 * is 1 for a song and 0 for other audio.
	 */
	private static void track(String title, String path, int ms, int music) {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Audio.Media.TITLE, title);
		v.put(MediaStore.Audio.Media.TITLE_KEY, title.toLowerCase());
		v.put(MediaStore.Audio.Media.ARTIST, "artist of " + title);
		v.put(MediaStore.Audio.Media.DURATION, ms);
		v.put(MediaStore.Audio.Media.DATA, path);
		v.put(MediaStore.Audio.Media.IS_MUSIC, music);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
	}
}
