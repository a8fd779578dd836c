/*
 * Writes Downoption objects into the store for ObjectBox. The nested factory creates one cursor
 * per transaction handle, and the static property ids are read once from Downoption_. put streams
 * every field through a fixed series of collect calls before taking back the id.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Downoption
 */
public final class DownoptionCursor extends Cursor<Downoption> {
    @Internal
    static final class Factory implements CursorFactory<Downoption> {
        @Override
        public Cursor<Downoption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownoptionCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared getter from Downoption_, so getId reads the same id field the store uses.
     */
    private static final Downoption_.DownoptionIdGetter ID_GETTER = Downoption_.__ID_GETTER;

    /**
     * Property ids are cached once at class load, and put passes them instead of looking them up
     * on each write.
     */
    private static final int __ID_label = Downoption_.label.id;
    private static final int __ID_s_chapter = Downoption_.s_chapter.id;
    private static final int __ID_down_num = Downoption_.down_num.id;
    private static final int __ID_down_cunrrent_num = Downoption_.down_cunrrent_num.id;
    private static final int __ID_file_name = Downoption_.file_name.id;
    private static final int __ID_isdown = Downoption_.isdown.id;
    private static final int __ID_book_id = Downoption_.book_id.id;
    private static final int __ID_cover = Downoption_.cover.id;
    private static final int __ID_bookname = Downoption_.bookname.id;
    private static final int __ID_description = Downoption_.description.id;
    private static final int __ID_downoption_size = Downoption_.downoption_size.id;
    private static final int __ID_downoption_date = Downoption_.downoption_date.id;
    private static final int __ID_start_order = Downoption_.start_order.id;
    private static final int __ID_end_order = Downoption_.end_order.id;
    private static final int __ID_showHead = Downoption_.showHead.id;
    private static final int __ID_downTime = Downoption_.downTime.id;
    private static final int __ID_progress = Downoption_.progress.id;

    public DownoptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Downoption_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Downoption entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. id 0 inserts with a new id, which is written back to the object.
     */
    @Override
    public final long put(Downoption entity) {
        // A null string gets property id 0, which tells the collect call to skip that slot, so
        // null fields are simply not written.
        int __id1 = entity.label != null ? __ID_label : 0;
        int __id5 = entity.file_name != null ? __ID_file_name : 0;
        int __id8 = entity.cover != null ? __ID_cover : 0;
        int __id9 = entity.bookname != null ? __ID_bookname : 0;
        int __id10 = entity.description != null ? __ID_description : 0;
        int __id11 = entity.downoption_size != null ? __ID_downoption_size : 0;
        // PUT_FLAG_FIRST opens the write; this call carries the first four string fields.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, entity.label, __id5, entity.file_name, __id8, entity.cover, __id9, entity.bookname);
        // Carries the last two strings, three longs and three ints; spare slots go in as id 0 with
        // a null or zero value.
        collect313311(cursor, 0, 0, __id10, entity.description, __id11, entity.downoption_size, 0, null, 0, null, __ID_s_chapter, entity.s_chapter, __ID_book_id, entity.book_id, __ID_downoption_date, entity.downoption_date, __ID_down_num, entity.down_num, __ID_down_cunrrent_num, entity.down_cunrrent_num, __ID_start_order, entity.start_order, 0, 0, 0, 0);
        // The boolean goes in as 1 or 0, alongside a long and two ints.
        collect004000(cursor, 0, 0, __ID_downTime, entity.downTime, __ID_end_order, entity.end_order, __ID_progress, entity.progress, __ID_isdown, entity.isdown ? 1 : 0);
        // PUT_FLAG_COMPLETE finishes the write begun by PUT_FLAG_FIRST; only this last call passes
        // entity.id, and its result is the id in effect afterward.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __ID_showHead, entity.showHead ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }
}
