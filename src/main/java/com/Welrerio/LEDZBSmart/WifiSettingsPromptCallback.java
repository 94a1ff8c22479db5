/*
 * Answer to a Wi-Fi prompt: yes opens the system Wi-Fi settings for a result with request code 0,
 * and no ends the process with System.exit(0).
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.provider.Settings;

import smb.android.controls.ConfirmListener;

final class WifiSettingsPromptCallback implements ConfirmListener {
    final StartActivity activity;

    WifiSettingsPromptCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean yes) {
        if (yes) {
            this.activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
        } else {
            System.exit(0);
        }
    }
}
