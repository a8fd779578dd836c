/*
 * Abstract base for paged data models that adds to BaseDataModel a required JSON target type.
 */
package com.brivilio.novelfull.http;

import com.alibaba.fastjson.TypeReference;

/**
 * 分页加载的数据Model。继承自BaseDataModel。
 */
public abstract class PageDataModel<T> extends BaseDataModel<T> {

    /**
     * Each subclass supplies the fastjson TypeReference describing its items.
     */
    protected abstract TypeReference getSubPojoType();

    protected PageDataModel(String tag, Object... params) {
        super(tag, params);
    }

}
