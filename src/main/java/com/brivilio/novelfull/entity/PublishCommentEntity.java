/*
 * Plain holder for a comment to publish: the uid it targets, an int score, the comment content and
 * a user id. Every String field starts null and score starts at 0 until its setter runs.
 */
package com.brivilio.novelfull.entity;

public class PublishCommentEntity {
	private String to_uid;
	private int score;
	private String content;
	private String userId;

	public String getContent() {
		return content;
	}

	public int getScore() {
		return score;
	}

	public String getTo_uid() {
		return to_uid;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
