/*
 * Settings panel whose confirm action hands control to the settings activity's addDevice, the same
 * method the add-device retry calls.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.UserControl.SettingsPanelBase;

final class ReloadControlCallback extends SettingsPanelBase {
    final SettingActivity activity;

    ReloadControlCallback(SettingActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.addDevice();
    }
}
