/*
 * Closes the multi-picker popup without reporting a selection; does nothing if show has not yet
 * created the popup.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class MultiPickerCancelListener implements View.OnClickListener 
{
	final MultiPickerPopup owner;
	
	MultiPickerCancelListener(MultiPickerPopup owner)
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
