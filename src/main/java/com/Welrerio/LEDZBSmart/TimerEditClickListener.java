/*
 * Click handler that opens the time picker for the timer edit activity through its static
 * showTimePicker method.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class TimerEditClickListener implements View.OnClickListener {
    final TimerEditActivity activity;

    TimerEditClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimerEditActivity.showTimePicker(this.activity);
    }
}
