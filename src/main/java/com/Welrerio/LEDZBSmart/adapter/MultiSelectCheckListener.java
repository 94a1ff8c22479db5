/*
 * Writes a checkbox's new state into the Result it was bound to.
 * MultiSelectAdapter.getSelectedItems later reads that state.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.widget.CompoundButton;

import com.Welrerio.LEDZBSmart.Model.Result;

final class MultiSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MultiSelectAdapter owner;

    private final Result item;

    MultiSelectCheckListener(MultiSelectAdapter adapter, Result result) {
        this.owner = adapter;
        this.item = result;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.item.setChecked(isChecked);
    }
}
