/*
 * Shows a full-screen popup list of Result entries with a cancel button, and leaves the handling
 * of a chosen entry to the subclass. The constructor inflates the layout and wires three
 * listeners. Tapping a row passes that Result to onItemSelected and then closes the popup. Tapping
 * the dimmed backdrop or the cancel button only closes it. setItems must run before show for the
 * list to have rows, and each show builds a new PopupWindow that dismiss later closes.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.Model.Result;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public abstract class ActionMenu extends LayoutHolder

{
    /**
     * Null until show runs; dismiss and the cancel-button listener both check it before closing.
     */
    PopupWindow popupWindow;
    Button cancelButton;
    ListView listView;
    ArrayList<Result> items;
    ActionSheetAdapter adapter;

    public ActionMenu(Context context)
    {
        super(context);
        inflateLayout(R.layout.uc_pop_actionsheet);

        cancelButton = (Button) getView().findViewById(R.id_uc_pop_actionsheet.btnCancel);
        listView = (ListView) getView().findViewById(R.id_uc_pop_actionsheet.lstView);
        // The item listener reads items by row position, so items and the adapter must come from
        // the same list, which setItems ensures.
        listView.setOnItemClickListener(new ActionSheetItemClickListener(this));
        // A click on the root view, which is the dimmed area around the list, closes the menu.
        getView().setOnClickListener(new ActionSheetCancelListener(this));
        cancelButton.setOnClickListener(new ActionSheetDismissListener(this));
    }

    public final void dismiss()
    {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public final void show(View view)
    {
        popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Black backdrop at alpha 200 of 255.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the tapped entry while the popup is still open; the popup closes right after this
     * returns.
     */
    public abstract void onItemSelected(Result result);

    public final void setItems(ArrayList<Result> items)
    {
        // The same list object goes to the adapter, so a row position picks the same entry here
        // and in the adapter.
        this.items = items;
        adapter = new ActionSheetAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

}
