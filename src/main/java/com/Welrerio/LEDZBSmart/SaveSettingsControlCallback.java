/*
 * Device detail panel whose confirm passes the entered text, the flag and the extra text, in the
 * same order, straight to changeApSettings on the settings activity.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;

import com.Welrerio.LEDZBSmart.UserControl.DeviceDetailPanel;

final class SaveSettingsControlCallback extends DeviceDetailPanel {
    final SettingDeviceActivity activity;

    SaveSettingsControlCallback(SettingDeviceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String textContent, boolean yes, String extraContent) {
        this.activity.changeApSettings(textContent, yes, extraContent);
    }
}
