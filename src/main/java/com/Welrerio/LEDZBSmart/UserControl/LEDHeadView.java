/*
 * Header bar with menu, clock and power buttons, a title and a progress bar for powering. It
 * inflates its own layout, finds each child and attaches one small listener object per button.
 * Each listener calls back through headListener, which the host supplies with setListener.
 * setPowerState keeps exactly one of the two power buttons visible.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.R;

public class LEDHeadView extends RelativeLayout {

	public LEDHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
        LayoutInflater.from(getContext())
        .inflate(R.layout.view_led_head, this, true);
        
        
        // In a layout editor preview the children are not looked up and no listeners are attached,
        // so only the inflated layout is drawn.
        if (!isInEditMode())
        {
			menuButton = (ImageButton)findViewById(R.id_view_led_head.btnMenu);
			clockButton = (ImageButton)findViewById(R.id_view_led_head.btnClock);
			titleView = (TextView)findViewById(R.id_view_led_head.tvTitle);
			powerOnButton = (ImageButton)findViewById(R.id_view_led_head.btnPowerOn);
			powerOffButton = (ImageButton)findViewById(R.id_view_led_head.btnPowerOff);
			progressBar = (ProgressBar)findViewById(R.id_view_led_head.progBarPowering);
			
			progressBar.setVisibility(GONE);
			
			menuButton.setOnClickListener(new MenuClickListener(this));
			clockButton.setOnClickListener(new ClockClickListener(this));
			powerOnButton.setOnClickListener(new PowerOnClickListener(this));
			powerOffButton.setOnClickListener(new PowerOffClickListener(this));
		}
	}

	boolean initialized = false;
	
	ImageButton menuButton;
	ImageButton clockButton;
	TextView titleView;
	ImageButton powerOnButton;
	ImageButton powerOffButton;
	ProgressBar progressBar;
	
	HeadActionListener headListener;
	
	public final void hideClock()
	{
		clockButton.setVisibility(GONE);
	}
	
	/**
	 * The menu and clock listeners call headListener without a null check, so set it before those
	 * buttons can be tapped; the power listeners skip their call while it is null.
	 */
	public final void setListener(HeadActionListener l)
	{
		headListener = l;
	}
	
	public final void setTitle(String title)
	{
		titleView.setText(title);
	}
	
	/**
	 * Tells the user that a light's firmware is below version 2.
	 */
	public final void showVersionWarning()
	{
		Toast.makeText(getContext(), R.string.txt_Version_too_low, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * isOff true shows the power-on button and hides power-off; false does the reverse, so exactly
	 * one is visible after each call.
	 */
	public final void setPowerState(boolean isOff)
	{
		if (isOff)
		{
			powerOnButton.setVisibility(VISIBLE);
			powerOffButton.setVisibility(GONE);
		}
		else
		{
			powerOnButton.setVisibility(GONE);
			powerOffButton.setVisibility(VISIBLE);		
		}
	}
	
}
