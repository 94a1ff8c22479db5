/*
 * Tab screen for an RGBW device group. setupTabs adds colour, warm white, function and music tabs,
 * and all of them share one bundle holding the slave list, device type and lowest firmware
 * version. onCreate starts TabRgbwLoadTask for the first slave device, and applyState passes the
 * loaded DeviceState to the colour tab through updateColorTab. openTimerList sends the same slave
 * list and device type to TimerListActivity.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;

public class TabRGBWActivity extends LEDControlTabFragmentActivityBase {
	TabRGBWActivity self2 = this;

	//把设备当前颜色显示到颜色页
	static void updateColorTab(TabRGBWActivity activity, DeviceState status) {
		// The tag must match the one given to addTab in setupTabs; if the fragment does not exist
		// yet the lookup returns null and nothing is updated.
		LEDRGBFragment fragment = (LEDRGBFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("TAB_RGB_COLORS");
		// The colour is pushed only in colour mode and with firmware version 2 or higher; a
		// version 1 state leaves the tab as it is.
		if (fragment != null && status.getMode() == DeviceState.MODE_COLOR && status.getVersion() >= 2) {
			fragment.setColor(Color.rgb(status.getRed(), status.getGreen(), status.getBlue()));
		}
	}

	// Hands the state loaded by the load task to the colour tab.
	void applyState(DeviceState state) {
		updateColorTab(this, state);
	}

	@Override protected final void openTimerList() {
		Intent ti = new Intent(self2, TimerListActivity.class);
		ti.putParcelableArrayListExtra("SlaveDevcieList", slaveDevices);
		ti.putExtra("DeviceType", deviceType);
		startActivity(ti);
	}

	@Override protected final void setupTabs() {
		// Uses the same version threshold of 2 as updateColorTab, so the warning appears exactly
		// when colour sync is not possible.
		if(minVersion < 2){
			this.getHeadView().showVersionWarning();
		}
		Bundle bundle = new Bundle();
		// All four tabs get this same Bundle instance.
		bundle.putParcelableArrayList("SlaveDevcieList", slaveDevices);
		bundle.putInt("DeviceType", deviceType);
		bundle.putInt("MinDeviceVersion", minVersion);

		addTab(getString(R.string.TAB_RGB_COLORS),
				"TAB_RGB_COLORS",
				R.drawable.sel_img_tab_color,
				LEDRGBFragment.class, bundle);

		addTab(getString(R.string.TAB_RGB_WARM),
				"TAB_RGB_WARM",
				R.drawable.sel_img_tab_warm,
				LEDWarmWhileFragment.class, bundle);

		addTab(getString(R.string.TAB_RGB_FUNCTIONS),
				"TAB_RGB_FUNCTIONS",
				R.drawable.sel_img_tab_function,
				LEDFunctionsFragment.class, bundle);

		addTab(getString(R.string.TAB_RGB_MUSIC),
				"TAB_RGB_MUSIC",
				R.drawable.sel_img_tab_music,
				LEDMusicFragment.class, bundle);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceManager dm = DeviceManager.getInstance();
		// An empty slaveDevices list makes get(0) throw IndexOutOfBoundsException.
		SlaveDevcieInfo device = (SlaveDevcieInfo) slaveDevices.get(0);
		TimerInfo masterInfo = dm.getMasterInfo();

		String ip = masterInfo.getName();

		showProgress(self2.getString(R.string.txt_Loading));
		// The master's ip is passed as the task argument, and the first slave device is the one
		// loaded.
		new TabRgbwLoadTask(self2, device).execute(new String[]{ip});
	}
}
