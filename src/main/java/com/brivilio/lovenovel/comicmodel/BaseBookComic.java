/*
 * Plain list entry carrying a book or comic id and its name.
 */
package com.brivilio.lovenovel.comicmodel;

/**
 * 书籍/漫画列表项
 */
public class BaseBookComic {
    public long book_id;
    public long comic_id;
    public String name;
}
