/*
 * Describes the account table to the DatabaseColumn base: the table name, and a map from each of
 * its five column names to that column's SQLite type clause.
 */
package com.brivilio.novelfull.db;

import java.util.HashMap;
import java.util.Map;

/**
 * sqlite简单封装，此类用于账号密码表操作
 */

public class AccountColumn extends DatabaseColumn{

    public final static String TABLE_NAME = "account";
    public final static String ACCOUNT = "account";
    public final static String PWD = "pwd";
    public final static String TYPE = "type";
    /**
     * Filled once when the class loads; getColumnMap returns this same map object on every call.
     */
    private static final Map<String, String> mColumnMap = new HashMap<String, String>();

    static {
        mColumnMap.put("_id", "integer primary key autoincrement");
        mColumnMap.put("user_id", "integer");
        mColumnMap.put(ACCOUNT, "text");
        mColumnMap.put(PWD, "text");
        mColumnMap.put(TYPE, "text");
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
