/*
 * Edits one timer entry taken from a list passed in the intent. onCreate picks the entry whose
 * uuid matches EditUniID, or otherwise creates a default one and marks it new. It then binds views
 * and listeners and renders the entry with showTimerDetail. The time, repeat-day and mode popups
 * edit timerItem through listener classes. saveTimers sends the whole list, with a new entry added
 * at the end, to SaveTimerTask under the master's name. When DeviceManager has no instance, the
 * screen returns to DeviceListActivity instead.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.UserControl.MultiPickerPopup;
import com.Welrerio.LEDZBSmart.UserControl.TimerModePopup;
import com.Welrerio.LEDZBSmart.UserControl.TimerPickerPopup;
import com.Welrerio.LEDZBSmart.View.MySwitch;
import com.Welrerio.LEDZBSmart.devicestore.ModeTypes;

import java.text.DecimalFormat;
import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

public class TimerEditActivity extends SMBActivityBase {
	TimerEditActivity self = this;
	LinearLayout rootLayout;
	Button cancelButton;
	Button saveButton;
	TextView titleView;
	TextView timeView;
	ImageButton timeButton;
	TextView dayInfoView;
	ImageButton weekButton;
	TextView rgbLabelView;
	TextView wwInfoView;
	TextView powerInfoView;
	MySwitch powerSwitch;
	TextView runModeView;
	TextView staticColorView;
	LinearLayout modeInfoLayout;
	ImageButton modeChangeButton;
	LinearLayout modeLayout;

	/**
	 * Master info from DeviceManager; saveTimers uses its name to say where the timers are saved.
	 */
	TimerInfo device;
	ArrayList slaveDeviceList;
	/**
	 * Made from slaveDeviceList by DeviceManager.packAddresses in onCreate.
	 */
	byte[] slaveBytes;
	int deviceType;
	/**
	 * For an existing entry, timerItem is the same object as the one in this list, so its edits
	 * are already in the list.
	 */
	ArrayList timerItems;
	TimerDetailItem timerItem;

	/**
	 * True when no entry matched; only then does saveTimers append timerItem.
	 */
	boolean isNewTimer = false;

	/*timerItem的获取和展示
	* */
	void showTimerDetail(TimerDetailItem item) {
		// The "00" pattern pads to two digits, so hour 7 and minute 5 show as 07:05.
		DecimalFormat df = new DecimalFormat("00");
		timeView.setText(df.format(item.hour) + ":" + df.format(item.minute));
		boolean[] repeats = item.getRepeatDays();
		// With no repeat day set the timer runs once, so a date is shown; the stored year is an
		// offset that is added to 2000.
		if (TimerDetailItem.isNoneSet(repeats)) {
			dayInfoView.setText(df.format(item.year + 2000) + "-" + df.format(item.month) + "-" + df.format(item.day));
		} else if (TimerDetailItem.isAllSet(repeats)) {
			dayInfoView.setText(getString(R.string.TIMER_Every_Day));
		} else {
			String content = "";
			// Index 0 is Monday through 6 for Sunday; every day is listed, and unselected days are
			// greyed with an HTML font tag.
			for (int ix = 0; ix < repeats.length; ix++) {
				boolean checked = repeats[ix];
				String day = "";
				if (ix == 0) {
					day = getString(R.string.TIMER_Mo) + " ";
				} else if (ix == 1) {
					day = getString(R.string.TIMER_Tu) + " ";
				} else if (ix == 2) {
					day = getString(R.string.TIMER_We) + " ";
				} else if (ix == 3) {
					day = getString(R.string.TIMER_Th) + " ";
				} else if (ix == 4) {
					day = getString(R.string.TIMER_Fr) + " ";
				} else if (ix == 5) {
					day = getString(R.string.TIMER_Sa) + " ";
				} else if (ix == 6) {
					day = getString(R.string.TIMER_Su) + " ";
				}
				if (checked) {
					content += day;
				} else {
					content += "<font color=\"#d9dce3\">" + day + "</font>";
				}
			}
			dayInfoView.setText(Html.fromHtml(content));
		}

		// A disabled timer hides the mode section and shows the turn-off text.
		if (!item.enabled) {
			powerSwitch.setChecked(false);
			modeLayout.setVisibility(View.GONE);
			powerInfoView.setText(R.string.TIMER_Will_Trun_OFF);
		} else {
			powerSwitch.setChecked(true);
			modeLayout.setVisibility(View.VISIBLE);
			powerInfoView.setText(R.string.TIMER_Will_Trun_ON);
			// When channel1 is 0 there is no mode, and the info is made INVISIBLE, which keeps its
			// space, rather than GONE.
			if (item.channel1 != 0x00) {
				if (item.channel1 == 0x51) {
					modeInfoLayout.setVisibility(View.VISIBLE);
					staticColorView.setVisibility(View.VISIBLE);
					rgbLabelView.setVisibility(View.VISIBLE);
					wwInfoView.setVisibility(View.VISIBLE);
					runModeView.setVisibility(View.GONE);
					// Masking with 0xFF turns signed bytes into 0–255; a byte of -1 becomes 255.
					staticColorView.setBackgroundColor(Color.rgb(item.channel2 & 0xFF, item.channel3 & 0xFF, item.channel4 & 0xFF));
					// The warm white percentage is channel5 / 255 rounded; for example 128 gives
					// 0.502, shown as 50%.
					float wwRatio = (item.channel5 & 0xFF) / 255.0f;
					wwInfoView.setText(getString(R.string.TIMER_WW_Lable) + " " + String.valueOf(Math.round(wwRatio * 100)) + "%");
				} else {
					// Any other channel1 value is looked up in ModeTypes; an unknown id hides the
					// mode info.
					Result res = ModeTypes.findById(item.channel1);
					if (res != null) {
						modeInfoLayout.setVisibility(View.VISIBLE);
						staticColorView.setVisibility(View.GONE);
						rgbLabelView.setVisibility(View.GONE);
						wwInfoView.setVisibility(View.GONE);
						runModeView.setVisibility(View.VISIBLE);
						runModeView.setText(res.message);
					} else {
						modeInfoLayout.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				modeInfoLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	//弹出时间选择
	static void showTimePicker(TimerEditActivity activity) {
		TimerPickerPopup popup = new TimerTimeListener(activity, activity);
		// The popup starts at the timer's current hour and minute.
		popup.setTime(activity.timerItem.hour, activity.timerItem.minute);
		popup.show(activity.rootLayout);
	}

	//弹出重复日期选择，周一到周日
	static void showRepeatPicker(TimerEditActivity activity) {
		ArrayList list = new ArrayList<>();
		boolean[] repeats = activity.timerItem.getRepeatDays();
		// ids 1 to 7 map to repeats[ix-1], so Monday is index 0, the same order showTimerDetail
		// uses.
		for (int ix = 1; ix <= 7; ix++) {
			String day = "";
			switch (ix) {
				case 1:
					day = activity.getString(R.string.TIMER_Monday);
					break;
				case 2:
					day = activity.getString(R.string.TIMER_Tuesday);
					break;
				case 3:
					day = activity.getString(R.string.TIMER_Wednesday);
					break;
				case 4:
					day = activity.getString(R.string.TIMER_Thursday);
					break;
				case 5:
					day = activity.getString(R.string.TIMER_Friday);
					break;
				case 6:
					day = activity.getString(R.string.TIMER_Saturday);
					break;
				case 7:
					day = activity.getString(R.string.TIMER_Sunday);
					break;
				default:
					break;
			}
			Result res = new Result(ix, day);
			res.setChecked(repeats[ix - 1]);
			list.add(res);
		}
		MultiPickerPopup popup = new WeekdaySelectionListener(activity, activity);
		popup.setTitle(activity.getString(R.string.TIMER_EditRepeat));
		popup.setItems(list);
		popup.show(activity.rootLayout);
	}

	//弹出模式选择
	static void showModePicker(TimerEditActivity activity) {
		TimerModePopup popup = new ColorSelectionListener(activity, activity, activity.deviceType);
		popup.setTitle("Select Mode");
		popup.show(activity.rootLayout);
	}

	//保存全部timer，新建的timer追加在后
	static void saveTimers(TimerEditActivity activity) {
		String name = activity.device.getName();
		// Appending to a copy leaves timerItems unchanged if saving is repeated; the copy still
		// refers to the same item objects.
		ArrayList list = new ArrayList<>(activity.timerItems);
		if (activity.isNewTimer) {
			list.add(activity.timerItem);
		}
		activity.showProgress(activity.getString(R.string.txt_Loading));
		// The task gets no arguments; the name and list go in through its constructor.
		new SaveTimerTask(activity, name, list).execute(new String[0]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer_edit);
		slaveDeviceList = getIntent().getParcelableArrayListExtra("SlaveDevcieList");
		// TYPE_RGBW_BOTH is the default when the intent has no DeviceType.
		deviceType = getIntent().getIntExtra("DeviceType", SlaveDevcieInfo.TYPE_RGBW_BOTH);
		slaveBytes = DeviceManager.packAddresses(slaveDeviceList);

		timerItems = getIntent().getParcelableArrayListExtra("TimerItems");
		timerItem = null;
		String uniID = getIntent().getStringExtra("EditUniID");
		// The uuid match ignores case and stops at the first hit.
		if (uniID != null) {
			for (Object obj : timerItems) {
				TimerDetailItem item = (TimerDetailItem) obj;
				if (item.uuid.equalsIgnoreCase(uniID)) {
					timerItem = item;
					break;
				}
			}
		}

		// With no id or no matching uuid, a new default timer is edited instead.
		if (uniID == null || timerItem == null) {
			timerItem = TimerDetailItem.createDefault();
			isNewTimer = true;
		}

		DeviceManager dm = DeviceManager.getInstance();

		// On this path no views are bound; the screen clears back to DeviceListActivity and
		// finishes.
		if (dm == null) {
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			device = dm.getMasterInfo();
			rootLayout = (LinearLayout) findViewById(R.id_activity_timer_edit.layoutRoot);
			cancelButton = (Button) findViewById(R.id_activity_timer_edit.btnCancel);
			saveButton = (Button) findViewById(R.id_activity_timer_edit.btnSave);
			titleView = (TextView) findViewById(R.id_activity_timer_edit.tvTitle);
			timeView = (TextView) findViewById(R.id_activity_timer_edit.tvTime);
			timeButton = (ImageButton) findViewById(R.id_activity_timer_edit.btnTime);
			dayInfoView = (TextView) findViewById(R.id_activity_timer_edit.tvDayInfo);
			weekButton = (ImageButton) findViewById(R.id_activity_timer_edit.btnWeekInfo);

			powerInfoView = (TextView) findViewById(R.id_activity_timer_edit.tvPowerInfo);
			powerSwitch = (MySwitch) findViewById(R.id_activity_timer_edit.switchPower);
			modeInfoLayout = (LinearLayout) findViewById(R.id_activity_timer_edit.layoutToModeInfo);
			runModeView = (TextView) findViewById(R.id_activity_timer_edit.tvRunMode);
			staticColorView = (TextView) findViewById(R.id_activity_timer_edit.tvStaticColor);
			rgbLabelView = (TextView) findViewById(R.id_activity_timer_edit.tvRGBLable);
			wwInfoView = (TextView) findViewById(R.id_activity_timer_edit.tvWWInfo);
			modeChangeButton = (ImageButton) findViewById(R.id_activity_timer_edit.btnModeChange);
			modeLayout = (LinearLayout) findViewById(R.id_activity_timer_edit.layoutMode);

			// The colour views start hidden; showTimerDetail shows them only for the static colour
			// case.
			staticColorView.setVisibility(View.GONE);
			rgbLabelView.setVisibility(View.GONE);
			wwInfoView.setVisibility(View.GONE);

			powerSwitch.setOnCheckedChangeListener(new TimerEnabledListener(self));
			timeButton.setOnClickListener(new TimerEditClickListener(self));
			weekButton.setOnClickListener(new TimerEditSecondClickListener(self));
			modeChangeButton.setOnClickListener(new TimerEditThirdClickListener(self));
			cancelButton.setOnClickListener(new TimerEditCloseListener(self));
			saveButton.setOnClickListener(new TimerEditRetryClickListener(self));
			//显示timer详情
			showTimerDetail(timerItem);
		}
	}
}
