/*
 * Backs the timer list screen. Its fields hold the slave devices and device type from the intent,
 * the master from DeviceManager, and the current timer list and adapter. onCreate wires the back,
 * add and item-click handlers, then calls loadTimerData with the master's name and the first
 * slave's address, which shows progress and starts a TimerLoadTask. populateTimers installs a
 * timer list with a new TimerDetailAdapter, while the static helpers open TimerEditActivity, ask
 * before deleting, or start a TimerDeleteTask with the item removed.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.Model.TimerDetailItem;
import com.Welrerio.LEDZBSmart.adapter.TimerDetailAdapter;

import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

/**
 * Timer list for the slave devices passed in the intent; loads timers through the master and reopens
 * the editor for add or edit.
 */
public class TimerListActivity extends SMBActivityBase  {
	
	/**
	 * Holds the SlaveDevcieInfo entries from the intent. The first entry's address is used for
	 * every timer load, so the list must not be empty.
	 */
	ArrayList slaveDevices;
	/**
	 * Addresses packed by DeviceManager.packAddresses when the activity is created.
	 */
	byte[] slaveDevicesBytes;
	int deviceType;
	LinearLayout rootLayout;
	ImageButton backButton;
	TextView titleView;
	TextView deviceTimeView;
	Button addTimerButton;
	ListView timerListView;
	/**
	 * Master info from DeviceManager. Its name is what the loads pass as the ip argument.
	 */
	TimerInfo masterDevice;
	TimerDetailAdapter timerAdapter;
	/**
	 * Replaced wholesale by populateTimers, and never edited in place by this class.
	 */
	ArrayList timerItems;
	TimerListActivity activityRef=this;
	
	// opens the editor for a new timer
	static void openNewTimer(TimerListActivity activity) {
		Intent intent = new Intent(activity, TimerEditActivity.class);
		intent.putParcelableArrayListExtra("TimerItems", activity.timerItems);
		intent.putParcelableArrayListExtra("SlaveDevcieList", activity.slaveDevices);
		intent.putExtra("DeviceType", activity.deviceType);
		// Request code 1 is used for both the add and edit paths.
		activity.startActivityForResult(intent, 1);
	}
	
	// opens the editor for an existing timer
	static void openTimerEditor(TimerListActivity activity, TimerDetailItem item) {
		Intent intent = new Intent(activity, TimerEditActivity.class);
		intent.putParcelableArrayListExtra("TimerItems", activity.timerItems);
		// The editor finds the timer to change through its uuid.
		intent.putExtra("EditUniID", item.uuid);
		intent.putParcelableArrayListExtra("SlaveDevcieList", activity.slaveDevices);
		intent.putExtra("DeviceType", activity.deviceType);
		activity.startActivityForResult(intent, 1);
	}
	
	static void deleteTimer(TimerListActivity activity, String ip, TimerDetailItem item) {
		// The removal works on a copy, so timerItems stays unchanged while TimerDeleteTask runs
		// with the shortened list and the removed item.
		ArrayList list = new ArrayList<>(activity.timerItems);
		list.remove(item);
		activity.showProgress(activity.getString(R.string.txt_Loading));
		// The task takes its IP through the constructor, so execute gets an empty array.
		new TimerDeleteTask(activity, ip, list, item).execute(new String[0]);
	}
	
	static void loadTimerData(TimerListActivity activity, String ip, byte[] slaveDeviceBytes) {
		// Package-level entry point to the private loader for callers outside this class.
		activity.loadTimerData(ip, slaveDeviceBytes);
	}
	
	/**
	 * Replaces the list and adapter wholesale; the add button is shown only while fewer than 5
	 * timers exist.
	 */
	static void populateTimers(TimerListActivity activity, ArrayList items) {
		activity.timerItems = items;
		activity.timerAdapter = new TimerDetailAdapter(activity.activityRef, items, activity.deviceType);
		activity.timerListView.setAdapter(activity.timerAdapter);
		if (activity.timerItems.size() < 5) {
			activity.addTimerButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			activity.addTimerButton.setVisibility(View.INVISIBLE);
		}
	}
	
	private void loadTimerData(String ip,byte[] slaveDeviceBytes) {
		showProgress(getString(R.string.txt_Loading));		
		// The IP is passed both to the constructor and as the execute argument.
		TimerLoadTask task = new TimerLoadTask(this,slaveDeviceBytes,ip);
		task.execute(new String[]{ip});	
	}	
	
	static void confirmDeleteTimer(TimerListActivity activity, TimerDetailItem item) {
		// The user's answer goes to TimerDeleteConfirmListener along with the item it concerns.
		activity.showConfirmDialog(activity.getString(R.string.str_Note), activity.getString(R.string.TIMER_Item_Delete_Ask),
				new TimerDeleteConfirmListener(activity, item));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code. A result of 1 from the editor
		// reloads the list from the master for the first slave device, and any other result leaves
		// the list as it is.
		if (resultCode==1){
			if (resultCode==1){
				SlaveDevcieInfo slaveDevcieInfo= ((SlaveDevcieInfo)this.slaveDevices.get(0));
				loadTimerData(masterDevice.getName(), slaveDevcieInfo.getAddress());
			}			
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timerlist);
		Intent intent=this.getIntent();
		slaveDevices=intent.<SlaveDevcieInfo>getParcelableArrayListExtra("SlaveDevcieList");
		// Missing DeviceType falls back to SlaveDevcieInfo.TYPE_RGBW_BOTH.
		deviceType=intent.getIntExtra("DeviceType", SlaveDevcieInfo.TYPE_RGBW_BOTH);
		// Packing happens before the DeviceManager check, so it runs even when the activity is
		// about to close.
		slaveDevicesBytes = DeviceManager.packAddresses(this.slaveDevices);
		DeviceManager deviceManager= DeviceManager.getInstance();
		// Without a live DeviceManager there is no master, so the user is sent back to the device
		// list and this activity ends.
		if (deviceManager==null){
			Intent intentDeviceList = new Intent(this, DeviceListActivity.class);   
			// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing DeviceListActivity
			// instead of stacking a new one on top.
			intentDeviceList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			startActivity(intentDeviceList);
			this.finish();
		}else{
			masterDevice=deviceManager.getMasterInfo();
			rootLayout=(LinearLayout)findViewById(R.id_activity_timerlist.layoutRoot);
			backButton=(ImageButton)findViewById(R.id_activity_timerlist.btnBack);
			titleView=(TextView)findViewById(R.id_activity_timerlist.tvTitle);
			deviceTimeView=(TextView)findViewById(R.id_activity_timerlist.tvDeviceTime);
			addTimerButton=(Button)findViewById(R.id_activity_timerlist.btnAddTimer);
			timerListView=(ListView)findViewById(R.id.list);
			View emptyView=findViewById(android.R.id.empty);
			// The ListView shows android.R.id.empty whenever its adapter is null or empty,
			// including before the first load installs one.
			timerListView.setEmptyView(emptyView);
			
			backButton.setOnClickListener(new TimerListCloseListener(this));
	        
			addTimerButton.setOnClickListener(new TimerListRefreshListener(this));
	
			timerListView.setOnItemClickListener(new TimerItemClickListener(this));
			
			SlaveDevcieInfo slaveDevcieInfo= ((SlaveDevcieInfo)this.slaveDevices.get(0));
			loadTimerData(masterDevice.getName(), slaveDevcieInfo.getAddress());
		}
	}
}
