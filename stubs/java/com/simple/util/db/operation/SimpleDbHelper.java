// Stand-in for the com.simple.util.db annotation ORM (not identified, not served): an
// SQLiteOpenHelper that creates one table per entity class it is given, and on a version change
// drops and recreates them.
package com.simple.util.db.operation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SimpleDbHelper extends SQLiteOpenHelper {
    private final Class<?>[] mTables;

    public SimpleDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                          Class<?>[] tables) {
        super(context, name, factory, version);
        mTables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : mTables) {
            db.execSQL(TableInfo.of(table).createSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> table : mTables) {
            db.execSQL("DROP TABLE IF EXISTS " + TableInfo.of(table).name);
        }
        onCreate(db);
    }
}
