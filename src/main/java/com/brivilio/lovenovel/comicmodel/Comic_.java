/*
 * Describes the Comic entity to ObjectBox: its entity name and DB name, entity ID 4, a cursor
 * factory, an ID getter, and one Property object per stored field. Each Property records its
 * position in __ALL_PROPERTIES, a property ID, its Java type and its name. The interface getters
 * only hand back the static constants, so every caller shares the same instances. comic_id is the
 * single ID property, and ComicIdGetter reads it straight from an entity.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Comic". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Comic_ implements EntityInfo<Comic> {

    // Constants for referencing property names and IDs of this @Entity
    public static final String __ENTITY_NAME = "Comic";
    public static final String __DB_NAME = "Comic";
    public static final int __ENTITY_ID = 4;
    public static final Class<Comic> __ENTITY_CLASS = Comic.class;
    /**
     * ObjectBox obtains the cursors for Comic objects through this factory.
     */
    public static final CursorFactory<Comic> __CURSOR_FACTORY = new ComicCursor.Factory();
    @Internal
    static final ComicIdGetter __ID_GETTER = new ComicIdGetter();
    /**
     * This field must be initialized before the Property fields below, because static fields
     * initialize in textual order. If it were declared after them, each Property would receive a
     * null entity.
     */
    public static final Comic_ __INSTANCE = new Comic_();

    /**
     * The arguments are entity, ordinal, property ID, type, name, ID flag and DB name, and only
     * comic_id passes true, which marks it as the ID. Ordinals run from 0 to 16 and each ID is its
     * ordinal plus one, so author has ordinal 7 and ID 8.
     */
    public static final Property<Comic> comic_id = new Property<>(__INSTANCE, 0, 1, long.class, "comic_id", true, "comic_id");
    public static final Property<Comic> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Comic> vertical_cover = new Property<>(__INSTANCE, 2, 3, String.class, "vertical_cover");
    public static final Property<Comic> total_chapters = new Property<>(__INSTANCE, 3, 4, int.class, "total_chapters");
    public static final Property<Comic> new_chapter = new Property<>(__INSTANCE, 4, 5, int.class, "new_chapter");
    public static final Property<Comic> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");
    public static final Property<Comic> is_collect = new Property<>(__INSTANCE, 6, 7, int.class, "is_collect");
    public static final Property<Comic> author = new Property<>(__INSTANCE, 7, 8, String.class, "author");
    public static final Property<Comic> current_chapter_id = new Property<>(__INSTANCE, 8, 9, long.class, "current_chapter_id");
    public static final Property<Comic> is_read = new Property<>(__INSTANCE, 9, 10, int.class, "is_read");
    public static final Property<Comic> current_display_order = new Property<>(__INSTANCE, 10, 11, int.class, "current_display_order");
    public static final Property<Comic> current_chapter_name = new Property<>(__INSTANCE, 11, 12, String.class, "current_chapter_name");
    public static final Property<Comic> Chapter_text = new Property<>(__INSTANCE, 12, 13, String.class, "Chapter_text");
    public static final Property<Comic> last_chapter_time = new Property<>(__INSTANCE, 13, 14, String.class, "last_chapter_time");
    public static final Property<Comic> down_chapters = new Property<>(__INSTANCE, 14, 15, int.class, "down_chapters");
    public static final Property<Comic> BookselfPosition = new Property<>(__INSTANCE, 15, 16, int.class, "BookselfPosition");
    public static final Property<Comic> isRecommend = new Property<>(__INSTANCE, 16, 17, boolean.class, "isRecommend");

    /**
     * The order matches each Property's ordinal, so index n holds the property built with ordinal
     * n. Reordering one without the other breaks that match.
     */
    public static final Property<Comic>[] __ALL_PROPERTIES = new Property[]{
            comic_id,
            name,
            vertical_cover,
            total_chapters,
            new_chapter,
            description,
            is_collect,
            author,
            current_chapter_id,
            is_read,
            current_display_order,
            current_chapter_name,
            Chapter_text,
            last_chapter_time,
            down_chapters,
            BookselfPosition,
            isRecommend
    };

    /**
     * This is the same object as comic_id, so getIdProperty and __ALL_PROPERTIES[0] return one
     * instance.
     */
    public static final Property<Comic> __ID_PROPERTY = comic_id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Comic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Comic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Comic> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Comic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Comic> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the comic_id field of the given Comic, and a null argument raises a
     * NullPointerException.
     */
    @Internal
    static final class ComicIdGetter implements IdGetter<Comic> {
        @Override
        public long getId(Comic object) {
            return object.comic_id;
        }
    }

}
