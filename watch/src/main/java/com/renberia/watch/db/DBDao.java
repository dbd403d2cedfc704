/*
 * Keeps one lazily built helper for the app's database file and wipes the file's contents on
 * request. getInstance builds the single instance from the application context on its first call;
 * clearAll lists the user tables and then deletes their rows in one transaction.
 */
package com.renberia.watch.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database. A new sign-in clears it, so nothing of the previous account is left.
 */
public class DBDao {

    private static final String NAME = "watch.db";
    private static DBDao instance;

    private final SQLiteOpenHelper helper;

    private DBDao(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the helper creates no tables itself, so
        // clearAll empties only tables that other code created.
        helper = new SQLiteOpenHelper(context, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBDao getInstance() {
        if (instance == null) {
            instance = new DBDao(Utils.getApp());
        }
        return instance;
    }

    /**
     * Deletes the rows of every table; the tables themselves stay.
     */
    public void clearAll() {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // The LIKE patterns skip SQLite's and Android's own tables, and the names are collected
        // first so the cursor is closed before any delete runs.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT LIKE ?",
                new String[]{"table", "sqlite_%", "android_%"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        db.beginTransaction();
        try {
            for (String table : tables) {
                // Double quotes keep a table name that is a keyword or holds spaces valid in the
                // statement.
                db.delete("\"" + table + "\"", null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
