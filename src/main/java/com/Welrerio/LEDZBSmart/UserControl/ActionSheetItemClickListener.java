package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;
import android.widget.AdapterView;

final class ActionSheetItemClickListener
        implements AdapterView.OnItemClickListener
{
    ActionSheetItemClickListener(ActionMenu actionMenu1)
    {
        super();
        actionMenu = actionMenu1;
    }

    /**
     * position indexes actionMenu.items directly. onItemSelected runs while the popup is still
     * showing, and the popup closes afterwards.
     */
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)

    {
        actionMenu.onItemSelected(actionMenu.items.get(position));
        actionMenu.dismiss();
    }

    final ActionMenu actionMenu;


}
