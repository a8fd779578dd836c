/*
 * Stored record of one chapter-range download, with its file name, start and end chapter orders,
 * size, dates and progress.
 */
package com.brivilio.lovenovel.comicmodel;

import java.io.Serializable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 小说下载记录 (ObjectBox entity 6): one downloaded range of chapters of a book, handed to
 * NovelDownloadService in the "downoption" extra.
 */
@Entity
public class Downoption implements Serializable {
    @Id
    public long id;
    public String label;
    public long s_chapter;
    public int down_num;
    public int down_cunrrent_num;
    /**
     * Indexed so lookups by file name avoid scanning every record.
     */
    @Index
    public String file_name;
    public boolean isdown;
    public long book_id;
    public String cover;
    public String bookname;
    public String description;
    public String downoption_size;
    public long downoption_date;
    public int start_order;
    public int end_order;
    public boolean showHead;
    public long downTime;
    public int progress;

    public Downoption() {
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
