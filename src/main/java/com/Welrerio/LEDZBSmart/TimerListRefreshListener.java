package com.Welrerio.LEDZBSmart;

import android.view.View;

/**
 * Opens the editor for a new timer when tapped.
 */
final class TimerListRefreshListener implements View.OnClickListener {
    final TimerListActivity activity;

    TimerListRefreshListener(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimerListActivity.openNewTimer(this.activity);
    }
}
