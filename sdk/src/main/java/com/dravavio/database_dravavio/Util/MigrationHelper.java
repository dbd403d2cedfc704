/*
 * Brings greenDAO tables to the columns each DAO now declares while keeping their rows. DAO
 * classes are handled one at a time: an existing table is renamed to its name plus _TEMP, the
 * DAO's static createTable builds the new table, the columns found in both are copied across by
 * name, and the temporary table is dropped. Columns the new table lacks are lost, and new columns
 * take their defaults.
 */
package com.dravavio.database_dravavio.Util;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves the tables of the given DAOs to their current columns and keeps the rows: each table is
 * copied aside, made again, and the columns both versions share are copied back.
 */
public class MigrationHelper {
    private static final MigrationHelper instance = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean exists = tableExists(db, table);
            if (exists) {
                // Removes a table already holding the temporary name, so that it cannot block the
                // rename.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            // Runs whether or not the table existed, so a DAO without a table gets a new, empty
            // one; false is the ifNotExists argument.
            invoke(daoClass, "createTable", db, false);
            if (exists) {
                List<String> oldColumns = columns(db, temp);
                List<String> shared = new ArrayList<>();
                for (String column : config.allColumns) {
                    // Old columns _id, NAME, AGE and new ones _id, NAME, EMAIL give "_id","NAME";
                    // EMAIL keeps its default.
                    if (oldColumns.contains(column)) shared.add("\"" + column + "\"");
                }
                if (!shared.isEmpty()) {
                    String list = String.join(",", shared);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads no rows, but the cursor still carries the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }

    private static void invoke(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            // The receiver is null because createTable is static; a missing method or an exception
            // inside it comes out as IllegalStateException.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(daoClass + "." + method, e);
        }
    }
}
