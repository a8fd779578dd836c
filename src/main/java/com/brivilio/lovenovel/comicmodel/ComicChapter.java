/*
 * Stored comic chapter keyed by its chapter id and linked to its comic by comic_id, with read and
 * download state and the image last viewed.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 漫画章节 (ObjectBox entity 5). ComicChapter_ and ComicChapterCursor read and write these fields
 * directly.
 */
@Entity
public class ComicChapter {
    /**
     * Assignable id, so the server's chapter id is the stored key and a repeat put replaces the
     * row.
     */
    @Id(assignable = true)
    public long chapter_id;
    public long comic_id;
    public String chapter_title;
    public String subtitle;
    public String small_cover;
    public int display_order;
    public int is_vip;
    public int is_preview;
    public String updated_at;
    public long last_chapter;
    public long next_chapter;
    public String display_label;
    public String ComicChapterPath;
    public boolean IsRead;
    public String ImagesText;
    public int current_read_img_order;
    public String current_read_img_image_id;
    public int downStatus;
    public int can_read;

    public ComicChapter() {
    }
}
