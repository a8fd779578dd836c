/*
 * Holds a sop's detail data on top of BaseVideoSpaceDetailEntity: source, author, name, picture,
 * MP4 URL, introduction, course list, and the current course and chapter indexes. fastjson fills
 * it through the annotated keys, and it passes between components as a Parcelable. writeToParcel
 * writes the base fields and then this class's fields. The Parcel constructor reads them back in
 * the same order, and CREATOR sends unparceling through it.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class SopDetailEntity extends BaseVideoSpaceDetailEntity {

	/**
	 * Several JSON keys differ from the field names: mp4Url, sopCourse, author and source map to
	 * videoUrl, courses, from and type.
	 */
	@JSONField(name = "mp4Url")
	private String videoUrl = "";
	@JSONField(name = "sopCourse")
	private ArrayList<CourseEntity> courses;
	@JSONField(name = "author")
	private String from;
	@JSONField(name = "source")
	private String type;
	private String name;
    @JSONField(name = "picUrl")
    private String picUrl;
    private String introduction;
    
    @JSONField(name = "courseIndex")
    private int courseIndex;

	@JSONField(name = "chapterIndex")
    private int chapterIndex;
	
    public SopDetailEntity() {
	}

	/**
	 * Writes this class's fields for the base class's writeParcel hook. Its layout differs from
	 * writeToParcel's, which also writes introduction and writes the course list as a typed list.
	 */
	@Override
	public void writeParcel(Parcel dest, int flags) {
		
		dest.writeString(from);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeString(videoUrl);
        dest.writeList(courses);
		dest.writeInt(courseIndex);
		dest.writeInt(chapterIndex);
	}
    
    /**
     * Reads in exactly writeToParcel's order: base fields, five strings, the typed course list,
     * then courseIndex and chapterIndex. Any change must be made on both sides.
     */
    protected SopDetailEntity(Parcel in) {
    	super(in);
    	from = in.readString();
        type = in.readString();
        name = in.readString();
        picUrl = in.readString();
        videoUrl = in.readString();
        introduction = in.readString();
        courses = in.createTypedArrayList(CourseEntity.CREATOR);
        courseIndex = in.readInt();
        chapterIndex = in.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	super.writeToParcel(dest, flags);
    	dest.writeString(from);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeString(videoUrl);
        dest.writeString(introduction);
        // writeTypedList pairs with createTypedArrayList(CourseEntity.CREATOR) in the constructor;
        // a null list is written as null and reads back as null.
        dest.writeTypedList(courses);
        dest.writeInt(courseIndex);
        dest.writeInt(chapterIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Parcelable.Creator<SopDetailEntity> CREATOR = new Parcelable.Creator<SopDetailEntity>() {    
		@Override    
		public SopDetailEntity createFromParcel(Parcel source) {        
			return new SopDetailEntity(source);
		}    
		@Override    
		public SopDetailEntity[] newArray(int size) {        
			return new SopDetailEntity[size];    
		}
	};
	
	public int getChapterIndex() {
		return chapterIndex;
	}

	public int getCourseIndex() {
		return courseIndex;
	}

	public ArrayList<CourseEntity> getCourses() {
		// A null list yields a fresh empty list that is not stored, so items added to it are lost;
		// call setCourses to keep a list.
		if(null == courses){
			return new ArrayList<CourseEntity>();
		}
		return courses;
	}

	@Override
	public String getFrom() {
		return from;
	}
	
	@Override
	public String getIntroduction() {
		return introduction;
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
    public String getPicUrl() {
    	return picUrl;
    }
	
	@Override
	public String getType() {
		return type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
	
	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}
	
	public void setCourseIndex(int courseIndex) {
		this.courseIndex = courseIndex;
	}
	
	public void setCourses(ArrayList<CourseEntity> courses) {
		this.courses = courses;
	}
	
	public void setFrom(String from) {
		this.from = from;
	}
	
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@Override
	public String toString() {
		return "SopDetailEntity [videoUrl=" + videoUrl + ", courses=" + courses + ", toString()=" + super.toString() + "]";
	}
}
