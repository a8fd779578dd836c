/*
 * Holds one case post: title and text, one video and its cover, a picture list, counts, author
 * details and a list of Comment replies, mapped from JSON by fastjson. The "picList" and
 * "replyList" keys fill picLists and comments. Every scalar string has no default and is null
 * until set; the two lists start empty, but their setters can replace them with null.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CaseCenterEntity {
    private String id;
    private String parent_id;
    private String title;
    private String content;
    private String videoUrl;
    private String videoCover;  //视频封面
    @JSONField(name="picList")
    private ArrayList<String> picLists = new ArrayList<>();
    /**
     * The view and praise counts are kept as strings, not numbers.
     */
    private String scanNum;
    private String praiseNum;
    /**
     * Defaults to 0 until JSON or setIsPraise fills it.
     */
    private int isPraise; //是否点赞
    private String addTime;// 日期
    private String from_uid;
    private String reply_uid;
    private String from_upicurl;
    private String from_uname;
    private String lid;
    /**
     * Starts empty for the same reason as picLists; each reply is a Comment.
     */
    @JSONField(name="replyList")
    private ArrayList<Comment> comments = new ArrayList<>();

    public CaseCenterEntity(){};

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns the live list, so adding to or clearing the result changes this object.
     */
    public ArrayList<Comment> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }


    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_uname() {
        return from_uname;
    }

    public String getFrom_upicurl() {
        return from_upicurl;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getLid() {
        return lid;
    }

    public String getParent_id() {
        return parent_id;
    }

    public ArrayList<String> getPicLists() {
        return picLists;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public String getScanNum() {
        return scanNum;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_uname(String from_uname) {
        this.from_uname = from_uname;
    }

    public void setFrom_upicurl(String from_upicurl) {
        this.from_upicurl = from_upicurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPicLists(ArrayList<String> picLists) {
        this.picLists = picLists;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
