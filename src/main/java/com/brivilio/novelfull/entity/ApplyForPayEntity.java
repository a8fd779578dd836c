/*
 * Carries one goods item for a purchase request between Android components as a Parcelable: its
 * id, type code, name, link, description and price. Values move only through the setters, the
 * Parcel constructor and writeToParcel, and the last two must keep the same field order.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请购买实体类
 *
 */
public class ApplyForPayEntity implements Parcelable {

    private String goodsId = "";
    private int goodsType = 0; // 商品类型
    private String goodsName = "";
    private String goodsUrl = "";
    private String description = "";
    /**
     * The price is kept as text and defaults to an empty string, so parse it before doing
     * arithmetic.
     */
    private String money = "";

    public String getDescription() {
        return description;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order goodsId, goodsType, goodsName, goodsUrl, description, money must match the
        // Parcel constructor; goodsType is the only int and comes second.
        dest.writeString(goodsId);
        dest.writeInt(goodsType);
        dest.writeString(goodsName);
        dest.writeString(goodsUrl);
        dest.writeString(description);
        dest.writeString(money);
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling.
     */
    public static final Creator<ApplyForPayEntity> CREATOR = new Creator<ApplyForPayEntity>() {

        @Override
        public ApplyForPayEntity[] newArray(int size) {
            return new ApplyForPayEntity[size];
        }

        @Override
        public ApplyForPayEntity createFromParcel(Parcel in) {
            return new ApplyForPayEntity(in);
        }
    };

    /**
     * Needed because the Parcel constructor removes the implicit no-argument one.
     */
    public ApplyForPayEntity() {

    }

    public ApplyForPayEntity(Parcel in) {
        goodsId = in.readString();
        // Read as an int here to match writeInt; swapping types would shift every later read.
        goodsType = in.readInt();
        goodsName = in.readString();
        goodsUrl = in.readString();
        description = in.readString();
        money = in.readString();
    }
}
