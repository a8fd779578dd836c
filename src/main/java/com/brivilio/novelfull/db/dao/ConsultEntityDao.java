/*
 * Binds the shared paging, counting and bulk-insert DAO to ConsultEntity rows; every override only
 * forwards to BaseDataDao, so behaviour is exactly as defined there.
 */
package com.brivilio.novelfull.db.dao;

import android.content.Context;

import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.http.PageHelper;

import java.util.ArrayList;

public class ConsultEntityDao extends BaseDataDao<ConsultEntity> {

    public ConsultEntityDao(Context context) {
        super(context);
    }

    @Override
    public void deleteAllDatas() {
        super.deleteAllDatas();
    }

    @Override
    public ArrayList<ConsultEntity> getDatas(PageHelper pageHelper) {
        return super.getDatas(pageHelper);
    }

    @Override
    public int getTotalsCount() {
        return super.getTotalsCount();
    }

    @Override
    public void saveDatas(ArrayList<ConsultEntity> datas) {
        super.saveDatas(datas);
    }

    /**
     * Filters on the same categroy value as getTotalsCount(String), so the count matches the rows
     * these pages cover.
     */
    @Override
    public ArrayList<ConsultEntity> getDatas(PageHelper helper,
                                             String category) {
        return super.getDatas(helper, category);
    }

    @Override
    public int getTotalsCount(String category) {
        return super.getTotalsCount(category);
    }

}
