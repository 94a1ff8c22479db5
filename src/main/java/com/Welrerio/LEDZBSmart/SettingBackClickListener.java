/*
 * Back button handler that finishes the settings activity it was built with, returning to the
 * previous screen.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class SettingBackClickListener implements View.OnClickListener {
    SettingBackClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onClick(View view) {
        this.activity.getSelf().finish();
    }

    final SettingActivity activity;
}
