/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own touch
 * and click handling never runs.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final DeviceExpandableAdapter owner;

    ConsumeTouchListener(DeviceExpandableAdapter adapter) {
        this.owner = adapter;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
