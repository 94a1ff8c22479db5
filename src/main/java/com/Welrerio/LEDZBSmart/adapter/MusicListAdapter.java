/*
 * Lists DeviceState entries as track rows. Each row shows the summary as the name, the detail as
 * the second line and the end time as a minutes-and-seconds duration, plus a checkbox tied to the
 * entry's enabled flag. MusicCheckListener writes checkbox toggles back to the entry, and
 * getCheckedItems returns the enabled entries in list order.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.devicestore.DeviceState;

import java.util.ArrayList;
import java.util.Iterator;

public final class MusicListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList items;

    public MusicListAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a fresh list on each call. The list is empty when no entry is enabled.
     */
    public final ArrayList getCheckedItems() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            DeviceState deviceState = (DeviceState) it.next();
            if (deviceState.isEnabled()) {
                arrayList.add(deviceState);
            }
        }
        return arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and leaves convertView unused.
        View view = this.inflater.inflate(R.layout.uc_music_item, null);
        TextView name = (TextView) view.findViewById(R.id_uc_music_item.tvMusic_item_name);
        TextView singer = (TextView) view.findViewById(R.id_uc_music_item.tvMmusic_item_singer);
        TextView time = (TextView) view.findViewById(R.id_uc_music_item.tvMusic_item_time);
        CheckBox check = (CheckBox) view.findViewById(R.id_uc_music_item.checkBox1);
        DeviceState deviceState = (DeviceState) this.items.get(position);
        name.setText(deviceState.getSummary());
        singer.setText(deviceState.getDetail());
        int endTime = (int) deviceState.getEndTime();
        // The end time is read as milliseconds, and integer division drops the remainder. For
        // example, 125999 ms becomes 125 s, which shows as "02:05".
        int seconds = endTime / 1000;
        // Hours stay in the minutes: 3725000 ms shows as "62:05".
        int minutes = seconds / 60;
        seconds %= 60;
        time.setText(String.format("%02d:%02d", minutes, seconds));
        // The checkbox state is set before the listener is attached, so binding the row does not
        // change the entry.
        check.setChecked(deviceState.isEnabled());
        check.setOnCheckedChangeListener(new MusicCheckListener(this, deviceState));
        return view;
    }
}
