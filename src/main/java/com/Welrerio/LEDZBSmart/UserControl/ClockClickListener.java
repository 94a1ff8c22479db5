/*
 * Forwards a tap on the header's clock button to the header's listener through onClockClicked.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class ClockClickListener implements View.OnClickListener
{
	final LEDHeadView head;
	
	ClockClickListener(LEDHeadView view) 
	{
		head = view;
	}
		
	@Override
	public final void onClick(View view) 
	{
		head.headListener.onClockClicked();
	}

}
