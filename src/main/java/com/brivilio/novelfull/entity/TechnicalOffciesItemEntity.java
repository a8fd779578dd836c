/*
 * Describes a technical trade category with an id, a name and a list of ItemEntity children. The
 * static parseMajor turns one org.json node into an ItemEntity, reading key as the id and label as
 * the name. When a children array is present, it also builds the child list.
 */
package com.brivilio.novelfull.entity;

import com.brivilio.novelfull.http.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 技术工种POJO
 */

public class TechnicalOffciesItemEntity {

    private String id="";

    private String name="";
    /**
     * Has no initialiser, so getItems returns null until setItems is called; neither constructor
     * sets it.
     */
    private ArrayList<ItemEntity> items;

    public String getId() {
        return id;
    }

    public ArrayList<ItemEntity> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setItems(ArrayList<ItemEntity> items) {
        this.items = items;
    }
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ItemEntity [id=" + id + ", name=" + name + ", items=" + items
                + "]";
    }

    public TechnicalOffciesItemEntity(String id, String name){
        this.id = id;
        this.name = name;
    }

    public TechnicalOffciesItemEntity(){

    }


    /**
    * @desc 将JSON解析为ItemEntity，子集合children逐个解析
    *
    * @param: majorParent
    *
    */
    public static ItemEntity parseMajor(JSONObject majorParent) throws JSONException {
        ItemEntity itemEntity = new ItemEntity();
        itemEntity.setId(HttpUtil.getString(majorParent, "key"));
        itemEntity.setName(HttpUtil.getString(majorParent, "label"));
        //有子集合
        if(majorParent.has("children")){
            // Reached only when a children key exists; otherwise setItems is never called. An
            // empty array yields an empty list.
            ArrayList<ItemEntity> children = new ArrayList<ItemEntity>();
            JSONArray childrenChild = majorParent.getJSONArray("children");
            int len = childrenChild.length();
            for(int i=0; i<len; i++){
                // Each child object is parsed by ItemEntity.parseMajor, one per array index, in
                // order.
                children.add(ItemEntity.parseMajor(childrenChild.getJSONObject(i)));
            }
            itemEntity.setItems(children);
        }
        return itemEntity;
    }

}
