/*
 * Keeps a per-user wrong-question table named wrong_question_record_ plus the user, with one row
 * per question ID since that column is the primary key. createTable must run for a user before the
 * other calls; it runs from QuestionRecordTableUtil's init methods. The other calls rebuild the
 * name from the user each time, so the class keeps no per-user state. saveToWrongList inserts or
 * updates a row and tracks the wrong count, removeFromWrongList deletes it, getQuestionRecordList
 * reads rows back, and errors are printed and swallowed.
 */
package com.velmelia.eSchool.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velmelia.eSchool.bean.QuestionBean;

import java.util.ArrayList;

//此处的数据库主要记录了用户错题集
public class WrongQuestionRecordTableUtil extends DataBaseUtil {

    private static WrongQuestionRecordTableUtil mWrongQuestionRecordTableUtil;
    /**
     * Set from the call that creates the instance; the second null check inside the lock means
     * concurrent first calls build only one instance.
     */
    private static Context mContext;
    private static String tableFirstName = "wrong_question_record_";

    public static WrongQuestionRecordTableUtil getInstance(Context context) {
        if (mWrongQuestionRecordTableUtil == null) {
            synchronized (WrongQuestionRecordTableUtil.class) {
                if (mWrongQuestionRecordTableUtil == null) {
                    mWrongQuestionRecordTableUtil = new WrongQuestionRecordTableUtil();
                    mContext = context;
                }
            }
        }
        return mWrongQuestionRecordTableUtil;
    }

    public void createTable(String user) {
        String sql;
        try {

            String tableName = tableFirstName + user;

            // Uses the inherited tableIsExist with an explicit database and name; an existing
            // table is left as it is, with no column sync.
            if (!tableIsExist(getSQLiteDatabase(mContext), tableName)) {
                sql = "CREATE TABLE IF NOT EXISTS " +tableName+
                        "(questionID INTEGER PRIMARY KEY,"+ /*唯一*/
                        "wrongTimes INTEGER DEFAULT(0),"/*错误次数*/+
                        "vehicleModel VARCHAR(30),"/*车型*/+
                        "status INTEGER DEFAULT(1)"/*做对了还是做错了*/+
                        ")";
                getSQLiteDatabase(mContext).execSQL(sql);
            }
            tableName = tableFirstName + user;
            if (!tableIsExist(getSQLiteDatabase(mContext), tableName)) {
                sql = "CREATE TABLE IF NOT EXISTS " +tableName+
                        "(questionID INTEGER PRIMARY KEY,"+ /*唯一*/
                        "wrongTimes INTEGER DEFAULT(0),"/*错误次数*/+
                        "vehicleModel VARCHAR(30),"/*车型*/+
                        "status INTEGER DEFAULT(1)"/*做对了还是做错了*/+
                        ")";
                getSQLiteDatabase(mContext).execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 加入错题集
     * @param questionID 题目ID
     */
    public void saveToWrongList(int questionID, String user) {
        // A wrong answer: status 2 counts it (a new row starts at 1).
        saveToWrongList(questionID,2, user);
    }

    /***
     * 加入错题集
     * @param questionID 题目ID
     */
    public void saveToWrongList(int questionID,int status, String user) {
        try {
            String tableName = tableFirstName + user;
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
            // questionID is the primary key, so this finds zero or one row.
            Cursor cursor = sqLiteDatabase.query(tableName,null,"questionID=?",new String[]{questionID+""},null,null,null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("questionID", questionID);
            contentValues.put("status", status);
            if(cursor.moveToNext()){
                //更新
                contentValues.put("wrongTimes", status==2? cursor.getInt(cursor.getColumnIndex("wrongTimes"))+1:0);
                sqLiteDatabase.update(tableName, contentValues, "questionID=?", new String[]{questionID+""});
            } else {
                //创建
                if(status == 2){
                    // A first wrong answer starts the count at 1.
                    contentValues.put("wrongTimes", 1);
                } else {
                    contentValues.put("wrongTimes", 0);
                }
                sqLiteDatabase.insert(tableName, null, contentValues);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the question's row entirely, unlike a status other than 2 in saveToWrongList, which
     * only zeroes the count.
     */
    public void removeFromWrongList(int questionID, String user){
        try {
            String tableName = tableFirstName + user;
            getSQLiteDatabase(mContext).delete(tableName,"questionID=?",new String[]{questionID+""});
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清空表数据
     */
    public void clearQuestionTable(SQLiteDatabase sqLiteDatabase, String tableName){
        // The caller supplies both the database and the table name; all rows are deleted and the
        // table is kept.
        try {
            sqLiteDatabase.execSQL("DELETE FROM " + tableName);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills only question ID, wrong count and status, leaving the question text unset; a missing
     * table or an error yields an empty or partial list.
     */
    public ArrayList<QuestionBean> getQuestionRecordList(String user){
        ArrayList<QuestionBean> questionBeans = new ArrayList<>();
        try{
            String tableName = tableFirstName + user;
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
            Cursor cursor = sqLiteDatabase.query(tableName,null,null,null,null, null, null);
            while (cursor.moveToNext()){
                QuestionBean tempQuestion = new QuestionBean();
                tempQuestion.setQuestionID(cursor.getInt(cursor.getColumnIndex("questionID")));
                tempQuestion.setWrongTimes(cursor.getInt(cursor.getColumnIndex("wrongTimes")));
                tempQuestion.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                questionBeans.add(tempQuestion);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return questionBeans;
    }
}
