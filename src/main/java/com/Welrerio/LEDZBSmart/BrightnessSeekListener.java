/*
 * Shows the fragment's speed in its text view on every progress change, but sends a command only
 * when the drag ends, pairing the wheel's current effect with the scaled speed.
 */
package com.Welrerio.LEDZBSmart;

// Speed seek bar listener: shows the speed and applies it on release
final class BrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final LEDFunctionsFragment fragment;

    BrightnessSeekListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        fragment.speedValueView.setText(String.valueOf(fragment.getSpeed()));
    }

    @Override
    public final void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        // Speed is scaled by 1/100 before sendMode, e.g. 75 gives 0.75F.
        float speedValue = fragment.getSpeed() / 100.0F;
        fragment.speedValueView.setText(String.valueOf(fragment.getSpeed()));
        fragment.sendMode(fragment.wheelView.getCurrentItem(), speedValue);
    }
}
