/*
 * One video entry for a center list, bound by fastjson and extending BaseCenterItemEntity. It
 * supplies getId, getIntroduction and getPicUrl by overriding them to return its own JSON-mapped
 * fields.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoCenterItemEntity extends BaseCenterItemEntity {
    @JSONField(name = "mp4url")
    private String mp4Url;

    @JSONField(name = "describe")
    private String introduction;

    /**
     * id is a String bound from the key videoId and returned through the overridden getId.
     */
    @JSONField(name = "videoId")
    private String id;

    @JSONField(name = "picurl")
    private String picUrl;

    /**
     * uploadTime has no annotation, so it binds under its own name as an int.
     */
    private int uploadTime;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIntroduction() {
        return introduction;
    }

    /**
     * mp4Url, bound from mp4url, is exposed only here and not through an overridden base method.
     */
    public String getMp4Url() {
        return mp4Url;
    }

    @Override
    public String getPicUrl() {
        return picUrl;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUploadTime(int uploadTime) {
        this.uploadTime = uploadTime;
    }
}
