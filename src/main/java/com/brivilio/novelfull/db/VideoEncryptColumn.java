/*
 * Describes the video_encrypt table to the DatabaseColumn base. Each row holds a video id and
 * path, the encrypt start, size and content, and a user_id. As in the other column classes, a
 * static map built once at class load pairs each of the seven column names with its SQLite type
 * clause.
 */
package com.brivilio.novelfull.db;

import java.util.HashMap;
import java.util.Map;

/**
 * sqlite简单封装，此类用于视频加密表操作
 */

public class VideoEncryptColumn extends DatabaseColumn{

    public final static String TABLE_NAME = "video_encrypt";
    public final static String VIDEO_ID = "video_id";
    public final static String VIDEO_PATH = "video_path";
    public final static String ENCRYPT_START = "encrypt_start";
    public final static String ENCRYPT_SIZE = "encrypt_size";
    public final static String ENCRYPT_CONTENT = "encrypt_content";
    private static final Map<String, String> mColumnMap = new HashMap<String, String>();

    static {
        mColumnMap.put("_id", "integer primary key autoincrement");
        mColumnMap.put("user_id", "integer");
        mColumnMap.put(VIDEO_ID, "integer");
        mColumnMap.put(VIDEO_PATH, "text");
        mColumnMap.put(ENCRYPT_START, "integer");
        mColumnMap.put(ENCRYPT_SIZE, "long");
        mColumnMap.put(ENCRYPT_CONTENT, "text");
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
