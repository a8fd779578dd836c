/*
 * Describes one table for DBHelper: its name and a map from column name to SQLite type.
 */
package com.brivilio.novelfull.db;

import java.util.Map;

/**
 * 表结构: 表名和列名到sqlite类型的映射,DBHelper据此建表
 */
public abstract class DatabaseColumn {

    public abstract String getTableName();

    protected abstract Map<String, String> getColumnMap();
}
