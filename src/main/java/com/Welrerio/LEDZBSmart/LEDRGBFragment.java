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
 * Colour tab: a colour wheel and a brightness slider; the colour sent is the picked one scaled by
 * the brightness.
 */
public class LEDRGBFragment extends LEDControlFragmentBase {
	GridColor colorWheel;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	TextView lightValueText;
	/**
	 * Colour last picked on the wheel (or loaded from the device), before brightness is applied.
	 */
	int currentColor = Color.WHITE;

	/**
	 * Queues the colour for the addressed devices.
	 */
	static void sendColor(LEDRGBFragment fragment, int color) {
		// Only red, green and blue go out; the alpha byte of color is dropped.
		fragment.sendBytes(PacketCodec.buildThreeByteCommand(Color.red(color), Color.green(color), Color.blue(color),
				fragment.deviceInfoBytes, fragment.deviceType));
	}

	/**
	 * Shows the colour sent in the preview.
	 */
	static void showColor(LEDRGBFragment fragment, int color) {
		fragment.colorPreview.setBackgroundColor(color);
	}

	/**
	 * Shows the colour the device reports at full slider brightness, so brightness changes scale
	 * from it.
	 */
	void setColor(int color) {
		currentColor = color;
		// currentColor is set first, because setProgress may call the brightness listener and that
		// call should scale the new colour.
		lightSeekBar.setProgress(100);
		lightValueText.setText(String.valueOf(100));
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
		View rootView = inflater.inflate(R.layout.fragment_rgb, container, false);
		colorWheel = (GridColor) rootView.findViewById(R.id_fragment_rgb.colorWheel);
		colorPreview = (BorderTextView) rootView.findViewById(R.id_fragment_rgb.tvColorPreview);
		lightSeekBar = (SeekBar) rootView.findViewById(R.id_fragment_rgb.seekBarLight);
		lightValueText = (TextView) rootView.findViewById(R.id_fragment_rgb.tvLightValue);
		colorWheel.setOnColorSelectedListener(new RGBColorPickListener(this));
		lightSeekBar.setOnSeekBarChangeListener(new RGBBrightnessSeekBarListener(this));
		// The label and preview follow the slider's starting value, since no change event has
		// fired yet.
		lightValueText.setText(String.valueOf(lightSeekBar.getProgress()));
		// Progress is a percentage: 50 gives the factor 0.5.
		showColor(this, ColorUtil.applyBrightness(currentColor, lightSeekBar.getProgress() / 100.0F));
		return rootView;
	}
}
