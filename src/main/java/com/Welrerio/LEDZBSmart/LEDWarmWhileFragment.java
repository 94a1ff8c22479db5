/*
 * Warm-white tab. WarmWhiteAngleListener and the minimum and maximum click listeners are each
 * handed this fragment. They turn a level from 0 to 1 into a command through sendWarmWhite and a
 * percentage label through showLevel.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;
import com.Welrerio.LEDZBSmart.View.AngleWheel;

/**
 * Warm-white tab: a round control sets the warm-white level, two buttons jump to off and full.
 */
public class LEDWarmWhileFragment extends LEDControlFragmentBase {
	AngleWheel brightnessWheel;
	TextView warmValueText;

	/**
	 * Queues warm white alone at the level (0..1) for the addressed devices.
	 */
	static void sendWarmWhite(LEDWarmWhileFragment fragment, float level) {
		// Red, green and blue are sent as 0, so only warm white lights. Level 0.5 gives (int)
		// 127.5 = 127, and 1.0 gives 255.
		fragment.sendBytes(PacketCodec.buildFourByteCommand(0, 0, 0, (int) (level * 255),
				fragment.deviceInfoBytes, fragment.deviceType));
	}

	/**
	 * Shows the level as a percentage.
	 */
	static void showLevel(LEDWarmWhileFragment fragment, float level) {
		// Rounds to the nearest whole percent, so 0.555 shows as 56.
		fragment.warmValueText.setText(String.valueOf(Math.round(level * 100)));
	}

	@Override
	public final void onDataReceived(byte[] data) {
		// Passes the bytes to DeviceManager.sendData unchanged.
		DeviceManager.sendData(data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTaskForDeviceCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_warmwhite, container, false);
		brightnessWheel = (AngleWheel) rootView.findViewById(R.id_fragment_warmwhite.brightnessWheel);
		warmValueText = (TextView) rootView.findViewById(R.id_fragment_warmwhite.tvWarmValue);
		brightnessWheel.setOnAngleChangeListener(new WarmWhiteAngleListener(this));
		rootView.findViewById(R.id_fragment_warmwhite.btnMin).setOnClickListener(new WarmWhiteMinClickListener(this));
		rootView.findViewById(R.id_fragment_warmwhite.btnMax).setOnClickListener(new WarmWhiteMaxClickListener(this));
		return rootView;
	}
}
