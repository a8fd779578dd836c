/*
 * Caches JSON text in the JsonEntity table, keyed by authKey and userId, through TemplateDAO's
 * find, insert, delete and SQL methods. getInstance shares one DAO built on the application
 * context. Writes through update insert a row when the pair is new and then set its json, so pairs
 * written only this way keep a single row.
 */
package com.brivilio.novelfull.db.dao;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.db.helper.DBHelper;
import com.brivilio.novelfull.entity.JsonEntity;
import com.simple.util.db.operation.TemplateDAO;

import java.util.List;

public class JsonDao extends TemplateDAO<JsonEntity> {

    private static JsonDao sJsonDao;

    public JsonDao(Context context) {
        super(new DBHelper(context));
    }

    public static synchronized JsonDao getInstance() {
        if (sJsonDao == null) {
            sJsonDao = new JsonDao(App.getInstance().getApplicationContext());
        }
        return sJsonDao;
    }

    /**
     * Returns null both when no row matches and when more than one row matches.
     */
    public JsonEntity QureJson(String authKey) {
        JsonEntity entity = null;
        List<JsonEntity> list = this.find(null, "authKey=?", new String[]{authKey}, null, null, null, null);
        if (list != null && list.size() == 1) {
            entity = list.get(0);
        }
        return entity;
    }

    public JsonEntity QureJson(String authKey, String userId) {
        JsonEntity entity = null;
        List<JsonEntity> list = this.find(null, "authKey=? and userId=?", new String[]{authKey, userId}, null, null, null, null);
        if (list != null && list.size() == 1) {
            entity = list.get(0);
        }
        return entity;
    }

    public void deleteAllDatas() {
        this.delete();
    }

    public void deleteJsonBy(String authKey, String userId) {
        this.delete("authKey=? and userId=?", new String[]{authKey, userId});
    }

    /**
     * Inserts only when the pair is missing; an existing row keeps its old json here, which is why
     * update calls updateCurrentData next.
     */
    public void saveJson(JsonEntity entity) {
        String sql_cmd = "select*from JsonEntity where authKey=? and userId=?";
        String[] args = new String[]{entity.getAuthKey(), entity.getUserId()};
        if (!this.isExist(sql_cmd, args)) {
            this.insert(entity);
        }
    }

    /**
     * 有同authKey、userId的缓存就更新json，否则新增
     */
    public void update(JsonEntity entity) {
        // For a new pair, the following update rewrites the json that was just inserted.
        saveJson(entity);
        updateCurrentData(entity);
    }

    public void updateCurrentData(JsonEntity entity) {
        String sql = "update JsonEntity set json=? where authKey=? and userId=?";
        String[] args = new String[]{entity.getJson(), entity.getAuthKey(), entity.getUserId()};
        this.execSql(sql, args);
    }

}
