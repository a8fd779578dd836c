/*
 * Writes Comic entities into an ObjectBox store and reads their ids, as the cursor that ObjectBox
 * obtains through the nested Factory. Each property's numeric id is looked up once from the Comic_
 * metadata and kept in a static field. put hands the entity's values to the native cursor in three
 * collect calls that form one put, opened by the first call and completed by the last. The id
 * returned by the last call is written into comic_id, so a later put of the same object updates it
 * rather than inserting again.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "comic".
 */
public final class ComicCursor extends Cursor<Comic> {
    /**
     * getId delegates to this getter, which reads comic_id as the logic in Comic_ defines it.
     */
    private final static Comic_.ComicIdGetter ID_GETTER = Comic_.__ID_GETTER;

    /**
     * Property ids are resolved once when the class loads, so each put passes only ints and does
     * not look up properties.
     */
    private final static int __ID_name = Comic_.name.id;
    private final static int __ID_vertical_cover = Comic_.vertical_cover.id;
    private final static int __ID_total_chapters = Comic_.total_chapters.id;
    private final static int __ID_new_chapter = Comic_.new_chapter.id;
    private final static int __ID_description = Comic_.description.id;
    private final static int __ID_is_collect = Comic_.is_collect.id;
    private final static int __ID_author = Comic_.author.id;
    private final static int __ID_current_chapter_id = Comic_.current_chapter_id.id;
    private final static int __ID_is_read = Comic_.is_read.id;
    private final static int __ID_current_display_order = Comic_.current_display_order.id;
    private final static int __ID_current_chapter_name = Comic_.current_chapter_name.id;
    private final static int __ID_Chapter_text = Comic_.Chapter_text.id;
    private final static int __ID_last_chapter_time = Comic_.last_chapter_time.id;
    private final static int __ID_down_chapters = Comic_.down_chapters.id;
    private final static int __ID_BookselfPosition = Comic_.BookselfPosition.id;
    private final static int __ID_isRecommend = Comic_.isRecommend.id;

    /**
     * The transaction and native cursor handle come from ObjectBox, and the super call ties them
     * to the Comic_ entity info.
     */
    public ComicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Comic_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Comic entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Comic entity) {
        // A null string gets property id 0, which tells the collect call to skip that slot, so
        // only non-null strings are handed over.
        String name = entity.name;
        int idname = name != null ? __ID_name : 0;
        String vertical_cover = entity.vertical_cover;
        int idvertical_cover = vertical_cover != null ? __ID_vertical_cover : 0;
        String description = entity.description;
        int iddescription = description != null ? __ID_description : 0;
        String author = entity.author;
        int idauthor = author != null ? __ID_author : 0;
        // PUT_FLAG_FIRST opens a put that spans several collect calls. The key is 0 here because only the
        // final call carries the entity key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                idname, name,
                idvertical_cover, vertical_cover,
                iddescription, description,
                idauthor, author);
        String current_chapter_name = entity.current_chapter_name;
        int idcurrent_chapter_name = current_chapter_name != null ? __ID_current_chapter_name : 0;
        String Chapter_text = entity.Chapter_text;
        int idChapter_text = Chapter_text != null ? __ID_Chapter_text : 0;
        String last_chapter_time = entity.last_chapter_time;
        int idlast_chapter_time = last_chapter_time != null ? __ID_last_chapter_time : 0;
        // The middle call carries the other three strings and the remaining scalar fields with
        // flags 0, because it neither opens nor completes the put. Pairs with id 0 and a null or 0
        // value fill slots this entity does not use.
        collect313311(cursor, 0, 0, idcurrent_chapter_name, current_chapter_name, idChapter_text, Chapter_text, idlast_chapter_time, last_chapter_time, 0, null, __ID_current_chapter_id, entity.current_chapter_id, __ID_total_chapters, entity.total_chapters, __ID_new_chapter, entity.new_chapter, __ID_is_collect, entity.is_collect, __ID_is_read, entity.is_read, __ID_current_display_order, entity.current_display_order, 0, 0, 0, 0);
        // PUT_FLAG_COMPLETE completes the put, and the entity key goes in here. In ObjectBox a key of 0 makes
        // the store assign a new id.
        long assignedId = collect004000(cursor, entity.comic_id, PUT_FLAG_COMPLETE,
                __ID_down_chapters, entity.down_chapters,
                __ID_BookselfPosition, entity.BookselfPosition,
                __ID_isRecommend, entity.isRecommend ? 1 : 0,
                0, 0);
        // isRecommend was passed as 1 or 0 because the numeric slot takes no boolean. Writing the
        // returned id back lets an object that came in with comic_id 0 keep the id the store
        // assigned.
        entity.comic_id = assignedId;
        return assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Comic> {
        /**
         * ObjectBox calls this whenever it needs a Comic cursor within a transaction.
         */
        @Override
        public Cursor<Comic> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ComicCursor(tx, cursor, boxStore);
        }
    }
}
