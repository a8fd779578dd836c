/*
 * Maps BookChapter objects onto ObjectBox's native cursor so they can be written and their ids
 * read. put sends the entity's fields to the store in four collect calls, with the first call
 * flagged as the start of one object and the last as its end. The last call returns the id the
 * store used, and put writes it back into chapter_id. Property ids come from BookChapter_ and are
 * cached in static fields, and Factory lets the store build this cursor.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for BookChapter
 */
public final class BookChapterCursor extends Cursor<BookChapter> {

    /**
     * Internal use only.
     */
    public BookChapterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds this cursor to the native cursor handle inside the given transaction, using the
        // BookChapter_ metadata to describe the entity.
        super(tx, cursor, BookChapter_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookChapter entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BookChapter entity) {
        // A null string gets property id 0 in its slot, which tells the store to skip that slot,
        // so a null field is left out of the written object rather than stored as text.
        int __id1 = entity.chapter_title != null ? __ID_chapter_title : 0;
        int __id2 = entity.update_time != null ? __ID_update_time : 0;
        int __id3 = entity.chapter_path != null ? __ID_chapter_path : 0;
        int __id4 = entity.chapter_text != null ? __ID_chapter_text : 0;
        int __id5 = entity.author_note != null ? __ID_author_note : 0;
        int __id6 = entity.comment_num != null ? __ID_comment_num : 0;
        int __id7 = entity.ticket_num != null ? __ID_ticket_num : 0;
        int __id8 = entity.reward_num != null ? __ID_reward_num : 0;
        // PUT_FLAG_FIRST must be on the first call, and the id argument stays 0 until the last
        // call; each collect400000 call carries up to four string slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, entity.chapter_title, __id2, entity.update_time, __id3, entity.chapter_path, __id4, entity.chapter_text);
        collect400000(cursor, 0, 0, __id5, entity.author_note, __id6, entity.comment_num, __id7, entity.ticket_num, __id8, entity.reward_num);
        // The four string and byte-array slots are not used here. The next three pairs fill the
        // long slots, the three after them fill the int slots, and the float and double slots stay
        // at 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_next_chapter, entity.next_chapter, __ID_last_chapter, entity.last_chapter, __ID_book_id, entity.book_id, __ID_is_vip, entity.is_vip, __ID_display_order, entity.display_order, __ID_is_preview, entity.is_preview, 0, 0, 0, 0);
        // Only this call passes the real chapter_id and PUT_FLAG_COMPLETE, which finishes the
        // object. A chapter whose chapter_id is 0 is inserted, and this call returns the id the
        // store picked for it.
        long __assignedId = collect004000(cursor, entity.chapter_id, PUT_FLAG_COMPLETE, __ID_chapteritem_begin, entity.chapteritem_begin, __ID_is_read, entity.is_read, __ID_PagePos, entity.PagePos, 0, 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // inserting a second one.
        entity.chapter_id = __assignedId;
        return __assignedId;
    }
    /**
     * Resolved once when the class loads, for example chapter_title resolves to 2, so put does not
     * look the ids up on each call.
     */
    private static final int __ID_chapter_title = BookChapter_.chapter_title.id;
    private static final int __ID_is_vip = BookChapter_.is_vip.id;
    private static final int __ID_display_order = BookChapter_.display_order.id;
    private static final int __ID_is_preview = BookChapter_.is_preview.id;
    private static final int __ID_is_read = BookChapter_.is_read.id;
    private static final int __ID_update_time = BookChapter_.update_time.id;
    private static final int __ID_next_chapter = BookChapter_.next_chapter.id;
    private static final int __ID_last_chapter = BookChapter_.last_chapter.id;
    private static final int __ID_book_id = BookChapter_.book_id.id;
    private static final int __ID_chapteritem_begin = BookChapter_.chapteritem_begin.id;
    private static final int __ID_chapter_path = BookChapter_.chapter_path.id;
    private static final int __ID_chapter_text = BookChapter_.chapter_text.id;
    private static final int __ID_PagePos = BookChapter_.PagePos.id;
    private static final int __ID_author_note = BookChapter_.author_note.id;
    private static final int __ID_comment_num = BookChapter_.comment_num.id;
    private static final int __ID_ticket_num = BookChapter_.ticket_num.id;
    private static final int __ID_reward_num = BookChapter_.reward_num.id;

    /**
     * Lets the store create a BookChapterCursor for a given transaction and native handle;
     * BookChapter_ exposes it as __CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<BookChapter> {
        @Override
        public Cursor<BookChapter> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookChapterCursor(tx, cursor, boxStore);
        }
    }

    private static final BookChapter_.BookChapterIdGetter ID_GETTER = BookChapter_.__ID_GETTER;

}
