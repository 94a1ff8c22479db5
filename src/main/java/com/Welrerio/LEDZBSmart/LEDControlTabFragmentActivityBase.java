/*
 * Base class for tabbed device control screens. onCreate reads the device list, title and type
 * from the intent, packs the device addresses and finds the lowest device version. It then lets
 * the subclass add tabs through addTab, moves the tab strip into a horizontal scroller and sizes
 * each tab. The header shows the title and passes its events to LedControlTabListener. sendPower
 * sends one switch command addressed to all devices on this screen.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;
import com.Welrerio.LEDZBSmart.UserControl.LEDHeadView;

import java.util.ArrayList;

import smb.android.controls.SMBFragmentActivity;

public abstract class LEDControlTabFragmentActivityBase extends
		SMBFragmentActivity {

	LEDControlTabFragmentActivityBase self = this;

	private FragmentTabHost tabHost;
	private LayoutInflater inflater;

	ArrayList slaveDevices;
	int deviceType = SlaveDevcieInfo.TYPE_RGBW_BOTH;
	/**
	 * After onCreate this holds the lowest device version, or 0xFF when the list is empty.
	 */
	int minVersion = 0XFF;
	byte[] deviceBytes;

	LEDHeadView headView;
	private String title;

	/**
	 * 发送开关命令并更新标题栏状态
	 */
	void sendPower(boolean on) {
		if (DeviceManager.getInstance() != null) {
			// Nothing is sent when DeviceManager has no instance, and in that case the header
			// state is left unchanged.
			DeviceManager.sendData(PacketCodec.buildSwitchCommand(on, deviceBytes, deviceType));
			headView.setPowerState(!on);
		}
	}

	public final LEDHeadView getHeadView() {
		return this.headView;
	}

	protected abstract void setupTabs();

	protected abstract void openTimerList();

	public final void addTab(String title, String tag, int iconId,
			Class fragment, Bundle args) {
		// inflater is assigned in onCreate just before setupTabs, so addTab works only from
		// setupTabs onward.
		View item = inflater.inflate(R.layout.uc_tab_item, null);
		ImageView ivImage = (ImageView) item.findViewById(R.id_uc_tab_item.ivImage);
		TextView tvText = (TextView) item.findViewById(R.id_uc_tab_item.tvItemText);

		ivImage.setImageResource(iconId);
		tvText.setText(title);

		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		spec.setIndicator(item);
		tabHost.addTab(spec, fragment, args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		// get slavedevice info
		slaveDevices = getIntent().getParcelableArrayListExtra(
				"SlaveDevcieList");

		title = getIntent().getStringExtra("Title");
		
		
		// get type
		deviceType = getIntent().getIntExtra("DeviceType", SlaveDevcieInfo.TYPE_RGBW_BOTH);

		// 得到设备信息
		deviceBytes = DeviceManager.packAddresses(slaveDevices);
		//version
		for (SlaveDevcieInfo sl : ((ArrayList<SlaveDevcieInfo>) slaveDevices)) {
			// minVersion ends as the lowest version among the devices, or stays 0xFF when
			// the list is empty.
			if (sl.getVersion() < minVersion) {
				minVersion = sl.getVersion();
			}
		}

		inflater = LayoutInflater.from(this);
		// initiate page
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// initiate widget
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		

		headView = (LEDHeadView) this.findViewById(R.id_activity_tab.headerView);
		// 设置标题
		headView.setTitle(title);
		headView.setListener(new LedControlTabListener(this));

		// Must run after tabHost.setup and before the width loop below, which counts the tabs it
		// added.
		this.setupTabs();

		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		LinearLayout layout = (LinearLayout) tabWidget.getParent();

		// Moves the TabWidget into a new scroll view: the scroller takes index 0 in the parent,
		// then the widget is removed from the parent and added inside the scroller, so more than
		// five tabs can scroll sideways.
		HorizontalScrollView hs = new HorizontalScrollView(this);
		hs.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(hs, 0);
		layout.removeView(tabWidget);
		hs.addView(tabWidget);
		hs.setHorizontalScrollBarEnabled(false);

		int tabCount = tabHost.getTabWidget().getChildCount();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int width;
		// Up to five tabs share the screen width equally; beyond five, each tab gets a fifth. For
		// example, a width of 1080 with 7 tabs gives 216 per tab, and the rest scroll.
		if (tabCount <= 5) {
			width = screenWidth / tabCount;
		} else {
			width = screenWidth / 5;
		}
		for (int i = 0; i < tabCount; i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = width;
		}
	}
}
