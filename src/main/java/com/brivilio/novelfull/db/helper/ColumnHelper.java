package com.brivilio.novelfull.db.helper;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Base for table helpers that map rows by hand: subclasses convert between a Cursor row and
 * ContentValues, and use the static query builder and typed column getters here.
 */
public abstract class ColumnHelper<T> implements IDatabase<T> {
	protected abstract T cursorToEntity(Cursor cursor);
	protected abstract ContentValues toContentValues(T t);

	/**
	 * Each column becomes "name = ?" joined by " AND ". For example, table "download" with columns
	 * {"user_id","video_id"} gives "SELECT * FROM download WHERE user_id = ? AND video_id = ?".
	 * The caller's arguments must follow the same column order.
	 */
	protected static String buildSelectQuery(String tableName, String[] columns) {
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT * FROM ");
		builder.append(tableName);
		builder.append(" WHERE ");
		int length = columns.length;
		for (int i = 0; i < length; i++) {
			String column = columns[i];
			builder.append(column);
			builder.append(" = ?");
			if (i != length - 1) {
				builder.append(" AND ");
			}
		}
		return builder.toString();
	}


	protected static String buildEqualsClause(String column) {
		return column + " = ?";
	}

	protected boolean hasRows(Cursor cursor) {
		return cursor.getCount() > 0;
	}

	protected int getInt(Cursor cursor, String columnName) {
		return cursor.getInt(cursor.getColumnIndex(columnName));
	}

	protected long getLong(Cursor cursor, String columnName) {
		return cursor.getLong(cursor.getColumnIndex(columnName));
	}

	protected String getString(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndex(columnName));
	}
}
