/*
 * Keeps per-user video download records in the "download" table, keyed by user id and video id,
 * and reports whether one video or a whole course finished downloading. Rows map to DownloadBo by
 * hand. save inserts new rows; for rows that already exist it keeps the stored state and rewrites
 * the row through update, which deletes and then reinserts. Most lookups filter on App's current
 * user id, but quaryCourseIds does not.
 */
package com.brivilio.novelfull.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.db.DBHelper;
import com.brivilio.novelfull.download.DownloadBo;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadHelper extends ColumnHelper<DownloadBo> {
	private Context mContext = App.getInstance().getApplicationContext();
	private static DownloadHelper sHelper;
	private static Object mLock = new Object();
	
	private DownloadHelper() {
		
	}
	
	public static DownloadHelper getInstance() {
		if (sHelper == null) {
			synchronized (mLock) {
				if (sHelper == null) {
					sHelper = new DownloadHelper();
				}
			}
		}
		return sHelper;
	}
	
	/**
	 * 查询课程所有视频下载完成情况
	 */
	public boolean courseDownloadSucceed(int courseId) {
		String tableName = "download";
		String[] columns = new String[] { "user_id", "course_id" };
		String[] selectArgs = new String[] { App.getInstance().getUid(), courseId + "" };
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(buildSelectQuery(tableName, columns), selectArgs);
		// With zero rows the result is false. Otherwise each row is checked in turn, and one row
		// not in SUCCEED makes the result false; the succeed && test keeps it false for later
		// rows. So states SUCCEED, other, SUCCEED give false, and true means every row of the
		// course succeeded.
		boolean succeed = hasRows(cursor);
		if (succeed) {
			DownloadBo entity = null;
			cursor.moveToFirst();
			do {
				entity = cursorToEntity(cursor);
				if (succeed && entity.getDownloadState() == DownloadBo.DOWNLOAD_STATE.SUCCEED.ordinal()) {
					succeed = true;
				} else {
					succeed = false;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return succeed;
	}

	/**
	 * 查询视频下载信息
	 * @param videoId
	 */
	public boolean downloadSucceed(int videoId) {
		String tableName = "download";
		String[] columns = new String[] { "user_id", "video_id" };
		String[] selectArgs = new String[] { App.getInstance().getUid(), videoId + "" };
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(buildSelectQuery(tableName, columns), selectArgs);		
		boolean succeed = false;
		// Only the first matching row is examined, and no row means false.
		if (hasRows(cursor)) {
			cursor.moveToFirst();
			DownloadBo entity = cursorToEntity(cursor);
			if (entity.getDownloadState() == DownloadBo.DOWNLOAD_STATE.SUCCEED.ordinal()) {
				succeed = true;
			}
			MyLog.d(entity.toString());
		}
		cursor.close();
		return succeed;
	}
	
	@Override
	public void delete(String type) {

	}

	@Override
	public void delete(int videoId) {
		String tableName = "download";
		// Removes only the current user's row for the video; the user id comes from App, not from
		// any entity.
		String[] selectArgs = new String[] { App.getInstance().getUid(), "" + videoId };
		DBHelper.getInstance(mContext).delete(tableName, 
				"user_id = ? AND video_id = ?", selectArgs);
	}

	public DownloadBo query(int courseId, int videoId) {
		return null;
	}

	@Override
	public DownloadBo query(int videoId) {
		return null;
	}
	
	@Override
	public List<DownloadBo> query() {
		String tableName = "download";
		String[] columns = new String[] { "user_id" };
		String[] selectArgs = new String[] { App.getInstance().getUid() };
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(buildSelectQuery(tableName, columns), selectArgs);
		// An empty result gives an empty list, not null.
		List<DownloadBo> list = new ArrayList<>();
		if (hasRows(cursor)) {
			DownloadBo entity = null;
			cursor.moveToFirst();
			do {
				entity = cursorToEntity(cursor);
				list.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	@Override
	public void save(List<DownloadBo> downloads) {
		if (downloads != null) {
			// A null list does nothing. Each element goes through save(DownloadBo), so videos
			// already recorded keep their stored state.
			for (int i = 0, c = downloads.size(); i < c; i++) {
				DownloadBo download = downloads.get(i);
				save(download);
			}
		}
	}
	
	@Override
	public void save(DownloadBo download) {
		String tableName = "download";
		String[] columns = new String[] { "user_id", "video_id" };
		// The lookup uses the user id stored on the download itself, whereas update and delete use
		// App's current user id.
		String[] selectArgs = new String[] { "" + download.getUserId(), "" + download.getVideoId() };
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(buildSelectQuery(tableName, columns), selectArgs);
		
		// 如果存在更新
		if (hasRows(cursor)) {
			cursor.moveToFirst();
			DownloadBo oldDownload = cursorToEntity(cursor);
			// The incoming state is overwritten with the stored one before update, so save cannot
			// change the state of a video that is already recorded.
			download.setDownloadState(oldDownload.getDownloadState());
			update(download);
		} else { // 如果不存在新增
			DBHelper.getInstance(mContext).insert(tableName, toContentValues(download));
		}
		cursor.close();
	}

	@Override
	public void update(DownloadBo download) {
		// The delete matches App's current user and this video id, and the insert then writes the
		// full row.
		delete(download.getVideoId());
		DBHelper.getInstance(mContext).insert("download", 
				toContentValues(download));
	}
	
	/**
	 * With no where clause, this clears the table for every user.
	 */
	public void delete() {
		DBHelper.getInstance(mContext).delete("download", 
				null, null);
	}

	@Override
	protected DownloadBo cursorToEntity(Cursor cursor) {
		DownloadBo download = new DownloadBo();
		download.setUserId(getInt(cursor, "user_id"));
		download.setCourseId(getInt(cursor, "course_id"));
		download.setCourseName(getString(cursor, "course_name"));
		download.setChapterId(getInt(cursor, "chapter_id"));
		download.setChapterName(getString(cursor, "chapter_name"));
		download.setVideoId(getInt(cursor, "video_id"));
		download.setVideoUrl(getString(cursor, "video_url"));
		download.setVideoSize(getLong(cursor, "video_size"));
		download.setDownloadState(getInt(cursor, "download_state"));
		return download;
	}

	@Override
	protected ContentValues toContentValues(DownloadBo download) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", download.getUserId());
		contentValues.put("course_id", download.getCourseId());
		contentValues.put("course_name", download.getCourseName());
		contentValues.put("chapter_id", download.getChapterId());
		contentValues.put("chapter_name", download.getChapterName());
		contentValues.put("video_id", download.getVideoId());
		contentValues.put("video_url", download.getVideoUrl());
		contentValues.put("video_size", download.getVideoSize());
		contentValues.put("download_state", download.getDownloadState());
		return contentValues;
	}

	public List<Integer> quaryCourseIds() {
		// DISTINCT lists each course id once, over the rows of all users, since no user filter
		// applies.
		String sql = "SELECT DISTINCT course_id FROM download";
		List<Integer> list = new ArrayList<Integer>();
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(sql, null);
		if (hasRows(cursor)) {
			cursor.moveToFirst();
			do {
				list.add(getInt(cursor, "course_id"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 根据下载状态查询
	 * @param downloadState
	 */
	public DownloadBo quaryDownloadState(int downloadState) {
		// Returns the first row of this user in the given state, or null when there is none. With
		// no ORDER BY, which matching row comes first is not fixed.
		String sql = "SELECT * FROM download WHERE user_id = ? AND download_state = ?";
		Cursor cursor = DBHelper.getInstance(mContext).rawQuery(sql, new String[] {App.getInstance().getUid(), downloadState + ""});
		DownloadBo entity = null;
		if(hasRows(cursor)){
			cursor.moveToFirst();
			entity = cursorToEntity(cursor);
		}
		cursor.close();
		return entity;
	}
}
