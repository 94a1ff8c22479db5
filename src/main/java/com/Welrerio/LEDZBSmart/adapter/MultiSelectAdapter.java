/*
 * Backs a checkbox list over Result items, showing each item's message and using the item's own
 * checked flag as the selection state. Checkbox changes are written back through
 * MultiSelectCheckListener. toggleItem flips a flag by position and refreshes the list.
 * getSelectedItems collects the checked items in list order.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiSelectAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    LayoutInflater inflater;

    public MultiSelectAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private Result getItemAt(int i) {
        return (Result) this.items.get(i);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    /**
     * Returns a new list on each call. The list is empty when nothing is checked.
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            Result result = (Result) it.next();
            if (result.isChecked()) {
                arrayList.add(result);
            }
        }
        return arrayList;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and leaves convertView unused, so each checkbox and its
        // listener belong to exactly one item.
        View view = this.inflater.inflate(R.layout.uc_cell_valueitem_multi, null);
        TextView textView = (TextView) view.findViewById(R.id_uc_cell_valueitem_multi.tvName);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id_uc_cell_valueitem_multi.chkSelect);
        Result result = (Result) this.items.get(position);
        textView.setText(result.message);
        // The checked state is set before the listener is attached, so filling the row does not
        // trigger a write-back.
        checkBox.setChecked(result.isChecked());
        checkBox.setOnCheckedChangeListener(new MultiSelectCheckListener(this, result));
        return view;
    }

    public final void toggleItem(int i) {
        Result itemAt = getItemAt(i);
        // A null item at that position is skipped. An index out of range still throws from
        // ArrayList.get.
        if (itemAt != null) {
            itemAt.setChecked(!itemAt.isChecked());
            notifyDataSetChanged();
        }
    }
}
