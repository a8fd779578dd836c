// Stand-in for the com.simple.util.db annotation ORM (not identified, not served): reads and
// writes the table of entity class T (taken from the subclass's type argument) through
// SimpleDbHelper. Values always go to SQLite as parameters.
package com.simple.util.db.operation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.jodah.typetools.TypeResolver;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class TemplateDAO<T> {
    private final SimpleDbHelper mDbHelper;
    private final Class<T> mClazz;
    private final TableInfo mTable;

    @SuppressWarnings("unchecked")
    public TemplateDAO(SimpleDbHelper dbHelper) {
        mDbHelper = dbHelper;
        mClazz = (Class<T>) TypeResolver.resolveRawArgument(TemplateDAO.class, getClass());
        mTable = TableInfo.of(mClazz);
    }

    /**
     * Inserts the entity and returns its row id (-1 on failure). An autoincrement key field is
     * set to the new id.
     */
    public long insert(T entity) {
        try {
            long id = mDbHelper.getWritableDatabase().insert(mTable.name, null, mTable.toValues(entity));
            if (id != -1 && mTable.idField != null && mTable.autoId) {
                mTable.setId(entity, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void delete() {
        delete(null, null);
    }

    public void delete(String whereClause, String[] whereArgs) {
        mDbHelper.getWritableDatabase().delete(mTable.name, whereClause, whereArgs);
    }

    public List<T> find() {
        return find(null, null, null, null, null, null, null);
    }

    public List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query(mTable.name, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        ArrayList<T> list = new ArrayList<T>();
        try {
            Constructor<T> constructor = mClazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                mTable.fill(entity, cursor);
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean isExist(String sql, String[] selectionArgs) {
        Cursor cursor = mDbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void execSql(String sql, String[] bindArgs) {
        mDbHelper.getWritableDatabase().execSQL(sql, bindArgs);
    }
}
