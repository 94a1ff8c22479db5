/*
 * Confirmation answer that either retries starting the given discovered device or, on no, finishes
 * the start activity.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.Model.ItemInfo;

import smb.android.controls.ConfirmListener;

final class StartDeviceCallback implements ConfirmListener {
    final StartActivity activity;

    /**
     * The discovered item is kept so that a yes can start the same device again.
     */
    private final ItemInfo model;

    StartDeviceCallback(StartActivity activity, ItemInfo model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            this.activity.startDevice(this.model);
        } else {
            this.activity.self.finish();
        }
    }
}
