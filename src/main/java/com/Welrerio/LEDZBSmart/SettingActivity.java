/*
 * Settings screen for one master device. onCreate reads the MasterDeviceInfo extra and shows the
 * master's name, which serves as its IP. It then starts SettingDurationTask for the online time
 * and SettingLoadDeviceTask for the slave list. The listeners and tasks are handed this activity
 * and call back into setupDeviceList, showRenameDialog, showSettingsPanel, addDevice,
 * refreshDeviceList and reloadSlaveDevices. Adding a device runs AddDeviceTask, then an 18-step
 * progress dialog driven by ProgressTimer. The shared state is masterDevice, set in onCreate,
 * which must happen before any task starts.
 */
package com.Welrerio.LEDZBSmart;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.UserControl.SettingsPanelBase;
import com.Welrerio.LEDZBSmart.adapter.SlaveDeviceAdapter;
import com.Welrerio.LEDZBSmart.wifi.ProgressTimer;

import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

/**
 * Settings of the master device passed in MasterDeviceInfo: its IP and online time, its slave
 * devices with rename, adding a device, and the module settings screen.
 */
public class SettingActivity extends SMBActivityBase {
	SettingActivity self = this;
	SettingActivity activityRef = this;

	LinearLayout rootLayout;
	Button btnBack;
	TextView ipText;
	TextView onlineTimeText;
	Button btnRefresh;
	Button btnModuleSetting;
	Button btnAddDevice;
	ListView deviceListView;

	/**
	 * Its getName is used as the IP address, both on screen and as the argument of every task.
	 */
	TimerInfo masterDevice;
	SlaveDeviceAdapter deviceAdapter;
	SettingsPanelBase settingsPanel;

	// loads the master's slave list
	static void loadSlaveDevices(SettingActivity activity) {
		// The progress dialog opens before the task starts, and the master's name goes to the task
		// as its only argument.
		activity.showProgress(activity.getString(R.string.txt_Loading));
		new SettingLoadDeviceTask(activity).execute(new String[] { activity.masterDevice.getName() });
	}

	void setupDeviceList() {
		// A new ArrayList of the manager's devices, so the adapter works on its own list, not the
		// manager's list object. DeviceInfoListener receives events from the rows.
		deviceAdapter = new SlaveDeviceAdapter(this, new ArrayList(DeviceManager.getInstance().getDevices()),
				masterDevice, new DeviceInfoListener(this));
		deviceListView.setAdapter(deviceAdapter);
	}

	void refreshOnlineTime(String ip) {
		new SettingDurationTask(this).execute(new String[] { ip });
	}

	void showRenameDialog(SlaveDevcieInfo device) {
		// The dialog opens with the current alias filled in. RenameDeviceCallback gets the device
		// to rename.
		showInputDialog(getString(R.string.LIST_Device_rename),
				getString(R.string.LIST_Type_Device_rename), device.getAlias(), new RenameDeviceCallback(this, device));
	}

	void showSettingsPanel() {
		// ReloadControlCallback receives this activity twice, and the panel is shown inside
		// rootLayout.
		settingsPanel = new ReloadControlCallback(this, this);
		settingsPanel.show(rootLayout);
	}

	// opens the master for joining
	void addDevice() {
		showProgress(getString(R.string.txt_Loading));
		new AddDeviceTask(this).execute(new String[] { masterDevice.getName() });
	}

	// the new device joins within 18 seconds, then the list is loaded again
	void refreshDeviceList() {
		ProgressDialog progressBar = new ProgressDialog(this);
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setMessage("Adding device...");
		progressBar.setMax(18);
		// Not cancelable, so the dialog stays up for the whole wait.
		progressBar.setCancelable(false);
		progressBar.show();
		ProgressTimer timer = new ProgressTimer();
		// SettingProgressListener is given the dialog so the timer's ticks can reach it.
		timer.setListener(new SettingProgressListener(this, progressBar));
		timer.start();
	}

	void reloadSlaveDevices() {
		loadSlaveDevices(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// get controls
		rootLayout = (LinearLayout) findViewById(R.id_activity_setting.layoutRoot);
		btnBack = (Button) findViewById(R.id_activity_setting.btnBack);
		ipText = (TextView) findViewById(R.id_activity_setting.tvIP);
		onlineTimeText = (TextView) findViewById(R.id_activity_setting.tvOnlineTime);
		btnRefresh = (Button) findViewById(R.id_activity_setting.btnRefresh);
		btnModuleSetting = (Button) findViewById(R.id_activity_setting.btnModuleSetting);
		btnAddDevice = (Button) findViewById(R.id_activity_setting.btnAddDevice);
		deviceListView = (ListView) findViewById(R.id_activity_setting.lstDevice);

		// bind events
		btnBack.setOnClickListener(new SettingBackClickListener(this));
		btnRefresh.setOnClickListener(new IpRefreshClickListener(this));
		btnModuleSetting.setOnClickListener(new OpenDeviceClickListener(this));
		btnAddDevice.setOnClickListener(new SettingClickListener(this));

		// get data
		masterDevice = (TimerInfo) getIntent().getSerializableExtra("MasterDeviceInfo");
		// The MasterDeviceInfo extra must be a TimerInfo, and masterDevice must be set before the
		// two calls below use its name.
		ipText.setText(masterDevice.getName());
		refreshOnlineTime(masterDevice.getName());
		loadSlaveDevices(this);
	}
}
