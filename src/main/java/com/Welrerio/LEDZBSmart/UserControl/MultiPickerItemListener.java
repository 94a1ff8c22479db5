/*
 * Toggles the selection of the tapped row in the popup's MultiSelectAdapter, passing the list
 * position straight to toggleItem.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;
import android.widget.AdapterView;

final class MultiPickerItemListener implements AdapterView.OnItemClickListener 
{
	final MultiPickerPopup owner;
	
	MultiPickerItemListener(MultiPickerPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.adapter.toggleItem(position);
	}
	
}
