/*
 * Switches the timer mode popup's flipper to match the checked segment: the colour segment shows
 * page 0 and the built-in segment shows page 1.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.widget.RadioGroup;

import com.Welrerio.LEDZBSmart.R;

final class TimerModeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TimerModePopup owner;
	
	TimerModeCheckListener(TimerModePopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// resetPage shows page 0 and checks the colour segment, the same state a new popup starts
		// in.
		if (checkedId == R.id_uc_pop_timermode_picker.rdbtnColor)
        {
        	owner.resetPage();
        }
        else if (checkedId == R.id_uc_pop_timermode_picker.rdbtnBuiltIn)
        {
        	owner.flipper.setDisplayedChild(1);
        	owner.modeGroup.check(R.id_uc_pop_timermode_picker.rdbtnBuiltIn);
        }
	}

}
