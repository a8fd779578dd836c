package com.brivilio.lovenovel.comicmodel;

/**
 * 章节正文: one element of the JSON array a chapter download file holds.
 */
public class ChapterContent {
    private long chapter_id;
    private String content;
    private int words;

    public long getChapter_id() {
        return chapter_id;
    }

    public String getContent() {
        return content;
    }

    public int getWords() {
        return words;
    }
}
