package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.View.AngleChangeListener;

/**
 * Maps a wheel angle to a 0..1 level that peaks at 180.
 */
final class WarmWhiteAngleListener implements AngleChangeListener{
    WarmWhiteAngleListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAngleChanged(int i) {
        float f;
        // Angles past 180 mirror back down; e.g. 270 gives 90/180 = 0.5.
        if (i > 180) {
            f = ((float) (180 - (i - 180))) / 180f;
        } else {
            f = ((float) i) / 180f;
        }
        LEDWarmWhileFragment.sendWarmWhite(this.fragment, f);
        LEDWarmWhileFragment.showLevel(this.fragment, f);
    }

    
    final LEDWarmWhileFragment fragment;
}
