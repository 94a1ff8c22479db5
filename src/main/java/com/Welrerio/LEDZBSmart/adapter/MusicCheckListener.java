/*
 * Stores a checkbox's new state as the enabled flag of the bound DeviceState.
 * MusicListAdapter.getCheckedItems reads that flag to build its result.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.widget.CompoundButton;

import com.Welrerio.LEDZBSmart.devicestore.DeviceState;

final class MusicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MusicListAdapter owner;

    private final DeviceState item;

    MusicCheckListener(MusicListAdapter adapter, DeviceState deviceState) {
        this.owner = adapter;
        this.item = deviceState;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.item.setEnabled(isChecked);
    }
}
