/*
 * Shows and changes the Wi-Fi settings of the control box whose address comes in the IpAddress
 * extra. Each network step runs as a task given this activity and ipAddress: LoadSettingsTask
 * loads, SaveWifiSettingsTask saves and RestartDeviceTask restarts. The tasks call back into
 * showDeviceInfo, showRestartNotice and showRestartProgress. The modify button leads to
 * showDetailPanel, whose panel is prefilled from deviceInfo and leads to changeApSettings.
 * Confirming the restart notice through ConfirmResetCallback leads to restartDevice, then an
 * 18-step progress dialog.
 */
package com.Welrerio.LEDZBSmart;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.UserControl.DeviceDetailPanel;
import com.Welrerio.LEDZBSmart.wifi.DeviceInfo;
import com.Welrerio.LEDZBSmart.wifi.ProgressTimer;

import smb.android.controls.SMBActivityBase;

/**
 * Wi-Fi settings of the control box at the IpAddress extra: shows them, edits its access point
 * and restarts it.
 */
public class SettingDeviceActivity extends SMBActivityBase {
	LinearLayout rootLayout;
	Button btnBack;
	Button btnModifyAp;
	TextView tvWorkMode;
	TextView tvLinkState;
	TextView tvStaSsid;
	TextView tvApSsid;
	TextView tvApSecurity;

	/**
	 * Set from the extra in onCreate and passed to every task.
	 */
	String ipAddress;
	/**
	 * showDetailPanel fills the panel from this value.
	 */
	DeviceInfo deviceInfo;
	DeviceDetailPanel detailPanel;

	void loadDeviceInfo() {
		showProgress(getString(R.string.txt_Loading));
		new LoadSettingsTask(this).execute(new String[] { ipAddress });
	}

	void showDeviceInfo(DeviceInfo info) {
		// A true staMode shows "STA" and false shows "AP".
		tvWorkMode.setText(info.staMode ? "STA" : "AP");
		// link states 1, 2 and 3 as ModuleCommands.queryConfig sets them
		if (info.linkState == 1) {
			tvLinkState.setText("Disconnected");
		} else if (info.linkState == 2) {
			tvLinkState.setText("Connected");
		} else if (info.linkState == 3) {
			tvLinkState.setText("RF Off");
		} else {
			// Any other link state clears the label.
			tvLinkState.setText("");
		}
		tvStaSsid.setText(info.ssid);
		tvApSsid.setText(info.apSsid);
		// Authentication and encryption are shown joined by one space.
		tvApSecurity.setText(info.apAuth + " " + info.apEncryption);
	}

	void showDetailPanel() {
		detailPanel = new SaveSettingsControlCallback(this, this);
		// Filling happens before show, so the panel opens with the loaded values.
		detailPanel.fillInfo(deviceInfo);
		detailPanel.show(rootLayout);
	}

	void changeApSettings(String ssid, boolean secured, String password) {
		showProgress(getString(R.string.txt_Loading));
		// The new SSID, security flag and password go to the task's constructor; only the address
		// goes to execute.
		new SaveWifiSettingsTask(this, ssid, secured, password).execute(new String[] { ipAddress });
	}

	// offers the restart that makes saved settings work
	void showRestartNotice(String message) {
		showConfirmDialog("Restart the control box now?", message, new ConfirmResetCallback(this));
	}

	void restartDevice() {
		showProgress(getString(R.string.txt_Loading));
		new RestartDeviceTask(this).execute(new String[] { ipAddress });
	}

	// the box takes 18 seconds to restart
	void showRestartProgress() {
		ProgressDialog progressBar = new ProgressDialog(this);
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setMessage("Restarting...");
		progressBar.setMax(18);
		// Not cancelable, so the dialog stays up while the box restarts.
		progressBar.setCancelable(false);
		progressBar.show();
		ProgressTimer timer = new ProgressTimer();
		timer.setListener(new RestartProgressListener(this, progressBar));
		timer.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_device);

		// get controls
		rootLayout = (LinearLayout) findViewById(R.id_activity_setting_device.layoutRoot);
		btnBack = (Button) findViewById(R.id_activity_setting_device.btnBack);
		btnModifyAp = (Button) findViewById(R.id_activity_setting_device.btnModifyAp);
		tvWorkMode = (TextView) findViewById(R.id_activity_setting_device.tvWorkMode);
		tvLinkState = (TextView) findViewById(R.id_activity_setting_device.tvLinkState);
		tvStaSsid = (TextView) findViewById(R.id_activity_setting_device.tvStaSsid);
		tvApSsid = (TextView) findViewById(R.id_activity_setting_device.tvApSsid);
		tvApSecurity = (TextView) findViewById(R.id_activity_setting_device.tvApSecurity);

		// bind events
		btnBack.setOnClickListener(new CloseDeviceClickListener(this));
		btnModifyAp.setOnClickListener(new DeviceActionClickListener(this));

		// get data
		ipAddress = getIntent().getStringExtra("IpAddress");
		// Runs after ipAddress is read, because it sends that address to the task.
		loadDeviceInfo();
	}
}
