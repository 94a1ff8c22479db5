/*
 * Click handler that closes the panel's popup by reading its popupWindow field, doing nothing if
 * show has not run yet.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class WifiApInfoDismissListener
        implements View.OnClickListener
{

    WifiApInfoDismissListener(DeviceDetailPanel deviceDetailPanel1)
    {
        super();
        owner = deviceDetailPanel1;
    }

    final DeviceDetailPanel owner;

    public final void onClick(View view)
    {
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
