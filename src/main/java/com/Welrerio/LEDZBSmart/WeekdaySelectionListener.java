/*
 * Turns the picked weekday items into a seven-slot boolean array and stores it with the timer's
 * current hour and minute, then redraws the detail.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.UserControl.MultiPickerPopup;

import java.util.ArrayList;
import java.util.Iterator;

final class WeekdaySelectionListener extends MultiPickerPopup {
    final TimerEditActivity activity;

    WeekdaySelectionListener(TimerEditActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onItemsPicked(ArrayList items) {
        // setSchedule also takes the time, so the current hour and minute are passed back
        // unchanged.
        int hour = this.activity.timerItem.hour;
        int min = this.activity.timerItem.minute;
        boolean[] week = new boolean[7];
        Iterator i = items.iterator();
        // Code 1 sets week[0] and code 7 sets week[6]. Unpicked days stay false, a repeated code
        // sets true again, and a code outside 1 to 7 throws.
        while (i.hasNext()) {
            // item codes are 1-based day numbers
            week[((Result) i.next()).code - 1] = true;
        }
        this.activity.timerItem.setSchedule(hour, min, week);
        this.activity.showTimerDetail(this.activity.timerItem);
    }
}
