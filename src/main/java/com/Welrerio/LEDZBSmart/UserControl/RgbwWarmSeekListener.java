/*
 * Handles the warm bar by updating its value label. It also redraws the RGB readout and the
 * preview from the last colour dimmed by the light bar; the warm value takes no part in that
 * colour. For RGBW devices it then zeroes the light bar. As with the light bar, it acts only on
 * user changes and on drag ends.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import smb.android.util.ColorUtil;

final class RgbwWarmSeekListener implements SeekBar.OnSeekBarChangeListener {
	final RgbwSelectorPopup owner;
	
	RgbwWarmSeekListener(RgbwSelectorPopup owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) 
	{
		if (fromUser)
		{
			float v = (float)owner.lightBar.getProgress() / 100.0f;
			// The colour is computed before the light bar is zeroed below, so the preview keeps
			// the brightness the light bar had; for example, light 60 gives 0.6.
			int c = ColorUtil.applyBrightness(owner.lastColor,v);
			
			owner.warmValueView.setText(String.valueOf(owner.warmBar.getProgress()));
			int r = Color.red(c);
			int g = Color.green(c);
			int b = Color.blue(c);
			owner.rgbView.setRgb(r,g,b);
			owner.previewView.setBackgroundColor(c);
			// For TYPE_RGBW devices, moving warm zeroes the light bar.
			if(owner.deviceType== SlaveDevcieInfo.TYPE_RGBW){
				owner.lightBar.setProgress(0);
				owner.lightValueView.setText("0");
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
		float v = (float)owner.lightBar.getProgress() / 100.0f;
		int c = ColorUtil.applyBrightness(owner.lastColor,v);
		
        owner.warmValueView.setText(String.valueOf(owner.warmBar.getProgress()));
        
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        owner.rgbView.setRgb(r,g,b);

        owner.previewView.setBackgroundColor(c);
        if(owner.deviceType== SlaveDevcieInfo.TYPE_RGBW){
        	owner.lightBar.setProgress(0);
			owner.lightValueView.setText("0");
		}
	}

}
