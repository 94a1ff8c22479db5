/*
 * Full-screen popup for choosing what a timer should do. A segmented control switches a flipper
 * between an RGBW colour panel and a built-in function panel. Both panels are built here and their
 * views added to the flipper, colour first. That makes page 0 colour and page 1 built-in, the
 * indices that resetPage and TimerModeCheckListener rely on. On confirm a subclass receives the
 * choice through onModeSelected; cancel only dismisses.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.View.SegmentedRadioGroup;

import smb.android.controls.LayoutHolder;

public abstract class TimerModePopup extends LayoutHolder 
{

	Button cancelButton;
	Button confirmButton;
	
	TextView titleView;
	ViewFlipper flipper;
	SegmentedRadioGroup modeGroup;
	
	RgbwSelectorPopup rgbwSelector;
	FunctionSelectorPopup functionSelector;
	
	PopupWindow popup;
	int mode;
	public TimerModePopup(Context context, int deviceMode)
	{
		super(context);
		inflateLayout(R.layout.uc_pop_timermode_picker);

		mode = deviceMode;
		cancelButton = (Button) getView().findViewById(R.id_uc_pop_timermode_picker.btnCancel);
		confirmButton = (Button) getView().findViewById(R.id_uc_pop_timermode_picker.btnConfirm);
		
		titleView = (TextView) getView().findViewById(R.id_uc_pop_timermode_picker.tvTitle);
		flipper = (ViewFlipper) getView().findViewById(R.id_uc_pop_timermode_picker.viewFlipper);
		modeGroup = (SegmentedRadioGroup) getView().findViewById(R.id_uc_pop_timermode_picker.segment_Group);
		
		cancelButton.setOnClickListener(new TimerModeCancelListener(this));
		confirmButton.setOnClickListener(new TimerModeConfirmListener(this));
		
		// deviceMode goes to the colour panel, where it decides whether light and warm exclude
		// each other.
		rgbwSelector = new RgbwSelectorPopup(getContext(), mode);
		flipper.addView(rgbwSelector.getView());
		
		functionSelector = new FunctionSelectorPopup(getContext());
		flipper.addView(functionSelector.getView());
		
		modeGroup.setOnCheckedChangeListener(new TimerModeCheckListener(this));
		
		// The popup starts on the colour page with the colour segment checked.
		resetPage();
	}
	
	final void resetPage()
	{
		flipper.setDisplayedChild(0);
		modeGroup.check(R.id_uc_pop_timermode_picker.rdbtnColor);	
	}
	
	public final void show(View anchor)
	{
		popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// Alpha 200 of 255 over grey dims the screen behind the panel.
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public final void setTitle(String txt)
	{
		titleView.setText(txt);
	}
	
	/**
	 * mode is MODE_COLOR or a function code. For colour, v1 to v4 are red, green, blue and warm;
	 * for built-in, v1 is the speed and the rest are zero.
	 */
	public abstract void onModeSelected(byte mode, byte v1, byte v2, byte v3, byte v4);

	
}
