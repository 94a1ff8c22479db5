/*
 * Closes the timer mode popup without calling onModeSelected; does nothing if show has not yet
 * created the popup.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class TimerModeCancelListener implements View.OnClickListener 
{
	final TimerModePopup owner;
	
	TimerModeCancelListener(TimerModePopup owner)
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
