/*
 * Creates and versions the SQLite database behind the DAOs. It holds four tables, and each is
 * keyed by a text uniID primary key. The framework calls onCreate on first open and onUpgrade when
 * the version number rises.
 */
package com.Welrerio.LEDZBSmart.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private static String databaseName = "LEDHiLightDB";
	/**
	 * Raising this number makes onUpgrade run on the next open. That drops all four tables, so
	 * every stored row is lost.
	 */
	private static int version = 1; // 数据库版本

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, version);
	}
	private static void createTables(SQLiteDatabase db){
	    db.execSQL("CREATE TABLE CustomMode(uniID TEXT primary key,"+ "itemName TEXT,"+ "recDate INTEGER,speed INTEGER, runModeType INTEGER);");
        db.execSQL("CREATE TABLE ModeColorItem(uniID TEXT primary key,"+ "colorInt INTEGER,"+ "masterUniID TEXT,itemNo INTEGER);");
        //管理分组
        db.execSQL("CREATE TABLE GroupInfo(uniID TEXT primary key,"+ "deviceType INTEGER,"+ "groupName TEXT,imageName TEXT,isExpanded INTEGER);");
        //设备信息
        db.execSQL("CREATE TABLE CDLedDeviceInfo(uniID TEXT primary key,"+ "deviceName TEXT,"+ "groupUniID TEXT,deviceType INTEGER,slaverVersionNum INTEGER);");
	
	}
	@Override
	//数据库第一次被创建时onCreate会被调用
	public final void onCreate(SQLiteDatabase db) {
	
		createTables(db);
	}

	@Override
	//数据库版本变化时调用onUpgrade,删除旧表后重新建表
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
	    db.execSQL("DROP TABLE IF EXISTS CustomMode");
	    db.execSQL("DROP TABLE IF EXISTS ModeColorItem");
	    db.execSQL("DROP TABLE IF EXISTS GroupInfo");
	    db.execSQL("DROP TABLE IF EXISTS CDLedDeviceInfo");
        // Rebuilds the tables with the same statements as onCreate, so both paths end with the
        // same schema.
        createTables(db);
	}

}
