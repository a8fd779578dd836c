/*
 * City item built on ItemEntity that stores its province id and creates its county list only when
 * the first county is added.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class CityEntity extends ItemEntity {
    private String provinceId = "";
    private ArrayList<CountyEntity> counties;
    public CityEntity() {
    }
    public void addCounty(CountyEntity countyEntity){
        if(counties == null){
            counties = new ArrayList<>();
        }
        counties.add(countyEntity);
    }
    /**
     * Before any addCounty call this returns a new empty list each time, so adding to that result
     * stores nothing; afterwards it returns the live list.
     */
    public ArrayList<CountyEntity> getCounties() {
        if(counties == null){
            return new ArrayList<>();
        }
        return counties;
    }
    public String getProvinceId() {
        return provinceId;
    }
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public String toString() {
        // Before any county is added, counties prints as null.
        return "CityEntity [provinceId=" + provinceId + ", counties=" + counties + ", toString()=" + super.toString()
                + "]";
    }
}
