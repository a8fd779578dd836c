/*
 * Stored comic record keyed by the server's comic id, with shelf position, the chapter last read
 * and its download count.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 漫画 (ObjectBox entity 4). Comic_ and ComicCursor read and write these fields directly.
 */
@Entity
public class Comic {
    /**
     * Assignable: the comic id supplied by the server is the key rather than one the store hands
     * out.
     */
    @Id(assignable = true)
    public long comic_id;
    public String name;
    public String vertical_cover;
    public int total_chapters;
    public int new_chapter;
    public String description;
    public int is_collect;
    public String author;
    public long current_chapter_id;
    public int is_read;
    public int current_display_order;
    public String current_chapter_name;
    public String Chapter_text;
    public String last_chapter_time;
    public int down_chapters;
    public int BookselfPosition;
    public boolean isRecommend;

    public Comic() {
    }
}
