/*
 * Generic paged access to one entity table in the local cache database, built on TemplateDAO with
 * a DBHelper made from the given context. Paging methods turn a PageHelper's page size and current
 * page into an offset,count limit. The count methods load the matching rows and return how many
 * there are, optionally filtered on the categroy column.
 */
package com.brivilio.novelfull.db.dao;

import android.content.Context;

import com.brivilio.novelfull.db.helper.DBHelper;
import com.brivilio.novelfull.http.PageHelper;
import com.simple.util.db.operation.TemplateDAO;

import java.util.ArrayList;

public class BaseDataDao<T> extends TemplateDAO<T> {

    public BaseDataDao(Context context) {
        super(new DBHelper(context));
    }

    public void deleteAllDatas() {
        this.delete();
    }

    /**
     * Page 1 of size 20 gives skip 0 and limit "0,20", and page 3 gives "40,20". Both PageHelper
     * values are strings and must parse as integers, or parseInt throws.
     */
    public ArrayList<T> getDatas(PageHelper helper) {
        int pageSize = Integer.parseInt(helper.getPageSize());
        int currentPage = Integer.parseInt(helper.currentPage());
        int skip = (currentPage - 1) * pageSize;
        String limit = String.valueOf(skip) + "," + pageSize;
        return (ArrayList<T>) this.find(null, null, null, null, null, null, limit);
    }

    public ArrayList<T> getDatas(PageHelper helper, String category) {
        int pageSize = Integer.parseInt(helper.getPageSize());
        int currentPage = Integer.parseInt(helper.currentPage());
        int skip = (currentPage - 1) * pageSize;
        String limit = String.valueOf(skip) + "," + pageSize;
        return (ArrayList<T>) this.find(null, "categroy=?", new String[]{category}, null, null, null, limit);
    }

    /**
     * Every row is loaded just to be counted, and an empty or null result gives 0.
     */
    public int getTotalsCount() {
        ArrayList<T> list = (ArrayList<T>) this.find();
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    public int getTotalsCount(String category) {
        ArrayList<T> list = (ArrayList<T>) this.find(null, "categroy=?", new String[]{category}, null, null, null, null);
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    public void saveDatas(ArrayList<T> datas) {
        for (int i = 0; i < datas.size(); i++) {
            this.insert(datas.get(i));
        }
    }

}
