/*
 * Moves the effect wheel back one step, selects that mode and sends it with the speed scaled by
 * 1/100.
 */
package com.Welrerio.LEDZBSmart;

// OnClickListener for the Previous arrow; wraps around to the last effect
final class PreviousEffectClickListener implements android.view.View.OnClickListener {

    final LEDFunctionsFragment fragment;

    PreviousEffectClickListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v) {
        int currentIndex = fragment.wheelView.getCurrentItem();
        int newIndex;
        // Wraps at the start, e.g. with 5 effects index 0 goes to 4; an empty list would give -1.
        if (currentIndex > 0)
            newIndex = currentIndex - 1;
        else
            newIndex = fragment.modelList.size() - 1;

        fragment.selectMode(newIndex);
        float speedValue = fragment.getSpeed() / 100.0F;
        fragment.sendMode(newIndex, speedValue);
    }
}
