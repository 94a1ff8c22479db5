/*
 * Click handler that opens the mode picker through TimerEditActivity's static showModePicker for
 * the held activity.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class TimerEditThirdClickListener implements View.OnClickListener {
    final TimerEditActivity activity;

    TimerEditThirdClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimerEditActivity.showModePicker(this.activity);
    }
}
