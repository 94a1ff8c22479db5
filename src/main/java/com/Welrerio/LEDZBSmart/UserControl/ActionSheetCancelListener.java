/*
 * Click handler that closes its ActionMenu through dismiss, which does nothing if the menu was
 * never shown.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class ActionSheetCancelListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        actionMenu.dismiss();
    }

    ActionSheetCancelListener(ActionMenu actionMenu1)
    {
        super();
        actionMenu = actionMenu1;
    }

    private final ActionMenu actionMenu;
}
