/*
 * Base class for LED control fragments. onCreate reads the target devices, their type and the
 * minimum version from the fragment arguments, and packs the device addresses once into
 * deviceInfoBytes for subclass commands. Outgoing buffers go through one BufferedSender, created
 * as LedCommCallback: starting a task stops any previous one, and onDestroy stops it.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.Welrerio.LEDZBSmart.COMM.BufferedSender;
import com.Welrerio.LEDZBSmart.COMM.DeviceManager;
import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import java.util.ArrayList;

public abstract class LEDControlFragmentBase extends Fragment {

	BufferedSender sendTask;
	ArrayList deviceList;
	int deviceType;
	
	byte[] deviceInfoBytes;
	
	/**
	 * Keeps 0xFF only when there are no arguments; with arguments, a missing "MinDeviceVersion"
	 * key makes getInt return 0.
	 */
	int minDeviceVersion = 0XFF;

	public abstract void onDataReceived(byte[] data);

	public final void cancelTask() {
		if (sendTask != null) {
			sendTask.stop();
			sendTask = null;
		}
	}

	public final void startTask(int unit, int size) {
		if (sendTask != null) {
			sendTask.stop();
			sendTask = null;
		}
		sendTask = new LedCommCallback(this);
		sendTask.start(unit, size);
	}

	/**
	 * Buffers are dropped when no task is running.
	 */
	public final void sendBytes(byte[] buffer) {
		if (sendTask != null) {
			sendTask.enqueue(buffer);
		}
	}


	

	/**
	 * Pacing grows with the device count: up to 10 devices use unit 100, 11 to 20 use 150, and
	 * more use 200, e.g. 15 devices give 150. Size is always 2.
	 */
	public final void startTaskForDeviceCount() {
		if (deviceList.size() <=10) {
			startTask(100, 2);
		} else {
			if (deviceList.size() <= 20) {
				startTask(150, 2);
			}else{
				startTask(200, 2);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		if (getArguments() != null) {
			deviceList = getArguments().getParcelableArrayList(	"SlaveDevcieList");
			
			// Defaults to TYPE_RGBW_BOTH when the key is absent.
			deviceType = getArguments().getInt(	"DeviceType" ,SlaveDevcieInfo.TYPE_RGBW_BOTH);
			
			deviceInfoBytes= DeviceManager. packAddresses(deviceList);
			
			minDeviceVersion = getArguments().getInt(	"MinDeviceVersion");
			
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		cancelTask();
		super.onDestroy();
	}
}
