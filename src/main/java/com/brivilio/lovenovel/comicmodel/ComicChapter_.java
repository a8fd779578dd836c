/*
 * Describes the ComicChapter entity to ObjectBox: its store name, entity id, class, each property
 * with its position and property id, the id property, and the cursor factory used to read and
 * write rows. The static Property fields also serve as query handles such as
 * ComicChapter_.comic_id. One shared instance answers every EntityInfo method from these static
 * fields, and the nested getter reads chapter_id straight from an object.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ComicChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ComicChapter_ implements EntityInfo<ComicChapter> {

    /**
     * Name reported by getDbName; together with __ENTITY_ID it identifies this entity to the
     * store.
     */
    public static final String __DB_NAME = "ComicChapter";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "ComicChapter";
    public static final Class<ComicChapter> __ENTITY_CLASS = ComicChapter.class;
    /**
     * Factory that gives the store a ComicChapterCursor for each transaction's cursor handle.
     */
    public static final CursorFactory<ComicChapter> __CURSOR_FACTORY = new ComicChapterCursor.Factory();
    @Internal
    static final ComicChapterIdGetter __ID_GETTER = new ComicChapterIdGetter();
    /**
     * Must stay above the Property fields, which are constructed with __INSTANCE.
     */
    public final static ComicChapter_ __INSTANCE = new ComicChapter_();

    /**
     * Arguments are the entity info, the 0-based position, the property id, the Java type and the
     * name; the extra true and name mark chapter_id as the id property.
     */
    public static final Property<ComicChapter> chapter_id = new Property<>(__INSTANCE, 0, 1, long.class, "chapter_id", true, "chapter_id");
    /**
     * Each following property keeps its position one less than its id, so positions 1 to 18 map to
     * ids 2 to 19 in field order.
     */
    public static final Property<ComicChapter> comic_id = new Property<>(__INSTANCE, 1, 2, long.class, "comic_id");
    public static final Property<ComicChapter> chapter_title = new Property<>(__INSTANCE, 2, 3, String.class, "chapter_title");
    public static final Property<ComicChapter> subtitle = new Property<>(__INSTANCE, 3, 4, String.class, "subtitle");
    public static final Property<ComicChapter> small_cover = new Property<>(__INSTANCE, 4, 5, String.class, "small_cover");
    public static final Property<ComicChapter> display_order = new Property<>(__INSTANCE, 5, 6, int.class, "display_order");
    public static final Property<ComicChapter> is_vip = new Property<>(__INSTANCE, 6, 7, int.class, "is_vip");
    public static final Property<ComicChapter> is_preview = new Property<>(__INSTANCE, 7, 8, int.class, "is_preview");
    public static final Property<ComicChapter> updated_at = new Property<>(__INSTANCE, 8, 9, String.class, "updated_at");
    public static final Property<ComicChapter> last_chapter = new Property<>(__INSTANCE, 9, 10, long.class, "last_chapter");
    public static final Property<ComicChapter> next_chapter = new Property<>(__INSTANCE, 10, 11, long.class, "next_chapter");
    public static final Property<ComicChapter> display_label = new Property<>(__INSTANCE, 11, 12, String.class, "display_label");
    public static final Property<ComicChapter> ComicChapterPath = new Property<>(__INSTANCE, 12, 13, String.class, "ComicChapterPath");
    public static final Property<ComicChapter> IsRead = new Property<>(__INSTANCE, 13, 14, boolean.class, "IsRead");
    public static final Property<ComicChapter> ImagesText = new Property<>(__INSTANCE, 14, 15, String.class, "ImagesText");
    public static final Property<ComicChapter> current_read_img_order = new Property<>(__INSTANCE, 15, 16, int.class, "current_read_img_order");
    public static final Property<ComicChapter> current_read_img_image_id = new Property<>(__INSTANCE, 16, 17, String.class, "current_read_img_image_id");
    public static final Property<ComicChapter> downStatus = new Property<>(__INSTANCE, 17, 18, int.class, "downStatus");
    public static final Property<ComicChapter> can_read = new Property<>(__INSTANCE, 18, 19, int.class, "can_read");
    /**
     * Listed in position order, so __ALL_PROPERTIES[i] has position i; reordering this array
     * without changing the positions would break that correspondence.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ComicChapter>[] __ALL_PROPERTIES = new Property[]{
            chapter_id,
            comic_id,
            chapter_title,
            subtitle,
            small_cover,
            display_order,
            is_vip,
            is_preview,
            updated_at,
            last_chapter,
            next_chapter,
            display_label,
            ComicChapterPath,
            IsRead,
            ImagesText,
            current_read_img_order,
            current_read_img_image_id,
            downStatus,
            can_read
    };
    /**
     * Same object as chapter_id, returned by getIdProperty.
     */
    public static final Property<ComicChapter> __ID_PROPERTY = chapter_id;

    @Override
    public Property<ComicChapter>[] getAllProperties() {
        // The same array instance is returned each time, so callers must not modify it.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ComicChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ComicChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ComicChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ComicChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the key straight from the public field; with an assignable id this is the server's
     * chapter id, and 0 for an object not yet given one.
     */
    @Internal
    static final class ComicChapterIdGetter implements IdGetter<ComicChapter> {
        @Override
        public long getId(ComicChapter object) {
            return object.chapter_id;
        }
    }
}
