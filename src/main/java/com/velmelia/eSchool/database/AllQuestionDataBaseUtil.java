/*
 * Manages a family of SQLite question tables named "question_table_" plus a flag, all in the
 * database that DataBaseUtil opens. QuestionDatabaseHelper calls createQuestionTable when the
 * database is created or upgraded. updateAllQuestion replaces a table's contents by deleting every
 * row and then running batched multi-row INSERT statements in one transaction. The read methods
 * turn rows into QuestionBean objects, either column by column or through reflection, and
 * initQuestionRecordDb hands its rows to QuestionRecordTableUtil. getInstance has to run first,
 * because every method uses the static Context stored there.
 */
package com.velmelia.eSchool.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.velmelia.eSchool.bean.QuestionBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AllQuestionDataBaseUtil extends DataBaseUtil {
    /**
     * Prefix for every question table; the empty flag gives the table "question_table_" and "post"
     * gives "question_table_post".
     */
    public static String ALL_QUESTION_SUB = "question_table_";
    private static AllQuestionDataBaseUtil mAllQuestionDataBaseUtil = null;
    private static Context mContext;

    /**
     * The Context is captured when the instance is created; calls made after that return the
     * existing instance and leave the stored Context unchanged.
     */
    public static AllQuestionDataBaseUtil getInstance(Context context) {
        if (mAllQuestionDataBaseUtil == null) {
            synchronized (AllQuestionDataBaseUtil.class) {
                mAllQuestionDataBaseUtil = new AllQuestionDataBaseUtil();
                mContext = context;
            }
        }
        return mAllQuestionDataBaseUtil;
    }

    public void updateAllQuestion(ArrayList<QuestionBean> questionBeanArrayList, String flag) {
        // The delete runs outside the insert transaction, so a null list, an empty list or a
        // failed batch all leave the table with no rows.
        final String tableName = ALL_QUESTION_SUB + flag;
        deleteFromTable(mContext, tableName);
        if (questionBeanArrayList != null) {
            insertQuestionAll(questionBeanArrayList, tableName);
        }
    }

    public boolean isEmpty(String flag) {
        String tableName = ALL_QUESTION_SUB + flag;
        // The table must exist; rawQuery throws if it does not, and that exception is not caught
        // here.
        String sql = "select * from " + tableName;
        Cursor cursor = getSQLiteDatabase(mContext).rawQuery(sql, null);
        try {
            if (cursor.getCount() == 0) {
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 判断题库是否有更新
     */
    public ArrayList<QuestionBean> judgeChange(String flag, ArrayList<String> questionList, String user, int questionType) {
        // Loads the record list for the user in "inorder" mode, then compares its question IDs
        // with questionList, which holds IDs as decimal strings.
        QuestionRecordTableUtil mQuestionRecordTableUtil = QuestionRecordTableUtil.getInstance(mContext);
        mQuestionRecordTableUtil.initQuestionRecord(user, "inorder", questionType, flag);
        ArrayList<QuestionBean> questionRecordArrayList = mQuestionRecordTableUtil.getQuestionRecordList();
        ArrayList<QuestionBean> moreQuestion = new ArrayList<>();
        if (questionRecordArrayList.size() == 0) {
            return moreQuestion;
        }
        // Returns null when every record ID is found. Otherwise it returns the records matched
        // before the first missing ID. Example: records 3 then 7 with list ["3"] gives [record 3];
        // records 7 then 3 gives an empty list; list ["3","7"] gives null. An empty record list
        // returns an empty list at once.
        for (QuestionBean questionRecord : questionRecordArrayList) {
            if (!questionList.contains(Integer.toString(questionRecord.getQuestionID()))) {
                return moreQuestion;
            } else {
                moreQuestion.add(questionRecord);
            }
        }
        return null;
    }

    private void insertQuestionAll(ArrayList<QuestionBean> questionList, String tableName) {
        List<String> allQuestionList = new ArrayList<>();
        int i;
        // Walks the list from the last index downward in chunks of 500 rows per statement. Example
        // with 1200 questions: rows 1199..700, then 699..200, then 199..0, where the break at j ==
        // 0 stops the last chunk. Because rows go in reverse, index 0 receives the highest
        // AUTOINCREMENT sequence, so "sequence DESC" reads back in list order.
        for (i = questionList.size() - 1; i >= 0; i = i - 500) {
            QuestionBean questionBean;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("INSERT INTO ");
            stringBuilder.append(tableName);
            stringBuilder.append(" (");
            stringBuilder.append("questionID, ");
            stringBuilder.append("questionType, ");
            stringBuilder.append("questionChoiceType, ");
            stringBuilder.append("questionContent, ");
            stringBuilder.append("questionChoice, ");
            stringBuilder.append("questionAnswer");
            stringBuilder.append(")  VALUES ");
            Gson gson = new Gson();
            for (int j = i; j > (i - 500); j--) {
                questionBean = questionList.get(j);
                stringBuilder.append("(");
                stringBuilder.append(questionBean.getQuestionID());
                stringBuilder.append(", ");
                stringBuilder.append(questionBean.getQuestionType());
                stringBuilder.append(", ");
                stringBuilder.append(questionBean.getQuestionChoiceType());
                stringBuilder.append(", ");
                stringBuilder.append("'");
                // Single quotes are doubled so each text value stays inside its SQL string
                // literal.
                stringBuilder.append(questionBean.getQuestionContent().replace("'", "''"));
                stringBuilder.append("'");
                stringBuilder.append(", ");
                stringBuilder.append("'");
                // The choice value is stored in the form getQuestionChoiceString(gson) produces,
                // and the read methods pass it back through setQuestionChoice(gson, ...).
                stringBuilder.append(questionBean.getQuestionChoiceString(gson).replace("'", "''"));
                stringBuilder.append("'");
                stringBuilder.append(", ");
                stringBuilder.append("'");
                stringBuilder.append(String.valueOf(questionBean.getQuestionAnswer()).replace("'", "''"));
                stringBuilder.append("'");
                stringBuilder.append("),");
                if (j == 0) {
                    break;
                }
            }
            // Removes the trailing comma left after the last value tuple before the statement is
            // terminated.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append(";");
            allQuestionList.add(stringBuilder.toString());
        }
        insertOrUpdateDateBatch(allQuestionList);
    }

    /**
     * Replaces every occurrence of oldString in place and returns the same builder; null or empty
     * inputs, or equal old and new strings, return it untouched.
     */
    public StringBuilder replaceAll(StringBuilder inString, String oldString, String newString) {
        if (inString == null || oldString == null || newString == null || inString.length() == 0 || oldString.length() == 0) {
            return inString;
        }
        int index = inString.indexOf(oldString);
        if (index > -1 && !oldString.equals(newString)) {
            while (index > -1) {
                inString.replace(index, index + oldString.length(), newString);
                // The next search starts after the inserted text, so a replacement that contains
                // oldString (for example "a" to "aa") is not scanned again and cannot loop
                // forever.
                index = inString.indexOf(oldString, index + newString.length());
            }
        }
        return inString;
    }

    /**
     * 执行事务，批量插入或更新数据
     */
    private void insertOrUpdateDateBatch(List<String> sqls) {
        // All statements share one transaction. If any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch; the exception is only printed.
        SQLiteDatabase mSQLiteDatabase = getSQLiteDatabase(mContext);
        mSQLiteDatabase.beginTransaction();
        try {
            for (String sql : sqls) {
                mSQLiteDatabase.execSQL(sql);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    /**
     * Called with the database that QuestionDatabaseHelper is creating or upgrading. The sequence
     * column records insertion order, and errors are printed rather than thrown.
     */
    void createQuestionTable(SQLiteDatabase mSQLiteDatabase, String flag) {
        try {
            String tableName = ALL_QUESTION_SUB + flag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
            stringBuilder.append(tableName);
            stringBuilder.append("(");
            stringBuilder.append("sequence INTEGER PRIMARY KEY AUTOINCREMENT, ");
            stringBuilder.append("questionID INTEGER,");
            stringBuilder.append("questionType INTEGER,");
            stringBuilder.append("questionChoiceType INTEGER,");
            stringBuilder.append("questionContent TEXT,");
            stringBuilder.append("questionChoice VARCHAR(4000),");
            stringBuilder.append("questionAnswer VARCHAR(30)");
            stringBuilder.append(")");
            mSQLiteDatabase.execSQL(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void upgradeQuestionTable(SQLiteDatabase mSQLiteDatabase, String flag) {
        try {
            String tableName = ALL_QUESTION_SUB + flag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ALTER TABLE ");
            stringBuilder.append(tableName);
            stringBuilder.append(" ADD ");
            stringBuilder.append("isEasyError");
            stringBuilder.append(" INTEGER");
            mSQLiteDatabase.execSQL(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new, empty QuestionBean when no row matches; if several rows match, the last one
     * read wins.
     */
    public QuestionBean getOneQuestion(int questionID, String flag) {
        QuestionBean questionBean = new QuestionBean();
        try {
            String tableName = ALL_QUESTION_SUB + flag;
            Cursor mCursor = getSQLiteDatabase(mContext).query(tableName, null, "questionID=?",
                    new String[]{"" + questionID}, null, null, null);
            while (mCursor.moveToNext()) {
                // Maps each declared String or int field to the column of the same name and calls
                // the matching set+Capitalised setter. Other field types are skipped, and a
                // failure on any field drops into the catch, leaving later fields unset.
                for (Field field : questionBean.getClass().getDeclaredFields()) {
                    String method = "set" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
                    if (field.getType() == String.class) {
                        questionBean.getClass().getMethod(method, String.class).invoke(questionBean, mCursor.getString(mCursor.getColumnIndex(field.getName())));
                    } else if (field.getType() == int.class) {
                        questionBean.getClass().getMethod(method, int.class).invoke(questionBean, mCursor.getInt(mCursor.getColumnIndex(field.getName())));
                    }
                }
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionBean;
    }

    /**
     * Does nothing when the flag's table does not exist. Otherwise it reads the selected rows and
     * gives them to the record helper through initQuestionRecordList.
     */
    void initQuestionRecordDb(QuestionRecordTableUtil mQuestionRecordDb, int questionType, String flag) {
        Cursor mCursor;
        try {
            String tableName = ALL_QUESTION_SUB + flag;
            boolean sqlTabel = tableIsExist(getSQLiteDatabase(mContext), tableName);
            if (sqlTabel) {
                String orderBy = "sequence DESC";
                // type 6 loads every question, newest first
                if (questionType == 6) {
                    mCursor = getSQLiteDatabase(mContext).query(tableName, null,
                            "", new String[]{}, null, null, orderBy);
                } else {
                    // Any other type is filtered on questionType and has no ORDER BY, so its row
                    // order is whatever SQLite returns.
                    mCursor = getSQLiteDatabase(mContext).query(tableName, null,
                            "questionType = ?", new String[]{"" + questionType}, null, null, null);
                }
                ArrayList<QuestionBean> questionRecordList = new ArrayList<>();
                Gson gson = new Gson();
                while (mCursor.moveToNext()) {
                    QuestionBean questionBean = new QuestionBean();
                    questionBean.setQuestionID(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                    questionBean.setQuestionType(mCursor.getInt(mCursor.getColumnIndex("questionType")));
                    questionBean.setQuestionChoiceType(mCursor.getInt(mCursor.getColumnIndex("questionChoiceType")));
                    questionBean.setQuestionContent(mCursor.getString(mCursor.getColumnIndex("questionContent")));
                    questionBean.setQuestionChoice(gson, mCursor.getString(mCursor.getColumnIndex("questionChoice")));
                    questionBean.setQuestionAnswer(mCursor.getString(mCursor.getColumnIndex("questionAnswer")));
                    questionRecordList.add(questionBean);
                }
                //初始化问题记录数据表
                mQuestionRecordDb.initQuestionRecordList(questionRecordList);
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the table is missing or the read fails; with no ORDER BY, the ID
     * order is not fixed.
     */
    public ArrayList<Integer> getAllQuestionID(String flag) {
        ArrayList<Integer> questionID = new ArrayList<>();
        Cursor mCursor;
        try {
            String tableName = ALL_QUESTION_SUB + flag;
            boolean sqlTabel = tableIsExist(getSQLiteDatabase(mContext), tableName);
            if (sqlTabel) {
                mCursor = getSQLiteDatabase(mContext).query(tableName, null,
                        null, null, null, null, null);
                while (mCursor.moveToNext()) {
                    questionID.add(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                }
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return questionID;
    }

    /**
     * Matches rows on both questionType and questionChoiceType. Any error, including a missing
     * table, is printed and yields the rows read so far, which may be none.
     */
    public ArrayList<QuestionBean> getQuestionType(int questionType, int questionChoice, String flag) {
        ArrayList<QuestionBean> questionBeanList = new ArrayList<>();
        Cursor mCursor;
        QuestionBean questionBean;
        try {
            String tableName = ALL_QUESTION_SUB + flag;
            mCursor = getSQLiteDatabase(mContext).query(tableName, null,
                    "questionType = ? AND " + "questionChoiceType = ?", new String[]{"" + questionType, "" + questionChoice}, null, null, null);
            Gson gson = new Gson();
            while (mCursor.moveToNext()) {
                questionBean = new QuestionBean();
                questionBean.setQuestionID(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                questionBean.setQuestionType(mCursor.getInt(mCursor.getColumnIndex("questionType")));
                questionBean.setQuestionChoiceType(mCursor.getInt(mCursor.getColumnIndex("questionChoiceType")));
                questionBean.setQuestionContent(mCursor.getString(mCursor.getColumnIndex("questionContent")));
                questionBean.setQuestionChoice(gson, mCursor.getString(mCursor.getColumnIndex("questionChoice")));
                questionBean.setQuestionAnswer(mCursor.getString(mCursor.getColumnIndex("questionAnswer")));
                questionBeanList.add(questionBean);
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionBeanList;
    }
}
