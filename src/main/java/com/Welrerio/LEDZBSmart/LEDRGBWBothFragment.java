package com.Welrerio.LEDZBSmart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;
import com.Welrerio.LEDZBSmart.View.BorderTextView;
import com.Welrerio.LEDZBSmart.View.GridColor;

import smb.android.util.ColorUtil;

/**
 * Colour tab for lights with both colour and warm white: a colour wheel, a brightness slider and a
 * warm-white slider, sent together.
 */
public class LEDRGBWBothFragment extends LEDControlFragmentBase {
	GridColor colorWheel;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	TextView lightValueText;
	SeekBar warmSeekBar;
	TextView warmValueText;
	/**
	 * Colour last picked on the wheel (or loaded from the device), before brightness is applied.
	 */
	int currentColor = Color.WHITE;

	/**
	 * Queues the colour with the warm-white level (0..1) for the addressed devices.
	 */
	static void sendColor(LEDRGBWBothFragment fragment, int color, float warmWhite) {
		// The warm level is truncated to 0..255: 1 gives 255 and 0.5 gives 127.
		fragment.sendBytes(PacketCodec.buildFourByteCommand(Color.red(color), Color.green(color), Color.blue(color),
				(int) (warmWhite * 255), fragment.deviceInfoBytes, fragment.deviceType));
	}

	/**
	 * Shows the colour sent in the preview.
	 */
	static void showColor(LEDRGBWBothFragment fragment, int color) {
		fragment.colorPreview.setBackgroundColor(color);
	}

	/**
	 * Shows the colour and warm white (0..255) the device reports; the colour at full slider
	 * brightness, so brightness changes scale from it.
	 */
	void setColorAndWhite(int color, int white) {
		// Set first, so any listener that setProgress calls already sees the new colour.
		currentColor = color;
		lightSeekBar.setProgress(100);
		lightValueText.setText(String.valueOf(100));
		// Integer percentage of 0..255: 255 gives 100, 128 gives 50 and 2 gives 0.
		warmSeekBar.setProgress(white * 100 / 255);
		// Read back from the bar, so the label shows the value the bar kept.
		warmValueText.setText(String.valueOf(warmSeekBar.getProgress()));
		showColor(this, color);
	}

	@Override
	public final void onDataReceived(byte[] data) {
		DeviceManager.sendData(data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTaskForDeviceCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_rgb_both, container, false);
		colorWheel = (GridColor) rootView.findViewById(R.id_fragment_rgb_both.colorWheel);
		colorPreview = (BorderTextView) rootView.findViewById(R.id_fragment_rgb_both.tvColorPreview);
		lightSeekBar = (SeekBar) rootView.findViewById(R.id_fragment_rgb_both.seekBarLight);
		lightValueText = (TextView) rootView.findViewById(R.id_fragment_rgb_both.tvLightValue);
		warmSeekBar = (SeekBar) rootView.findViewById(R.id_fragment_rgb_both.seekBarWarm);
		warmValueText = (TextView) rootView.findViewById(R.id_fragment_rgb_both.tvWarmValue);
		colorWheel.setOnColorSelectedListener(new RGBWBothColorPickListener(this));
		lightSeekBar.setOnSeekBarChangeListener(new RGBWBothBrightnessSeekBarListener(this));
		warmSeekBar.setOnSeekBarChangeListener(new RGBWBothWhiteSeekBarListener(this));
		// The labels and preview start from the sliders' own values, before any change event.
		lightValueText.setText(String.valueOf(lightSeekBar.getProgress()));
		warmValueText.setText(String.valueOf(warmSeekBar.getProgress()));
		// Brightness percent becomes a factor: 80 gives 0.8.
		showColor(this, ColorUtil.applyBrightness(currentColor, lightSeekBar.getProgress() / 100.0F));
		return rootView;
	}
}
