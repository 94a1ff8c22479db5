/*
 * Re-dims the last picked colour by the light bar, then refreshes the value label, the RGB readout
 * and the preview. Updates run during user drags and again when a drag ends. Changes made by code
 * arrive with fromUser false and are skipped, so other listeners can set this bar without setting
 * off this update.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import smb.android.util.ColorUtil;

final class RgbwLightSeekListener implements SeekBar.OnSeekBarChangeListener {

	final RgbwSelectorPopup owner;
	
	RgbwLightSeekListener(RgbwSelectorPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) 
	{
		if (fromUser)
		{
			Integer color = owner.lastColor;
	        // Progress becomes the brightness factor with float division, so 75 gives 0.75;
	        // integer division would give 0.
	        int c =  ColorUtil.applyBrightness(color, progress/100.0f);
	        owner.lightValueView.setText(String.valueOf(progress));
	        int r = Color.red(c);
	        int g = Color.green(c);
	        int b = Color.blue(c);
	        owner.rgbView.setRgb(r,g,b);
	        owner.previewView.setBackgroundColor(c);
	        // For TYPE_RGBW devices, light and warm are mutually exclusive, so moving brightness
	        // zeroes the warm bar.
	        if(owner.deviceType== SlaveDevcieInfo.TYPE_RGBW){
	        	owner.warmBar.setProgress(0);
            	owner.warmValueView.setText("0");
	        }
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) 
	{
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) 
	{
		int progress = seekBar.getProgress();
		
		// Repeats the same update from the bar's final position, whatever set it.
		int c = ColorUtil.applyBrightness(owner.lastColor, progress/100.0f);
		 
        owner.lightValueView.setText(String.valueOf(seekBar.getProgress()));
        
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        owner.rgbView.setRgb(r,g,b);

        owner.previewView.setBackgroundColor(c);
        if(owner.deviceType== SlaveDevcieInfo.TYPE_RGBW){
        	owner.warmBar.setProgress(0);
        	owner.warmValueView.setText("0");
        }
	}

}
