/*
 * Screen for built-in effect modes. The list from ModeTypes.getAll backs a wheel picker,
 * previous/next buttons and a speed seek bar handled by BrightnessSeekListener. selectMode shows a
 * mode's name and scrolls the wheel to it. sendMode builds a built-in mode packet from the mode's
 * code, a value, and the inherited packed addresses and device type, and sends it through
 * DeviceManager.sendData directly rather than through the buffered task. Received data is ignored.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.View.Wheel.WheelView;
import com.Welrerio.LEDZBSmart.adapter.OptionWheelAdapter;
import com.Welrerio.LEDZBSmart.devicestore.ModeTypes;

import java.util.ArrayList;

/**
 * 特殊模式
 */
public class LEDFunctionsFragment extends LEDControlFragmentBase {
	SeekBar speedSeekBar;
	WheelView wheelView;
	ArrayList  modelList;
	ImageButton nextButton;
	ImageButton prevButton;
	TextView modelNameView;
	TextView speedValueView;

	
	

	@Override
	public final void onDataReceived(byte[] data) {
	}

	/**
	 * Created during field initialization, before any view exists, and attached to speedSeekBar in
	 * onCreateView.
	 */
	SeekBar.OnSeekBarChangeListener speedChangeListener = new BrightnessSeekListener( this); 

	int getSpeed() {
		return speedSeekBar.getProgress();
	}

	/**
	 * 选中模式并显示名称
	 */
	void selectMode(int index) {
		// index must be a valid position in modelList; Result.message supplies the label here, and
		// Result.code is the mode that sendMode transmits.
		String name = ((Result) modelList.get(index)).message;
		modelNameView.setText(name);
		wheelView.setCurrentItem(index, true);
	}

	/**
	 * 发送模式命令
	 */
	void sendMode(int index, float value) {
		byte[] data = PacketCodec.buildBuiltInModeCommand(((Result) modelList.get(index)).code, value,
				deviceInfoBytes, deviceType);
		DeviceManager.sendData(data);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_functions, null);
		wheelView = (WheelView) rootView.findViewById(R.id_fragment_functions.pickWheelView1);
		prevButton = (ImageButton) rootView.findViewById(R.id_fragment_functions.btnPrev);
		nextButton = (ImageButton) rootView.findViewById(R.id_fragment_functions.btnNext);
		modelNameView = (TextView) rootView.findViewById(R.id_fragment_functions.tvModelName);
		speedValueView = (TextView) rootView.findViewById(R.id_fragment_functions.tvSpeedValue);
		speedSeekBar = (SeekBar) rootView.findViewById(R.id_fragment_functions.seekBarSpeed);
		speedSeekBar.setOnSeekBarChangeListener( speedChangeListener);

		// 绑定控件事件
		wheelView.addSelectionListener( new EffectWheelListener(this)) ;
		prevButton.setOnClickListener( new PreviousEffectClickListener(this));
		nextButton.setOnClickListener( new NextEffectClickListener(this));

		// Assigned before the wheel adapter is built from it; selectMode and sendMode read it, so
		// they work only after onCreateView.
		modelList = ModeTypes.getAll();
		
		wheelView.setupView();
		OptionWheelAdapter adapter = new OptionWheelAdapter(getActivity(), modelList);
		adapter.prepare();
		wheelView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}
}
