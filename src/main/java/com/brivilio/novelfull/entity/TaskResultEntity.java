/*
 * Records one exam task result: id, name, course id, score, deadline, pass state and rank. It can
 * be built from an org.json object, where HttpUtil reads each key and the endTime value, taken as
 * seconds, is scaled to milliseconds and formatted by DateUtil into the deadline string. It can
 * also be rebuilt from a Parcel. writeToParcel and the Parcel constructor share a fixed
 * seven-field order.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 考试结果实体
 */


public class TaskResultEntity implements Parcelable {

    /**考试（考试任务）id*/
    private int id;

    /**考试名称*/
    private String name = "";

    /**课程id*/
    private int courseId;

    /**考试分数*/
    private int score;

    /**考试截止时间*/
    private String deadline;

    /**是否通过 1通过  0为未通过 -1未考试 */
    private int isPassed;

    /**排名*/
    private int rank;

    /**
     * Leaves deadline null and the ints at 0; only name starts empty.
     */
    public TaskResultEntity() {

    }




    /**
     * The JSON keys differ from the field names: task_id fills id, taskName fills name, userRate
     * fills score and passed fills isPassed.
     */
    public TaskResultEntity(JSONObject obj) throws JSONException {
        this.setId(HttpUtil.getInt(obj, "task_id"));
        this.setName(HttpUtil.getString(obj, "taskName"));
        this.setCourseId(HttpUtil.getInt(obj, "course_id"));
        // Example: an endTime of 1500 seconds becomes 1500000 milliseconds before DateUtil formats
        // it. The long literal keeps the product in long arithmetic.
        this.setDeadline(DateUtil.format(HttpUtil.getLong(obj, "endTime") * 1000L));
        this.setScore(HttpUtil.getInt(obj, "userRate"));
        // Assigned directly rather than through the setters, with the same effect, since those
        // setters only store the value.
        this.isPassed = HttpUtil.getInt(obj, "passed");
        this.rank = HttpUtil.getInt(obj, "rank");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getId() {
        return id;
    }

    /**
     * Per the field note, 1 means passed, 0 failed and -1 not yet examined.
     */
    public int getIsPassed() {
        return isPassed;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }


    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPassed(int isPassed) {
        this.isPassed = isPassed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }


    @Override
    public String toString() {
        return "StudyArchiveEntity [id=" + id + ", name=" + name
                + ", courseId=" + courseId + ", score=" + score + ", deadline="
                + deadline + "]";
    }

    /**
     * Writes id, name, courseId, score, deadline, isPassed and rank in that order, and the Parcel
     * constructor must read them the same way.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeInt(courseId);
        out.writeInt(score);
        out.writeString(deadline);
        out.writeInt(isPassed);
        out.writeInt(rank);

    }

    public static final Parcelable.Creator<TaskResultEntity> CREATOR = new Parcelable.Creator<TaskResultEntity>() {

        @Override
        public TaskResultEntity createFromParcel(Parcel source) {
            return new TaskResultEntity(source);
        }

        @Override
        public TaskResultEntity[] newArray(int size) {
            return new TaskResultEntity[size];
        }
    };

    /**
     * A null deadline written with writeString is read back as null.
     */
    private TaskResultEntity(Parcel source) {
        id = source.readInt();
        name = source.readString();
        courseId = source.readInt();
        score = source.readInt();
        deadline = source.readString();
        isPassed = source.readInt();
        rank = source.readInt();

    }
}
