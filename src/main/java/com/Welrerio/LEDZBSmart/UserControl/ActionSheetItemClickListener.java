package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;
import android.widget.AdapterView;

import com.Welrerio.LEDZBSmart.Model.Result;

final class ActionSheetItemClickListener
        implements AdapterView.OnItemClickListener
{
    ActionSheetItemClickListener(ActionMenu actionMenu1)
    {
        super();
        actionMenu = actionMenu1;
    }

    /**
     * Position i indexes actionMenu.items directly. onItemSelected runs while the popup is still
     * showing, and the popup closes afterwards.
     */
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)

    {
        final Result r = actionMenu.items.get(i);
        actionMenu.onItemSelected(r);
        actionMenu.dismiss();
    }

    final ActionMenu actionMenu;


}
