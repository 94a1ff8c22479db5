/*
 * Device-click callback for the settings list: a tapped device is handed to the activity's rename
 * dialog, so tapping an entry starts renaming it.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.adapter.OnDeviceClickListener;

final class DeviceInfoListener implements OnDeviceClickListener {
    final SettingActivity activity;

    DeviceInfoListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceClick(SlaveDevcieInfo device) {
        this.activity.showRenameDialog(device);
    }
}
