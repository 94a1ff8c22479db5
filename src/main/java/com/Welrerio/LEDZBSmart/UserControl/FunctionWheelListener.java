/*
 * When the function wheel's selection changes, shows the message of the Result at the wheel's
 * current index in the name label.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.View.Wheel.WheelSelectionListener;

final class FunctionWheelListener implements WheelSelectionListener {

	final FunctionSelectorPopup owner;
	
	FunctionWheelListener(FunctionSelectorPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onSelectionChanged() 
	{
		// The index is valid for functions because the wheel's adapter was built from that same
		// list.
		int index = owner.wheel.getCurrentItem();
    	String message = ((Result)owner.functions.get(index)).message;
    	owner.modelNameView.setText(message);
    	
    	owner.wheel.setCurrentItem(index, true);
	}

}
