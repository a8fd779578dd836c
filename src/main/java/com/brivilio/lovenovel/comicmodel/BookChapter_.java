/*
 * Describes the BookChapter entity to ObjectBox: its database name, entity id, class, cursor
 * factory, id getter and one Property per stored field. Each Property pairs a position in
 * __ALL_PROPERTIES with a property id, and BookChapterCursor uses that id to name each slot it
 * writes. The same Property objects can be used to build queries. The interface methods at the
 * bottom return these static values to the store.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BookChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BookChapter_ implements EntityInfo<BookChapter> {

    public static final String __DB_NAME = "BookChapter";

    /**
     * Must agree with the literal 2 that getEntityId returns, since both name the same entity.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "BookChapter";

    public static final Class<BookChapter> __ENTITY_CLASS = BookChapter.class;

    /**
     * Builds the nested Factory of BookChapterCursor, which is how this metadata produces cursors.
     */
    public static final io.objectbox.internal.CursorFactory<BookChapter> __CURSOR_FACTORY = new BookChapterCursor.Factory();

    /**
     * Shared with BookChapterCursor, which reads entity ids through it.
     */
    @Internal
    static final BookChapterIdGetter __ID_GETTER = new BookChapterIdGetter();

    /**
     * Java runs static initializers in text order, so this must stay above the Property fields
     * that take it as their entity; placed below them, they would receive null.
     */
    @SuppressWarnings("unchecked")
    public static final BookChapter_ __INSTANCE = new BookChapter_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the property id, the Java type, the
     * field name, whether it is the id, and the database name. Position 0, property id 1 and the
     * true flag mark chapter_id as the id.
     */
    public static final Property<BookChapter> chapter_id = new Property<>(__INSTANCE, 0, 1, long.class, "chapter_id", true, "chapter_id");

    /**
     * From here on each property id is its position plus one; for example, chapter_title sits at
     * position 1 with id 2, which is the value BookChapterCursor passes for it.
     */
    public static final Property<BookChapter> chapter_title = new Property<>(__INSTANCE, 1, 2, String.class, "chapter_title");

    public static final Property<BookChapter> is_vip = new Property<>(__INSTANCE, 2, 3, int.class, "is_vip");

    public static final Property<BookChapter> display_order = new Property<>(__INSTANCE, 3, 4, int.class, "display_order");

    public static final Property<BookChapter> is_preview = new Property<>(__INSTANCE, 4, 5, int.class, "is_preview");

    public static final Property<BookChapter> is_read = new Property<>(__INSTANCE, 5, 6, int.class, "is_read");

    public static final Property<BookChapter> update_time = new Property<>(__INSTANCE, 6, 7, String.class, "update_time");

    public static final Property<BookChapter> next_chapter = new Property<>(__INSTANCE, 7, 8, long.class, "next_chapter");

    public static final Property<BookChapter> last_chapter = new Property<>(__INSTANCE, 8, 9, long.class, "last_chapter");

    public static final Property<BookChapter> book_id = new Property<>(__INSTANCE, 9, 10, long.class, "book_id");

    public static final Property<BookChapter> chapteritem_begin = new Property<>(__INSTANCE, 10, 11, long.class, "chapteritem_begin");

    public static final Property<BookChapter> chapter_path = new Property<>(__INSTANCE, 11, 12, String.class, "chapter_path");

    public static final Property<BookChapter> chapter_text = new Property<>(__INSTANCE, 12, 13, String.class, "chapter_text");

    /**
     * The name PagePos is used unchanged as both the field name and the stored name.
     */
    public static final Property<BookChapter> PagePos = new Property<>(__INSTANCE, 13, 14, int.class, "PagePos");

    public static final Property<BookChapter> author_note = new Property<>(__INSTANCE, 14, 15, String.class, "author_note");

    public static final Property<BookChapter> comment_num = new Property<>(__INSTANCE, 15, 16, String.class, "comment_num");

    public static final Property<BookChapter> ticket_num = new Property<>(__INSTANCE, 16, 17, String.class, "ticket_num");

    public static final Property<BookChapter> reward_num = new Property<>(__INSTANCE, 17, 18, String.class, "reward_num");

    /**
     * The order must follow the positions given above, so chapter_id comes first and reward_num,
     * at position 17, comes last, for 18 entries in all.
     */
    public static final Property<BookChapter>[] __ALL_PROPERTIES = new Property[]{
        chapter_id,
        chapter_title,
        is_vip,
        display_order,
        is_preview,
        is_read,
        update_time,
        next_chapter,
        last_chapter,
        book_id,
        chapteritem_begin,
        chapter_path,
        chapter_text,
        PagePos,
        author_note,
        comment_num,
        ticket_num,
        reward_num
    };

    /**
     * chapter_id is the id property: the same field BookChapterIdGetter reads and
     * BookChapterCursor.put writes the assigned id into.
     */
    public static final Property<BookChapter> __ID_PROPERTY = chapter_id;

    @Override
    public Property<BookChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BookChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<BookChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.internal.IdGetter<BookChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<BookChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal rather than __ENTITY_ID; both are 2, and changing one without the
        // other would make them disagree.
        return 2;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the id straight from the chapter_id field with no null check, so passing a null object
     * throws NullPointerException.
     */
    @Internal
    static final class BookChapterIdGetter implements io.objectbox.internal.IdGetter<BookChapter> {
        @Override
        public long getId(BookChapter object) {
            return object.chapter_id;
        }
    }
}
