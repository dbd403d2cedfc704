/*
 * Holds the single process-wide DaoSession. init opens a writable database with the given name
 * through MyOpenHelper and stores a new session in a static field. getDaoSession returns that
 * field, which is null until init has run.
 */
package com.dravavio.database_dravavio.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravavio.database_dravavio.db.DaoMaster;
import com.dravavio.database_dravavio.db.DaoSession;

public class DataBeseManager {

    public static DaoSession daoSession;
    static DataBeseManager instance;

    public static DataBeseManager getInstance() {

        if (instance == null) {
            instance = new DataBeseManager();
        }
        return instance;
    }

    /**
     * Calling init again replaces the session for later callers.
     */
    public static void init(Context context, String dataBaseName) {
        MyOpenHelper helper = new MyOpenHelper(context, dataBaseName, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        daoSession = mDaoMaster.newSession();

    }


    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
