package com.Welrerio.LEDZBSmart;

// Wheel listener: applies the selected effect with the current speed
final class EffectWheelListener implements com.Welrerio.LEDZBSmart.View.Wheel.WheelChangedListener {

    final LEDFunctionsFragment fragment;

    EffectWheelListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWheelChanged() {
        // Uses the same 0–100 speed scaling as the seek bar, so effect and speed stay paired.
        int selectedIndex = fragment.wheelView.getSelectedIndex();
        LEDFunctionsFragment.selectEffect(fragment, selectedIndex);
        float speedValue = LEDFunctionsFragment.getSpeed(fragment) / 100.0F;
        LEDFunctionsFragment.applySpeed(fragment, selectedIndex, speedValue);
    }
}
