/*
 * Holds what comes back after an exam is submitted: a rate string, a pass flag and a next id, with
 * JSONField naming the keys rate, coursePassed and nextId. An instance is built either from an
 * org.json object through HttpUtil lookups or from a Parcel.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 任务提交考试返回的实体
 */


public class SubmitResultEntity implements Parcelable{

    @JSONField(name="rate")
    private String rate = "";

    @JSONField(name="coursePassed")
    private boolean pass ;

    @JSONField(name="nextId")
    private int nextId;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNextId() {
        return nextId;
    }

    public String getRate() {
        return rate;
    }

    public boolean isPass() {
        return pass;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int p = 0;
        if(pass){
            p = 1;
        }
        // The flag is stored as the int 1 or 0, and the Parcel constructor treats only 1 as true.
        dest.writeInt(p);
        dest.writeString(rate);
    }

    public static final Parcelable.Creator<SubmitResultEntity> CREATOR = new Parcelable.Creator<SubmitResultEntity>() {
        @Override
        public SubmitResultEntity createFromParcel(Parcel source) {
            return new SubmitResultEntity(source);
        }

        @Override
        public SubmitResultEntity[] newArray(int size) {
            return new SubmitResultEntity[size];
        }
    };

    /**
     * If HttpUtil returns an empty rate, rate keeps its default "". If it returns a coursePassed
     * of -1, pass keeps false. Otherwise only coursePassed 1 sets pass, so 0 or 2 both give false.
     * nextId is not read here.
     */
    public SubmitResultEntity(JSONObject obj) throws JSONException  {
        if(!HttpUtil.getString(obj, "rate").equals("")) {
            this.setRate(HttpUtil.getString(obj, "rate"));
        }
        if(HttpUtil.getInt(obj, "coursePassed")!= -1) {
            this.setPass(HttpUtil.getInt(obj, "coursePassed") == 1);
        }
    }
    /**
     * Reads pass before rate, the order writeToParcel uses.
     */
    private SubmitResultEntity(Parcel source) {
        this.pass = (source.readInt() == 1);
        this.rate = source.readString();
    }

}
