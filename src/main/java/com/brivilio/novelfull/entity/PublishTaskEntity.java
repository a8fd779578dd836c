/*
 * Identifies a task to publish by sop id, type, id and member task id, and passes these between
 * Android components as a Parcelable. All four fields start null. writeToParcel writes them in
 * declaration order and the private Parcel constructor reads them back in that same order, so both
 * sides must change together.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishTaskEntity implements Parcelable{
    /**
     * Type codes are held as strings, such as "0", so they compare against the String type field
     * with equals.
     */
    public static String TYPE_HUIYUAN = "3";
    public static String TYPE_ZHAOPING = "0";
    public static String TYPE_NEIXUN = "1";


    private String sopId;
    private String type;
    private String id;
    private String memberTaskId;


    public String getId() {
        return id;
    }

    public String getMemberTaskId() {
        return memberTaskId;
    }

    public String getSopId() {
        return sopId;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberTaskId(String memberTaskId) {
        this.memberTaskId = memberTaskId;
    }

    public void setSopId(String sopId) {
        this.sopId = sopId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sopId);
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(memberTaskId);
    }

    public PublishTaskEntity() {
    }

    private PublishTaskEntity(Parcel in) {
        sopId = in.readString();
        type = in.readString();
        id = in.readString();
        memberTaskId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses createFromParcel to rebuild an instance through the private constructor and
     * newArray to make typed arrays of the requested size.
     */
    public static final Parcelable.Creator<PublishTaskEntity> CREATOR
            = new Parcelable.Creator<PublishTaskEntity>() {
        public PublishTaskEntity createFromParcel(Parcel in) {
            return new PublishTaskEntity(in);
        }

        public PublishTaskEntity[] newArray(int size) {
            return new PublishTaskEntity[size];
        }
    };
}
