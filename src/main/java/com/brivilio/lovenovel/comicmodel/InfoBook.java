/*
 * Plain data holder for one book's details, made only of public fields with no methods, so callers
 * read and write them directly. Most counts and prices are held as String, while book_id,
 * audio_id, total_chapters and total_comment are numeric and default to 0.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class InfoBook {

    public String name;
    public   String author;
    public   String cover;
    public   String description;
    public   String is_finished;
    public   String chapter_pric;
    public   String last_chapter;
    public   String total_words;
    public   String words_price;
    public   int total_chapters;
    public int total_comment;
    public   String display_label;
    public   String total_favors;
    public   String last_chapter_time;
    public   String views;
    public   long book_id;
    public   String hot_num;
    public long audio_id;
    public  String flag;

    public List<BaseTag> tag;
}
