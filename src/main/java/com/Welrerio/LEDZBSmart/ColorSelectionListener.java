/*
 * Mode popup callback that writes the chosen mode and its four channel bytes into the activity's
 * current timer item, then redraws the timer detail so the screen shows the new values.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.UserControl.TimerModePopup;

final class ColorSelectionListener extends TimerModePopup {
    final TimerEditActivity activity;

    ColorSelectionListener(TimerEditActivity activity, Context context,int page) {
        super(context,page);
        this.activity = activity;
    }

    @Override
    public final void onModeSelected(byte mode, byte value1, byte value2, byte value3, byte value4) {
        this.activity.timerItem.setChannels(mode, value1, value2, value3, value4);
        this.activity.showTimerDetail(this.activity.timerItem);
    }
}
