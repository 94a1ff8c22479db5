/*
 * Click handler that opens SettingDeviceActivity for the master device, passing the master
 * device's name as the "IpAddress" extra.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.view.View;

final class OpenDeviceClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenDeviceClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clicked) {
        Intent intent = new Intent(this.activity.getSelf(), SettingDeviceActivity.class);
        intent.putExtra("IpAddress", this.activity.masterDevice.getName());
        this.activity.startActivity(intent);
    }
}
