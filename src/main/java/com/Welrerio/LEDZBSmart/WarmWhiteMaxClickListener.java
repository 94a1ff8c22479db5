/*
 * Moves the warm-white wheel to angle 180, which the wheel listener maps to full level, and shows
 * and sends level 1.0 directly.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class WarmWhiteMaxClickListener implements View.OnClickListener {
    WarmWhiteMaxClickListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
    	this.fragment.brightnessWheel.setAngle(180);
    	LEDWarmWhileFragment.showLevel(this.fragment,1.0F);
        LEDWarmWhileFragment.sendWarmWhite(this.fragment,1.0F);
    }

    final LEDWarmWhileFragment fragment;
}
