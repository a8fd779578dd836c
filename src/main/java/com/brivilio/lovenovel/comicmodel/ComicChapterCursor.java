/*
 * Writes ComicChapter entities into an ObjectBox store through the native cursor, and reads back
 * their ids. put splits the entity's fields across four collect calls. The first call opens the
 * write with PUT_FLAG_FIRST, the middle calls add more values, and the last one closes it with
 * PUT_FLAG_COMPLETE and returns the stored id. Each value is paired with a property id taken from
 * the generated ComicChapter_ model. The id returned by the last call is written back into the
 * entity's chapter_id.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ComicChapter".
 */
public final class ComicChapterCursor extends Cursor<ComicChapter> {
    /**
     * Shared by all instances because it is static; getId uses it to read an entity's chapter_id.
     */
    private final static ComicChapter_.ComicChapterIdGetter ID_GETTER
            = ComicChapter_.__ID_GETTER;

    /**
     * Property ids from the ComicChapter_ model; put passes each value beside its id, and an id of
     * 0 tells the collect call to skip that slot.
     */
    private final static int __ID_comic_id = ComicChapter_.comic_id.id;
    private final static int __ID_chapter_title = ComicChapter_.chapter_title.id;
    private final static int __ID_subtitle = ComicChapter_.subtitle.id;
    private final static int __ID_small_cover = ComicChapter_.small_cover.id;
    private final static int __ID_display_order = ComicChapter_.display_order.id;
    private final static int __ID_is_vip = ComicChapter_.is_vip.id;
    private final static int __ID_is_preview = ComicChapter_.is_preview.id;
    private final static int __ID_updated_at = ComicChapter_.updated_at.id;
    private final static int __ID_last_chapter = ComicChapter_.last_chapter.id;
    private final static int __ID_next_chapter = ComicChapter_.next_chapter.id;
    private final static int __ID_display_label = ComicChapter_.display_label.id;
    private final static int __ID_ComicChapterPath = ComicChapter_.ComicChapterPath.id;
    private final static int __ID_IsRead = ComicChapter_.IsRead.id;
    private final static int __ID_ImagesText = ComicChapter_.ImagesText.id;
    private final static int __ID_current_read_img_order = ComicChapter_.current_read_img_order.id;
    private final static int __ID_current_read_img_image_id = ComicChapter_.current_read_img_image_id.id;
    private final static int __ID_downStatus = ComicChapter_.downStatus.id;
    private final static int __ID_can_read = ComicChapter_.can_read.id;

    /**
     * Lets the store build a cursor for a given transaction and native cursor handle; each call
     * returns a new ComicChapterCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<ComicChapter> {
        @Override
        public Cursor<ComicChapter> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ComicChapterCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    @Override
    public final long getId(ComicChapter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Passes the ComicChapter_ entity info so the base cursor knows which schema the native handle
     * writes.
     */
    public ComicChapterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ComicChapter_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(ComicChapter entity) {
        // A string property gets its id only when the value is non-null, so a null field gets id 0
        // and is left out of the record.
        String chapter_title = entity.chapter_title;
        int __id8 = chapter_title != null ? __ID_chapter_title : 0;
        String subtitle = entity.subtitle;
        int __id9 = subtitle != null ? __ID_subtitle : 0;
        String small_cover = entity.small_cover;
        int __id10 = small_cover != null ? __ID_small_cover : 0;
        String updated_at = entity.updated_at;
        int __id11 = updated_at != null ? __ID_updated_at : 0;
        // PUT_FLAG_FIRST starts the multi-call write; the key 0 here does not matter, because only
        // the completing call carries the entity's id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id8, chapter_title, __id9, subtitle, __id10, small_cover, __id11,
                updated_at);

        String display_label = entity.display_label;
        int __id13 = display_label != null ? __ID_display_label : 0;
        String ComicChapterPath = entity.ComicChapterPath;
        int __id14 = ComicChapterPath != null ? __ID_ComicChapterPath : 0;
        String ImagesText = entity.ImagesText;
        int __id15 = ImagesText != null ? __ID_ImagesText : 0;
        String current_read_img_image_id = entity.current_read_img_image_id;
        int __id16 = current_read_img_image_id != null ? __ID_current_read_img_image_id : 0;
        collect400000(this.cursor, 0, 0, __id13, display_label, __id14, ComicChapterPath, __id15, ImagesText,
                __id16, current_read_img_image_id);
        // Numeric fields need no null check; the string, byte-array, float and double slots of
        // this call all carry id 0 and are skipped.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_comic_id, entity.comic_id,
                __ID_last_chapter, entity.last_chapter, __ID_next_chapter,
                entity.next_chapter, __ID_display_order, entity.display_order, __ID_is_vip,
                entity.is_vip, __ID_is_preview, entity.is_preview, 0, 0.0f, 0, 0.0);
        // PUT_FLAG_COMPLETE finishes the write under entity.chapter_id, and the boolean IsRead is
        // stored as 1 or 0. If chapter_id is 0 the store assigns a new id, for example 0 goes in
        // and 42 comes back.
        long insertedId = collect004000(this.cursor, entity.chapter_id, PUT_FLAG_COMPLETE, __ID_current_read_img_order,
                entity.current_read_img_order, __ID_downStatus, entity.downStatus, __ID_can_read,
                entity.can_read, __ID_IsRead, entity.IsRead ? 1 : 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // inserting another.
        entity.chapter_id = insertedId;
        return insertedId;
    }
}
