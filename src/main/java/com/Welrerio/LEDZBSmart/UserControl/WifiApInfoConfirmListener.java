/*
 * Checks the access-point form when confirm is tapped. It either passes the SSID, the checkbox
 * state and the password to the panel's onConfirm, or shows a long toast for the first failed
 * check.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.view.View;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.R;

final class WifiApInfoConfirmListener
        implements View.OnClickListener
{

    WifiApInfoConfirmListener(DeviceDetailPanel deviceDetailPanel1)
    {
        super();
        owner = deviceDetailPanel1;
    }

    final DeviceDetailPanel owner;

    public final void onClick(View view)
    {
        final String password = owner.passwordInput.getText().toString();
        final String ssid = owner.ssidInput.getText().toString();
        // Only an empty string fails here; an SSID of spaces passes.
        if (ssid.equalsIgnoreCase(""))
        {
            Toast.makeText(owner.getContext(), R.string.txt_SSID_must_input, Toast.LENGTH_LONG).show();
        }
        else if (owner.passwordCheckBox.isChecked() && (password.length() < 8))
        {
            Toast.makeText(owner.getContext(), R.string.txt_password_8_more, Toast.LENGTH_LONG).show();
        }
        else if (owner.passwordCheckBox.isChecked())
        {
            owner.onConfirm(ssid, true, password);
        }
        else
        {
            // With the checkbox unchecked, any text left in the password field is dropped and an
            // empty string is sent.
            owner.onConfirm(ssid, false, "");
        }
    }
}
