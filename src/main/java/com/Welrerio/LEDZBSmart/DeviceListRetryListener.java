package com.Welrerio.LEDZBSmart;

/* Confirmation callback for retrying the device list load after a failed attempt. */
final class DeviceListRetryListener implements smb.android.controls.ConfirmListener {

    final DeviceListLoadTask task;
    private final boolean keepOpen;

    DeviceListRetryListener(DeviceListLoadTask task, boolean keepOpen) {
        this.task = task;
        this.keepOpen = keepOpen;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // Retrying keeps the same keepOpen choice; declining closes the device list screen.
        if (confirmed)
            task.activity.loadDevices(keepOpen);
        else
            task.activity.self.finish();
    }
}
