/*
 * Static helpers that join live device objects with the stored group and device tables.
 * groupDevices attaches each device to its stored group and gathers the rest into a hidden
 * catch-all group. The other methods create, rename or delete groups and write device records, and
 * each one builds its own DAOs from the given Context. Device records are always looked up by the
 * device's getName value.
 */
package com.Welrerio.LEDZBSmart.devicestore;

import android.content.Context;

import com.Welrerio.LEDZBSmart.COMM.Model.SlaveDevcieInfo;

import java.util.ArrayList;
import java.util.UUID;

public final class GroupManager {
	// region (android-style) static使用私有名字.

	private static DeviceRecord toDeviceRecord(SlaveDevcieInfo d) {
		// Copies all five stored fields from a live device. The device's getName becomes the
		// record key.
		DeviceRecord ret = new DeviceRecord();
		ret.deviceName = d.getAlias();
		ret.deviceType = d.getDeviceType();
		ret.groupUniId = d.getGroupId();
		ret.uniId = d.getName();
		ret.slaverVersionNum = d.getVersion();
		return ret;
	}

	/**
	 * Compares ids without regard to case and returns null when nothing matches. A null groupId
	 * never matches, because equalsIgnoreCase(null) is false.
	 */
	private static DeviceGroup findGroup(final String groupId, final ArrayList arrGroup) {
		for (Object g : arrGroup) {
		    DeviceGroup gi = (DeviceGroup) g;
			if (gi.groupId.equalsIgnoreCase(groupId)) {
				return gi;
			}
		}
		return null;
	}

	// endregion

	// region 静态工具函数。
	public static ArrayList groupDevices(final ArrayList list, Context context) {
		// Example: device A has a record in loaded group G, device B's record names a group that
		// was not loaded, and device C has no record. G gets A, and the hidden group gets B and C.
		DeviceGroupDao groupDao = new DeviceGroupDao(context);
		DeviceInfoDao deviceDao = new DeviceInfoDao(context);

		// 加载全部分组
		ArrayList listGroup = groupDao.loadAll();

		ArrayList tmpUndefinedList = new ArrayList();

		for (Object o : list) {
		    SlaveDevcieInfo d = (SlaveDevcieInfo) o;
			DeviceRecord di = deviceDao.findById(d.getName());
			
			if (di != null) {
				// 获得具体分组信息，存放
				DeviceGroup gi = findGroup(di.groupUniId, listGroup);
				if (gi != null) {
					gi.devices.add(d);
				} else {
					tmpUndefinedList.add(d);
				}
			} else {
				tmpUndefinedList.add(d);
			}
		}

		// 构造不分组情况下的组。（未分组情况）
		DeviceGroup dummy = new DeviceGroup();
		dummy.groupId = "";
		dummy.groupName = "";
		dummy.imageName = "";
		dummy.deviceType = SlaveDevcieInfo.TYPE_NONE;
		dummy.visible = false;
		dummy.expanded = true;
		for (Object o : tmpUndefinedList) {
			dummy.devices.add(o);
		}
		// The catch-all group is always appended last, even when it holds no devices.
		listGroup.add(dummy);

		return listGroup;
	}

	public static void saveDevice(SlaveDevcieInfo d, Context ctx) {
		DeviceInfoDao deviceDao = new DeviceInfoDao(ctx);
		DeviceRecord dr = deviceDao.findById(d.getName());
		if (dr == null) {
			dr = toDeviceRecord(d);
		}
		// These copies run on both paths, so the saved record always matches the live device,
		// whether or not a record already existed.
		dr.deviceName = d.getAlias();
		dr.deviceType = d.getDeviceType();
		dr.groupUniId = d.getGroupId();
		dr.uniId = d.getName();
		dr.slaverVersionNum = d.getVersion();
		deviceDao.save(dr);
	}

	public static void assignDeviceGroup(SlaveDevcieInfo d, String groupId, Context ctx) {
		DeviceInfoDao deviceDao = new DeviceInfoDao(ctx);
		DeviceRecord dr = deviceDao.findById(d.getName());
		if (dr == null) {
			dr = toDeviceRecord(d);
		}
		// For a device already stored, only its group changes. A new record takes all its other
		// fields from the device.
		dr.groupUniId = groupId;
		deviceDao.save(dr);
	}

	public static void renameGroup(DeviceGroup g, String groupName, Context ctx) {
		DeviceGroupDao groupDao = new DeviceGroupDao(ctx);
		g.groupName = groupName;
		groupDao.save(g);
	}

	public static void createGroup(String groupName, Context ctx) {
		DeviceGroupDao groupDao = new DeviceGroupDao(ctx);
		DeviceGroup g = new DeviceGroup();
		// A random UUID key makes save take the insert path. The new group keeps DeviceGroup's
		// default expanded state of true.
		g.groupId = UUID.randomUUID().toString();
		g.groupName = groupName;
		g.imageName = "";
		g.deviceType = SlaveDevcieInfo.TYPE_NONE;
		groupDao.save(g);
	}

	public static void renameDevice(SlaveDevcieInfo d, String name, Context ctx) {
		DeviceInfoDao deviceDao = new DeviceInfoDao(ctx);
		DeviceRecord dr = deviceDao.findById(d.getName());
		if (dr == null) {
			dr = toDeviceRecord(d);
		}
		dr.deviceName = name;
		deviceDao.save(dr);

	}

	public static void deleteGroup(String groupId, Context ctx) 
	{
		DeviceGroupDao groupDao = new DeviceGroupDao(ctx);
		DeviceInfoDao deviceDao = new DeviceInfoDao(ctx);
		//1.删除组本身
		groupDao.deleteByKey(groupId);
		//2.删除/清理设备数据库中的关联。
		 ArrayList list = deviceDao.listByGroup(groupId);
		 for(Object o:list){
		       DeviceRecord d = (DeviceRecord)o;
		       d.groupUniId =null;
		 }
		 // These records already exist, so each upsert becomes an update of the cleared group
		 // column.
		 deviceDao.saveAll(list);
	}

	public static void clearDeviceGroup(String uniId, Context ctx) {
		DeviceInfoDao deviceDao = new DeviceInfoDao(ctx);
		// Does nothing when the device has no stored record.
		DeviceRecord d = deviceDao.findById(uniId);
		if (d != null) {
		    d.groupUniId = null;
			deviceDao.save(d);
		}
	}

	// endregion
}
