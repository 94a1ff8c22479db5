/*
 * Shows a full-screen popup form for an access point's SSID and optional password, and hands the
 * checked entries to a subclass. fillInfo copies a DeviceInfo into the fields. The checkbox
 * listener shows or hides the password row, the confirm listener validates the input and calls
 * onConfirm, and the cancel listener closes the popup. The confirm listener does not close the
 * popup, so the subclass calls dismiss when it is done. The listeners read the widget fields below
 * directly, which is why those fields are package-visible.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.wifi.DeviceInfo;

import smb.android.controls.LayoutHolder;

public abstract class DeviceDetailPanel extends LayoutHolder

{
    /**
     * Null until show runs; dismiss and the cancel listener check it before closing.
     */
    PopupWindow popupWindow;
    Button cancelButton;
    Button confirmButton;
    EditText ssidInput;
    EditText passwordInput;
    /**
     * Its checked state decides whether a password is required and sent on confirm.
     */
    CheckBox passwordCheckBox;
    LinearLayout passwordLayout;

    public DeviceDetailPanel(Context context)

    {
        super(context);
        inflateLayout(R.layout.uc_pop_apwifi_info);
        ssidInput = (EditText) getView().findViewById(R.id_uc_pop_apwifi_info.txtSSID);
        cancelButton = (Button) getView().findViewById(R.id_uc_pop_apwifi_info.btnCancel);
        confirmButton = (Button) getView().findViewById(R.id_uc_pop_apwifi_info.btnConfirm);
        passwordInput = (EditText) getView().findViewById(R.id_uc_pop_apwifi_info.txtPassword);
        passwordCheckBox = (CheckBox) getView().findViewById(R.id_uc_pop_apwifi_info.chkRequestPWD);
        passwordLayout = (LinearLayout) getView().findViewById(R.id_uc_pop_apwifi_info.layoutPassword);
        cancelButton.setOnClickListener(new WifiApInfoDismissListener(this));
        confirmButton.setOnClickListener(new WifiApInfoConfirmListener(this));
        // This is a click listener, not a change listener, so setChecked calls in fillInfo do not
        // fire it; fillInfo sets the row's visibility itself.
        passwordCheckBox.setOnClickListener(new WifiApInfoPasswordToggleListener(this));
    }

    public final void dismiss()
    {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public final void show(View view)
    {
        // Full size, so the dimmed backdrop covers the whole window. Focusable lets the
        // text fields take keyboard input. Each call makes a new window, and dismiss closes only
        // the latest one.
        popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Grey backdrop at alpha 200 of 255.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Called only with a non-empty SSID. When requestPassword is true the password has at least 8
     * characters; when it is false the password is an empty string.
     */
    public abstract void onConfirm(String ssid, boolean requestPassword, String password);

    public final void fillInfo(final DeviceInfo deviceInfo)

    {
        // the first 6 characters of the stored SSID are not shown
        ssidInput.setText(deviceInfo.apSsid.substring(6));
        // Only an auth value of "OPEN", in any letter case, counts as unprotected; any other value
        // shows the stored password.
        if (deviceInfo.apAuth.equalsIgnoreCase("OPEN"))
        {
            // The password field keeps whatever text it already had in this branch; it is only
            // hidden.
            passwordCheckBox.setChecked(false);
            passwordLayout.setVisibility(View.GONE);
        }
        else
        {
            passwordCheckBox.setChecked(true);
            passwordLayout.setVisibility(View.VISIBLE);
            passwordInput.setText(deviceInfo.apPassword);
        }
    }
}
