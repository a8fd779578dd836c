/*
 * Keeps one shared SQLite helper for the account, download, search-history and video-encryption
 * tables, and builds their schema from each table's column map. onCreate turns every
 * DatabaseColumn into a CREATE TABLE statement. onUpgrade drops all of these tables and rebuilds
 * them, so a version change loses stored rows. The three wrappers pass raw queries, inserts and
 * deletes to the database that the helper opens.
 */
package com.brivilio.novelfull.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

/**
 * 账号、下载、搜索历史、视频加密表
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "novelfull.db";
    private static final int DB_VERSION = 1;
    private static final DatabaseColumn[] TABLES = {new AccountColumn(), new DownloadColumn(),
            new HistorySearchColumn(), new VideoEncryptColumn()};
    private static DBHelper sHelper;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (sHelper == null) {
            // The application context keeps the singleton from holding on to an activity.
            sHelper = new DBHelper(context.getApplicationContext());
        }
        return sHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DatabaseColumn table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table.getTableName()).append(" (");
            boolean first = true;
            // For columns _id INTEGER PRIMARY KEY and name TEXT, this yields CREATE TABLE IF NOT
            // EXISTS t (_id INTEGER PRIMARY KEY, name TEXT); column order follows the map's
            // iteration order.
            for (Map.Entry<String, String> column : table.getColumnMap().entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                sql.append(column.getKey()).append(' ').append(column.getValue());
                first = false;
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DatabaseColumn table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
        }
        onCreate(db);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
