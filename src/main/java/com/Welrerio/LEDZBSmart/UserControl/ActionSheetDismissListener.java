/*
 * Click handler that closes the ActionMenu's popup by reading its package-visible popupWindow
 * field directly, doing nothing if show has not yet run.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class ActionSheetDismissListener
        implements View.OnClickListener
{

    public final void onClick(View view)
    {
        if (actionMenu.popupWindow != null)
            actionMenu.popupWindow.dismiss();
    }

    ActionSheetDismissListener(ActionMenu actionMenu1)
    {
        super();
        actionMenu = actionMenu1;
    }

    private final ActionMenu actionMenu;
}
