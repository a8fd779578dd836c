/*
 * Groups a sop id with its courses, each course holding chapters with a name, video id and MP4
 * URL, all as public fields; both nested lists start empty.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;
import java.util.List;

public class SopEntity {

	public String sopId;
	
	public List<SopCourse> courseList = new ArrayList<SopCourse>();
	
	public static class SopCourse {
		
		public String courseId;
		public String name;
		public List<SopChapter> chapterList = new ArrayList<SopChapter>();
		
		public static class SopChapter {
			
			public String name;
			public String videoId;
			public String mp4Url;
			
		}
	}
}
