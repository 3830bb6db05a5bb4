/*
 * Keeps one SQLite answer-record table per user, exam type and test, named question_record_ plus
 * those three parts joined by underscores, and reads and writes question rows in it. The singleton
 * holds the current table name as shared state. initQuestionRecord or initChapterQuestion must run
 * first, since every later read, write or clear targets whichever table they last picked. Those
 * two methods create the table or add a missing column to an existing one, make sure the user's
 * wrong-question table exists, and may fill the table with questions. The add methods then record
 * each answer and keep a running wrong count.
 */
package com.velmelia.eSchool.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.velmelia.eSchool.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 做题记录表 表名为 question_record_ + user + 考试类型 + 试卷ID 要与使用者挂钩
 */
public class QuestionRecordTableUtil extends DataBaseUtil {
    /**
     * Prefix of every record table name; for user u1, type inorder and test 3 the table is
     * question_record_u1_inorder_3.
     */
    private static String QUESTION_RECORD = "question_record_";

    /**
     * Table that every read and write uses; only the two init methods set it, and each call
     * replaces it, so switching user or test means calling one of them again.
     */
    private String tableName;

    /**
     * These strings are spliced into the table name; within this class only TYPE_INORDER changes
     * what initQuestionRecord does.
     */
    public static final String TYPE_EXAM = "exam";//正常考试
    public static final String TYPE_SIMULATION = "simulation";//模拟考试
    public static final String TYPE_SPECIAL_EXERCISE =  "special";//专项
    public static final String TYPE_INORDER = "inorder";//顺序练习
    public static final String TYPE_RANDOM = "random";//随机练习
    public static final String TYPE_WRONG = "wrong";//我的错题
    public static final String TYPE_CHAPTER = "chapter";//专题练习
    public static final String TYPE_DIFFICULT = "difficult";//难题

    
    private QuestionRecordTableUtil(){}

    private static QuestionRecordTableUtil mQuestionRecordDb;
    /**
     * Context from the call that created the instance; later getInstance calls keep it and ignore
     * their argument.
     */
    private static Context mContext;

    public static QuestionRecordTableUtil getInstance(Context context) {
        if (mQuestionRecordDb == null) {
            synchronized (QuestionRecordTableUtil.class){
                mQuestionRecordDb = new QuestionRecordTableUtil();
                mContext = context;
            }
        }
        return mQuestionRecordDb;
    }

    /**
     * 初始化做题记录表 表不存在则创建 否则同步表结构
     */
    public void initQuestionRecord(String user, String examType, int testID, String extra){
        String sql;
        try {
            // Set before the existence check because tableIsExist and syncTableStructure read this
            // field rather than take a name.
            tableName = QUESTION_RECORD + user + "_" + examType+ "_" + testID;

            //首先判断这个表存不存在
            if(!tableIsExist()){
                sql = "CREATE TABLE IF NOT EXISTS "+tableName+
                        "(sequence INTEGER PRIMARY KEY,"+
                        "questionID INTEGER,"+
                        "questionType INTEGER,"+
                        "questionChoiceType INTEGER,"+
                        "questionContent TEXT,"+ //题干内容
                        "questionChoice VARCHAR(4000),"/*选项json串*/+
                        "questionAnswer VARCHAR(30),"+
                        "questionAnalysis TEXT,"+
                        "wrongTimes INTEGER DEFAULT(0),"/*错误次数*/+
                        "status INTEGER DEFAULT(1),"/*是否正确 1为正确 2为错误*/+
                        "selectAns TEXT DEFAULT('0')"+/*选了哪种答案*/
                        ")";
                SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
                sqLiteDatabase.execSQL(sql);
            } else {
                syncTableStructure();
            }
            // Only sequential practice is filled here: this instance, now pointing at the new
            // table, is handed to AllQuestionDataBaseUtil with testID and extra; other types start
            // empty until answers are added or initChapterQuestion loads questions.
            if(examType.equals(TYPE_INORDER)){
                //按顺序练习要初始化
                AllQuestionDataBaseUtil.getInstance(mContext).initQuestionRecordDb(this,testID,extra);
            }
            /**
             * 初始化错题集
             */
            WrongQuestionRecordTableUtil.getInstance(mContext).createTable(user);
        } catch (Exception e){
            // Errors are only printed and the caller is not told; tableName keeps the value set
            // above.
            e.printStackTrace();
        }
    }

