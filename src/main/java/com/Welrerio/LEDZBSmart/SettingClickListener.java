/*
 * Click handler that asks the settings activity to show its settings panel. It holds no other
 * state.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    SettingClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onClick(View view) {
        this.activity.showSettingsPanel();
    }

    final SettingActivity activity;
}
