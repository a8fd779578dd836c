/*
 * Describes the download table to the DatabaseColumn base: getTableName gives "download", and
 * getColumnMap gives the ten column names mapped to their SQLite type clauses. The public
 * constants let other code name these columns without repeating the strings.
 */
package com.brivilio.novelfull.db;

import java.util.HashMap;
import java.util.Map;

/**
 * sqlite简单封装，此类用于下载表操作
 */

public class DownloadColumn extends DatabaseColumn{

    public final static String TABLE_NAME = "download";
    public final static String COURSE_ID = "course_id";
    public final static String COURSE_NAME = "course_name";
    public final static String CHAPTER_ID = "chapter_id";
    public final static String CHAPTER_NAME = "chapter_name";
    public final static String VIDEO_ID = "video_id";
    public final static String VIDEO_URL = "video_url";
    public final static String VIDEO_SIZE = "video_size";
    public final static String DOWNlOAD_STATE = "download_state";
    /**
     * A HashMap keeps no insertion order, so iterating it does not yield the columns in the order
     * they are put below.
     */
    private static final Map<String, String> mColumnMap = new HashMap<String, String>();

    static {
        mColumnMap.put("_id", "integer primary key autoincrement");
        // Unlike the data columns that follow, user_id has no public name constant in this class.
        mColumnMap.put("user_id", "integer");
        mColumnMap.put(COURSE_ID, "integer");
        mColumnMap.put(COURSE_NAME, "text");
        mColumnMap.put(CHAPTER_ID, "integer");
        mColumnMap.put(CHAPTER_NAME, "text");
        mColumnMap.put(VIDEO_ID, "integer");
        mColumnMap.put(VIDEO_URL, "text");
        mColumnMap.put(VIDEO_SIZE, "integer");
        mColumnMap.put(DOWNlOAD_STATE, "integer");
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected Map<String, String> getColumnMap() {
        return mColumnMap;
    }

}
