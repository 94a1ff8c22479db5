/*
 * Passes the hour and minute wheels' current positions to the popup's onTimeSelected, then closes
 * the popup if it has been shown.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class TimerPickerConfirmListener implements View.OnClickListener 
{
	final TimerPickerPopup owner;
	
	TimerPickerConfirmListener(TimerPickerPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {

		
		int hours = owner.hourWheel.getCurrentItem();
		int minutes = owner.minuteWheel.getCurrentItem();
		owner.onTimeSelected(hours, minutes);
		if (owner.popup != null)
		{
			owner.popup.dismiss();
		}
	}
}
