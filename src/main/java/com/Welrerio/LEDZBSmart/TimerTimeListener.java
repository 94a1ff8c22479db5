/*
 * Time picker popup whose selection writes the hour and minute into the activity's current timer
 * item, then redraws the timer detail.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.UserControl.TimerPickerPopup;

final class TimerTimeListener extends TimerPickerPopup {
    final TimerEditActivity activity;

    TimerTimeListener(TimerEditActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onTimeSelected(int hour, int min) {
        this.activity.timerItem.setTime(hour, min);
        this.activity.showTimerDetail(this.activity.timerItem);
    }
}
