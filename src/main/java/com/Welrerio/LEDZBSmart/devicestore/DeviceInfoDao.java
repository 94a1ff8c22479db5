/*
 * Maps DeviceRecord objects to rows of the CDLedDeviceInfo table, keyed by uniID. Writes use the
 * inherited upsert. listByGroup and findById each open a readable database, copy matching rows
 * into new DeviceRecord objects, and close the cursor and database before returning. Both queries
 * pass their argument as a bound parameter instead of joining it into the SQL.
 */
package com.Welrerio.LEDZBSmart.devicestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Welrerio.LEDZBSmart.database.AbstractDao;

import java.util.ArrayList;

public final class DeviceInfoDao extends AbstractDao {

	public DeviceInfoDao(Context context) {
		super(context);
		
	}

	@Override
	protected final String getTableName() {
		
		return "CDLedDeviceInfo";
	}

	@Override
    protected final String getKeyColumn() {
		return "uniID";
	}

	@Override
    protected final ContentValues toContentValues(final Object o) {
		DeviceRecord d = (DeviceRecord) o;
		ContentValues cv = new ContentValues();
		cv.put("uniID", d.uniId);
		cv.put("deviceName", d.deviceName);
		cv.put("groupUniID", d.groupUniId);
		cv.put("deviceType", d.deviceType);
		cv.put("slaverVersionNum", d.slaverVersionNum);
		return cv;
	}

	@Override
    protected final String getKey(final Object o) {
		DeviceRecord d = (DeviceRecord) o;
		return d.uniId;
	}

	/**
	 * Returns every record whose groupUniID equals groupId, or an empty list if none match.
	 * deleteGroup uses this to find the devices it must detach.
	 */
	public final ArrayList listByGroup(String groupId) {
		ArrayList list = new ArrayList();
		String sql = "SELECT * FROM " + this.getTableName() + " WHERE "
				+ "groupUniID" + "=?";
		SQLiteDatabase db = this.helper.getReadableDatabase();
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(groupId) });
		while (cur.moveToNext()) {
		    DeviceRecord d = new DeviceRecord();
            d.uniId = getStringColumn("uniID", cur);
            d.deviceName = getStringColumn("deviceName", cur);
            d.groupUniId = getStringColumn("groupUniID", cur);
            d.deviceType = getIntColumn("deviceType", cur);
            d.slaverVersionNum = getIntColumn("slaverVersionNum", cur);
            list.add(d);
		}
		cur.close();
		db.close();
		return list;
	}

	/**
	 * Because uniID is the primary key, at most one row can match, so only the first row is read.
	 * Returns null when the key is not stored.
	 */
	public final DeviceRecord findById(String uniId) {
		DeviceRecord ret = null;
		String sql = "SELECT * FROM " + this.getTableName() + " WHERE "
				+ "uniID" + "=?";
		SQLiteDatabase db = this.helper.getReadableDatabase();
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(uniId) });
		if (cur.moveToNext()) {
		    DeviceRecord d = new DeviceRecord();
            d.uniId = getStringColumn("uniID", cur);
            d.deviceName = getStringColumn("deviceName", cur);
            d.groupUniId = getStringColumn("groupUniID", cur);
            d.deviceType = getIntColumn("deviceType", cur);
            d.slaverVersionNum = getIntColumn("slaverVersionNum", cur);
			ret = d;
		}
		cur.close();
		db.close();
		return ret;
	}
}
