/*
 * Reports a tap on the power-on button as onPowerChanged(false); the tap is ignored while no
 * header listener is set.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class PowerOnClickListener implements View.OnClickListener {

	final LEDHeadView head;
	PowerOnClickListener(LEDHeadView view) 
	{
		head = view;
	}

	@Override
	public final void onClick(View view)
	{
		if (head.headListener != null)
		{
			head.headListener.onPowerChanged(false);
		}
	}

}
