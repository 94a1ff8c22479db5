/*
 * Brightness slider handler for the combined RGB and warm-white fragment. It scales the base
 * colour by the slider, shows the result, and sends it together with the warm-white level read
 * from warmSeekBar.
 */
package com.Welrerio.LEDZBSmart;

import android.widget.SeekBar;

import smb.android.util.ColorUtil;

final class RGBWBothBrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    RGBWBothBrightnessSeekBarListener(LEDRGBWBothFragment fragment) {
        this.fragment = fragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	if(fromUser){
    		// Warm white is sent as a separate 0..1 fraction and is not scaled by this slider. For
    		// example, warm progress 50 sends 0.5.
    		float warmWhite = this.fragment.warmSeekBar.getProgress() / 100.0F; 
    		float brightness = progress / 100.0F;
  			// Scaling from the stored base colour keeps repeated slider moves from compounding.
  			int color = ColorUtil.applyBrightness(this.fragment.currentColor, brightness);	 		
    		this.fragment.lightValueText.setText(String.valueOf(progress));
    		LEDRGBWBothFragment.showColor(this.fragment,color); 
    		LEDRGBWBothFragment.sendColor(this.fragment,color, warmWhite);     	  
        }
    }    

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    	// Release re-sends the final brightness and warm-white pair, recomputed from the seek
    	// bars' current positions.
    	float warmWhite = this.fragment.warmSeekBar.getProgress() / 100.0F; 
    	float brightness = seekBar.getProgress() / 100.0F;
    	int color = ColorUtil.applyBrightness(this.fragment.currentColor, brightness);
    	this.fragment.lightValueText.setText(String.valueOf(seekBar.getProgress()));
    	LEDRGBWBothFragment.showColor(this.fragment,color);     	
    	LEDRGBWBothFragment.sendColor(this.fragment,color, warmWhite);     	 
    }

    final LEDRGBWBothFragment fragment;
}
