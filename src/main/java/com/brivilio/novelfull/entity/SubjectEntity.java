/*
 * Models one exam question: its id, text, type label, option count and option list. It can be
 * filled from JSON by fastjson and passed between Android components as a Parcelable. The type is
 * kept as a text label, and getType() turns it into one of three int codes, falling back to single
 * choice. writeToParcel and the Parcel constructor both use the order id, title, type,
 * optionCount, options.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @desc 题目的实体
 */


public class SubjectEntity implements Parcelable{

    /**
     * Codes returned by getType(). 0 is also the result for any label that is not recognised.
     */
    public static final int SINGLE_CHOICE = 0;

    public static final int MULTIPLE_CHOICE = 1;

    public static final int JUDGE_QUESTION = 2;

    /**
     * The JSON key itemId, not id, fills this field.
     */
    @JSONField(name ="itemId")
    //题目id
    private int id;

    //题目内容
    private String title;

    //类型
    private String type;

    private int optionCount;

    //选项列表
    private List<OptionEntity> options;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public List<OptionEntity> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Converts the stored label on every call, so a later setType takes effect at once.
     */
    public int getType() {
        return getType(type);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public void setOptions(List<OptionEntity> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
    @Override
    public String toString() {
        return "SubjectEntity [id=" + id + ", title=" + title + ", type="
                + type + ", optionCount=" + optionCount + ", options=" + options
                + "]";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(type);
        out.writeInt(optionCount);
        // Written last, so it must also be read last, with readArrayList in the constructor.
        out.writeList(options);
    }

    public static final Parcelable.Creator<SubjectEntity> CREATOR = new Parcelable.Creator<SubjectEntity>() {

        @Override
        public SubjectEntity createFromParcel(Parcel source) {
            return new SubjectEntity(source);
        }

        @Override
        public SubjectEntity[] newArray(int size) {
            return new SubjectEntity[size];
        }


    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value.
     */
    private SubjectEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        type = in.readString();
        optionCount = in.readInt();
        options = in.readArrayList(OptionEntity.class.getClassLoader());
    }


    public SubjectEntity() {
    }



    /**
    * @desc 将题型字符串转换成代表题型的int型数据
    *
    * @param: type, 题型，字符串
    *
    * @return 代表题型的int型数据，无法识别时为单选
    *
    */
    public int getType(String type) {
        // Example: "多选" gives 1 and "判断" gives 2. Null or any other label leaves t at 0, the same
        // as single choice.
        int t = 0;
        if ("单选".equals(type)) {
            t = SINGLE_CHOICE;
        }else if ("多选".equals(type)) {
            t = MULTIPLE_CHOICE;
        }else if ("判断".equals(type)) {
            t = JUDGE_QUESTION;
        }
        return t;
    }

}
