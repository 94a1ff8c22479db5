/*
 * Click handler that asks the settings activity to refresh the online time, keyed by the master
 * device's name.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class IpRefreshClickListener implements View.OnClickListener {
    final SettingActivity activity;

    IpRefreshClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.refreshOnlineTime(this.activity.masterDevice.getName());
    }
}
