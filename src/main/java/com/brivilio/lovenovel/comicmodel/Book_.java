/*
 * Describes the Book entity to ObjectBox: its names, its entity id and twenty-six Property
 * descriptors in a fixed order. Its accessors return the factory from BookCursor and an id getter
 * that reads book_id. The static fields are created once at class initialization, running top to
 * bottom, and every accessor returns one of those shared objects, so all callers see the same
 * instances.
 */
package com.brivilio.lovenovel.comicmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Book". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Book_ implements EntityInfo<Book> {

    public static final String __DB_NAME = "Book";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Book";
    public static final Class<Book> __ENTITY_CLASS = Book.class;
    /**
     * This line compiles only while BookCursor.Factory has an accessible no-argument constructor,
     * and getCursorFactory returns this single instance.
     */
    public static final CursorFactory<Book> __CURSOR_FACTORY = new BookCursor.Factory();
    @Internal
    static final BookIdGetter __ID_GETTER = new BookIdGetter();
    /**
     * Declared ahead of the properties because each one is constructed with __INSTANCE; static
     * initializers run top to bottom, so a later declaration would hand them null.
     */
    public final static Book_ __INSTANCE = new Book_();
    /**
     * Ordinals run from 0 to 25 in declaration order, and property ids run from 1 to 26, each one
     * above its ordinal. Only book_id passes true and a database name, which makes it the id
     * property; any new property has to continue both sequences.
     */
    public static final Property<Book> book_id = new Property<>(__INSTANCE, 0, 1, long.class, "book_id", true, "book_id");
    public static final Property<Book> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Book> is_collect = new Property<>(__INSTANCE, 2, 3, int.class, "is_collect");
    public static final Property<Book> cover = new Property<>(__INSTANCE, 3, 4, String.class, "cover");
    public static final Property<Book> author = new Property<>(__INSTANCE, 4, 5, String.class, "author");
    public static final Property<Book> new_chapter = new Property<>(__INSTANCE, 5, 6, int.class, "new_chapter");
    public static final Property<Book> allPercent = new Property<>(__INSTANCE, 6, 7, String.class, "allPercent");
    public static final Property<Book> total_chapter = new Property<>(__INSTANCE, 7, 8, int.class, "total_chapter");
    public static final Property<Book> current_chapter_id = new Property<>(__INSTANCE, 8, 9, long.class, "current_chapter_id");
    public static final Property<Book> current_chapter_id_hasData = new Property<>(__INSTANCE, 9, 10, long.class, "current_chapter_id_hasData");
    public static final Property<Book> current_chapter_text = new Property<>(__INSTANCE, 10, 11, String.class, "current_chapter_text");
    public static final Property<Book> current_listen_chapter_id = new Property<>(__INSTANCE, 11, 12, long.class, "current_listen_chapter_id");
    public static final Property<Book> is_read = new Property<>(__INSTANCE, 12, 13, int.class, "is_read");
    public static final Property<Book> current_chapter_displayOrder = new Property<>(__INSTANCE, 13, 14, int.class, "current_chapter_displayOrder");
    public static final Property<Book> current_chapter_listen_displayOrder = new Property<>(__INSTANCE, 14, 15, int.class, "current_chapter_listen_displayOrder");
    public static final Property<Book> Chapter_text = new Property<>(__INSTANCE, 15, 16, String.class, "Chapter_text");
    public static final Property<Book> description = new Property<>(__INSTANCE, 16, 17, String.class, "description");
    public static final Property<Book> BookselfPosition = new Property<>(__INSTANCE, 17, 18, int.class, "BookselfPosition");
    public static final Property<Book> language = new Property<>(__INSTANCE, 18, 19, String.class, "language");
    public static final Property<Book> speed = new Property<>(__INSTANCE, 19, 20, String.class, "speed");
    /**
     * isRecommend and isLocal are the only boolean-typed properties; every other property is long,
     * int or String.
     */
    public static final Property<Book> isRecommend = new Property<>(__INSTANCE, 20, 21, boolean.class, "isRecommend");
    public static final Property<Book> author_id = new Property<>(__INSTANCE, 21, 22, long.class, "author_id");
    public static final Property<Book> author_name = new Property<>(__INSTANCE, 22, 23, String.class, "author_name");
    public static final Property<Book> author_avatar = new Property<>(__INSTANCE, 23, 24, String.class, "author_avatar");
    public static final Property<Book> author_note = new Property<>(__INSTANCE, 24, 25, String.class, "author_note");
    public static final Property<Book> isLocal = new Property<>(__INSTANCE, 25, 26, boolean.class, "isLocal");
    /**
     * The array order matches the ordinals, from book_id at index 0 to isLocal at index 25. It
     * must stay below the property declarations, or its slots would be null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Book>[] __ALL_PROPERTIES = new Property[]{
            book_id,
            name,
            is_collect,
            cover,
            author,
            new_chapter,
            allPercent,
            total_chapter,
            current_chapter_id,
            current_chapter_id_hasData,
            current_chapter_text,
            current_listen_chapter_id,
            is_read,
            current_chapter_displayOrder,
            current_chapter_listen_displayOrder,
            Chapter_text,
            description,
            BookselfPosition,
            language,
            speed,
            isRecommend,
            author_id,
            author_name,
            author_avatar,
            author_note,
            isLocal
    };
    /**
     * Refers to the same object as book_id and as __ALL_PROPERTIES[0].
     */
    public static final Property<Book> __ID_PROPERTY = book_id;

    @Override
    public Property<Book>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Book> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Book> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Book> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Book> getEntityClass() {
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
     * Reads the book_id field directly rather than through a getter, so this compiles only while
     * that field in Book stays visible within the package.
     */
    @Internal
    static final class BookIdGetter implements IdGetter<Book> {
        @Override
        public long getId(Book object) {
            return object.book_id;
        }
    }

}
