/*
 * Builds the panel for choosing a built-in function and a speed: a wheel over the ModeTypes list,
 * previous and next buttons, a name label and a speed bar with its value label. The listeners
 * wired here read and write this object's package-private fields directly. That is how the wheel,
 * the label and the functions list stay in step. TimerModeConfirmListener later reads the wheel
 * position, the functions list and the speed bar from these same fields.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.View.Wheel.WheelView;
import com.Welrerio.LEDZBSmart.adapter.OptionWheelAdapter;
import com.Welrerio.LEDZBSmart.devicestore.ModeTypes;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public final class FunctionSelectorPopup extends LayoutHolder 
{
	public FunctionSelectorPopup(Context context) {
		super(context);
		inflateLayout(R.layout.uc_mode_seletor_functions);
		
		wheel = (WheelView) getView().findViewById(R.id_fragment_functions.pickWheelView1);
		prevButton = (ImageButton) getView().findViewById(R.id_fragment_functions.btnPrev);
		nextButton = (ImageButton) getView().findViewById(R.id_fragment_functions.btnNext);
		modelNameView = (TextView) getView().findViewById(R.id_fragment_functions.tvModelName);
		speedValueView = (TextView) getView().findViewById(R.id_fragment_functions.tvSpeedValue);
		speedBar = (SeekBar) getView().findViewById(R.id_fragment_functions.seekBarSpeed);
		
		// speedListener is a field initializer, which Java runs after super() and before this
		// body, so it is already non-null here.
		speedBar.setOnSeekBarChangeListener(speedListener);
		wheel.addSelectionListener(new FunctionWheelListener(this));
		prevButton.setOnClickListener(new FunctionPrevListener(this));
		nextButton.setOnClickListener(new FunctionNextListener(this));
		
		functions = ModeTypes.getAll();
		
		wheel.setupView();
		OptionWheelAdapter adapter = new OptionWheelAdapter(getContext(), functions);
		adapter.prepare();
		wheel.setAdapter(adapter);
	}

	SeekBar.OnSeekBarChangeListener speedListener = new FunctionSpeedListener(this);

	WheelView wheel;
	ImageButton prevButton, nextButton;
	TextView modelNameView, speedValueView;
	SeekBar speedBar;

	ArrayList functions; 
	
}
