/*
 * Handles a colour pick on the combined fragment. The raw pick becomes currentColor, and the pick
 * scaled by the brightness slider is shown and sent along with the warm-white fraction.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.View.ColorListener;

import smb.android.util.ColorUtil;

final class RGBWBothColorPickListener implements ColorListener {
    RGBWBothColorPickListener(LEDRGBWBothFragment fragment) {
        this.fragment = fragment;
    }

    public final void onColorSelected(Integer colorValue) {
    	float warmWhite = this.fragment.warmSeekBar.getProgress() / 100.0F; 
    	float brightness = this.fragment.lightSeekBar.getProgress() / 100.0F;
    	// Keeping the pick unscaled lets both seek bar listeners rescale from it.
    	this.fragment.currentColor = colorValue;
    	int color = ColorUtil.applyBrightness(colorValue, brightness);
    	LEDRGBWBothFragment.showColor(this.fragment,color); 
    	LEDRGBWBothFragment.sendColor(this.fragment,color, warmWhite);    	  
    }   

    final LEDRGBWBothFragment fragment;
}
