/*
 * Stored novel chapter keyed by its own chapter id, linked to its book by book_id and to its
 * neighbours by next_chapter and last_chapter.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 小说章节 (ObjectBox entity 2). BookChapter_ and BookChapterCursor read and write these fields
 * directly.
 */
@Entity
public class BookChapter {
    /**
     * Assignable id: the server's chapter id is kept as the key, so putting a chapter again
     * overwrites it.
     */
    @Id(assignable = true)
    public long chapter_id;
    public String chapter_title;
    public int is_vip;
    public int display_order;
    public int is_preview;
    public int is_read;
    public String update_time;
    public long next_chapter;
    public long last_chapter;
    public long book_id;
    public long chapteritem_begin;
    public String chapter_path;
    public String chapter_text;
    public int PagePos;
    public String author_note;
    public String comment_num;
    public String ticket_num;
    public String reward_num;

    public BookChapter() {
    }

    public long getChapter_id() {
        return chapter_id;
    }
}
