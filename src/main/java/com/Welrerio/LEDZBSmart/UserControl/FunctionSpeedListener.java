/*
 * Mirrors the speed bar's progress as text in the speed label, both while the bar moves and when a
 * drag ends.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.widget.SeekBar;

final class FunctionSpeedListener implements SeekBar.OnSeekBarChangeListener {

	final FunctionSelectorPopup owner;
	
	FunctionSpeedListener(FunctionSelectorPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Reads the owner's speedBar, the only bar this listener is attached to, so the value
		// equals the progress argument.
		owner.speedValueView.setText(String.valueOf(owner.speedBar.getProgress()));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		owner.speedValueView.setText(String.valueOf(owner.speedBar.getProgress()));
	}

}
