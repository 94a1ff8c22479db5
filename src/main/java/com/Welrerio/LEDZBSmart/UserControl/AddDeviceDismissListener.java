/*
 * Click handler that closes the panel's popup through its package-visible popupWindow field;
 * nothing happens if the panel was never shown.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class AddDeviceDismissListener
        implements View.OnClickListener
{

    public final void onClick(View view)
    {
        if (popup.popupWindow != null)
            popup.popupWindow.dismiss();
    }

    AddDeviceDismissListener(SettingsPanelBase panel)
    {
        popup = panel;
    }

    private final SettingsPanelBase popup;
}
