/*
 * Opens the "question" SQLite database and builds its schema. onCreate creates seven question
 * tables through AllQuestionDataBaseUtil.createQuestionTable, one for the empty flag and six
 * "post" variants. onUpgrade rebuilds only the six post tables when coming from a version below 4,
 * so their rows are lost while "question_table_" keeps its data. Upgrades starting at version 4 or
 * later change nothing.
 */
package com.velmelia.eSchool.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuestionDatabaseHelper extends SQLiteOpenHelper {

    public static final String DRIVING_DATABASE_NAME = "question";
    Context context;

    public QuestionDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase mSQLiteDatabase) {
        // createQuestionTable works only on the database passed in, so it does not matter which
        // Context the AllQuestionDataBaseUtil singleton was first built with.
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "post");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "post_area1");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "post_area2");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "post_choice1");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "post_choice2");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(mSQLiteDatabase, "post_choice3");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops then recreates each post table, so their schema matches createQuestionTable; IF
        // EXISTS keeps a missing table from failing the upgrade.
        if (oldVersion < 4) {
            db.execSQL("DROP TABLE IF EXISTS " + AllQuestionDataBaseUtil.ALL_QUESTION_SUB + "post");
            db.execSQL("DROP TABLE IF EXISTS " + AllQuestionDataBaseUtil.ALL_QUESTION_SUB + "post_area1");
            db.execSQL("DROP TABLE IF EXISTS " + AllQuestionDataBaseUtil.ALL_QUESTION_SUB + "post_area2");
            db.execSQL("DROP TABLE IF EXISTS " + AllQuestionDataBaseUtil.ALL_QUESTION_SUB + "post_choice1");
            db.execSQL("DROP TABLE IF EXISTS " + AllQuestionDataBaseUtil.ALL_QUESTION_SUB + "post_choice2");
            db.execSQL("DROP TABLE IF EXISTS " + AllQuestionDataBaseUtil.ALL_QUESTION_SUB + "post_choice3");
            AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "post");
            AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "post_area1");
            AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "post_area2");
            AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "post_choice1");
            AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "post_choice2");
            AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "post_choice3");
        }
    }
}
