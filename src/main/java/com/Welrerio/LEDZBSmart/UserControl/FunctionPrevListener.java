/*
 * Steps the function wheel one entry back, wrapping from the first entry to the last. It then
 * shows the chosen entry's message in the name label and scrolls the wheel to it with animation.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

import com.Welrerio.LEDZBSmart.Model.Result;

final class FunctionPrevListener implements View.OnClickListener {

	final FunctionSelectorPopup owner;
	
	FunctionPrevListener(FunctionSelectorPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) 
	{
    	int selIndex = owner.wheel.getCurrentItem();
    	// With 5 functions, index 0 fails this test and wraps to 4.
    	if (selIndex > 0)
    		selIndex -= 1;
    	else
    		selIndex = owner.functions.size() - 1;
    	
    	String message = ((Result)owner.functions.get(selIndex)).message;
    	owner.modelNameView.setText(message);
    	owner.wheel.setCurrentItem(selIndex, true);
	}

}
