/*
 * Warm-white slider handler for the combined fragment. Each user change re-sends the scaled RGB
 * colour together with the new warm-white fraction and updates the warm value label.
 */
package com.Welrerio.LEDZBSmart;

import android.widget.SeekBar;

import smb.android.util.ColorUtil;

final class RGBWBothWhiteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    RGBWBothWhiteSeekBarListener(LEDRGBWBothFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	if(fromUser){
    		// Both levels come from the fragment's seek bars rather than the progress argument, so
    		// they match what onStopTrackingTouch reads.
    		float warmWhite = this.fragment.warmSeekBar.getProgress() / 100.0F; 
    		float brightness = this.fragment.lightSeekBar.getProgress() / 100.0F;
  			// The colour is rebuilt from currentColor and the brightness slider, so the RGB part
  			// sent with warm white stays at the current brightness. For example, brightness 80
  			// gives 0.8.
  			int color = ColorUtil.applyBrightness(this.fragment.currentColor, brightness);	 		
    		this.fragment.warmValueText.setText(String.valueOf(this.fragment.warmSeekBar.getProgress()));
    		LEDRGBWBothFragment.showColor(this.fragment,color); 
    		LEDRGBWBothFragment.sendColor(this.fragment,color, warmWhite);          	    
        }
    }    

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Re-sends the final warm-white level with the scaled colour on release.
     */
    public final void onStopTrackingTouch(SeekBar seekBar) {        
    	float warmWhite = this.fragment.warmSeekBar.getProgress() / 100.0F; 
    	float brightness = this.fragment.lightSeekBar.getProgress() / 100.0F;
    	int color = ColorUtil.applyBrightness(this.fragment.currentColor, brightness);
    	this.fragment.warmValueText.setText(String.valueOf(this.fragment.warmSeekBar.getProgress()));
    	LEDRGBWBothFragment.showColor(this.fragment,color);  
    	LEDRGBWBothFragment.sendColor(this.fragment,color, warmWhite);      
    }

    final LEDRGBWBothFragment fragment;
}
