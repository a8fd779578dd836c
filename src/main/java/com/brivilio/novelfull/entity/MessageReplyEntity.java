package com.brivilio.novelfull.entity;

/**
 * 站内信的回复，对应MessageEntity的replies
 */
public class MessageReplyEntity {
}
