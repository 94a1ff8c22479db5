/*
 * Lists SlaveDevcieInfo entries as rows showing a name, the hex address and a rename button. A tap
 * on that button goes through DeviceClickListener to the OnDeviceClickListener passed to the
 * constructor, carrying the row's device. The device list is held by reference, so positions index
 * straight into it.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.R;

import java.util.ArrayList;

public final class SlaveDeviceAdapter extends BaseAdapter {
    Context context;
    /**
     * This may be null, because DeviceClickListener checks it before calling.
     */
    OnDeviceClickListener clickListener;

    LayoutInflater inflater;

    TimerInfo timerInfo;
    ArrayList devices;

    public SlaveDeviceAdapter(Context context, ArrayList deviceList, TimerInfo timerInfo, OnDeviceClickListener onDeviceClickListener) {
        this.clickListener = onDeviceClickListener;
        this.timerInfo = timerInfo;
        this.devices = deviceList;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.devices.size();
    }

    @Override
    public final Object getItem(int i) {
        return (SlaveDevcieInfo) this.devices.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        // Each call inflates a new row with no parent and leaves convertView unused.
        View view = this.inflater.inflate(R.layout.uc_cell_deivce_set, null);
        TextView title = (TextView) view.findViewById(R.id_uc_cell_deivce_set.tvTitle);
        TextView detail = (TextView) view.findViewById(R.id_uc_cell_deivce_set.tvDetail);
        Button reName = (Button) view.findViewById(R.id_uc_cell_deivce_set.btnReName);

        SlaveDevcieInfo deviceInfo = (SlaveDevcieInfo) this.devices.get(i);
        String nickName = deviceInfo.getAlias();
        // A null or empty alias shows the fixed English text "Unnamed", which, unlike the
        // expandable adapter's placeholders, does not come from a string resource.
        if (nickName != null && !nickName.equalsIgnoreCase("")) {
            title.setText(nickName);
        } else {
            title.setText("Unnamed");
        }
        detail.setText(deviceInfo.getAddressHex());
        // Only the rename button is wired. The row itself gets no click listener here, and each
        // button keeps the device of its own row.
        reName.setOnClickListener(new DeviceClickListener(this, deviceInfo));
        return view;
    }

}
