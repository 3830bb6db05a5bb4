/*
 * Sets up a local SQLite database file named "type" that holds lookup tables. When the platform
 * first creates the file, onCreate builds four id/name tables and a city table whose rows also
 * carry a provinceId.
 */
package com.velmelia.eSchool.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDatabaseHelper extends SQLiteOpenHelper{
	private Context context;
	
	/**
	 * Package-private, so only code in the db package can open this database; the version argument
	 * drives SQLiteOpenHelper's create and upgrade callbacks.
	 */
	BaseDatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, "type", factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createBaseTable(db,"student_type");
		createBaseTable(db,"vehicle_type");
		createBaseTable(db,"violation_type");
		createBaseTable(db,"province");
		createCityTable(db,"city");
	}
	
	/**
	 * Each failure is printed and swallowed, so one bad table does not stop onCreate from building
	 * the rest; the table name is spliced into the SQL text, so it must be a valid identifier.
	 */
	private void createBaseTable(SQLiteDatabase db, String table) {
		try {
			String sql = "CREATE TABLE IF NOT EXISTS "+table+"(id INTEGER PRIMARY KEY,name VARCHAR(64))";
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void createCityTable(SQLiteDatabase db, String table) {
		try {
			String sql = "CREATE TABLE IF NOT EXISTS "+table+"(id INTEGER PRIMARY KEY,provinceId INTEGER,name VARCHAR(64))";
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
}
