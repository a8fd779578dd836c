/*
 * Base for list items. It stores the shared name, click count, duration and praise count, while
 * subclasses supply the id, introduction and cover image URL from their own fields.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 通用音视频条目实体基类
 *
 */
public abstract class BaseCenterItemEntity {

    /**
     * 标题
     */
    private String name = "";
    /**
     * 点击量/收藏量
     */
    @JSONField(name = "click")
    private String clickNum = "";
    /**
     * 时长[可能为空字符串]
     */
    private String duration = "";
    private int praiseNum; // 赞数

    /**
     * A string taken from the JSON key click and empty by default, so parse it before numeric use.
     */
    public String getClickNum() {
        return clickNum;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * 获取id
     */
    public abstract String getId();

    /**
     * 获取简介
     */
    public abstract String getIntroduction();

    /**
     * 获取封面图片地址
     */
    public abstract String getPicUrl();

    public String getName() {
        return name;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
