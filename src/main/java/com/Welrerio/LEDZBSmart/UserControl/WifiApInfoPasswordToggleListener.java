/*
 * Keeps the password row in step with the checkbox. On each click it reads the new checked state,
 * showing the row when checked and removing it from the layout with GONE when not.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;

final class WifiApInfoPasswordToggleListener
        implements View.OnClickListener
{

    WifiApInfoPasswordToggleListener(DeviceDetailPanel deviceDetailPanel1)
    {
        super();
        owner = deviceDetailPanel1;
    }

    final DeviceDetailPanel owner;

    public final void onClick(View view)
    {
        if (owner.passwordCheckBox.isChecked())
            owner.passwordLayout.setVisibility(View.VISIBLE);
        else
            owner.passwordLayout.setVisibility(View.GONE);
    }
}
