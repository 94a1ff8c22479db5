/*
 * Feeds an expandable list with device groups as headers and each group's devices as children,
 * read live from the shared groups list. Each call inflates a fresh row and leaves convertView
 * unused. Each row is wired with small listener objects that keep this adapter and the row's
 * device or group, and they forward user actions to the DeviceActionListener given through
 * setListener. A connected or connecting device gets a row with power and long-press controls,
 * while a disconnected one gets a reduced row with only a click action. Group headers use one of
 * two layouts, chosen by DeviceGroup.isVisible().
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;

import java.util.ArrayList;

public final class DeviceExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The row listeners read this at tap time and call it without a null check, so it must be set
     * before rows can be tapped.
     */
    DeviceActionListener listener;
    LayoutInflater inflater;
    /**
     * Holds DeviceGroup objects by reference, not copied. Group positions index straight into it.
     */
    ArrayList groups;
    Context context;

    public DeviceExpandableAdapter(Context context, ArrayList deviceGroups) {
        this.context = context;
        this.groups = deviceGroups;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both positions index directly with no range check.
     */
    private SlaveDevcieInfo getChildInfo(int groupPosition, int childPosition) {
        return (SlaveDevcieInfo) ((DeviceGroup) this.groups.get(groupPosition)).getDevices().get(childPosition);
    }

    /**
     * Chooses the icon from the device type. RGBW and RGBW_BOTH have their own icons, and every
     * other type falls back to the unknown-colour drawable.
     */
    private static void setDeviceIcon(SlaveDevcieInfo slaveDevcieInfo, ImageView imageView) {
        if (slaveDevcieInfo.getDeviceType() == SlaveDevcieInfo.TYPE_RGBW) {
            imageView.setImageResource(R.drawable.icon_led_rgbw);
        } else if (slaveDevcieInfo.getDeviceType() == SlaveDevcieInfo.TYPE_RGBW_BOTH) {
            imageView.setImageResource(R.drawable.icon_led_rgbw_both);
        } else {
            imageView.setImageResource(R.drawable.select_color_unkown);
        }
    }

    public final Object getChild(int i, int i2) {
        return getChildInfo(i, i2);
    }

    public final long getChildId(int i, int i2) {
        // Child ids are only the child position, so the same id repeats across groups.
        // hasStableIds returns false to match.
        return i2;
    }

    public final View getChildView(int groupPosition, final int childPosition, boolean z, View convertView, ViewGroup viewGroup) {
        SlaveDevcieInfo deviceInfo = getChildInfo(groupPosition, childPosition);
        // A null device slot yields a null view instead of a row.
        if (deviceInfo == null) {
            return null;
        }
        View view;
        ImageView imageView;
        TextView tvTitle;

        // Disconnected devices get the failed-row layout, which has only a click action and no
        // power or long-press controls.
        if (deviceInfo.connectionState == SlaveDevcieInfo.STATE_DISCONNECTED) {
            // The layout is inflated with no parent, so the layout parameters on its root are not
            // resolved against the list.
            view = this.inflater.inflate(R.layout.uc_cell_deivce_failed, null);
            imageView = (ImageView) view.findViewById(R.id_uc_cell_deivce_failed.ivImage);
            tvTitle = (TextView) view.findViewById(R.id_uc_cell_deivce_failed.tvTitle);
            ((TextView) view.findViewById(R.id_uc_cell_deivce_failed.tvDetail)).setText(deviceInfo.getAddressHex());
            setDeviceIcon(deviceInfo, imageView);
            String alias = deviceInfo.getAlias();
            // A missing or empty alias falls back to a placeholder. A TYPE_NONE device shows as an
            // unknown controller, and any other type shows the long-press-to-rename text.
            if (alias == null || alias.equalsIgnoreCase("")) {
                if (deviceInfo.getDeviceType() == SlaveDevcieInfo.TYPE_NONE) {
                    tvTitle.setText(R.string.txt_Unknown_controller);
                } else {
                    tvTitle.setText(R.string.txt_Long_press_modify);
                }
            }
            else {
                tvTitle.setText(alias);
            }

            // This layout gets only a click listener: no long press and no power buttons.
            view.setOnClickListener(new FailedDeviceClickListener(this, deviceInfo));
        } else {
            view = this.inflater.inflate(R.layout.uc_cell_deivce, null);
            imageView = (ImageView) view.findViewById(R.id_uc_deivce_list_cell.ivImage);
            tvTitle = (TextView) view.findViewById(R.id_uc_deivce_list_cell.tvTitle);
            TextView tvDetail = (TextView) view.findViewById(R.id_uc_deivce_list_cell.tvDetail);
            ImageButton powerOnButton = (ImageButton) view.findViewById(R.id_uc_deivce_list_cell.btnPowerOn);
            ImageButton powerOffButton = (ImageButton) view.findViewById(R.id_uc_deivce_list_cell.btnPowerOff);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id_uc_deivce_list_cell.layoutCheck);
            ProgressBar pbLoading = (ProgressBar) view.findViewById(R.id_uc_deivce_list_cell.progressBar);

            tvDetail.setText(deviceInfo.getAddressHex());

            setDeviceIcon(deviceInfo, imageView);
            String nickName = deviceInfo.getAlias();
            // With no alias, a device that is still connecting shows as connecting.
            if (nickName == null || nickName.equalsIgnoreCase("")) {
                if (deviceInfo.connectionState == SlaveDevcieInfo.STATE_CONNECTING) {
                    tvTitle.setText(R.string.txt_Connecting);
                }
                else {
                    tvTitle.setText(R.string.txt_Long_press_modify);
                }
            } else {
                tvTitle.setText(nickName);
            }

            // The power-off button is hidden in every state of this row, so only power-on is
            // offered.
            powerOffButton.setVisibility(View.INVISIBLE);
            // While the device is connecting, a spinner takes the place of the power-on
            // button.
            if (deviceInfo.connectionState == SlaveDevcieInfo.STATE_CONNECTING) {
                pbLoading.setVisibility(View.VISIBLE);
                powerOnButton.setVisibility(View.INVISIBLE);
            } else {
                pbLoading.setVisibility(View.INVISIBLE);
                powerOnButton.setVisibility(View.VISIBLE);
            }
            powerOnButton.setOnClickListener(new DevicePowerOnListener(this, deviceInfo));
            // The check area consumes its touches, so a touch that starts there does not reach the
            // row's click or long-click listeners.
            relativeLayout.setOnTouchListener(new ConsumeTouchListener(this));

            // The long-click listener returns true, so a long press does not also deliver a click.
            view.setOnLongClickListener(new DeviceLongClickListener(this, deviceInfo));
            view.setOnClickListener(new DeviceItemClickListener(this, deviceInfo));

        }
        return view;
    }

    public final int getChildrenCount(int i) {
        // The count is read from the group's device list on every call, so it follows that list's
        // current size.
        return ((DeviceGroup) this.groups.get(i)).getDevices().size();
    }

    public final DeviceGroup getGroupItem(int groupPosition) {
        return (DeviceGroup) this.groups.get(groupPosition);
    }

    public final void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    public final Object getGroup(int i) {
        return getGroupItem(i);
    }

    public final int getGroupCount() {
        return this.groups.size();
    }

    public final long getGroupId(int i) {
        return i;
    }

    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        View view2;
        DeviceGroup groupItem = getGroupItem(i);
        // A null group yields a null header view.
        if (groupItem == null) {
            view2 = null;
        } else if (groupItem.isVisible()) {
            view2 = this.inflater.inflate(R.layout.uc_cell_group_header, null);
            TextView tvTitle = (TextView) view2.findViewById(R.id_uc_cell_group_header.tvTitle);
            TextView tvDetail = (TextView) view2.findViewById(R.id_uc_cell_group_header.tvDetail);
            Button powerOnButton = (Button) view2.findViewById(R.id_uc_cell_group_header.btnPowerOn);
            Button offButton = (Button) view2.findViewById(R.id_uc_cell_group_header.btnPowerOff);
            tvTitle.setText(groupItem.getGroupName());
            // The detail line is the device count, a space, then the localized label. For a group
            // of 3 devices it reads "3 " followed by that string.
            tvDetail.setText(groupItem.getDevices().size() + " " + this.context.getString(R.string.LIST_GROUP_d_device));

            powerOnButton.setOnClickListener(new GroupPowerOnListener(this, groupItem));
            offButton.setOnClickListener(new GroupPowerOffListener(this, groupItem));
            view2.setOnLongClickListener(new GroupLongClickListener(this, groupItem));
            // Both the long-click and click listeners go on the header itself. Because the header
            // then handles its own taps, the list's built-in tap-to-expand is not the path taken.
            view2.setOnClickListener(new GroupClickListener(this, groupItem));
        } else {
            // A group that is not visible gets a plain header with no title, count or power
            // buttons.
            view2 = this.inflater.inflate(R.layout.uc_cell_group_otherheader, null);
            view2.setOnClickListener(new GroupHeaderClickListener(this));
        }
        return view2;
    }

    public final boolean hasStableIds() {
        // Returns false because child ids are positions that repeat across groups and shift when
        // the lists change.
        return false;
    }

    public final boolean isChildSelectable(int i, int i2) {
        // Every child reports as selectable, so the list can deliver child clicks.
        return true;
    }
}
