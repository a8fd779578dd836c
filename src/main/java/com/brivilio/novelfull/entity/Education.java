/*
 * Plain holder for one education entry: degree, major, school, and start and end times, all kept
 * as strings.
 */
package com.brivilio.novelfull.entity;

public class Education {
	private String degree;//学历
	private String major;//专业
	private String school;//学校
	/**
	 * The times are stored exactly as given; nothing here parses them or checks that start_time
	 * comes before end_time.
	 */
	private String end_time;//结束时间
	private String start_time;//开始时间
	
	public String getDegree() {
		return degree;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getMajor() {
		return major;
	}
	public String getSchool() {
		return school;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

}
