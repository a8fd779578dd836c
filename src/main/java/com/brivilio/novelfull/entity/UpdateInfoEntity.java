/*
 * Carries version-update data decoded by fastjson from the keys up_time, version, force, url and
 * msg. The class only stores and returns these values and has no comparison or download logic of
 * its own.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 版本更新信息类
 * @FileName: UpdateInfoEntity.java
 */
public class UpdateInfoEntity {

    /**
     *  更新时间
     */
    @JSONField(name = "up_time")
    private String updateTime;

    /**
     *  版本号
     */
    @JSONField(name = "version")
    private String version;

    /**
     *  强制更新标识
     */
    @JSONField(name = "force")
    private int force;

    /**
     *  安装包下载地址
     */
    @JSONField(name = "url")
    private String url;

    /**
     *  更新说明
     */
    @JSONField(name = "msg")
    private String msg;

    /**
     * force is an int stored exactly as received, and nothing in this class interprets its values.
     */
    public int getForce() {
        return force;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * updateTime and version stay plain strings, so no date parsing or numeric version ordering
     * happens here.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
