// Part of the stand-in for the com.simple.util.db annotation ORM: how an entity class maps to a
// table. Columns are the @SimpleColumn fields, or, in a class without any, every instance field
// of a supported type under its own name. The key is the @SimpleId field, or else a field named
// "_id", and is an autoincrement key.
package com.simple.util.db.operation;

import android.content.ContentValues;
import android.database.Cursor;

import com.simple.util.db.annotation.SimpleColumn;
import com.simple.util.db.annotation.SimpleId;
import com.simple.util.db.annotation.SimpleTable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

    final String name;
    final List<Field> fields = new ArrayList<Field>();
    final List<String> columns = new ArrayList<String>();
    Field idField;
    boolean autoId;

    static TableInfo of(Class<?> clazz) {
        TableInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    private TableInfo(Class<?> clazz) {
        SimpleTable table = clazz.getAnnotation(SimpleTable.class);
        name = table != null ? table.name() : clazz.getSimpleName();
        boolean annotated = false;
        for (Field field : clazz.getDeclaredFields()) {
            annotated |= field.isAnnotationPresent(SimpleColumn.class);
        }
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(field.getType()) == null) {
                continue;
            }
            SimpleColumn column = field.getAnnotation(SimpleColumn.class);
            if (annotated && column == null) {
                continue;
            }
            field.setAccessible(true);
            String columnName = column != null ? column.name() : field.getName();
            SimpleId id = field.getAnnotation(SimpleId.class);
            if (id != null || (idField == null && "_id".equals(columnName))) {
                idField = field;
                autoId = id == null || id.auto();
            }
            fields.add(field);
            columns.add(columnName);
        }
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns.get(i)).append(' ').append(sqlType(field.getType()));
            if (field == idField) {
                sql.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /**
     * The entity's values; an autoincrement key is left for SQLite to assign.
     */
    ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (field == idField && autoId) {
                continue;
            }
            Object value = field.get(entity);
            String column = columns.get(i);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /**
     * Sets the fields whose columns the cursor's current row holds.
     */
    void fill(Object entity, Cursor cursor) throws IllegalAccessException {
        for (int i = 0; i < fields.size(); i++) {
            int index = cursor.getColumnIndex(columns.get(i));
            if (index < 0) {
                continue;
            }
            Field field = fields.get(i);
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else {
                field.set(entity, cursor.getBlob(index));
            }
        }
    }

    void setId(Object entity, long id) throws IllegalAccessException {
        Class<?> type = idField.getType();
        if (type == int.class || type == Integer.class) {
            idField.set(entity, (int) id);
        } else if (type == long.class || type == Long.class) {
            idField.set(entity, id);
        }
    }
}
