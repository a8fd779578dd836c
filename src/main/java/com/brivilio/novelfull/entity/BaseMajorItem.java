/*
 * Wraps a single ItemMajorEntity list that starts empty instead of null.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class BaseMajorItem {
    private ArrayList<ItemMajorEntity> list = new ArrayList<>();

    public ArrayList<ItemMajorEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ItemMajorEntity> list) {
        this.list = list;
    }

}
