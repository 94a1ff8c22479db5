/*
 * Scales the RGB fragment's base colour by the brightness slider, shows the value and the colour,
 * and sends the colour to the lights.
 */
package com.Welrerio.LEDZBSmart;

import android.widget.SeekBar;

import smb.android.util.ColorUtil;

final class RGBBrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    RGBBrightnessSeekBarListener(LEDRGBFragment fragment) {
        this.fragment = fragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags send while the bar moves, and changes made from code are ignored here.
        if(fromUser){
        	// Progress is read as a percentage, so 40 gives 0.4.
        	float brightness = progress / 100f; 
        	// Scaling starts from the unscaled currentColor, so repeated moves do not compound.
        	int color= ColorUtil.applyBrightness(this.fragment.currentColor, brightness);
        	this.fragment.lightValueText.setText(String.valueOf(progress));
        	LEDRGBFragment.showColor(this.fragment,color);        	
        	LEDRGBFragment.sendColor(this.fragment,color);    	   
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    	// On release, the final position is applied and sent again, whatever path the drag took.
    	float brightness = seekBar.getProgress() / 100f; 
    	int color= ColorUtil.applyBrightness(this.fragment.currentColor, brightness);
    	this.fragment.lightValueText.setText(String.valueOf(seekBar.getProgress()));
    	LEDRGBFragment.showColor(this.fragment,color);
	   	LEDRGBFragment.sendColor(this.fragment,color);
    }

    final LEDRGBFragment fragment;
}
