package com.Welrerio.LEDZBSmart;

// OnClickListener for the Next arrow; wraps around to the first effect
final class NextEffectClickListener implements android.view.View.OnClickListener {

    final LEDFunctionsFragment fragment;

    NextEffectClickListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v) {
        int currentIndex = fragment.wheelView.getSelectedIndex();
        int newIndex;
        // From the last index this wraps to 0; for example with 5 effects, 4 goes to 0.
        if (currentIndex < fragment.modelList.size() - 1)
            newIndex = currentIndex + 1;
        else
            newIndex = 0;

        LEDFunctionsFragment.selectEffect(fragment, newIndex);
        float speedValue = LEDFunctionsFragment.getSpeed(fragment) / 100.0F;
        LEDFunctionsFragment.applySpeed(fragment, newIndex, speedValue);
    }
}
