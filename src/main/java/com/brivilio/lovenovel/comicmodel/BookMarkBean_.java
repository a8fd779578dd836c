/*
 * Describes the BookMarkBean entity to ObjectBox by giving its names, its eight Property
 * descriptors, and the cursor factory and id getter that BookMarkBeanCursor and the store use.
 * Every member is static and is created once during class initialization, in textual order, so the
 * declarations depend on one another's position. The interface methods only return those shared
 * objects.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BookMarkBean". Can be used for QueryBuilder and for referencing DB names.
 */

public final class BookMarkBean_ implements EntityInfo<BookMarkBean> {

    public static final String __DB_NAME = "BookMarkBean";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "BookMarkBean";

    public static final Class<BookMarkBean> __ENTITY_CLASS = BookMarkBean.class;

    /**
     * Creates the nested Factory of BookMarkBeanCursor, and getCursorFactory returns this same
     * instance on every call.
     */
    public static final CursorFactory<BookMarkBean> __CURSOR_FACTORY = new BookMarkBeanCursor.Factory();
    @Internal
    static final BookMarkBeanIdGetter __ID_GETTER = new BookMarkBeanIdGetter();

    /**
     * This must stay above the Property fields: static fields initialize in textual order, and
     * each Property receives __INSTANCE, which would still be null if this line came later.
     */
    public final static BookMarkBean_ __INSTANCE = new BookMarkBean_();

    /**
     * Ordinals run from 0 to 7 in declaration order, and property ids run from 1 to 8, each one
     * above its ordinal. Only mark_id passes true and a database name, which marks it as the id
     * property. BookMarkBeanCursor reads these ids through .id.
     */
    public static final Property<BookMarkBean> mark_id = new Property<>(__INSTANCE, 0, 1, long.class, "mark_id",true,"mark_id");

    public static final Property<BookMarkBean> book_id = new Property<>(__INSTANCE, 1, 2, long.class, "book_id");

    public static final Property<BookMarkBean> chapter_id = new Property<>(__INSTANCE, 2, 3, long.class, "chapter_id");

    public static final Property<BookMarkBean> addTime = new Property<>(__INSTANCE, 3, 4, long.class, "addTime");

    public static final Property<BookMarkBean> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");

    public static final Property<BookMarkBean> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

    public static final Property<BookMarkBean> position = new Property<>(__INSTANCE, 6, 7, int.class, "position");

    public static final Property<BookMarkBean> coordinate = new Property<>(__INSTANCE, 7, 8, int.class, "coordinate");

    /**
     * Built after all eight properties exist, with the array order matching the ordinals; moving
     * it earlier would fill the array with nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BookMarkBean>[] __ALL_PROPERTIES = new Property[]{
            mark_id,
            book_id,
            chapter_id,
            addTime,
            title,
            content,
            position,
            coordinate
    };

    /**
     * Refers to the same object as mark_id and as __ALL_PROPERTIES[0].
     */
    public static final Property<BookMarkBean> __ID_PROPERTY = mark_id;

    @Override
    public Property<BookMarkBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BookMarkBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BookMarkBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BookMarkBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BookMarkBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class BookMarkBeanIdGetter implements IdGetter<BookMarkBean> {
        @Override
        public long getId(BookMarkBean object) {
            return object.getMark_id();
        }
    }

}
