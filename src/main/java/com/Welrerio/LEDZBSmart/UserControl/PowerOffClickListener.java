/*
 * Reports a tap on the power-off button as onPowerChanged(true); the tap is ignored while no
 * header listener is set.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class PowerOffClickListener implements View.OnClickListener {

	final LEDHeadView head;
	PowerOffClickListener(LEDHeadView view) 
	{
		head = view;
	}

	@Override
	public final void onClick(View view) {
		if (head.headListener != null)
		{
			head.headListener.onPowerChanged(true);
		}
	}

}
