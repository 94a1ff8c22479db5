/*
 * Converts the warm-white wheel's angle into a 0..1 level, then sends it and shows it.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.View.AngleChangeListener;

final class WarmWhiteAngleListener implements AngleChangeListener{
    WarmWhiteAngleListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAngleChanged(int angle) {
        float level;
        // Angles past 180 mirror back down, so 90 and 270 both give 0.5, 180 gives 1.0, and 0 or
        // 360 give 0.
        if (angle > 180) {
            level = (180 - (angle - 180)) / 180f;
        } else {
            level = angle / 180f;
        }
        LEDWarmWhileFragment.sendWarmWhite(this.fragment, level);
        LEDWarmWhileFragment.showLevel(this.fragment, level);
    }

    
    final LEDWarmWhileFragment fragment;
}
