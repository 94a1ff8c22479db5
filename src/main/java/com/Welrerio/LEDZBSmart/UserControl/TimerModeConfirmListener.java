/*
 * Turns the timer mode popup's current choice into five bytes for onModeSelected, then closes the
 * popup. The colour segment sends MODE_COLOR followed by red, green, blue and warm. The built-in
 * segment sends the function code, its speed and three zeros.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.graphics.Color;
import android.view.View;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.Common.ValueConverter;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.R;

import smb.android.util.ColorUtil;

final class TimerModeConfirmListener implements View.OnClickListener 
{
	final TimerModePopup owner;
	
	TimerModeConfirmListener(TimerModePopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) 
	{
		if (owner.modeGroup.getCheckedRadioButtonId() == R.id_uc_pop_timermode_picker.rdbtnColor)
		{
			int color = ColorUtil.applyBrightness(owner.rgbwSelector.lastColor, owner.rgbwSelector.lightBar.getProgress()/100.0f);
			// Warm is scaled from 0..100 to 0..255 and truncated, so 50 gives 127.5 and then 127.
			// The byte casts keep the low eight bits, so values above 127 become negative bytes.
			int warm = (int) (owner.rgbwSelector.warmBar.getProgress() / 100.0f * 255.0f);
			owner.onModeSelected((byte) DeviceState.MODE_COLOR, 
					(byte) Color.red(color), 
					(byte) Color.green(color), 
					(byte) Color.blue(color), 
					(byte)warm);
		}
		else if (owner.modeGroup.getCheckedRadioButtonId() == R.id_uc_pop_timermode_picker.rdbtnBuiltIn)
		{
			byte code = (byte)((Result)owner.functionSelector.functions.get(owner.functionSelector.wheel.getCurrentItem())).code;
			byte speed = ValueConverter.toByteValue(owner.functionSelector.speedBar.getProgress()/100.0f);
			owner.onModeSelected(code, speed, (byte)0, (byte)0, (byte)0);
		}
		
		if (owner.popup != null)
		{
			owner.popup.dismiss();
		}
	}
}
