/*
 * Writes Book objects to ObjectBox's native cursor and reads their ids, in the same way as
 * BookChapterCursor but over more fields. put splits the entity across six collect calls. The
 * first call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, and that last call
 * returns the id the store used, which put writes back into book_id. Property ids come from Book_
 * and are cached in static fields, and Factory builds the cursor for the store.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Book
 */
public final class BookCursor extends Cursor<Book> {
    /**
     * Lets the store create a BookCursor for a given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Book> {
        @Override
        public Cursor<Book> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared id getter from Book_, used by getId to read an entity's id.
     */
    private static final Book_.BookIdGetter ID_GETTER = Book_.__ID_GETTER;

    /**
     * Resolved once when the class loads; put passes these values to name each slot it fills.
     */
    private static final int __ID_name = Book_.name.id;
    private static final int __ID_is_collect = Book_.is_collect.id;
    private static final int __ID_cover = Book_.cover.id;
    private static final int __ID_author = Book_.author.id;
    private static final int __ID_new_chapter = Book_.new_chapter.id;
    private static final int __ID_allPercent = Book_.allPercent.id;
    private static final int __ID_total_chapter = Book_.total_chapter.id;
    private static final int __ID_current_chapter_id = Book_.current_chapter_id.id;
    private static final int __ID_current_chapter_id_hasData = Book_.current_chapter_id_hasData.id;
    private static final int __ID_current_chapter_text = Book_.current_chapter_text.id;
    private static final int __ID_current_listen_chapter_id = Book_.current_listen_chapter_id.id;
    private static final int __ID_is_read = Book_.is_read.id;
    private static final int __ID_current_chapter_displayOrder = Book_.current_chapter_displayOrder.id;
    private static final int __ID_current_chapter_listen_displayOrder = Book_.current_chapter_listen_displayOrder.id;
    private static final int __ID_Chapter_text = Book_.Chapter_text.id;
    private static final int __ID_description = Book_.description.id;
    private static final int __ID_BookselfPosition = Book_.BookselfPosition.id;
    private static final int __ID_language = Book_.language.id;
    private static final int __ID_speed = Book_.speed.id;
    private static final int __ID_isRecommend = Book_.isRecommend.id;
    private static final int __ID_author_id = Book_.author_id.id;
    private static final int __ID_author_name = Book_.author_name.id;
    private static final int __ID_author_avatar = Book_.author_avatar.id;
    private static final int __ID_author_note = Book_.author_note.id;
    private static final int __ID_isLocal = Book_.isLocal.id;

    /**
     * Ties this cursor to the native handle within the transaction, described by Book_.__INSTANCE.
     */
    public BookCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Book_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Book entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 向数据库中插入一条数据，如果数据中的id在表中不存在，则插入，否者更新
     */
    @Override
    public final long put(Book entity) {
        // A null string gets property id 0, which makes the store skip that slot, so the field is
        // left out of the written object.
        int __id1 = entity.name != null ? __ID_name : 0;
        int __id12 = entity.cover != null ? __ID_cover : 0;
        int __id13 = entity.author != null ? __ID_author : 0;
        int __id19 = entity.allPercent != null ? __ID_allPercent : 0;
        int __id20 = entity.current_chapter_text != null ? __ID_current_chapter_text : 0;
        int __id27 = entity.Chapter_text != null ? __ID_Chapter_text : 0;
        int __id28 = entity.description != null ? __ID_description : 0;
        int __id29 = entity.language != null ? __ID_language : 0;
        int __id33 = entity.speed != null ? __ID_speed : 0;
        int __id37 = entity.author_name != null ? __ID_author_name : 0;
        int __id38 = entity.author_avatar != null ? __ID_author_avatar : 0;
        int __id39 = entity.author_note != null ? __ID_author_note : 0;
        // Twelve string fields need three collect400000 calls of four slots each; only this first
        // call carries PUT_FLAG_FIRST.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, entity.name, __id12, entity.cover, __id13, entity.author, __id19, entity.allPercent);
        collect400000(cursor, 0, 0, __id20, entity.current_chapter_text, __id27, entity.Chapter_text, __id28, entity.description, __id29, entity.language);
        collect400000(cursor, 0, 0, __id33, entity.speed, __id37, entity.author_name, __id38, entity.author_avatar, __id39, entity.author_note);
        // No string or byte-array slots are used. current_chapter_id, current_chapter_id_hasData
        // and current_listen_chapter_id fill the long slots, and is_collect, new_chapter and
        // total_chapter fill the int slots.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_current_chapter_id, entity.current_chapter_id, __ID_current_chapter_id_hasData, entity.current_chapter_id_hasData, __ID_current_listen_chapter_id, entity.current_listen_chapter_id, __ID_is_collect, entity.is_collect, __ID_new_chapter, entity.new_chapter, __ID_total_chapter, entity.total_chapter, 0, 0, 0, 0);
        // A middle call: id 0 and no flag, so the object is not finished yet; its four long slots
        // take author_id, is_read and the two display orders.
        collect004000(cursor, 0, 0, __ID_author_id, entity.author_id, __ID_is_read, entity.is_read, __ID_current_chapter_displayOrder, entity.current_chapter_displayOrder, __ID_current_chapter_listen_displayOrder, entity.current_chapter_listen_displayOrder);
        // The booleans go in as 1 or 0, so isLocal true is stored as 1. book_id and
        // PUT_FLAG_COMPLETE finish the object, and a book_id of 0 makes the store assign a new id.
        long __assignedId = collect004000(cursor, entity.book_id, PUT_FLAG_COMPLETE, __ID_BookselfPosition, entity.BookselfPosition, __ID_isRecommend, entity.isRecommend ? 1 : 0, __ID_isLocal, entity.isLocal ? 1 : 0, 0, 0);
        // Storing the returned id back lets a second put of the same object update that record
        // instead of inserting a copy.
        entity.book_id = __assignedId;
        return __assignedId;
    }
}
