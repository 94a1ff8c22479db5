/*
 * Hands the adapter's selected items to the popup's onItemsPicked, then closes the popup if it has
 * been shown.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

import java.util.ArrayList;

final class MultiPickerConfirmListener implements View.OnClickListener {
	final MultiPickerPopup owner;

	MultiPickerConfirmListener(MultiPickerPopup owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) 
	{
		// adapter exists only after setItems, so setItems must come before any confirm tap.
		ArrayList selectedItems = owner.adapter.getSelectedItems();
		owner.onItemsPicked(selectedItems);
		
		if (owner.popup != null) 
		{
			owner.popup.dismiss();
		}
	}
}
