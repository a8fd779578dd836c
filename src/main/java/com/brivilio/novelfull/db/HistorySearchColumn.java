/*
 * Describes the history table to the DatabaseColumn base as only an autoincrement _id and a
 * search_name text column, giving one row per stored search string.
 */
package com.brivilio.novelfull.db;

import java.util.HashMap;
import java.util.Map;

/**
 * sqlite简单封装，此类用于搜索历史表操作
 */

public class HistorySearchColumn extends DatabaseColumn{

    public final static String TABLE_NAME = "history";
    public final static String SEARCH_NAME = "search_name";
    private static final Map<String, String> mColumnMap = new HashMap<>();

    static {
        mColumnMap.put("_id", "integer primary key autoincrement");
        mColumnMap.put(SEARCH_NAME, "text");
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
