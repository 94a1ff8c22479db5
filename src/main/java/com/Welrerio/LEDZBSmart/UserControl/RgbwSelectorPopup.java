/*
 * Panel for choosing a colour with a grid, a light bar and a warm bar, showing the outcome in an
 * RGB readout and a preview. It holds the state shared by its three listeners: lastColor, the bars
 * and their labels, and deviceType. deviceType decides whether the two bars exclude each other.
 * TimerModeConfirmListener reads lastColor and both bars to build the colour it sends.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.View.BorderTextView;
import com.Welrerio.LEDZBSmart.View.GridColor;
import com.Welrerio.LEDZBSmart.View.RGBView;

import smb.android.controls.LayoutHolder;

public final class RgbwSelectorPopup extends LayoutHolder
{
	int deviceType;
	public RgbwSelectorPopup(Context context, int deviceMode) 
	{
		super(context);
		deviceType = deviceMode;
		inflateLayout(R.layout.uc_mode_seletor_rgbw);
		
        colorWheel = (GridColor) getView().findViewById(R.id_fragment_rgb_both_wheel.hSVColorWheel1);
        rgbView = (RGBView) getView().findViewById(R.id_fragment_rgb_both_wheel.rGBView1);
        previewView = (BorderTextView) getView().findViewById(R.id_fragment_rgb_both_wheel.tvColorPrivew);
        lightBar = (SeekBar) getView().findViewById(R.id_fragment_rgb_both_wheel.seekBarLight);
        lightValueView = (TextView) getView().findViewById(R.id_fragment_rgb_both_wheel.tvLightValue);
        warmBar = (SeekBar) getView().findViewById(R.id_fragment_rgb_both_wheel.seekBarWarm);
        warmValueView = (TextView) getView().findViewById(R.id_fragment_rgb_both_wheel.tvWarmValue);
		
        // The listener fields are initialized before this constructor body runs, so both are
        // non-null here.
        lightBar.setOnSeekBarChangeListener(lightListener);
        warmBar.setOnSeekBarChangeListener(warmListener);
        colorWheel.setOnColorSelectedListener(new RgbwColorListener(this));
	}
	
	GridColor colorWheel;
	RGBView rgbView;
	BorderTextView previewView;

	SeekBar lightBar, warmBar;

	TextView lightValueView, warmValueView;

	SeekBar.OnSeekBarChangeListener lightListener = new RgbwLightSeekListener(this);

	SeekBar.OnSeekBarChangeListener warmListener = new RgbwWarmSeekListener(this);
	
    /**
     * Stays 0 until a colour is picked on the grid.
     */
    int lastColor = 0;
	
}
