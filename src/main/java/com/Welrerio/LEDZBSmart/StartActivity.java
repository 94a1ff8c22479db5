/*
 * Shows the app name and version, then checks Wi-Fi before searching for devices. If Wi-Fi is off,
 * a confirm dialog with WifiSettingsPromptCallback is shown. Otherwise a DiscoverController is
 * built from the phone's IP and gateway addresses, and a DiscoveryListener is attached before it
 * starts. A result for request code 0 runs the check again. startDevice, showNoDeviceDialog and
 * retryMasterDevice are the follow-up steps: they load the master device or offer another try.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DiscoverController;
import com.Welrerio.LEDZBSmart.Common.App;
import com.Welrerio.LEDZBSmart.Model.ItemInfo;
import com.Welrerio.LEDZBSmart.View.RoundProgressView;
import com.app.wifi.WifiInfoHelper;

import java.net.SocketException;

import smb.android.controls.SMBActivityBase;

public class StartActivity extends SMBActivityBase {
	//声明
	StartActivity self = this;
	RoundProgressView progressView;
	DiscoverController commClient;
	TextView versionText;

	/*检查WiFi是否开启，已开启则开始搜索设备*/
	final void checkWifiAndConnect(){
		// A new helper is made on each call, so a rerun from onActivityResult reads the current
		// Wi-Fi state.
		WifiInfoHelper wih = new WifiInfoHelper(self);
		if(!wih.isWifiEnabled())
		{
			this.showConfirmDialog("WiFi", getString(R.string.str_open_wifi), new WifiSettingsPromptCallback(self));
		}else{
			wih.getSsid();
			// Each successful check replaces commClient with a new controller.
			commClient = new DiscoverController(wih.getIpAddress(), wih.getGatewayAddress());
			commClient.setCallback(new DiscoveryListener(self));
			try {
				// If start throws SocketException, discovery does not run and an info dialog is
				// shown with ExitCallback as its callback.
				commClient.start();
			} catch (SocketException e) {
				showInfoDialog(getString(R.string.txt_open_port_error), getString(R.string.txt_restart_app_system), new ExitCallback(self));
			}
		}
	}

	//找到设备后加载主设备信息
	void startDevice(ItemInfo device) {
		// Fills the round progress to 1.0 before the master device info is loaded.
		progressView.setProgress(1.0F);
		showProgress("Loading...");
		// The device's subtitle is the only argument the load task receives.
		new MasterDeviceLoadTask(this, device).execute(new String[]{device.getSubtitle()});
	}

	void showNoDeviceDialog() {
		showConfirmDialog("Can not find device!", "Do you want do rescan?", new StartRetryCallback(this));
	}

	void retryMasterDevice(ItemInfo device) {
		showConfirmDialog("Can not load master device info", "Do you want do try again?", new StartDeviceCallback(this, device));
	}

	//设置界面，显示版本，然后检查WiFi
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		progressView = (RoundProgressView)findViewById(R.id_activity_start.roundProgressView1);
		//设置App版本显示，App名称+版本号
		versionText = (TextView)findViewById(R.id_activity_start.tvVersion);
		versionText.setText(App.getInstance().appLabel + " v " + App.getInstance().versionName);
		checkWifiAndConnect();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//恢复连接
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 restarts the Wi-Fi check; other codes just go to super.
		switch (requestCode) {
			case 0:
				checkWifiAndConnect();
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the whole process with System.exit instead of finishing the activity, and
			// returns true so the key counts as handled.
			System.exit(0);
			result = true;
		}
		else{
			result =  super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
