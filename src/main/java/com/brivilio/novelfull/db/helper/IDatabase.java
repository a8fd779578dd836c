/*
 * Delete, query, save and update operations for one table, by id or key.
 */
package com.brivilio.novelfull.db.helper;

import java.util.List;

/**
 * 单表的增删改查
 */
public interface IDatabase<T> {

    void delete(int id);

    void delete(String key);

    T query(int id);

    List<T> query();

    void save(T t);

    void save(List<T> list);

    void update(T t);
}
