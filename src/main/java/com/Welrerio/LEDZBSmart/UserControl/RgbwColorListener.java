/*
 * Applies a colour picked on the grid to the RGBW panel. It stores the colour, dims it by the
 * light bar and shows the result in the RGB readout and the preview.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.graphics.Color;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.View.ColorListener;

import smb.android.util.ColorUtil;

final class RgbwColorListener implements ColorListener {
	final RgbwSelectorPopup owner;
	
	RgbwColorListener(RgbwSelectorPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onColorSelected(Integer color) 
	{
		//先判断当前lightBar进度是否为0 为0的话 就取100
		float v = (float)owner.lightBar.getProgress() / 100.0f;
		// This setProgress reaches RgbwLightSeekListener with fromUser false, which it ignores, so
		// the panel is updated once, below.
		if(owner.lightBar.getProgress()==0){
			owner.lightBar.setProgress(100);
			owner.lightValueView.setText("100");
			v=1.0f;
		}
        // The undimmed colour is kept so the bars can re-dim it later; for example, light 40 gives
        // the factor 0.4.
        owner.lastColor = color;
		int c = ColorUtil.applyBrightness(color,v);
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
