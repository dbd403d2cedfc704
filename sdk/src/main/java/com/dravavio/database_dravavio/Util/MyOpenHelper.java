/*
 * Opens the greenDAO database through DaoMaster's helper. When the schema is upgraded, it logs the
 * old and new version numbers, then hands the database and the ad DAO class to MigrationHelper.
 */
package com.dravavio.database_dravavio.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravavio.database_dravavio.db.ChatAdDaoEntityDao;
import com.dravavio.database_dravavio.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);

        // Only ChatAdDaoEntityDao is passed here, so any DAO left out of this call takes no part
        // in the migration.
        MigrationHelper.getInstance().migrate(db, ChatAdDaoEntityDao.class);
    }
}
