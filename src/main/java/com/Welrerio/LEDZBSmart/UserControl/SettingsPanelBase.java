/*
 * Shows a full-screen popup with confirm and cancel buttons around the layout it inflates, and
 * leaves the meaning of confirm to the subclass. Cancel closes the popup. Confirm calls onConfirm
 * and does not close the popup, so the subclass calls dismiss. show builds a new PopupWindow on
 * each call, and dismiss closes only the most recent one.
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
import android.widget.PopupWindow;

import com.Welrerio.LEDZBSmart.R;

import smb.android.controls.LayoutHolder;

public abstract class SettingsPanelBase extends LayoutHolder

{
    /**
     * Null until show runs; dismiss and the cancel listener check it first.
     */
    PopupWindow popupWindow;
    Button cancelButton;
    Button confirmButton;

    public SettingsPanelBase(Context context)

    {
        super(context);
        inflateLayout(R.layout.uc_pop_add_device);
        cancelButton = (Button) getView().findViewById(R.id_uc_pop_add_device.btnCancel);
        confirmButton = (Button) getView().findViewById(R.id_uc_pop_add_device.btnConfirm);
        cancelButton.setOnClickListener(new AddDeviceDismissListener(this));
        confirmButton.setOnClickListener(new AddDeviceConfirmListener(this));
    }

    /**
     * Runs on each confirm tap while the popup stays open.
     */
    public abstract void onConfirm();

    public final void show(View view)
    {
        // Touches outside the popup are ignored.
        popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Grey backdrop at alpha 200; focusable with resize mode so any input field stays visible
        // above the keyboard.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public final void dismiss()
    {
        // Does nothing before the first show.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

}
