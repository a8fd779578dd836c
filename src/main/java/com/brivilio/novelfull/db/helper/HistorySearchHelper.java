/*
 * Stores search keywords in the history table through the shared DBHelper, with one row per name.
 * save deletes any row with the same name before inserting, so a repeated search becomes a fresh
 * row. query() lists rows by _id descending, so the latest search comes first. Only the name
 * column is written and read back; update is the same as save, and a list is saved one entry at a
 * time.
 */
package com.brivilio.novelfull.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.db.DBHelper;
import com.brivilio.novelfull.db.HistorySearchColumn;
import com.brivilio.novelfull.entity.SearchCellEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史,同名只保留最近一条,按最近搜索在前查询
 */
public class HistorySearchHelper extends ColumnHelper<SearchCellEntity> {
	private static final String TABLE = HistorySearchColumn.TABLE_NAME;
	private static HistorySearchHelper sHelper;
	private Context mContext = App.getInstance().getApplicationContext();

	private HistorySearchHelper() {

	}

	public static synchronized HistorySearchHelper getInstance() {
		if (sHelper == null) {
			sHelper = new HistorySearchHelper();
		}
		return sHelper;
	}

	@Override
	public void delete(int id) {
		DBHelper.getInstance(mContext).delete(TABLE, "_id = ?", new String[] { "" + id });
	}

	@Override
	public void delete(String name) {
		DBHelper.getInstance(mContext).delete(TABLE,
				buildEqualsClause(HistorySearchColumn.SEARCH_NAME), new String[] { name });
	}

	public void deleteAllDatas() {
		DBHelper.getInstance(mContext).delete(TABLE, null, null);
	}

	@Override
	public SearchCellEntity query(int id) {
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(
				buildSelectQuery(TABLE, new String[] { "_id" }), new String[] { "" + id });
		SearchCellEntity entity = null;
		// Returns null when no row has that _id; the cursor is closed in either case.
		if (hasRows(cursor)) {
			cursor.moveToFirst();
			entity = cursorToEntity(cursor);
		}
		cursor.close();
		return entity;
	}

	@Override
	public List<SearchCellEntity> query() {
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(
				"SELECT * FROM " + TABLE + " ORDER BY _id DESC", null);
		List<SearchCellEntity> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			list.add(cursorToEntity(cursor));
		}
		cursor.close();
		return list;
	}

	@Override
	public void save(SearchCellEntity entity) {
		// Deleting first keeps names unique: searching a, b and then a again leaves two rows, and
		// query() returns a before b.
		delete(entity.getName());
		DBHelper.getInstance(mContext).insert(TABLE, toContentValues(entity));
	}

	@Override
	public void save(List<SearchCellEntity> list) {
		// Entries are saved in order, so a name repeated in the list ends up as one row at the
		// last entry's position.
		for (SearchCellEntity entity : list) {
			save(entity);
		}
	}

	@Override
	public void update(SearchCellEntity entity) {
		save(entity);
	}

	@Override
	protected SearchCellEntity cursorToEntity(Cursor cursor) {
		SearchCellEntity entity = new SearchCellEntity();
		entity.setName(getString(cursor, HistorySearchColumn.SEARCH_NAME));
		return entity;
	}

	@Override
	protected ContentValues toContentValues(SearchCellEntity entity) {
		ContentValues values = new ContentValues();
		values.put(HistorySearchColumn.SEARCH_NAME, entity.getName());
		return values;
	}
}
