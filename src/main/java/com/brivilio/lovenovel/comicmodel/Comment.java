package com.brivilio.lovenovel.comicmodel;

/**
 * 评论 (held in server replies; no member of it is read yet).
 */
public class Comment {
}
