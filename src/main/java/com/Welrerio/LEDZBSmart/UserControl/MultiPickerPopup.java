/*
 * Full-screen popup that lists items and lets the user tick several of them. The caller sets a
 * title and the items, then shows the popup over an anchor view. When confirm is tapped, a
 * subclass receives the ticked items through onItemsPicked; cancel just dismisses. The adapter and
 * the item listener are created in setItems and the PopupWindow is created in show, so the confirm
 * path needs setItems to have run first.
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
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.adapter.MultiSelectAdapter;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public abstract class MultiPickerPopup extends LayoutHolder 
{
	Button cancelButton;
	Button confirmButton;
	ListView list;
	TextView titleView;
	
	PopupWindow popup;
	ArrayList items;
	MultiSelectAdapter adapter;
	public MultiPickerPopup(Context context)
	{
		super(context);
		inflateLayout(R.layout.uc_pop_valueitem_multi_picker);

		
		cancelButton = (Button) getView().findViewById(R.id_uc_pop_valueitem_multi_picker.btnCancel);
		confirmButton = (Button) getView().findViewById(R.id_uc_pop_valueitem_multi_picker.btnConfirm);
		list = (ListView) getView().findViewById(R.id_uc_pop_valueitem_multi_picker.lstView);
		titleView = (TextView) getView().findViewById(R.id_uc_pop_valueitem_multi_picker.tvTitle);
		
		
		cancelButton.setOnClickListener(new MultiPickerCancelListener(this));
		confirmButton.setOnClickListener(new MultiPickerConfirmListener(this));
		
	}
	
	
	/**
	 * Each call builds a new adapter, so any earlier ticks are lost.
	 */
	public final void setItems(ArrayList Items)
	{
		items = Items;
		adapter = new MultiSelectAdapter(getContext(), items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new MultiPickerItemListener(this));
	}
	
	public final void show(View anchor)
	{
		// A new PopupWindow is made on every show, and the cancel and confirm listeners dismiss
		// whichever one was made last.
		popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// ARGB string: alpha 0xC8 (200 of 255) over black dims the screen behind the panel.
		popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C8000000")));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	public final void setTitle(String txt)
	{
		titleView.setText(txt);
	}
	
	public abstract void onItemsPicked(ArrayList items);

	
}
