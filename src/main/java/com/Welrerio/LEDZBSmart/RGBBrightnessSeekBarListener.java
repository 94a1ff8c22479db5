package com.Welrerio.LEDZBSmart;

import android.widget.SeekBar;

import smb.android.util.ColorUtil;

/**
 * Brightness slider for RGB: scales the current colour by progress/100.
 */
final class RGBBrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    RGBBrightnessSeekBarListener(LEDRGBFragment fragment) {
        this.fragment = fragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags are handled, so programmatic setProgress calls send nothing.
        if(z){
        	// Progress is read as a percentage; e.g. 50 gives 0.5.
        	float f = ((float)i )/ 100f; 
        	int c= ColorUtil.applyBrightness(this.fragment.currentColor, f);
        	this.fragment.lightValueText.setText(String.valueOf(i));
        	LEDRGBFragment.showColor(this.fragment,c);        	
        	LEDRGBFragment.sendColor(this.fragment,c);    	   
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sends the final value again on release in case an intermediate send was lost.
     */
    public final void onStopTrackingTouch(SeekBar seekBar) {
    	float f = ((float)seekBar.getProgress() )/ 100f; 
    	int c= ColorUtil.applyBrightness(this.fragment.currentColor, f);
    	this.fragment.lightValueText.setText(String.valueOf(seekBar.getProgress()));
    	LEDRGBFragment.showColor(this.fragment,c);
	   	LEDRGBFragment.sendColor(this.fragment,c);
    }

    final LEDRGBFragment fragment;
}
