/*
 * Click handler that finishes the timer edit screen without sending any save, whatever view was
 * clicked.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class TimerEditCloseListener implements View.OnClickListener {
    final TimerEditActivity activity;

    TimerEditCloseListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.self.finish();
    }
}
