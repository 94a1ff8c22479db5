package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

/**
 * Attached to the confirm button. It calls onConfirm and leaves the popup open.
 */
final class AddDeviceCancelListener
        implements View.OnClickListener
{

    public final void onClick(View view)
    {
        popup.onConfirm();
    }

    AddDeviceCancelListener(SettingsPanelBase SettingsPanel)
    {
        popup = SettingsPanel;
    }

    private final SettingsPanelBase popup;
}
