/*
 * Moves the warm-white wheel to angle 0, which the wheel listener maps to level 0, and shows and
 * sends level 0 directly.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class WarmWhiteMinClickListener implements View.OnClickListener {
    WarmWhiteMinClickListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
    	this.fragment.brightnessWheel.setAngle(0);
        LEDWarmWhileFragment.showLevel(this.fragment,0.0F);
        LEDWarmWhileFragment.sendWarmWhite(this.fragment,0.0F);
    }

    final LEDWarmWhileFragment fragment;
}
