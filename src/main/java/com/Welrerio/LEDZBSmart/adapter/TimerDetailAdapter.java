/*
 * Renders the rows of a timer list, one row per item, each row showing the timer's time, on/off
 * state, its repeat days or one-off date, and the light mode it applies. The list is held by
 * reference and read on each getCount and getView call. getView builds every row from scratch and
 * decides the mode area in three outcomes: a colour preview with a warm-white percentage, a named
 * mode, or the mode area hidden.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.R;
import com.Welrerio.LEDZBSmart.View.BorderTextView;
import com.Welrerio.LEDZBSmart.devicestore.ModeTypes;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class TimerDetailAdapter extends BaseAdapter {
	Context context;
	/**
	 * Each element is cast to TimerDetailItem on read, and a list position is the row position.
	 */
	ArrayList items;
	int mode;
	LayoutInflater inflater;
	/**
	 * The "00" pattern pads to at least two digits, so 7 becomes "07" while 2024 stays "2024".
	 */
	DecimalFormat timeFormat = new DecimalFormat("00");

	public TimerDetailAdapter(Context context, ArrayList items, int mode) {
		this.mode = mode;
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public TimerDetailItem getItemAt(int position) {
		// An element of another type fails here with ClassCastException, and a bad position fails
		// with the list's index exception.
		return (TimerDetailItem) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return this.getItemAt(i);
	}

	@Override
	public long getItemId(int i) {
		// The row id is simply the position.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		View cell;
		TextView timeView;
		TextView powerView;
		TextView wwInfoView;
		TextView runModeView;
		TextView dayInfoView;
		BorderTextView staticColorView;
		TextView rgbLabelView;
		LinearLayout modeLayout;
		TimerDetailItem item;
		String dayLabel;
		String dayText;
		boolean isSet;
		// A fresh row is inflated on every call and the passed-in view is not reused.
		cell = inflater.inflate(R.layout.uc_cell_timeritem, null);
		timeView = (TextView) cell.findViewById(R.id_uc_cell_timeritem.tvTime);
		powerView = (TextView) cell.findViewById(R.id_uc_cell_timeritem.tvPowerOn);
		staticColorView = (BorderTextView) cell.findViewById(R.id_uc_cell_timeritem.tvStaticColor);
		rgbLabelView = (TextView) cell.findViewById(R.id_uc_cell_timeritem.tvRGBLable);
		wwInfoView = (TextView) cell.findViewById(R.id_uc_cell_timeritem.tvWWInfo);
		runModeView = (TextView) cell.findViewById(R.id_uc_cell_timeritem.tvRunMode);
		dayInfoView = (TextView) cell.findViewById(R.id_uc_cell_timeritem.tvDayInfo);
		modeLayout = (LinearLayout) cell.findViewById(R.id_uc_cell_timeritem.layoutToMode);
		item = (TimerDetailItem) items.get(i);
		// For example, hour 7 and minute 5 give "07:05".
		timeView.setText(new StringBuilder(String.valueOf(timeFormat.format(item.hour))).append(":").append(timeFormat.format(item.minute)).toString());
		if (item.enabled) {
			powerView.setText(this.context.getString(R.string.txt_ON));
		}
		else {
			powerView.setText(this.context.getString(R.string.txt_OFF));
		}
		// There are three cases: no day set means a one-off date, some days set means a labelled
		// day list, and all days set means the every-day text.
		boolean days[] = item.getRepeatDays();
		if (TimerDetailItem.isNoneSet(days)) {
			// The year is stored as an offset from 2000, so year 24, month 3, day 9 gives
			// "2024-03-09".
			dayInfoView.setText(new StringBuilder(String.valueOf(timeFormat.format(2000 + item.year))).append("-").append(timeFormat.format(item.month))
					.append("-").append(timeFormat.format(item.day)).toString());
		}
		else if (!TimerDetailItem.isAllSet(days)) {
			dayText = "";
			// Index 0 is Monday through 6 for Sunday, an index past 6 gets an empty label, and
			// each label ends with a space.
			for (int j = 0; j < days.length; j++) {
				dayLabel = "";
				isSet = days[j];
				if (j != 0) {
					if (j == 1) {
						dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_Tu))).append(" ").toString();
					}
					else if (j == 2) {
						dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_We))).append(" ").toString();
					}
					else if (j == 3) {
						dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_Th))).append(" ").toString();
					}
					else if (j == 4) {
						dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_Fr))).append(" ").toString();
					}
					else if (j == 5) {
						dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_Sa))).append(" ").toString();
					}
					else if (j == 6) {
						dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_Su))).append(" ").toString();
					}
				}
				else {
					dayLabel = new StringBuilder(String.valueOf(context.getString(R.string.TIMER_Mo))).append(" ").toString();
				}
				if (isSet) {
					dayText = new StringBuilder(String.valueOf(dayText)).append(dayLabel).toString();
				}
				else {
					// Days that are not set are shown greyed out
					dayText = new StringBuilder(String.valueOf(dayText)).append("<font color=\"#d9dce3\">" + dayLabel + "</font>").toString();
				}
			}

			// fromHtml makes the font tags show as colour rather than as literal text.
			dayInfoView.setText(Html.fromHtml(dayText));
		}
		else {
			dayInfoView.setText(context.getString(R.string.TIMER_Every_Day));
		}
		// Each break falls through to hiding the mode area. Only the colour and named-mode
		// branches return with it shown, so a disabled timer, a zero mode or an unknown mode id
		// all end with it invisible.
		bind:
		{
			if (!item.enabled) {
				break bind;
			}
			modeLayout.setVisibility(View.VISIBLE);
			if (item.channel1 == 0) {
				break bind;
			}
			// In colour mode, channel2 to channel4 give the red, green and blue preview, and
			// channel5 gives the warm-white level.
			if (item.channel1 == DeviceState.MODE_COLOR) {
				staticColorView.setVisibility(View.VISIBLE);
				rgbLabelView.setVisibility(View.VISIBLE);
				wwInfoView.setVisibility(View.VISIBLE);
				runModeView.setVisibility(View.GONE);
				// Masking keeps the low 8 bits, so a stored -1 becomes 255.
				staticColorView.setBackgroundColor(Color.rgb(0xff & item.channel2, 0xff & item.channel3, 0xff & item.channel4));
				// For example, channel5 at 128 gives 128/255 ≈ 0.502, which shows as "50%".
				float ratio = (float) (0xff & item.channel5) / 255F;
				wwInfoView.setText(new StringBuilder(String.valueOf(context.getString(R.string.TIMER_WW_Lable))).append(" ").append(String.valueOf(Math.round(ratio * 100F))).append("%").toString());
				return cell;
			}
			// Any other non-zero id is looked up, and a null result counts as unknown and hides
			// the area.
			Result result = ModeTypes.findById(item.channel1);
			if (result != null) {
				staticColorView.setVisibility(View.GONE);
				rgbLabelView.setVisibility(View.GONE);
				wwInfoView.setVisibility(View.GONE);
				runModeView.setVisibility(View.VISIBLE);
				runModeView.setText(result.message);
				return cell;
			}
		}
		modeLayout.setVisibility(View.INVISIBLE);
		return cell;
	}
}
