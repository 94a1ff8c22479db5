/*
 * Plays the picked tracks and drives the lights from the music. A MediaPlayer plays the tracks,
 * and a Visualizer on the player's audio session captures each waveform for
 * MusicVisualizerListener. A Timer runs RandomColorTask once a second to pick the colour and
 * record the play position. The click, completion and visualizer listeners are each handed this
 * fragment and call back into it to play, seek and send colours. onCreate builds the player,
 * visualizer and timer before onCreateView runs updateControls. onDestroy tears them down.
 */
package com.Welrerio.LEDZBSmart;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;
import com.Welrerio.LEDZBSmart.View.CircleView;
import com.Welrerio.LEDZBSmart.devicestore.DeviceState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Music mode: plays the picked tracks and sends a colour whose brightness follows the waveform.
 */
public class LEDMusicFragment extends LEDControlFragmentBase {
	LEDMusicFragment self = this;
	/**
	 * Holds DeviceState items: getOwner is the data source, getSummary the title and getDetail the
	 * singer.
	 */
	ArrayList tracks = new ArrayList();
	int trackIndex = 0;
	/**
	 * Player position in ms, recorded by RandomColorTask; a positive value resumes there.
	 */
	int progress = 0;
	/**
	 * The last waveform average sent.
	 */
	int lastAverage = 0;
	/**
	 * The current colour, picked from palette by RandomColorTask.
	 */
	int currentColor = Color.RED;
	int[] palette = new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.WHITE };
	MediaPlayer mediaPlayer;
	Visualizer visualizer;
	Timer colorTimer;
	RadioGroup effectGroup;
	CircleView circleView;
	TextView musicNameView;
	TextView singerView;
	Button playButton;
	Button pauseButton;

	/**
	 * Resets the track position so a new list starts at its first track.
	 */
	static void resetTrackIndex(LEDMusicFragment fragment) {
		fragment.trackIndex = 0;
	}

	/**
	 * Queues the colour for the addressed devices.
	 */
	static void sendColor(LEDMusicFragment fragment, int color) {
		// Splits the colour into its 0..255 channels; Color.YELLOW, for example, goes out as 255,
		// 255, 0.
		fragment.sendBytes(PacketCodec.buildThreeByteCommand(Color.red(color), Color.green(color), Color.blue(color),
				fragment.deviceInfoBytes, fragment.deviceType));
	}

	/**
	 * Average distance of the 8-bit samples from the silent level 128, scaled to 0..255.
	 */
	static int waveformAverage(byte[] waveform) {
		int sum = 0;
		for (byte b : waveform) {
			// The & 0xFF turns the signed byte into 0..255, so a sample of 0xFF counts as 255 and
			// gives a distance of 127.
			sum += Math.abs((b & 0xFF) - 128);
		}
		// Doubling stretches the largest mean distance of about 128 to 255. Four samples of 192
		// give a sum of 256, and 256 * 2 / 4 = 128.
		return Math.min(255, sum * 2 / waveform.length);
	}

	@Override
	public final void onDataReceived(byte[] data) {
		// Passes the bytes to DeviceManager.sendData as they came.
		DeviceManager.sendData(data);
	}

	/**
	 * reset comes first because MediaPlayer takes a new data source only after a reset. If prepare
	 * fails, the method returns before start, so the visualizer is not enabled for that track.
	 */
	void playTrack(DeviceState track) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(track.getOwner());
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.start();
		visualizer.setEnabled(true);
	}

	/**
	 * Resumes at a position in ms, such as the one kept in progress, without preparing the track
	 * again.
	 */
	void seekAndPlay(int position) {
		mediaPlayer.seekTo(position);
		mediaPlayer.start();
		visualizer.setEnabled(true);
	}

	void playNext() {
		if (tracks.size() > 0) {
			// Wraps past the end: with 3 tracks, index 2 moves to 0.
			trackIndex = (trackIndex + 1) % tracks.size();
			// Cleared so that the new track does not resume at the old track's recorded position.
			progress = 0;
			playTrack((DeviceState) tracks.get(trackIndex));
		}
	}

	void playPrevious() {
		if (tracks.size() > 0) {
			// Adding the size before subtracting keeps the result non-negative: index 0 of 3
			// becomes (0 + 3 - 1) % 3 = 2.
			trackIndex = (trackIndex + tracks.size() - 1) % tracks.size();
			progress = 0;
			playTrack((DeviceState) tracks.get(trackIndex));
		}
	}

	/**
	 * Shows the current track and offers pause only while playing.
	 */
	void updateControls() {
		boolean playing = mediaPlayer.isPlaying();
		playButton.setEnabled(!playing);
		pauseButton.setEnabled(playing);
		// Guards the empty list, where trackIndex 0 is not a valid index; the labels then keep
		// their text.
		if (trackIndex < tracks.size()) {
			DeviceState track = (DeviceState) tracks.get(trackIndex);
			musicNameView.setText(track.getSummary());
			singerView.setText(track.getDetail());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTaskForDeviceCount();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new MusicCompletionListener(this));
		// Binding to the player's session captures only this player's output, so the player must
		// exist first.
		visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
		// Uses the largest capture size the device offers, which gives the most samples for each
		// waveform average.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		// Captures at half the maximum rate and asks for the waveform only, not the FFT.
		visualizer.setDataCaptureListener(new MusicVisualizerListener(this), Visualizer.getMaxCaptureRate() / 2, true, false);
		colorTimer = new Timer();
		// The first run is immediate, then one every 1000 ms.
		colorTimer.schedule(new RandomColorTask(this), 0, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_music, container, false);
		effectGroup = (RadioGroup) rootView.findViewById(R.id_fragment_music.effectGroup);
		circleView = (CircleView) rootView.findViewById(R.id_fragment_music.circleView);
		musicNameView = (TextView) rootView.findViewById(R.id_fragment_music.tvMusicName);
		singerView = (TextView) rootView.findViewById(R.id_fragment_music.tvSinger);
		playButton = (Button) rootView.findViewById(R.id_fragment_music.btnPlay);
		pauseButton = (Button) rootView.findViewById(R.id_fragment_music.btnPause);
		playButton.setOnClickListener(new MusicPlayClickListener(this));
		pauseButton.setOnClickListener(new MusicPauseClickListener(this));
		rootView.findViewById(R.id_fragment_music.btnPrevious).setOnClickListener(new MusicStartClickListener(this));
		rootView.findViewById(R.id_fragment_music.btnNext).setOnClickListener(new MusicModeClickListener(this));
		rootView.findViewById(R.id_fragment_music.btnMusicList).setOnClickListener(new MusicPickerClickListener(this));
		// Needs the buttons bound above and the player built in onCreate, which runs before this
		// method.
		updateControls();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The timer stops first, so RandomColorTask no longer reads the player. The visualizer is
		// released before the player whose session it uses.
		colorTimer.cancel();
		visualizer.release();
		mediaPlayer.release();
		super.onDestroy();
	}
}
