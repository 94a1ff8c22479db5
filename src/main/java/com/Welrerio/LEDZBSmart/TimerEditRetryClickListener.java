/*
 * Click handler that runs the static saveTimers for the timer edit activity, the same call the
 * save retry dialog makes.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class TimerEditRetryClickListener implements View.OnClickListener {
    final TimerEditActivity activity;

    TimerEditRetryClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimerEditActivity.saveTimers(this.activity.self);
    }
}
