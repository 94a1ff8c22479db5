/*
 * Keeps the timer item's enabled flag and the mode layout in step with a switch. Checked shows the
 * mode layout and enables the timer; unchecked hides the layout and disables the timer. Both cases
 * then redraw the detail.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;
import android.widget.CompoundButton;

final class TimerEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final TimerEditActivity activity;

    TimerEnabledListener(TimerEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean enabled) {
        if (enabled) {
            this.activity.modeLayout.setVisibility(View.VISIBLE);
            this.activity.timerItem.setEnabled(true);
            this.activity.showTimerDetail(this.activity.timerItem);
            return;
        }
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        this.activity.modeLayout.setVisibility(View.GONE);
        this.activity.timerItem.setEnabled(false);
        this.activity.showTimerDetail(this.activity.timerItem);
    }
}
