/*
 * Creates the SQLite table of clean records, one row per cleaning holding the cleaned size and
 * date as numbers, under a database name, factory and version chosen by the caller. Any version
 * upgrade drops the table and recreates it empty, so stored records are lost.
 */
package com.evmerel.CatsClear.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 清理记录的数据库.
 * 数据库帮助器.
 */
public class CleanDataDbHelper extends SQLiteOpenHelper {
    public final String tableName = "table_cleandata";

    public CleanDataDbHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tableName
                + "(_id INTEGER PRIMARY KEY,cleansize LONG, cleandate LONG);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }
}
