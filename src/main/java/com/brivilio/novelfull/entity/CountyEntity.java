/*
 * A county item: ItemEntity's fields plus its city's id, which is empty by default.
 */
package com.brivilio.novelfull.entity;

/**
 * 区县，属于某个城市
 */
public class CountyEntity extends ItemEntity {

    private String cityId = "";

    public CountyEntity() {
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
