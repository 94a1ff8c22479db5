/*
 * Tab screen for RGBW devices, where the colour tab shows both RGB and warm white. setupTabs gives
 * four tabs one shared bundle with the slave list, device type and lowest firmware version.
 * onCreate starts TabRgbwBothLoadTask for the first slave device, using the master's name as the
 * argument. applyState then passes the loaded state to LEDRGBWBothFragment, and openTimerList
 * forwards the slave list and type to TimerListActivity.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.DeviceState;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;

public class TabRGBWBothActivity extends LEDControlTabFragmentActivityBase   {
	TabRGBWBothActivity self3 = this;

	//把设备当前颜色和暖白显示到颜色页
	static void updateColorTab(TabRGBWBothActivity activity, DeviceState status) {
		// The tag lookup returns null until the colour tab fragment has been created; in that case
		// no update is made.
		LEDRGBWBothFragment fragment = (LEDRGBWBothFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("TAB_RGB_COLORS");
		// Colour and warm white are applied together, and only in colour mode on firmware version
		// 2 or higher.
		if (fragment != null && status.getMode() == DeviceState.MODE_COLOR && status.getVersion() >= 2) {
			fragment.setColorAndWhite(Color.rgb(status.getRed(), status.getGreen(), status.getBlue()), status.getWarmWhite());
		}
	}

	// Hands the state loaded by the load task to the colour tab.
	void applyState(DeviceState state) {
		updateColorTab(this, state);
	}

	@Override protected final void openTimerList() {
		Intent ti = new Intent(self3, TimerListActivity.class);
		ti.putParcelableArrayListExtra("SlaveDevcieList", slaveDevices);
		ti.putExtra("DeviceType", deviceType);
		startActivity(ti);
	}

	@Override protected final void setupTabs() {
		//Check the firmware version
		if(minVersion < 2){
			// Version 2 is the same threshold that updateColorTab needs before it syncs the
			// colour.
			this.getHeadView().showVersionWarning();
		}
		Bundle bundle = new Bundle();
		// One shared Bundle is passed to all four tabs.
		bundle.putParcelableArrayList("SlaveDevcieList", slaveDevices);
		bundle.putInt("DeviceType", deviceType);
		bundle.putInt("MinDeviceVersion", minVersion);
		addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS", R.drawable.sel_img_tab_color, LEDRGBWBothFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM", R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS", R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC", R.drawable.sel_img_tab_music, LEDMusicFragment.class, bundle);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceManager dm = DeviceManager.getInstance();
		// get(0) throws IndexOutOfBoundsException when slaveDevices is empty.
		SlaveDevcieInfo device = (SlaveDevcieInfo) slaveDevices.get(0);
		// Uses the current DeviceManager's master; a null instance or master is not handled here.
		TimerInfo masterInfo = dm.getMasterInfo();

		String ip = masterInfo.getName();

		showProgress(self3.getString(R.string.txt_Loading));
		new TabRgbwBothLoadTask(self3, device).execute(new String[]{ip});
	}
}
