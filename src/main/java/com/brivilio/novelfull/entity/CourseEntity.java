package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Course summary that fastjson fills from course_id, courseName, imgURL, introduction and
 * user_next_chapter_id. readyStudyId starts at -1, so it keeps -1 when that key is missing. It
 * holds two chapter lists. chapters (SopChapterEntity) is null until set, while courseChapters
 * (CourseChapter) starts empty. Parcelable support writes the fields and lists in one order, and
 * the private Parcel constructor reads them back in that order; CREATOR is the only way to reach
 * that constructor.
 */
public class CourseEntity implements Parcelable {
	// 课程id
	@JSONField(name = "course_id")
	private int id;
	// 课程名称
	@JSONField(name = "courseName")
	private String name;
	// 图片url
	@JSONField(name = "imgURL")
	private String imgUrl;
	// 课程介绍
	private String introduction;
	// 应该去学习的小节id
	@JSONField(name = "user_next_chapter_id")
	private int readyStudyId = -1;

	// 章节
	private ArrayList<SopChapterEntity> chapters;

	// 章节
	private ArrayList<CourseChapter> courseChapters = new ArrayList<CourseChapter>();

	/**
	 * Public no-argument constructor for JSON parsing and direct creation. The Parcel constructor
	 * below is private.
	 */
	public CourseEntity() {
	}

	public ArrayList<SopChapterEntity> getChapters() {
		return chapters;
	}

	public ArrayList<CourseChapter> getCourseChapters() {
		return courseChapters;
	}

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getName() {
		return name;
	}

	public int getReadyStudyId() {
		return readyStudyId;
	}

	public void setChapters(ArrayList<SopChapterEntity> chapters) {
		this.chapters = chapters;
	}

	public void setCourseChapters(ArrayList<CourseChapter> courseChapters) {
		this.courseChapters = courseChapters;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReadyStudyId(int readyStudyId) {
		this.readyStudyId = readyStudyId;
	}

	/**
	 * Leaves out courseChapters, so only the SopChapterEntity list appears in the output.
	 */
	@Override
	public String toString() {
		return "Course [id=" + id + ", name=" + name + ", imgUrl=" + imgUrl + ", introduction=" + introduction
				+ ", chapters=" + chapters + ", readyStudyId=" + readyStudyId + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor: id, name, imgUrl, introduction, chapters,
		// readyStudyId, courseChapters.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(imgUrl);
		dest.writeString(introduction);
		// writeList writes each element with its class name through writeValue. A null list is
		// recorded as null and read back as null.
		dest.writeList(chapters);
		dest.writeInt(readyStudyId);
		// CourseChapter is Serializable rather than Parcelable, so writeValue stores each element
		// with Java serialization.
		dest.writeList(courseChapters);
	}

	public static final Parcelable.Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {

		@Override
		public CourseEntity createFromParcel(Parcel source) {
			return new CourseEntity(source);
		}

		@Override
		public CourseEntity[] newArray(int size) {
			return new CourseEntity[size];
		}
	};

	private CourseEntity(Parcel source) {
		id = source.readInt();
		name = source.readString();
		imgUrl = source.readString();
		introduction = source.readString();
		// The class loader is used to find the element classes named in the parcel when rebuilding
		// the list.
		chapters = source.readArrayList(BaseChapterEntity.class.getClassLoader());
		readyStudyId = source.readInt();
		// Rebuilds the CourseChapter items that writeToParcel stored through Java serialization.
		courseChapters = source.readArrayList(CourseChapter.class.getClassLoader());
	}

}
