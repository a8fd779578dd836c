/*
 * Stored novel record keyed by the server's book id, holding shelf state, reading and listening
 * positions, and author details.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 小说书籍 (ObjectBox entity 1). Book_ and BookCursor read and write these fields directly.
 */
@Entity
public class Book {
    /**
     * assignable = true means the object's own book_id is used as the key instead of one issued by
     * the store, so putting the same id again replaces the stored record.
     */
    @Id(assignable = true)
    public long book_id;
    public String name;
    public int is_collect;
    public String cover;
    public String author;
    public int new_chapter;
    public String allPercent;
    public int total_chapter;
    public long current_chapter_id;
    public long current_chapter_id_hasData;
    public String current_chapter_text;
    public long current_listen_chapter_id;
    public int is_read;
    public int current_chapter_displayOrder;
    public int current_chapter_listen_displayOrder;
    public String Chapter_text;
    public String description;
    public int BookselfPosition;
    public String language;
    public String speed;
    public boolean isRecommend;
    public long author_id;
    public String author_name;
    public String author_avatar;
    public String author_note;
    public boolean isLocal;

    public Book() {
    }
}
