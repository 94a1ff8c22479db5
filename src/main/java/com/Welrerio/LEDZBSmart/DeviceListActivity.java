/*
 * Shows the slave devices held by the DeviceManager singleton as an expandable list of groups, and
 * routes each device or group action through popup menus, input dialogs and background tasks.
 * onCreate reads the TimerInfo passed as "MasterDeviceInfo" and starts a load with autoConnect
 * true. reloadDevices stops the current connection and loads again with autoConnect false.
 * refreshList rebuilds groupList and a new adapter from the manager's devices, and update redraws
 * that adapter when the manager notifies this activity as an Observer. Opening a device or group
 * passes its device list and type to a tab control screen, and power commands are sent in batches
 * by device type.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;
import com.Welrerio.LEDZBSmart.COMM.Model.TimerInfo;
import com.Welrerio.LEDZBSmart.COMM.command.PacketCodec;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.UserControl.ActionMenu;
import com.Welrerio.LEDZBSmart.adapter.DeviceExpandableAdapter;
import com.Welrerio.LEDZBSmart.devicestore.DeviceGroup;
import com.Welrerio.LEDZBSmart.devicestore.GroupManager;
import com.app.wifi.WifiInfoHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import smb.android.controls.SMBActivityBase;

public class DeviceListActivity extends SMBActivityBase implements Observer {
	/**
	 * Reference to this activity that is handed to menus, tasks and GroupManager.
	 */
	DeviceListActivity self=this;
	
	LinearLayout rootLayout;
	
	ExpandableListView deviceListView;
	DeviceExpandableAdapter adapter;
	/**
	 * Raw list of DeviceGroup objects behind the adapter; reloadDevices and refreshList replace it
	 * with a new list and build a new adapter around it each time.
	 */
	ArrayList groupList;
	
	WifiInfoHelper wifiHelper;
	
	ImageButton btnSetting;
	ImageButton btnScan;

	
	ProgressBar progBarScanning;
	TextView tvTitle;
	TextView tvScanInfo;
	TextView tvempty;
	
	Button btnAllOn;
	Button btnAllOff;
	Button btnAddGroup;
	
	/**
	 * Comes from the launching intent; loadDevices passes its name to the load task and
	 * openSetting forwards it to SettingActivity.
	 */
	TimerInfo masterDeviceInfo;
	
	/**
	 * Binding an empty adapter first clears the old rows from the view while the new load runs;
	 * the connection is then stopped before loading again.
	 */
	final void reloadDevices(){
		//清空列表
		if(groupList!=null){groupList.clear(); }
		groupList = new ArrayList();
		adapter = new DeviceExpandableAdapter(this, groupList);
		deviceListView.setAdapter(adapter);
		
		//断开当前链接
		DeviceManager dc = 	DeviceManager.getInstance();
		if(dc!=null){dc.stopConnection();}
		//重新加载
		loadDevices(false);
	}
	
	/**
	 * new ArrayList copies the manager's devices, so sorting does not reorder the manager's own
	 * collection.
	 */
	final void refreshList(){
		DeviceManager dc = 	DeviceManager.getInstance();
		ArrayList list=new ArrayList(dc.getDevices());
		// With zero devices an empty adapter is bound without a listener, so tvempty shows through
		// the list's empty view.
		if (list.size() == 0) {
			groupList = new ArrayList( );
			adapter=new DeviceExpandableAdapter( this,groupList);
			deviceListView.setAdapter(adapter);
			return;
		}else{
			Collections.sort(list, new DeviceNameComparator(this));
			//分组
			groupList = GroupManager. groupDevices( list, self );
			adapter=new DeviceExpandableAdapter( this,groupList);
			adapter.setListener(new DeviceListCallback(this));
			deviceListView.setAdapter(adapter);
			//展开
			for(int i =0; i< groupList.size(); i++){
				DeviceGroup dg = (DeviceGroup) groupList.get(i);
				if(dg.isExpanded()){
					deviceListView.expandGroup(i);
				}else{
					deviceListView.collapseGroup(i);
				}
			}
		}
		
		
	
	}
	
	/**
	 * 设备的操作菜单
	 */
	void showDeviceMenu(SlaveDevcieInfo info) {
		// A non-null, non-empty group id selects the grouped menu, with codes 1 remove, 2 move and
		// 3 rename; otherwise the codes are 1 add to group and 2 rename. The same code therefore
		// means different things depending on which menu class handles it.
		if (info.getGroupId() != null && !info.getGroupId().equalsIgnoreCase("")) {
			ArrayList list = new ArrayList();
			list.add(new Result(1, getString(R.string.LIST_DeleteFrom_Group)));
			list.add(new Result(2, getString(R.string.LIST_Move_Group)));
			list.add(new Result(3, getString(R.string.txt_Rename)));
			ActionMenu menu = new DeviceOptionsMenu(this, self, info);
			menu.setItems(list);
			menu.show(rootLayout);
		} else {
			ArrayList list = new ArrayList();
			list.add(new Result(1, getString(R.string.LIST_Add_To_Group)));
			list.add(new Result(2, getString(R.string.txt_Rename)));
			ActionMenu menu = new DeviceGroupMenu(this, self, info);
			menu.setItems(list);
			menu.show(rootLayout);
		}
	}
	
	/**
	 * 分组的操作菜单
	 */
	void showGroupMenu(DeviceGroup group) {
		// Result codes identify the chosen item: 1 deletes the group, 2 renames it.
		ArrayList list = new ArrayList();
		list.add(new Result(1, getString(R.string.LIST_Delete_Group)));
		list.add(new Result(2, getString(R.string.txt_Rename)));
		ActionMenu menu = new GroupOptionsMenu(this, self, group);
		menu.setItems(list);
		menu.show(rootLayout);
	}
	
	void addDeviceToGroup(String groupName, SlaveDevcieInfo info) {
		// Shows the loading progress, then runs AddToGroupTask in the background with the group
		// name as its single argument.
		showProgress(getString(R.string.txt_Loading));
		new AddToGroupTask(this, groupName, info).execute(new String[] { groupName });
	}
	
	void powerOnDevice(String ip, SlaveDevcieInfo info) {
		// Same pattern as addDeviceToGroup, running PowerOnTask with the IP as its argument.
		showProgress(getString(R.string.txt_Loading));
		new PowerOnTask(this, ip, info).execute(new String[] { ip });
	}
	
	/**
	 * 打开操作界面
	 */
	private void openDeviceControl(final String name,
			final ArrayList list, final int deviceType) {
		// Only TYPE_RGBW and TYPE_RGBW_BOTH devices open a control screen; any other type is silently
		// ignored.
		if(deviceType == SlaveDevcieInfo.TYPE_RGBW){
			// Both branches put the same three extras, under the keys read in
			// LEDControlTabFragmentActivityBase.onCreate.
			final Intent intent = new Intent(DeviceListActivity.this,
					TabRGBWActivity.class);
			intent.putParcelableArrayListExtra("SlaveDevcieList", list);
			intent.putExtra("Title", name);
			intent.putExtra("DeviceType", deviceType);
			startActivity(intent);
		}else if(deviceType == SlaveDevcieInfo.TYPE_RGBW_BOTH){
			final Intent intent = new Intent(DeviceListActivity.this,
					TabRGBWBothActivity.class);
			intent.putParcelableArrayListExtra("SlaveDevcieList", list);
			intent.putExtra("Title", name);
			intent.putExtra("DeviceType", deviceType);
			startActivity(intent);
		}
	}
	
	static void switchAllDevices(boolean on) {
		// Covers every device the manager holds; sendPowerCommand splits them by type.
		sendPowerCommand(on, DeviceManager.getInstance().getDevices());
	}
	
	void openSetting() {
		Intent intent = new Intent(this, SettingActivity.class);
		intent.putExtra("MasterDeviceInfo", masterDeviceInfo);
		// onActivityResult ignores the request code, so any return from this screen re-registers
		// the observer and rebuilds the list.
		startActivityForResult(intent, 1);
	}
	
	void openDevice(SlaveDevcieInfo info) {
		ArrayList list = new ArrayList();
		list.add(info);
		openDeviceControl(info.getName(), list, info.getDeviceType());
	}
	
	void openGroup(DeviceGroup group) {
		// An empty group shows a message instead of opening. Otherwise the first device's type
		// picks the control screen for the whole group.
		if (group.getDevices().size() <= 0) {
			showMessage(getString(R.string.LIST_No_devices), getString(R.string.LIST_No_devices_Note));
		} else {
			SlaveDevcieInfo info = (SlaveDevcieInfo) group.getDevices().get(0);
			ArrayList list = group.getDevices();
			openDeviceControl(group.getGroupName(), list, info.getDeviceType());
		}
	}
	
	/**
	 * 加载设备
	 */
	final void loadDevices(boolean autoConnect) {
		// The current Wi-Fi SSID and the autoConnect flag go to DeviceListLoadTask, which receives
		// the master device name as its only argument.
		WifiInfoHelper info=new WifiInfoHelper(this);
		String ssid= info.getSsid();
		showProgress("Loading...");
		DeviceListLoadTask task = new DeviceListLoadTask(self, ssid, autoConnect);
		task.execute(new String[] { masterDeviceInfo.getName() });   
	}
	
	/**
	 * 按设备类型分别发送开关命令
	 */
	static void sendPowerCommand(boolean on, Collection devices) {
		// Buckets devices by type so that each type gets one switch packet holding all its packed
		// addresses. For example, three type-A devices and one type-B device produce two packets.
		// HashMap iteration means the order of the types is not fixed.
		HashMap<Integer, ArrayList<SlaveDevcieInfo>> map = new HashMap<Integer, ArrayList<SlaveDevcieInfo>>();
		// Unchecked cast: any element that is not a SlaveDevcieInfo throws ClassCastException
		// here.
		for (SlaveDevcieInfo info : (Collection<SlaveDevcieInfo>) devices) {
			int deviceType = info.getDeviceType();
			ArrayList<SlaveDevcieInfo> list = map.get(deviceType);
			if (list == null) {
				list = new ArrayList<SlaveDevcieInfo>();
				map.put(deviceType, list);
			}
			list.add(info);
		}
		for (Integer key : map.keySet()) {
			int deviceType = key;
			byte[] data = PacketCodec.buildSwitchCommand(on,
					DeviceManager.packAddresses(map.get(key)), deviceType);
			DeviceManager.sendData(data);
			try {
				// A 60 ms pause on the calling thread separates consecutive packets; an interrupt
				// only ends that pause early, and the loop continues.
				Thread.sleep(60L);
			} catch (InterruptedException e) {
			}
		}
	}
	
	void showAddGroupDialog() {
		// Starts with empty text; DeviceListCallbackListener handles the name the user enters.
		showInputDialog(getString(R.string.LIST_Add_Group), getString(R.string.LIST_Group_name), "",
				new DeviceListCallbackListener(this));
	}
	
	void showRenameDeviceDialog(SlaveDevcieInfo info) {
		self.showInputDialog(getString(R.string.LIST_Device_rename),
				getString(R.string.LIST_Type_Device_rename), info.getName(), new RenameDeviceListener(this, info));
	}
	
	void showRenameGroupDialog(DeviceGroup group) {
		self.showInputDialog(getString(R.string.LIST_Rename_group_Title),
				getString(R.string.LIST_Rename_group_Note), group.getGroupName(), new RenameGroupListener(this, group));
	}
	
	/**
	 * 选择要加入的分组
	 */
	void showGroupSelectMenu(SlaveDevcieInfo info) {
		ArrayList list = new ArrayList();
		// Only visible groups are offered. Each item's code is the group's index in groupList
		// (indexOf, so the first equal group), and the group itself is carried as the third Result
		// value.
		for (DeviceGroup group : (ArrayList<DeviceGroup>) groupList) {
			if (group.isVisible()) {
				int index = groupList.indexOf(group);
				list.add(new Result(index, group.getGroupName(), group));
			}
		}
		ActionMenu menu = new GroupSelectionListener(this, self, info);
		menu.setItems(list);
		menu.show(rootLayout);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onDestroy(){
		DeviceManager dc= DeviceManager.getInstance();
		// Deregisters so that DeviceManager notifications stop reaching this activity's update.
		dc.deleteObserver(this);
		super.onDestroy();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DeviceManager dc = 	DeviceManager.getInstance();
		if(dc!=null){
			// java.util.Observable ignores a second addObserver of the same object, so calling
			// this on every return does not duplicate notifications.
			dc.addObserver(self);
			refreshList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Only an action equal to "FromStartActivity", ignoring case, keeps the connection and
		// just refreshes. A null intent, a null action or any other action causes a full reload.
		if(intent==null || intent.getAction()==null ||  !intent.getAction().equalsIgnoreCase("FromStartActivity"))
		{
			//重新加载
			reloadDevices();
		}else{
			DeviceManager dc = 	DeviceManager.getInstance();
			if(dc!=null){
				dc.addObserver(self);
				refreshList();
			}
		}
		super.onNewIntent(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set content view before other code
		setContentView(R.layout.activity_devicelist);
		
		// get controls
		rootLayout = (LinearLayout) findViewById(R.id_activity_devicelist.layoutRoot);
		deviceListView = (ExpandableListView) findViewById(R.id_activity_devicelist.lstDevice);
		btnSetting = (ImageButton) findViewById(R.id_activity_devicelist.btnSetting);
        btnScan = (ImageButton) findViewById(R.id_activity_devicelist.btn_Scan);
        progBarScanning= (ProgressBar) findViewById(R.id_activity_devicelist.progBarScanning);
        tvTitle= (TextView) findViewById(R.id_activity_devicelist.tvTitle);
        tvScanInfo= (TextView) findViewById(R.id_activity_devicelist.tvScanInfo);
        tvempty=(TextView) findViewById(R.id_activity_devicelist.tvempty);
        
        btnAllOn= (Button) findViewById(R.id_activity_devicelist.btnAllON);
        btnAllOff= (Button) findViewById(R.id_activity_devicelist.btnAllOFF);
        btnAddGroup= (Button) findViewById(R.id_activity_devicelist.btnAddGroup);
        
        //初始化界面上的控件
        deviceListView.setEmptyView(tvempty);
        progBarScanning.setVisibility(View.INVISIBLE);
        tvScanInfo.setVisibility(View.INVISIBLE);

        
      //绑定事件
        btnScan.setOnClickListener(new DeviceListButtonClickListener(this));
        btnSetting.setOnClickListener(new ScanClickListener(this));
        deviceListView.setOnGroupClickListener(new GroupClickListener(this));
        btnAllOn.setOnClickListener(new SelectAllClickListener(this));
        btnAllOff.setOnClickListener(new DeselectAllClickListener(this));
        btnAddGroup.setOnClickListener(new DeviceListAddClickListener(this));
		

		// get data
        Intent treeIntent = getIntent();
        masterDeviceInfo = (TimerInfo) treeIntent.getSerializableExtra("MasterDeviceInfo");
        // A missing extra only produces a toast, and onCreate continues on to the load.
        if (masterDeviceInfo == null) {
            Toast.makeText(self, "MasterDeviceInfo is null", Toast.LENGTH_LONG).show();
        }
        
        
        wifiHelper = new WifiInfoHelper(this);
        
        // load devices
        self.loadDevices(true);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Redraws rows from the existing groupList only; regrouping happens in refreshList.
		this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//返回 back 事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 // Back stops the connection and ends the process with System.exit(0); returning true
			 // skips the default back handling.
			 DeviceManager dc=DeviceManager.getInstance();
			 if (dc!=null) dc.stopConnection();
			 
			 System.exit(0);
            return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
