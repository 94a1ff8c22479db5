/*
 * Closes the time picker popup without calling onTimeSelected; does nothing if show has not yet
 * created the popup.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class TimerPickerCancelListener implements View.OnClickListener 
{
	final TimerPickerPopup owner;
	
	TimerPickerCancelListener(TimerPickerPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) 
	{
		if (owner.popup != null)
		{
			owner.popup.dismiss();
		}
	}
}
