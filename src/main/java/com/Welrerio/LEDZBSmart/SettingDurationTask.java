/*
 * Fetches the master device's state in the background and shows how long the device has been
 * online as a readable duration. The reply's ChannelValues fields are reused as time units: red is
 * months, green days, blue hours, white minutes and brightness seconds. onPostExecute normalises
 * these before choosing a display format.
 */
package com.Welrerio.LEDZBSmart;

import android.os.AsyncTask;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.Model.ChannelValues;
import com.Welrerio.LEDZBSmart.COMM.OperationResult;
import com.Welrerio.LEDZBSmart.COMM.command.DeviceCommands;

final class SettingDurationTask extends AsyncTask {
    SettingDurationTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    protected final Object doInBackground(Object... ips) {
        // The arguments must be a String[] whose first element is the IP passed to
        // getMasterDeviceState.
        return DeviceCommands.getMasterDeviceState(((String[]) ips)[0]);
    }

    protected final void onPostExecute(Object result) {
        OperationResult operationResult = (OperationResult) result;
        // Any code other than 200 leaves the online time text unchanged.
        if (operationResult.getCode() == 200) {
            TextView onlineTimeText = this.activity.onlineTimeText;
            StringBuilder sb = null;
            ChannelValues channelValues = (ChannelValues) operationResult.getData();
            // fold months into days, then carry seconds, minutes and hours upward
            channelValues.green = channelValues.red * 30 + channelValues.green;
            channelValues.red = 0;
            // Worked example: 23 hours, 59 minutes and 125 seconds gives 5 seconds with a carry of
            // 2. The 61 minutes then become 1 with a carry of 1, and the 24 hours become 0 with
            // one extra day.
            int carry = channelValues.brightness / 60;
            channelValues.brightness = channelValues.brightness % 60;
            channelValues.white = channelValues.white + carry;
            int hourCarry = channelValues.white / 60;
            channelValues.white = channelValues.white % 60;
            channelValues.blue = hourCarry + channelValues.blue;
            carry = channelValues.blue / 24;
            channelValues.blue = channelValues.blue % 24;
            channelValues.green = carry + channelValues.green;
            // The largest non-zero unit decides the format. With days, seconds are dropped; with
            // hours, hours and minutes show; with minutes, minutes and seconds show; otherwise
            // seconds show alone. The example above displays 1 days, 0 hours, 1 mintue.
            if (channelValues.green > 0) {
                sb = new StringBuilder(String.valueOf(String.valueOf(channelValues.green))).append(" days, ");
                sb.append(String.valueOf(channelValues.blue)).append(" hours, ");
                sb.append(String.valueOf(channelValues.white)).append(" mintue");
                onlineTimeText.setText(sb.toString());
            } else if (channelValues.blue > 0) {
                sb = new StringBuilder(String.valueOf(String.valueOf(channelValues.blue))).append(" hours, ");
                sb.append(String.valueOf(channelValues.white)).append(" mintue");
                onlineTimeText.setText(sb.toString());
            } else if (channelValues.white > 0) {
                sb = new StringBuilder(String.valueOf(String.valueOf(channelValues.white))).append(" mintue, ");
                sb.append(String.valueOf(channelValues.brightness)).append(" sec");
                onlineTimeText.setText(sb.toString());
            } else {
                sb = new StringBuilder(String.valueOf(String.valueOf(channelValues.brightness))).append(" seconds");
                onlineTimeText.setText(sb.toString());
            }          
        }
        super.onPostExecute(operationResult);
    }

    final SettingActivity activity;
}
