/*
 * Reacts to the timer action menu: code 1 opens the editor for the chosen item, code 2 asks for
 * delete confirmation, and other codes do nothing.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;

/* Overrides the action menu to handle tapping the edit or delete option on a selected timer. */
final class TimerActionMenu extends ActionMenu {

    private final TimerDetailItem item;
    final TimerItemClickListener listener;

    TimerActionMenu(TimerItemClickListener listener, Context context, TimerDetailItem item) {
        super(context);
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onItemSelected(Result result) {
        if (result.code == 1) {
            // Reaches the activity through the click listener that built this menu, using its
            // activityRef as the context for the editor.
            TimerListActivity.openTimerEditor(listener.activity.activityRef, item);
        } else if (result.code == 2) {
            TimerListActivity.confirmDeleteTimer(listener.activity, item);
        }
    }
}
