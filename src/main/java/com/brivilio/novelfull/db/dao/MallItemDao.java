/*
 * Reads and writes MallItemEntity rows in the local cache database through one shared instance.
 * Rows in a category are split by isFocus. getFocus returns every row flagged 1, unpaged.
 * getMallItems pages through rows flagged 0, and getTotals counts those same rows, so the total
 * and the pages agree.
 */
package com.brivilio.novelfull.db.dao;

import android.content.Context;

import com.brivilio.novelfull.db.helper.DBHelper;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.http.PageHelper;
import com.simple.util.db.operation.TemplateDAO;

import java.util.ArrayList;

public class MallItemDao extends TemplateDAO<MallItemEntity> {
    private static MallItemDao dao;

    private MallItemDao(Context context) {
        super(new DBHelper(context));
    }

    /**
     * The first call fixes the context used for the database helper; later calls return the same
     * instance and ignore their argument.
     */
    public static MallItemDao getInstance(Context context) {
        if (dao == null) {
            dao = new MallItemDao(context);
        }
        return dao;
    }

    public void deleteMallItems() {
        this.delete();
    }

    public void storeMallItems(ArrayList<MallItemEntity> entitys) {
        for (int i = 0; i < entitys.size(); i++) {
            this.insert(entitys.get(i));
        }
    }

    public void saveData(MallItemEntity entity) {
        this.insert(entity);
    }

    public ArrayList<MallItemEntity> getMallItems(PageHelper helper, String category) {
        int pageSize = Integer.parseInt(helper.getPageSize());
        int currentPage = Integer.parseInt(helper.currentPage());
        // Page 2 of size 10 gives skip 10 and limit "10,10".
        int skip = (currentPage - 1) * pageSize;
        String limit = String.valueOf(skip) + "," + pageSize;
        return (ArrayList<MallItemEntity>) this.find(null, "categroy=? and isFocus=0", new String[]{category}, null, null, null, limit);
    }

    public ArrayList<MallItemEntity> getFocus(String category) {
        return (ArrayList<MallItemEntity>) this.find(null, "categroy=? and isFocus=1", new String[]{category}, null, null, null, null);
    }

    public int getTotals(String category) {
        ArrayList<MallItemEntity> list = (ArrayList<MallItemEntity>) this.find(null, "categroy=? and isFocus=0", new String[]{category}, null, null, null, null);
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }
}
