/*
 * Advances the effect wheel one step, selects that mode and sends it with the speed scaled by
 * 1/100.
 */
package com.Welrerio.LEDZBSmart;

// OnClickListener for the Next arrow; wraps around to the first effect
final class NextEffectClickListener implements android.view.View.OnClickListener {

    final LEDFunctionsFragment fragment;

    NextEffectClickListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v) {
        int currentIndex = fragment.wheelView.getCurrentItem();
        int newIndex;
        // Wraps at the end, e.g. with 5 effects index 4 goes to 0; an empty list also yields 0.
        if (currentIndex < fragment.modelList.size() - 1)
            newIndex = currentIndex + 1;
        else
            newIndex = 0;

        fragment.selectMode(newIndex);
        float speedValue = fragment.getSpeed() / 100.0F;
        fragment.sendMode(newIndex, speedValue);
    }
}
