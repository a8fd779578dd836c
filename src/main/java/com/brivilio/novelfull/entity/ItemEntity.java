/*
 * Holds one node of an id/name tree whose nodes may have child nodes. Two input shapes feed it:
 * fastjson binds the industryId, industryName and list keys through the field annotations, while
 * parseMajor walks an org.json object keyed key, label and children.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemEntity {

	@JSONField(name = "industryId")
	private String id;

	@JSONField(name = "industryName")
	private String name;

	@JSONField(name = "list")
	private ArrayList<ItemEntity> items;

	public ItemEntity() {
	}

	/**
	 * Builds the node depth-first, one recursive call per child. items stays null when the object
	 * has no children key. A children value that is not an array, or an element that is not an
	 * object, makes org.json throw JSONException.
	 */
	public static ItemEntity parseMajor(JSONObject obj) throws JSONException {
		ItemEntity entity = new ItemEntity();
		entity.setId(HttpUtil.getString(obj, "key"));
		entity.setName(HttpUtil.getString(obj, "label"));
		if (obj.has("children")) {
			ArrayList<ItemEntity> items = new ArrayList<ItemEntity>();
			JSONArray array = obj.getJSONArray("children");
			for (int i = 0, len = array.length(); i < len; i++) {
				items.add(parseMajor(array.getJSONObject(i)));
			}
			entity.setItems(items);
		}
		return entity;
	}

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
		return "ItemEntity [id=" + id + ", name=" + name + ", items=" + items + "]";
	}

	public ItemEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

}
