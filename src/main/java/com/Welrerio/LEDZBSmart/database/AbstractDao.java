/*
 * Shared base for DAOs that each store one kind of object in one table, keyed by a single text
 * column. A subclass supplies the table name, the key column, the key of an object and its column
 * values. save, saveAll and deleteByKey each open a writable database from the helper, do their
 * work and close it. Every write goes through upsert, which checks whether the key exists before
 * choosing update or insert.
 */
package com.Welrerio.LEDZBSmart.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public abstract class AbstractDao
{

    /** 数据库助手. */
    protected DatabaseHelper helper;

    /**
     * Instantiates a new abstract dao.
     */
    public AbstractDao(Context context)
    {
        this.helper = new DatabaseHelper(context);
    }

    protected abstract ContentValues toContentValues(Object o);

    protected abstract String getTableName();

    protected abstract String getKeyColumn();

    protected abstract String getKey(Object o);

    /**
     * Reads a column by name from the cursor's current row, so callers need not track column
     * positions.
     */
    public static String getStringColumn(final String name, final Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    public static int getIntColumn(final String name, final Cursor cursor)
    {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    /**
     * COUNT(*) always returns exactly one row, so moveToFirst is safe. A count above zero selects
     * update; otherwise the row is inserted.
     */
    private void upsert(Object o, SQLiteDatabase db)
    {
        boolean exists = false;
        String sql = "SELECT COUNT(*) FROM " + this.getTableName() + " WHERE "
            + this.getKeyColumn() + "=?";
        Cursor cur = db.rawQuery(sql, new String[]
            { String.valueOf(getKey(o)) });
        cur.moveToFirst();
        if (cur.getInt(0) > 0)
            exists = true;
        cur.close();

        ContentValues cv;
        if (exists)
        {
            cv = toContentValues(o);
            db.update(this.getTableName(), cv, this.getKeyColumn() + "=?",
                new String[]
                { getKey(o) });
        }
        else
        {
            cv = toContentValues(o);
            // Puts the key into the insert values, so a new row is keyed even if toContentValues
            // leaves that column out.
            cv.put(getKeyColumn(), getKey(o));
            db.insert(this.getTableName(), null, cv);
        }
    }

    /**
     * Save.
     */
    public final void save(Object o)
    {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        upsert(o, db);
        db.close();
    }
    
    public final void deleteByKey(String key){
        SQLiteDatabase db = this.helper.getWritableDatabase();

        db.delete(this.getTableName(), this.getKeyColumn() + "=?", new String[]
            {key});
        db.close();
    }

    /**
     * Save all.
     */
    public final void saveAll(ArrayList objs)
    {
        // One database stays open for the whole list instead of being reopened for each object. An
        // empty list just opens and closes it.
        SQLiteDatabase db = this.helper.getWritableDatabase();
        for (Object o : objs)
        {
            upsert(o, db);
        }
        db.close();
    }
}
