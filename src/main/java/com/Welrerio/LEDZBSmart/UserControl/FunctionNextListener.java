/*
 * Steps the function wheel one entry forward, wrapping from the last entry to the first. It then
 * shows the chosen entry's message in the name label and scrolls the wheel to it with animation.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

import com.Welrerio.LEDZBSmart.Model.Result;

final class FunctionNextListener implements View.OnClickListener {

	final FunctionSelectorPopup owner;
	
	FunctionNextListener(FunctionSelectorPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) 
	{
    	int selIndex = owner.wheel.getCurrentItem();
    	// With 5 functions, index 4 fails this test and wraps to 0.
    	if (selIndex < owner.functions.size() - 1)
    		selIndex += 1;
    	else
    		selIndex = 0;
    	
    	String message = ((Result)owner.functions.get(selIndex)).message;
    	owner.modelNameView.setText(message);
    	owner.wheel.setCurrentItem(selIndex, true);
	}

}
