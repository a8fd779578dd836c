/*
 * Abstract base for video detail records: it holds the shared ids, counts, pricing, permission,
 * comment and purchase fields, maps them from JSON keys with fastjson annotations, and makes them
 * Parcelable. Subclasses supply name, picture, type, source and introduction through the abstract
 * methods. writeToParcel and the Parcel constructor move the shared fields in one fixed order,
 * which the two must keep identical. isHomemade compares this record's uid with the app's current
 * uid, and reset copies the name plus permission and price values from a VideoInfoEntity.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.App;

import java.util.ArrayList;

public abstract class BaseVideoSpaceDetailEntity implements Parcelable {
    private String id = "";
    @JSONField(name="click")
    private String clickNum = "";
    private String duration="";
    @JSONField(name = "category")
    private String category="";
    // 评论类型
    @JSONField(name = "comment_type")
    private String commentType="";
    //该视频的评论cid号
    @JSONField(name = "comment_cid")
    private String commentCid = "";

    //金币值（观看权限人）
    @JSONField(name = "person_price")
    private String personPrice = "";

    //金币值（观看权限群）
    @JSONField(name = "group_price")
    private String groupPrice = "";
    //外网权限
    @JSONField(name = "ext_permission")
    private String exPermission = "";
    @JSONField(name = "int_permission")
    private String inPermission = "";
    private String price="";
    //视频购买状态
    @JSONField(name = "buy")
    private String buyStatus = "";
    @JSONField(name = "check_word")
    private String checkWord = "";
    //该视频的购买cid号
    @JSONField(name = "buy_cid")
    private String buyCid = "";
    private String uid = "";
    //用于分享的链接
    @JSONField(name = "link_url")
    private String linkUrl = "";
    /**
     * commentTotal has no default, getter or setter here, so it is null unless filled elsewhere,
     * yet it is still written to and read from the Parcel.
     */
    @JSONField(name="comment_total")
    private String commentTotal;

    /**
     * The four int fields default to 0 until JSON or a setter fills them.
     */
    @JSONField(name = "up")
    private int up;

    @JSONField(name = "isPraise")
    private int isPraise;

    @JSONField(name = "isMember")
    private int isMember;

    @JSONField(name = "extra_permission")
    private int extra_permission;


    /**
     * memberType starts null; writeStringList and createStringArrayList carry a null list through
     * the Parcel as null.
     */
    @JSONField(name = "memberType")
    private ArrayList<String> memberType;

    @JSONField(name = "vipTips")
    private String vipTips = "";


    public String getBuyCid() {
        return buyCid;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public String getCategory() {
        return category;
    }

    public String getCheckWord() {
        return checkWord;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCommentCid() {
        return commentCid;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getDuration() {
        return duration;
    }

    public String getExPermission() {
        return exPermission;
    }

    public int getExtra_permission() {
        return extra_permission;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getId() {
        return id;
    }

    public String getInPermission() {
        return inPermission;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ArrayList<String> getMemberType() {
        return memberType;
    }

    public String getPersonPrice() {
        return personPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getUid() {
        return uid;
    }

    public int getUp() {
        return up;
    }

    public String getVipTips() {
        return vipTips;
    }

    public abstract String getFrom();

    public abstract String getName();

    public abstract String getPicUrl();

    public abstract String getType();
    public abstract String getIntroduction();

    /**
     * True only when the app's current uid string equals this record's uid; with the default ""
     * uid the result depends on what the app returns.
     */
    public boolean isHomemade(){
        return App.getInstance().getUid().equals(uid);
    }

    /**
     * Name goes through the abstract setName so the subclass decides where it is stored; the five
     * permission and price fields are assigned directly. Click count, buy status, buy cid and the
     * ints are left unchanged.
     */
    public void reset(VideoInfoEntity videoInfoEntity){
        setName(videoInfoEntity.getName());
        inPermission = videoInfoEntity.getInPermission();
        exPermission = videoInfoEntity.getExPermission();
        checkWord = videoInfoEntity.getCheckWord();
        personPrice = videoInfoEntity.getPersonPrice();
        groupPrice = videoInfoEntity.getGroupPrice();
    }

    public void setBuyCid(String buyCid) {
        this.buyCid = buyCid;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCheckWord(String checkWord) {
        this.checkWord = checkWord;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setCommentCid(String commentCid) {
        this.commentCid = commentCid;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExPermission(String exPermission) {
        this.exPermission = exPermission;
    }

    public void setExtra_permission(int extra_permission) {
        this.extra_permission = extra_permission;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInPermission(String inPermission) {
        this.inPermission = inPermission;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMemberType(ArrayList<String> memberType) {
        this.memberType = memberType;
    }

    /**
     * Called by reset, so every subclass must store the name where its getName reads it back.
     */
    public abstract void setName(String name);

    public void setPersonPrice(String personPrice) {
        this.personPrice = personPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setVipTips(String vipTips) {
        this.vipTips = vipTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clickNum);
        dest.writeString(this.duration);
        dest.writeString(this.category);
        dest.writeString(this.commentType);
        dest.writeString(this.commentCid);
        dest.writeString(this.commentTotal);
        dest.writeString(this.personPrice);
        dest.writeString(this.groupPrice);
        dest.writeString(this.exPermission);
        dest.writeString(this.inPermission);
        dest.writeString(this.price);
        dest.writeString(this.buyStatus);
        dest.writeString(this.checkWord);
        dest.writeString(this.buyCid);
        dest.writeString(this.uid);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.up);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isMember);
        dest.writeInt(this.extra_permission);
        dest.writeStringList(this.memberType);
        dest.writeString(this.vipTips);
    }

    /**
     * Not called from this class; a subclass that needs its own fields parceled has to invoke it
     * itself.
     */
    public abstract void writeParcel(Parcel dest, int flags);

    /**
     * Reads in the same order writeToParcel writes; a mismatch would shift every later value into
     * the wrong field.
     */
    protected BaseVideoSpaceDetailEntity(Parcel in) {
        this.id = in.readString();
        this.clickNum = in.readString();
        this.duration = in.readString();
        this.category = in.readString();
        this.commentType = in.readString();
        this.commentCid = in.readString();
        this.commentTotal = in.readString();
        this.personPrice = in.readString();
        this.groupPrice = in.readString();
        this.exPermission = in.readString();
        this.inPermission = in.readString();
        this.price = in.readString();
        this.buyStatus = in.readString();
        this.checkWord = in.readString();
        this.buyCid = in.readString();
        this.uid = in.readString();
        this.linkUrl = in.readString();
        this.up = in.readInt();
        this.isPraise = in.readInt();
        this.isMember = in.readInt();
        this.extra_permission = in.readInt();
        this.memberType = in.createStringArrayList();
        this.vipTips = in.readString();
    }

    /**
     * Leaves every field at its declared default.
     */
    public BaseVideoSpaceDetailEntity() {
    }
}
