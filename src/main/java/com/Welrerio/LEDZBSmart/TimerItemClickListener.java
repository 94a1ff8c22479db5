/*
 * On a row tap, fetches the timer at that position, builds a two-entry menu whose codes 1 and 2
 * match the edit and delete branches of TimerActionMenu, and shows it anchored on the root layout.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;

import java.util.ArrayList;

/*
 * Handles tap on a timer row — opens the action menu
 * with Edit / Delete options for that timer.
 */
final class TimerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final TimerListActivity activity;

    TimerItemClickListener(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        final TimerDetailItem item = activity.timerAdapter.getItemAt(position);
        ArrayList<Result> menuItems = new ArrayList<Result>();
        menuItems.add(new Result(1,
                                 activity.getString(R.string.TIMER_Item_Edit)));
        menuItems.add(new Result(2,
                                 activity.getString(R.string.TIMER_Item_Delete)));
        // Passing this listener lets the menu reach the activity later; activityRef serves as the
        // menu's context.
        ActionMenu menu = new TimerActionMenu(this, activity.activityRef, item);
        menu.setItems(menuItems);
        menu.show(activity.rootLayout);
    }
}
