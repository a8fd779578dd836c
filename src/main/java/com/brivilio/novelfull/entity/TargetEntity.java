/*
 * Bundles five string values for a request: id, type, content, toEid and toUid. Each starts empty
 * and is stored by its setter as given, with no checks.
 */
package com.brivilio.novelfull.entity;

/**
 * @desc 向后台发送请求的目标对象
 */


public class TargetEntity {
    private String id = "";
    private String type = "";
    private String content = "";
    private String toEid = "";
    private String toUid = "";

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getToEid() {
        return toEid;
    }

    public String getToUid() {
        return toUid;
    }
    public String getType() {
        return type;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setToEid(String toEid) {
        this.toEid = toEid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
    public void setType(String type) {
        this.type = type;
    }
}
