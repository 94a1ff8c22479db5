/*
 * Click handler that finishes the timer list activity it holds, whatever view was clicked.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class TimerListCloseListener implements View.OnClickListener {
    final TimerListActivity activity;

    TimerListCloseListener(TimerListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getSelf().finish();
    }
}