    /**
     * 表是否存在
     */
    private boolean tableIsExist(){
        boolean result = false;
        try {
            String tableNames = tableName;
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);

            // Looks the name up in sqlite_master; the name is trimmed and quoted as a string
            // literal.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+tableNames.trim()+"' ";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
            // count(*) yields one row, so the answer depends on whether that count is above zero;
            // any exception leaves the result false, which makes the caller try to create the
            // table.
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e){
        }
        return result;
    }

    /**
     * 初始化用户的题目
     */
    void initQuestionRecordList(List<QuestionBean> questionBeans){
        try{
            //判断表里数据是否跟现在传过来的questionBeans完全一样
            //如果没有一样就添加
            //如果一样就什么都不做
            if(!isAreConsistent(getQuestionRecordList(),questionBeans)){

                //先清空
                deleteFromTable(mContext, tableName);
                // Inserts run in one transaction; sequence is numbered from 1 in list order, so
                // the first question gets sequence 1.
                getSQLiteDatabase(mContext).beginTransaction();
                Gson gson = new Gson();
                for(int i=0; i<questionBeans.size(); i++){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("sequence", i+1);
                    contentValues.put("questionID",questionBeans.get(i).getQuestionID());
                    contentValues.put("questionType",questionBeans.get(i).getQuestionType());
                    contentValues.put("questionChoiceType",questionBeans.get(i).getQuestionChoiceType());
                    contentValues.put("questionContent",questionBeans.get(i).getQuestionContent());
                    contentValues.put("questionChoice",questionBeans.get(i).getQuestionChoiceString(gson));
                    contentValues.put("questionAnswer",questionBeans.get(i).getQuestionAnswer());
                    contentValues.put("questionAnalysis",questionBeans.get(i).getQuestionAnalysis());
                    // Every loaded row starts as status 1 (not wrong), with a zero wrong count and
                    // selectAns set to undo, which differs from the column default of '0'.
                    contentValues.put("status",1); //设置初始状态
                    contentValues.put("wrongTimes",0); //设置初始错误次数
                    contentValues.put("selectAns","undo"); //设置初始选择
                    SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
                    sqLiteDatabase.insert(tableName,null,contentValues);
                }
                SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
                // Marking success before endTransaction is what commits the inserts; without it
                // they would be rolled back.
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads every column of every row of the current table into beans, decoding the choice JSON
     * with Gson; on an error the rows read so far are returned, and a missing table gives an empty
     * list.
     */
    public ArrayList<QuestionBean> getQuestionRecordList(){
        ArrayList<QuestionBean> questionBeans = new ArrayList<>();
        try{
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
            Cursor cursor = sqLiteDatabase.query(tableName,null,null,null,null, null, null);
            Gson gson =new Gson();
            while (cursor.moveToNext()){
                QuestionBean tempQuestion = new QuestionBean();
                tempQuestion.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
                tempQuestion.setQuestionID(cursor.getInt(cursor.getColumnIndex("questionID")));
                tempQuestion.setQuestionType(cursor.getInt(cursor.getColumnIndex("questionType")));
                tempQuestion.setQuestionChoiceType(cursor.getInt(cursor.getColumnIndex("questionChoiceType")));
                tempQuestion.setQuestionContent(cursor.getString(cursor.getColumnIndex("questionContent")));
                tempQuestion.setQuestionChoice(gson,cursor.getString(cursor.getColumnIndex("questionChoice")));
                tempQuestion.setQuestionAnswer(cursor.getString(cursor.getColumnIndex("questionAnswer")));
                tempQuestion.setQuestionAnalysis(cursor.getString(cursor.getColumnIndex("questionAnalysis")));
                tempQuestion.setWrongTimes(cursor.getInt(cursor.getColumnIndex("wrongTimes")));
                tempQuestion.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                tempQuestion.setSelectAnsStr(cursor.getString(cursor.getColumnIndex("selectAns")));
                questionBeans.add(tempQuestion);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return questionBeans;
    }

    /**
     * 随机生成方法
     * @param min 最小数
     * @param max 最大数
     * @param n 随机生成多少个数
     */
    public static ArrayList<Integer> randomArray(int min, int max, int n)
    {
        // Draws n distinct integers from min to max inclusive; returns null when the range is
        // reversed or n exceeds its size.
        int len = max - min + 1;

        if (max < min || n > len)
        {
            return null;
        }

        int[] source = new int[len];
        for (int i = min; i < min + len; i++)
        {
            source[i - min] = i;
        }

        int[] result = new int[n];
        Random rd = new Random();
        int index = 0;
        for (int i = 0; i < result.length; i++)
        {
            // Picks a slot among the first len, then len drops by one and the last live value
            // moves into the picked slot, so no value is drawn twice; abs of the remainder keeps
            // the index in 0..len-1. Example min 1, max 5: source [1,2,3,4,5]; if index is 1,
            // result gets 2, len becomes 4 and source[1] becomes 5, leaving [1,5,3,4] to draw
            // from.
            index = Math.abs(rd.nextInt() % len--);
            result[i] = source[index];
            source[index] = source[len];
        }
        ArrayList<Integer> temp = new ArrayList<>();
        for(int i=0; i<n; i++){
            temp.add(result[i]);
        }
        return temp;
    }

    /**
     * 初始化用户的题目
     */
    public void initChapterQuestion(String user, String examType, int testID, List<QuestionBean> questionBeans){
        String sql;
        try {
            // Same naming and table setup as initQuestionRecord, but the rows come from the given
            // list instead of the in-order loader, whatever the exam type.
            tableName = QUESTION_RECORD + user + "_" + examType + "_" + testID;

            //首先判断这个表存不存在
            if(!tableIsExist()){
                sql = "CREATE TABLE IF NOT EXISTS "+tableName+
                        "(sequence INTEGER PRIMARY KEY,"+
                        "questionID INTEGER,"+
                        "questionType INTEGER,"+
                        "questionChoiceType INTEGER,"+
                        "questionContent TEXT,"+ //题干内容
                        "questionChoice VARCHAR(4000),"/*选项json串*/+
                        "questionAnswer VARCHAR(30),"+
                        "questionAnalysis TEXT,"+
                        "wrongTimes INTEGER DEFAULT(0),"/*错误次数*/+
                        "status INTEGER DEFAULT(1),"/*是否正确 1为正确 2为错误*/+
                        "selectAns TEXT DEFAULT('0')"+/*选了哪种答案*/
                        ")";
                SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
                sqLiteDatabase.execSQL(sql);
            } else {
                syncTableStructure();
            }
            /**
             * 初始化错题集
             */
            WrongQuestionRecordTableUtil.getInstance(mContext).createTable(user);
            // Runs after the table exists and tableName is set, since initQuestionRecordList works
            // on that field.
            initQuestionRecordList(questionBeans);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 旧表补上 questionAnalysis 列，列已存在时忽略
    private void syncTableStructure() {
        SQLiteDatabase db = getSQLiteDatabase(mContext);
        // Only questionAnalysis is added; any other difference from the create statement is left
        // as it is.
        String addColumnSql = "ALTER TABLE " + tableName + " ADD COLUMN questionAnalysis TEXT;";
        try {
            db.execSQL(addColumnSql);
        } catch (SQLException e) {
            String msg = e.getMessage();
            // SQLite reports an existing column as a duplicate column name error; that case is
            // expected and stays silent, while any other error is printed.
            if (msg == null || !msg.contains("duplicate column name: questionAnalysis")) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据题目ID列表获得做题记录
     */
    public ArrayList<QuestionBean> getQuestionRecordList(List<Integer> chapterIDS){
        // Runs one query per ID, so results follow the order of chapterIDS; IDs with no row add
        // nothing, and an ID stored in several rows adds one bean per row. Only sequence, ID,
        // wrong count, status and chosen answer are filled.
        ArrayList<QuestionBean> questionBeans = new ArrayList<>();
        try{
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
            for(int id : chapterIDS){

                String sql = "select t.sequence,t.questionID,t.wrongTimes,t.status,t.selectAns from " + tableName+" t where t.questionID = "+id;
                Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
                while (cursor.moveToNext()){
                    QuestionBean tempQuestion = new QuestionBean();
                    tempQuestion.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
                    tempQuestion.setQuestionID(cursor.getInt(cursor.getColumnIndex("questionID")));
                    tempQuestion.setWrongTimes(cursor.getInt(cursor.getColumnIndex("wrongTimes")));
                    tempQuestion.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    tempQuestion.setSelectAnsStr(cursor.getString(cursor.getColumnIndex("selectAns")));
                    questionBeans.add(tempQuestion);
                }
                cursor.close();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return questionBeans;
    }


    /**
     * 数据库数据与用户传递过来的数据是否一致
     */
    private boolean isAreConsistent(ArrayList<QuestionBean> questionBeanList, List<QuestionBean> firstExamQuestionBeans){
        // An empty or missing stored list counts as different, so an empty table is always
        // reloaded.
        if(questionBeanList==null || questionBeanList.size()==0)
            return false;
        else {
            if(questionBeanList.size()!=firstExamQuestionBeans.size())
                return false;
            // Counts stored rows whose question ID appears anywhere in the incoming list, with
            // sizes already equal; order is not compared. Example: stored [7, 9] and incoming [9,
            // 7] give count 2, so the lists count as consistent.
            int count = 0;
            for(int i=0; i<firstExamQuestionBeans.size(); i++){
                for(QuestionBean questionBean:firstExamQuestionBeans){
                    if(questionBean.getQuestionID() == questionBeanList.get(i).getQuestionID()){
                        count++;
                        break;
                    }
                }
            }
            return count == firstExamQuestionBeans.size();
        }
    }

    /**
     * 添加做题记录
     */
    public void addAQuestionRecord(int sequence, int questionID, int status, String selectAnsStr){
        try {
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
            // Looks the row up by sequence, the primary key, so at most one row matches.
            Cursor cursor = sqLiteDatabase.query(tableName,null,"sequence=?",new String[]{sequence+""},null,null,null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("sequence", sequence);
            contentValues.put("questionID", questionID);
            contentValues.put("status", status);
            contentValues.put("selectAns", selectAnsStr);
            if(cursor.moveToNext()){
                //更新
                contentValues.put("wrongTimes", status==2? cursor.getInt(cursor.getColumnIndex("wrongTimes"))+1:0);
                sqLiteDatabase.update(tableName, contentValues, "sequence=?", new String[]{sequence+""});
            } else {
                //创建
                if(status == 2){
                    contentValues.put("wrongTimes", 1);
                } else {
                    contentValues.put("wrongTimes", 0);
                }
                // A new row starts at 1 for a wrong answer and 0 otherwise; its question text
                // columns stay empty, since only ID, status and answer are set.
                sqLiteDatabase.insert(tableName, null, contentValues);
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 按题目ID添加做题记录 已有记录则更新错误次数
     */
    public void addAWrongQuestionRecord(int questionID, int status, String selectAnsStr){
        try {
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(mContext);
            // Matches by question ID rather than sequence, so every row with this ID is updated,
            // with the new count based on the first row found.
            Cursor cursor = sqLiteDatabase.query(tableName,null,"questionID=?",new String[]{questionID+""},null,null,null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("questionID", questionID);
            contentValues.put("status", status);
            contentValues.put("selectAns", selectAnsStr);
            if(cursor.moveToNext()){
                //更新
                contentValues.put("wrongTimes", status==2? cursor.getInt(cursor.getColumnIndex("wrongTimes"))+1:0);
                sqLiteDatabase.update(tableName, contentValues, "questionID=?", new String[]{questionID+""});
            } else {
                //创建
                if(status == 2){
                    contentValues.put("wrongTimes", 1);
                } else {
                    contentValues.put("wrongTimes", 0);
                }
                sqLiteDatabase.insert(tableName, null, contentValues);
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清空表数据
     */
    public void clearQuestionTable(){
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getSQLiteDatabase(mContext);
            // Removes all rows but keeps the table, so later add calls still work without running
            // init again.
            sqLiteDatabase.execSQL("DELETE FROM " + tableName);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
