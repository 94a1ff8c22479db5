/*
 * Maps DeviceGroup objects to rows of the GroupInfo table, using uniID as the key. Inherited save
 * and delete handle writes, and loadAll reads every row back into a list of groups. It reads back
 * the stored columns only, so each loaded group keeps visible true and has an empty device list.
 */
package com.Welrerio.LEDZBSmart.devicestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Welrerio.LEDZBSmart.database.AbstractDao;

import java.util.ArrayList;

public final class DeviceGroupDao extends AbstractDao {

        public DeviceGroupDao(Context context) {
            super(context);
        }

        @Override
        protected final String getTableName() {
            return "GroupInfo";
        }

        @Override
        protected final String getKeyColumn() {
            return "uniID";
        }

        @Override
        protected final ContentValues toContentValues(final Object o) {
            ContentValues cv = new ContentValues();
            DeviceGroup g = (DeviceGroup) o;

            cv.put("uniID",  g.groupId);
            cv.put("groupName", g.groupName);
            cv.put("imageName", g.imageName);
            cv.put("deviceType",  g.deviceType);
            // The boolean goes into an INTEGER column. loadAll treats only a stored value of 1 as
            // expanded.
            cv.put("isExpanded",  g.expanded);
            return cv;
        }

        @Override
        protected final String getKey(Object o) {
            return ((DeviceGroup) o).groupId;
        }

        /**
         * Opens a readable database, turns each row into a new DeviceGroup, and closes the cursor
         * before the database. With no rows it returns an empty list.
         */
        public final ArrayList loadAll() {
            ArrayList list = new ArrayList();

            String sql = "SELECT * FROM " + this.getTableName() + " ";
            SQLiteDatabase db = this.helper.getReadableDatabase();
            Cursor cur = db.rawQuery(sql, null);
            while (cur.moveToNext()) {
                DeviceGroup g = new DeviceGroup();
                        g.groupId = getStringColumn("uniID",cur);
                        g.groupName =getStringColumn("groupName", cur);
                        g.imageName= getStringColumn("imageName", cur);
                        g.deviceType=getIntColumn("deviceType", cur);
                        // Any stored value other than 1, including 0, gives expanded false.
                        g.expanded= cur.getInt(cur.getColumnIndex("isExpanded"))==1;
                        list.add(g);
            }
            cur.close();
            db.close();
            return list;
        }

}
