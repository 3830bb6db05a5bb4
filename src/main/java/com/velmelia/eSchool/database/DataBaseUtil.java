/*
 * Shared base for the table helpers. It lazily opens the "question" SQLite database through
 * QuestionDatabaseHelper at DATABASE_VERSION and offers delete, drop and table-existence helpers.
 * The db handle is an instance field, so each helper instance opens and keeps its own handle to
 * the same database file. The first open is what makes SQLiteOpenHelper run onCreate or onUpgrade.
 */
package com.velmelia.eSchool.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseUtil {
    /**
     * Raising this value makes the next open call QuestionDatabaseHelper.onUpgrade with the old
     * version.
     */
    public static final int DATABASE_POST_VERSION = 4;//数据库版本
    public static final int DATABASE_VERSION = DATABASE_POST_VERSION;
    private SQLiteDatabase db = null;
    private static DataBaseUtil mDataBaseUtil = null;

    public static DataBaseUtil getInstance(Context context) {
        if (mDataBaseUtil == null) {
            synchronized (AllQuestionDataBaseUtil.class) {
                mDataBaseUtil = new DataBaseUtil();
            }
        }
        return mDataBaseUtil;
    }

    void deleteFromTable(Context mContext, String tableName) {
        try {
            SQLiteDatabase mSQLiteDatabase = getSQLiteDatabase(mContext);
            // A null where clause deletes every row; errors, such as a missing table, are printed
            // and ignored.
            mSQLiteDatabase.delete(tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method lock plus the class lock ensure that only one helper is constructed for this
     * instance. getWritableDatabase then creates or upgrades the schema on first use.
     */
    synchronized SQLiteDatabase getSQLiteDatabase(Context mContext) {
        if (db == null) {
            synchronized (DataBaseUtil.class) {
                if (db == null) {
                    QuestionDatabaseHelper mDatabaseHelper = new QuestionDatabaseHelper(mContext, QuestionDatabaseHelper.DRIVING_DATABASE_NAME, null, DATABASE_VERSION);
                    db = mDatabaseHelper.getWritableDatabase();
                }
            }
        }
        return db;
    }

    public void dropTable(Context mContext, String tableName) {
        try {
            String sql = "DROP TABLE " + tableName;
            getSQLiteDatabase(mContext).execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts sqlite_master entries of type table with the trimmed name. It returns true only for a
     * count above zero, and false on zero, on no row or on any exception.
     */
    boolean tableIsExist(SQLiteDatabase db, String tableName) {
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
                    + tableName.trim() + "' ";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    cursor.close();
                    return true;
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
