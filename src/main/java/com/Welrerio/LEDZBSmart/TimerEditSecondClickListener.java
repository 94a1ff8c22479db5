/*
 * Click handler that opens the repeat picker through TimerEditActivity's static showRepeatPicker,
 * whatever view was clicked.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class TimerEditSecondClickListener implements View.OnClickListener {
    final TimerEditActivity activity;

    TimerEditSecondClickListener(TimerEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimerEditActivity.showRepeatPicker(this.activity);
    }
}
