/*
 * Stores wrong-answer records in a single table, check_wrong_record, inside the shared question
 * database. A private constructor forces callers through getInstance, which records the Context
 * used to open the database. createTable must run before saveWrongChoice or getWrongChoice, both
 * of which depend on the table existing. saveWrongChoice appends one row per call, getWrongChoice
 * turns every row into a QuestionBean, and clearQuestionTable removes them all.
 */
package com.velmelia.eSchool.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velmelia.eSchool.bean.QuestionBean;

import java.util.ArrayList;

public class CheckWrongRecordTableUtil extends DataBaseUtil {
    private static Context mContext;

    private static String tableFirstName = "check_wrong_record";

    private static CheckWrongRecordTableUtil mCheckWrongRecordDb = null;

    private CheckWrongRecordTableUtil() {
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from creating two instances. The Context from the first successful call is the one
     * kept.
     */
    public static CheckWrongRecordTableUtil getInstance(Context context) {
        if (mCheckWrongRecordDb == null) {
            synchronized (CheckWrongRecordTableUtil.class) {
                if (mCheckWrongRecordDb == null) {
                    mCheckWrongRecordDb = new CheckWrongRecordTableUtil();
                    mContext = context;
                }
            }
        }
        return mCheckWrongRecordDb;
    }

    public void createTable() {
        try {
            String tableName = tableFirstName;
            boolean sqlTabel = tableIsExist(getSQLiteDatabase(mContext), tableName);
            // The existence check skips building and running the statement when the table is
            // already there.
            if (!sqlTabel) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
                stringBuilder.append(tableName);
                stringBuilder.append("(");
                stringBuilder.append("sequence").append(" INTEGER PRIMART KEY,");
                stringBuilder.append("questionID").append(" INTEGER,");
                stringBuilder.append("wrongChoice").append(" TEXT,");
                stringBuilder.append("wrongID").append(" INTEGER,");
                stringBuilder.append("selectAns").append(" TEXT,");
                // The default of 2 applies only to inserts that omit status; saveWrongChoice
                // always supplies one.
                stringBuilder.append("status").append(" INTEGER DEFAULT(2)");
                stringBuilder.append(")");
                getSQLiteDatabase(mContext).execSQL(stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveWrongChoice(int sequence, int questionID, int status, String wrongChoice, int wrongID, String selectAns) {
        try {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("sequence", sequence);
            mContentValues.put("questionID", questionID);
            mContentValues.put("wrongChoice", wrongChoice);
            mContentValues.put("status", status);
            mContentValues.put("wrongID", wrongID);
            mContentValues.put("selectAns", selectAns);
            String tableName = tableFirstName;
            // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and
            // that result is ignored here.
            getSQLiteDatabase(mContext).insert(tableName, null, mContentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearQuestionTable() {
        String tableName = tableFirstName;
        // Unlike the other methods, this is not wrapped in try/catch, so an error such as a
        // missing table reaches the caller.
        getSQLiteDatabase(mContext).execSQL("DELETE" + " FROM " + tableName);
    }

    public ArrayList<QuestionBean> getWrongChoice() {
        ArrayList<QuestionBean> arrayList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            String tableName = tableFirstName;
            // Reads every row with no filter or ordering; each row fills sequence, question ID,
            // wrong choice, the selectAns string and status on a new bean.
            mCursor = getSQLiteDatabase(mContext).query(tableName, null, null, null, null,
                    null, null);
            while (mCursor.moveToNext()) {
                QuestionBean mQuestionBean = new QuestionBean();
                mQuestionBean.setSequence(mCursor.getInt(mCursor.getColumnIndex("sequence")));
                mQuestionBean.setQuestionID(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                mQuestionBean.setWrongChoice(mCursor.getString(mCursor.getColumnIndex("wrongChoice")));
                mQuestionBean.setSelectAnsStr(mCursor.getString(mCursor.getColumnIndex("selectAns")));
                mQuestionBean.setStatus(mCursor.getInt(mCursor.getColumnIndex("status")));
                arrayList.add(mQuestionBean);
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
