/*
 * Full-screen popup with hour and minute wheels for picking a time. setTime positions the wheels,
 * and show opens the popup over an anchor view. On confirm a subclass receives the wheel positions
 * through onTimeSelected; cancel only dismisses.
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

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.View.Wheel.NumberWheelAdapter;
import com.Welrerio.LEDZBSmart.View.Wheel.WheelView;

import smb.android.controls.LayoutHolder;

public abstract class TimerPickerPopup extends LayoutHolder 
{

	Button cancelButton;
	Button confirmButton;
	WheelView hourWheel;
	WheelView minuteWheel;
	
	PopupWindow popup;
	public TimerPickerPopup(Context context)
	{
		super(context);
		inflateLayout(R.layout.uc_pop_timer_picker);

		
		cancelButton = (Button) getView().findViewById(R.id_uc_pop_timer_picker.btnCancel);
		confirmButton = (Button) getView().findViewById(R.id_uc_pop_timer_picker.btnConfirm);
		
		hourWheel = (WheelView) getView().findViewById(R.id_uc_pop_timer_picker.wheelViewHour);
		minuteWheel = (WheelView) getView().findViewById(R.id_uc_pop_timer_picker.wheelViewMins);

		hourWheel.setAdapter(new NumberWheelAdapter(getContext()));
		hourWheel.setupView();
		
		// The minute adapter gets 59 and the format %02d, so 5 shows as 05. The minute wheel is
		// made cyclic so scrolling wraps, while the hour wheel keeps the adapter's defaults and is
		// not cyclic.
		minuteWheel.setAdapter(new NumberWheelAdapter(getContext(), 59, "%02d"));
		minuteWheel.setCyclic();
		minuteWheel.setupView();
		
		
		cancelButton.setOnClickListener(new TimerPickerCancelListener(this));
		confirmButton.setOnClickListener(new TimerPickerConfirmListener(this));
		
	}
	
	public final void show(View anchor)
	{
		// Both sizes match the parent, so the popup covers the whole window; the final true
		// makes it focusable.
		popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	
	public abstract void onTimeSelected(int hourValue, int minuteValue);

	/**
	 * Positions are used as given, and confirm reports the same positions back, so setTime(7, 30)
	 * followed by confirm passes 7 and 30 unless the user scrolls.
	 */
	public final void setTime(int hour, int mins)
	{
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(mins);
	}
	
	
}
