/*
 * Writes BookMarkBean objects into ObjectBox storage. BookMarkBean_ supplies the property ids and
 * the id getter, and the nested Factory builds one cursor for each transaction and native cursor
 * handle. put flattens an entity's fields into a single native collect call and then writes the
 * returned key back into mark_id.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for the "BookMarkBean" entity.
 */
public final class BookMarkBeanCursor extends Cursor<BookMarkBean> {
    /**
     * The id getter and property ids are copied once from BookMarkBean_ when this class
     * initializes, so put never looks them up again on each call.
     */
    private static final BookMarkBean_.BookMarkBeanIdGetter ID_GETTER = BookMarkBean_.__ID_GETTER;
    private static final int __ID_book_id = BookMarkBean_.book_id.id;
    private static final int __ID_chapter_id = BookMarkBean_.chapter_id.id;
    private static final int __ID_addTime = BookMarkBean_.addTime.id;
    private static final int __ID_title = BookMarkBean_.title.id;
    private static final int __ID_content = BookMarkBean_.content.id;
    private static final int __ID_position = BookMarkBean_.position.id;
    private static final int __ID_coordinate = BookMarkBean_.coordinate.id;

    public BookMarkBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookMarkBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookMarkBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box and stores the assigned ID on it.
     */
    @Override
    public final long put(BookMarkBean entity) {
        String title = entity.getTitle();
        // A null title is paired with property id 0, the same id the call gives its unused slots,
        // rather than with the title's property id.
        int __id4 = title != null ? __ID_title : 0;
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;

        // The call takes a fixed number of string and number slots; the unused slots are filled
        // with id 0 and a null or zero value. PUT_FLAG_FIRST | PUT_FLAG_COMPLETE marks this single
        // call as both the start and the end of the entity's data.
        long id = collect313311(cursor, entity.getMark_id(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id4, title, __id5, content, 0, null, 0, null,
                __ID_book_id, entity.getBook_id(), __ID_chapter_id, entity.getChapter_id(), __ID_addTime, entity.getAddTime(),
                __ID_position, entity.getPosition(), __ID_coordinate, entity.getCoordinate(), 0, 0, 0, 0, 0, 0);
        // Writes the stored key back onto the caller's object, so getId and getMark_id afterwards
        // return the key that was stored.
        entity.setMark_id(id);
        return id;
    }
    /**
     * A single instance is held by BookMarkBean_.__CURSOR_FACTORY; each createCursor call wraps
     * the given transaction and handle in a new cursor, and the cursors share no state with one
     * another.
     */
    @Internal
    static final class Factory implements CursorFactory<BookMarkBean> {
        @Override
        public Cursor<BookMarkBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookMarkBeanCursor(tx, cursor, boxStore);
        }
    }
}
