/*
 * Handles a colour pick on the RGB fragment. It keeps the raw pick as currentColor, then shows and
 * sends it scaled by the current brightness slider.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.View.ColorListener;

import smb.android.util.ColorUtil;

final class RGBColorPickListener implements ColorListener {
    RGBColorPickListener(LEDRGBFragment fragment) {
        this.fragment = fragment;
    }

    public final void onColorSelected(Integer colorValue) {
    	float brightness = this.fragment.lightSeekBar.getProgress() / 100.0F;
    	// Storing the unscaled pick lets the brightness listener rescale from it later.
    	this.fragment.currentColor = colorValue;
    	int color = ColorUtil.applyBrightness(colorValue, brightness);
    	LEDRGBFragment.showColor(this.fragment,color);
    	LEDRGBFragment.sendColor(this.fragment,color);
    }
    
    

    final LEDRGBFragment fragment;
}
