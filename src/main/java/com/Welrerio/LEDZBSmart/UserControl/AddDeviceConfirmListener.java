/*
 * Click handler that forwards a confirm-button press to the panel's onConfirm without closing the
 * popup itself.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class AddDeviceConfirmListener
        implements View.OnClickListener
{

    public final void onClick(View view)
    {
        popup.onConfirm();
    }

    AddDeviceConfirmListener(SettingsPanelBase panel)
    {
        popup = panel;
    }

    private final SettingsPanelBase popup;
}
