/*
 * SQLite helper for the memo table: onCreate builds tb_bwl the first time the database file is
 * opened, and onUpgrade leaves the schema as it is when the version number rises.
 */
package com.belrotec.jfc.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 备忘录数据库: table tb_bwl. noticeDate is "yyyy-MM-dd HH:mm"; isRead is 0 new, 1 alarmed,
 * 2 read.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id itself on each insert.
        db.execSQL("create table tb_bwl(id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, foundDate TEXT, noticeDate TEXT, isRead INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
