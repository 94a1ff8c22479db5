/*
 * Forwards a tap on the header's menu button to the header's listener through onMenuClicked.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final LEDHeadView head;
	MenuClickListener(LEDHeadView view) 
	{
		head = view;
	}

	@Override
	public final void onClick(View v) 
	{
		head.headListener.onMenuClicked();
	}

}
