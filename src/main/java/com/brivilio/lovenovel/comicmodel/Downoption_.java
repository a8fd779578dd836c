/*
 * Tells ObjectBox how Downoption is stored: its name, entity id, class, id property, and the
 * factory that makes DownoptionCursor instances. It also holds one Property per field, used for
 * queries and for the cursor's cached ids. Every EntityInfo method returns one of the static
 * fields, and the nested getter reads the auto-assigned id field.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Downoption". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Downoption_ implements EntityInfo<Downoption> {

    public static final String __DB_NAME = "Downoption";
    /**
     * Entity id reported by getEntityId; the property ids below are numbered within this entity.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "Downoption";
    public static final Class<Downoption> __ENTITY_CLASS = Downoption.class;
    /**
     * Handed to the store through getCursorFactory so each transaction can get a DownoptionCursor.
     */
    public static final CursorFactory<Downoption> __CURSOR_FACTORY = new DownoptionCursor.Factory();
    @Internal
    static final DownoptionIdGetter __ID_GETTER = new DownoptionIdGetter();
    /**
     * Must stay above the Property fields, which are constructed with __INSTANCE.
     */
    public final static Downoption_ __INSTANCE = new Downoption_();

    /**
     * The id property: position 0, property id 1, flagged as the id by the true argument, with
     * stored name id.
     */
    public static final Property<Downoption> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Each following field keeps position = property id - 1, so progress, the last, is position 17
     * with id 18.
     */
    public static final Property<Downoption> label = new Property<>(__INSTANCE, 1, 2, String.class, "label");
    public static final Property<Downoption> s_chapter = new Property<>(__INSTANCE, 2, 3, long.class, "s_chapter");
    public static final Property<Downoption> down_num = new Property<>(__INSTANCE, 3, 4, int.class, "down_num");
    public static final Property<Downoption> down_cunrrent_num = new Property<>(__INSTANCE, 4, 5, int.class, "down_cunrrent_num");
    public static final Property<Downoption> file_name = new Property<>(__INSTANCE, 5, 6, String.class, "file_name");
    public static final Property<Downoption> isdown = new Property<>(__INSTANCE, 6, 7, boolean.class, "isdown");
    public static final Property<Downoption> book_id = new Property<>(__INSTANCE, 7, 8, long.class, "book_id");
    public static final Property<Downoption> cover = new Property<>(__INSTANCE, 8, 9, String.class, "cover");
    public static final Property<Downoption> bookname = new Property<>(__INSTANCE, 9, 10, String.class, "bookname");
    public static final Property<Downoption> description = new Property<>(__INSTANCE, 10, 11, String.class, "description");
    public static final Property<Downoption> downoption_size = new Property<>(__INSTANCE, 11, 12, String.class, "downoption_size");
    public static final Property<Downoption> downoption_date = new Property<>(__INSTANCE, 12, 13, long.class, "downoption_date");
    public static final Property<Downoption> start_order = new Property<>(__INSTANCE, 13, 14, int.class, "start_order");
    public static final Property<Downoption> end_order = new Property<>(__INSTANCE, 14, 15, int.class, "end_order");
    public static final Property<Downoption> showHead = new Property<>(__INSTANCE, 15, 16, boolean.class, "showHead");
    public static final Property<Downoption> downTime = new Property<>(__INSTANCE, 16, 17, long.class, "downTime");
    public static final Property<Downoption> progress = new Property<>(__INSTANCE, 17, 18, int.class, "progress");
    /**
     * Ordered by position, so __ALL_PROPERTIES[i] is the property with position i, eighteen in
     * all.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Downoption>[] __ALL_PROPERTIES = new Property[]{
            id,
            label,
            s_chapter,
            down_num,
            down_cunrrent_num,
            file_name,
            isdown,
            book_id,
            cover,
            bookname,
            description,
            downoption_size,
            downoption_date,
            start_order,
            end_order,
            showHead,
            downTime,
            progress
    };
    /**
     * Same object as id; getIdProperty returns it.
     */
    public static final Property<Downoption> __ID_PROPERTY = id;

    @Override
    public Property<Downoption>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so callers must not change it.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Downoption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Downoption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Downoption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Downoption> getEntityClass() {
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
     * Returns the raw id field, which is 0 until the cursor's put writes back the assigned id.
     */
    @Internal
    static final class DownoptionIdGetter implements IdGetter<Downoption> {
        @Override
        public long getId(Downoption object) {
            return object.id;
        }
    }
}
