/*
 * Whenever the wheel's selection changes, selects that index as the fragment's mode and at once
 * sends it with the current speed divided by 100, e.g. speed 40 sends 0.4F.
 */
package com.Welrerio.LEDZBSmart;

// Wheel listener: applies the selected effect with the current speed
final class EffectWheelListener implements com.Welrerio.LEDZBSmart.View.Wheel.WheelSelectionListener {

    final LEDFunctionsFragment fragment;

    EffectWheelListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged() {
        int selectedIndex = fragment.wheelView.getCurrentItem();
        fragment.selectMode(selectedIndex);
        float speedValue = fragment.getSpeed() / 100.0F;
        fragment.sendMode(selectedIndex, speedValue);
    }
}
