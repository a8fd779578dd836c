/*
 * Clears cached mall items from the database by calling delete on the MallItemDao instance for the
 * given context.
 */
package com.brivilio.novelfull.util;

import android.content.Context;

import com.brivilio.novelfull.db.dao.MallItemDao;

public class DbCacheUtils {
    /**
     * 清除数据库缓存
     *
     * @param context
     */
    public static void clearAllCahce(Context context) {
        MallItemDao.getInstance(context).delete();
    }
}
